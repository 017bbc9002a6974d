// Stand-in for Google Play services location: the bundled update calls of a listener registration.
package calls;

import api.ListenerKey;
import api.RegistrationBuilder;
import client.ClientCallHelper;
import com.google.android.gms.location.LocationRequest;

/**
 * Kind 8 requests updates (first: the ClientCallHelper, second: the LocationRequest); kind 0
 * removes them (first: the RegistrationBuilder, second: the listener's key).
 */
public final class CallBundle {
    public final Object first, second;
    public final int kind;

    public CallBundle(ClientCallHelper call, LocationRequest request, int kind) {
        this.first = call;
        this.second = request;
        this.kind = kind;
    }

    public CallBundle(RegistrationBuilder builder, ListenerKey key) {
        this.first = builder;
        this.second = key;
        this.kind = 0;
    }

    public void run() {
        if (kind == 8) {
            ((ClientCallHelper) first).register((LocationRequest) second);
        } else {
            ((RegistrationBuilder) first).unregisterCall.unregister();
        }
    }
}
