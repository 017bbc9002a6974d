// Stand-in for Google Play services maps: MarkerOptions, a new marker's position (a) and title (b).
package o3;

import com.google.android.gms.maps.model.LatLng;

public final class c_2 {
    public LatLng a;
    public String b;
}
