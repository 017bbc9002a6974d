// Stand-in for Google Play services tasks: OnSuccessListener.
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    /** Receives the task's result. */
    void onSuccess(Object result);
}
