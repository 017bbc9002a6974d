// Stand-in for Google Play services common API: ResolvableApiException.
package com.google.android.gms.common.api;

import gms.Status;

/** A failure the user can resolve through its status's resolution PendingIntent. */
public final class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }
}
