/*
 * Reacts to each batch of location fixes by counting batches on the activity and storing each fix
 * as the last location. For each fix it refreshes the address, map camera, map click listeners,
 * map snapshot and main view. Updates are removed when the batch count reaches three.
 * MainClickListener action 4 resets the count when tracking restarts.
 */
package app.activity;

import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.location.LocationResult;
import com.elrotix.gpscameralite.MainActivityNew;

import locationapi.LocationCallbackBase;

/**
 * LocationUpdateCallback
 * <p>
 * Handles location fixes: counts them, removes the updates on the third,
 * stores the last location, moves the map and refreshes the photo.
 */
public final class LocationUpdateCallback extends LocationCallbackBase {

    public final MainActivityNew activity;

    public LocationUpdateCallback( MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Log.w("MainActivityNew", "onLocationResult: fired");
        if (locationResult == null) return;

        // Counted once per result, not once per location, so a batch holding several fixes adds
        // one.
        activity.locationUpdateCount++;
        Log.w("MainActivityNew", "onLocationResult: i = " + activity.locationUpdateCount);

        for (Location location : locationResult.locations) {

            activity.lastLocation = location;

            if (activity.cameraUri == null && activity.mediaUri == null ) {
                activity.showNotification("Location tag ready !\nNow you can take photo");
            }

            // on the third fix, stop updates
            if (activity.locationUpdateCount == 3) {
                // The test is equality, so a result that arrives after the third is still handled
                // in full but does not remove updates again.
                activity.removeLocationUpdates();
                activity.showNotification("Location updated successfully");
                Toast.makeText(activity, "Location updated", Toast.LENGTH_SHORT).show();
            }

            activity.updateAddressAndLatLng(location.getLatitude(), location.getLongitude(), true);
            activity.moveMapTo(location.getLatitude(), location.getLongitude(), "Current location");

            activity.setMapClickListeners(location.getLatitude(), location.getLongitude());
            activity.takeMapSnapshot();
            activity.resetToMainView();
            Toast.makeText(activity, "Map photo updated", Toast.LENGTH_SHORT).show();
        }
    }
}
