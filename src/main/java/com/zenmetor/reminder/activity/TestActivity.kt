/*
 * Shows a test screen that loads one Audience Network native ad and draws it into the
 * native_ad_container layout. fbnative builds the NativeAd and keeps it in the nativeAd field so
 * onDestroy can release it. When the listener reports a load, inflateAd fills the text views and
 * registers the media view, icon and call-to-action button for interaction. A touch listener then
 * logs which part of the ad was pressed without consuming the touch.
 */
package com.zenmetor.reminder.activity

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.zenmetor.reminder.R

class TestActivity : AppCompatActivity() {
    /**
     * Set by inflateAd from the layout. It is null if the layout has no native_ad_media view, and
     * then no media listener is attached.
     */
    private var nativeAdMedia: MediaView? = null
    /**
     * Holds the ad built in fbnative so onDestroy can destroy it; each call to fbnative replaces
     * it.
     */
    private var nativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        fbnative()

    }


    fun fbnative() {
        val nativeAdTitle: TextView? = null
        val adChoicesContainer: LinearLayout? = null
        val TAG = HomeActivity::class.java.getSimpleName()
        val nativeAdLayout = findViewById<NativeAdLayout>(R.id.native_ad_container)


        // Instantiate a NativeAd object.
        val nativeAd = NativeAd(this, "")
        // The field gives onDestroy access to the ad, while the listener closures use the local
        // val.
        this.nativeAd = nativeAd
        var adChoicesView: AdOptionsView? = null

        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig().withAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad?) {
                    // Native ad finished downloading all assets

                }

                override fun onError(ad: Ad?, adError: AdError?) {

                    Log.e(TAG, "onError: " + ad!!.isAdInvalidated)
                }

                override fun onAdLoaded(ad: Ad?) {
                    // Ignores callbacks for any ad other than the one built here, compared by
                    // reference.
                    if (nativeAd !== ad) {
                        return
                    }
                    // findViewById returns null when the layout has no native_ad_container, and
                    // then nothing is drawn.
                    if (nativeAdLayout == null) {
                        return
                    }
                    // Unregister last ad
                    nativeAd.unregisterView()


                    if (nativeAdTitle != null) {
                        nativeAdTitle.text = ""
                    }

                    // Add the AdOptionsView
                    if (adChoicesContainer != null) {
                        adChoicesView = AdOptionsView(
                            this@TestActivity, nativeAd,
                            nativeAdLayout
                        )
                        adChoicesContainer.removeAllViews()
                        adChoicesContainer.addView(adChoicesView, 0)
                    }

                    // Runs only after the reference and layout checks above, so inflateAd always
                    // receives this ad and a non-null layout.
                    inflateAd(nativeAd, nativeAdLayout)

                    // Set a OnTouchListener to check the touch on your app's view hierarchy
                    nativeAd.setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                            // Check the action that happened
                            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                                // Maps the touched view's id to a log line; ids other than the
                                // call-to-action button and the media view fall to the generic
                                // message.
                                when (view.id) {
                                    R.id.native_ad_call_to_action -> Log.d(TAG, "Call to action button clicked")
                                    R.id.native_ad_media -> Log.d(TAG, "Main image clicked")
                                    else -> Log.d(TAG, "Other ad component clicked")
                                }
                            }
                            // Return false so that the OnClickListeners of the view can be called normally
                            return false
                        }
                    })
                }

                override fun onAdClicked(ad: Ad?) {
                    TODO("Not yet implemented")
                }

                override fun onLoggingImpression(ad: Ad?) {

                }
            }).build()
        )

    }

    /**
     * Destroys the ad before super.onDestroy; the ?. skips this when no ad was built.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Requires the layout to contain every view id looked up here. The text views and button are
     * dereferenced directly and adIcon with !!, so a missing view throws.
     */
    private fun inflateAd(nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) {
        // Create native UI using the ad metadata.
        val adIcon = nativeAdLayout.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = nativeAdLayout.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdBody = nativeAdLayout.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = nativeAdLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdSocialContext = nativeAdLayout.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdCallToAction = nativeAdLayout.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set up the Media View.
        nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media)
        if (nativeAdMedia != null) {
            nativeAdMedia!!.setListener(mediaViewListener)
        }

        // Set the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext())
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction())
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE)
        nativeAdTitle.setText(nativeAd.getAdvertiserName())
        nativeAdBody.setText(nativeAd.getAdBodyText())
        sponsoredLabel.setText(R.string.sponsored)

        // Register the icon and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        // Only the icon and the call-to-action button are listed, so the title and body are not
        // registered as clickable.
        clickableViews.add(adIcon!!)
        clickableViews.add(nativeAdCallToAction)
        // Links the ad to the layout, media view and icon so the SDK can draw the media and handle
        // clicks on the listed views.
        nativeAd.registerViewForInteraction(
            nativeAdLayout,
            nativeAdMedia, adIcon,
            clickableViews
        )
    }

    companion object {
        /**
         * Because this is a getter, each read builds a new listener object; all of its callbacks
         * are empty.
         */
        val mediaViewListener: MediaViewListener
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
