/*
 * Starts the activity with location granted, a GPS fix, one geocoder place and the date overlay
 * switched on, then checks in one pass that the overlay texts, live location updates and the map
 * thumbnail are set up.
 */
package com.elrotix.gpscameralite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startShowsTheStampedMainScreenAndTracksLocation() {
        // Because location is granted in advance, start() has a fix for the overlay straight away.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setLastKnownLocation("gps", fix(12.9716, 77.5946));
        ShadowPlaces.add("MG Road", "MG Road, Bengaluru", 12.97, 77.59);
        // commit writes synchronously, so the date setting is stored before start() runs.
        app.getSharedPreferences("sf", 0).edit().putString("datePref", "on").commit();

        start();

        // overlay preferences applied: date on, so the unset time leaves no gap (GONE)
        assertEquals(View.VISIBLE, activity.dateText.getVisibility());
        assertEquals(View.GONE, activity.timeText.getVisibility());
        assertEquals(View.GONE, activity.shotOnText.getVisibility());
        assertEquals("MG Road, Bengaluru", activity.addressText.getText().toString());
        // The coordinates come from the fix, not from the geocoded place, and are printed to six
        // decimals.
        assertEquals("Latitude: 12.971600, Longitude: 77.594600", activity.latLngText.getText().toString());
        // the locate button spins while live updates run
        assertEquals("Updating location...", activity.locateButton.getText().toString());
        assertTrue(activity.rotateAnimator.isStarted());
        // the map is ready and its thumbnail wired
        assertNotNull(activity.googleMap);
        assertEquals("Current location", activity.marker.getTitle());
        assertTrue(activity.mapImage.hasOnClickListeners());
        assertNotNull(activity.mapImage.getDrawable());
    }
}
