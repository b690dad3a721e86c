/*
 * Connects to the app set service of Google Play services through GmsClient, which finds the
 * service by the start action and descriptor given here and hands its binder to
 * createServiceInterface. The feature list names app_set_id version 1, which callers can check
 * against what the connected service offers before calling it.
 */
package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import appsetid.AppSetFeatures;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Connection to the app set service of Google Play services (version 212800000 or later).
 */
public final class AppSetServiceClient extends GmsClient<AppSetServiceProxy> {
    public AppSetServiceClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 300, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected AppSetServiceProxy createServiceInterface(IBinder binder) {
        // Wraps the bound binder in the proxy that IndexedCall reaches through getService.
        return new AppSetServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public int getMinApkVersion() {
        return 212800000;
    }

    @Override
    public Feature[] getApiFeatures() {
        return new Feature[]{AppSetFeatures.appSetIdFeature};
    }
}
