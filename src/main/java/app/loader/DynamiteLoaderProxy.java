package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import f3.ParcelHelper;

import z2.ObjectWrapper;

/**
 * Binder client for the dynamite loader interface. Each method writes its arguments in a fixed
 * order and sends a fixed transaction code, both of which must match the remote side.
 */
public final class DynamiteLoaderProxy extends f3.BinderProxy {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Transaction 4 with context, module name and int version.
     */
    public final ObjectWrapper createModuleContext(ObjectWrapper contextWrapper, String moduleName, int version) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        return g.ObjectWrappers.fromReply(transactAndReadReply(4, data));
    }

    /**
     * Transaction 7. The boolean is sent as int 1 or 0, followed by a long.
     */
    public final ObjectWrapper createModuleContextForVersion(ObjectWrapper contextWrapper, String moduleName, boolean flag, long value) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        return g.ObjectWrappers.fromReply(transactAndReadReply(7, data));
    }

    /**
     * Transaction 8, the same as code 4 with a trailing extra wrapper.
     */
    public final ObjectWrapper createModuleContextWithFallback(ObjectWrapper contextWrapper, String moduleName, int version, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        ParcelHelper.writeInterface(data, extraWrapper);
        return g.ObjectWrappers.fromReply(transactAndReadReply(8, data));
    }

    /**
     * Transaction 2 with the same argument layout as code 4.
     */
    public final ObjectWrapper getModuleVersion(ObjectWrapper contextWrapper, String moduleName, int version) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        return g.ObjectWrappers.fromReply(transactAndReadReply(2, data));
    }
}
