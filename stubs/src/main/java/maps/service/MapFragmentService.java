// Stand-in for Google Play services maps: the map fragment delegate of the in-process maps
// service. Transactions: 4 the map's view (wrapped), 12 getMapAsync (answers onMapReady, code 1,
// with the map delegate at once).
package maps.service;

import android.content.Context;
import android.os.Parcel;

import app.dynamic.ObjectHolder;
import app.rpc.RemoteProxy;
import app.rpc.RemoteStub;

public final class MapFragmentService extends RemoteStub {
    public final MapService map;

    public MapFragmentService(Context context) {
        super("com.google.android.gms.maps.internal.IMapFragmentDelegate", 0);
        map = new MapService(context);
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 4:
                reply.writeNoException();
                reply.writeStrongBinder(new ObjectHolder(map.view));
                return true;
            case 12: {
                RemoteProxy callback = MapService.client(data.readStrongBinder(), "com.google.android.gms.maps.internal.IOnMapReadyCallback");
                Parcel request = callback.obtainRequest();
                request.writeStrongBinder(map);
                callback.transactOneway(request, 1);
                reply.writeNoException();
                return true;
            }
            default:
                return false;
        }
    }
}
