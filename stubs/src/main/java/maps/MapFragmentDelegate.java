// Stand-in for Google Play services maps: the client side of the map fragment's delegate in the
// in-process maps service (fragment transactions 4 create view, 12 get map).
package maps;

import android.os.Parcel;
import android.view.View;

import app.dynamic.ObjectHolder;
import app.maps.callback.MapReadyCallback;
import app.maps.internal.ParcelHelper;
import app.maps.ipc.MapFragmentProxy;

import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapFragmentDelegate {
    public final MapFragmentProxy proxy;

    public MapFragmentDelegate(MapFragmentProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * The service answers with onMapReady (MapInitStub) on the callback.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        Parcel request = proxy.obtainRequest();
        ParcelHelper.writeStrongInterface(request, new MapReadyCallback(callback));
        proxy.transactOneway(request, 12);
    }

    public View onCreateView() {
        Parcel reply = proxy.transactWrapped(proxy.obtainRequest(), 4);
        View view = (View) ObjectHolder.unwrap(ObjectHolder.fromBinder(reply.readStrongBinder()));
        reply.recycle();
        return view;
    }
}
