// Stand-in for Google Play services location: LocationSettingsResponse.
package l3;

/** The settings are satisfied; whether GPS (a) and network location (b) are usable. */
public final class h_2 {
    public final boolean a, b;

    public h_2(boolean a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
