/*
 * Drives the main activity under Robolectric to check the drawer's menu actions, the language
 * dialog, the back-press rating dialog, closing the drawer, the interstitial counter and banner
 * sizing. Tests tap menu items through nav and advance the main looper with idle so posted work
 * runs. They then read started intents, shown dialogs, toasts and the ads shared preferences.
 * store and page are the two forms of the listing that rate and share send.
 */
package app.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.delish.mobilechef.R
import com.google.android.gms.ads.AdView
import com.ralsatix.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class DrawerActionsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("prefrences_for_ads", 0)
    private val store = "market://details?id=com.delish.mobilechef"
    private val page = "https://play.google.com/store/apps/details?id=com.delish.mobilechef"
    /**
     * The paused main looper runs nothing until advanced; idle runs the tasks that fall due within
     * ms.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The extra 100 ms lets work posted during setup finish before a test acts.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(100) }
    private fun MainActivity.nav(id: Int) = getNavView().menu.performIdentifierAction(id, 0).also { idle(100) }
    /**
     * Takes the next recorded activity start, or null when none is left, so each call matches one
     * expected start.
     */
    private fun started() = shadowOf(app).nextStartedActivity
    /**
     * Collects the text of every TextView depth-first, in child order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun aboutShowsVersionPublisherAndOpensPrivacyPolicy() {
        val a = launch()
        a.nav(R.id.nav_about_us)
        assertEquals("Version 1.0", a.text(R.id.text_version))
        assertEquals("Developed by AppStudio", a.text(R.id.bottum_text))
        a.findViewById<View>(R.id.button_privacy_policy).performClick()
        val i = started()
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertEquals("https://privacy-policy.example/", i.dataString)
    }

    @Test fun changeLanguageListsNamesAndOkRecreatesInThatLanguage() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup(); idle(100)
        fun dialog() = c.get().nav(R.id.nav_change_language).let { ShadowDialog.getLatestDialog() as AlertDialog }
        var d = dialog()
        assertEquals(listOf("English", "Español"), (0 until d.listView.count).map { d.listView.adapter.getItem(it).toString() })
        shadowOf(d.listView).performItemClick(1)
        val old = c.get()
        // Cancel keeps the same activity instance, saves no language and leaves the English text
        // showing.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); idle(100)
        assertSame(old, c.get())
        assertFalse(prefs.contains("prefrences_selected_language"))
        assertTrue(texts(c.get().window.decorView).contains("Breakfast"))
        d = dialog()
        shadowOf(d.listView).performItemClick(1)
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle(100)
        // OK saves the chosen index 1 and recreates the activity, so c.get() is a new instance
        // showing the Spanish strings.
        assertEquals(1, prefs.getInt("prefrences_selected_language", 0))
        assertNotSame(old, c.get())
        val shown = texts(c.get().window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Desayunos", "Sopas", "Cambiar idioma")))
        assertFalse(shown.contains("Breakfast"))
        c.get().showCategory("soup", "Sopas"); idle(100)
        val search = c.get().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        // After search is expanded and collapsed, the list's last text must still be in the chosen
        // language.
        search.expandActionView(); idle(100); search.collapseActionView(); idle(100)
        val list = c.get().supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recipe_list)
        assertEquals("Volver arriba", texts(list).last())
        c.get().showRecipe(0); idle(100)
        assertTrue(texts(c.get().window.decorView).containsAll(listOf("Tortitas", "Paso 1")))
    }

    @Test fun storeMailAndShareIntents() {
        val a = launch()
        a.nav(R.id.nav_more_apps)
        assertEquals("market://search?q=pub:AppStudio", started().dataString)
        a.nav(R.id.nav_rate)
        assertEquals(store, started().dataString)
        a.nav(R.id.nav_send)
        var i = started()
        assertEquals(Intent.ACTION_SENDTO, i.action)
        assertEquals("mailto:support@appstudio.example", i.dataString)
        assertEquals("Mobile Chef feedback", i.getStringExtra(Intent.EXTRA_SUBJECT))
        a.nav(R.id.nav_share)
        i = started()
        assertEquals(Intent.ACTION_CHOOSER, i.action)
        i = i.getParcelableExtra(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, i.action)
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(page))
    }

    @Test fun storeFallbacksWhenNoStoreAppAnswers() {
        // checkActivities(true) makes starting an activity that nothing resolves throw. Only the
        // web search URL is given a handler here.
        shadowOf(app).checkActivities(true)
        val apps = "https://play.google.com/store/search?q=pub:AppStudio"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(apps)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.B" } })
        val a = launch()
        a.nav(R.id.nav_more_apps)
        // More apps falls back to the web URL. Rate reaches no app, so nothing starts and a toast
        // shows instead, with the leading space as the app writes it.
        assertEquals(apps, started().dataString)
        a.nav(R.id.nav_rate)
        assertNull(started())
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast())
    }

    @Test fun backOnHomeAsksForRatingOnce() {
        fun answer(button: Int): MainActivity {
            // Back on the home screen shows the rating dialog. answer clicks one of its buttons
            // and returns the activity.
            val a = launch(); a.onBackPressed(); idle()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick(); idle()
            return a
        }
        assertTrue(answer(R.id.button_later).isFinishing)
        assertFalse(prefs.getBoolean("rate_us", false))
        assertNull(started())
        // Later finishes without marking rate_us, and Never marks it. Neither opens the store.
        assertTrue(answer(R.id.button_never).isFinishing)
        assertTrue(prefs.getBoolean("rate_us", false))
        assertNull(started())
        val dialogs = ShadowDialog.getShownDialogs().size
        // Once rate_us is set, back finishes at once without showing another dialog.
        val a = launch(); a.onBackPressed(); idle()
        assertTrue(a.isFinishing)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        prefs.edit().clear().commit()
        // Clearing prefs brings the dialog back; Rate now marks rate_us and opens the store
        // listing.
        assertTrue(answer(R.id.button_rate_now).isFinishing)
        assertTrue(prefs.getBoolean("rate_us", false))
        assertEquals(store, started().dataString)
    }

    @Test fun backWithDrawerOpenOnlyClosesIt() {
        val a = launch()
        // Robolectric does not draw, so the drawer's slide is stepped as drawing would step it.
        fun settle() = repeat(40) { idle(20); a.drawerLayout.computeScroll() }
        val tb = a.findViewById<ViewGroup>(R.id.toolbar)
        (0 until tb.childCount).map { tb.getChildAt(it) }.first { it is ImageButton }.performClick(); settle()
        assertTrue(a.drawerLayout.isOpen)
        val dialogs = ShadowDialog.getShownDialogs().size
        // With the drawer open, back only closes it: the activity keeps running and no rating
        // dialog is shown.
        a.onBackPressed(); settle()
        assertFalse(a.drawerLayout.isOpen)
        assertFalse(a.isFinishing)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test fun everyFourthReturnFromARecipeShowsAnInterstitial() {
        val a = launch()
        val field = MainActivity::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }
        // The held ad changes only when one is shown: shown clears it, dismissed loads the next.
        var ad = field.get(a)
        assertNotNull(ad)
        for (n in 1..5) {
            a.showRecipe(0); idle(100)
            a.onBackPressed(); idle(100)
            // Over five returns the stored count runs 1, 2, 3, 0, 1, wrapping at four. Only the
            // fourth return shows the ad and so replaces the held one.
            assertEquals(n % 4, prefs.getInt("interstialAddsCount", -1))
            val now = field.get(a)
            if (n == 4) assertNotSame(ad, now) else assertSame(ad, now)
            ad = now
        }
    }

    @Test fun bannersAreSizedFromTheirContainerAndLoad() {
        val a = launch()
        fun check(id: Int) {
            val box = a.findViewById<FrameLayout>(id)
            val ad = box.getChildAt(0) as AdView
            assertEquals("Ad", (ad.getChildAt(0) as TextView).text)
            // Under the xhdpi qualifier the density is 2, so the expected width in dp is the
            // container's pixel width halved. For example, 720 px gives 360 dp.
            val dp = (box.width / 2f).toInt()
            assertTrue(dp > 0)
            assertEquals(dp, ad.adSize.width)
        }
        check(R.id.bottom_ads_layout)
        a.showRecipe(0); idle(100)
        // The recipe screen's banner goes through the same sizing check as the bottom one.
        check(R.id.banner_ads_layout)
    }
}
