/*
 * Collects the user's weight, daily workout minutes, wake-up time and sleep time, then validates
 * them. It stores them with a computed daily intake in the users preferences before moving on to
 * HomeActivity. A "slide" flag in a separate preferences file marks setup as done, and onCreate
 * reads it to jump straight to HomeActivity on later launches. Ad placement IDs come from the
 * "facebooad" preferences, which feed an interstitial and a native ad from the Facebook ads SDK.
 * Finishing the form goes through lastscreen, which shows the interstitial when it is loaded.
 * Dismissing that interstitial calls lastscreen again.
 */
package com.zenmetor.reminder.activity

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdView
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.material.snackbar.Snackbar
import com.zenmetor.reminder.R
import com.zenmetor.reminder.databinding.ActivityUserinfoBinding
import com.zenmetor.reminder.utils.AppUtils
import com.zenmetor.reminder.utils.Constant

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.EnumSet

class UserInfoActivity : AppCompatActivity() {

    /**
     * Banner fields are only looked up here; no banner ad is requested in this activity.
     */
    private var bannerAdView: AdView? = null
    private var bannerAdContainer: RelativeLayout? = null

    private lateinit var binding: ActivityUserinfoBinding

    private lateinit var sharedPref: SharedPreferences
    /**
     * Holds the ad placement IDs read by loadInterstitial and nativead.
     */
    lateinit var fbsharedPref: SharedPreferences
    private var interstitialAd: InterstitialAd? = null


    /**
     * Raw text from the weight and workout fields, captured when Next is pressed and parsed with
     * toInt during validation.
     */
    private var weight = ""
    private var workTime = ""

    /**
     * Epoch milliseconds. They start from the stored values, or from fixed defaults when nothing
     * is stored, and are replaced by the time pickers. They are written back only when Next passes
     * validation.
     */
    internal var sleepingTime: Long = 0
    internal var wakeupTime: Long = 0


    /**
     * Set by the first back press and cleared after 1000 ms; a second press inside that window
     * really exits.
     */
    private var doubleBackToExitPressedOnce = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            // Light status bar icons need API 23 (M) or newer, so older devices skip the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_userinfo)

        // fbsharedPref is lateinit, so it must be assigned before loadInterstitial() and
        // nativead() read their placement IDs from it.
        fbsharedPref = getSharedPreferences("facebooad", MODE_PRIVATE)


        val is24HourFormat = DateFormat.is24HourFormat(applicationContext)

