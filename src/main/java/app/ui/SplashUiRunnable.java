/*
 * Runs on the splash activity's UI thread to end the loading state. It hides the loader and the
 * loading text, shows the continue button and attaches a ClickHandler to that button.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.SplashActivity;

public final class SplashUiRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashUiRunnable(final SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }


    @Override
    public final void run() {
        final SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        View view = splashActivity.loader;
        // Throws if the activity's loader view was never set.
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.INVISIBLE);
        // INVISIBLE, not GONE, keeps the hidden views' space in the layout, so the surrounding
        // layout does not shift.
        splashActivity.binding.bottomTextLoading.setVisibility(View.INVISIBLE);
        splashActivity.binding.continueButton.setVisibility(View.VISIBLE);
        splashActivity.binding.continueButton.setOnClickListener(new ClickHandler(splashActivity, 1));
    }
}
