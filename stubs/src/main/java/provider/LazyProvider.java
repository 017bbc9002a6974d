// Stand-in for the Play Core in-app update library: the lazy provider of the update manager.
package provider;

import modules.ContextModule;
import update.AppUpdater;

/**
 * Builds the update manager on the first get() and returns the same one afterwards.
 */
public final class LazyProvider {
    private final ContextModule module;
    private AppUpdater manager;

    public LazyProvider(ContextModule module) {
        this.module = module;
    }

    public synchronized Object get() {
        if (manager == null) {
            manager = new AppUpdater(module.context);
        }
        return manager;
    }
}
