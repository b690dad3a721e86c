/*
 * Sends module-loading requests to a remote IDynamiteLoader binder. Each method fills a request
 * parcel from newRequestParcel with its arguments in a fixed order, sends it under one transaction
 * code through transactAndRead, and turns the reply into an IObjectWrapper with
 * ObjectWrappers.fromReply. A parcel carries no field names, so the write order and the codes must
 * match what the remote side reads.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.identifier.BinderProxyBase;

import com.google.android.gms.dynamic.IObjectWrapper;


/**
 * Binder client whose interface token is the descriptor string passed to the base constructor.
 */
public final class DynamiteLoaderProxy extends BinderProxyBase {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Transaction 4 sends the context wrapper, the module name, then the version as an int.
     */
    public final IObjectWrapper createModuleContext(IObjectWrapper contextWrapper, String moduleName, int version) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        return ObjectWrappers.fromReply(transactAndRead(4, data));
    }

    /**
     * Transaction 7 sends the boolean as the int 1 or 0, followed by the long.
     */
    public final IObjectWrapper createModuleContextForVersion(IObjectWrapper contextWrapper, String moduleName, boolean flag, long value) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        return ObjectWrappers.fromReply(transactAndRead(7, data));
    }

    /**
     * Transaction 8 uses the same layout as transaction 4, with a second wrapper appended after
     * the version.
     */
    public final IObjectWrapper createModuleContextWithFallback(IObjectWrapper contextWrapper, String moduleName, int version, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        ParcelHelper.writeInterface(data, extraWrapper);
        return ObjectWrappers.fromReply(transactAndRead(8, data));
    }

    /**
     * Transaction 2 uses the same argument layout as createModuleContext; only the code differs,
     * and the result still comes back as a wrapper.
     */
    public final IObjectWrapper getModuleVersion(IObjectWrapper contextWrapper, String moduleName, int version) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        return ObjectWrappers.fromReply(transactAndRead(2, data));
    }
}
