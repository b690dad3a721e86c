/*
 * Routes clicks from two screens through one listener chosen by kind. Kind 0 opens the
 * privacy-policy page from an AboutFragment, and any other value runs a SplashActivity's
 * show-ad-or-continue step. target is cast to the type its kind expects, so a mismatched pair
 * throws ClassCastException on click.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralsatix.SplashActivity;
import com.delish.mobilechef.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements android.view.View.OnClickListener
{
    public final Object target;

    public final int kind;

    public ClickHandler(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0: /* AboutFragment */
            {
                androidx.fragment.app.Fragment fragment = (AboutFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An ACTION_VIEW intent with a web address lets the system choose an app to show
                // the page.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy-policy.example/"));
                fragment.startActivity(intent);
                return;
            }
            default: /* SplashActivity */
            {
                SplashActivity activity = (SplashActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String string = activity.getString(R.string.admob_ads_app_id);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_ads_app_id)");
                // The click continues only when the app id string begins with "ca-app-pub";
                // otherwise it has no effect.
                if (StringsKt.startsWith(string, "ca-app-pub", false)) {
                    InterstitialAd ad = activity.interstitialAd;
                    if (ad != null) {
                        // The full-screen callback is set before show so it receives this
                        // showing's events.
                        ad.setFullScreenContentCallback(activity.getAdCallback());
                        InterstitialAd shownAd = activity.interstitialAd;
                        Intrinsics.checkNotNull(shownAd);
                        shownAd.show(activity);
                        View loadingView = activity.loader;
                        Intrinsics.checkNotNull(loadingView);
                        // The loading view keeps its layout space while the ad covers the screen.
                        loadingView.setVisibility(View.INVISIBLE);
                    } else {
                        // With no loaded ad, the main screen opens right away.
                        activity.openMainActivity();
                    }
                }
                return;
            }
        }
    }
}
