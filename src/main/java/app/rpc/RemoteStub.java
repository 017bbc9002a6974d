/*
 * Server side of a Binder interface that registers itself under a descriptor and dispatches
 * incoming calls to subclasses. onTransact checks the caller's interface token for ordinary codes
 * and lets Binder handle system codes. It then hands the call to handleTransaction when kind is 0,
 * or to onOtherTransact for every other kind.
 */
package app.rpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    public final int kind;

    public RemoteStub(String descriptor, int kind) {
        this.kind = kind;
        // Kind 4 ignores the descriptor argument and registers a fixed Play Core app-update
        // callback descriptor; enforceInterface later checks incoming tokens against that
        // descriptor.
        attachInterface(this, kind == 4 ? "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback" : descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * onTransact calls this only when kind is 0; its return value becomes the result of
     * onTransact.
     */
    public abstract boolean handleTransaction(int what, Parcel request, Parcel reply);

    // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder itself.
    @Override
    public final boolean onTransact(int what, Parcel request, Parcel reply, int flags) throws RemoteException {
        switch (kind) {
            case 0: {
                // enforceInterface throws if the token does not match getInterfaceDescriptor, so a
                // mismatched caller never reaches the handler. System codes that Binder does not
                // handle still fall through to the handler.
                if (what <= IBinder.LAST_CALL_TRANSACTION) {
                    request.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(what, request, reply, flags)) {
                    return true;
                }
                return handleTransaction(what, request, reply);
            }
            case 1: {
                if (what <= IBinder.LAST_CALL_TRANSACTION) {
                    request.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(what, request, reply, flags)) {
                    return true;
                }
                return onOtherTransact(what, request, reply);
            }
            case 2: {
                if (what <= IBinder.LAST_CALL_TRANSACTION) {
                    request.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(what, request, reply, flags)) {
                    return true;
                }
                return onOtherTransact(what, request, reply);
            }
            case 3: {
                if (what <= IBinder.LAST_CALL_TRANSACTION) {
                    request.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(what, request, reply, flags)) {
                    return true;
                }
                return onOtherTransact(what, request, reply);
            }
            default: {
                if (what <= IBinder.LAST_CALL_TRANSACTION) {
                    request.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(what, request, reply, flags)) {
                    return true;
                }
                return onOtherTransact(what, request, reply);
            }
        }
    }

    /**
     * Default handler for kinds other than 0. Returning false reports the code as not handled.
     */
    public boolean onOtherTransact(int what, Parcel request, Parcel reply) {
        return false;
    }
}
