package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

import com.ralsatix.MainActivity;

/**
 * Click handler that dismisses the bottom sheet it was built with.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final MainActivity.ChartDialogFragment sheet;

    public BottomSheetClickListener(MainActivity.ChartDialogFragment mainSheetFragment) {
        this.sheet = mainSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment sheet = this.sheet;
        int defaultPosition = MainActivity.ChartDialogFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.dismiss();
    }
}
