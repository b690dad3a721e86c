/*
 * Factory that the Play services Api uses to create the connection-level client for the App Set
 * API.
 */
package appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class AppSetClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The options argument obj is ignored, since the API is declared with no options. Only the
        // looper, settings and callbacks reach AppSetServiceClient.
        AppSetServiceClient serviceClient = new AppSetServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        return serviceClient;
    }
}
