/*
 * Typed binder proxy handed out by MapsFactoryProxy.getCameraUpdateFactory; all its behaviour
 * comes from RemoteProxy.
 */
package app.maps.ipc;

import android.os.IBinder;

import app.rpc.RemoteProxy;

public final class CameraUpdateFactoryProxy extends RemoteProxy {
    public CameraUpdateFactoryProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
