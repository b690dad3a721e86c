package app.loader;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Reads object wrappers from Binder replies. */
public final class ObjectWrappers {
    private ObjectWrappers() {
    }

    /**
     * Returns the reply's binder as an object wrapper (null when the remote side wrote none) and
     * recycles the reply.
     */
    public static IObjectWrapper fromReply(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        // The reply is recycled here, so callers must not read or recycle it after this call.
        reply.recycle();
        return IObjectWrapper.Stub.asInterface(binder);
    }
}
