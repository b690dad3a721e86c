package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells whether Google Play services is installed at a given version: 0 when it is, 1 when it is
 * missing, 2 when it is older.
 */
public final class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

    public int checkAvailability(Context context, int minVersion) {
        try {
            // Flag 0 fetches no extra package data; only versionCode is read.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.versionCode < minVersion ? 2 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            // No such package means Play services is not installed, so this returns 1.
            return 1;
        }
    }
}
