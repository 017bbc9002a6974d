/*
 * Handles the map's position callback: transaction 1 carries a destination LatLng. Outside manual
 * mode it only tells the user to pick a gallery picture first. In manual mode with a marker
 * present, it retitles the marker through one-way transaction 5, starts a MarkerAnimator on a
 * Handler, recentres the camera at the same zoom, and updates the address and heading text. Every
 * handled call ends with a success reply.
 */
package app.maps.ipc;

import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.elrotix.gpscameralite.MainActivityNew;

import app.activity.MarkerAnimator;
import app.maps.callback.MarkerPositionListener;
import app.maps.camera.CameraUpdates;
import app.maps.internal.MarkerProxy;
import app.maps.internal.ParcelHelper;
import app.rpc.RemoteStub;

public abstract class MarkerPositionStub extends RemoteStub {
    @Override
    public final boolean onOtherTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) return false;

        LatLng destination = (LatLng) ParcelHelper.readParcelable(data, LatLng.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);

        // The listener field of MarkerPositionListener must be the MainActivityNew; the cast fails
        // otherwise.
        MainActivityNew activity = (MainActivityNew) ((MarkerPositionListener) this).listener;
        Toast toast;
        // Marker moves are allowed only in manual mode; otherwise the point is ignored apart from
        // the long toast.
        if (!activity.isManualMode) {
            toast = Toast.makeText(activity, "To change marker position, first select a picture from Gallery", Toast.LENGTH_LONG);
            toast.show();
        } else {
            if (activity.marker != null) {
                MarkerProxy markerDelegate = activity.marker.delegate;
                try {
                    // transactOneway rethrows RemoteException unchecked; this keeps the catch below valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // transaction 5 sends the marker's new title
                    Parcel request = markerDelegate.obtainRequest();
                    request.writeString("Change map photo");
                    markerDelegate.transactOneway(request, 5);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // The start point is read before the animation is posted, so the animator has both
                // ends of the move.
                LatLng start = activity.marker.getPosition();
                // new Handler() binds to the current thread's Looper, so the animator runs on the
                // thread that received this call.
                final Handler handler = new Handler();
                final long startTime = SystemClock.uptimeMillis();
                final LinearInterpolator interpolator = new LinearInterpolator();
                handler.post(new MarkerAnimator(activity, startTime, interpolator, destination, start, handler));
                // The zoom is copied from the current camera position, so only the centre changes;
                // for example, zoom 15 stays 15 while the view moves to the destination.
                activity.googleMap.updateCamera(CameraUpdates.newLatLngZoom(destination, activity.googleMap.getCameraPosition().zoom));
                // The address is looked up for the destination, not the marker's current point,
                // because the marker only reaches it as the animation finishes.
                activity.setAddressOnMarker(destination.latitude, destination.longitude);
                activity.binding.headingManualBtm.setText("New marker position");
            } else {
                toast = Toast.makeText(activity, "marker null", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        reply.writeNoException();
        return true;
    }

    public MarkerPositionStub(String descriptor, int version) {
        super(descriptor, version);
    }
}
