package app.rpc;

public abstract class FeatureConstants {
    public static final v2.c_2 telemetryFeature = new v2.c_2("CLIENT_TELEMETRY", 1L);

    /**
     * Lists only telemetryFeature. A new feature constant must be added here as well.
     */
    public static final v2.c_2[] features = new v2.c_2[]{telemetryFeature};
}
