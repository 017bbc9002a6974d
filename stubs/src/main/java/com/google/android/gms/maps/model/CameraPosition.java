// Stand-in for Google Play services maps: CameraPosition, a camera's target (a) and zoom (b).
// The in-process map service also wraps one as its camera update (newLatLngZoom).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng a;
    public final float b;

    public CameraPosition(LatLng a, float b) {
        this.a = a;
        this.b = b;
    }
}
