// Stand-in for Google Play services common API: Status.
package gms;

import android.app.PendingIntent;

/** A call's outcome: its status code (6 = resolution required) and, when it has one, the resolution. */
public final class Status {
    public final int statusCode;
    public final PendingIntent resolution;

    public Status(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }
}
