/*
 * Turns a latitude/longitude pair into an address through the activity and forwards the result to
 * the UI thread. Mode 0 passes the coordinates and the address to LatLngUpdateTask. Any other mode
 * passes only the address to GeocodeTask in mode 1, which sets the address text.
 */
package app.activity;

import com.elrotix.gpscameralite.MainActivityNew;

public final class LocationTask implements Runnable {
    public final MainActivityNew activity;
    public final double latitude;
    public final double longitude;
    public final int mode;

    public LocationTask(MainActivityNew activity, double latitude, double longitude, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final double lat = latitude;
                final double lon = longitude;
                // The address lookup runs on whatever thread calls run; only the view update is
                // posted with runOnUiThread.
                String address = activity.getAddressFromLocation(lat, lon);
                activity.runOnUiThread(new LatLngUpdateTask(lat, lon, activity, address));
                break;
            }
            default: {
                String address = activity.getAddressFromLocation(latitude, longitude);
                activity.runOnUiThread(new GeocodeTask(activity, address, 1));
                break;
            }
        }
    }
}
