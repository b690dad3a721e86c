/*
 * Drives AdvertisingIdProxy against a local Binder standing in for the advertising id service,
 * checking that each of the three methods sends its own transaction code with the interface token
 * and reads its answer from the reply.
 */
package app.ads.identifier;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdProxyTest {
    /**
     * Read by the fake service on every code 6 call, so changing it shows the flag is fetched anew
     * rather than remembered.
     */
    int limited = 1;

    @Test
    public void threeTransactionsReachTheService() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("ad-id");
                } else if (code == 2) {
                    reply.writeInt(data.readInt()); // echoes the proxy's argument, 1
                } else if (code == 6) {
                    reply.writeInt(limited);
                } else {
                    return false;
                }
                return true;
            }
        };
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        assertEquals("ad-id", proxy.getAdvertisingId());
        assertTrue(proxy.optOutAdTracking());
        assertTrue(proxy.isAdTrackingLimited());
        limited = 0;
        assertFalse(proxy.isAdTrackingLimited());
    }
}
