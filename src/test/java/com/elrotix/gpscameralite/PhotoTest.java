/*
 * Exercises the main screen's photo path under Robolectric: the floating button launches the
 * camera, the returned JPEG is shown with the last GPS fix and a geocoded address, and the save
 * button writes the stamped view into MediaStore, which sharing then offers. Most tests go through
 * startAndTakePhoto, which grants camera and location, seeds a fix, starts the activity, clicks
 * the button and answers the camera through camera(); save() then captures what the save writes.
 * Before every test Glide is made synchronous and FileProvider's static root cache is emptied, so
 * loads finish inside idle() and each test's files directory is resolved afresh.
 */
package com.elrotix.gpscameralite;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Native graphics give real bitmaps, so JPEG encoding, decoding and the pixel read in
 * cameraPhotoIsShownWithTheLastFix see actual colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends AppTest {
    /**
     * Row 1 of external images: save() routes writes to this URI into a buffer, and the share test
     * expects the chooser's stream to be exactly it, so both assume the save's insert yields id 1.
     */
    static final Uri SAVED = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);

    @Before
    public void setUpHost() throws Exception {
        // Runs before the activity starts, so every image load the activity triggers already uses
        // the inline executors.
        directGlide(app);
        // FileProvider keeps its roots for the process: drop the last test's folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, hence setAccessible and get(null); left filled, a provider
        // path could resolve against an earlier test's folders.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Glide's work runs on the calling thread, so the loopers finish each load. */
    static void directGlide(Context context) throws Exception {
        // The constructor taking an ExecutorService is not public, so reflection reaches it.
        Constructor<GlideExecutor> wrap = GlideExecutor.class.getDeclaredConstructor(ExecutorService.class);
        wrap.setAccessible(true);
        // Overriding execute runs each task inline on the caller, bypassing the pool's queue and
        // thread.
        GlideExecutor direct = wrap.newInstance(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            @Override
            public void execute(Runnable task) {
                task.run();
            }
        });
        // Glide gets the inline executor for source, disk cache and animation, so decoding, cache
        // reads and animation work all finish before the caller returns.
        Glide.init(context, new GlideBuilder().setSourceExecutor(direct).setDiskCacheExecutor(direct).setAnimationExecutor(direct));
    }

    /** A red 40x30 JPEG, as a camera or the gallery would hand it over. */
    static void writeJpeg(OutputStream out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The try-with-resources closes the passed stream after compress, so the file is complete
        // before the result is delivered.
        try (out) {
            // Quality 95 still shifts the colour slightly, which is why the pixel check allows a
            // margin rather than exact red.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** Answers the camera the app launched, having written the photo first when it is taken. */
    private Intent camera(int result) throws IOException {
        // Takes the next intent started for a result, which is the one the floating button
        // launched; each call consumes one.
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        if (result == Activity.RESULT_OK) {
            // The camera was told to write to this provider URI; its last segment is used as the
            // file name under the external files directory, where the test later finds it as the
            // only file.
            Uri uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writeJpeg(new FileOutputStream(new File(activity.getExternalFilesDir(null), uri.getLastPathSegment())));
        }
        // the place is known only now: the overlay's address comes from the photo's own lookup
        ShadowPlaces.add("MG Road", "MG Road, Bengaluru", 12.97, 77.59);
        // Null data, as a camera that wrote to EXTRA_OUTPUT returns; for RESULT_CANCELED no file
        // has been written.
        shadowOf(activity).receiveResult(camera.intent, result, null);
        idle();
        return camera.intent;
    }

    private Intent startAndTakePhoto() throws IOException {
        // Both permissions are granted up front, so the button goes straight to the camera instead
        // of asking, unlike cameraRefusedCancelledAndNothingToShare.
        grant(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix the overlay reports, checked later as Latitude: 12.971600, Longitude: 77.594600.
        shadowOf(locationManager).setLastKnownLocation("gps", fix(12.9716, 77.5946));
        start();
        activity.binding.fab.performClick();
        return camera(Activity.RESULT_OK);
    }

    private ByteArrayOutputStream save() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Whatever the save writes to SAVED lands in this buffer, which the caller decodes as the
        // saved JPEG.
        shadowOf(app.getContentResolver()).registerOutputStream(SAVED, jpeg);
        activity.saveButton.performClick();
        return jpeg;
    }

    @Test
    public void cameraPhotoIsShownWithTheLastFix() throws IOException {
        Intent camera = startAndTakePhoto();

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.elrotix.gpscameralite.provider", uri.getAuthority());
        File[] taken = activity.getExternalFilesDir(null).listFiles();
        assertEquals(1, taken.length);
        // A non-empty .jpg proves the photo was written to the provider's target before the result
        // came back.
        assertTrue(taken[0].getName().endsWith(".jpg") && taken[0].length() > 0);
        Bitmap shown = ((BitmapDrawable) activity.photoImage.getDrawable()).getBitmap();
        // Centre of the displayed bitmap, e.g. (20, 15) if it is shown at the source's 40x30 size.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Tolerances absorb JPEG rounding: red above 240, green and blue below 16.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
        assertEquals(View.VISIBLE, activity.photoImage.getVisibility());
        assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
        // Matches the place camera() added, looked up from the fix after the photo returns.
        assertEquals("MG Road, Bengaluru", activity.addressText.getText().toString());
        assertEquals("Latitude: 12.971600, Longitude: 77.594600", activity.latLngText.getText().toString());
    }

    @Test
    public void saveWritesTheStampedPhotoToMediaStore() throws IOException {
        startAndTakePhoto();
        ByteArrayOutputStream jpeg = save();

        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        // The display name is thirteen digits and nothing else, with no extension.
        assertTrue(row.getAsString("_display_name").matches("\\d{13}"));
        assertEquals("image/jpeg", row.getAsString("mime_type"));
        assertEquals("Pictures/GPS Camera Pro", row.getAsString("relative_path"));
        // The first update sets is_pending to 0 once the bytes are written.
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        // The saved size equals drawView's, so what is written is the stamped view rather than the
        // 40x30 source.
        assertEquals(activity.drawView.getWidth(), saved.getWidth());
        assertEquals(activity.drawView.getHeight(), saved.getHeight());
        // The trailing space is part of the app's message.
        assertEquals("Photo saved successfully ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatMediaStoreRefusesIsNotReportedAsSaved() throws IOException {
        startAndTakePhoto();
        // Swaps in a provider whose insert returns null, so the app's insert into MediaStore
        // fails.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri uri) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        activity.saveButton.performClick();
        assertEquals("Photo not saved", ShadowToast.getTextOfLatestToast());
        // A failed save leaves nothing to share, so sharing still asks for a save first.
        activity.binding.customBtmSheet.fabRight.performClick();
        assertEquals("Save photo first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheSavedPhoto() throws IOException {
        startAndTakePhoto();
        save();
        activity.binding.customBtmSheet.fabRight.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser shares the saved MediaStore row, not the camera's provider file, and grants
        // the receiver read access.
        assertEquals(SAVED, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void fullImageTogglesThePhotoHeight() throws IOException {
        startAndTakePhoto();
        // The first click expands both views to MATCH_PARENT and the second restores WRAP_CONTENT,
        // so the button alternates.
        for (int height : new int[]{MATCH_PARENT, WRAP_CONTENT}) {
            activity.binding.fullImage.performClick();
            assertEquals(height, activity.drawView.getLayoutParams().height);
            assertEquals(height, activity.photoImage.getLayoutParams().height);
        }
    }

    @Test
    public void cameraRefusedCancelledAndNothingToShare() throws IOException {
        // Nothing is granted here, so the floating button asks for camera permission and toasts
        // instead of launching the camera.
        start();
        activity.binding.fab.performClick();
        assertEquals(45678, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("Provide Camera permission", ShadowToast.getTextOfLatestToast());

        grant(Manifest.permission.CAMERA);
        // Result 0 is PERMISSION_GRANTED; delivering it with the same request code lets the app go
        // on to launch the camera, which camera() then answers.
        activity.onRequestPermissionsResult(45678, activity.cameraPermissions, new int[]{0});
        camera(Activity.RESULT_CANCELED);
        assertEquals("Photo capture canceled", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.saveButton.getVisibility());

        activity.binding.customBtmSheet.fabRight.performClick();
        assertEquals("Save photo first", ShadowToast.getTextOfLatestToast());
    }
}
