/*
 * Requests the App Set ID through Google Play services. A static block registers the API under a
 * new client key, with AppSetClientBuilder building the service client. The constructor binds this
 * instance to that API with no options and default settings. getAppSetIdInfo first asks the
 * availability checker about the device. Only a zero answer leads to a remote call; any other
 * answer returns a task that has already failed.
 */
package appset;

import android.content.Context;

import api.ApiClientBase;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import appsetid.AppSetFeatures;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import availability.AvailabilityChecker;
import client.TaskCall;
import dispatch.IndexedCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class AppSetClient extends ApiClientBase<Api.ApiOptions.NoOptions> implements AppSetIdClient {
    public static final AppSetClientBuilder CLIENT_BUILDER;
    public static final Api<Api.ApiOptions.NoOptions> API;
    public final AvailabilityChecker availability;
    public final Context context;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        // The builder has to exist before the Api constructor receives it, so these two statements
        // stay in this order.
        CLIENT_BUILDER = new AppSetClientBuilder();
        API = new Api<>("AppSet.API", CLIENT_BUILDER, clientKey);
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        if (this.availability.checkAvailability(this.context, 212800000) == 0) {
            TaskCall.Builder callBuilder = new TaskCall.Builder<>();
            // The call declares the feature it needs and turns autoResolve off. IndexedCall is
            // given this client and the index 9.
            callBuilder.features = new Feature[]{AppSetFeatures.appSetIdFeature};
            callBuilder.call = new IndexedCall(this, 9);
            callBuilder.autoResolve = false;
            callBuilder.methodKey = 27601;
            Task<AppSetIdInfo> task = execute(0, callBuilder.build());
            return task;
        } else {
            // API_NOT_CONNECTED is reported for unavailable services, as a failed task rather than a
            // thrown exception.
            Task<AppSetIdInfo> failedTask = Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, null)));
            return failedTask;
        }
    }

    public AppSetClient(Context context, AvailabilityChecker availability) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, ApiClientBase.Settings.DEFAULT);
        this.context = context;
        this.availability = availability;
    }
}
