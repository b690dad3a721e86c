/*
 * Runnable that, from whatever thread runs it, posts a SplashUiRunnable to the splash activity's
 * UI thread, so the view changes that runnable makes always happen on the main thread.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.SplashActivity;

public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(final SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }


    @Override
    public final void run() {
        final SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.runOnUiThread(new SplashUiRunnable(splashActivity));
    }
}
