/*
 * Runs a camera screen that overlays a photo with address, coordinates, date, time, device and
 * author texts chosen in the SharedPreferences file "sf", and switches to a map where a position
 * is picked by marker or search. onCreate binds views, reads those preferences, starts location
 * tracking, may check for an app update and requests the map. Later work arrives through
 * launchers, permission results and callback objects built with this activity and a number that
 * selects their action. isMainScreen and isManualMode decide what resetToMainView and
 * onBackPressed show, cameraUri, mediaUri and photoFile track the current image, and
 * backgroundHandler runs LocationTask address lookups off the main thread.
 */
package com.elrotix.gpscameralite;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.WorkSource;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import compat.PermissionHelper;
import compat.TaskCallbacks;

import content.ContextCompatHelper;
import contract.PickVisualMedia;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.bumptech.glide.util.Preconditions;

import app.activity.BackPressResetTask;
import app.activity.LocationTask;
import app.activity.LocationUpdateCallback;
import app.activity.MainActivityCallback;
import app.activity.MainClickListener;
import app.activity.MapClickListener;
import app.activity.MarkerHideTask;
import app.activity.PhotoSaveClickListener;
import app.activity.UpdateResultListener;
import app.activity.UpdateStateListener;

import databinding.ActivityMainBinding;

import ui.BottomSheetBinding;
import ui.UpdateManagerHolder;

import client.ClientCallHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import maps.MapEventListener;
import maps.MapFragmentDelegate;
import maps.MapFragmentHelper;
import app.maps.callback.MapSnapshotCallback;

import update.AppUpdater;
import update.AppUpdateContext;
import update.UpdateRunnable;
import update.UpdateManagerCache;

import api.ApiCallMessage;
import api.ApiManager;
import api.EmptyRunnable;
import api.ListenerHolder;
import api.ListenerKey;
import api.RegisterListenerCall;
import api.RegisterMethod;
import api.RegistrationBuilder;
import api.RegistrationPair;
import api.TaskCallBuilder;

import calls.CallBundle;
import common.Checks;
import location.LocationResultListener;
import fused.CheckSettingsCall;
import fused.FusedLocationClient;
import fused.LocationSettingsClient;
import fused.MainExecutor;
import gms.ClientOptions;
import gms.ClientSettings;
import gms.ServiceApi;
import tasks.MainExecutors;
import tasks.TaskResult;
import tasks.TaskSource;
import app.rpc.RemoteProxy;
import app.maps.MapHandle;
import app.maps.MapMarker;
import app.maps.internal.ParcelHelper;
import app.maps.camera.CameraUpdates;
import app.snackbar.SnackbarHelper;
import app.snackbar.SnackbarLayoutListener;
import playcore.PlayCoreUtil;
import modules.ContextModule;
import provider.ServiceConnector;
import install.UpdateException;
import request.PhotoGlide;
import request.PhotoRequestBuilder;
import request.PhotoRequestManager;
import request.RequestSettings;
import transform.CropTransform;
import transform.FitTransform;
import transform.InsideScaling;
import transform.InsideTransform;
import transform.ScalingStrategy;
import targets.ImageTarget;

/**
 * Implements OnMapReadyCallback so that onCreate can pass this activity to getMapAsync, or queue
 * it until the map fragment has a delegate.
 */
public class MainActivityNew extends AppCompatActivity implements OnMapReadyCallback, MapEventListener {

    public static final int NO_FLAGS = 0;

    /**
     * Permission sets tested with hasPermissions; storagePermissions is also what
     * requestStoragePermission asks for, and saveImage writes nothing until both of its entries
     * are granted.
     */
    public final String[] cameraPermissions;
    public final String[] mediaLocationPermissions;
    public final String[] storagePermissions;
    public ImageView photoImage;
    public TextView addressText, latLngText, dateText, timeText, shotOnText, shotByText,
            notifText, statusText, instructionText;
    public TextView shutterIconText;
    public AppCompatButton locateButton;
    /**
     * Built anew on every startLocationTracking call, which onCreate makes, and read by
     * registerLocationCallback and removeLocationUpdates, which throw a NullPointerException from
     * getClass if it is still null.
     */
    public FusedLocationClient locationClient;
    /**
     * Replaced by each createLocationRequest call and read by checkLocationSettings and
     * registerLocationCallback, so both see the latest interval settings.
     */
    public LocationRequest locationRequest;
    /**
     * Created once in onCreate; registering and removing updates must use this same instance,
     * because removeLocationUpdates rebuilds the listener key from it.
     */
    public LocationUpdateCallback locationListener;
    public Button saveButton;
    /**
     * Bound to backgroundThread's looper; onDestroy sets it to null, and after that no address
     * lookups are posted.
     */
    public Handler backgroundHandler;
    /**
     * Written by saveImage; shareImage checks it before mediaUri, so when both are set the file is
     * the one shared.
     */
    public File photoFile;
    public Uri mediaUri;

    /**
     * Each holds a preference value from "sf"; "NA" marks a field as off, while
     * updateDateVisibility and updateTimeVisibility compare addPreference, latPreference and
     * datePreference with "on".
     */
    public String timePreference, datePreference, addPreference, latPreference, byPreference, brandPreference, shotByPreference, modelPreference;
    public SharedPreferences preferences;
    public int locationUpdateCount;
    /**
     * showLocationState clears isMainScreen and resetToMainView sets it; onBackPressed uses it to
     * choose between leaving the map view and the exit prompt.
     */
    public boolean isManualMode, isMainScreen;
    /**
     * Spins locIcon while a location fix is awaited: createLocationRequest starts it, and
     * removeLocationUpdates and showLocationState cancel it.
     */
    public ObjectAnimator rotateAnimator;
    public HandlerThread backgroundThread;
    /**
     * Base name of the JPEG that saveImage writes; reusing a name overwrites the earlier file in
     * the same folder.
     */
    public String imageName;
    public RelativeLayout bottomParent, mainContainer;
    public Location lastLocation;
    public FrameLayout drawView;
    public ImageView locIcon, mapImage;
    public ActivityMainBinding binding;
    /**
     * The single marker shown on the map; moveMapTo removes it before adding the next one, and
     * showLocationState and showMarkerLatLng read its position, title and snippet.
     */
    public MapMarker marker;
    public ImageButton mapButton, cameraButton;
    public MapHandle googleMap;
    public SearchView searchView;

    /**
     * Set only when the update check in onCreate runs, so onDestroy tests it for null before
     * unregistering updateStateListener.
     */
    public AppUpdater appUpdateManager;
    public UpdateStateListener updateStateListener;

    /**
     * All four launchers are final and registered in the constructor, because an activity result
     * launcher has to be registered before the activity reaches the started state.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public final ActivityResultLauncher<Uri> cameraLauncher;
    public final ActivityResultLauncher<IntentSenderRequest> locationSettingsLauncher;
    /**
     * Target URI of the last camera capture. The TakePicture contract reports only success or
     * failure, so the image's location is kept here, and outside manual mode resetToMainView shows
     * the save button only when it is set.
     */
    public Uri cameraUri;
    public final ActivityResultLauncher<IntentSenderRequest> updateFlowLauncher;

