// Stand-in for Google Play services location: LocationSettingsRequest.
package l3;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

/** The requests to check the settings for (a), always show (b), needs BLE (c). */
public final class g_2 {
    public final List<LocationRequest> a;
    public final boolean b, c;

    public g_2(List<LocationRequest> a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
