/*
 * Abstract Binder base for serving AdvertisingIdService, with a zero status constant.
 */
package app.ads.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService, IInterface {

    public static final int DEFAULT_STATUS = 0;

}
