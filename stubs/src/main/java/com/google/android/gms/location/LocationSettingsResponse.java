// Stand-in for Google Play services location: LocationSettingsResponse.
package com.google.android.gms.location;

/** The settings are satisfied; whether GPS and network location are usable. */
public final class LocationSettingsResponse {
    public final boolean gpsUsable, networkLocationUsable;

    public LocationSettingsResponse(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }
}
