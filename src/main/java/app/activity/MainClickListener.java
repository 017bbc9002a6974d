/*
 * Dispatches the activity's button clicks by the integer action fixed at construction. Each case
 * either calls into MainActivityNew or opens a system screen. Actions 0, 8 and 9 open this app's
 * system details page. Other actions gate the camera and sharing on runtime permissions, build the
 * info bottom sheet, restart location tracking, toggle the photo layout, pick media and refresh
 * from the marker. The info sheet's switches and text fields all write through one shared
 * preference editor. Any action without its own case asks the update service to complete an
 * update.
 */
package app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.PickVisualMediaRequest;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.elrotix.gpscameralite.MainActivityNew;
import com.elrotix.gpscameralite.R;

import compat.PermissionHelper;
import contract.ImageMediaType;
import install.UpdateException;
import playcore.PlayCoreUtil;
import provider.ServiceConnector;
import sheet.SheetCallback;
import sheet.SheetDialog;
import tasks.TaskSource;
import tasks.TaskResults;
import update.AppUpdater;
import update.UpdateRunnable;
import update.AppUpdateContext;

/**
 * MainClickListener
 * <p>
 * Handles the short click actions of MainActivityNew, selected by {@code action}:
 * app settings, camera, sharing, the info bottom sheet, location refresh,
 * photo layout toggle, media picking and completing an app update.
 */
public final class MainClickListener implements View.OnClickListener {

    /**
     * Chosen by the caller when the listener is attached; a value with no case falls through to
     * the update-completion branch.
     */
    public final int action;
    public final MainActivityNew activity;

