/*
 * Shared state for InlineBannerListener. This class never creates adView, so the caller must
 * assign it before the container's first layout pass.
 */
package ads;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

public final class InlineBannerState {
    public AdView adView;
    public boolean adLoaded;
    public final FrameLayout container;
    public FragmentActivity activity;

    public InlineBannerState(final FragmentActivity activity, final FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }
}
