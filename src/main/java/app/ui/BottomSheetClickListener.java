package app.ui;

import android.view.View;

import androidx.databinding.a_2;
import androidx.fragment.app.k_2;

import com.ralsatix.MainActivity;

/**
 * Click handler that dismisses the bottom sheet it was built with.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final MainActivity.MainSheetFragment sheet;

    public BottomSheetClickListener(MainActivity.MainSheetFragment mainSheetFragment) {
        this.sheet = mainSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        k_2 sheet = this.sheet;
        int defaultPosition = MainActivity.MainSheetFragment.DEFAULT_POSITION;
        a_2.g(sheet, "this$0");
        // Both flags are false; dismissal goes through the sheet's own i0 call.
        sheet.i0(false, false);
    }
}
