package appset;

import android.content.Context;

import api.ApiClientBase;
import api.ApiDefinition;
import api.ApiStatusException;
import appsetid.AppSetFeatures;
import appsetid.AppSetIdClient;
import appsetid.AppSetIdInfo;
import availability.AvailabilityChecker;
import client.TaskCall;
import dispatch.IndexedCall;
import tasks.Task;
import tasks.TaskUtil;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public final class AppSetClient extends ApiClientBase<ApiDefinition.Options.NoOptions> implements AppSetIdClient {
    public static final AppSetClientBuilder CLIENT_BUILDER;
    public static final ApiDefinition<ApiDefinition.Options.NoOptions> API;
    public final AvailabilityChecker availability;
    public final Context context;

    static {
        ApiDefinition.ClientKey clientKey = new ApiDefinition.ClientKey<>();
        CLIENT_BUILDER = new AppSetClientBuilder();
        API = new ApiDefinition<>("AppSet.API", CLIENT_BUILDER, clientKey);
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // Needs services at version 212800000 or later; any nonzero availability result fails
        // without a remote call.
        if (this.availability.checkAvailability(this.context, 212800000) == 0) {
            TaskCall.Builder callBuilder = new TaskCall.Builder<>();
            // The call is only sent when the service offers the app set id feature.
            callBuilder.features = new Feature[]{AppSetFeatures.appSetIdFeature};
            // Index 9 selects which operation the indexed call dispatches for this client.
            callBuilder.call = new IndexedCall(this, 9);
            // Errors are returned to the caller, not resolved by a prompt.
            callBuilder.autoResolve = false;
            callBuilder.methodKey = 27601;
            // Type 0 submits the call as a read.
            Task<AppSetIdInfo> task = execute(0, callBuilder.build());
            return task;
        } else {
            // Status code 17 is reported for unavailable services, as a failed task rather than a
            // thrown exception.
            Task<AppSetIdInfo> failedTask = TaskUtil.forException(new ApiStatusException(new Status(17, null)));
            return failedTask;
        }
    }

    public AppSetClient(Context context, AvailabilityChecker availability) {
        super(context, API, ApiDefinition.Options.NO_OPTIONS, ApiClientBase.Settings.DEFAULT);
        this.context = context;
        this.availability = availability;
    }
}
