// Stand-in for Google Play services: RuntimeRemoteException, a RemoteException rethrown unchecked.
package androidx.fragment.app;

import android.os.RemoteException;

public final class v_2 extends RuntimeException {
    public v_2(RemoteException cause) {
        super(cause);
    }
}
