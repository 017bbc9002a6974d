package com.elrotix.gpscameralite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * What every job test needs from the host: the device (permissions, location fixes, places for
 * the geocoder) and MainActivityNew started from its manifest and layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlaces.class)
public abstract class AppTest {
    protected Application app;
    protected LocationManager locationManager;
    protected MainActivityNew activity;
    protected ActivityController<MainActivityNew> controller;

    @Before
    public void setUpDevice() {
        // The locate spinner and the FAB pulse repeat without end: frames come with the clock only.
        ShadowChoreographer.setPaused(true);
        update.UpdateManagerCache.instance = null;
        service.AppUpdateService.setAvailableVersionCode(0);
        app = RuntimeEnvironment.getApplication();
        locationManager = app.getSystemService(LocationManager.class);
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** A GPS fix, timed now on the device's clock. */
    protected static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    protected MainActivityNew start() {
        controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Runs the background lookups and what they post back, as the device would. */
    protected void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(activity.backgroundThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
