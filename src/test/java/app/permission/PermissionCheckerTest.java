/*
 * Checks PermissionChecker against Robolectric's shadowed permission grants and app-op modes. Also
 * checks that failure wraps an exception in a Kotlin Result failure.
 */
package app.permission;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.INTERNET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import kotlin.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    @Test
    public void checkPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // Results follow the platform codes: -1 when not granted and 0 when granted.
        assertEquals(-1, PermissionChecker.checkPermission(app, ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(INTERNET, ACCESS_FINE_LOCATION);
        assertEquals(0, PermissionChecker.checkPermission(app, INTERNET));
        assertEquals(0, PermissionChecker.checkPermission(app, ACCESS_FINE_LOCATION));
        // Fine location is also guarded by an app op, so setting that op to ignored turns the
        // granted permission into -2.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_FINE_LOCATION,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, PermissionChecker.checkPermission(app, ACCESS_FINE_LOCATION));
    }

    @Test
    public void failure() {
        Exception e = new Exception();
        assertSame(e, ((Result.Failure) PermissionChecker.failure(e)).exception);
        // A null exception is rejected with NullPointerException rather than wrapped.
        assertThrows(NullPointerException.class, () -> PermissionChecker.failure(null));
    }
}
