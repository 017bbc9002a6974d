// Stand-in for the Play Core in-app update library: the module handing the context to the update
// component.
package modules;

import android.content.Context;

/**
 * Holds the context the update manager is built with.
 */
public final class ContextModule {
    public final Context context;

    /**
     * kind and index tell the library's merged module classes apart; this stand-in has one module.
     */
    public ContextModule(Context context, int kind, int index) {
        this.context = context;
    }
}
