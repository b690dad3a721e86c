package appops;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.core.app.AppOpsManagerCompat;

/** App-op lookups by API level, for the permission check. */
public final class AppOps {
    private AppOps() {
    }

    /** Notes the op for the package; below API 23 it reports MODE_IGNORED. */
    public static int noteOp(Context context, String op, String packageName) {
        // The NoThrow variant returns a mode rather than throwing when the op and package do not
        // match.
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
    }

    public static final class Api23 {
        private Api23() {
        }

        /** The op that guards the permission, or null when none does. */
        public static String permissionToOp(String permission) {
            // AppOpsManager.permissionToOp exists only from API 23, so call this only there.
            return AppOpsManager.permissionToOp(permission);
        }
    }

    public static final class Api29 {
        private Api29() {
        }

        public static AppOpsManager getManager(Context context) {
            // getSystemService may return null when the service is unavailable.
            return context.getSystemService(AppOpsManager.class);
        }

        /** The op's mode for the uid and package, without throwing on a mismatch. */
        public static int checkOp(AppOpsManager manager, String op, int uid, String packageName) {
            return manager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            // This is the package name to pass to app-op calls, which can differ from
            // getPackageName().
            return context.getOpPackageName();
        }
    }
}
