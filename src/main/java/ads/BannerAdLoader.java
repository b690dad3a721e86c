/*
 * Owns the banner AdView, its container and the host activity, and starts the anchored banner flow
 * through attachAdView.
 */
package ads;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

public final class BannerAdLoader {
    public AdView adView;
    public boolean adLoaded;
    public final FrameLayout container;
    public FragmentActivity activity;

    public BannerAdLoader(final FragmentActivity activity, final FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public final void attachAdView() {
        this.adView = new AdView(this.activity);
        this.container.addView(this.adView);
        // The AdView is created and added before the listener is registered, because
        // AnchoredBannerListener reads adView on the first layout pass.
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(new AnchoredBannerListener(this));
    }
}
