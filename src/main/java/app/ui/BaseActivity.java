/*
 * Base activity that wraps its context through the shared LocaleManager localizer before
 * attachment and lets subclasses set the support action bar's title.
 */
package app.ui;

import android.content.Context;

import java.util.LinkedHashMap;

import ads.LocaleManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends AppCompatActivity {
    private final LinkedHashMap _$_findViewCache = new LinkedHashMap();
    public String title;

    public final void setActionBarTitle(String s) {
        title = s;
        ActionBar supportActionBar = getSupportActionBar();
        // Throws when the activity has no support action bar, for example when its theme provides
        // none.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setTitle(title);
    }

    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "base");
        // The wrapping happens at attach time, so every resource this activity later loads comes
        // from the wrapped context.
        super.attachBaseContext(LocaleManager.localizer.wrapContext(context));
    }

}
