// Stand-in for Google Play services common API: ApiException.
package com.google.android.gms.common.api;

import gms.Status;

/** A failed call, with its status. */
public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.statusCode + ": " + (status.resolution != null ? "resolution required" : "failed"));
        this.status = status;
    }
}
