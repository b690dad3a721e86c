/*
 * Checks the splash activity under Robolectric: its binding views, the two-second loader before
 * Continue appears, the interstitial shown on Continue, the rotating messages and the first-launch
 * language dialog. launch writes is_first_time before building the activity, because whether the
 * dialog appears depends on it. idle advances the main looper by a chosen time, so timed steps can
 * be checked just before and just after they fire.
 */
package com.ralsatix

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import ads.LocaleManager
import app.databinding.LoadingContinueBindingImpl
import app.ui.AdLoadCallback
import app.ui.RecipeListAdapter
import com.delish.mobilechef.R
import com.google.android.gms.ads.LoadAdError
import com.ralsatix.utils.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The file holding the first-launch flag and the selected language index.
     */
    private val prefs = app.getSharedPreferences("prefrences_for_ads", Context.MODE_PRIVATE)

    private fun launch(firstTime: Boolean = false): SplashActivity {
        prefs.edit().putBoolean("is_first_time", firstTime).commit()
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun launchShowsMessageLoaderThenContinueShowsAdAndOpensMain() {
        val splash = launch()
        val messages = app.resources.getStringArray(R.array.splash_messages)
        assertTrue(splash.binding is LoadingContinueBindingImpl)
        assertSame(splash.findViewById(R.id.button_continue), splash.binding.continueButton)
        assertSame(splash.findViewById(R.id.bottum_text_loading), splash.binding.bottomTextLoading)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.app_logo_view).visibility)
        assertEquals(messages[0], splash.binding.bottomText.text.toString())
        assertEquals(View.VISIBLE, splash.binding.bottomTextLoading.visibility)
        assertEquals(View.VISIBLE, splash.loader!!.visibility)
        assertEquals(View.GONE, splash.binding.continueButton.visibility)
        // At 1900 ms Continue is still hidden. 100 ms later, at 2000 ms, the loader and the
        // loading text turn invisible and Continue appears.
        idle(1900)
        assertEquals(View.GONE, splash.binding.continueButton.visibility)
        idle(100)
        assertEquals(View.INVISIBLE, splash.loader!!.visibility)
        assertEquals(View.INVISIBLE, splash.binding.bottomTextLoading.visibility)
        assertEquals(View.VISIBLE, splash.binding.continueButton.visibility)
        // The splash interstitial loaded through the ads stand-in: Continue shows it, and the main
        // screen opens once it is dismissed.
        val ad = splash.interstitialAd!!
        // Continue gives the ad the activity's adCallback, and nothing starts until the looper
        // runs. After that the ad reference is cleared, MainActivity is started and the splash
        // finishes.
        splash.binding.continueButton.performClick()
        assertEquals(splash.adCallback, ad.fullScreenContentCallback)
        assertNull(shadowOf(app).nextStartedActivity)
        idle()
        assertNull(splash.interstitialAd)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun continueWithoutLoadedAdOpensMainAtOnce() {
        val splash = launch()
        idle(2000)
        // A load failure reported through AdLoadCallback leaves no ad, so Continue starts
        // MainActivity at once.
        AdLoadCallback(splash).onAdFailedToLoad(LoadAdError("no fill"))
        splash.binding.continueButton.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashMessagesTakeTurnsAndWrapAfterTheSixth() {
        val messages = app.resources.getStringArray(R.array.splash_messages)
        // Seven launches show successive messages and the seventh repeats the first, so the array
        // holds six entries.
        val shown = (0 until 7).map { launch().binding.bottomText.text.toString() }
        assertEquals(messages.toList() + messages[0], shown)
    }

    @Test
    fun firstLaunchAsksForLanguageAndOkSavesItAndComesBackInIt() {
        prefs.edit().putBoolean("is_first_time", true).commit()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val items = dialog.listView.adapter
        assertEquals(listOf("English", "Español"), (0 until items.count).map { items.getItem(it).toString() })
        // Choosing position 1, Español, then OK stores language 1 and the activity reports locale
        // "es". A later launch with the saved flag shows no new dialog, so OK is expected to have
        // stored is_first_time as false.
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, prefs.getInt("prefrences_selected_language", 0))
        assertEquals("es", controller.get().resources.configuration.locales[0].language)
        val dialogs = ShadowDialog.getShownDialogs().size
        launch(firstTime = prefs.getBoolean("is_first_time", true))
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun firstLaunchCancelSavesNothingAndGoesOn() {
        val splash = launch(firstTime = true)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        // Cancel after a choice stores no language, and the splash still reaches Continue after
        // 2000 ms.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle(2000)
        assertFalse(prefs.contains("prefrences_selected_language"))
        assertEquals(View.VISIBLE, splash.binding.continueButton.visibility)
    }

    @Test
    fun savedLanguagePicksLocaleAndRecipeFile() {
        prefs.edit().putInt("prefrences_selected_language", 1).commit()
        // An App attached by hand and a launched splash both read saved language 1 as Spanish, and
        // strings then come from the Spanish resources.
        val started = App()
        started.attachBaseContext(app)
        assertEquals("es", started.resources.configuration.locales[0].language)
        val splash = launch()
        assertEquals("es", splash.resources.configuration.locales[0].language)
        assertEquals("Cambiar idioma", splash.getString(R.string.menu_change_language))
        // Adapters built on Spanish and English contexts load lists of equal size with different
        // first names, so the recipe file follows the context's locale.
        val spanish = RecipeListAdapter(splash, {}, {}, false, null)
        prefs.edit().putInt("prefrences_selected_language", 0).commit()
        val english = RecipeListAdapter(LocaleManager.localizer.wrapContext(app), {}, {}, false, null)
        assertEquals(english.allRecipes.size, spanish.allRecipes.size)
        assertTrue(english.allRecipes[0].name != spanish.allRecipes[0].name)
        assertEquals("en", LocaleManager.localizer.wrapContext(app).resources.configuration.locales[0].language)
    }
}
