/*
 * Click handler that acts on the activity's map at a coordinate fixed when the listener is built.
 * Mode 0 places a marker titled "Change map photo" at that point. It then builds a camera update
 * centred on the point at the current zoom and sends it through the map's RemoteProxy in one
 * transaction, together with a callback that wraps UpdateResultListener. Modes 1 and above both
 * call showLocationState with the same coordinates and false.
 */
package app.activity;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.elrotix.gpscameralite.MainActivityNew;

import app.dynamic.WrappedObject;
import app.maps.MapHandle;
import app.maps.callback.MapPhotoChangeCallback;
import app.maps.camera.CameraUpdates;
import app.maps.internal.ParcelHelper;
import app.rpc.RemoteProxy;

public final class MapClickListener implements View.OnClickListener {
    public final MainActivityNew activity;
    public final double latitude;
    public final double longitude;
    public final int mode;

    public MapClickListener(MainActivityNew activity, double latitude, double longitude, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                LatLng target = new LatLng(latitude, longitude);
                MapHandle markerMap = activity.googleMap;
                MarkerOptions options = new MarkerOptions();
                options.position = new LatLng(latitude, longitude);
                options.title = "Change map photo";
                // marker now points at the new marker; the previous reference is
                // overwritten.
                activity.marker = markerMap.addMarker(options);
                activity.marker.setPosition(new LatLng(latitude, longitude));
                MapHandle cameraMap = activity.googleMap;
                // Reusing the current zoom keeps the scale and moves only the centre; for example,
                // at zoom 15 the camera recentres on the point and stays at 15.
                CameraUpdate update = CameraUpdates.newLatLngZoom(target, cameraMap.getCameraPosition().zoom);
                UpdateResultListener callback = new UpdateResultListener(activity);
                try {
                    // transactOneway rethrows RemoteException unchecked; this keeps the catch below valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    RemoteProxy delegate = cameraMap.delegate;
                    WrappedObject wrappedUpdate = update.wrapped;
                    MapPhotoChangeCallback wrappedCallback = new MapPhotoChangeCallback(callback);
                    // The request holds the interface token written by obtainRequest, then the
                    // wrapped update, then the wrapped callback. Parcel data is read back in the
                    // order it was written.
                    Parcel request = delegate.obtainRequest();
                    ParcelHelper.writeStrongInterface(request, wrappedUpdate);
                    ParcelHelper.writeStrongInterface(request, wrappedCallback);
                    // Sent with transaction code 6. transactOneway recycles the request parcel
                    // whether or not the call succeeds, so the parcel must not be used after this
                    // line.
                    delegate.transactOneway(request, 6);
                } catch (RemoteException e) {
                    // The catch tests the runtime type, so a RemoteException rethrown unchecked by
                    // transactOneway still lands here and is wrapped in RuntimeRemoteException.
                    throw new RuntimeRemoteException(e);
                }
                break;
            }
            case 1: {
                activity.showLocationState(latitude, longitude, false);
                break;
            }
            default: {
                activity.showLocationState(latitude, longitude, false);
                break;
            }
        }
    }
}
