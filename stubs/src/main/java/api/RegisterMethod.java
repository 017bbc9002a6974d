// Stand-in for Google Play services common API: RegisterListenerMethod.
package api;

/** The register half of a registration: the builder's register call for holder. */
public final class RegisterMethod {
    public final RegistrationBuilder builder;
    public final ListenerHolder holder;

    /** methodKey: the call's telemetry key, already logged by ApiManager.prepareCall. */
    public RegisterMethod(RegistrationBuilder builder, ListenerHolder holder, int methodKey) {
        this.builder = builder;
        this.holder = holder;
    }

    /** Runs the builder's register call. */
    public void register() {
        builder.registerCall.run();
    }
}
