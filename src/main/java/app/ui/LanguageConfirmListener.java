package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.databinding.a_2;

import com.ralsatix.MainActivity;

import h5.i_2;
import h5.j_2;

/**
 * Confirm button of the main language dialog: saves the chosen index and recreates the activity so
 * the new locale loads.
 */
public final class LanguageConfirmListener implements DialogInterface.OnClickListener {
    public final j_2 prefrences;
    public final i_2 checkedItem;
    public final MainActivity activity;

    public LanguageConfirmListener(final j_2 prefrences, final i_2 ii, final MainActivity mainActivity) {
        super();
        this.prefrences = prefrences;
        this.checkedItem = ii;
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        final j_2 prefs = this.prefrences;
        final i_2 ii = this.checkedItem;
        final MainActivity mainActivity = this.activity;
        int initialIndex = MainActivity.INITIAL_INDEX;
        a_2.g(prefs, "$prefrences");
        a_2.g(ii, "$checkedItem");
        a_2.g(mainActivity, "this$0");
        ((SharedPreferences)prefs.i).edit().putInt("prefrences_selected_language", ii.i).commit();
        mainActivity.recreate();
    }
}
