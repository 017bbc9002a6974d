/*
 * Receives the map-ready callback over binder: transaction 1 carries the map delegate, which is
 * wrapped in a MapHandle and stored on MainActivityNew. It then registers a MarkerPositionListener
 * with that delegate, so later calls from the map arrive in MarkerPositionStub. Last, it sets the
 * starting visibility and click handlers of the map screen's controls. The concrete subclass must
 * be a MapReadyCallback whose callback field holds the activity.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.elrotix.gpscameralite.MainActivityNew;
import com.elrotix.gpscameralite.R;

import app.activity.PhotoSaveClickListener;
import app.maps.MapHandle;
import app.maps.callback.MapReadyCallback;
import app.maps.callback.MarkerPositionListener;
import app.maps.internal.ParcelHelper;
import app.rpc.RemoteStub;

public abstract class MapInitStub extends RemoteStub {
    @Override
    public final boolean onOtherTransact(int code, Parcel data, Parcel reply) {
        // Only transaction 1 is handled here; any other code returns false, meaning this stub did
        // not handle it.
        if (code != 1) return false;

        IBinder binder = data.readStrongBinder();
        GoogleMapProxy mapDelegate = null;
        if (binder != null) {
            // When the binder lives in this process, queryLocalInterface returns its local object;
            // that object is reused if it is already a GoogleMapProxy, otherwise the raw binder is
            // wrapped with the delegate descriptor.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            mapDelegate = (localInterface instanceof GoogleMapProxy ? (GoogleMapProxy) localInterface : new GoogleMapProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3));
        }
        ParcelHelper.enforceNoDataAvail(data);

        MapReadyCallback impl = (MapReadyCallback) this;

        MapHandle map = new MapHandle(mapDelegate);
        MainActivityNew activity = (MainActivityNew) impl.callback;
        // Stored before anything else so later callbacks, such as MarkerPositionStub moving the
        // camera through activity.googleMap, find the map.
        activity.googleMap = map;
        try {
            // transactOneway rethrows RemoteException unchecked; this keeps the catch below valid
            if (false) {
                throw (RemoteException) null;
            }
            MarkerPositionListener callback = new MarkerPositionListener(activity);
            Parcel request = map.delegate.obtainRequest();
            ParcelHelper.writeStrongInterface(request, callback);
            // One-way transaction 28 passes the listener binder to the map without waiting for a
            // reply parcel.
            map.delegate.transactOneway(request, 28);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        FragmentContainerView mapView = activity.binding.rootView.findViewById(R.id.fragment_container_view_map);
        activity.mainContainer = activity.binding.rootView.findViewById(R.id.map_all);
        activity.cameraButton = activity.binding.rootView.findViewById(R.id.back_button);
        activity.mapButton = activity.binding.rootView.findViewById(R.id.full_map);
        activity.statusText = activity.binding.rootView.findViewById(R.id.change_map);

        // Starting state: the back button and status text are hidden, the full-map button is
        // shown, and the manual-location panel is hidden.
        activity.cameraButton.setVisibility(View.GONE);
        activity.mapButton.setVisibility(View.VISIBLE);
        activity.statusText.setVisibility(View.GONE);
        activity.binding.btmManualLocParent.setVisibility(View.GONE);

        activity.cameraButton.setOnClickListener(new PhotoSaveClickListener(activity, 3));
        activity.statusText.setOnClickListener(new PhotoSaveClickListener(activity, 0));

        // init some options
        GoogleMapOptions options = new GoogleMapOptions();
        options.mapType = 2;
        options.f = true;
        options.j = true;
        options.i = true;

        // The no-exception header tells the remote caller the call succeeded; returning true marks
        // the code as handled.
        reply.writeNoException();
        return true;
    }

    public MapInitStub(String descriptor, int version) {
        super(descriptor, version);
    }
}
