package app.dynamic;

import android.os.Binder;
import android.os.IBinder;

/**
 * Wraps any object in a Binder, so it can travel through a Parcel to code in the same process.
 */
public final class ObjectHolder extends Binder implements WrappedObject {
    private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The holder behind a binder read from a Parcel, or null for a null binder.
     */
    public static WrappedObject fromBinder(IBinder binder) {
        return binder == null ? null : (WrappedObject) binder.queryLocalInterface(DESCRIPTOR);
    }

    public static Object unwrap(WrappedObject wrapper) {
        return ((ObjectHolder) wrapper).value;
    }
}
