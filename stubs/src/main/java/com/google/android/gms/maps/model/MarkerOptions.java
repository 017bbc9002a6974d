// Stand-in for Google Play services maps: MarkerOptions, a new marker's position and title.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng position;
    public String title;
}
