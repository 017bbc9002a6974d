// Stand-in for Google Play services common API: GoogleApi.Settings with its ApiExceptionMapper.
package gms;

/** Turns a failed status into the exception a client's task fails with. */
public final class ClientSettings {
    public static final ClientSettings DEFAULT = new ClientSettings();

    /** A status with a resolution becomes a resolvable exception (w2.k_2), any other a w2.d_2. */
    public w2.d_2 toException(Status status) {
        return status.c != null ? new w2.k_2(status) : new w2.d_2(status);
    }
}
