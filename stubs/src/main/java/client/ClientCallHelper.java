// Stand-in for Google Play services location: one listener's update calls, made on Android's
// LocationManager.
package client;

import android.location.LocationManager;

import api.ListenerHolder;
import com.google.android.gms.location.LocationRequest;
import gms.ServiceApi;
import location.LocationResultListener;

public final class ClientCallHelper {
    public final ServiceApi client;
    public final LocationResultListener listener;

    public ClientCallHelper(ServiceApi client, ListenerHolder holder) {
        this.client = client;
        this.listener = new LocationResultListener(holder);
    }

    /** Fixes at the request's interval, from GPS for high accuracy (100), else from the network. */
    public void register(LocationRequest request) {
        String provider = request.priority == 100 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        client.locationManager().requestLocationUpdates(provider, request.interval, request.minUpdateDistance,
                listener, listener.holder.looper);
    }

    public void unregister() {
        client.locationManager().removeUpdates(listener);
    }
}
