// Stand-in for Google Play services common: Feature.
package v2;

/** A service feature: its name and version. */
public final class c_2 {
    public final String name;
    public final long version;

    public c_2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
