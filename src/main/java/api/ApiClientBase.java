/*
 * Turns each call on one Google Play services API into a Task: execute hands a completion source
 * to a new Connection, which builds its own client with api.zaa() and connects it on the main
 * looper. Once connected, the call's required features are checked against those the service
 * offers, then the call runs and completes the source itself. Failures fail the task through
 * trySetException, and any completion disconnects that client.
 */
package api;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import client.TaskCall;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;

/**
 * Runs calls of one API on Google Play services: each call connects its own client, built by the
 * API's builder, and runs once the service is connected and offers the call's features.
 */
public abstract class ApiClientBase<O extends Api.ApiOptions> {
    /** How calls are run; the default is the only setting. */
    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }

    private final Context context;
    private final Api<O> api;
    private final O options;

    public ApiClientBase(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /**
     * Type 0 is a read, 1 a write; both run alike here. The task fails with status 17 when the
     * service cannot be connected.
     */
    public final <T> Task<T> execute(int type, TaskCall<?, T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Connection<>(call, source);
        return source.getTask();
    }

    private final class Connection<T> implements ConnectionCallbacks, OnConnectionFailedListener, BaseGmsClient.ConnectionProgressReportCallbacks {
        private final TaskCall<?, T> call;
        private final TaskCompletionSource<T> source;
        private final Api.Client client;

        Connection(TaskCall<?, T> call, TaskCompletionSource<T> source) {
            this.call = call;
            this.source = source;
            this.client = api.zaa().buildClient(context, context.getMainLooper(), ClientSettings.createDefault(context), options, this, this);
            // Any completion, success or one of the failures below, disconnects the client, so
            // each client serves one call.
            source.getTask().addOnCompleteListener(task -> client.disconnect());
            client.connect(this);
        }

        @Override
        public void onReportServiceBinding(ConnectionResult result) {
            // Binding alone is not enough: getRemoteService fetches the service interface, after
            // which the client reports onConnected; a failed binding takes the same path as a
            // failed connection.
            if (result.isSuccess()) {
                client.getRemoteService(null, Collections.emptySet());
            } else {
                onConnectionFailed(result);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onConnected(Bundle hint) {
            // Null counts as offering nothing, so any call that needs a feature fails, while a
            // call needing none still runs.
            Feature[] available = client.getAvailableFeatures();
            for (Feature needed : call.features) {
                if (!offers(available, needed)) {
                    source.trySetException(new UnsupportedApiCallException(needed));
                    return;
                }
            }
            // The call completes the source itself; only a RemoteException it throws is caught
            // here. The unchecked cast assumes the call was built for the client type this API's
            // builder makes.
            try {
                ((TaskCall<Api.Client, T>) call).call.accept(client, source);
            } catch (RemoteException e) {
                source.trySetException(e);
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // trySet, because the task may already be complete, by the call or an earlier failure,
            // when the connection drops.
            source.trySetException(new ApiException(new Status(CommonStatusCodes.CONNECTION_SUSPENDED_DURING_CALL)));
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            // Status(ConnectionResult, String) carries code 17, API_NOT_CONNECTED.
            source.trySetException(new ApiException(new Status(result, "API: " + api.zad() + " is not available on this device. Connection failed with: " + result)));
        }
    }

    private static boolean offers(Feature[] available, Feature needed) {
        if (available != null) {
            for (Feature feature : available) {
                // The name must match and the offered version must be at least the needed one:
                // app_set_id version 2 meets a need for app_set_id version 1, version 0 does not.
                if (feature.getName().equals(needed.getName()) && feature.getVersion() >= needed.getVersion()) {
                    return true;
                }
            }
        }
        return false;
    }
}
