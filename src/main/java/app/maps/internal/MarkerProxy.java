package app.maps.internal;

import android.os.IBinder;

import app.rpc.RemoteProxy;

/**
 * Binder proxy for the marker delegate, with the descriptor and int passed through.
 */
public final class MarkerProxy extends RemoteProxy {
    public MarkerProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
