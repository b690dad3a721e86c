package app.ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The advertising id service of Google Play services: the id and the ad tracking flags.
 */
public interface AdvertisingIdService extends IInterface {
    /**
     * Each call crosses Binder to the service and may throw RemoteException.
     */
    String getAdvertisingId() throws RemoteException;

    boolean optOutAdTracking() throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;
}
