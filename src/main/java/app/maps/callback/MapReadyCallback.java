package app.maps.callback;

import android.os.Parcel;

import app.maps.ipc.MapInitStub;

import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * The map-ready callback getMapAsync hands to the maps service; MapInitStub does the work for
 * the activity held in callback.
 */
public final class MapReadyCallback extends MapInitStub {
    public final OnMapReadyCallback callback;

    public MapReadyCallback(OnMapReadyCallback callback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 1);
        this.callback = callback;
    }

    /**
     * Kind 1 answers through onOtherTransact, never here.
     */
    @Override
    public boolean handleTransaction(int what, Parcel request, Parcel reply) {
        return false;
    }
}
