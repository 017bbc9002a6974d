/*
 * Receives a map bitmap over binder and shows it in the activity's mapImage view. Code 1 sends the
 * bitmap as a Parcelable inside the parcel; code 2 sends a binder that ObjectHolder resolves to a
 * wrapped object, which is then cast to Bitmap. Both paths make the image visible, set it and
 * bring it to the front; other codes return false. The concrete subclass must be a
 * MapSnapshotCallback.
 */
package app.maps.ipc;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;

import com.elrotix.gpscameralite.MainActivityNew;

import app.dynamic.ObjectHolder;
import app.dynamic.WrappedObject;
import app.maps.callback.MapSnapshotCallback;
import app.maps.internal.ParcelHelper;
import app.rpc.RemoteStub;

public abstract class MapPhotoStub extends RemoteStub {
    @Override
    public final boolean onOtherTransact(int code, Parcel data, Parcel reply) {
        Bitmap bitmap;
        MainActivityNew activity;
        switch(code) {
            case 1: {
                // The bitmap is read from the parcel data itself with Bitmap.CREATOR.
                bitmap = (Bitmap) ParcelHelper.readParcelable(data, Bitmap.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                activity = ((MapSnapshotCallback) this).listener.activity;
                activity.mapImage.setVisibility(View.VISIBLE);
                activity.mapImage.setImageBitmap(bitmap);
                // bringToFront lifts the image above sibling views so the snapshot is not hidden
                // under the map.
                activity.mapImage.bringToFront();
                break;
            }

            case 2: {
                IBinder binder = data.readStrongBinder();
                // Here the parcel holds only a binder; the bitmap object is reached by unwrapping
                // it rather than read from the parcel.
                WrappedObject wrapper = ObjectHolder.fromBinder(binder);
                ParcelHelper.enforceNoDataAvail(data);
                MapSnapshotCallback impl = (MapSnapshotCallback) this;

                bitmap = (Bitmap) ObjectHolder.unwrap(wrapper);
                activity = impl.listener.activity;
                activity.mapImage.setVisibility(View.VISIBLE);
                activity.mapImage.setImageBitmap(bitmap);
                activity.mapImage.bringToFront();
                break;
            }

            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }

    public MapPhotoStub(String descriptor, int version) {
        super(descriptor, version);
    }
}
