/*
 * Turns map calls into Parcel transactions on the map delegate held in delegate. Each method gets
 * a request from obtainRequest and writes its arguments in the order the delegate reads them.
 * Calls that need an answer go through transactWrapped, then read the reply and recycle it. The
 * others go through transactOneway and read nothing back.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.maps.internal.MarkerProxy;
import app.maps.internal.ParcelHelper;
import app.maps.ipc.GoogleMapProxy;

/**
 * The app's handle on one map. Each call is one transaction to the map delegate: 11 add marker,
 * 4 move camera, 22 my-location layer, 1 camera position.
 */
public final class MapHandle {
    public final GoogleMapProxy delegate;

    public MapHandle(GoogleMapProxy delegate) {
        this.delegate = delegate;
    }

    public MapMarker addMarker(MarkerOptions options) {
        Parcel request = delegate.obtainRequest();
        ParcelHelper.writeParcelable(request, options.position);
        request.writeString(options.title);
        // The reply holds the new marker's delegate binder, which becomes the MarkerProxy behind
        // the returned MapMarker. The binder is read before the reply is recycled.
        Parcel reply = delegate.transactWrapped(request, 11);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return new MapMarker(new MarkerProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3));
    }

    public void updateCamera(CameraUpdate update) {
        Parcel request = delegate.obtainRequest();
        ParcelHelper.writeStrongInterface(request, update.wrapped);
        delegate.transactOneway(request, 4);
    }

    public void setMyLocationEnabled(boolean enabled) {
        Parcel request = delegate.obtainRequest();
        request.writeInt(enabled ? 1 : 0);
        delegate.transactOneway(request, 22);
    }

    public CameraPosition getCameraPosition() {
        Parcel reply = delegate.transactWrapped(delegate.obtainRequest(), 1);
        // The reply is read in order: the target LatLng (1 and its fields, or 0 for null), then
        // the zoom float.
        CameraPosition position = new CameraPosition(ParcelHelper.readParcelable(reply, LatLng.CREATOR), reply.readFloat());
        reply.recycle();
        return position;
    }
}
