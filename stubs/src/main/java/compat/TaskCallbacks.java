// Stand-in for Google Play services location: the fused client's last-location call and its
// void continuation, answered from Android's LocationManager.
package compat;

import android.location.Location;
import android.location.LocationManager;

import api.TaskCallBuilder;
import tasks.TaskResult;

public final class TaskCallbacks {
    /** The last known fix: GPS, then network, then fused; null if none. */
    public static final TaskCallBuilder.RemoteCall LAST_LOCATION_CALL = (client, source) -> {
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            if (last == null) last = client.locationManager().getLastKnownLocation(provider);
        }
        source.setResult(last);
    };

    /** Turns a task's result into none (a Task<Void>). */
    public static final TaskResult.Continuation VOID_CONTINUATION = task -> null;
}
