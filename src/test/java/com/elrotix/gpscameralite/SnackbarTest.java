/*
 * Checks the app's own snackbar and the messages shown around denied location and the back button,
 * stepping the main looper in 16 ms frames so animations advance frame by frame. denyLocation
 * feeds a denied result for the start-up request and lets the bar appear. bar finds the content
 * layout inside the SnackbarFrame in the coordinator, and look summarises a view's offset, alpha
 * and scale as words. Later tests build bars directly with SnackbarHelper to check the gesture
 * inset and the two animation modes.
 */
package com.elrotix.gpscameralite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.snackbar.SnackbarContentLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.snackbar.SnackbarFrame;
import app.snackbar.SnackbarHelper;
import app.snackbar.TransientBar;

public class SnackbarTest extends AppTest {
    /** Frame by frame: one idleFor runs a single animation frame. */
    private void clock(long ms) {
        // Steps round up to whole frames: clock(50) runs four frames, 64 ms, and clock(400) runs
        // twenty-five.
        for (long t = 0; t < ms; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private void denyLocation() {
        // 1234 is the code start() is seen requesting, so the activity takes this as its own
        // request being refused.
        activity.onRequestPermissionsResult(1234, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        clock(400);
    }

    private SnackbarContentLayout bar() {
        ViewGroup coor = activity.binding.coor;
        for (int i = 0; i < coor.getChildCount(); i++) {
            // Returns the first bar found, or null once no SnackbarFrame remains.
            if (coor.getChildAt(i) instanceof SnackbarFrame) return (SnackbarContentLayout) ((ViewGroup) coor.getChildAt(i)).getChildAt(0);
        }
        return null;
    }

    private static String look(View v) {
        // Gives one word for each property away from its rest value, e.g. moved down and partly
        // transparent gives "low faint"; a bar at rest gives an empty string.
        return ((v.getTranslationY() > 0 ? " low" : "") + (v.getAlpha() < 1 ? " faint" : "") + (v.getScaleX() < 1 ? " small" : "")).trim();
    }

    @Test
    public void deniedLocationSnackbarRunsItsActionAndLeavesAfterItsDuration() {
        start();
        assertEquals(1234, shadowOf(activity).getLastRequestedPermission().requestCode);
        denyLocation();
        assertEquals("Allow location permission to use this app", bar().getMessageView().getText().toString());
        assertEquals("Open Settings", bar().getActionView().getText().toString());
        // Two hundred ms before the duration the bar is still attached; six hundred more covers
        // its end and exit, so it is gone.
        clock(TransientBar.DURATION - 200);
        assertNotNull(bar());
        clock(600);
        assertNull(bar());

        denyLocation();
        // The action opens this app's details page and dismisses the bar.
        bar().getActionView().performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        clock(400);
        assertNull(bar());
    }

    @Test
    public void notificationHidesAfterSevenSeconds() {
        start();
        denyLocation();
        assertEquals("Location permission denied, without this app can not function", activity.notifText.getText().toString());
        // Counting denyLocation's 400 ms, the text is still visible about 6.9 s after the denial
        // and gone by about 7.1 s.
        clock(6500);
        assertEquals(View.VISIBLE, activity.notifText.getVisibility());
        clock(200);
        assertEquals(View.GONE, activity.notifText.getVisibility());
    }

    @Test
    public void backLeavesTheMapThenExitsOnlyOnASecondPressWithinTwoSeconds() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setLastKnownLocation("gps", fix(12.9716, 77.5946));
        start();
        // Opening the map shows the toolbar; the first back press returns to the camera screen
        // without a toast.
        activity.mapButton.performClick();
        assertEquals(View.VISIBLE, activity.binding.toolbar.getVisibility());
        int toasts = ShadowToast.shownToastCount();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.binding.toolbar.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());

        activity.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        // 125 frames take exactly 2000 ms, enough for the exit window to lapse, so the next press
        // only toasts again.
        clock(2000);
        activity.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // 119 frames, 1904 ms, after that toast still falls inside the window, so this press
        // finishes the activity.
        clock(1900);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsButtonSaysComingSoon() {
        start();
        activity.binding.customBtmSheet.settings.performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void barKeepsClearOfTheGestureInset() {
        start();
        SnackbarHelper bar = SnackbarHelper.make(activity.binding.coor, "Hi");
        bar.show();
        clock(400);
        int window = activity.getWindow().getDecorView().getHeight();
        int[] at = new int[2];
        for (int inset : new int[]{4, 40}) {
            ViewCompat.dispatchApplyWindowInsets(bar.view, new WindowInsetsCompat.Builder()
                    .setInsets(WindowInsetsCompat.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, inset)).build());
            clock(50);
            bar.view.getLocationInWindow(at);
            assertEquals(inset, bar.appliedGestureInset);
            // The gap under the bar is the inset or 8, whichever is larger: an inset of 4 gives 8,
            // and 40 gives 40.
            assertEquals(Math.max(inset, 8), window - at[1] - bar.view.getHeight());
        }
    }

    @Test
    public void barSlidesInModeZeroAndFadesAndScalesInModeOne() {
        start();
        // Mode 0 enters by sliding up from below; mode 1 enters faded and scaled down.
        for (int mode = 0; mode < 2; mode++) {
            SnackbarHelper bar = SnackbarHelper.make(activity.binding.coor, "Hi");
            bar.view.animationMode = mode;
            bar.show();
            // Five frames in, the entry is still under way; 300 ms more brings the bar to rest.
            clock(80);
            assertEquals(mode == 0 ? "low" : "faint small", look(bar.view));
            clock(300);
            assertEquals("", look(bar.view));
            bar.dispatchDismiss(0);
            // Four frames into the exit, mode 0 slides down while mode 1 only fades without
            // scaling; after that the bar is detached.
            clock(60);
            assertEquals(mode == 0 ? "low" : "faint", look(bar.view));
            clock(300);
            assertNull(bar.view.getParent());
        }
    }
}
