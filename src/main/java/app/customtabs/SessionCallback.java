package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Callback handed to the browser with newSession; the browser reaches it over Binder. */
public interface SessionCallback extends IInterface {
   public abstract static class Stub extends Binder implements SessionCallback {
      /**
       * Binder looks up local and remote objects by this string, so it must match on both sides.
       */
      public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

      public Stub() {
         // Registering under DESCRIPTOR makes an in-process lookup return this object itself
         // rather than a proxy.
         this.attachInterface(this, DESCRIPTOR);
      }

      @Override
      public IBinder asBinder() {
         return this;
      }
   }
}
