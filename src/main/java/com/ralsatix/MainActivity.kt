/*
 * Hosts a navigation drawer and one fragment container, moving between a home list, category
 * recipe lists, recipe details, favourites and an about page on a single back stack. Drawer clicks
 * and category or recipe selections go through addFragment, which keeps the home screen as the
 * bottom back-stack entry. Back goes through resetNavigation, which pops one entry and restores
 * the toolbar title and the checked drawer item. A counter in the shared preferences file counts
 * certain exits from a recipe detail, and on every fourth one the held interstitial ad is shown;
 * the ad callback then loads the next ad. When only the home entry remains, Back either finishes
 * the activity or shows a rate prompt.
 */
package com.ralsatix

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.databinding.RateButtonsBinding
import app.ui.AboutFragment
import app.ui.AllRecipesFragment
import app.ui.BaseActivity
import app.ui.BaseFragment
import app.ui.CategoryFragment
import app.ui.ChartDialogDismissListener
import app.ui.DialogDismissListener
import app.ui.FavouriteRecipesFragment
import app.ui.LanguageChoiceListener
import app.ui.LanguageConfirmListener
import app.ui.NoopClickListener
import app.ui.RatePromptDismissListener
import app.ui.RatePromptStoreListener
import app.ui.RecipeDetailFragment
import app.ui.ToolbarIconUpdater
import app.ui.ToolbarNavigationClickListener
import ads.LanguageOptions
import com.ralsatix.utils.CustomTypefaceSpan
import com.delish.mobilechef.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.navigation.NavigationView
import kotlin.jvm.internal.Ref

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    private val TAG = MainActivity::class.java.simpleName
    /**
     * Set in onCreate from a string resource equal to "1". It chooses CategoryFragment or
     * AllRecipesFragment as the home screen, and which of the two addFragment refuses to stack on
     * a lone entry.
     */
    private var categorySupport: Boolean = false
    private lateinit var navView: NavigationView
    lateinit var drawerLayout: DrawerLayout
    lateinit var sharedPref: SharedPreferences
    /**
     * Holds a loaded ad until it is shown; null means none is ready. loadInterstitialAd only
     * requests a new ad while this is null.
     */
    private var interstitialAd: InterstitialAd? = null
    private lateinit var rateUsBinding: RateButtonsBinding
    /**
     * Filled by findCachedView so that repeated lookups skip findViewById.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    // Name of the category whose recipe list was opened last (null once Favourites is opened); Back
    // to that list shows it again.
    private var category: String? = null

    /**
     * Opens the store listing for this package; if no app handles the market URI, a toast is shown
     * instead of the activity crashing.
     */
    fun openMarket() {
        val uri = "market://details?id=$packageName".toUri()
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@MainActivity,
                " unable to find market app",
                Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Most branches fall through to close the drawer and return true, so the clicked item shows as
     * selected. The change-language and chart branches return false because they only open a
     * dialog and the current screen stays.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_about_us -> {
                val fragment = AboutFragment()
                addFragment(fragment, false, fragment.className)
                supportActionBar!!.title = "ABOUT US"
            }

            R.id.nav_change_language -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.select_your_language))

                val prefs = getSharedPreferences("prefrences_for_ads", MODE_PRIVATE)
                // The prefs and the chosen index are wrapped in Ref holders so the same IntRef
                // instance reaches both the choice listener and the OK listener; a value written
                // by one is what the other reads.
                val editor = Ref.ObjectRef<SharedPreferences>()
                editor.element = prefs
                val defaultLangPos = Ref.IntRef()
                // The list starts on the stored index, or 0 when nothing has been saved yet.
                defaultLangPos.element = prefs.getInt("prefrences_selected_language", 0)
                builder.setSingleChoiceItems(LanguageOptions().options as Array<CharSequence>,
                    defaultLangPos.element,
                    LanguageChoiceListener(defaultLangPos))

                builder.setPositiveButton("OK",
                    LanguageConfirmListener(editor,
                        defaultLangPos,
                        this))
                builder.setNegativeButton("Cancel", NoopClickListener.instance)
                val dialog = builder.create()
                val window = dialog.window
                val wlp = window!!.attributes
                wlp.dimAmount = 1.0f //or whatever you want 0f (no dim) to 1f (full dim)
                // Assigning rather than or-ing replaces the window's whole flag set with
                // blur-behind alone.
                wlp.flags = WindowManager.LayoutParams.FLAG_BLUR_BEHIND
                window.attributes = wlp
                dialog.show()
                drawerLayout.closeDrawers()

                return false
            }

            R.id.nav_chart -> {
                showChartDialog()
                drawerLayout.closeDrawers()
                return false
            }

            R.id.nav_favourite -> {
                val fragment = FavouriteRecipesFragment()
                addFragment(fragment, false, fragment.TAG)
                // Clearing category makes a later Back in resetNavigation set the title and the
                // checked drawer item to Favourites.
                category = null
                supportActionBar!!.title = "FAVORITE"

            }

            R.id.nav_home -> showHome()

            // Falls back to the store's website when no app handles the market scheme.
            R.id.nav_more_apps -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW,
                        "market://search?q=pub:AppStudio".toUri())
                    startActivity(intent)
                } catch (anfe: android.content.ActivityNotFoundException) {
                    // if the Google Play was not installed
                    startActivity(Intent(Intent.ACTION_VIEW,
                        "https://play.google.com/store/search?q=pub:AppStudio".toUri()))
                }
            }

            R.id.nav_rate -> openMarket()

            // Opens a feedback email; a missing mail app is ignored, so the click only closes the
            // drawer.
            R.id.nav_send -> {
                val appName = getString(R.string.app_name)
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = "mailto:support@appstudio.example".toUri()
                intent.putExtra(Intent.EXTRA_SUBJECT, "$appName feedback")
                try {
                    startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                }

                Log.d(TAG, "$appName feedback")
            }

            // Any failure to start the share chooser is swallowed.
            R.id.nav_share -> try {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                i.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name))
                i.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=$packageName" + "\n\n")
                startActivity(Intent.createChooser(i,
                    "Choose one"))
            } catch (e: Exception) {
            }
        }

        drawerLayout.closeDrawers()
        return true
    }

    /**
     * Works in three levels. An open drawer closes first. With more than one back-stack entry, one
     * screen is popped through resetNavigation. With only the home entry left, the app exits,
     * unless the rate flag is still false.
     */
    override fun onBackPressed() {
        if (drawerLayout.isOpen) {
            drawerLayout.closeDrawers()
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            resetNavigation()
        } else {

            // False until something stores rate_us as true, so until then the prompt appears on
            // every Back from home.
            val isRateUsPrompted = sharedPref.getBoolean("rate_us",
                false)

            if (isRateUsPrompted) {
                finish()
            } else {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // A colour value of 0 is fully transparent, so only the inflated layout's own
                // shape is visible.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))

                val inflater = LayoutInflater.from(this)
                rateUsBinding = DataBindingUtil.inflate(inflater,
                    R.layout.dialog_rate_us,
                    null,
                    false)
                dialog.setContentView(rateUsBinding.root)
                // Three separate listeners handle later, never and rate now; each one receives the
                // dialog and this activity.
                rateUsBinding.laterButton.setOnClickListener(DialogDismissListener(dialog, this))
                rateUsBinding.neverButton.setOnClickListener(RatePromptDismissListener(dialog, this))
                rateUsBinding.rateNowButton.setOnClickListener(RatePromptStoreListener(dialog, this))
                dialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        Log.d(TAG, "onCreate called. ")

        // Same file the language dialog reads, so the ad counter, the rate flag and the language
        // choice share one store.
        sharedPref = getSharedPreferences("prefrences_for_ads", MODE_PRIVATE)

        (findCachedView(R.id.toolbar) as Toolbar).setNavigationOnClickListener(ToolbarNavigationClickListener(this))

        // Applies the body font to every drawer item and sub-item. The change-language item is
        // hidden instead when the multi_language_support resource is not "1"; the title match
        // ignores case.
        val menu = navView.menu
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            //change state of font
            val subMenu = menuItem.subMenu
            if (subMenu != null && subMenu.size() > 0) {
                for (j in 0 until subMenu.size()) {
                    val subMenuItem = subMenu.getItem(j)
                    applyMenuFont(subMenuItem)
                }
            }
            Log.d("LocaleManager",
                "menuItem.itemId: ${menuItem.title}")


            val multiLang = getString(R.string.multi_language_support)
            val changeLang = getString(R.string.menu_change_language)
            if (multiLang != "1" && changeLang.equals(menuItem.title as String, true)) {
                menuItem.isVisible = false
            } else {
                applyMenuFont(menuItem)
            }
        }

        navView.setNavigationItemSelectedListener(this)

        navView.setCheckedItem(R.id.nav_home)

        // Must be set before showHome, which picks the home fragment from it.
        categorySupport = getString(R.string.category_support) == "1"
        // The back stack is empty at this point, so home becomes the single bottom entry that the
        // Back logic counts from.
        showHome()

        loadInterstitialAd()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume called.: ")
        // Refreshes the toolbar icons whenever the activity returns to the foreground.
        refreshAfterDelay()
    }

    /**
     * With addToBackStack true, an existing entry named fragmentTag is brought back by popping the
     * entries above it, and nothing new is added. Otherwise the fragment is pushed, except that
     * the home fragment type is refused while the home entry is the only one, so home is not
     * stacked twice. With false, the stack is first trimmed to its bottom entry, then the fragment
     * is pushed on top. In every case a toolbar refresh is scheduled.
     */
    fun addFragment(fragment: Fragment?, addToBackStack: Boolean, fragmentTag: String?) {

        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (addToBackStack) {

            // Flag 0 keeps the named entry and pops only the entries above it. The call returns
            // true only if something was popped.
            if (fragmentManager.popBackStackImmediate(fragmentTag, 0) ||
                fragmentManager.findFragmentByTag(fragmentTag) != null
            ) {
            } else {
                if (categorySupport) {
                    // Returning here leaves the begun transaction uncommitted, so nothing changes
                    // on screen.
                    if (fragmentManager.backStackEntryCount == 1 && fragment is CategoryFragment) return
                } else {
                    if (fragmentManager.backStackEntryCount == 1 && fragment is AllRecipesFragment) return
                }
                addAndBackstack(fragmentTransaction, fragment, fragmentTag)
            }
        } else {
            // Example: entries home, list and detail (count 3) take two pops down to home, and the
            // new fragment then goes on top as entry 2.
            while (fragmentManager.backStackEntryCount > 1) {
                Log.d(TAG, "init. backStackEntryCount: ${fragmentManager.backStackEntryCount}")
                fragmentManager.popBackStackImmediate()
            }
            addAndBackstack(fragmentTransaction, fragment, fragmentTag)
        }

        fragmentTransaction.commit()
        Log.d(TAG, "addFragment called.: ")
        refreshAfterDelay()
    }

    /**
     * The fragment is added on top of the current ones without a fragment tag. fragmentTag only
     * names the back-stack entry, which is the name popBackStackImmediate in addFragment looks up.
     */
    private fun addAndBackstack(fragmentTransaction: FragmentTransaction,
        fragment: Fragment?,
        fragmentTag: String?) {
        fragmentTransaction.add(R.id.container_layout, fragment!!, null)
        fragmentTransaction.addToBackStack(fragmentTag)
    }

    /**
     * Loads the font asset named by the font_body resource on each call and spans it over the
     * whole title, so the drawer renders that item in the font.
     */
    fun applyMenuFont(mi: MenuItem) {
        val tf =
            Typeface.createFromAsset(assets, "font/" + getString(R.string.font_body) + ".ttf")
        val s = SpannableString(mi.title)
        s.setSpan(CustomTypefaceSpan(tf), 0, s.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        mi.title = s
    }

    /**
     * Remembers catName so resetNavigation can restore it as the title when Back returns to this
     * list.
     */
    fun showCategory(catTag: String, catName: String) {
        Log.d(TAG, "categoryItemClicked: " +
                "Category catTag: $catTag, categoryName: $catName")

        val args = Bundle()
        args.putString("catTag", catTag)
        args.putString("category", catName)
        category = catName
        val fragment = AllRecipesFragment()

        fragment.arguments = args
        addFragment(fragment, true, fragment.TAG)
    }

    fun showRecipe(position: Int) {

        Log.d(TAG, "recipeItemClicked: Recipe index: $position")

        val args2 = Bundle()
        args2.putInt("pos", position)
        val fragment2 = RecipeDetailFragment()
        fragment2.arguments = args2
        addFragment(fragment2, true, fragment2.tag)

        // A blank title leaves the toolbar empty while a recipe detail is showing.
        supportActionBar!!.title = " "
    }

    fun getNavView(): NavigationView {
        return navView
    }

    // InterstitialAd
    private fun loadInterstitialAd() {
        // Requests an ad only when the id resource is longer than 10 characters and no ad is
        // already held. A failed load leaves the field null, so the next call tries again.
        if (getString(R.string.admob_interstitial_ads_id).length > 10) {
            if (interstitialAd == null) {
                val adRequest = AdRequest.Builder().build()

                InterstitialAd.load(this@MainActivity,
                    getString(R.string.admob_interstitial_ads_id),
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.d(TAG, loadAdError.message)
                            interstitialAd = null
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            Log.d(TAG, "onAdLoaded")
                            this@MainActivity.interstitialAd = interstitialAd
                        }
                    })
            }
        }
    }

    /**
     * Sets the app title and passes the home fragment through addFragment's stacking branch. If an
     * entry with the same name already exists, addFragment pops back to it instead of adding
     * another.
     */
    fun showHome() {
        supportActionBar!!.title = getString(R.string.app_name)
        val fragment: BaseFragment
        val fragmentTag: String?
        if (categorySupport) {
            fragment = CategoryFragment()
            fragmentTag = fragment.className
        } else {
            fragment = AllRecipesFragment()
            fragmentTag = fragment.TAG
        }
        addFragment(fragment, true, fragmentTag)
    }

    /**
     * Called while a RecipeDetailFragment is still visible, that is, before resetNavigation pops
     * it. The stored counter counts these exits modulo 4. A stored 3 becomes 4, which shows the
     * held ad (or requests one if none is loaded) and stores 4 % 4 = 0. A stored 1 just becomes 2.
     */
    fun showInterstitialIfDue() {
        val fragment = supportFragmentManager.fragments
        for (f in fragment) {
            if (f != null && f.isVisible && f is RecipeDetailFragment) {
                var interstialAddsCount = sharedPref.getInt("interstialAddsCount", 0)
                interstialAddsCount += 1
                if (interstialAddsCount >= 4) {
                    if (interstitialAd != null) {
                        interstitialAd!!.fullScreenContentCallback = adCallback
                        interstitialAd!!.show(this)
                    } else {
                        loadInterstitialAd()
                    }
                }
                sharedPref.edit { putInt(
                    "interstialAddsCount", interstialAddsCount % 4) }
            }
        }
    }

    /**
     * Sets the title and checked drawer item for the screen that will be on top after the pop.
     * More than 2 entries means a list stays above home: its title is the category name, or
     * Favourites when category is null. With 2 or fewer entries, home comes next. popBackStack is
     * asynchronous, so the pop itself happens after these updates.
     */
    fun resetNavigation() {
        Log.d(TAG, "popupFragment called.: ")
        if (supportFragmentManager.backStackEntryCount > 2) {
            if (!categorySupport) {
                supportActionBar!!.title = getString(R.string.menu_favorites)
                navView.setCheckedItem(R.id.nav_favourite)
            } else {
                supportActionBar!!.title = category ?: getString(R.string.menu_favorites)
                navView.setCheckedItem(if (category == null) R.id.nav_favourite else R.id.nav_home)
                showInterstitialIfDue()
            }
        } else {
            supportActionBar!!.title = getString(R.string.app_name)
            navView.setCheckedItem(R.id.nav_home)
            showInterstitialIfDue()
        }
        val fragmentManager = supportFragmentManager
        fragmentManager.popBackStack()
        refreshAfterDelay()
    }

    /**
     * Runs ToolbarIconUpdater with this activity 50 ms later on the calling thread's looper, not
     * inline.
     */
    fun refreshAfterDelay() {
        Handler().postDelayed(ToolbarIconUpdater(this), 50)
    }

    /**
     * One callback serves every ad that is shown. After a dismissal or a failed show it requests
     * the next ad. Once an ad is shown it clears the field, so the same ad is never shown twice
     * and the later load passes the null check.
     */
    private val adCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            Log.d(TAG, "The ad was dismissed.")
            loadInterstitialAd()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when fullscreen content failed to show.
            Log.d(TAG, "The ad failed to show.")
            loadInterstitialAd()
        }

        override fun onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            // Make sure to set your reference to null so you don't
            // show it a second time.
            interstitialAd = null
            Log.d(TAG, "The ad was shown.")
        }
    }

    /**
     * Adds the chart dialog fragment under the tag Chart. Back and outside touches cannot cancel
     * it, so it closes only through the listener on dialog_view.
     */
    fun showChartDialog() {
        val dialogFragment = ChartDialogFragment()
        val manager: FragmentManager = supportFragmentManager
        dialogFragment.isCancelable = false
        dialogFragment.showsDialog = true
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(dialogFragment, "Chart")
        transaction.commit()
    }

    /**
     * Builds the dialog from the unit chart layout. The layout is inflated against the activity's
     * content view for its layout params but is not attached to it.
     */
    class ChartDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val rootView: ViewGroup? = activity?.findViewById(android.R.id.content)
            val view: View = LayoutInflater.from(activity)
                .inflate(
                    R.layout.dialog_unit_chart,
                    rootView,
                    false
                )
            view.findViewById<View>(R.id.dialog_view).setOnClickListener(ChartDialogDismissListener(this@ChartDialogFragment))

            // Throws when the fragment is not attached to an activity.
            return activity?.let {
                AlertDialog.Builder(it).setView(view).create()
            } ?: throw IllegalStateException("Activity cannot be null")
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Clears this fragment's own cache when its view is destroyed.
            viewCache.clear()
        }

        private val viewCache: MutableMap<Int, View> = mutableMapOf()
    }

    /**
     * Looks the view up once, stores it in viewCache and returns the stored instance on later
     * calls. A lookup that finds nothing is not cached, so the next call searches again. The cache
     * key is R.id.toolbar.
     */
    fun findCachedView(viewId: Int): View? {
        var cachedView: View? = viewCache[R.id.toolbar]
        return if (cachedView == null) { // if view doesn't exist in map
            // find view from UI
            cachedView = findViewById(R.id.toolbar)
            if (cachedView != null) { // if view found, add to map
                viewCache[R.id.toolbar] = cachedView
            }
            cachedView
        } else // if view exists in map
            cachedView
    }
}