    public MainClickListener(MainActivityNew activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every case ends in break, so exactly one action runs per click.
        switch (action) {

            case 0: {
                Intent intent = new Intent();
                // Opens the system details page for the package named in the URI, where
                // permissions denied earlier can be granted. FLAG_ACTIVITY_NEW_TASK starts it in
                // its own task.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            }

            case 1: {
                // With all camera permissions granted, the camera opens at once. Otherwise a
                // request is made and the toast still appears, because the request result arrives
                // later through the activity.
                if (MainActivityNew.hasPermissions(activity, activity.cameraPermissions)) {
                    activity.launchCamera();
                } else {
                    // Runtime permissions exist from API 23 (M); below that they are granted at
                    // install time, so only the toast is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionHelper.requestPermissions(activity,
                                activity.cameraPermissions);
                    }
                    Toast.makeText(activity, "Provide Camera permission",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 2: {
                // Storage permission is checked only on API 23 to 28. From API 29 (Q), sharing
                // goes ahead without it, and below API 23 it was granted at install time.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!MainActivityNew.hasPermissions(activity,
                            activity.storagePermissions)) {
                        PermissionHelper.requestPermissionsCompat(activity,
                                activity.storagePermissions);
                        // Leaves without sharing; the user has to tap again after granting.
                        break;
                    }
                }
                activity.shareImage();
                break;
            }

            case 3: {
                TypedValue value = new TypedValue();
                // Uses the activity theme's bottomSheetDialogTheme when the attribute resolves,
                // and otherwise falls back to the library's light bottom sheet style.
                int themeId = activity.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, value, true)
                        ? value.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
                SheetDialog dialog = new SheetDialog(activity, themeId);
                dialog.cancelable = true;
                dialog.canceledOnTouchOutside = true;
                dialog.callback = new SheetCallback(dialog);
                // The feature must be requested before setContentView or the window rejects it.
                dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Reads enableEdgeToEdge from the dialog's own themed context, defaulting to false
                // when the attribute is absent. The TypedArray is recycled right after, so it must
                // not be read later.
                TypedArray edgeToEdge = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
                dialog.edgeToEdge = edgeToEdge.getBoolean(0, false);
                edgeToEdge.recycle();
                // The findViewById calls below work only once this layout is set. A view missing
                // from the layout comes back null, which is why every view is null-checked.
                dialog.setContentView(R.layout.bottom_sheet);

                SwitchMaterial firstSwitch = dialog.findViewById(R.id.switch1);
                SwitchMaterial secondSwitch = dialog.findViewById(R.id.switch2);
                SwitchMaterial addressSwitch = dialog.findViewById(R.id.switchAdd);
                SwitchMaterial latLngSwitch = dialog.findViewById(R.id.switchLatLng);
                SwitchMaterial brandSwitch = dialog.findViewById(R.id.switchbrand);
                SwitchMaterial byNameSwitch = dialog.findViewById(R.id.switchBy);
                TextView nameEdit = dialog.findViewById(R.id.edit_name);
                TextView deviceEdit = dialog.findViewById(R.id.edit_dvc_name);

                // a preference value of "NA" means the item is switched off
                if (firstSwitch != null) {
                    firstSwitch.setChecked(!activity.datePreference.equals("NA"));
                }
                if (secondSwitch != null) {
                    secondSwitch.setChecked(!activity.timePreference.equals("NA"));
                }
                if (addressSwitch != null) {
                    addressSwitch.setChecked(!activity.addPreference.equals("NA"));
                }
                if (latLngSwitch != null) {
                    latLngSwitch.setChecked(!activity.latPreference.equals("NA"));
                }
                if (brandSwitch != null) {
                    brandSwitch.setChecked(!activity.brandPreference.equals("NA"));
                }
                if (byNameSwitch != null) {
                    byNameSwitch.setChecked(!activity.shotByPreference.equals("NA"));
                }

                // Reloads the name from preferences instead of trusting the field, and writes it
                // back into byPreference. With no saved value, the field shows "NA".
                String byName = activity.byPreference = activity.preferences.getString("byPref", "NA");
                if (nameEdit != null) {
                    nameEdit.setText(byName);
                }
                // Without a saved model, the field is prefilled with Build.MODEL. That value is
                // not saved until the user edits it.
                if (activity.modelPreference.equals("NA")) {
                    if (deviceEdit != null) {
                        deviceEdit.setText(Build.MODEL);
                    }
                } else if (deviceEdit != null) {
                    deviceEdit.setText(activity.modelPreference);
                }

                // This one editor instance is handed to all six toggle listeners and both text
                // watchers.
                SharedPreferences.Editor editor = activity.preferences.edit();
                if (firstSwitch != null) {
                    // The first argument follows the order in which the switches were looked up: 0
                    // is switch1 and 5 is switchBy.
                    firstSwitch.setOnClickListener(new PrefToggleListener(0, activity, editor));
                }
                if (secondSwitch != null) {
                    secondSwitch.setOnClickListener(new PrefToggleListener(1, activity, editor));
                }
                if (addressSwitch != null) {
                    addressSwitch.setOnClickListener(new PrefToggleListener(2, activity, editor));
                }
                if (latLngSwitch != null) {
                    latLngSwitch.setOnClickListener(new PrefToggleListener(3, activity, editor));
                }
                if (brandSwitch != null) {
                    brandSwitch.setOnClickListener(new PrefToggleListener(4, activity, editor));
                }
                if (byNameSwitch != null) {
                    byNameSwitch.setOnClickListener(new PrefToggleListener(5, activity, editor));
                }
                if (nameEdit != null) {
                    // Watchers are attached only after the fields are filled, so the setText calls
                    // above trigger no save or overlay update. Mode 0 is the name field and mode 1
                    // the device field.
                    nameEdit.addTextChangedListener(new InfoTextWatcher(activity, editor, 0));
                }
                if (deviceEdit != null) {
                    deviceEdit.addTextChangedListener(new InfoTextWatcher(activity, editor, 1));
                }
                // Each click builds a fresh dialog with fresh listeners.
                dialog.show();
                break;
            }

            case 4: {
                // Resets the fix count, so LocationUpdateCallback stops updates again after three
                // fresh results.
                activity.locationUpdateCount = 0;
                activity.startLocationTracking();
                break;
            }

