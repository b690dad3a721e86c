package appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app set id kept on this device for this app, used where Google Play services gives none. It
 * is created when missing or unused for 390 days, and kept otherwise; each read marks it used.
 */
public final class AppSetHelper {
    public static AppSetHelper instance;

    /**
     * 390 days in milliseconds is 390 * 86,400,000 = 33,696,000,000. The long literal keeps the
     * product from overflowing int.
     */
    private static final long UNUSED_LIFETIME_MS = 390L * 24 * 60 * 60 * 1000;
    private final SharedPreferences prefs;
    /**
     * A single thread means reads and renewals of the stored id never interleave.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AppSetHelper(Context context) {
        this.prefs = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    /** Reads, and renews when due, the stored id off the calling thread. */
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        return Tasks.call(executor, () -> {
            long now = System.currentTimeMillis();
            String id = prefs.getString("app_set_id", null);
            long lastUsed = prefs.getLong("app_set_id_last_used_time", -1L);
            SharedPreferences.Editor editor = prefs.edit();
            // -1 marks a missing timestamp. A missing id, a missing timestamp, or more than 390
            // days unused all give a new id.
            if (id == null || lastUsed == -1L || now > lastUsed + UNUSED_LIFETIME_MS) {
                id = UUID.randomUUID().toString();
                editor.putString("app_set_id", id).putLong("app_set_id_creation_time", now);
            }
            // commit() writes synchronously, so a failed write fails the task instead of handing
            // out an id that was never stored.
            if (!editor.putLong("app_set_id_last_used_time", now).commit()) {
                throw new IOException("Failed to store the app set ID.");
            }
            return new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP);
        });
    }
}
