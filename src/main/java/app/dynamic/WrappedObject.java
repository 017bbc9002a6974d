package app.dynamic;

import android.os.IInterface;

/**
 * An object handed across the maps binders as a binder; ObjectHolder is the one kind there is.
 */
public interface WrappedObject extends IInterface {
}
