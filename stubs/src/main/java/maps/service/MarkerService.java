// Stand-in for Google Play services maps: a marker delegate of the in-process maps service, kept
// in its map's list. Transactions: 1 remove, 3 set position, 4 position, 5 set title, 6 title,
// 7 set snippet, 8 snippet.
package maps.service;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.maps.internal.ParcelHelper;
import app.rpc.RemoteStub;

public final class MarkerService extends RemoteStub {
    public final List<MarkerService> markers;
    public LatLng position;
    public String title, snippet;

    public MarkerService(List<MarkerService> markers, LatLng position, String title) {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 0);
        this.markers = markers;
        this.position = position;
        this.title = title;
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            // Remove here only drops this delegate from its map's marker list, while the real Maps
            // service also takes the marker off the displayed map.
            case 1: markers.remove(this); break;
            case 3: position = ParcelHelper.readParcelable(data, LatLng.CREATOR); break;
            case 5: title = data.readString(); break;
            case 7: snippet = data.readString(); break;
            case 4:
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, position);
                return true;
            case 6:
                reply.writeNoException();
                reply.writeString(title);
                return true;
            case 8:
                reply.writeNoException();
                reply.writeString(snippet);
                return true;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
