/*
 * Tests the in-app update path: AppUpdateService reports an available version and install
 * statuses, and the activity shows them as snackbars in the coordinator and launches the update
 * flow. launch grants location, starts the activity and runs update(), which idles the service's
 * connection looper and then the main looper so the posted results arrive. bars and texts read the
 * snackbars in child order, so each message list shows the order in which the bars were added.
 */
package com.elrotix.gpscameralite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.activity.MainActivityCallback;
import app.snackbar.SnackbarFrame;
import service.AppUpdateService;

public class UpdateTest extends AppTest {
    @Test
    public void availableUpdateShowsSnackbarLaunchesFlowAndInstalls() throws Exception {
        // One above the installed version, so the service reports an update.
        AppUpdateService.setAvailableVersionCode(
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + 1);
        launch();

        assertEquals(List.of("New update available!"), texts());
        SnackbarContentLayout bar = bars().get(0);
        Button install = bar.getActionView();
        assertEquals("Install", install.getText().toString());
        assertEquals(app.getColor(R.color.green_tri), install.getCurrentTextColor());
        int[] barAt = new int[2], sheetAt = new int[2];
        bar.getLocationInWindow(barAt);
        activity.binding.customBtmSheet.rootView.getLocationInWindow(sheetAt);
        // The bar's bottom edge stays at or above the bottom sheet's top.
        assertTrue(barAt[1] + bar.getHeight() <= sheetAt[1]);
        // the flow opens the app's Play Store page; its result is logged
        IntentSenderRequest flow = shadowOf(activity).getLastIntentSenderRequest();
        // Sending the flow starts the store page; dispatching its result then logs the outcome.
        flow.send();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        activity.getActivityResultRegistry().dispatchResult(flow.requestCode, Activity.RESULT_OK, null);
        assertTrue(ShadowLog.getLogsForTag("MainActivityNew").stream().anyMatch(l -> l.msg.equals("onActivityResult: update ok ")));

        // Installing adds new bars rather than replacing the first, so all three messages remain.
        install.performClick();
        update();
        assertEquals(List.of("New update available!", "New update is installing !", "New update installed successfully !"), texts());
    }

    @Test
    public void withoutUpdateNothingShowsAndTheFabShrinksAfterFiveSeconds() {
        launch();
        assertEquals(List.of(), texts());
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        // The fab is still extended at 4 s and collapsed by 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.binding.fab.isExtended());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.binding.fab.isExtended());
    }

    @Test
    public void statesWithoutMessageShowNothingAndTheFlowLaunchesOncePerInfo() {
        launch();
        // Six statuses are broadcast in this order, and only three messages appear.
        for (int state : new int[] {0, 1, 6, 2, 11, 5}) {
            app.sendBroadcast(new Intent(AppUpdateService.ACTION_INSTALL_STATUS)
                    .setPackage(app.getPackageName()).putExtra("install.status", state));
        }
        idle();
        assertEquals(List.of("Downloading ", " Download complete", "New update failed !"), texts());

        PendingIntent page = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        AppUpdateInfo info = new AppUpdateInfo(2, page, page);
        MainActivityCallback callback = new MainActivityCallback(activity, 4);
        // The same AppUpdateInfo is delivered twice: the flow request stays the same object, yet
        // each success adds another message.
        callback.onSuccess(info);
        IntentSenderRequest flow = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(flow);
        callback.onSuccess(info);
        assertSame(flow, shadowOf(activity).getLastIntentSenderRequest());
        // Indices 3 and 4 follow the three status messages.
        assertEquals(List.of("New update available!", "New update available!"), texts().subList(3, 5));
    }

    private void launch() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setLastKnownLocation("gps", fix(12.9716, 77.5946));
        start();
        update();
    }

    /** Runs the update service's connection thread, then what it posts back. */
    private void update() {
        // The connector's handler runs on its own looper, so that looper is idled first; the main
        // looper then runs what it posted.
        shadowOf(activity.appUpdateManager.service.connector.getHandler().getLooper()).idle();
        idle();
    }

    private List<SnackbarContentLayout> bars() {
        List<SnackbarContentLayout> bars = new ArrayList<>();
        ViewGroup coor = activity.binding.coor;
        for (int i = 0; i < coor.getChildCount(); i++) {
            if (coor.getChildAt(i) instanceof SnackbarFrame) {
                bars.add((SnackbarContentLayout) ((ViewGroup) coor.getChildAt(i)).getChildAt(0));
            }
        }
        return bars;
    }

    private List<String> texts() {
        return bars().stream().map(b -> b.getMessageView().getText().toString()).collect(Collectors.toList());
    }
}
