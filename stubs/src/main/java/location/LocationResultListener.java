// Stand-in for Google Play services location: the service's listener for a LocationCallback,
// fed by Android's LocationManager.
package location;

import android.location.Location;
import android.location.LocationListener;

import java.util.Collections;

import api.ListenerHolder;
import com.google.android.gms.location.LocationResult;

/** Hands each fix, wrapped in a LocationResult, to the holder's listener. */
public final class LocationResultListener implements LocationListener {
    public final ListenerHolder holder;

    public LocationResultListener(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLocationChanged(Location location) {
        holder.listener.onLocationResult(new LocationResult(Collections.singletonList(location)));
    }
}
