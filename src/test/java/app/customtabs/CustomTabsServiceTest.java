/*
 * Checks that the custom tabs service proxy turns newSession and warmup into binder transactions
 * on a fake browser binder, and turns the replies back into booleans or exceptions. The fake logs
 * each transaction's code and argument in calls. The fields answer and failure decide what it
 * writes back, so the test changes them between calls.
 */
package app.customtabs;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {
    /**
     * Shared log with two entries per transaction: the code, then the callback binder for code 3
     * or the long flags argument for any other code.
     */
    final List<Object> calls = new ArrayList<>();
    RuntimeException failure;
    int answer = 1;

    // Plays the browser's custom tabs service.
    final Binder browser = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            calls.add(code);
            calls.add(code == 3 ? data.readStrongBinder() : data.readLong());
            if (failure != null) {
                reply.writeException(failure);
            } else {
                reply.writeNoException();
                // The proxy reads this int as its boolean result: the default 1 gives true, and 0
                // gives false.
                reply.writeInt(answer);
            }
            return true;
        }
    };

    @Test
    public void newSessionAndWarmup() throws Exception {
        CustomTabsService service = new CustomTabsService.Stub.Proxy(browser);
        SessionCallback.Stub callback = new SessionCallback.Stub() {};
        assertTrue(service.newSession(callback));
        assertTrue(service.warmup());
        answer = 0;
        assertFalse(service.newSession(callback));
        assertFalse(service.warmup());
        assertEquals(List.of(3, callback, 2, 0L, 3, callback, 2, 0L), calls);
        // Robolectric binders run in process, so the binder read back on the far side is the stub
        // object itself.
        assertSame(callback, ((IBinder) calls.get(1)).queryLocalInterface(SessionCallback.Stub.DESCRIPTOR));
        failure = new SecurityException("refused");
        try {
            service.warmup();
            fail();
        } catch (SecurityException e) {
            assertEquals("refused", e.getMessage());
        }
        try {
            // failure is still set here, yet the test expects a ClassCastException when the
            // callback's binder is the browser binder rather than a stub.
            service.newSession(() -> browser);
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
