/*
 * Replaces Geocoder in Robolectric with lookups over the static places list: tests call add before
 * the lookup they expect, reverse lookups return the nearest entry, and name searches return the
 * first exact match. The resetter empties the list between tests, and isPresent reports a geocoder
 * so the app takes its lookup path.
 */
package com.elrotix.gpscameralite;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder for tests and the launcher: answers from the places the caller adds, the
 * nearest one for a position and an exact (case-blind) name for a search.
 */
@Implements(Geocoder.class)
public class ShadowPlaces {
    /**
     * Shared by every Geocoder instance; insertion order decides ties and which match a search
     * returns.
     */
    public static final List<Address> places = new ArrayList<>();

    public static Address add(String name, String line, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setFeatureName(name);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.add(address);
        return address;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address nearest = null;
        for (Address a : places) {
            // Strict less-than keeps the earlier place on equal distances; at most one address
            // comes back whatever maxResults is.
            if (nearest == null || distance(a, latitude, longitude) < distance(nearest, latitude, longitude)) nearest = a;
        }
        return nearest == null ? Collections.emptyList() : Collections.singletonList(nearest);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        for (Address a : places) {
            // Only the query is trimmed, and the first added match wins.
            if (a.getFeatureName().equalsIgnoreCase(name.trim())) return Collections.singletonList(a);
        }
        return Collections.emptyList();
    }

    @Resetter
    public static void reset() {
        places.clear();
    }

    private static double distance(Address a, double latitude, double longitude) {
        // Straight distance in degrees, e.g. from (12.9716, 77.5946) to (12.97, 77.59) it is
        // hypot(0.0016, 0.0046), about 0.0049.
        return Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude);
    }
}
