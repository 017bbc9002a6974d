// Stand-in for Google Play services maps: CameraPosition, a camera's target and zoom.
// The in-process map service also wraps one as its camera update (newLatLngZoom).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
