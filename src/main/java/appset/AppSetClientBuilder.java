package appset;

import android.content.Context;
import android.os.Looper;

import api.ApiDefinition;
import client.ConnectionCallbacks;
import client.ConnectionFailedListener;
import settings.ClientSettings;

/**
 * Builds the connection client for AppSet.API; the options object is ignored since the API takes
 * none.
 */
public final class AppSetClientBuilder extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        // Connection callbacks go to the new client, which reports connect and failure through
        // them.
        AppSetServiceClient serviceClient = new AppSetServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        return serviceClient;
    }
}
