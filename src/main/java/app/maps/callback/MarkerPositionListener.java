package app.maps.callback;

import android.os.Parcel;

import app.maps.ipc.MarkerPositionStub;
import maps.MapEventListener;

/**
 * The map click listener MapInitStub registers (map transaction 28); a tap reaches
 * MarkerPositionStub with its LatLng.
 */
public final class MarkerPositionListener extends MarkerPositionStub {
    public final MapEventListener listener;

    public MarkerPositionListener(MapEventListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 1);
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
