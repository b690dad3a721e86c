/*
 * Checks whether this process may use a permission, first through the plain grant and then through
 * its app op. It returns 0 when allowed, -1 when the permission is denied or no package is found,
 * and -2 when the op is refused. It also wraps a Throwable in a Kotlin Result failure and acts as
 * a factory for new ConcurrentHashMap instances.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import appops.AppOps;

import factory.InstanceFactory;

import kotlin.Result;

public final class PermissionChecker implements InstanceFactory {
    public static int checkPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        // Below API 23 no op is looked up, so a granted permission returns 0 at once; the same
        // happens when no op name is found.
        int sdkInt = Build.VERSION.SDK_INT;
        String op = sdkInt >= 23 ? AppOps.Api23.permissionToOp(permission) : null;
        if (op == null) {
            return 0;
        }
        // When the context has no package name, the first package listed for this uid is used; a
        // uid with no packages counts as denied.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            packageName = packages[0];
        }
        int myUid = Process.myUid();
        String pkgName = context.getPackageName();
        // Both uids come from Process.myUid(), so only the package name comparison decides this
        // value.
        boolean isOwnPackage = myUid == uid && Objects.equals(pkgName, packageName);
        int mode;
        if (isOwnPackage) {
            if (sdkInt >= 29) {
                AppOpsManager manager = AppOps.Api29.getManager(context);
                // On API 29+ the op is checked for the calling uid first and then for this
                // process; both must allow it (MODE_ALLOWED).
                mode = AppOps.Api29.checkOp(manager, op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = AppOps.Api29.checkOp(manager, op, uid, AppOps.Api29.getOpPackageName(context));
                }
            } else {
                mode = AppOps.noteOp(context, op, packageName);
            }
        } else {
            mode = AppOps.noteOp(context, op, packageName);
        }
        // Any mode other than MODE_ALLOWED is reported as -2, not -1.
        return mode == AppOpsManager.MODE_ALLOWED ? 0 : -2;
    }

    public static final Object failure(Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "exception");
        // The Result.Failure holding the throwable is returned as a plain Object; a null throwable
        // throws in the check above instead.
        return new Result.Failure(t);
    }

    @Override
    public Object create() {
        // Each call builds a new, empty map, so callers never share an instance.
        return new ConcurrentHashMap<Object, Object>();
    }
}
