// Stand-in for Google Play services common: Feature.
package com.google.android.gms.common;

/** A service feature: its name and version. */
public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
