/*
 * Client side of a Binder interface: wraps a remote IBinder and its descriptor and sends parcels
 * to it. Callers get a request from obtainRequest, which writes the interface token, append
 * arguments, then pass it to one transaction method with a code. Every transaction method recycles
 * the request. transact, transactCopy and transactWrapped return a reply the caller must recycle;
 * transactOneway recycles its own reply.
 */
package app.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final int kind;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String interfaceDescriptor, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.descriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Sends synchronously with flags 0, then readException rethrows any exception the remote side
     * wrote into the reply. On a runtime failure the reply is recycled before rethrowing.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel transactCopy(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Every kind builds the request the same way: a fresh parcel that starts with the descriptor
     * token.
     */
    public final Parcel obtainRequest() {
        switch (kind) {
            case 1: {
                Parcel p = Parcel.obtain();
                p.writeInterfaceToken(descriptor);
                return p;
            }
            case 2: {
                Parcel p = Parcel.obtain();
                p.writeInterfaceToken(descriptor);
                return p;
            }
            default: {
                Parcel p = Parcel.obtain();
                p.writeInterfaceToken(descriptor);
                return p;
            }
        }
    }

    /**
     * Same exchange as transact, but any Throwable, including RemoteException, is rethrown without
     * being declared.
     */
    public final Parcel transactWrapped(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return reply;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Waits for the reply (flags 0) and checks it for an exception. Both parcels are recycled in
     * finally, and nothing is returned to the caller.
     */
    public final void transactOneway(Parcel data, int code) {
        try {
            switch (kind) {
                case 2: {
                    Parcel p = Parcel.obtain();
                    try {
                        remote.transact(code, data, p, 0);
                        p.readException();
                    } finally {
                        data.recycle();
                        p.recycle();
                    }
                    return;
                }
                default: {
                    Parcel p = Parcel.obtain();
                    try {
                        remote.transact(code, data, p, 0);
                        p.readException();
                    } finally {
                        data.recycle();
                        p.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Casts to an inferred type parameter that the call site resolves to RuntimeException, so
     * checked exceptions pass through unchanged without a throws clause. The return type lets
     * callers write throw rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
