// Stand-in for the Play Core in-app update library: its client of the Play Store's update
// service.
package update;

import android.content.Context;

import playcore.PlayCoreUtil;
import provider.ServiceConnector;

/**
 * The connection requests go through (the Play Store's update service is always present here),
 * and the logger they log with.
 */
public final class AppUpdateContext {
    public static final PlayCoreUtil LOGGER = new PlayCoreUtil("AppUpdateService");
    public final ServiceConnector connector;

    public AppUpdateContext(Context context) {
        connector = new ServiceConnector(context);
    }
}
