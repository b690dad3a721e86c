package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import androidx.databinding.a_2;

import com.ralsatix.SplashActivity;

import h5.i_2;

/**
 * Records the tapped row of the splash language list; nothing is saved until the positive button
 * is pressed.
 */
public final class SplashSingleChoiceListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final i_2 checkedItem;

    public SplashSingleChoiceListener(final SplashActivity splashActivity, final i_2 ii) {
        super();
        this.activity = splashActivity;
        this.checkedItem = ii;
    }


    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        final SplashActivity splashActivity = this.activity;
        final i_2 ii = this.checkedItem;
        int n2 = SplashActivity.DEFAULT_INDEX;
        a_2.g(splashActivity, "this$0");
        a_2.g(ii, "$checkedItem");
        Log.d(splashActivity.tag, "setSingleChoiceItems : " + n);
        // The shared holder keeps the index that the positive listener writes to preferences.
        ii.i = n;
    }
}
