/*
 * Click listener for a dialog button that dismisses the dialog and then finishes MainActivity,
 * closing the screen together with the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.MainActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;

    public DialogDismissListener(final Dialog dialog, final MainActivity mainActivity) {
        super();
        this.dialog = dialog;
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(final View view) {
        final Dialog dialog = this.dialog;
        final MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Dismissing before finish keeps the dialog from staying attached to an activity that is
        // being torn down.
        dialog.dismiss();
        mainActivity.finish();
    }
}
