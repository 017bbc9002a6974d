package app.maps.callback;

import android.os.Parcel;

import app.activity.UpdateResultListener;
import app.maps.ipc.MapPhotoChangedStub;

/**
 * The camera animation's callback (map transaction 6); MapPhotoChangedStub handles its finish.
 */
public final class MapPhotoChangeCallback extends MapPhotoChangedStub {
    public final UpdateResultListener listener;

    public MapPhotoChangeCallback(UpdateResultListener listener) {
        super("com.google.android.gms.maps.internal.ICancelableCallback", 1);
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
