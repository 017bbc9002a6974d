package app.activity;

import com.elrotix.gpscameralite.MainActivityNew;

/**
 * The app's runnable posted by MainActivityNew; mode 14 (posted 2 s after the first back press)
 * clears exitRequested, so a later press asks again instead of exiting.
 */
public final class BackPressResetTask implements Runnable {
    public final MainActivityNew activity;
    public final int mode;

    public BackPressResetTask(MainActivityNew activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 14) {
            activity.exitRequested = false;
        }
    }
}
