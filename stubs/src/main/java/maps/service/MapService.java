// Stand-in for Google Play services maps: the map delegate (IGoogleMapDelegate) of the in-process
// maps service. It keeps the markers, the camera, the map type, the my-location flag and the
// click listener. No map is drawn: the view is one colour per map type, a tap on it reaches the
// click listener with the tapped point (Web Mercator around the camera), and a snapshot is a
// bitmap of that colour at the view's size. Transactions: 1 camera position, 4 move camera,
// 6 animate camera (finished at once through its callback), 11 add marker (position, title),
// 16 map type, 22 my location, 28 click listener, 38 snapshot (answered with code 2).
package maps.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.ObjectHolder;
import app.maps.internal.ParcelHelper;
import app.rpc.RemoteProxy;
import app.rpc.RemoteStub;

public final class MapService extends RemoteStub {
    /** By map type: none, normal, satellite, terrain, hybrid. */
    private static final int[] COLOURS = {0xFFEEEEEE, 0xFFE5E3DF, 0xFF2F4F3A, 0xFFD8D2B8, 0xFF45604A};

    public final View view;
    public final List<MarkerService> markers = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    public int mapType = 1;
    public boolean myLocationEnabled;
    public IBinder clickListener;

    public MapService(Context context) {
        super("com.google.android.gms.maps.internal.IGoogleMapDelegate", 0);
        view = new View(context);
        view.setBackgroundColor(COLOURS[mapType]);
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                RemoteProxy listener = client(clickListener, "com.google.android.gms.maps.internal.IOnMapClickListener");
                Parcel request = listener.obtainRequest();
                ParcelHelper.writeParcelable(request, pointAt(event.getX() - v.getWidth() / 2f, event.getY() - v.getHeight() / 2f));
                listener.transactOneway(request, 1);
            }
            return true;
        });
    }

    /** A proxy for a callback binder the client sent. */
    static RemoteProxy client(IBinder binder, String descriptor) {
        return new RemoteProxy(binder, descriptor, 3) {
        };
    }

    /** The point dx, dy pixels from the view's centre. */
    private LatLng pointAt(float dx, float dy) {
        double world = 256 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world + dy;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))), camera.target.longitude + dx * 360 / world);
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, camera.target);
                reply.writeFloat(camera.zoom);
                return true;
            case 4:
                camera = (CameraPosition) ObjectHolder.unwrap(ObjectHolder.fromBinder(data.readStrongBinder()));
                break;
            case 6: {
                camera = (CameraPosition) ObjectHolder.unwrap(ObjectHolder.fromBinder(data.readStrongBinder()));
                RemoteProxy callback = client(data.readStrongBinder(), "com.google.android.gms.maps.internal.ICancelableCallback");
                callback.transactOneway(callback.obtainRequest(), 1);
                break;
            }
            case 11: {
                MarkerService marker = new MarkerService(markers, ParcelHelper.readParcelable(data, LatLng.CREATOR), data.readString());
                markers.add(marker);
                reply.writeNoException();
                reply.writeStrongBinder(marker);
                return true;
            }
            case 16:
                mapType = data.readInt();
                view.setBackgroundColor(COLOURS[mapType]);
                break;
            case 22:
                myLocationEnabled = data.readInt() != 0;
                break;
            case 28:
                clickListener = data.readStrongBinder();
                break;
            case 38: {
                RemoteProxy callback = client(data.readStrongBinder(), "com.google.android.gms.maps.internal.ISnapshotReadyCallback");
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(COLOURS[mapType]);
                Parcel request = callback.obtainRequest();
                request.writeStrongBinder(new ObjectHolder(bitmap));
                callback.transactOneway(request, 2);
                break;
            }
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
