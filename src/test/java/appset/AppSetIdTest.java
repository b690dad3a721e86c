/*
 * Tests how an app set ID is obtained under Robolectric, both without Play services and through a
 * bound service reached over Binder. Without Play services the provider returns a UUID kept in the
 * app_set_id_storage preferences, with scope SCOPE_APP. The other tests drive the Binder callback
 * directly, the continuation that decides when to fall back to that local id, and a fake service
 * broker that the client binds to. done spins the main looper until a Task finishes, because
 * results arrive through work posted to it.
 */
package appset;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import continuation.AppSetIdContinuation;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdTest {
    /**
     * One day in milliseconds, used to backdate the stored last-used time.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Interface descriptors that the callback and the service check with enforceInterface; a
     * parcel written under any other token is rejected.
     */
    private static final String CALLBACK = "com.google.android.gms.appset.internal.IAppSetIdCallback";
    private static final String SERVICE = "com.google.android.gms.appset.internal.IAppSetService";
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Cleared before every test so each starts with no AppSetHelper instance left by an
        // earlier one.
        AppSetHelper.instance = null;
    }

    /**
     * Alternates running the main looper with 5 ms sleeps, for up to 2000 rounds or about ten
     * seconds, so work on other threads can post its result. It fails the test if the task is
     * still open.
     */
    static <T> Task<T> done(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 2000 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(task.isComplete());
        return task;
    }

    /**
     * With unusedDays above 0 the last-used time is moved back that many days before the request.
     * The returned id must then match the stored one and have app scope.
     */
    private String localId(long unusedDays) throws Exception {
        SharedPreferences prefs = ctx.getSharedPreferences("app_set_id_storage", 0);
        if (unusedDays > 0) {
            prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - unusedDays * DAY).commit();
        }
        AppSetIdInfo info = done(new AppSetIdProvider(ctx).getAppSetIdInfo()).getResult();
        assertEquals(AppSetIdInfo.SCOPE_APP, info.getScope());
        assertEquals(prefs.getString("app_set_id", null), info.getId());
        return info.getId();
    }

    @Test
    public void withoutPlayServicesTheLocalIdIsKeptThenRenewedAfter390UnusedDays() throws Exception {
        // The first id must parse as a UUID; 389 unused days keep it and 391 replace it,
        // bracketing a 390-day limit.
        String id = localId(0);
        UUID.fromString(id);
        assertEquals(id, localId(389));
        assertNotEquals(id, localId(391));
    }

    /**
     * Builds the parcel a callback receives: token, Status, then the result parcelable, rewound to
     * position 0 so transact reads from the start.
     */
    private static Parcel callbackData(String token, int statusCode, zzc result) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        ParcelUtil.writeParcelable(data, new Status(statusCode));
        ParcelUtil.writeParcelable(data, result);
        data.setDataPosition(0);
        return data;
    }

    @Test
    public void callbackCompletesOrFailsTheTask() throws Exception {
        TaskCompletionSource<AppSetIdInfo> ok = new TaskCompletionSource<>();
        Parcel reply = Parcel.obtain();
        // Transaction 1 with status 0 completes the task with the id and scope carried in the
        // result.
        assertTrue(new AppSetTaskCallback(ok).transact(1, callbackData(CALLBACK, 0, new zzc("set-id", 2)), reply, 0));
        reply.readException();
        assertEquals("set-id", ok.getTask().getResult().getId());
        assertEquals(2, ok.getTask().getResult().getScope());

        TaskCompletionSource<AppSetIdInfo> failed = new TaskCompletionSource<>();
        // A non-zero status fails the task with an ApiException carrying that code, here with a
        // null result.
        new AppSetTaskCallback(failed).transact(1, callbackData(CALLBACK, 43002, null), Parcel.obtain(), 0);
        assertEquals(43002, ((ApiException) failed.getTask().getException()).getStatusCode());

        TaskCompletionSource<AppSetIdInfo> untouched = new TaskCompletionSource<>();
        Parcel rejected = Parcel.obtain();
        // A wrong token puts a SecurityException in the reply, which readException rethrows, and
        // the task stays incomplete.
        new AppSetTaskCallback(untouched).transact(1, callbackData("other", 0, null), rejected, 0);
        assertThrows(SecurityException.class, rejected::readException);
        assertFalse(untouched.getTask().isComplete());
    }

    private static Task<AppSetIdInfo> failed(int statusCode) {
        return Tasks.forException(new ApiException(new Status(statusCode)));
    }

    @Test
    public void continuationFallsBackOnlyForItsStatusCodes() throws Exception {
        // then hands back the same task object for a success, a non-ApiException failure and
        // status 8. It turns 43000 and 15 into failures mentioning an internal error and a
        // timeout, and for 43001 it falls back to the locally stored id.
        AppSetIdContinuation continuation = new AppSetIdContinuation(new AppSetIdProvider(ctx));
        Task<AppSetIdInfo> success = Tasks.forResult(new AppSetIdInfo("remote", 2));
        Task<AppSetIdInfo> notApi = Tasks.forException(new IllegalStateException());
        Task<AppSetIdInfo> other = failed(8);
        assertSame(success, continuation.then(success));
        assertSame(notApi, continuation.then(notApi));
        assertSame(other, continuation.then(other));
        assertTrue(continuation.then(failed(43000)).getException().getMessage().contains("internal error"));
        assertTrue(continuation.then(failed(15)).getException().getMessage().contains("timed out"));
        AppSetIdInfo local = done(continuation.then(failed(43001))).getResult();
        assertEquals(ctx.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null), local.getId());
    }

    @Test
    public void withPlayServicesTheIdComesFromTheBoundService() throws Exception {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 212800000;
        shadowOf(ctx.getPackageManager()).installPackage(gms);
        int[] calls = {0};
        // The fake service checks interface and code 1, counts the call, and reads the request
        // parcelable (presence flag, then body). It then calls back on the passed binder with
        // "remote-id" in scope 2.
        Binder service = new Binder(SERVICE) {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface(SERVICE);
                assertEquals(1, code);
                calls[0]++;
                assertEquals(1, data.readInt());
                zza.CREATOR.createFromParcel(data);
                data.readStrongBinder().transact(1, callbackData(CALLBACK, 0, new zzc("remote-id", 2)), reply, 0);
                reply.writeNoException();
                return true;
            }
        };
        // Sent back with the service binder; its offered features are set by reflection and
        // changed later to test the unsupported case.
        zzk connectionInfo = new zzk();
        Field offered = zzk.class.getDeclaredField("zzb"); // the features the service offers
        offered.setAccessible(true);
        offered.set(connectionInfo, new Feature[]{new Feature("app_set_id", 1)});
        // Every getService request is answered with status 0, the fake service and the connection
        // info.
        IGmsServiceBroker.Stub broker = new IGmsServiceBroker.Stub() {
            @Override
            public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
                callbacks.zzc(0, service, connectionInfo);
            }
        };
        // Routes bindService for the START action in the Play services package to the broker
        // above.
        shadowOf(ctx).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.appset.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AppSetService"), broker);
        assertEquals("remote-id", done(new AppSetIdProvider(ctx).getAppSetIdInfo()).getResult().getId());
        // a service without the app set id feature is not called
        offered.set(connectionInfo, new Feature[]{new Feature("other", 1)});
        // Without the feature the task fails with UnsupportedApiCallException, and the call count
        // stays at 1 from the first request.
        Exception e = done(new AppSetIdProvider(ctx).getAppSetIdInfo()).getException();
        assertTrue(String.valueOf(e), e instanceof UnsupportedApiCallException);
        assertEquals(1, calls[0]);
    }
}
