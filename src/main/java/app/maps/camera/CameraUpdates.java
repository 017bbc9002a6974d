package app.maps.camera;

import android.os.Parcel;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

import app.dynamic.ObjectHolder;
import app.maps.internal.ParcelHelper;
import app.maps.ipc.CameraUpdateFactoryProxy;

/**
 * Camera updates made by the maps service's camera-update factory (transaction 9: target, zoom).
 */
public final class CameraUpdates {
    /**
     * Set by the map fragment when it gets its delegate from the maps service.
     */
    public static CameraUpdateFactoryProxy factory;

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        Parcel request = factory.obtainRequest();
        ParcelHelper.writeParcelable(request, latLng);
        request.writeFloat(zoom);
        Parcel reply = factory.transactWrapped(request, 9);
        CameraUpdate update = new CameraUpdate(ObjectHolder.fromBinder(reply.readStrongBinder()));
        reply.recycle();
        return update;
    }
}
