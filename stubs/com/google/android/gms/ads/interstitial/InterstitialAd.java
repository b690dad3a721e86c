// Stand-in for the Google Mobile Ads SDK (not the real SDK): only what this project calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd() {
    }

    /** Reports later, on the main looper: loaded for a well-formed ad unit id, else failed saying why. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        final String problem = request.problemWith(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (problem != null) {
                callback.onAdFailedToLoad(new LoadAdError(problem));
            } else {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Later, on the main looper: shown then dismissed, or a failure when this ad was already shown. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (shown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown"));
                }
                return;
            }
            shown = true;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                // The real ad reports dismissal only when the user closes it; this stub dismisses
                // at once.
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
