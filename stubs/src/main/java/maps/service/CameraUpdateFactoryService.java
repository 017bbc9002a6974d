// Stand-in for Google Play services maps: the camera-update factory delegate of the in-process
// maps service. Transaction 9 (newLatLngZoom: target, zoom) answers a wrapped CameraPosition,
// which the map delegate takes as the camera to move to.
package maps.service;

import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.dynamic.ObjectHolder;
import app.maps.internal.ParcelHelper;
import app.rpc.RemoteStub;

public final class CameraUpdateFactoryService extends RemoteStub {
    public CameraUpdateFactoryService() {
        super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 0);
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 9) return false;
        LatLng target = ParcelHelper.readParcelable(data, LatLng.CREATOR);
        CameraPosition update = new CameraPosition(target, data.readFloat());
        reply.writeNoException();
        reply.writeStrongBinder(new ObjectHolder(update));
        return true;
    }
}
