// Stand-in for Google Play services common API: ResolvableApiException.
package com.google.android.gms.common.api;

import gms.Status;

/** A failure the user can resolve through the status's PendingIntent (a.c). */
public final class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status a) {
        super(a);
    }
}
