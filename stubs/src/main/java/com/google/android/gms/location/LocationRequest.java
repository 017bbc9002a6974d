// Stand-in for Google Play services location: LocationRequest.
package com.google.android.gms.location;

import android.os.WorkSource;

/** Keeps what the update calls use: priority (100 = high accuracy), interval and minimum distance. */
public final class LocationRequest {
    public final int priority;
    public final long interval;
    public final float minUpdateDistance;

    public LocationRequest(int priority, long interval, long minUpdateInterval, long maxUpdateDelay,
            long duration, long expireAt, int maxUpdates, float minUpdateDistance, boolean waitForAccurateLocation,
            long maxUpdateAge, int granularity, int throttleBehavior, boolean bypass, WorkSource workSource,
            Object impersonation) {
        this.priority = priority;
        this.interval = interval;
        this.minUpdateDistance = minUpdateDistance;
    }
}
