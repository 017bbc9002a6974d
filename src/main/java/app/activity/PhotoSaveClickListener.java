/*
 * Handles clicks on the photo screen by an action code fixed at construction. One action sends a
 * request to the map through its remote delegate, one saves the photo view as a JPEG, one shows a
 * notice, and every other code returns to the main view. On API 29 and above, saving renders
 * drawView into a bitmap and writes it through MediaStore, keeping the new item's URI in
 * activity.mediaUri. On API 28 and below it hands off to activity.saveImage.
 */
package app.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elrotix.gpscameralite.MainActivityNew;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.maps.MapHandle;
import app.rpc.RemoteProxy;

/**
 * PhotoSaveClickListener
 * <p>
 * action 0 = set the map type, 1 = save the photo view as an image,
 * 2 = "coming soon" notice, other = reset to the main view
 */
public final class PhotoSaveClickListener implements View.OnClickListener {

    public final int       action;
    public final MainActivityNew activity;

    public PhotoSaveClickListener( MainActivityNew activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0: {
                MapHandle map = activity.googleMap;
                try {
                    RemoteProxy delegate = map.delegate;
                    Parcel parcel = delegate.obtainRequest();
                    // The request carries the single int 2 under transaction code 16. A
                    // RemoteException is rethrown unchecked, as in LatLngUpdateTask.
                    parcel.writeInt(2);
                    delegate.transact(parcel, 16);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                break;
            }

            case 1: {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk <= 28) {
                    activity.saveImage();
                } else {
                    // render the photo view into a bitmap
                    View view = activity.drawView;
                    // The bitmap matches the view's current laid-out size. createBitmap throws
                    // IllegalArgumentException if either dimension is 0, as it is before the first
                    // layout.
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Drawable background = view.getBackground();
                    if (background != null) {
                        background.draw(canvas);
                    } else {
                        // Opaque white: JPEG has no alpha, so an unfilled background would not
                        // stay transparent.
                        canvas.drawColor(Color.WHITE);
                    }
                    // view.draw paints the view and its children in their current state, so the
                    // saved image matches what is on screen.
                    view.draw(canvas);

                    ContentResolver resolver = activity.getContentResolver();
                    ContentValues values = new ContentValues();
                    // These keys are the MediaStore column names for display name, MIME type and
                    // relative path, so the item lands under Pictures/GPS Camera Pro.
                    values.put("_display_name", activity.imageName);
                    values.put("mime_type", "image/jpeg");
                    values.put("relative_path", Environment.DIRECTORY_PICTURES + "/GPS Camera Pro");
                    OutputStream stream = null;
                    try {
                        if (sdk >= 29) {
                            Log.d("MainActivityNew", "saveBitmap: Q");
                            // is_pending set to 1 keeps the new item hidden from other apps while
                            // its bytes are written. It is cleared to 0 after compression, which
                            // makes the item visible.
                            values.put("is_pending", 1);
                            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            // Stored even when null, so a failed insert also clears any earlier
                            // URI.
                            activity.mediaUri = uri;
                            if (uri != null) {
                                stream = resolver.openOutputStream(uri);
                                // Quality 100 is the highest JPEG setting; the bitmap is encoded
                                // straight into the MediaStore stream.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                values.clear();
                                values.put("is_pending", 0);
                                resolver.update(uri, values, null, null);
                                Toast.makeText(activity, "Photo saved successfully ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "Photo not saved", Toast.LENGTH_SHORT).show();
                            }
                        } else if (!MainActivityNew.hasPermissions(activity, activity.storagePermissions)) {
                            activity.saveImage();
                        } else {
                            Log.d("MainActivityNew", "saveBitmap:Pre Q");
                            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                    .getAbsolutePath() + "/GPS Camera Pro";
                            String path = directory + "/" + activity.imageName;
                            activity.photoFile = new File(path);
                            stream = new FileOutputStream(activity.photoFile);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The pending item was never written: it is dropped, and nothing is left to share.
                        if (activity.mediaUri != null) resolver.delete(activity.mediaUri, null, null);
                        activity.mediaUri = null;
                        Toast.makeText(activity, "Photo not saved", Toast.LENGTH_SHORT).show();
                    } finally {
                        // Runs on every path, including after an IOException; a failure while
                        // closing is only logged.
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            }

            case 2: {
                Toast.makeText(activity, "Coming soon", Toast.LENGTH_SHORT).show();
                break;
            }

            default: {
                // Any action other than 0, 1 or 2 returns to the main view.
                activity.resetToMainView();
                break;
            }
        }
    }
}
