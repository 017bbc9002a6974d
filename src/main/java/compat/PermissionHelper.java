package compat;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * PermissionHelper
 * <p>
 * The app's permission requests with its request codes: 1234 location, 4567 storage, 123456
 * reading location from photos, 45678 camera. "Can request" means the system still shows the
 * request dialog (its rationale flag is up); otherwise the callers send the user to settings.
 */
public final class PermissionHelper {

    public static boolean canRequestLocation(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean canRequestStorage(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean canRequestMediaLocation(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_MEDIA_LOCATION);
    }

    public static int locationPermissionState(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Location (1234) or camera (45678), from the permission asked. */
    public static void requestPermissions(Activity activity, String[] permissions) {
        int requestCode = Manifest.permission.CAMERA.equals(permissions[0]) ? 45678 : 1234;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestStorage(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 4567);
    }

    public static void requestPermissionsCompat(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 4567);
    }

    public static void requestMediaLocation(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 123456);
    }
}
