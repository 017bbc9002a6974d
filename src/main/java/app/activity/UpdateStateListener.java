/*
 * Turns Play Core install-state updates into user messages. Each update is logged with its status,
 * and the status code then picks a fixed message for the activity's showUpdateSnackbar: 2
 * downloading, 11 downloaded, 3 installing, 4 installed, 5 failed. Any other code is only logged
 * and shows nothing.
 */
package app.activity;

import android.util.Log;

import com.elrotix.gpscameralite.MainActivityNew;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final MainActivityNew activity;

    public UpdateStateListener(MainActivityNew activity) {
        this.activity = activity;
    }

    public final void onStateUpdate(InstallState state) {
        String message = null;
        // installStatus is read directly as a field. Its numeric values follow Play Core's
        // InstallStatus codes.
        int installState = state.installStatus;
        Log.w("MainActivityNew", "initiateUpdatListener: state " + installState);
        if (installState == 2) {
            // Logs the downloaded and total bytes only. The snackbar text carries no progress, and
            // the same message is shown on every update in this state.
            Log.w("MainActivityNew", "initiateUpdatListener: percent " + state.bytesDownloaded + "/" + state.totalBytesToDownload);
            message = "Downloading ";
        } else if (installState == 11) {
            Log.w("MainActivityNew", "initiateUpdatListener: downloaded ");
            message = " Download complete";
        } else if (installState == 3) {
            Log.w("MainActivityNew", "initiateUpdatListener: instaling ");
            message = "New update is installing !";
        } else if (installState == 4) {
            Log.w("MainActivityNew", "initiateUpdatListener: installed ");
            message = "New update installed successfully !";
        } else if (installState == 5) {
            Log.w("MainActivityNew", "initiateUpdatListener: failed ");
            message = "New update failed !";
        }
        // message stays null for codes not listed above, and in that case the snackbar is skipped
        // entirely.
        if (message != null) {
            activity.showUpdateSnackbar(message);
        }
    }
}
