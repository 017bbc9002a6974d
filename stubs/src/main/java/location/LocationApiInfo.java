// Stand-in for Google Play services location: its library version.
package location;

public final class LocationApiInfo {
    /** The play-services-location major version this stand-in answers as. */
    public static final int VERSION = 21;
}
