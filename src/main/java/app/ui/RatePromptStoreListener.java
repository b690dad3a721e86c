/*
 * Handles the tap that sends the user from the rate prompt to the store. It dismisses the dialog,
 * records rate_us as true, calls the activity's openMarket, then finishes the activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.MainActivity;

public final class RatePromptStoreListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RatePromptStoreListener(Dialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.dismiss();
        SharedPreferences sharedPreferences = activity.sharedPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        // The flag is committed before openMarket, so the prompt stays marked as handled even if
        // opening the store throws.
        sharedPreferences.edit().putBoolean("rate_us", true).commit();
        activity.openMarket();
        activity.finish();
    }
}
