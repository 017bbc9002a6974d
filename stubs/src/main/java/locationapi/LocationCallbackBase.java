// Stand-in for Google Play services location: LocationCallback.
package locationapi;

import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackBase {
    public abstract void onLocationResult(LocationResult locationResult);
}
