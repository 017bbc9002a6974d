package app.activity;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.b_2;
import androidx.activity.result.c_2;

import com.elrotix.gpscameralite.MainActivityNew;

import listeners.SuccessListener;

/**
 * UpdateResultListener
 * <p>
 * Logs whether the app update flow returned RESULT_OK.
 */
public final class UpdateResultListener implements SuccessListener, c_2 {

    public final MainActivityNew activity;

    public UpdateResultListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        b_2 activityResult = (b_2) result;
        if (activityResult.a != Activity.RESULT_OK) {
            Log.w("MainActivityNew", "onActivityResult: update failed ");
        }
        if (activityResult.a == Activity.RESULT_OK) {
            Log.w("MainActivityNew", "onActivityResult: update ok ");
        }
    }
}
