/*
 * Sizes and loads an AdMob banner once its container has been laid out. BannerAdLoader registers
 * this listener and shares its fields with it. The listener reads the activity, container and
 * AdView from the loader and raises the loader's adLoaded flag, so every later layout pass returns
 * at once. The ad unit id and the adaptive size are set on the view before loadAd is called.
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

public final class AnchoredBannerListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BannerAdLoader loader;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Only the first layout pass sets up and loads the banner
        if (!this.loader.adLoaded) {
            // The flag is raised before the activity check, so with a null activity no load is
            // tried on this pass or any later one.
            this.loader.adLoaded = true;
            Context context = this.loader.activity;
            if (context != null) {
                BaseAdView baseAdView = this.loader.adView;
                baseAdView.setAdUnitId(context.getString(R.string.admob_banner_ads_id));
                Display defaultDisplay = this.loader.activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float f = displayMetrics.density;
                float width = this.loader.container.getWidth();
                // Fall back to the screen width while the container has no width yet
                if (width == 0.0f) {
                    width = displayMetrics.widthPixels;
                }
                // The width goes from pixels to dp and the cast truncates it: 1080 px at density
                // 2.75 gives 392 dp.
                AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.loader.activity, (int) (width / f));
                BaseAdView baseAdView2 = this.loader.adView;
                baseAdView2.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                BaseAdView baseAdView3 = this.loader.adView;
                baseAdView3.loadAd(adRequest);
            }
        }
    }

    public AnchoredBannerListener(BannerAdLoader loader) {
        this.loader = loader;
    }
}
