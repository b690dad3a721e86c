/*
 * Runs the launch screen: on create it resets the ad-related flags in the "prefrences_for_ads"
 * store and shows a rotating message. It then either asks for a language on the first launch of a
 * multi-language build or goes straight to the ad flow. The ad flow starts loading a splash
 * interstitial when its ad unit strings pass a format check, and posts a runnable to run two
 * seconds later. The shared adCallback opens MainActivity and finishes this screen when an ad is
 * dismissed or fails to show. prefs and binding are set in onCreate and must exist before the
 * other methods run, while loader is set only by startAdFlow.
 */
package com.ralsatix

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.LoadingContinueBinding
import androidx.core.content.ContextCompat
import app.ui.AdLoadCallback
import app.ui.BaseActivity
import app.ui.SplashDelayRunnable
import app.ui.SplashDialogNegativeListener
import app.ui.SplashPositiveLanguageListener
import app.ui.SplashSingleChoiceListener
import ads.LanguageOptions
import com.delish.mobilechef.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Ref

class SplashActivity : BaseActivity() {
    @JvmField val tag = "SplashActivity"
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread.
     */
    val handler = Handler()
    val navigateRunnable = SplashDelayRunnable(this)
    /**
     * Set only in startAdFlow; adCallback dereferences it with !!, so startAdFlow must run before
     * any ad callback fires.
     */
    @JvmField var loader: ProgressBar? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var prefs: SharedPreferences

    lateinit var binding: LoadingContinueBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // MobileAds is initialized only when the app id string contains the AdMob prefix.
        if (getString(R.string.admob_ads_app_id).contains("ca-app-pub")) {
            MobileAds.initialize(this@SplashActivity)
        }

        Log.d(tag, " onCreate called. ")

        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

            // Setup status bar color (for Android 5.0+)
            if (Build.VERSION.SDK_INT >= 21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            }

            prefs = getSharedPreferences("prefrences_for_ads", MODE_PRIVATE)

            // Every launch resets these flags; commit writes synchronously, while the counter
            // reset uses asynchronous apply.
            prefs.edit().putBoolean("isAddFinish", false).commit()
            prefs.edit().putBoolean("goingInToApp", true).commit()
            prefs.edit().putInt("interstialAddsCount", 0).apply()

            // Reads binding, so it must follow setContentView.
            updateBottomText()

            val isMultiLanguage = getString(R.string.multi_language_support) == "1"
            val isFirstTime = prefs.getBoolean("is_first_time", true)

            // The dialog appears only while is_first_time is true; startAdFlow sets it to false,
            // so later launches skip the dialog.
            if (isMultiLanguage && isFirstTime) {
                showLanguageDialog()
            } else {
                startAdFlow()
            }
        } catch (ex: Exception) {
            // Exceptions are printed and swallowed, so the activity stays open.
            ex.printStackTrace()
        }
    }

    fun showLanguageDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_your_language))

        // The same IntRef is passed to the single-choice and positive listeners so they share one
        // mutable index, seeded from the saved language (default 0).
        val selected = Ref.IntRef().apply {
            element = prefs.getInt("prefrences_selected_language", 0)
        }

        Log.d(tag, "checked Item index: " + selected.element)

        builder.setSingleChoiceItems(
            LanguageOptions().options as Array<CharSequence>,
            selected.element,
            SplashSingleChoiceListener(this, selected)
        )

        builder.setPositiveButton("OK", SplashPositiveLanguageListener(this, selected))
        builder.setNegativeButton("Cancel", SplashDialogNegativeListener(this))
        val alertDialog = builder.create()
        alertDialog.show()
    }

    var adCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d(tag, "The ad was dismissed.")
            loader!!.visibility = View.VISIBLE
            openMainActivity()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d(tag, "The ad failed to show.")
            loader!!.visibility = View.VISIBLE
            openMainActivity()
        }

        override fun onAdShowedFullScreenContent() {
            interstitialAd = null
            Log.d(tag, "The ad was shown.")
        }
    }

    fun startAdFlow() {
        prefs.edit().putBoolean("is_first_time", false).commit()

        loader = findViewById<View>(R.id.add_loader) as ProgressBar

        // A load is attempted only when the splash unit id contains the AdMob prefix and the
        // general interstitial id is at least 10 characters long; otherwise only the delayed
        // runnable is posted.
        if (getString(R.string.admob_interstitial_for_splash).contains("ca-app-pub") &&
            getString(R.string.admob_interstitial_ads_id).length >= 10
        ) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                getString(R.string.admob_interstitial_for_splash),
                adRequest,
                AdLoadCallback(this)
            )
        }

        // navigateRunnable is posted for 2000 ms later whether or not an ad load was started.
        handler.postDelayed(navigateRunnable, 2000)
    }

    // Shows the next splash message on each launch, cycling through six entries
    fun updateBottomText() {
        val messages = resources.getStringArray(R.array.splash_messages)
        val adPrefs = getSharedPreferences("prefrences_for_ads", MODE_PRIVATE)
        val index = adPrefs.getInt("bottom_text", DEFAULT_INDEX)

        binding.bottomText.text = messages[index]
        binding.bottomTextLoading.visibility = View.VISIBLE
        binding.continueButton.visibility = View.GONE

        // Example: a stored index of 5 shows messages[5] and saves (5+1)%6 = 0 for the next
        // launch.
        adPrefs.edit().putInt("bottom_text", (index + 1) % 6).apply()
    }


    public override fun onResume() {
        super.onResume()
        Log.d(tag, " onResume called. ")
    }

    fun openMainActivity() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // finish removes the splash from the back stack, so pressing Back in MainActivity does not
        // return here.
        finish()
    }

    companion object {
        /**
         * First message index used when bottom_text has never been saved.
         */
        const val DEFAULT_INDEX = 0
    }
}
