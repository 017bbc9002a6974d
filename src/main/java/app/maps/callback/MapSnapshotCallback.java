package app.maps.callback;

import android.os.Parcel;

import app.activity.MainActivityCallback;
import app.maps.ipc.MapPhotoStub;

/**
 * The snapshot callback takeMapSnapshot sends with map transaction 38; MapPhotoStub shows the
 * bitmap.
 */
public final class MapSnapshotCallback extends MapPhotoStub {
    public final MainActivityCallback listener;

    public MapSnapshotCallback(MainActivityCallback listener) {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback", 1);
        this.listener = listener;
    }

    /**
     * Kind 1 answers through onOtherTransact, never here.
     */
    @Override
    public boolean handleTransaction(int what, Parcel request, Parcel reply) {
        return false;
    }
}
