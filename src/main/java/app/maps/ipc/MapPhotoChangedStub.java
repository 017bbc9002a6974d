/*
 * Dispatches binder callbacks on a MapPhotoChangeCallback: code 1 takes a map snapshot, returns
 * the activity to its main view and shows a toast; code 2 is acknowledged with no action; any
 * other code is left unhandled.
 */
package app.maps.ipc;

import android.os.Parcel;
import android.widget.Toast;

import com.elrotix.gpscameralite.MainActivityNew;

import app.activity.UpdateResultListener;
import app.maps.callback.MapPhotoChangeCallback;
import app.rpc.RemoteStub;

public abstract class MapPhotoChangedStub extends RemoteStub {
    @Override
    public final boolean onOtherTransact(int code, Parcel data, Parcel reply) {
        MainActivityNew activity;
        switch (code) {
            case 1: {
                // The activity is reached through the subclass's UpdateResultListener, so the
                // concrete subclass must be a MapPhotoChangeCallback.
                UpdateResultListener listener = ((MapPhotoChangeCallback) this).listener;
                activity = listener.activity;

                activity.takeMapSnapshot();
                activity.resetToMainView();
                Toast.makeText(activity, "Map photo changed", Toast.LENGTH_SHORT).show();

                break;
            }

            // Accepted and answered with a success reply, but nothing else happens.
            case 2: {
                break;
            }

            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }

    public MapPhotoChangedStub(String descriptor, int version) {
        super(descriptor, version);
    }
}
