// Stand-in for Google Play services location: LocationSettingsRequest.
package com.google.android.gms.location;

import java.util.List;

/** The requests to check the settings for, whether to always show the dialog, whether BLE is needed. */
public final class LocationSettingsRequest {
    public final List<LocationRequest> locationRequests;
    public final boolean alwaysShow, needBle;

    public LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow, boolean needBle) {
        this.locationRequests = locationRequests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
