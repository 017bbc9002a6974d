// Stand-in for the Play Core in-app update library: the AppUpdateManager.
package update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import service.AppUpdateService;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * The app's update manager: service sends its requests; the install states the update service
 * broadcasts reach the listeners registered with registerListener, on the main thread.
 */
public final class AppUpdater extends BroadcastReceiver {
    public final Context context;
    public final AppUpdateContext service;
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    public AppUpdater(Context context) {
        this.context = context;
        service = new AppUpdateContext(context);
    }

    /**
     * Registers an install-state listener; the first one starts the receiving of the broadcasts.
     */
    public synchronized void registerListener(InstallStateUpdatedListener listener) {
        if (listeners.isEmpty()) {
            IntentFilter filter = new IntentFilter(AppUpdateService.ACTION_INSTALL_STATUS);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
        }
        listeners.add(listener);
    }

    /** Unregisters an install-state listener; the last one stops the receiving of the broadcasts. */
    public synchronized void unregisterListener(InstallStateUpdatedListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        InstallState state = new InstallState(intent.getIntExtra("install.status", 0),
                intent.getLongExtra("bytes.downloaded", 0), intent.getLongExtra("total.bytes.to.download", 0));
        for (InstallStateUpdatedListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