    /**
     * Fills the permission arrays, start flags and launchers at construction; exitRequested starts
     * false, so the first back press on the main screen only warns.
     */
    public MainActivityNew() {
        cameraPermissions = new String[]{Manifest.permission.CAMERA};
        mediaLocationPermissions = new String[]{Manifest.permission.ACCESS_MEDIA_LOCATION};
        storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        locationUpdateCount = 0;
        isManualMode = false;
        isMainScreen = true;
        // The number handed to MainActivityCallback separates the results: 0 for picked media, 1
        // for the camera and 2 for the location-settings dialog.
        pickMediaLauncher = registerForActivityResult(new PickVisualMedia(),
                (ActivityResultCallback) new MainActivityCallback(this, 0));
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(),
                (ActivityResultCallback) new MainActivityCallback(this, 1));
        locationSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                (ActivityResultCallback) new MainActivityCallback(this, 2));
        updateFlowLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new UpdateResultListener(this));
        exitRequested = false;
    }

    /**
     * Returns false at the first permission that is not granted and true otherwise, so a null or
     * empty array counts as granted. For storagePermissions with read granted and write denied,
     * the loop returns false on the second entry.
     */
    public static boolean hasPermissions(MainActivityNew context, String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompatHelper.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Picks what to share: the file from saveImage through FileProvider, else mediaUri, else a
     * toast and no intent at all.
     */
    public final void shareImage() {
        Uri uri;

        if (photoFile != null) {
            // Old versions of Android
            Log.w("MainActivityNew", "shareImage: pre 11");

            // A FileProvider content URI is used because other apps cannot open a plain file URI
            // on newer Android; the authority must equal the provider authority the app declares,
            // the package name plus ".provider".
            uri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".provider",
                    photoFile);

        } else if (mediaUri != null) {
            // Android 11+
            Log.w("MainActivityNew", "shareImage: 11+");
            uri = mediaUri;

        } else {
            Toast.makeText(this, "Save photo first", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // Without this grant the receiving app could not read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // createChooser shows an app picker on every share instead of reusing a saved default.
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Shows the marker's snippet and the coordinates with six decimals; Locale.US keeps a dot as
     * the decimal separator, so 12.9716, 77.5946 becomes "Latitude: 12.971600, Longitude:
     * 77.594600" in any device language.
     */
    public final void showMarkerLatLng(LatLng latLng) {
        binding.addressManualLoc.setVisibility(View.VISIBLE);
        binding.addressManualLoc.setText(marker.getSnippet());

        String latLngText = String.format(Locale.US, "Latitude: %.6f, Longitude: %.6f", latLng.latitude, latLng.longitude);
        binding.latLngManualLoc.setVisibility(View.VISIBLE);
        binding.latLngManualLoc.setText(latLngText);
    }

    /**
     * Switches from the photo view to map mode and clears isMainScreen, so back returns through
     * resetToMainView. With isSearch the search box appears and the coordinates come from the
     * marker, not from the arguments; otherwise the marker's title labels the toolbar and the add
     * button gets a MapClickListener holding latitude and longitude.
     */
    public final void showLocationState(double latitude, double longitude, boolean isSearch) {
        isMainScreen = false;
        mapImage.setVisibility(View.GONE);

        binding.rootView.findViewById(R.id.map_all).setVisibility(View.VISIBLE);

        rotateAnimator.cancel();
        hideMainIcon();
        binding.manualLocBtnTop.setVisibility(View.GONE);
        binding.save.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.toolbar.bringToFront();
        binding.btmManualLocParent.setVisibility(View.VISIBLE);
        instructionText.setVisibility(View.VISIBLE);
        binding.addressManualLoc.setVisibility(View.GONE);
        binding.latLngManualLoc.setVisibility(View.GONE);
        binding.btnAddManual.setVisibility(View.VISIBLE);

        if (isSearch) {
            searchView.setVisibility(View.VISIBLE);
            searchView.setQueryHint("Type city name");

            binding.toolbar.setTitle("Search");

            instructionText.setText("Move the pointer to your desired position");

            LatLng latLng = marker.getPosition();
            showMarkerLatLng(latLng);

            binding.btnAddManual.setText("Add map photo & location");
            // The add button's listener is replaced on every entry, so only the current mode's
            // action stays attached.
            binding.btnAddManual.setOnClickListener(new MainClickListener(this, 12));
        } else {
            binding.btnAddManual.setText("Add map photo");
            searchView.setVisibility(View.GONE);

            binding.toolbar.setTitle(marker.getTitle());

            instructionText.setText(marker.getTitle() + " : " + marker.getSnippet());

            binding.btnAddManual.setOnClickListener(new MapClickListener(this, latitude, longitude, 0));
        }

        // The bottom sheet, fab and map button hide while the camera button shows, the reverse of
        // what resetToMainView restores.
        binding.customBtmSheet.rootView.setVisibility(View.GONE);
        binding.fab.setAnimation(null);
        binding.fab.setVisibility(View.GONE);

        mapButton.setVisibility(View.GONE);
        cameraButton.setVisibility(View.VISIBLE);

        statusText.setVisibility(View.VISIBLE);

        // The map container fills the screen here; resetToMainView shrinks it back to a 60 dp
        // square.
        int width = RelativeLayout.LayoutParams.MATCH_PARENT;
        int height = RelativeLayout.LayoutParams.MATCH_PARENT;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        mainContainer.setLayoutParams(layoutParams);

        // Without fine or coarse location the method stops before setMyLocationEnabled, which
        // throws a SecurityException without one of them; by then the rest of the map-mode layout
        // is already in place.
        if (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompatHelper.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        googleMap.setMyLocationEnabled(true);
        locateButton.setVisibility(View.GONE);
        locIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the message above other views, then posts MarkerHideTask variant 0 after seven
     * seconds. new Handler() binds to the calling thread's looper, so this must run on a thread
     * that has one, such as the main thread.
     */
    public final void showNotification(String error) {
        notifText.bringToFront();
        notifText.setText(error);
        notifText.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new MarkerHideTask(this, 0), 7000);
    }

    /**
     * Registers locationListener for locationRequest updates delivered on the main looper.
     * createLocationRequest and onCreate must already have set the request and the listener;
     * Checks throws on a null listener or key before anything is sent.
     */
    public final void registerLocationCallback() {
        FusedLocationClient client = this.locationClient;
        LocationRequest request = this.locationRequest;
        LocationUpdateCallback listener = this.locationListener;
        Looper mainLooper = Looper.getMainLooper();
        client.getClass();
        if (mainLooper == null) {
            mainLooper = Looper.myLooper();
            Checks.checkNotNull(mainLooper, "invalid null looper");
        }
        String simpleName = LocationResultListener.class.getSimpleName();
        Checks.checkNotNull(listener, "Listener must not be null");
        // The holder pairs the listener with the main looper and a key made from its type name;
        // removeLocationUpdates builds an equal key from the same listener and name to undo this.
        ListenerHolder holder = new ListenerHolder(mainLooper, listener, simpleName);
        ClientCallHelper registerCall = new ClientCallHelper(client, holder);
        CallBundle registerBundle = new CallBundle(registerCall, request, 8);
        RegistrationBuilder builder = new RegistrationBuilder();
        EmptyRunnable noOp = EmptyRunnable.INSTANCE;
        builder.registerCall = registerBundle;
        // The same ClientCallHelper is the unregister call and, inside registerBundle, the
        // register call, so both act on one holder.
        builder.unregisterCall = registerCall;
        builder.holder = holder;
        builder.methodKey = 2436;
        ListenerKey key = holder.key;
        Checks.checkNotNull(key, "Key must not be null");
        ListenerHolder builtHolder;
        int methodKey;
        RegisterMethod registerMethod = new RegisterMethod(builder, builtHolder = builder.holder, methodKey = builder.methodKey);
        // The unregister side carries the holder's key, which is checked twice below; both checks
        // throw the released-listener message when the key is null.
        CallBundle unregisterMethod = new CallBundle(builder, key);
        Checks.checkNotNull(builtHolder.key, "Listener has already been released.");
        Checks.checkNotNull(unregisterMethod.second, "Listener has already been released.");
        ApiManager manager = client.apiManager;
        manager.getClass();
        TaskSource source = new TaskSource();
        manager.prepareCall(source, methodKey, client);
        RegisterListenerCall call = new RegisterListenerCall(new RegistrationPair(registerMethod, unregisterMethod, noOp), source);
        AtomicInteger signInCount = manager.signInCount;
        ApiCallMessage message = new ApiCallMessage(call, signInCount.get(), client);
        Handler managerHandler = manager.handler;
        // The registration is handed to the API manager's handler as message 8
        managerHandler.sendMessage(managerHandler.obtainMessage(8, message));
    }

    /**
     * Stops updates for the same listener that registerLocationCallback used, then resets the
     * locate button text and the spinner. It throws a NullPointerException when locationListener
     * is null, and onDestroy calls it, so onCreate must have set the listener.
     */
    public final void removeLocationUpdates() {
        ServiceApi client = this.locationClient;
        LocationUpdateCallback listener = this.locationListener;
        client.getClass();
        String simpleName = LocationResultListener.class.getSimpleName();
        if (listener == null) {
            throw new NullPointerException("Listener must not be null");
        }
        if (TextUtils.isEmpty(simpleName)) {
            throw new IllegalArgumentException("Listener type must not be empty");
        }
        // The removal runs as a task whose continuation runs on the main executor; this method
        // returns without waiting for it.
        client.unregisterListener(new ListenerKey(listener, simpleName), 2418).continueWith(MainExecutor.INSTANCE, TaskCallbacks.VOID_CONTINUATION);

        locateButton.setText("Update Location");
        rotateAnimator.cancel();
    }

    /**
     * Asks the map for a snapshot; the image comes back later through MainActivityCallback variant
     * 6, not as a return value.
     */
    public final void takeMapSnapshot() {
        MapHandle map = googleMap;
        MainActivityCallback callback = new MainActivityCallback(this, 6);
        map.getClass();
        try {
            RemoteProxy mapProxy = map.delegate;
            MapSnapshotCallback callbackBinder = new MapSnapshotCallback(callback);
            // Passes the callback to the map delegate over its binder
            Parcel parcel = mapProxy.obtainRequest();
            ParcelHelper.writeStrongInterface(parcel, callbackBinder);
            ParcelHelper.writeStrongInterface(parcel, null);
            mapProxy.transact(parcel, 38);
        } catch (RemoteException e) {
            // A RemoteException from the map's binder is rethrown unchecked, so callers need no
            // try block, but a dead map process still ends in an exception.
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Moves the single marker and the camera. With no map it only toasts; otherwise the old marker
     * is removed, a new one titled name is placed, the camera zooms to level 15 on it, and an
     * address lookup for the point is posted. For 0, 0 the marker still moves, but
     * setAddressOnMarker toasts and posts nothing.
     */
    public final void moveMapTo(double latitude, double longitude, String name) {
        if (googleMap == null) {
            Toast.makeText(this, "Map not found", Toast.LENGTH_SHORT).show();
            return;
        }

        MapMarker currentMarker = marker;
        if (currentMarker != null) {
            try {
                // Removes the previous marker through its delegate
                RemoteProxy markerProxy = currentMarker.delegate;
                markerProxy.transact(markerProxy.obtainRequest(), 1);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        LatLng latLng = new LatLng(latitude, longitude);

        MapHandle map = googleMap;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position = new LatLng(latitude, longitude);
        markerOptions.title = name;

        marker = map.addMarker(markerOptions);

        googleMap.updateCamera(CameraUpdates.newLatLngZoom(latLng, 15.0f));

        setAddressOnMarker(latitude, longitude);
    }

    public final void requestStoragePermission() {
        // Below API 23 permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        // When PermissionHelper allows a request, the system dialog is shown; otherwise a snackbar
        // on the coordinator view offers an Open Settings action through MainClickListener variant
        // 8.
        if (PermissionHelper.canRequestStorage(this)) {
            PermissionHelper.requestStorage(MainActivityNew.this, storagePermissions);
        } else {
            SnackbarHelper snackbar = SnackbarHelper.make(findViewById(R.id.coor), "Allow storage permission");
            snackbar.setAction("Open Settings", new MainClickListener(this, 8));
            snackbar.show();
        }
    }

    /**
     * The save up to API 28: without storage permission it only asks for it. Otherwise drawView is
     * written as a JPEG named by imageName into Pictures/GPS Camera Pro, and photoFile is set so
     * shareImage can send it.
     */
    public final void saveImage() {
        if (!hasPermissions(this, storagePermissions)) {
            requestStoragePermission();
            return;
        }
        // The bitmap takes drawView's laid-out size; before layout the width or height is zero,
        // and createBitmap throws an IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawView.getWidth(), drawView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Opaque white under the view, as JPEG has no alpha.
        canvas.drawColor(Color.WHITE);
        drawView.draw(canvas);
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GPS Camera Pro");
        // mkdirs returns false when the folder already exists; the result is not checked, and a
        // folder that cannot be made shows up as the IOException below.
        directory.mkdirs();
        photoFile = new File(directory, imageName + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(photoFile)) {
            // Quality 100 is the least lossy JPEG setting; try-with-resources closes the stream
            // even when writing fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            Toast.makeText(this, "Photo saved successfully ", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new location client, then either asks for fine location and stops, or fetches the
     * last known location. A grant reported under request code 1234 in onRequestPermissionsResult
     * calls this method again, and that call reaches the fetch; the fix goes to
     * MainActivityCallback variant 3 on the main executor.
     */
    public final void startLocationTracking() {
        this.locationClient = new FusedLocationClient(this, this, FusedLocationClient.API, ClientOptions.NONE, ClientSettings.DEFAULT);

        if (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompatHelper.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Runtime permission requests exist only from API 23, so on older versions the method
            // just returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionHelper.locationPermissionState(this) != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                }
            }
            return;
        }

        ServiceApi client = locationClient;
        client.getClass();
        TaskCallBuilder builder = new TaskCallBuilder();
        builder.remoteCall = TaskCallbacks.LAST_LOCATION_CALL;
        builder.methodKey = 2414;
        TaskResult lastLocationTask = client.execute(0, builder.build());
        MainActivityCallback callback = new MainActivityCallback(this, 3);
        lastLocationTask.getClass();
        lastLocationTask.addOnSuccess(MainExecutors.MAIN, callback);
    }

    /**
     * Checks whether the device settings meet the current request. createLocationRequest runs
     * first, so the list always holds one request and the spinner starts; success or failure goes
     * to MainActivityCallback variant 5.
     */
    public final void checkLocationSettings() {
        Log.w("MainActivityNew", "checkSettings: fired");
        createLocationRequest();

        ArrayList<LocationRequest> locationRequestList = new ArrayList<>();

        LocationRequest locationRequest = this.locationRequest;

        if (locationRequest != null) locationRequestList.add(locationRequest);

        ServiceApi settingsClient = new LocationSettingsClient(this, this, FusedLocationClient.API, ClientOptions.NONE, ClientSettings.DEFAULT);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest(locationRequestList, false, false);

        TaskCallBuilder builder = new TaskCallBuilder();
        builder.remoteCall = new CheckSettingsCall(settingsRequest, 0);
        builder.methodKey = 2426;
        settingsClient.execute(0, builder.build()).addOnComplete(new MainActivityCallback(this, 5));
    }

    /**
     * Starts the locate spinner and sets the button text, then stores a fresh request;
     * removeLocationUpdates undoes the spinner and the text. The argument checks test constants,
     * so they pass on every call.
     */
    public final void createLocationRequest() {
        rotateAnimator.start();
        locateButton.setText("Updating location...");
        Checks.checkArgument("intervalMillis must be greater than or equal to 0", 10000L >= 0L);
        Checks.checkPriority(100);
        Checks.checkArgument("minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL",
                5000L == -1L || 5000L >= 0L);
        // High accuracy, 10 s interval, 5 s fastest interval
        LocationRequest request = new LocationRequest(100, 10000L, 5000L,
                10000L, Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, false,
                10000L, 0, 0, false, new WorkSource(null), null);
        this.locationRequest = request;
    }

    /**
     * Reverse-geocodes one point and returns the first address line. When there is no result or
     * the lookup throws, it returns "Address not found " with its trailing space.
     * Geocoder.getFromLocation blocks and may use the network, so this belongs on a background
     * thread such as backgroundHandler's.
     */
    public final String getAddressFromLocation(double latitude, double longitude) {
        List<Address> addresses = null;

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && addresses.size() > 0) {
                System.out.println(addresses.get(0).getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String addressText = "Address not found ";

        if (addresses == null || addresses.isEmpty()) return addressText;

        Address address = addresses.get(0);

        addressText = address.getAddressLine(0); // Full address

        address.getLocality(); // City
        address.getAdminArea(); // State
        address.getCountryName(); // Country
        address.getPostalCode(); // Pincode

        return addressText;
    }

    public final void hideMainIcon() {
        binding.rootView.findViewById(R.id.main_icon).setVisibility(View.GONE);
    }

    /**
     * Called only when the date is off. INVISIBLE keeps the date's space in the overlay when
     * address or coordinates are on; GONE removes it otherwise. With addPref "on" and latPref
     * "NA", the date stays invisible but still takes space.
     */
    public final void updateDateVisibility() {
        if (addPreference.equals("on") || latPreference.equals("on")) {
            dateText.setVisibility(View.INVISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }
    }

    /**
     * Called only when the time is off. If address or coordinates are on, the time collapses when
     * datePreference is "on" and keeps its space otherwise; with both off it collapses. For
     * addPref "on" and datePref "NA" the result is INVISIBLE. It reads datePreference, so that
     * value must be loaded first, as onCreate does.
     */
    public final void updateTimeVisibility() {
        if (addPreference.equals("on") || latPreference.equals("on")) {
            if (datePreference.equals("on")) {
                timeText.setVisibility(View.GONE);
            } else {
                timeText.setVisibility(View.INVISIBLE);
            }
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    /**
     * Creates an empty JPEG in the app's external files folder and launches the camera to write
     * into it through cameraUri. The local photoFile hides the field, so shareImage's photoFile is
     * not changed here; if the file cannot be created, a toast replaces the launch.
     */
    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File storageDir = getExternalFilesDir(null);
        File photoFile = null;

        try {
            // createTempFile adds a unique number after the timestamp prefix, so two captures in
            // the same second get different names.
            photoFile = File.createTempFile(timeStamp, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();

            Log.w("MainActivityNew", "launchCamera2: excptn " + e.toString());
        }

        if (photoFile != null) {
            // From API 24, a file URI passed to another app throws FileUriExposedException, so a
            // FileProvider content URI is used there; older versions accept the file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".provider",
                        photoFile
                );
            } else {
                cameraUri = Uri.fromFile(photoFile);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            cameraLauncher.launch(cameraUri);
        } else {
            Toast.makeText(this, "Failed to create photo file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates and checks the layout by hand, then wires views, preferences, listeners and
     * animations before starting location tracking and the map. Order matters: views are found
     * after setContentView, locationListener exists before startLocationTracking, and preferences
     * are read before the visibility helpers that test them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root must be a CoordinatorLayout, as the cast below
        // requires.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId;
        // Each required view is looked up in turn, with missingId set first, so the first null
        // jumps out of the block to the exception that names that resource. If R.id.save were
        // absent, the message would name the save view.
        bind:
        {
            missingId = R.id.address_manual_loc;
            TextView addressManualLoc = (TextView) ViewBindings.findChildViewById(view, R.id.address_manual_loc);
            if (addressManualLoc == null) break bind;

            missingId = R.id.btm_manual_loc_parent;
            RelativeLayout btmManualLocParent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btm_manual_loc_parent);
            if (btmManualLocParent == null) break bind;

            missingId = R.id.btn_add_manual;
            AppCompatButton btnAddManual = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_add_manual);
            if (btnAddManual == null) break bind;

            CoordinatorLayout rootLayout = (CoordinatorLayout) view;

            missingId = R.id.custom_btm_sheet;
            View bottomSheetView = ViewBindings.findChildViewById(view, R.id.custom_btm_sheet);
            if (bottomSheetView == null) break bind;

            // Missing children of the bottom sheet are reported with the sheet's resources
            int missingSheetId;
            sheet:
            {
                // The same scheme inside the sheet records ids in missingSheetId and leaves
                // through the sheet label.
                missingSheetId = R.id.fableft;
                ImageButton fabLeft = (ImageButton) ViewBindings.findChildViewById(bottomSheetView, R.id.fableft);
                if (fabLeft == null) break sheet;

                missingSheetId = R.id.fabright;
                ImageButton fabRight = (ImageButton) ViewBindings.findChildViewById(bottomSheetView, R.id.fabright);
                if (fabRight == null) break sheet;

                missingSheetId = R.id.galleryIconBtm;
                ImageButton galleryIconBtm = (ImageButton) ViewBindings.findChildViewById(bottomSheetView, R.id.galleryIconBtm);
                if (galleryIconBtm == null) break sheet;

                missingSheetId = R.id.notif;
                TextView notif = (TextView) ViewBindings.findChildViewById(bottomSheetView, R.id.notif);
                if (notif == null) break sheet;

                missingSheetId = R.id.settings;
                ImageButton settings = (ImageButton) ViewBindings.findChildViewById(bottomSheetView, R.id.settings);
                if (settings == null) break sheet;

                BottomSheetBinding bottomSheet = new BottomSheetBinding((RelativeLayout) bottomSheetView, fabLeft, fabRight,
                        galleryIconBtm, notif, settings);

                missingId = R.id.fab;
                ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab);
                if (fab == null) break bind;

                missingId = R.id.full_image;
                ImageButton fullImage = (ImageButton) ViewBindings.findChildViewById(view, R.id.full_image);
                if (fullImage == null) break bind;

                missingId = R.id.heading_manual_btm;
                TextView headingManualBtm = (TextView) ViewBindings.findChildViewById(view, R.id.heading_manual_btm);
                if (headingManualBtm == null) break bind;

                missingId = R.id.lat_lng_manual_loc;
                TextView latLngManualLoc = (TextView) ViewBindings.findChildViewById(view, R.id.lat_lng_manual_loc);
                if (latLngManualLoc == null) break bind;

                missingId = R.id.loc_icon;
                // loc_icon is only checked here; the reference kept in locIcon comes from
                // findViewById further down.
                if (ViewBindings.findChildViewById(view, R.id.loc_icon) == null) break bind;

                missingId = R.id.locate;
                AppCompatButton locate = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.locate);
                if (locate == null) break bind;

                missingId = R.id.manual_loc_btn_top;
                AppCompatButton manualLocBtnTop = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.manual_loc_btn_top);
                if (manualLocBtnTop == null) break bind;

                missingId = R.id.save;
                AppCompatButton save = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.save);
                if (save == null) break bind;

                missingId = R.id.toolbar;
                Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbarView == null) break bind;

                binding = new ActivityMainBinding(rootLayout, addressManualLoc, btmManualLocParent, btnAddManual,
                        rootLayout, bottomSheet, fab, fullImage, headingManualBtm, latLngManualLoc, locate,
                        manualLocBtnTop, save, toolbarView);
                // setContentView must come before the findViewById calls below, which search the
                // content view.
                setContentView(rootLayout);

                Toolbar toolbar = binding.toolbar;

                // The toolbar serves as the action bar, so onCreateOptionsMenu puts the search
                // item in it, but it stays hidden until showLocationState shows it.
                setSupportActionBar(toolbar);
                toolbar.dismissPopupMenus();
                toolbar.setVisibility(View.GONE);

                photoImage = findViewById(R.id.image);
                addressText = findViewById(R.id.address);
                latLngText = findViewById(R.id.latTxt);
                dateText = findViewById(R.id.dateTxt);
                timeText = findViewById(R.id.timeTxt);

                shotOnText = findViewById(R.id.shoton);
                shotByText = findViewById(R.id.shotby);

                shutterIconText = findViewById(R.id.shuttericon);
                shutterIconText.setVisibility(View.GONE);

                saveButton = findViewById(R.id.save);
                notifText = findViewById(R.id.notif);
                bottomParent = findViewById(R.id.bottom_parent);
                locIcon = findViewById(R.id.loc_icon);
                locateButton = binding.locate;
                instructionText = binding.headingManualBtm;
                drawView = findViewById(R.id.drawView);

                mapImage = binding.rootView.findViewById(R.id.map_img);

                // Start state of the photo view: locate controls visible, the manual button
                // invisible but keeping its space, save hidden until loadPhoto shows it, and the
                // manual bottom panel hidden.
                locateButton.setVisibility(View.VISIBLE);
                locIcon.setVisibility(View.VISIBLE);

                binding.manualLocBtnTop.setVisibility(View.INVISIBLE);

                saveButton.setVisibility(View.GONE);

                findViewById(R.id.btm_manual_loc_parent).setVisibility(View.GONE);

                binding.customBtmSheet.rootView.setVisibility(View.VISIBLE);

                // The thread must be started before getLooper, which returns null for a thread
                // that has not started.
                this.backgroundThread = new HandlerThread("BackgroundThread");
                backgroundThread.start();

                this.backgroundHandler = new Handler(backgroundThread.getLooper());

                // One full turn per second, repeated until cancelled; createLocationRequest starts
                // it.
                rotateAnimator = ObjectAnimator.ofFloat(locIcon, "rotation", 0f, 360f);
                rotateAnimator.setDuration(1000);
                rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);

                // Scales the fab from 110 % to 100 % around its centre and back, once per second,
                // without end.
                Animation zoomAnimation = new ScaleAnimation(
                        1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                );
                zoomAnimation.setDuration(1000);
                zoomAnimation.setRepeatCount(Animation.INFINITE);
                zoomAnimation.setRepeatMode(Animation.REVERSE);

                Animation blinkAnimation = new AlphaAnimation(1.0f, 0.5f);
                blinkAnimation.setDuration(1000);
                blinkAnimation.setRepeatCount(Animation.INFINITE);
                blinkAnimation.setRepeatMode(Animation.REVERSE);

                AnimationSet zoomBlinkAnimation = new AnimationSet(true);
                zoomBlinkAnimation.addAnimation(zoomAnimation);

                binding.fab.startAnimation(zoomBlinkAnimation);

                // MODE_PRIVATE keeps the "sf" file readable only by this app.
                preferences = getSharedPreferences("sf", MODE_PRIVATE);

                // Address and coordinates default to "on"; date, time, brand and author default to
                // "NA", the off value.
                addPreference = preferences.getString("addPref", "on");
                latPreference = preferences.getString("latPref", "on");
                datePreference = preferences.getString("datePref", "NA");

                // An "NA" date leaves the view to updateDateVisibility; any other value shows
                // today's date.
                if (datePreference.equals("NA")) {
                    updateDateVisibility();
                } else {
                    dateText.setVisibility(View.VISIBLE);
                    setCurrentDate();
                }

                timePreference = preferences.getString("timePref", "NA");

                if (timePreference.equals("NA")) {

                    updateTimeVisibility();

                } else {

                    timeText.setVisibility(View.VISIBLE);
                    setCurrentTime();
                }

                // Any brand value other than "NA" shows the "Shot on" line through
                // showDeviceBrand, which also stores the model on first use.
                brandPreference = preferences.getString("braPref", "NA");
                modelPreference = preferences.getString("modelPref", "NA");

                if (brandPreference.equals("NA")) {
                    shotOnText.setVisibility(View.GONE);
                } else {
                    shotOnText.setVisibility(View.VISIBLE);

                    showDeviceBrand();
                }
                shotByPreference = preferences.getString("picPref", "NA");
                byPreference = preferences.getString("byPref", "NA");
                // The author line shows when picPref is not "NA", with its text from byPref and
                // the shutter icon text next to it.
                if (shotByPreference.equals("NA")) {
                    shotByText.setVisibility(View.GONE);

                } else {

                    shotByText.setVisibility(View.VISIBLE);
                    shotByText.setVisibility(View.VISIBLE);
                    shutterIconText.setVisibility(View.VISIBLE);

                    shotByText.setText(byPreference);
                }

                this.locationListener = new LocationUpdateCallback(this);

                binding.fab.setOnClickListener(new MainClickListener(this, 1));

                binding.customBtmSheet.fabRight.setOnClickListener(new MainClickListener(this, 2));

                binding.customBtmSheet.fabLeft.setOnClickListener(new MainClickListener(this, 3));

                // Runs after locationListener exists, so later registration and removal act on one
                // listener.
                startLocationTracking();

                locateButton.bringToFront();
                locIcon.bringToFront();

                locateButton.setOnClickListener(new MainClickListener(this, 4));
                binding.manualLocBtnTop.setOnClickListener(new MainClickListener(this, 5));

                binding.customBtmSheet.galleryIconBtm.setOnClickListener(new MainClickListener(this, 10));
                binding.customBtmSheet.settings.setOnClickListener(new MainClickListener(this, 6));

                saveButton.setOnClickListener(new PhotoSaveClickListener(this, 1));

                // The update check and the delayed MarkerHideTask run only when binding.fab is
                // extended.
                if (binding.fab.isExtended()) {
                    new Handler().postDelayed(new MarkerHideTask(this, 1), 5000);

                    UpdateManagerHolder holder;
                    // Builds the update manager holder once per process under a class lock. The
                    // application context is preferred so that the cached object does not hold
                    // this activity, and the activity is the fallback when it is null.
                    synchronized (UpdateManagerCache.class) {
                        if (UpdateManagerCache.instance == null) {
                            PlayCoreUtil builder = new PlayCoreUtil(null);
                            Context applicationContext = getApplicationContext();
                            builder.value = new ContextModule(applicationContext == null ? this : applicationContext, 9, 0);
                            UpdateManagerCache.instance = builder.build();
                        }
                        holder = UpdateManagerCache.instance;
                    }

                    AppUpdater manager = (AppUpdater) holder.managerProvider.get();
                    appUpdateManager = manager;

                    // Requests the update info, or fails with -9 when the service is not connected
                    String packageName = manager.context.getPackageName();
                    AppUpdateContext updateContext = manager.service;
                    ServiceConnector connector = updateContext.connector;
                    TaskResult updateInfoTask;
                    if (connector == null) {
                        Object[] args = {-9};
                        PlayCoreUtil logger = AppUpdateContext.LOGGER;
                        logger.getClass();
                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                            Log.e("PlayCore", PlayCoreUtil.format((String) logger.value, "onError(%d)", args));
                        }
                        updateInfoTask = tasks.TaskResults.forException(new UpdateException(-9));
                    } else {
                        Object[] args = {packageName};
                        AppUpdateContext.LOGGER.info("requestUpdateInfo(%s)", args);
                        TaskSource source = new TaskSource();
                        UpdateRunnable requestTask = new UpdateRunnable(updateContext, source, source, packageName, 0);
                        UpdateRunnable connectTask = new UpdateRunnable(connector, source, source, requestTask, 2);
                        connector.getHandler().post(connectTask);
                        updateInfoTask = source.task;
                    }

                    // Only success is observed: the result goes to MainActivityCallback variant 4
                    // on the main executor, and a failed task, including the -9 one above,
                    // triggers nothing here.
                    MainActivityCallback updateCallback = new MainActivityCallback(this, 4);
                    updateInfoTask.getClass();
                    updateInfoTask.addOnSuccess(MainExecutors.MAIN, updateCallback);

                    // Listens for the update's install state; onDestroy unregisters it through
                    // appUpdateManager.
                    updateStateListener = new UpdateStateListener(this);
                    appUpdateManager.registerListener(updateStateListener);
                }

                // getMapAsync must run on the main thread; when the fragment has no delegate yet,
                // this activity waits in pendingCallbacks and gets the map once the delegate
                // exists.
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_view_map);
                mapFragment.getClass();
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    throw new IllegalStateException("getMapAsync must be called on the main thread.");
                }
                MapFragmentHelper fragmentHelper = mapFragment.helper;
                MapFragmentDelegate mapDelegate = fragmentHelper.delegate;
                if (mapDelegate != null) {
                    mapDelegate.getMapAsync(this);
                } else {
                    fragmentHelper.pendingCallbacks.add(this);
                }

                binding.fullImage.setOnClickListener(new MainClickListener(this, 7));

                binding.customBtmSheet.settings.setOnClickListener(new PhotoSaveClickListener(this, 2));
                return;
            }
            // Reached only through break sheet, so the name is looked up in the sheet view's
            // resources.
            String sheetResourceName = bottomSheetView.getResources().getResourceName(missingSheetId);
            throw new NullPointerException("Missing required view with ID: ".concat(sheetResourceName));
        }
        // Reached through break bind, with missingId naming the first absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates the menu and keeps its SearchView in searchView, which showLocationState needs;
     * query text goes to an UpdateResultListener.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem searchItem = menu.findItem(R.id.search_bar);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new UpdateResultListener(this));

        Log.w("MainActivityNew", "onMapReady: " + searchView.getQuery().toString());

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each request code is handled on its own: 1234 for location, 4567 for storage, 123456 for
     * reading location from photos and 45678 for the camera. An empty result array counts as
     * cancelled, except under 4567, where it is skipped without a log.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.i("MainActivityNew", "onRequestPermissionResult");

        if (requestCode == 1234) {
            if (grantResults.length == 0) {
                Log.i("MainActivityNew", "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationTracking();
            } else {
                showNotification("Location permission denied, without this app can not function");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionHelper.canRequestLocation(this)) {
                        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                    } else {
                        SnackbarHelper snackbar = SnackbarHelper.make(findViewById(R.id.coor), "Allow location permission to use this app");
                        snackbar.setAction("Open Settings", new MainClickListener(this, 0));
                        snackbar.show();
                    }
                }
            }
        }

        if (requestCode == 4567) {
            if (grantResults.length > 0) {
                // Only the WRITE_EXTERNAL_STORAGE entry is acted on. For permissions [READ, WRITE]
                // with results [granted, denied], the loop reaches index 1, shows the notice and
                // calls requestStoragePermission again; the read result is ignored.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.w("MainActivityNew", "onRequestPermissionsResult: WRITE_EXTERNAL_STORAGE granted");
                            Toast.makeText(this, "Storage permission granted successfully", Toast.LENGTH_SHORT).show();
                        }

                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            showNotification("Storage permission is denied, without this app can not function");

                            Log.w("MainActivityNew", "onRequestPermissionsResult: WRITE_EXTERNAL_STORAGE denied");
                            requestStoragePermission();
                        }
                    }
                }
            }
        }

        // A photo-location grant needs no follow-up; only a denial is reported.
        if (requestCode == 123456) {
            if (grantResults.length == 0) {
                Log.i("MainActivityNew", "User interaction was cancelled.");
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Read location from photo permission denied", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 45678) {
            if (grantResults.length == 0) {
                Log.i("MainActivityNew", "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A camera grant goes straight into launchCamera; a denial only shows a notice.
                launchCamera();
            } else {
                showNotification("Camera permission denied, without this app can not function");
            }
        }
    }

    /**
     * Returns from map mode to the photo view and sets isMainScreen true. The main icon comes back
     * only when no image exists yet, that is when mediaUri and cameraUri are both null.
     */
    public final void resetToMainView() {
        isMainScreen = true;

        if (mediaUri == null && cameraUri == null) {
            binding.rootView.findViewById(R.id.main_icon).setVisibility(View.VISIBLE);
        } else {
            hideMainIcon();
        }

        binding.btmManualLocParent.setVisibility(View.GONE);
        binding.customBtmSheet.rootView.setVisibility(View.VISIBLE);
        binding.fab.setVisibility(View.VISIBLE);

        mapButton.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.GONE);

        binding.toolbar.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        mapButton.setVisibility(View.VISIBLE);

        // The map container shrinks back to a 60 dp square with a 10 dp top margin, scaled by the
        // display density. At density 2.0 that is 120 by 120 pixels with a 20-pixel margin; at
        // 1.5, Math.round gives 90 and 15.
        int width = Math.round(60 * getResources().getDisplayMetrics().density);
        int height = Math.round(60 * getResources().getDisplayMetrics().density);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

        int leftMargin = 0;
        int topMargin = Math.round(10 * getResources().getDisplayMetrics().density);
        int rightMargin = 0;
        int bottomMargin = 0;

        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

        mainContainer.setLayoutParams(layoutParams);

        // In manual mode the locate controls hide while save and the manual button show; otherwise
        // locate shows, and save appears only after a camera capture.
        if (isManualMode) {

            locateButton.setVisibility(View.GONE);
            locIcon.setVisibility(View.GONE);

            saveButton.setVisibility(View.VISIBLE);
            binding.manualLocBtnTop.setVisibility(View.VISIBLE);

        } else {

            locateButton.setVisibility(View.VISIBLE);
            locIcon.setVisibility(View.VISIBLE);

            if (cameraUri != null) {
                saveButton.setVisibility(View.VISIBLE);
            }
        }

        // setMyLocationEnabled needs fine or coarse location, so the my-location layer is switched
        // off only when one of them is granted.
        if (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompatHelper.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(false);
        }
    }

    /**
     * quitSafely still handles messages that are already due, and drops the ones scheduled for
     * later. With backgroundHandler set to null, setAddressText and setAddressOnMarker stop
     * posting new lookups. The location updates and the install-state listener are registered
     * with process-wide services, so they are removed here and keep no destroyed activity alive.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        removeLocationUpdates();
        if (appUpdateManager != null) appUpdateManager.unregisterListener(updateStateListener);

        // Returns when the thread was never created or has already been stopped.
        if (this.backgroundThread == null) return;

        backgroundThread.quitSafely();
        backgroundThread = null;
        backgroundHandler = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Shows the given text in a snackbar with an Install action, MainClickListener variant 13,
     * placed above the bottom sheet.
     */
    public final void showUpdateSnackbar(String updateInFuturePref) {
        SnackbarHelper snackbarHelper = SnackbarHelper.make(binding.coor, updateInFuturePref);

        // Anchors the snackbar above the bottom sheet
        View topSheet = findViewById(R.id.custom_btm_sheet);
        // Any earlier anchor's listeners are detached first, so only one view drives the
        // snackbar's position.
        SnackbarLayoutListener previousAnchor = snackbarHelper.anchorListener;
        if (previousAnchor != null) {
            previousAnchor.detachListeners();
        }
        SnackbarLayoutListener anchor;
        if (topSheet == null) {
            anchor = null;
        } else {
            anchor = new SnackbarLayoutListener(snackbarHelper, topSheet);
            // When the sheet is attached now, layout changes are followed at once; the
            // attach-state listener covers a later attach.
            if (ViewCompat.isAttachedToWindow(topSheet)) {
                topSheet.getViewTreeObserver().addOnGlobalLayoutListener(anchor);
            }
            topSheet.addOnAttachStateChangeListener(anchor);
        }
        snackbarHelper.anchorListener = anchor;
        snackbarHelper.setAction("Install", new MainClickListener(this, 13));

        // The action text colour is set through the first child, which this code expects to be a
        // SnackbarContentLayout; any other view there would fail the cast.
        int neonGreenColor = getResources().getColor(R.color.green_tri);

        ((SnackbarContentLayout) snackbarHelper.view.getChildAt(0)).getActionView().setTextColor(neonGreenColor);

        snackbarHelper.show();
    }

    /**
     * Shows the bottom overlay and fills address and coordinates according to their preferences.
     * With isError false, each field gets a toast and the icons take the
     * light_mode_navigation_bar_color tint; with isError true, the toasts are skipped and the
     * icons take green_icon. For addPref "on" and latPref "NA", the address lookup is posted and
     * the coordinates hide.
     */
    public final void updateAddressAndLatLng(double latitude, double longitude, boolean isError) {
        bottomParent.setVisibility(View.VISIBLE);

        if (addPreference.equals("NA")) {
            addressText.setVisibility(View.GONE);

            if (!isError) {
                Toast.makeText(this, "Address is off, to show click Edit menu", Toast.LENGTH_SHORT).show();
            }
        } else {
            addressText.setVisibility(View.VISIBLE);
            setAddressText(latitude, longitude);

            if (!isError) Toast.makeText(this, "Address set successfully", Toast.LENGTH_SHORT).show();
        }

        if (latPreference.equals("NA")) {
            latLngText.setVisibility(View.GONE);

            if (!isError) {
                Toast.makeText(this, "Add Latitude/longitude is off, to show click Edit menu", Toast.LENGTH_SHORT).show();
            }
        } else {
            latLngText.setVisibility(View.VISIBLE);
            setLatLngText(latitude, longitude);

            if (!isError) {
                Toast.makeText(this, "Latitude/longitude set successfully", Toast.LENGTH_SHORT).show();
            }
        }

        // Index 0 of getCompoundDrawablesRelative is the start drawable; both views need one in
        // the layout, since a null here would fail on mutate.
        Drawable[] addressDrawables = addressText.getCompoundDrawablesRelative();
        Drawable[] latLngDrawables = latLngText.getCompoundDrawablesRelative();

        Drawable addressEndDrawable = addressDrawables[0];
        Drawable latLngEndDrawable = latLngDrawables[0];

        // mutate gives each view its own drawable state, so the tint does not spread to other
        // views that share the same resource.
        addressEndDrawable = addressEndDrawable.mutate();
        latLngEndDrawable = latLngEndDrawable.mutate();

        int iconColor;

        if (isError) {
            iconColor = ContextCompatHelper.getColor(this, R.color.green_icon);
        } else {
            iconColor = ContextCompatHelper.getColor(this, R.color.light_mode_navigation_bar_color);
        }

        // SRC_IN keeps each icon's shape and replaces its colours with iconColor.
        addressEndDrawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        latLngEndDrawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        addressText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                addressEndDrawable, null, null, null);
        latLngText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                latLngEndDrawable, null, null, null);
    }

    /**
     * A location counts unless it is 0, 0, the position of no fix. For example, 12.97, 77.59 and
     * -33.87, 151.21 pass, while 0, 0 is rejected. The lookup runs as LocationTask variant 1 and
     * is skipped once the background handler is gone.
     */
    public final void setAddressText(double latitude, double longitude) {
        if (latitude == 0 && longitude == 0) {
            addressText.setVisibility(View.GONE);
            Toast.makeText(this, "Couldn't set address, Location not available", Toast.LENGTH_SHORT).show();
            return;
        }

        addressText.setVisibility(View.VISIBLE);

        if (backgroundHandler != null) {
            backgroundHandler.post(new LocationTask(this, latitude, longitude, 1));
        }
    }

    /**
     * Shows "Shot on" with the manufacturer and a model. On first use modelPref is "NA", so
     * Build.MODEL is written to "sf" with apply, which stores it asynchronously, and that stored
     * model is used from then on.
     */
    public final void showDeviceBrand() {
        shutterIconText.setVisibility(View.VISIBLE);
        shotOnText.setVisibility(View.VISIBLE);

        if (modelPreference.equals("NA")) {
            String brandName = Build.BRAND + "/" + Build.DEVICE + "/" + Build.PRODUCT + "/" + Build.MODEL;

            Log.w("MainActivityNew", "getDeviceBrandLogo: brandName " + brandName);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("modelPref", Build.MODEL);
            editor.apply();

            modelPreference = Build.MODEL;

            shotOnText.setText("Shot on " + Build.MANUFACTURER + " " + modelPreference);
        } else {
            shotOnText.setText("Shot on " + Build.MANUFACTURER + " " + modelPreference);
        }
    }

    /**
     * Shows photoUri in photoImage through the image loader, then reveals the save button. It must
     * run on the main thread and throws otherwise.
     */
    public final void loadPhoto(Uri photoUri) {
        photoImage.setVisibility(View.VISIBLE);

        PhotoRequestManager requestManager = PhotoGlide.get(this).requestManagerRetriever.getRequestManager(this);
        requestManager.getClass();
        PhotoRequestBuilder request = new PhotoRequestBuilder(requestManager.glide, requestManager, Drawable.class,
                requestManager.context).load(photoUri);
        ImageView imageView = photoImage;
        request.getClass();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        Preconditions.checkNotNull(imageView);

        // Picks the transformation that matches the view's scale type
        RequestSettings options;
        applied:
        {
            // A transformation is chosen from the scale type only when bit 2048 is not set in the
            // request's fields, transformation is allowed and the view reports a scale type;
            // otherwise the request is used as it is.
            if (!RequestSettings.isSet(request.fields, 2048) && request.transformationAllowed
                    && imageView.getScaleType() != null) {
                RequestSettings copy;
                InsideScaling strategy;
                InsideTransform transform;
                // The request is cloned, so the original stays unchanged: CENTER_CROP gets a crop,
                // CENTER_INSIDE and FIT_XY an inside transform, the FIT modes a fit transform, and
                // other scale types none.
                switch (imageView.getScaleType()) {
                    case CENTER_CROP:
                        options = request.clone().applyTransform(ScalingStrategy.CENTER_OUTSIDE, new CropTransform());
                        break applied;
                    case CENTER_INSIDE:
                        copy = request.clone();
                        strategy = ScalingStrategy.CENTER_INSIDE;
                        transform = new InsideTransform();
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        options = request.clone().applyTransform(ScalingStrategy.FIT_CENTER, new FitTransform());
                        options.scaleOnlyOrNoTransform = true;
                        break applied;
                    case FIT_XY:
                        copy = request.clone();
                        strategy = ScalingStrategy.CENTER_INSIDE;
                        transform = new InsideTransform();
                        break;
                    default:
                        options = request;
                        break applied;
                }
                // CENTER_INSIDE and FIT_XY leave the switch to share this step, which sets
                // scaleOnlyOrNoTransform just as the FIT modes do.
                options = copy.applyTransform(strategy, transform);
                options.scaleOnlyOrNoTransform = true;
                break applied;
            }
            options = request;
        }

        request.requestManager.glideRequests.getClass();
        Class<Bitmap> bitmapClass = Bitmap.class;
        Class transcodeClass = request.transcodeClass;
        ImageTarget viewTarget;
        // This request transcodes to Drawable, so it takes ImageTarget variant 1; a Bitmap request
        // would take variant 0, and any other class throws.
        if (bitmapClass.equals(transcodeClass)) {
            viewTarget = new ImageTarget(imageView, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            viewTarget = new ImageTarget(imageView, 1);
        }
        request.into(viewTarget, options);

        // Brings the overlay views above the newly loaded image so they stay visible.
        findViewById(R.id.addCon).bringToFront();
        findViewById(R.id.app_name).bringToFront();

        saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Formats the current day as day, abbreviated month and four-digit year in the device locale.
     */
    public final void setCurrentDate() {
        dateText.setVisibility(View.VISIBLE);

        String currentDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());

        dateText.setText(currentDate);
    }

    /**
     * The view is shown first and hidden again if the coordinates fail setAddressText's rule.
     */
    public final void setLatLngText(double latitude, double longitude) {
        latLngText.setVisibility(View.VISIBLE);

        if (latitude == 0 && longitude == 0) {
            latLngText.setVisibility(View.GONE);

            Toast.makeText(this, "Couldn't show coordinates, Location not available", Toast.LENGTH_SHORT).show();

            return;
        }

        // Locale.US keeps the decimal point fixed; 0.5, 0 passes the zero check and shows as
        // "Latitude: 0.500000, Longitude: 0.000000".
        String formattedCoordinates = String.format(Locale.US, "Latitude: %.6f, Longitude: %.6f", latitude, longitude);

        latLngText.setText(formattedCoordinates);
    }

    /**
     * Both listeners capture the given coordinates and keep them until this method is called
     * again; the map button uses variant 1 and the map image variant 2.
     */
    public final void setMapClickListeners(double latitude, double longitude) {
        mapButton.setOnClickListener(new MapClickListener(this, latitude, longitude, 1));

        mapImage.setOnClickListener(new MapClickListener(this, latitude, longitude, 2));
    }

    /**
     * Same rule as setAddressText, but it posts LocationTask variant 0 and gives no
     * toast on success.
     */
    public final void setAddressOnMarker(double latitude, double longitude) {
        if (latitude == 0 && longitude == 0) {
            Toast.makeText(this, "Couldn't set address on marker, Location not available", Toast.LENGTH_SHORT).show();
            return;
        }

        addressText.setVisibility(View.VISIBLE);

        if (backgroundHandler != null) {
            backgroundHandler.post(new LocationTask(this, latitude, longitude, 0));
        }
    }

    /**
     * Uses 12-hour time with an AM/PM marker and a trailing comma; at 14:05:09 in an English
     * locale the text is "02:05:09 PM,".
     */
    public final void setCurrentTime() {
        timeText.setVisibility(View.VISIBLE);

        String currentTime = new SimpleDateFormat("hh:mm:ss a,", Locale.getDefault()).format(new Date());

        timeText.setText(currentTime);
    }

    /**
     * Set by the first back press on the main screen; a press while it is set leaves the activity.
     */
    public boolean exitRequested;

    /**
     * Off the main screen, back returns to the photo view. On it, the first press sets
     * exitRequested, shows a toast and posts BackPressResetTask variant 14 after two seconds,
     * while a press made while exitRequested is still set calls super.onBackPressed.
     */
    @Override
    public final void onBackPressed() {
        if (isMainScreen) {
            if (exitRequested) {
                super.onBackPressed();
                return;
            }

            exitRequested = true;
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new BackPressResetTask(this, 14), 2000);
        } else {
            resetToMainView();
        }
    }
}
