/*
 * Typed binder proxy for the map delegate that MapInitStub builds; all its behaviour comes from
 * RemoteProxy.
 */
package app.maps.ipc;

import android.os.IBinder;

import app.rpc.RemoteProxy;

public final class GoogleMapProxy extends RemoteProxy {
    public GoogleMapProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
