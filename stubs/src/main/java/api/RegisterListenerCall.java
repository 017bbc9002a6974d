// Stand-in for Google Play services common API: the call that registers a listener with the service.
package api;

import gms.ServiceApi;
import tasks.TaskSource;

public final class RegisterListenerCall {
    public final RegistrationPair registration;
    public final TaskSource source;

    public RegisterListenerCall(RegistrationPair registration, TaskSource source) {
        this.registration = registration;
        this.source = source;
    }

    /** One registration per listener key: a new one replaces the one in force. */
    public void run(ServiceApi client) {
        RegistrationPair previous = client.apiManager.registrations.put(registration.register.holder.key, registration);
        if (previous != null) previous.unregister();
        registration.register.register();
        source.setResult(null);
    }
}
