/*
 * Negative-button handler for the splash screen's dialog. It logs the button value and starts the
 * activity's ad flow without saving any language choice.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.SplashActivity;

public final class SplashDialogNegativeListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashDialogNegativeListener(final SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        final SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // n is the button identifier the dialog passes in, so the log records which button fired.
        Log.d(splashActivity.tag, "setNegativeButton : " + n);
        splashActivity.startAdFlow();
    }
}
