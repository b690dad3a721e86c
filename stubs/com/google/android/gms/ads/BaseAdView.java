// Stand-in for the Google Mobile Ads SDK (not the real SDK): only what this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Later, on the main looper: a placeholder labelled "Ad" in the set size, or a logged failure. */
    public void loadAd(AdRequest request) {
        final AdSize size = adSize;
        final String problem = size == null ? "The ad size is not set" : request.problemWith(adUnitId);
        // Unlike the real view, nothing is fetched and no listener is called; a failure is only
        // logged.
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            if (problem != null) {
                Log.w("Ads", "Banner failed to load: " + problem);
                return;
            }
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(0xFFE0E0E0);
            float density = getResources().getDisplayMetrics().density;
            addView(label, new LayoutParams(Math.round(size.getWidth() * density),
                    Math.round(size.getHeight() * density), Gravity.CENTER));
        });
    }
}
