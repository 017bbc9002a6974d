/*
 * Client-side proxy for the maps factory binder. Each getter sends an empty or one-argument
 * request under its own transaction code (4, 2 or 5), reads one binder from the reply, and turns
 * it into a typed proxy. A local object already of the right type is reused; otherwise the binder
 * is wrapped with its interface descriptor. The reply parcel is recycled before returning, and a
 * null binder yields null.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectHolder;
import app.maps.internal.BitmapDescriptorService;
import app.maps.internal.BitmapDescriptorServiceProxy;
import app.maps.internal.ParcelHelper;
import app.rpc.RemoteProxy;

public final class MapsFactoryProxy extends RemoteProxy {
    public final CameraUpdateFactoryProxy getCameraUpdateFactory() throws RemoteException {
        // transactCopy sends the request and hands back the reply parcel, which this method must
        // recycle after reading.
        Parcel transactedData = this.transactCopy(this.obtainRequest(), 4);
        IBinder binder = transactedData.readStrongBinder();
        CameraUpdateFactoryProxy factory = null;
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            factory = localInterface instanceof CameraUpdateFactoryProxy ? (CameraUpdateFactoryProxy)localInterface : new CameraUpdateFactoryProxy(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 3);
        }
        // Recycled only after the binder is read; the returned proxy keeps the binder, not the
        // parcel.
        transactedData.recycle();
        return factory;
    }

    public final MapFragmentProxy getMapFragmentDelegate(ObjectHolder objectHolder) throws RemoteException {
        Parcel request = this.obtainRequest();
        // The ObjectHolder is passed as a binder interface, so the remote side receives a
        // reference, not a copy of its contents.
        ParcelHelper.writeStrongInterface(request, objectHolder);
        // Transaction 2 returns the fragment delegate, or a null binder, in which case null is
        // returned.
        Parcel transactedData = this.transactCopy(request, 2);
        IBinder binder = transactedData.readStrongBinder();
        MapFragmentProxy delegate = null;
        if (binder != null) {
            // get interface
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
            delegate = localInterface instanceof MapFragmentProxy ? (MapFragmentProxy)localInterface : new MapFragmentProxy(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 3);
        }
        transactedData.recycle();
        return delegate;
    }

    public final BitmapDescriptorService getBitmapDescriptorFactory() throws RemoteException {
        Parcel transactedData = this.transactCopy(this.obtainRequest(), 5);
        IBinder binder = transactedData.readStrongBinder();
        BitmapDescriptorService iBitmapDescriptorFactoryDelegate = null;
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            // The local check accepts any BitmapDescriptorService, while a remote binder is
            // wrapped in BitmapDescriptorServiceProxy, which must implement that interface for
            // this assignment to compile.
            iBitmapDescriptorFactoryDelegate = localInterface instanceof BitmapDescriptorService ? (BitmapDescriptorService)localInterface : new BitmapDescriptorServiceProxy(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 3);
        }
        transactedData.recycle();
        return iBitmapDescriptorFactoryDelegate;
    }

    public MapsFactoryProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
