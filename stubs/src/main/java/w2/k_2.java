// Stand-in for Google Play services common API: ResolvableApiException.
package w2;

import gms.Status;

/** A failure the user can resolve through the status's PendingIntent (a.c). */
public final class k_2 extends d_2 {
    public k_2(Status a) {
        super(a);
    }
}
