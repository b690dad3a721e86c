/*
 * Public entry point for the App Set ID. It pairs an AppSetClient with one process-wide
 * AppSetHelper and passes every result through an AppSetIdContinuation that receives this
 * provider.
 */
package appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import availability.AvailabilityChecker;
import continuation.AppSetIdContinuation;
import com.google.android.gms.tasks.Task;

public final class AppSetIdProvider implements AppSetIdClient {
    public final AppSetClient client;
    public final AppSetHelper helper;

    public AppSetIdProvider(Context context) {
        AvailabilityChecker availability = AvailabilityChecker.INSTANCE;
        this.client = new AppSetClient(context, availability);
        AppSetHelper sharedHelper;
        // The helper is created once per process, on the application context
        synchronized (AppSetHelper.class) {
            if (AppSetHelper.instance == null) {
                AppSetHelper.instance = new AppSetHelper(context.getApplicationContext());
            }
            sharedHelper = AppSetHelper.instance;
        }
        this.helper = sharedHelper;
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // continueWithTask runs the continuation whether the client task succeeds or fails.
        return this.client.getAppSetIdInfo().continueWithTask(new AppSetIdContinuation(this));
    }
}
