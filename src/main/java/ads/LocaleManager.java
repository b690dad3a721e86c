package ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.delish.mobilechef.R;

import java.util.Locale;

public final class LocaleManager {
    public static final LocaleManager.Localizer localizer = new LocaleManager.Localizer();

    /**
     * Applies the locale based on the value of the multi_language_support resource.
     * If multi_language_support is "1", the language code is taken from the languages array of
     * LanguageOptions at the index stored in SharedPreferences; otherwise English ("en") is used.
     * The code is lowercased, set as the default Locale and applied to the configuration.
     * On API 29 and above a new Configuration is created and a context for it is returned,
     * otherwise the existing resources are updated and the given context is returned.
     */
    public static final class Localizer {
        public final Context wrapContext(Context context) {
            String languageCode;

            String str = context.getString(R.string.multi_language_support);
            // Only the exact string "1" turns on the stored choice; any other value falls back to
            // English.
            if (str.equals("1")) {
                // Defaults to index 0 when no language was saved; an index beyond the languages
                // array throws.
                int index = context.getSharedPreferences("prefrences_for_ads", Context.MODE_PRIVATE).getInt("prefrences_selected_language", 0);
                Log.d("LocaleManager", "langCodeIndex: " + index);
                languageCode = new LanguageOptions().languages[index];
            } else {
                languageCode = Locale.ENGLISH.toString();
            }
            // Lowercased so a code stored in upper case still forms the same locale.
            Locale newLocale = new Locale(languageCode.toLowerCase());
            // Changes the process-wide default, which affects formatting everywhere, not only this
            // context.
            Locale.setDefault(newLocale);
            Log.d("LocaleManager", "language: " + languageCode);
            Resources res = context.getResources();
            Configuration conf = res.getConfiguration();
            // From API 29 the caller must use the returned context; the old resources keep their
            // locale.
            if (Build.VERSION.SDK_INT >= 29) {
                // A fresh Configuration carries only the locale, so other settings come from the
                // base context.
                Configuration config = new Configuration();
                config.setLocale(newLocale);
                context = context.createConfigurationContext(config);
                return context;
            } else {
                // Older releases change the shared resources in place and return the same context.
                conf.locale = newLocale;
                res.updateConfiguration(conf, res.getDisplayMetrics());
            }
            return context;
        }

        public Localizer() {
        }
    }
}
