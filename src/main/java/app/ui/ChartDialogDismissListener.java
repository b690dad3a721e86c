/*
 * Holds one chart dialog and dismisses it on each click, whatever view was clicked; a null dialog
 * fails the Kotlin null check before dismiss is reached.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ralsatix.MainActivity;

/**
 * Click handler that dismisses the chart dialog it was built with.
 */
public final class ChartDialogDismissListener implements View.OnClickListener {
    public final MainActivity.ChartDialogFragment chartDialog;

    public ChartDialogDismissListener(MainActivity.ChartDialogFragment chartDialog) {
        this.chartDialog = chartDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(chartDialog, "this$0");
        chartDialog.dismiss();
    }
}
