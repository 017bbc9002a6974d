package app.activity;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;

import com.elrotix.gpscameralite.MainActivityNew;

/**
 * UpdateResultListener
 * <p>
 * Logs whether the app update flow returned RESULT_OK. As the SearchView's query listener, it
 * geocodes a submitted place name on the background handler (GeocodeTask mode 0).
 */
public final class UpdateResultListener implements ActivityResultCallback<ActivityResult>,
        SearchView.OnQueryTextListener {

    public final MainActivityNew activity;

    public UpdateResultListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ActivityResult activityResult = result;
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            Log.w("MainActivityNew", "onActivityResult: update failed ");
        }
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Log.w("MainActivityNew", "onActivityResult: update ok ");
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.backgroundHandler.post(new GeocodeTask(activity, query, 0));
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
