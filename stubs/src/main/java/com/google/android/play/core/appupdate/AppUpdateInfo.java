// Stand-in for the Play Core in-app update library: AppUpdateInfo.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

/**
 * Update info: the availability (1 no update, 2 update available), and whether the update flow has
 * been launched for this info.
 */
public final class AppUpdateInfo {
    public final int updateAvailability;
    public boolean updateFlowLaunched;
    private final PendingIntent flexibleIntent;
    private final PendingIntent immediateIntent;

    public AppUpdateInfo(int updateAvailability, PendingIntent flexibleIntent, PendingIntent immediateIntent) {
        this.updateAvailability = updateAvailability;
        this.flexibleIntent = flexibleIntent;
        this.immediateIntent = immediateIntent;
    }

    /**
     * The intent that starts the update flow of the options' type, null when there is no update.
     */
    public PendingIntent updateIntent(AppUpdateOptions options) {
        return options.appUpdateType == 0 ? flexibleIntent : immediateIntent;
    }
}
