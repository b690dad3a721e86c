/*
 * Client-side Binder proxy for a remote Custom Tabs service: Proxy wraps an IBinder and turns each
 * method into one synchronous transaction. Each call writes the interface token and its arguments
 * into a request Parcel and sends it with a method code. It then rethrows any remote exception
 * found in the reply and maps the reply's int to a boolean. Both parcels are obtained per call and
 * recycled on every exit, whether the call returns or throws.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
   boolean newSession(SessionCallback callback) throws RemoteException;

   boolean warmup() throws RemoteException;

   public abstract static class Stub extends Binder implements CustomTabsService {
      /**
       * Zero as the transact flags means a two-way call, so transact blocks until the reply Parcel
       * is filled; the reply reads that follow rely on this.
       */
      public static final int defaultFlags = 0;

      public static final class Proxy implements CustomTabsService {
         public IBinder binder;

         public Proxy(IBinder binder) {
            this.binder = binder;
         }

         @Override
         public final IBinder asBinder() {
            return this.binder;
         }

         @Override
         public final boolean newSession(SessionCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            boolean returnValue;
            done: {
               nonZero: {
                  try {
                     data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                     // The callback is cast to SessionCallback.Stub so it can be written as a
                     // binder. Any other implementation throws ClassCastException here, and the
                     // catch below recycles both parcels and then rethrows it.
                     data.writeStrongBinder((SessionCallback.Stub) callback);
                     if (!this.binder.transact(3, data, reply, Stub.defaultFlags)) {
                        int unusedFlags = Stub.defaultFlags;
                     }

                     // readException must come first because the reply begins with the exception
                     // header; a remote failure is rethrown here before the result int is read.
                     reply.readException();
                     if (reply.readInt() != 0) {
                        break nonZero;
                     }
                  } catch (Throwable t) {
                     reply.recycle();
                     data.recycle();
                     throw t;
                  }

                  // This is reached only when the reply int is 0; any nonzero value, such as 1,
                  // jumps past it to the true result.
                  result = false;
                  break done;
               }

               result = true;
            }

            returnValue = result;
            reply.recycle();
            data.recycle();
            return returnValue;
         }

         @Override
         public final boolean warmup() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            boolean returnValue;
            done: {
               nonZero: {
                  try {
                     data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                     // warmup sends one long argument, always zero, after the token.
                     data.writeLong(0L);
                     if (!this.binder.transact(2, data, reply, Stub.defaultFlags)) {
                        int unusedFlags = Stub.defaultFlags;
                     }

                     reply.readException();
                     if (reply.readInt() != 0) {
                        break nonZero;
                     }
                  } catch (Throwable t) {
                     reply.recycle();
                     data.recycle();
                     throw t;
                  }

                  result = false;
                  break done;
               }

               result = true;
            }

            returnValue = result;
            reply.recycle();
            data.recycle();
            return returnValue;
         }
      }
   }
}
