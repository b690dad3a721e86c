/*
 * Sends module-loading requests to a remote IDynamiteLoaderV2 binder through the same request,
 * transact and unwrap steps as DynamiteLoaderProxy. Both methods write an identical argument
 * layout and differ only in transaction code, so the remote side alone decides how the two calls
 * differ.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.identifier.BinderProxyBase;

import com.google.android.gms.dynamic.IObjectWrapper;


public final class DynamiteLoaderV2Proxy extends BinderProxyBase {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Transaction 2 sends the context wrapper, the module name, the version int, then the extra
     * wrapper, in that order.
     */
    public final IObjectWrapper createModuleContextV2(IObjectWrapper contextWrapper, String moduleName, int version, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        ParcelHelper.writeInterface(data, extraWrapper);
        return ObjectWrappers.fromReply(transactAndRead(2, data));
    }

    /**
     * Transaction 3, with the same layout as createModuleContextV2.
     */
    public final IObjectWrapper createModuleContextWithFallbackV2(IObjectWrapper contextWrapper, String moduleName, int version, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        ParcelHelper.writeInterface(data, extraWrapper);
        return ObjectWrappers.fromReply(transactAndRead(3, data));
    }
}
