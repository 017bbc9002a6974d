// Stand-in for Google Play services maps: the creator (ICreator) of the in-process maps service.
// Transactions: 2 a new map fragment delegate for the wrapped context, 4 the camera-update factory.
package maps.service;

import android.content.Context;
import android.os.Parcel;

import app.dynamic.ObjectHolder;
import app.rpc.RemoteStub;

public final class MapsCreatorService extends RemoteStub {
    public MapsCreatorService() {
        super("com.google.android.gms.maps.internal.ICreator", 0);
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2: {
                Context context = (Context) ObjectHolder.unwrap(ObjectHolder.fromBinder(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeStrongBinder(new MapFragmentService(context));
                return true;
            }
            case 4:
                reply.writeNoException();
                reply.writeStrongBinder(new CameraUpdateFactoryService());
                return true;
            default:
                return false;
        }
    }
}
