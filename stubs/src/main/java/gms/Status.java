// Stand-in for Google Play services common API: Status.
package gms;

import android.app.PendingIntent;

/** A call's outcome: status code a (6 = resolution required) and, when it has one, the resolution c. */
public final class Status {
    public final int a;
    public final PendingIntent c;

    public Status(int a, PendingIntent c) {
        this.a = a;
        this.c = c;
    }
}
