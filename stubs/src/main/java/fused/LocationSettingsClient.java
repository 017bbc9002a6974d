// Stand-in for Google Play services location: SettingsClient (its check is fused.CheckSettingsCall).
package fused;

import android.app.Activity;
import android.content.Context;

import gms.ClientOptions;
import gms.ClientSettings;
import gms.ServiceApi;

public final class LocationSettingsClient extends ServiceApi {
    public LocationSettingsClient(Context context, Activity activity, String api, ClientOptions options, ClientSettings settings) {
        super(context, activity, api, options, settings);
    }
}
