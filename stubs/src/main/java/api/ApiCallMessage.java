// Stand-in for Google Play services common API: the message that takes a call to the API manager.
package api;

import gms.ServiceApi;

public final class ApiCallMessage {
    public final RegisterListenerCall call;
    public final ServiceApi client;

    /** signInCount: the sign-in the call was made under (no sign-in here). */
    public ApiCallMessage(RegisterListenerCall call, int signInCount, ServiceApi client) {
        this.call = call;
        this.client = client;
    }
}
