/*
 * Typed binder proxy returned by MapsFactoryProxy.getMapFragmentDelegate; all its behaviour comes
 * from RemoteProxy.
 */
package app.maps.ipc;

import android.os.IBinder;

import app.rpc.RemoteProxy;

public final class MapFragmentProxy extends RemoteProxy {
    public MapFragmentProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
