// Stand-in for Google Play services common API: RegistrationMethods.Builder.
package api;

import calls.CallBundle;
import client.ClientCallHelper;

public final class RegistrationBuilder {
    public CallBundle registerCall;
    public ClientCallHelper unregisterCall;
    public ListenerHolder holder;
    public int methodKey;
}
