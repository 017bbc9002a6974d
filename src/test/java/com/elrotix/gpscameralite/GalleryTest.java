/*
 * Drives MainActivityNew's gallery flow under Robolectric. A JPEG is written, optionally tagged
 * with an EXIF position, and returned as the picker's result. The tests then check the marker, the
 * address and coordinate texts, the manual-location views, toasts and the snackbar. Place lookups
 * draw on names added with ShadowPlaces.add, and map taps are synthetic touch events. Each step
 * that posts work is followed by idle, which runs the background and main loopers in turn.
 */
package com.elrotix.gpscameralite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Native graphics make decoding the written JPEG real, which the photo drawable check depends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends AppTest {
    @Before
    public void loadPhotosAtOnce() throws Exception {
        PhotoTest.directGlide(app);
    }

    /** Picks a JPEG through the gallery button, with its EXIF position when given one. */
    private IntentForResult pick(double... position) throws IOException {
        File photo = File.createTempFile("picked", ".jpg", app.getFilesDir());
        PhotoTest.writeJpeg(new FileOutputStream(photo));
        // With no arguments the photo carries no EXIF position, the case
        // photoWithoutPermissionOrPosition needs.
        if (position.length > 0) {
            ExifInterface exif = new ExifInterface(photo);
            exif.setLatLong(position[0], position[1]);
            exif.saveAttributes();
        }
        activity.binding.customBtmSheet.galleryIconBtm.performClick();
        // The click must come first, because receiveResult answers the request it started. The
        // result's data is the temp file's Uri.
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Lets the photo's EXIF read, the address lookup and their posts to the UI finish before
        // the caller asserts.
        idle();
        return picker;
    }

    /** A tap on the map, dx pixels right of its centre. */
    private void tapMap(float dx) {
        View map = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view_map).getView();
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, on the centre row. With dx 150 the tap lands 150 px east of
        // centre, so the tests expect about the same latitude and a larger longitude.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, map.getWidth() / 2f + dx, map.getHeight() / 2f, 0));
        // Advances the main clock a second so delayed work posted by the tap runs before idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    private static String latLng(LatLng p) {
        // Locale.US keeps a dot as the decimal separator whatever the default locale. Six decimals
        // turn 12.9763 into 12.976300.
        return String.format(Locale.US, "Latitude: %.6f, Longitude: %.6f", p.latitude, p.longitude);
    }

    @Test
    public void galleryPhotoPositionMovesTheMap() throws IOException {
        // Granted before start, so the activity may read the photo's EXIF position.
        grant(Manifest.permission.ACCESS_MEDIA_LOCATION);
        // Registered at the photo's own position, so the lookup of that point gives this address.
        ShadowPlaces.add("Cubbon Park", "Cubbon Park, Bengaluru", 12.9763, 77.5929);
        start();
        IntentForResult picker = pick(12.9763, 77.5929);

        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertTrue(activity.isManualMode);
        assertNotNull(activity.photoImage.getDrawable());
        // Manual mode swaps the locate button for the manual-location button.
        assertEquals(View.VISIBLE, activity.binding.manualLocBtnTop.getVisibility());
        assertEquals(View.GONE, activity.locateButton.getVisibility());
        assertEquals("Location found in photo", activity.marker.getTitle());
        assertEquals(12.9763, activity.marker.getPosition().latitude, 1e-6);
        assertEquals(77.5929, activity.marker.getPosition().longitude, 1e-6);
        assertEquals("Cubbon Park, Bengaluru", activity.addressText.getText().toString());
        assertEquals("Latitude: 12.976300, Longitude: 77.592900", activity.latLngText.getText().toString());
    }

    @Test
    public void searchAndTapPlaceTheMarkerOnThePhoto() throws IOException {
        grant(Manifest.permission.ACCESS_MEDIA_LOCATION);
        ShadowPlaces.add("Lalbagh", "Lalbagh, Bengaluru", 12.9507, 77.5848);
        ShadowPlaces.add("Gate", "Lalbagh East Gate, Bengaluru", 12.9507, 77.5870);
        start();
        pick(12.9763, 77.5929);
        activity.binding.manualLocBtnTop.performClick();
        assertEquals("Search", activity.binding.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, activity.searchView.getVisibility());

        // Passing true submits the query, and idle runs the lookup and the posted marker move. The
        // marker takes the query as its title.
        activity.searchView.setQuery("Lalbagh", true);
        idle();
        assertEquals("Lalbagh", activity.marker.getTitle());
        assertEquals("Lalbagh, Bengaluru", activity.binding.addressManualLoc.getText().toString());
        assertEquals("Latitude: 12.950700, Longitude: 77.584800", activity.binding.latLngManualLoc.getText().toString());

        tapMap(150);
        // the camera is recentred on the tapped point, and the marker has moved there
        LatLng tapped = activity.googleMap.getCameraPosition().target;
        assertEquals(12.9507, tapped.latitude, 1e-4);
        assertTrue(tapped.longitude > 77.59);
        assertEquals(latLng(tapped), latLng(activity.marker.getPosition()));
        assertEquals("Change map photo", activity.marker.getTitle());
        assertEquals("New marker position", activity.binding.headingManualBtm.getText().toString());
        // The address comes from the "Gate" place added at the start, not from Lalbagh where the
        // search put the marker.
        assertEquals("Lalbagh East Gate, Bengaluru", activity.binding.addressManualLoc.getText().toString());
        assertEquals(latLng(tapped), activity.binding.latLngManualLoc.getText().toString());

        // Confirming copies the manual address and coordinates to the main screen.
        activity.binding.btnAddManual.performClick();
        idle();
        assertTrue(activity.isMainScreen);
        assertEquals("Lalbagh East Gate, Bengaluru", activity.addressText.getText().toString());
        assertEquals(latLng(tapped), activity.latLngText.getText().toString());
    }

    @Test
    public void photoWithoutPermissionOrPosition() throws IOException {
        start();
        // Without the permission and with the rationale flag down, the activity shows a snackbar
        // instead of requesting.
        pick();
        ArrayList<View> snackbar = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(snackbar, "Allow Access media permission", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, snackbar.size());

        // With the rationale flag up, picking leads to a request with code 123456.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_MEDIA_LOCATION, true);
        pick();
        assertEquals(123456, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED, which triggers the denial toast.
        activity.onRequestPermissionsResult(123456, activity.mediaLocationPermissions, new int[]{-1});
        assertEquals("Read location from photo permission denied", ShadowToast.getTextOfLatestToast());

        grant(Manifest.permission.ACCESS_MEDIA_LOCATION);
        // Now permitted, but the photo has no position, so the notice shows and the address,
        // coordinates and map are hidden.
        pick();
        assertEquals(View.VISIBLE, activity.notifText.getVisibility());
        assertTrue(activity.notifText.getText().toString().startsWith("Location data not available in this photo"));
        assertEquals(View.GONE, activity.addressText.getVisibility());
        assertEquals(View.GONE, activity.latLngText.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.map_all).getVisibility());
    }

    @Test
    public void mapTapOutsideManualModeAndUnknownPlace() throws IOException {
        grant(Manifest.permission.ACCESS_MEDIA_LOCATION);
        start();
        // Before any photo is picked, manual mode is off, so a tap only toasts.
        tapMap(0);
        assertEquals("To change marker position, first select a picture from Gallery", ShadowToast.getTextOfLatestToast());

        pick(12.9763, 77.5929);
        activity.binding.manualLocBtnTop.performClick();
        // "Atlantis" was never added as a place, so the search fails and the marker keeps the
        // photo's title.
        activity.searchView.setQuery("Atlantis", true);
        idle();
        assertEquals("Not found, pls check spelling", ShadowToast.getTextOfLatestToast());
        assertEquals("Location found in photo", activity.marker.getTitle());
    }
}
