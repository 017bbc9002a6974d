package app.maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import app.maps.internal.MarkerProxy;
import app.maps.internal.ParcelHelper;

/**
 * A marker on the map. Each call is one transaction to the marker delegate: 3 set position,
 * 4 position, 6 title, 8 snippet (callers send 1 remove, 5 title and 7 snippet themselves).
 */
public final class MapMarker {
    public final MarkerProxy delegate;

    public MapMarker(MarkerProxy delegate) {
        this.delegate = delegate;
    }

    public LatLng getPosition() {
        Parcel reply = delegate.transactWrapped(delegate.obtainRequest(), 4);
        LatLng position = ParcelHelper.readParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return position;
    }

    public void setPosition(LatLng position) {
        Parcel request = delegate.obtainRequest();
        ParcelHelper.writeParcelable(request, position);
        delegate.transactOneway(request, 3);
    }

    public String getTitle() {
        return readString(6);
    }

    public String getSnippet() {
        return readString(8);
    }

    private String readString(int code) {
        Parcel reply = delegate.transactWrapped(delegate.obtainRequest(), code);
        String value = reply.readString();
        reply.recycle();
        return value;
    }
}
