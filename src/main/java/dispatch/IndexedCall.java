package dispatch;

import android.os.Parcel;
import android.os.RemoteException;

import appset.AppSetServiceClient;
import appset.AppSetServiceProxy;
import appset.AppSetTaskCallback;
import appset.ParcelUtil;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zza;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A remote call chosen by index for the client that built it. Index 9 asks the app set service
 * for the id; the service answers through the callback it is sent.
 */
public final class IndexedCall implements RemoteCall<AppSetServiceClient, TaskCompletionSource<AppSetIdInfo>> {
    public final Object receiver;
    public final int index;

    public IndexedCall(Object receiver, int index) {
        this.receiver = receiver;
        this.index = index;
    }

    @Override
    public void accept(AppSetServiceClient client, TaskCompletionSource<AppSetIdInfo> taskSource) throws RemoteException {
        // Only index 9 is handled; any other index throws before any parcel is obtained.
        if (index != 9) {
            throw new IllegalArgumentException("Unknown call index " + index);
        }
        AppSetServiceProxy service = client.getService();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must come first, because the service checks it before reading
            // any arguments.
            data.writeInterfaceToken(service.interfaceDescriptor);
            // The request parameters (both unset), then the callback that completes the task.
            ParcelUtil.writeParcelable(data, new zza(null, null));
            data.writeStrongBinder(new AppSetTaskCallback(taskSource));
            // Transaction code 1 with flags 0 makes a two-way call, so the reply can carry a
            // remote exception.
            service.asBinder().transact(1, data, reply, 0);
            // This rethrows an exception that the service wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels are recycled on every path, including a failed transact.
            reply.recycle();
            data.recycle();
        }
    }
}