            case 5: {
                activity.showLocationState(0.0, 0.0, true);
                break;
            }

            case 6: {
                Toast.makeText(activity, "Coming soon !", Toast.LENGTH_SHORT).show();
                break;
            }

            case 7: {
                // toggles the photo views between full height and wrap content
                activity.binding.fullImage.bringToFront();
                // MATCH_PARENT is -1, so show is true whenever drawView is not already full
                // height. For example, WRAP_CONTENT (-2) becomes MATCH_PARENT, and MATCH_PARENT
                // flips back to WRAP_CONTENT. photoImage follows drawView's state, not its own.
                boolean show = activity.drawView.getLayoutParams().height != -1;
                ViewGroup.LayoutParams params = activity.drawView.getLayoutParams();
                ViewGroup.LayoutParams params2 = activity.photoImage.getLayoutParams();
                params.height = show ? ViewGroup.LayoutParams.MATCH_PARENT
                        : ViewGroup.LayoutParams.WRAP_CONTENT;
                params2.height = show ? ViewGroup.LayoutParams.MATCH_PARENT
                        : ViewGroup.LayoutParams.WRAP_CONTENT;

                // Setting the params again requests a new layout; changing the returned object
                // alone would not.
                activity.drawView.setLayoutParams(params);
                activity.photoImage.setLayoutParams(params2);
                break;
            }

            case 8: {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            }

            case 9: {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            }

            case 10: {
                // Stops location updates first, then launches the picker through pickMediaLauncher
                // with the media type from ImageMediaType. The result goes to that launcher's
                // callback.
                activity.removeLocationUpdates();
                ImageMediaType mediaType = ImageMediaType.INSTANCE;
                PickVisualMediaRequest request = new PickVisualMediaRequest();
                request.mediaType = mediaType;
                activity.pickMediaLauncher.launch(request);
                break;
            }

            case 11: {
                activity.checkLocationSettings();
                break;
            }

            case 12: {
                // The snapshot and view reset run before the address lookup, which reads the
                // marker's current position. False is passed here, where LocationUpdateCallback
                // passes true.
                activity.takeMapSnapshot();
                activity.resetToMainView();
                // marker must be non-null here.
                activity.updateAddressAndLatLng(activity.marker.getPosition().latitude,
                        activity.marker.getPosition().longitude, false);
                break;
            }

            default: {
                // completes a downloaded app update
                AppUpdater appUpdater = activity.appUpdateManager;
                // When no update manager is set up, the click does nothing.
                if (appUpdater != null) {
                    String packageName = appUpdater.context.getPackageName();
                    AppUpdateContext service = appUpdater.service;
                    ServiceConnector serviceHost = service.connector;
                    // With no connector the request cannot reach the service. Error -9 is logged
                    // only when PlayCore ERROR logging is enabled, and no runnable is posted.
                    if (serviceHost == null) {
                        Object[] args = {-9};
                        PlayCoreUtil logger = AppUpdateContext.LOGGER;
                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                            Log.e("PlayCore", PlayCoreUtil.format((String) logger.value, "onError(%d)", args));
                        }
                        TaskResults.forException(new UpdateException(-9));
                    } else {
                        Object[] args = {packageName};
                        AppUpdateContext.LOGGER.info("completeUpdate(%s)", args);
                        TaskSource taskSource = new TaskSource();
                        // The inner runnable (mode 1) carries the service, the package name and
                        // the same TaskSource twice. The outer one (mode 2) wraps it and is posted
                        // to the connector's handler.
                        UpdateRunnable updateRunnable = new UpdateRunnable(service, taskSource, taskSource, packageName, 1);
                        serviceHost.getHandler().post(new UpdateRunnable(serviceHost,
                                taskSource,
                                taskSource,
                                updateRunnable, 2));
                    }
                }
            }
        }
    }
}
