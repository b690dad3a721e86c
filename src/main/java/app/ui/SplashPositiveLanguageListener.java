package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import androidx.databinding.a_2;

import com.ralsatix.SplashActivity;

import h5.i_2;

/**
 * Positive button of the splash language dialog: saves the chosen index, starts the ad flow and
 * recreates the activity.
 */
public final class SplashPositiveLanguageListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final i_2 checkedItem;

    public SplashPositiveLanguageListener(final SplashActivity splashActivity, final i_2 ii) {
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
        Log.d(splashActivity.tag, "setPositiveButton : " + n);
        // commit writes synchronously, so the saved language is in place before recreate reloads
        // resources.
        splashActivity.getPrefs().edit().putInt("prefrences_selected_language", ii.i).commit();
        splashActivity.startAdFlow();
        splashActivity.recreate();
    }
}
