/*
 * Item listener for the splash dialog's single-choice list. It logs each tapped index and stores
 * it in the shared IntRef, which the positive-button handler later writes to preferences.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.SplashActivity;

import kotlin.jvm.internal.Ref;

public final class SplashSingleChoiceListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final Ref.IntRef checkedItem;

    public SplashSingleChoiceListener(final SplashActivity splashActivity, final Ref.IntRef ii) {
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
        Log.d(splashActivity.tag, "setSingleChoiceItems : " + n);
        // Each tap overwrites the previous pick, so only the last index tapped is kept.
        ii.element = n;
    }
}
