// Stand-in for Google Play services location: the location settings check, answered from
// Android's location setting.
package fused;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import api.TaskCallBuilder;
import gms.ServiceApi;
import gms.Status;
import tasks.TaskSource;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

/**
 * Succeeds (LocationSettingsResponse) while location is on; otherwise fails with status 6
 * (resolution required) whose PendingIntent opens the location settings screen.
 */
public final class CheckSettingsCall implements TaskCallBuilder.RemoteCall {
    public final LocationSettingsRequest request;

    /** kind 0: the settings check, the only kind the app sends. */
    public CheckSettingsCall(Object request, int kind) {
        this.request = (LocationSettingsRequest) request;
    }

    @Override
    public void run(ServiceApi client, TaskSource source) {
        LocationManager manager = client.locationManager();
        if (LocationManagerCompat.isLocationEnabled(manager)) {
            source.setResult(new LocationSettingsResponse(manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                    manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
        } else {
            PendingIntent resolution = PendingIntent.getActivity(client.context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            source.setException(client.settings.toException(new Status(6, resolution)));
        }
    }
}
