// Stand-in for Google Play services common API: ApiException.
package w2;

import gms.Status;

/** A failed call; a holds its status. */
public class d_2 extends Exception {
    public final Status a;

    public d_2(Status a) {
        super(a.a + ": " + (a.c != null ? "resolution required" : "failed"));
        this.a = a;
    }
}
