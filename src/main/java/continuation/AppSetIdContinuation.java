package continuation;

import appset.AppSetIdProvider;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Turns the service's failures into the provider's answer: where the service is missing or cannot
 * give an id, the locally stored id; an internal error or a timeout becomes a plain message.
 */
public final class AppSetIdContinuation implements Continuation<AppSetIdInfo, Task<AppSetIdInfo>> {
    private final AppSetIdProvider provider;

    public AppSetIdContinuation(AppSetIdProvider provider) {
        this.provider = provider;
    }

    @Override
    public Task<AppSetIdInfo> then(Task<AppSetIdInfo> task) {
        // Successes, cancellations and errors that are not ApiException pass through unchanged.
        if (task.isSuccessful() || task.isCanceled() || !(task.getException() instanceof ApiException)) {
            return task;
        }
        switch (((ApiException) task.getException()).getStatusCode()) {
            // 17 is the code ApiClientBase fails with when the service cannot connect, so a
            // missing service falls back to the locally stored id.
            case CommonStatusCodes.API_NOT_CONNECTED:
            case 43001:
            case 43002:
            case 43003:
                // This answers with the locally stored id from AppSetHelper in place of the
                // service's failure.
                return provider.helper.getAppSetIdInfo();
            case 43000:
                return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            case CommonStatusCodes.TIMEOUT:
                return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
            default:
                // Any other status code is passed on as the original failure.
                return task;
        }
    }
}
