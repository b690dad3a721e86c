/*
 * Configures and requests an inline adaptive AdMob banner the first time its container finishes
 * layout. It works on an InlineBannerState, reading that object's public fields and setting its
 * adLoaded flag. The listener stays registered, but every later layout pass returns at once. The
 * state's adView must already be assigned before that first pass, because it is configured and
 * loaded here.
 */
package ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import com.delish.mobilechef.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class InlineBannerListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InlineBannerState state;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Only the first layout pass sets up and loads the banner
        if (!this.state.adLoaded) {
            // The flag is set even when the activity turns out null, so a missing activity skips
            // loading for good.
            this.state.adLoaded = true;
            Context context = this.state.activity;
            if (context != null) {
                BaseAdView adView = this.state.adView;
                String string = context.getString(R.string.admob_banner_ads_id);
                adView.setAdUnitId(string);
                Display defaultDisplay = this.state.activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float f = displayMetrics.density;
                float width = this.state.container.getWidth();
                // Fall back to the screen width while the container has no width yet
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // The inline adaptive size takes a width in dp: 720 px at density 2.0 gives 360,
                // and the cast truncates any fraction.
                AdSize currentOrientationInlineAdaptiveBannerAdSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this.state.activity, (int) (width / f));
                BaseAdView adView2 = this.state.adView;
                adView2.setAdSize(currentOrientationInlineAdaptiveBannerAdSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                BaseAdView adView3 = this.state.adView;
                adView3.loadAd(adRequest);
            }
        }
    }

    public InlineBannerListener(InlineBannerState inlineBannerState) {
        this.state = inlineBannerState;
    }
}
