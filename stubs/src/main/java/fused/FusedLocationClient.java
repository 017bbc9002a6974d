// Stand-in for Google Play services location: FusedLocationProviderClient, answered from Android's
// LocationManager (calls in compat.TaskCallbacks and client.ClientCallHelper).
package fused;

import android.app.Activity;
import android.content.Context;

import gms.ClientOptions;
import gms.ClientSettings;
import gms.ServiceApi;

public final class FusedLocationClient extends ServiceApi {
    public static final String API = "LocationServices.API";

    public FusedLocationClient(Context context, Activity activity, String api, ClientOptions options, ClientSettings settings) {
        super(context, activity, api, options, settings);
    }
}
