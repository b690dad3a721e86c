/*
 * Client side of a Binder interface: each method starts a request carrying the interface token,
 * sends it with a fixed transaction code through transactAndRead, reads one value from the reply
 * and recycles that reply, which it owns.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the service that provides the Advertising ID and the ad tracking flags.
 *
 */
public final class AdvertisingIdProxy extends BinderProxyBase implements AdvertisingIdService {

    public AdvertisingIdProxy(IBinder remote) {
        super(remote);
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel parcel = transactAndRead(1, newRequestParcel());
        String id = parcel.readString();
        parcel.recycle();
        return id;
    }

    @Override
    public final boolean optOutAdTracking() throws RemoteException {
        Parcel args = newRequestParcel();
        // The int argument follows the interface token that newRequestParcel already wrote; any
        // nonzero int in the reply reads as true.
        args.writeInt(1);
        Parcel parcel = transactAndRead(2, args);

        boolean limited = parcel.readInt() != 0;

        parcel.recycle();
        return limited;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel parcel = transactAndRead(6, newRequestParcel());
        boolean limited = parcel.readInt() != 0;
        parcel.recycle();
        return limited;
    }
}
