// Stand-in for Google Play services common API: RegistrationMethods (register, unregister, release hook).
package api;

import calls.CallBundle;

public final class RegistrationPair {
    public final RegisterMethod register;
    public final CallBundle unregister;
    public final Runnable onRelease;

    public RegistrationPair(RegisterMethod register, CallBundle unregister, Runnable onRelease) {
        this.register = register;
        this.unregister = unregister;
        this.onRelease = onRelease;
    }

    /** Runs the unregister call, then the release hook. */
    public void unregister() {
        unregister.run();
        onRelease.run();
    }
}
