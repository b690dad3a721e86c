/*
 * Handles the tap that closes the rate prompt without opening the store. It dismisses the dialog,
 * records rate_us as true in the activity's preferences, and finishes the activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.MainActivity;

public final class RatePromptDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RatePromptDismissListener(Dialog dialog, MainActivity activity) {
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
        // The dialog is already dismissed when this throws for an uninitialized sharedPref, so the
        // flag is not written and the activity stays open.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }
        // commit writes synchronously, so the flag is saved before finish runs.
        sharedPreferences.edit().putBoolean("rate_us", true).commit();
        activity.finish();
    }
}
