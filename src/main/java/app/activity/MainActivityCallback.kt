/*
 * Handles the results that MainActivityNew receives from a photo picker, the camera, a settings
 * resolution, the last-location lookup, the app-update check and the location-settings check, all
 * in one class. Each instance is built with a fixed mode, and onActivityResult and onSuccess
 * branch on that mode to decide what type to cast the untyped result to. The branches then drive
 * the activity's shared state (imageName, isManualMode, mediaUri, lastLocation) and views. Picked
 * photos take their location from EXIF data, while camera photos and settings results lead to
 * device location tracking through createLocationRequest followed by registerLocationCallback.
 */
package app.activity

import compat.PermissionHelper
import android.app.Activity
import android.location.Location
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import com.elrotix.gpscameralite.MainActivityNew
import com.elrotix.gpscameralite.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import java.io.IOException
import app.snackbar.SnackbarHelper
import androidx.exifinterface.media.ExifInterface

/**
 * Every log call in this file uses this tag, so its messages appear next to the activity's own.
 */
private const val TAG = "MainActivityNew"

// Shared callback for MainActivityNew; [mode] selects which result or task it handles.
class MainActivityCallback(@JvmField val activity: MainActivityNew, @JvmField val mode: Int) :
    ActivityResultCallback<Any?>,
    OnSuccessListener,
    OnCompleteListener {

    /**
     * The result is cast by mode: 0 expects a nullable Uri, 1 a Boolean and any other mode an
     * ActivityResult. A result of another type makes the cast throw.
     */
    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                val clickedCamPic = result as Uri?
                if (clickedCamPic != null) {
                    Log.w(TAG, "PhotoPicker: uri: $clickedCamPic")
                    // The current time in milliseconds becomes the image name, so a clock value of
                    // 12345 gives "12345".
                    activity.imageName = (System.currentTimeMillis()).toString()
                    // Manual mode stops device location updates and swaps the locate controls for
                    // the manual-location button, because the picked photo's own location is used
                    // instead.
                    activity.isManualMode = true
                    activity.hideMainIcon()
                    activity.removeLocationUpdates()
                    activity.locateButton.setVisibility(View.GONE)
                    activity.locIcon.setVisibility(View.GONE)
                    activity.binding.manualLocBtnTop.setVisibility(View.VISIBLE)

                    Log.d(TAG, "Selected image URI: $clickedCamPic")
                    // mediaUri is set and the photo shown before the stream is opened, so the
                    // image appears even if reading the location later fails.
                    activity.mediaUri = clickedCamPic
                    activity.loadPhoto(clickedCamPic)
                    val mediaLocationPermissions: Array<out String?> =
                        activity.mediaLocationPermissions
                    try {
                        // use closes the stream when the block ends, including when EXIF reading
                        // throws.
                        activity.getContentResolver().openInputStream(clickedCamPic).use { inputStream ->
                            if (inputStream != null) {
                                // Without the media-location permissions the EXIF data is not read
                                // in this pass, and the photo stays on screen with no location.
                                if (!MainActivityNew.hasPermissions(
                                        activity,
                                        mediaLocationPermissions
                                    )
                                ) {
                                    // Below API level M nothing is done when the permissions are
                                    // missing.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // When asking is still allowed the permissions are requested
                                        // directly; otherwise a snackbar leads to
                                        // MainClickListener mode 9.
                                        if (PermissionHelper.canRequestMediaLocation(activity)) {
                                            PermissionHelper.requestMediaLocation(
                                                activity,
                                                mediaLocationPermissions
                                            )
                                        } else {
                                            val snack = SnackbarHelper.make(
                                                activity.findViewById<View>(R.id.coor),
                                                "Allow Access media permission"
                                            )
                                            snack.setAction(
                                                "Open Settings",
                                                MainClickListener(activity, 9)
                                            )
                                            snack.show()
                                        }
                                    }
                                } else {
                                    val exifLocationReader = ExifInterface(inputStream)
                                    // getLatLong returns null when the photo has no usable GPS
                                    // tags; otherwise index 0 is the latitude and index 1 the
                                    // longitude.
                                    val latLngArr = exifLocationReader.getLatLong()
                                    if (latLngArr == null) {
                                        activity.showNotification("Location data not available in this photo,\nYou can Add Location Manually ")
                                        activity.addressText.setVisibility(View.GONE)
                                        activity.latLngText.setVisibility(View.GONE)
                                        activity.mapImage.setVisibility(View.GONE)
                                        // The !! throws if the layout has no map_all view.
                                        activity.binding.rootView.findViewById<View>(R.id.map_all)!!.setVisibility(View.GONE)
                                    } else {
                                        val picLat = latLngArr[0]
                                        val picLon = latLngArr[1]

                                        Log.d(TAG, "Latitude pic: $picLat")
                                        Log.d(TAG, "Longitude pic: $picLon")
                                        activity.binding.rootView.findViewById<View>(R.id.map_all)!!
                                            .setVisibility(View.VISIBLE)
                                        // The map is moved first, then the address text is filled,
                                        // then the map click listeners are bound to the same
                                        // coordinates.
                                        activity.moveMapTo(picLat, picLon, "Location found in photo")
                                        activity.updateAddressAndLatLng(picLat, picLon, true)
                                        activity.setMapClickListeners(picLat, picLon)
                                        Toast.makeText(
                                            activity,
                                            "Location retrieved from the photo and added",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } else {
                                Toast.makeText(
                                    activity,
                                    "Failed to open input stream",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } catch (e: IOException) {
                        // An IOException from opening or reading the stream is only printed; the
                        // view changes already made stay in place.
                        e.printStackTrace()
                    }
                } else {
                    Log.w(TAG, "PhotoPicker: no photo selected: ")
                }
            }
            1 -> {
                // The Boolean is true when the camera saved the picture.
                val saved = result as Boolean
                if (saved) {
                    Log.w(TAG, "onActivityResult: ACTIVITY_CAMERA_CLICK_REQ_CODE")
                    activity.imageName = (System.currentTimeMillis()).toString()
                    // Camera photos use the device location, so the locate controls are shown and
                    // the manual-location button is hidden, the reverse of mode 0.
                    activity.isManualMode = false
                    activity.hideMainIcon()
                    activity.locateButton.setVisibility(View.VISIBLE)
                    activity.locIcon.setVisibility(View.VISIBLE)
                    activity.binding.manualLocBtnTop.setVisibility(View.GONE)
                    // cameraUri must be set before the camera launch; if it is null, only a
                    // log line is written.
                    if (activity.cameraUri != null) {
                        Log.w(TAG, "onActivityResult: clickedCamPicUri ${activity.cameraUri}")
                        activity.loadPhoto(activity.cameraUri)
                        // A stored lastLocation is reused at once; otherwise tracking is started
                        // so that a location arrives later.
                        if (activity.lastLocation != null) {
                            activity.binding.rootView.findViewById<View?>(R.id.map_all)!!
                                .setVisibility(View.VISIBLE)
                            activity.updateAddressAndLatLng(
                                activity.lastLocation.latitude,
                                activity.lastLocation.longitude,
                                true
                            )
                        } else {
                            activity.startLocationTracking()
                        }
                    } else {
                        Log.w(TAG, "onActivityResult: uri null")
                    }
                } else {
                    Toast.makeText(activity, "Photo capture canceled", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Every mode other than 0 and 1 lands here.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    Log.w(TAG, "onActivityResult: OK")
                    // The location request is created before the callback is registered, the same
                    // order used in onSuccess and onComplete.
                    activity.createLocationRequest()
                    activity.registerLocationCallback()
                } else {
                    Toast.makeText(
                        activity,
                        "Without GPS, some features will not work",
                        Toast.LENGTH_LONG
                    ).show()
                    // On any result code other than RESULT_OK the user gets a long toast and a
                    // snackbar whose action is MainClickListener mode 11.
                    val snack = SnackbarHelper.make(
                        activity.findViewById<View>(R.id.coor),
                        "Allow GPS access permission"
                    )
                    snack.setAction(
                        "Ok",
                        MainClickListener(activity, 11)
                    )
                    snack.show()
                }
            }
        }
    }

    /**
     * Mode 3 expects a nullable Location; any other mode expects an AppUpdateInfo, and a value of
     * another type makes the cast throw.
     */
    override fun onSuccess(o: Any?) {
        when (mode) {
            3 -> {
                val result = o as Location?
                if (result != null) {
                    Log.w(TAG, "getLastLocation: loc found")
                    // The location is stored before anything else, so a later camera result in
                    // mode 1 can reuse it without starting tracking.
                    activity.lastLocation = result
                    Log.w(TAG, "getLastLocation: fired")
                    activity.updateAddressAndLatLng(result.latitude, result.longitude, true)
                    Toast.makeText(activity, "Location updated ", Toast.LENGTH_SHORT).show()
                    activity.createLocationRequest()
                    activity.registerLocationCallback()
                    activity.moveMapTo(result.latitude, result.longitude, "Current location")
                    activity.setMapClickListeners(result.latitude, result.longitude)
                    // The map snapshot is taken after the map has been moved to the new position.
                    activity.takeMapSnapshot()
                    activity.resetToMainView()
                    Toast.makeText(activity, "Map photo updated", Toast.LENGTH_SHORT).show()
                } else {
                    Log.w(TAG, "getLastLocation: loc not found")
                    // With no last known location, the location settings are checked instead of
                    // updating the views.
                    activity.checkLocationSettings()
                }
            }
            else -> {
                val info = o as AppUpdateInfo
                // The snackbar shows only when info.updateAvailability is 2 and the update intent for
                // AppUpdateOptions(0, false) is not null.
                if (info.updateAvailability == 2) {
                    if (info.updateIntent(AppUpdateOptions(0, false)) != null) {
                        // The snackbar is shown even when the launcher is null or the flow was
                        // already launched.
                        activity.showUpdateSnackbar("New update available!")
                        val options = AppUpdateOptions(0, false)
                        // If updateFlowLauncher is null, only the snackbar appears and no update
                        // flow starts.
                        val launcher = activity.updateFlowLauncher
                        // Start the update flow only once per update info
                        if (launcher != null && info.updateIntent(options) != null && !info.updateFlowLaunched) {
                            // updateFlowLaunched is set before launch, so a repeated callback for the same info
                            // skips the launch.
                            info.updateFlowLaunched = true
                            val intentSender = info.updateIntent(options).intentSender
                            launcher.launch(IntentSenderRequest.Builder(intentSender).build())
                        }
                    }
                }
            }
        }
    }

    /**
     * task.result throws ApiException when the settings check failed; only that exception type is
     * caught here.
     */
    override fun onComplete(task: Task) {
        try {
            // Only a normal return from task.result leads to the location setup; the value itself is
            // not used.
            val response = task.result as LocationSettingsResponse
            Log.w(TAG, "satisfied")
            activity.createLocationRequest()
            activity.registerLocationCallback()
        } catch (ex: ApiException) {
            // Only status code 6 leads to a resolution; an ApiException with any other code is
            // dropped with no log or message.
            if (ex.status.statusCode == 6) {
                try {
                    Log.w(TAG, "dialog: fired ")
                    // If ex is not a ResolvableApiException, the cast fails and nothing is launched.
                    val pendingIntent = (ex as ResolvableApiException).status.resolution
                    val intentSender = pendingIntent.intentSender
                    val request = IntentSenderRequest.Builder(intentSender).build()
                    // The resolution's intent sender is launched through locationSettingsLauncher.
                    activity.locationSettingsLauncher.launch(request)
                } catch (sendEx: ClassCastException) {
                    // do nothing
                }
            }
        }
    }
}
