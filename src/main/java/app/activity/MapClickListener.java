package app.activity;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.fragment.app.v_2;

import com.google.android.gms.maps.model.LatLng;
import com.elrotix.gpscameralite.MainActivityNew;

import app.rpc.RemoteProxy;

/**
 * Mode 0 drops a marker at the stored point and moves the camera there. Mode 1 and every other
 * mode call showLocationState with false.
 */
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
                d.e_2 markerMap = activity.map;
                o3.c_2 options = new o3.c_2();
                options.a = new LatLng(latitude, longitude);
                options.b = "Change map photo";
                // currentMarker now points at the new marker; the previous reference is
                // overwritten.
                activity.currentMarker = markerMap.n(options);
                activity.currentMarker.d(new LatLng(latitude, longitude));
                d.e_2 cameraMap = activity.map;
                m3.a_2 update = j2.l_2.r(target, cameraMap.w().b);
                UpdateResultListener callback = new UpdateResultListener(activity);
                try {
                    // transactOneway rethrows RemoteException unchecked; this keeps the catch below valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Assumes the map's delegate is an n3.g_2; anything else throws
                    // ClassCastException.
                    RemoteProxy delegate = (n3.g_2) cameraMap.b;
                    f3.a_2 wrappedUpdate = update.a;
                    m3.f_2 wrappedCallback = new m3.f_2(callback);
                    // Argument order (update, then callback) and code 6 must match what the remote
                    // side reads. transactOneway recycles the request.
                    Parcel request = delegate.obtainRequest();
                    k3.d_2.d(request, wrappedUpdate);
                    k3.d_2.d(request, wrappedCallback);
                    delegate.transactOneway(request, 6);
                } catch (RemoteException e) {
                    // The catch tests the runtime type, so a RemoteException rethrown unchecked by
                    // transactOneway still lands here and is wrapped in v_2.
                    throw new v_2(e);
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
