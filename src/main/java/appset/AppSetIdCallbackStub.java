/*
 * Binder endpoint that receives the App Set ID result and settles a task. Only transaction code 1
 * is handled. It unpacks a Status and an optional result parcel, builds an AppSetIdInfo from the
 * result's zzb() and zza() values, and completes the TaskCompletionSource held by the
 * AppSetTaskCallback subclass.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public class AppSetIdCallbackStub extends Binder implements IInterface {
    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are left to Binder's own handling
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            // Checks that the caller wrote the same descriptor that the constructor attached. A
            // parcel with a different descriptor is rejected.
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        // These casts require this object to be an AppSetTaskCallback; any other subclass fails
        // here.
        AppSetIdCallback appSetIdCallback = (AppSetIdCallback) this;
        if (code != 1) {
            return false;
        }
        Parcelable.Creator<Status> creator = Status.CREATOR;
        int flag = ParcelUtil.flag;
        // Each parcelable is preceded by an int. Zero means it was written as null, and nothing
        // more is read for it.
        Status status = data.readInt() == 0 ? null : creator.createFromParcel(data);
        zzc result = data.readInt() == 0 ? null : zzc.CREATOR.createFromParcel(data);
        AppSetIdInfo info = null;
        if (result != null) {
            info = new AppSetIdInfo(result.zzb(), result.zza());
        }
        TaskCompletionSource<AppSetIdInfo> taskSource = ((AppSetTaskCallback) appSetIdCallback).taskSource;
        // A non-positive status code completes the task with the result, anything else fails it
        if (status.getStatusCode() <= 0) {
            taskSource.setResult(info);
        } else {
            taskSource.setException(new ApiException(status));
        }
        return true;
    }
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
    public AppSetIdCallbackStub() {
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
