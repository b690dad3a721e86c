/*
 * Positive-button handler for the splash dialog. It saves the language index held in the shared
 * IntRef to the splash activity's preferences, starts the ad flow and then recreates the activity.
 * The IntRef is the one the single-choice listener updates while the dialog is open.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.SplashActivity;

import kotlin.jvm.internal.Ref;

public final class SplashPositiveLanguageListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final Ref.IntRef checkedItem;

    public SplashPositiveLanguageListener(final SplashActivity splashActivity, final Ref.IntRef ii) {
        super();
        this.activity = splashActivity;
        this.checkedItem = ii;

    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        final SplashActivity splashActivity = this.activity;
        final Ref.IntRef ii = this.checkedItem;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(ii, "$checkedItem");
        Log.d(splashActivity.tag, "setPositiveButton : " + n);
        // commit writes synchronously, so the saved index is already stored when recreate rebuilds
        // the activity.
        splashActivity.getPrefs().edit().putInt("prefrences_selected_language", ii.element).commit();
        splashActivity.startAdFlow();
        splashActivity.recreate();
    }
}
