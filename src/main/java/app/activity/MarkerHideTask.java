package app.activity;

import android.view.View;

import com.elrotix.gpscameralite.MainActivityNew;

/**
 * Touches views, so it must run on the UI thread. Mode 0 hides notifText; other modes shrink
 * binding.fab.
 */
public final class MarkerHideTask implements Runnable {
    public final MainActivityNew activity;
    public final int mode;

    public MarkerHideTask(MainActivityNew activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                activity.notifText.setVisibility(View.GONE);
                break;
            }
            default: {
                activity.binding.fab.shrink();
                break;
            }
        }
    }
}
