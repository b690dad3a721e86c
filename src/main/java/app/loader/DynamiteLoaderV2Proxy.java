package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import f3.ParcelHelper;

import z2.ObjectWrapper;

/**
 * Binder client for the V2 loader interface. Its transaction codes are separate from those of the
 * first interface, even where the numbers match.
 */
public final class DynamiteLoaderV2Proxy extends f3.BinderProxy {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Transaction 2 with context, name, version and extra wrapper.
     */
    public final ObjectWrapper createModuleContextV2(ObjectWrapper contextWrapper, String moduleName, int version, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        ParcelHelper.writeInterface(data, extraWrapper);
        return g.ObjectWrappers.fromReply(transactAndReadReply(2, data));
    }

    /**
     * Transaction 3 with the same argument layout as code 2.
     */
    public final ObjectWrapper createModuleContextWithFallbackV2(ObjectWrapper contextWrapper, String moduleName, int version, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeInterface(data, contextWrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        ParcelHelper.writeInterface(data, extraWrapper);
        return g.ObjectWrappers.fromReply(transactAndReadReply(3, data));
    }
}
