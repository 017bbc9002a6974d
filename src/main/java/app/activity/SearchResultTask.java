package app.activity;

import com.elrotix.gpscameralite.MainActivityNew;
import com.google.android.gms.maps.model.LatLng;

/**
 * Runs on the UI thread with the place the search found (GeocodeTask mode 0). Mode 1 moves the
 * map's marker there, titled with the query; moveMapTo then looks up its address.
 */
public final class SearchResultTask implements Runnable {
    public final MainActivityNew activity;
    public final LatLng latLng;
    public final String query;
    public final int mode;

    public SearchResultTask(MainActivityNew activity, LatLng latLng, String query, int mode) {
        this.activity = activity;
        this.latLng = latLng;
        this.query = query;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.moveMapTo(latLng.latitude, latLng.longitude, query);
    }
}
