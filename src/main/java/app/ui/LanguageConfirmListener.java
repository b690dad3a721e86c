/*
 * Confirm-button handler for the language dialog in MainActivity. It writes the index held in the
 * shared IntRef to shared preferences under the selected-language key, then recreates the activity
 * so the screen is rebuilt with the new choice. The preferences object arrives through an
 * ObjectRef and is cast back to SharedPreferences on use.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.MainActivity;

import kotlin.jvm.internal.Ref;

public final class LanguageConfirmListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef prefrences;
    public final Ref.IntRef checkedItem;
    public final MainActivity activity;

    public LanguageConfirmListener(final Ref.ObjectRef prefrences, final Ref.IntRef ii, final MainActivity mainActivity) {
        super();
        this.prefrences = prefrences;
        this.checkedItem = ii;
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        final Ref.ObjectRef prefs = this.prefrences;
        final Ref.IntRef ii = this.checkedItem;
        final MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(prefs, "$prefrences");
        Intrinsics.checkNotNullParameter(ii, "$checkedItem");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ((SharedPreferences)prefs.element).edit().putInt("prefrences_selected_language", ii.element).commit();
        mainActivity.recreate();
    }
}
