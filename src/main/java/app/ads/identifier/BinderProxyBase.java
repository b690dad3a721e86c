/*
 * Wraps a remote IBinder for proxies: newRequestParcel starts a request with the interface token,
 * and transactAndRead sends it synchronously and hands back the reply.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy around a remote IBinder; recycles the parcels of a failed transaction.
 *
 */
public class BinderProxyBase implements IInterface {

    public final IBinder remote;
    /**
     * Written at the head of every request by newRequestParcel.
     */
    private final String descriptor;

    public BinderProxyBase(IBinder remote) {
        this.remote = remote;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    /** For a remote interface other than the advertising-id service. */
    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel transactAndRead(int transaction, Parcel args) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes the call synchronous, so reply is filled when transact returns;
            // readException then rethrows an exception the remote side wrote into it.
            remote.transact(transaction, args, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request is always recycled here, so callers must not reuse or recycle args; the
            // returned reply belongs to the caller.
            args.recycle();
        }

        return reply;
    }

    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
