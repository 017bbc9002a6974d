// Stand-in for Google Play services maps: GoogleMapOptions, with the fields MapInitStub sets
// (mapType; f, i, j on/off UI options). Nothing reads them.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    public int mapType;
    public boolean f, i, j;
}
