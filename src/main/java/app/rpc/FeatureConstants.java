/*
 * Shares one CLIENT_TELEMETRY Feature at version 1, also exposed as a single-element array.
 */
package app.rpc;

import com.google.android.gms.common.Feature;

public abstract class FeatureConstants {
    public static final Feature telemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);

    public static final Feature[] features = new Feature[]{telemetryFeature};
}
