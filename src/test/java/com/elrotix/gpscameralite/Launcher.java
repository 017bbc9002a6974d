/*
 * Starts the main activity the way a device would and reports what its main screen shows. start()
 * grants the location, camera and media-location permissions before the activity is built. It then
 * stores a GPS fix as the last known location and registers an address for the fix's exact
 * coordinates with ShadowPlaces. The fix comes from the "lat", "lng" and "address" system
 * properties, with defaults. After setup it alternates the activity's background looper and the
 * main looper. print() then walks the decor view depth-first, and the same decor view is drawn
 * into a bitmap.
 */
package com.elrotix.gpscameralite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host would: grants the permissions a user would, gives the device a
 * location fix (and its address to the device's Geocoder), builds MainActivityNew and runs its
 * loopers, then prints the texts of the main screen and writes target/main-screen.png.
 * Run: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPlaces.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // The app's locate spinner and FAB pulse repeat without end: frames come with the clock only.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is built, so its first permission checks
        // already see them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_MEDIA_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // A non-numeric -Dlat or -Dlng makes parseDouble throw NumberFormatException before
        // anything starts.
        fix.setLatitude(Double.parseDouble(System.getProperty("lat", "12.9716")));
        fix.setLongitude(Double.parseDouble(System.getProperty("lng", "77.5946")));
        fix.setTime(System.currentTimeMillis());
        // Stored as the GPS provider's last known location, so a query for that provider returns
        // this fix without simulating an update.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The place is keyed to the fix's own latitude and longitude, so an address lookup for
        // exactly that point has an entry.
        ShadowPlaces.add("fix", System.getProperty("address", "MG Road, Bengaluru, Karnataka 560001, India"),
                fix.getLatitude(), fix.getLongitude());

        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Work on the background looper can post results to the main looper and the other way
        // round. Three alternating rounds let that exchange settle. The main clock moves 100 ms
        // per round, 300 ms in all.
        for (int i = 0; i < 3; i++) {
            shadowOf(activity.backgroundThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        View root = activity.getWindow().getDecorView();
        print(root);
        // createBitmap throws IllegalArgumentException on a zero width or height, so the decor
        // view must already be laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target/ does not exist the stream
        // throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/main-screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void print(View view) {
        // A view that is not shown hides its whole subtree, so returning here skips all of its
        // children too.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id print with an empty prefix, for example ": Update Location".
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
