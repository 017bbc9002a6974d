// Stand-in for Google Play services common API: GoogleApi.Settings with its ApiExceptionMapper.
package gms;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

/** Turns a failed status into the exception a client's task fails with. */
public final class ClientSettings {
    public static final ClientSettings DEFAULT = new ClientSettings();

    /** A status with a resolution becomes a resolvable exception (ResolvableApiException), any other a ApiException. */
    public ApiException toException(Status status) {
        return status.resolution != null ? new ResolvableApiException(status) : new ApiException(status);
    }
}
