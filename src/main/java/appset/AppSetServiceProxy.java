/*
 * Client-side handle for the remote App Set service. It keeps the raw IBinder and the service's
 * interface descriptor, and asBinder returns that remote binder.
 */
package appset;

import android.os.IBinder;
import android.os.IInterface;

public final class AppSetServiceProxy implements IInterface {

    public final IBinder binder;
    public final String interfaceDescriptor;

    public AppSetServiceProxy(IBinder iBinder) {
       this.binder = iBinder;
       this.interfaceDescriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
