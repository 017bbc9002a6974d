/*
 * Sends the address string to the activity's current marker through the marker's remote delegate,
 * then shows the marker at the given coordinates. The transaction runs first, so a RemoteException
 * is rethrown as an unchecked RuntimeRemoteException and showMarkerLatLng is then never reached.
 */
package app.activity;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.elrotix.gpscameralite.MainActivityNew;

import app.maps.MapMarker;
import app.rpc.RemoteProxy;

/**
 * LatLngUpdateTask
 * <p>
 * Sets the address as the current marker's title and
 * shows the marker at the given lat/lng.
 */
public final class LatLngUpdateTask implements Runnable {

    public final MainActivityNew activity;
    public final String  address;
    public final double  latitude;
    public final double  longitude;

    public LatLngUpdateTask( double latitude, double longitude,
                            MainActivityNew activity, String address) {
        this.activity   = activity;
        this.address    = address;
        this.latitude   = latitude;
        this.longitude   = longitude;
    }

    @Override
    public void run() {
        MapMarker marker = activity.marker;
        try {
            RemoteProxy delegate = marker.delegate;
            Parcel parcel = delegate.obtainRequest();
            parcel.writeString(address);
            // Transaction code 7 selects the remote operation. The parcel carries only the
            // address, so a null address is written as a null string.
            delegate.transact(parcel, 7);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        activity.showMarkerLatLng(new LatLng(latitude, longitude));
    }
}
