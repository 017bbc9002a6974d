/*
 * Tests the map parts of the activity against the MapService behind its map. startWithFix() grants
 * fine location, stores a fix and two places, starts the activity, and keeps the map service for
 * later asserts. One test compares the thumbnail snapshot with the map view's size. Another drives
 * the full-screen map by real touch events on a phone-sized screen: map type, manual photo, and
 * returning to the small container. The last checks that markers are replaced on a move, retitled
 * in manual mode, and moved by a tap while the zoom is kept.
 */
package com.elrotix.gpscameralite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.maps.camera.CameraUpdates;
import maps.service.MapService;
import maps.service.MarkerService;

public class MapTest extends AppTest {
    /**
     * Set only by startWithFix(), so every test must call that first.
     */
    private MapService map;

    private void startWithFix() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setLastKnownLocation("gps", fix(12.9716, 77.5946));
        ShadowPlaces.add("MG Road", "MG Road, Bengaluru", 12.97, 77.59);
        ShadowPlaces.add("Mysuru", "Palace Road, Mysuru", 12.30, 76.65);
        start();
        // The cast reaches through the map's delegate to the service object, whose markers, camera
        // and view the tests read directly.
        map = (MapService) activity.googleMap.delegate.remote;
    }

    private Bitmap thumbnail() {
        // Throws ClassCastException if the map image holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) activity.mapImage.getDrawable()).getBitmap();
    }

    @Test
    public void mapImageShowsTheSnapshotAfterAFix() {
        startWithFix();
        assertEquals(View.VISIBLE, activity.mapImage.getVisibility());
        Bitmap snapshot = thumbnail();
        // Checking that the width is positive keeps the size comparisons below from passing as 0
        // == 0.
        assertTrue(map.view.getWidth() > 0);
        assertEquals(map.view.getWidth(), snapshot.getWidth());
        assertEquals(map.view.getHeight(), snapshot.getHeight());
        assertEquals(0xFFE5E3DF, snapshot.getPixel(0, 0));
    }

    /** A phone-sized screen: the full map's controls are tapped where a user sees them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void fullMapAddsMapPhotoChangesTypeAndReturns() {
        startWithFix();
        Bitmap before = thumbnail();
        activity.mapButton.performClick();
        assertEquals("Current location", activity.binding.toolbar.getTitle().toString());
        assertEquals("Current location : MG Road, Bengaluru", activity.instructionText.getText().toString());
        assertEquals(View.GONE, activity.mapImage.getVisibility());
        assertEquals(View.VISIBLE, activity.cameraButton.getVisibility());

        // Idling lets the full-map layout settle, so tapCentre reads the controls' final
        // positions.
        idle();
        tapCentre(activity.statusText);
        // A tap on the status text changes the map type; the service records the new type as 2.
        assertEquals(2, map.mapType);

        activity.binding.btnAddManual.performClick();
        idle();
        assertEquals("Change map photo", activity.marker.getTitle());
        // The newest marker on the service carries the manual title, matching the activity's own
        // marker.
        assertEquals("Change map photo", map.markers.get(map.markers.size() - 1).title);
        assertEquals("Map photo changed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.toolbar.getVisibility());
        // Adding a map photo puts a new bitmap object in the thumbnail, not the one captured
        // before.
        assertNotSame(before, thumbnail());
        assertEquals(0xFF2F4F3A, thumbnail().getPixel(0, 0));

        activity.mapImage.performClick();
        assertEquals(View.VISIBLE, activity.binding.toolbar.getVisibility());
        idle();
        tapCentre(activity.cameraButton);
        // The container returns to 60 dp square. At xxhdpi the density is 3, so px = round(60 × 3)
        // = 180.
        int px = Math.round(60 * app.getResources().getDisplayMetrics().density);
        assertEquals(px, activity.mainContainer.getLayoutParams().width);
        assertEquals(px, activity.mainContainer.getLayoutParams().height);
        assertEquals(View.VISIBLE, activity.mapButton.getVisibility());
        assertEquals(View.GONE, activity.cameraButton.getVisibility());
    }

    @Test
    public void markersAreReplacedRetitledAndTapMovesKeepZoom() {
        startWithFix();
        assertEquals(1, map.markers.size());
        MarkerService first = map.markers.get(0);
        assertEquals("Current location", first.title);
        assertEquals("MG Road, Bengaluru", first.snippet);
        assertEquals(15f, map.camera.zoom, 0f);

        // Moving the map removes the old marker and adds one new one, so the count stays 1 and the
        // object changes.
        activity.moveMapTo(12.30, 76.65, "Mysuru");
        idle();
        assertEquals(1, map.markers.size());
        MarkerService second = map.markers.get(0);
        assertNotSame(first, second);
        assertEquals("Mysuru", second.title);
        assertEquals("Palace Road, Mysuru", second.snippet);
        assertEquals(12.30, map.camera.target.latitude, 0);

        activity.isManualMode = true;
        activity.googleMap.updateCamera(CameraUpdates.newLatLngZoom(map.camera.target, 12f));
        // The tap is 20 px right of centre at the centre's height, so only the longitude moves
        // east and the latitude stays 12.30.
        tap(map.view.getWidth() / 2f + 20, map.view.getHeight() / 2f);
        // The existing marker is retitled in place; the same object now carries the manual title.
        assertEquals("Change map photo", second.title);
        assertEquals(12f, map.camera.zoom, 0f);
        assertTrue(map.camera.target.longitude > 76.65);
        assertEquals(12.30, map.camera.target.latitude, 1e-9);
        // 1100 ms covers the one-second camera animation, so its final frame has been applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // after a second the animation's last frame puts the marker on the tapped point
        assertEquals(map.camera.target.longitude, second.position.longitude, 0);
    }

    /** A finger's tap at the view's centre, sent to the window as the screen would. */
    private void tapCentre(View view) {
        // Window coordinates are used because the touch events are dispatched to the decor view,
        // not to the view itself.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP share one timestamp and one point, so the pair reads as a tap, not a long
        // press or drag.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click to the main looper, so idling here makes the click run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Only an UP event is sent, straight to the map view, and no looper is idled afterwards.
        map.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
