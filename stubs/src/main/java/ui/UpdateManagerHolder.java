// Stand-in for the Play Core in-app update library: the update component, which provides the
// update manager.
package ui;

import modules.ContextModule;
import provider.LazyProvider;

/**
 * The update component built from a context module; update.UpdateManagerCache keeps one per
 * process.
 */
public final class UpdateManagerHolder {
    public final LazyProvider managerProvider;

    public UpdateManagerHolder(ContextModule module) {
        managerProvider = new LazyProvider(module);
    }
}
