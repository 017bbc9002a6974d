package app.maps.internal;

import android.os.IBinder;

import app.rpc.RemoteProxy;

/**
 * Binder proxy for the bitmap descriptor factory, with the descriptor and int passed through.
 */
public final class BitmapDescriptorServiceProxy extends RemoteProxy implements BitmapDescriptorService {
    public BitmapDescriptorServiceProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
