/*
 * Resolves a place name to coordinates, or shows an address string, depending on mode. Mode 0 asks
 * the platform Geocoder for one match to query. On success it hands the first match's position to
 * SearchResultTask on the UI thread; otherwise it shows a "not found" toast. Any other mode writes
 * query into the activity's address view and brings that view to the front; LocationTask posts
 * this task in mode 1 through runOnUiThread.
 */
package app.activity;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.elrotix.gpscameralite.MainActivityNew;

import java.io.IOException;
import java.util.List;

public final class GeocodeTask implements Runnable {
    public final MainActivityNew activity;
    public final String query;
    public final int mode;

    public GeocodeTask(MainActivityNew activity, String query, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Geocoder geocoder = new Geocoder(activity);
                List<Address> addresses = null;
                try {
                    // Asks for at most one result. An IOException leaves addresses null, so a
                    // failed lookup also ends at the not-found toast.
                    addresses = geocoder.getFromLocationName(query, 1);
                    Log.w("MainActivityNew", "performSearch: addlist "+addresses);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                    // Position and original query go to the UI thread as mode 1 of SearchResultTask.
                    activity.runOnUiThread(new SearchResultTask(activity, latLng, query, 1));
                } else {
                    Toast.makeText(activity, "Not found, pls check spelling", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                Log.d("MainActivityNew", "Address: " + query);
                activity.addressText.setText(query);
                activity.addressText.bringToFront();
                break;
            }
        }
    }
}
