/*
 * Receives the result of an interstitial ad load and records it on the splash activity that
 * created this callback. A loaded ad is stored in that activity's interstitialAd field. A failed
 * load logs the error message under the activity's tag and sets the field to null.
 */
package app.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public AdLoadCallback(final SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }


    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.d(this.activity.tag, loadAdError.getMessage());
        // Clearing the field means anything that reads interstitialAd after a failed load finds
        // null instead of an older ad.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(final InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d(this.activity.tag, "onAdLoaded");
        // The ad object is stored as passed in; the activity's field now holds the only reference
        // kept here.
        this.activity.interstitialAd = interstitialAd;
    }
}
