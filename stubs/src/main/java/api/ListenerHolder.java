// Stand-in for Google Play services common API: ListenerHolder.
package api;

import android.os.Looper;

import locationapi.LocationCallbackBase;

/** A listener, the looper its calls are delivered on, and the key it is registered under. */
public final class ListenerHolder {
    public final Looper looper;
    public final LocationCallbackBase listener;
    public final ListenerKey key;

    public ListenerHolder(Looper looper, LocationCallbackBase listener, String type) {
        this.looper = looper;
        this.listener = listener;
        this.key = new ListenerKey(listener, type);
    }
}
