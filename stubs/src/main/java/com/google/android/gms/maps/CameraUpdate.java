// Stand-in for Google Play services maps: CameraUpdate, the maps service's camera update (wrapped).
package com.google.android.gms.maps;

import app.dynamic.WrappedObject;

public final class CameraUpdate {
    public final WrappedObject wrapped;

    public CameraUpdate(WrappedObject wrapped) {
        this.wrapped = wrapped;
    }
}
