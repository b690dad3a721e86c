/*
 * Carries the TaskCompletionSource that AppSetIdCallbackStub.onTransact completes, either with the
 * App Set ID or with an ApiException.
 */
package appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetTaskCallback extends AppSetIdCallback {

    public final TaskCompletionSource<AppSetIdInfo> taskSource;

    public AppSetTaskCallback(TaskCompletionSource<AppSetIdInfo> taskSource) {
        super();
        this.taskSource = taskSource;
    }
}
