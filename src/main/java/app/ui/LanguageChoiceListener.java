package app.ui;

import android.content.DialogInterface;

import androidx.databinding.a_2;

import com.ralsatix.MainActivity;

import h5.i_2;

/**
 * Keeps the tapped language row in the shared holder; the confirm listener saves it later.
 */
public final class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final i_2 checkedItem;

    public LanguageChoiceListener(final i_2 ii) {
        super();
        this.checkedItem = ii;
    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        final i_2 checkedItem = this.checkedItem;
        int n2 = MainActivity.INITIAL_INDEX;
        a_2.g(checkedItem, "$checkedItem");
        checkedItem.i = n;
    }
}
