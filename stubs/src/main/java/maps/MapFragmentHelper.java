// Stand-in for Google Play services maps: the map fragment's delegate holder. It gets the
// fragment's delegate and the camera-update factory from the in-process maps service through
// MapsFactoryProxy, then hands the delegate the map callbacks that waited for it.
package maps;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.ObjectHolder;
import app.maps.camera.CameraUpdates;
import app.maps.ipc.MapsFactoryProxy;
import maps.service.MapsCreatorService;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapFragmentHelper {
    public MapFragmentDelegate delegate;
    public final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public void createDelegate(Context context) {
        MapsFactoryProxy creator = new MapsFactoryProxy(new MapsCreatorService(), "com.google.android.gms.maps.internal.ICreator", 3);
        try {
            CameraUpdates.factory = creator.getCameraUpdateFactory();
            delegate = new MapFragmentDelegate(creator.getMapFragmentDelegate(new ObjectHolder(context)));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        for (OnMapReadyCallback callback : pendingCallbacks) {
            delegate.getMapAsync(callback);
        }
        pendingCallbacks.clear();
    }
}
