// Stand-in for the Play Core in-app update library: its process-wide cache of the update
// component.
package update;

import ui.UpdateManagerHolder;

/**
 * The one update component of the process; callers build it under a lock on this class.
 */
public final class UpdateManagerCache {
    public static UpdateManagerHolder instance;
}