        // Releases any interstitial this instance still holds before loadInterstitial creates a
        // new one.
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
            interstitialAd = null
        }
        // After setup has been saved once, this screen forwards to HomeActivity and finishes. The
        // calls below still run for the finishing instance.
        if (isOpenAlready) {
            startActivity(Intent(this@UserInfoActivity, HomeActivity::class.java))
            finish()
        }
        loadInterstitial()

        nativead()

        bannerAdContainer = findViewById<RelativeLayout>(R.id.bannerAdContainer)

        sharedPref = getSharedPreferences(AppUtils.USERS_SHARED_PREF, AppUtils.PRIVATE_MODE)
        // The Long defaults apply only when the key is missing, so a first run seeds both pickers
        // with fixed times.
        wakeupTime = sharedPref.getLong(AppUtils.WAKEUP_TIME, 1558323000000L)
        sleepingTime = sharedPref.getLong(AppUtils.SLEEPING_TIME_KEY, 1558369800000L)

        binding.etWakeUpTime.setOnClickListener {
            // The dialog opens at the hour and minute of the current wakeupTime, so reopening it
            // shows the last choice.
            val mcurrentTime = Calendar.getInstance()
            mcurrentTime.timeInMillis = wakeupTime
            val timePicker = TimePickerDialog(
                this@UserInfoActivity,
                TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
                    calendar.set(Calendar.MINUTE, selectedMinute)
                    wakeupTime = calendar.timeInMillis
                    // The field always shows 24-hour zero-padded text, e.g. hour 7 and minute 5
                    // give "07:05", even when the picker runs in 12-hour mode.
                    binding.etWakeUpTime.setText(
                        String.format("%02d:%02d", selectedHour, selectedMinute))
                },
                mcurrentTime.get(Calendar.HOUR_OF_DAY),
                mcurrentTime.get(Calendar.MINUTE),
                is24HourFormat
            )
            timePicker.setTitle("Select Wakeup Time")
            timePicker.show()
        }
        binding.etSleepTime.setOnClickListener {
            val mcurrentTime = Calendar.getInstance()
            // Same flow as the wake-up picker, but it reads and writes sleepingTime.
            mcurrentTime.timeInMillis = sleepingTime
            val timePicker = TimePickerDialog(
                this@UserInfoActivity,
                TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
                    calendar.set(Calendar.MINUTE, selectedMinute)
                    sleepingTime = calendar.timeInMillis
                    binding.etSleepTime.setText(
                        String.format("%02d:%02d", selectedHour, selectedMinute))
                },
                mcurrentTime.get(Calendar.HOUR_OF_DAY),
                mcurrentTime.get(Calendar.MINUTE),
                is24HourFormat
            )
            timePicker.setTitle("Select Sleeping Time")
            timePicker.show()
        }

        binding.btnnext.setOnClickListener {
            // Hides the keyboard before validation so the toast and the next screen are not
            // covered.
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(binding.initUserInfoParentLayout.windowToken, 0)
            weight = binding.etWeight.text.toString()
            workTime = binding.etWorkTime.text.toString()

            // Checks run in order and only the first failure is reported. Weight must be 20 to 200
            // inclusive, so 19 or 201 is rejected. Workout time must be 0 to 500 inclusive.
            if (TextUtils.isEmpty(weight)) {
                Toast.makeText(this@UserInfoActivity, "Please input your weight", Toast.LENGTH_SHORT)
                    .show()

            } else if (weight.toInt() > 200 || weight.toInt() < 20) {
                Toast.makeText(
                    this@UserInfoActivity,
                    "Please input a valid weight",
                    Toast.LENGTH_SHORT
                ).show()

            } else if (TextUtils.isEmpty(workTime)) {
                Toast.makeText(
                    this@UserInfoActivity,
                    "Please input your workout time",
                    Toast.LENGTH_SHORT
                ).show()

            } else if (workTime.toInt() > 500 || workTime.toInt() < 0) {
                Toast.makeText(
                    this@UserInfoActivity,
                    "Please input a valid workout time",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // All values go into one editor and are committed together by apply below.
                val editor = sharedPref.edit()
                editor.putInt(AppUtils.WEIGHT_KEY, weight.toInt())
                editor.putInt(AppUtils.WORK_TIME_KEY, workTime.toInt())
                editor.putLong(AppUtils.WAKEUP_TIME, wakeupTime)
                editor.putLong(AppUtils.SLEEPING_TIME_KEY, sleepingTime)

                val dailyIntake =
                    AppUtils.calculateIntake(weight.toInt(), workTime.toInt())
                // DecimalFormat "#" with CEILING rounds up to a whole number, e.g. an intake of
                // 2345.2 formats as "2346" and is stored as 2346.
                val intakeVal = DecimalFormat("#")
                intakeVal.roundingMode = RoundingMode.CEILING
                editor.putInt(AppUtils.TOTAL_INTAKE, intakeVal.format(dailyIntake).toInt())

                editor.apply()
                // The setup flag is written only after valid data is saved, so a user who leaves
                // early sees this screen again.
                saveuser()

                lastscreen()


            }
        }

    }

    /**
     * The flag lives in its own "saveuser" file. Only isOpenAlready reads it.
     */
    private fun saveuser() {
        val sharedPreferences = getSharedPreferences("saveuser", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("slide", true)
        editor.apply()
    }

    /**
     * Read from the same "saveuser" file and key that saveuser writes; it is false until the form
     * has been submitted once.
     */
    private val isOpenAlready: Boolean
        get() {
            val sharedPreferences = getSharedPreferences("saveuser", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("slide", false)
        }

    /**
     * Shows the interstitial when one is loaded, and otherwise goes straight to HomeActivity and
     * finishes. When an ad is shown, navigation waits for onInterstitialDismissed, which calls
     * this method again.
     */
    private fun lastscreen() {
        if (interstitialAd != null) {
            if (interstitialAd?.isAdLoaded!!) {
                interstitialAd?.show()
            } else {
                startActivity(Intent(this@UserInfoActivity, HomeActivity::class.java))
                finish()
            }
        } else {
            startActivity(Intent(this@UserInfoActivity, HomeActivity::class.java))
            finish()
        }
    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {

            super.onBackPressed()

            return
        }

        this.doubleBackToExitPressedOnce = true

        Snackbar.make(
            window.decorView.findViewById(android.R.id.content),
            "Please click BACK again to exit",
            Snackbar.LENGTH_SHORT
        ).show()

        // The reset runs on the main thread after 1000 ms, ending the double-press window.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 1000)
    }


    /**
     * Loads a native ad for the stored placement ID. On success it fills the NativeAdLayout
     * through inflateAd; on error it hides the layout.
     */
    fun nativead() {
        val nativeStr = fbsharedPref.getString(Constant.fnative, "")
        val nativeAdLayout = findViewById<NativeAdLayout>(R.id.native_ad)

        // Request an ad
        val nativeAd = NativeAd(this, nativeStr)

        // Always null, so the safe-call assignment in onAdLoaded does nothing.
        val nativeAdStatus: TextView? = null

        val TAG = HomeActivity::class.java.simpleName
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad?) {
            }

            override fun onError(ad: Ad?, error: AdError?) {
                nativeAdLayout!!.visibility = View.GONE
                Log.e(TAG, "onError: " + ad!!.placementId)

            }


            override fun onAdLoaded(ad: Ad?) {
                nativeAdLayout!!.visibility = View.VISIBLE
                Log.e(TAG, "onError: " + ad!!.isAdInvalidated)
                // Ignores callbacks for any ad object other than the one requested here.
                if (nativeAd !== ad) {
                    return
                }
                if (nativeAdLayout == null) {
                    return
                }

                // Unregister last ad
                nativeAd.unregisterView()

                nativeAdStatus?.text = ""
                inflateAd(nativeAd, nativeAdLayout)
                // The listener only logs which view was touched. Returning false leaves the event
                // to the SDK's own click handling.
                nativeAd.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View, event: MotionEvent): Boolean {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            when (view.id) {
                                R.id.native_ad_call_to_action -> Log.d(TAG, "Call to action button clicked")
                                R.id.native_ad_media -> Log.d(TAG, "Main image clicked")
                                else -> Log.d(TAG, "Other ad component clicked")
                            }
                        }
                        return false
                    }
                })
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
            }
        }).build())

    }

    /**
     * Copies the ad's text fields into the layout's views, puts an AdOptionsView into the choices
     * container, and registers the media, icon and call-to-action views with the ad.
     */
    internal fun inflateAd(nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) {
        // Create native UI using the ad metadata.
        val nativeAdIcon = nativeAdLayout.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = nativeAdLayout.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdBody = nativeAdLayout.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = nativeAdLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val socialContextView = nativeAdLayout.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdCallToAction = nativeAdLayout.findViewById<Button>(R.id.native_ad_call_to_action)

        val adChoicesContainer = nativeAdLayout.findViewById<LinearLayout?>(R.id.ad_choices_container)

        // Kept in a field so the media view found here is the one passed to
        // registerViewForInteraction below.
        nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media)
        nativeAdMedia?.setListener(TestActivity.mediaViewListener)


        // The container is optional in the layout. Clearing it first keeps a reload from stacking
        // a second options view.
        if (adChoicesContainer != null) {
            val adOptionsView = AdOptionsView(this, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)
        }
        socialContextView.text = nativeAd.adSocialContext
        nativeAdCallToAction.text = nativeAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        sponsoredLabel.setText(R.string.sponsored)

        // Register the icon and CTA button to listen for clicks.
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdIcon!!)
        clickableViews.add(nativeAdCallToAction)
        nativeAd.registerViewForInteraction(
            nativeAdLayout,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
    }

    private var nativeAdMedia: MediaView? = null


    /**
     * Creates the interstitial for the stored placement ID and starts loading it with video
     * caching. Only the dismissal callback acts; the other callbacks are empty.
     */
    fun loadInterstitial() {
        val interstitialStr = fbsharedPref.getString(Constant.settinginterstitial, "")


        interstitialAd = InterstitialAd(this, interstitialStr)

        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                // Starts another load, then re-enters lastscreen, which navigates to HomeActivity
                // whenever the ad no longer reports itself as loaded.
                override fun onInterstitialDismissed(ad: Ad?) {
                    interstitialAd!!.loadAd()
                    lastscreen()

                }

                override fun onError(ad: Ad?, error: AdError?) {
                }

                override fun onAdLoaded(ad: Ad?) {
                }

                override fun onAdClicked(ad: Ad?) {
                }

                override fun onLoggingImpression(ad: Ad?) {
                }

                override fun onInterstitialDisplayed(ad: Ad?) {
                }


            }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build()
        )
    }


    /**
     * Destroys the interstitial and clears the field before the activity goes away.
     */
    override fun onDestroy() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        interstitialAd = null
        super.onDestroy()
    }

    companion object {


        /**
         * The getter builds a new listener on every read, and each callback does nothing.
         */
        private val mediaViewListener: MediaViewListener
            get() = object : MediaViewListener {
                override fun onVolumeChange(mediaView: MediaView?, volume: Float) {

                }

                override fun onPause(mediaView: MediaView?) {

                }

                override fun onPlay(mediaView: MediaView?) {

                }

                override fun onComplete(mediaView: MediaView?) {

                }

                override fun onEnterFullscreen(mediaView: MediaView?) {

                }

                override fun onExitFullscreen(mediaView: MediaView?) {

                }

                override fun onFullscreenBackground(mediaView: MediaView?) {

                }

                override fun onFullscreenForeground(mediaView: MediaView?) {

                }


            }
    }
}
