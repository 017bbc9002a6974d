// Stand-in for Google Play services maps: OnMapReadyCallback. The activity implements it;
// MapReadyCallback carries it to MapInitStub, which does the map-ready work.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
}
