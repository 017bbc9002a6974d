// Stand-in for the Play Core in-app update library: AppUpdateOptions.
package com.google.android.play.core.appupdate;

/**
 * The update type (0 flexible, 1 immediate), and whether asset packs may be deleted.
 */
public final class AppUpdateOptions {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    public AppUpdateOptions(int appUpdateType, boolean allowAssetPackDeletion) {
        this.appUpdateType = appUpdateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }
}
