package app.ui;

import android.content.Context;

import java.util.LinkedHashMap;

import ads.LocaleManager;
import e.a_2;
import e.h_2;

/**
 * Activity base that wraps every context through LocaleManager so the chosen language applies to
 * resources.
 */
public class BaseActivity extends h_2 {
    private final LinkedHashMap _$_findViewCache = new LinkedHashMap();
    public String title;

    public final void setActionBarTitle(String s) {
        title = s;
        a_2 supportActionBar = t();
        // Fails at once if the activity has no support action bar, before the title is set.
        androidx.databinding.a_2.c(supportActionBar);
        supportActionBar.n(title);
    }

    @Override
    public final void attachBaseContext(Context context) {
        androidx.databinding.a_2.g(context, "base");
        super.attachBaseContext(LocaleManager.Companion.wrapContext(context));
    }

}
