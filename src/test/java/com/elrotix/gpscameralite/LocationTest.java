/*
 * Tests the activity's location flow on top of the AppTest helpers: permission answers, the last
 * known fix, live fixes, the settings resolution, and teardown. Each test sets the permission, the
 * last fix and any ShadowPlaces entries before start(). Fixes then arrive through deliver(), which
 * moves the clock 10 s before each simulated location and idles afterwards so the views are
 * updated before the asserts. Permission and resolution answers are replayed straight into the
 * activity's callbacks with the request codes the activity used. The overlay, marker, locate
 * button and snackbar are all checked through the activity's fields.
 */
package com.elrotix.gpscameralite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LocationTest extends AppTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

    @Test
    public void grantedPermissionShowsTheLastFixAndFollowsLiveFixes() {
        // The last fix is stored before start() so the activity can find it on its first read
        // after permission is granted.
        shadowOf(locationManager).setLastKnownLocation("gps", fix(12.9716, 77.5946));
        ShadowPlaces.add("MG Road", "MG Road, Bengaluru", 12.97, 77.59);
        ShadowPlaces.add("Koramangala", "Koramangala, Bengaluru", 12.93, 77.62);
        start();
        // The activity asks with request code 1234; answerPermission() replays its answer with the
        // same code.
        assertEquals(1234, shadowOf(activity).getLastRequestedPermission().requestCode);

        answerPermission(true);
        assertOverlay("MG Road, Bengaluru", "Latitude: 12.971600, Longitude: 77.594600");
        assertTrue(ShadowToast.showedToast("Location updated "));
        assertEquals("Current location", activity.marker.getTitle());
        assertEquals("Updating location...", activity.locateButton.getText().toString());

        // The live fix replaces the address and coordinates, both formatted to six decimals.
        deliver(12.9352, 77.6245);
        assertOverlay("Koramangala, Bengaluru", "Latitude: 12.935200, Longitude: 77.624500");
        assertEquals(12.9352, activity.marker.getPosition().latitude, 1e-9);
        assertEquals("Location tag ready !\nNow you can take photo", activity.notifText.getText().toString());
    }

    @Test
    public void theThirdFixStopsUpdatesUntilLocateIsClicked() {
        grant(FINE);
        shadowOf(locationManager).setLastKnownLocation("gps", fix(12.9716, 77.5946));
        start();
        // Only fixes delivered after start count. The third, 12.3, ends updates, so the fourth,
        // 12.4, leaves the coordinates at 12.3.
        deliver(12.1, 77.1);
        deliver(12.2, 77.2);
        assertEquals("Updating location...", activity.locateButton.getText().toString());
        deliver(12.3, 77.3);
        assertEquals("Location updated successfully", activity.notifText.getText().toString());
        assertEquals("Update Location", activity.locateButton.getText().toString());
        deliver(12.4, 77.4);
        assertEquals("Latitude: 12.300000, Longitude: 77.300000", activity.latLngText.getText().toString());

        // a double tap on locate registers once and counts three fresh fixes again
        activity.locateButton.performClick();
        activity.locateButton.performClick();
        idle();
        // The two clicks count as one request. After it, two fixes still show "Updating
        // location...", and the third switches the button back.
        assertTrue(activity.rotateAnimator.isStarted());
        assertEquals("Updating location...", activity.locateButton.getText().toString());
        deliver(12.5, 77.5);
        deliver(12.6, 77.6);
        assertEquals("Latitude: 12.600000, Longitude: 77.600000", activity.latLngText.getText().toString());
        assertEquals("Updating location...", activity.locateButton.getText().toString());
        deliver(12.7, 77.7);
        assertEquals("Update Location", activity.locateButton.getText().toString());
    }

    @Test
    public void theNoFixPositionIsRefusedAndSouthernFixesAreShown() {
        grant(FINE);
        ShadowPlaces.add("MG Road", "MG Road, Bengaluru", 12.97, 77.59);
        ShadowPlaces.add("George St", "George St, Sydney", -33.87, 151.21);
        // A (0, 0) fix is treated as having no fix: both overlay lines are GONE and two toasts are
        // shown.
        shadowOf(locationManager).setLastKnownLocation("gps", fix(0, 0));
        start();
        assertRefused();

        deliver(12.9716, 77.5946);
        assertOverlay("MG Road, Bengaluru", "Latitude: 12.971600, Longitude: 77.594600");

        // A negative latitude keeps its sign in the six-decimal text, for example -33.868800.
        deliver(-33.8688, 151.2093);
        assertOverlay("George St, Sydney", "Latitude: -33.868800, Longitude: 151.209300");
    }

    @Test
    public void destroyEndsLocationUpdatesAndTheInstallStateListener() {
        grant(FINE);
        shadowOf(locationManager).setLastKnownLocation("gps", fix(12.9716, 77.5946));
        start();
        deliver(12.1, 77.1);
        controller.destroy();
        // The clock moves 10 s first so that any update still registered would be due when the
        // next fix is simulated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(locationManager).simulateLocation(fix(12.2, 77.2));
        shadowOf(Looper.getMainLooper()).idle();
        // The text still shows the last fix from before destroy, so the 12.2 fix never reached the
        // activity.
        assertEquals("Latitude: 12.100000, Longitude: 77.100000", activity.latLngText.getText().toString());
        // The app update manager must no longer be registered as a broadcast receiver once the
        // activity is destroyed.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver == activity.appUpdateManager));
    }

    @Test
    public void locationOffLaunchesTheResolutionAndItsAnswerDecides() {
        grant(FINE);
        // With location turned off, start() launches a settings resolution instead of waiting for
        // fixes.
        shadowOf(locationManager).setLocationEnabled(false);
        start();
        ShadowActivity.IntentSenderRequest resolution = resolution();

        answerResolution(resolution, Activity.RESULT_CANCELED);
        assertTrue(ShadowToast.showedToast("Without GPS, some features will not work"));
        assertEquals("Allow GPS access permission", snackbarView(com.google.android.material.R.id.snackbar_text).getText().toString());
        TextView ok = snackbarView(com.google.android.material.R.id.snackbar_action);
        assertEquals("Ok", ok.getText().toString());
        ok.performClick();
        idle();
        // Clicking the snackbar's Ok launches a new intent-sender request, a different object from
        // the cancelled one.
        ShadowActivity.IntentSenderRequest again = resolution();
        assertNotSame(resolution, again);

        // the user turns location on in the settings screen
        shadowOf(locationManager).setLocationEnabled(true);
        answerResolution(again, Activity.RESULT_OK);
        deliver(12.9716, 77.5946);
        assertEquals("Latitude: 12.971600, Longitude: 77.594600", activity.latLngText.getText().toString());
        assertEquals("Current location", activity.marker.getTitle());
    }

    @Test
    public void noLastFixWithLocationOnRegistersUpdatesWithoutAsking() {
        grant(FINE);
        start();
        // With location on and no last fix, no intent-sender request is launched; updates just
        // start, and the first delivered fix fills the overlay.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        deliver(12.9716, 77.5946);
        assertEquals("Latitude: 12.971600, Longitude: 77.594600", activity.latLngText.getText().toString());
    }

    @Test
    public void deniedPermissionNotifiesThenAsksAgainOrSendsToSettings() {
        start();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // When a rationale should be shown, a denial is followed by a second request with the same
        // code 1234.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        answerPermission(false);
        assertEquals("Location permission denied, without this app can not function", activity.notifText.getText().toString());
        assertEquals(View.VISIBLE, activity.notifText.getVisibility());
        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, second);
        assertEquals(1234, second.requestCode);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, false);
        answerPermission(false);
        // Without a rationale no new request is made: the last request is still the second one,
        // and the snackbar action opens the app's details settings.
        assertEquals(second, shadowOf(activity).getLastRequestedPermission());
        assertEquals("Allow location permission to use this app", snackbarView(com.google.android.material.R.id.snackbar_text).getText().toString());
        snackbarView(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    private void answerPermission(boolean granted) {
        // The permission is granted before the callback, so the activity's own permission check
        // agrees with the result array.
        if (granted) grant(FINE);
        activity.onRequestPermissionsResult(1234, new String[]{FINE},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    /** The settings resolution just launched, opening the location settings screen. */
    private ShadowActivity.IntentSenderRequest resolution() {
        // getNextStartedActivity removes the started intent from the shadow's queue, so each call
        // here needs its own new launch.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        return request;
    }

    private void answerResolution(ShadowActivity.IntentSenderRequest request, int resultCode) {
        // The result is replayed with the request code the launched sender used and no data
        // intent.
        shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, null);
        idle();
    }

    /** A fix 10 s after the last one, as the update interval asks. */
    private void deliver(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(locationManager).simulateLocation(fix(latitude, longitude));
        // The trailing idle runs whatever the fix posted to the main looper, so callers can assert
        // right after deliver().
        idle();
    }

    private void assertOverlay(String address, String latLng) {
        assertEquals(View.VISIBLE, activity.addressText.getVisibility());
        assertEquals(address, activity.addressText.getText().toString());
        assertEquals(View.VISIBLE, activity.latLngText.getVisibility());
        assertEquals(latLng, activity.latLngText.getText().toString());
    }

    private void assertRefused() {
        assertEquals(View.GONE, activity.addressText.getVisibility());
        assertEquals(View.GONE, activity.latLngText.getVisibility());
        // showedToast looks for the text among every toast shown so far, not only the latest one.
        assertTrue(ShadowToast.showedToast("Couldn't set address, Location not available"));
        assertTrue(ShadowToast.showedToast("Couldn't show coordinates, Location not available"));
    }

    private TextView snackbarView(int id) {
        // The snackbar is found inside binding.coor, so both its text and its action are looked up
        // there.
        return activity.binding.coor.findViewById(id);
    }
}
