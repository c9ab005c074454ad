/*
 * Runs a three-page onboarding walkthrough in a ViewPager whose tab strip serves as the page
 * indicator, and shows a Facebook Audience Network banner at the bottom of the layout. Paging
 * updates currentTab, which controls the button text, the skip link's visibility, and what a Next
 * press does. Finishing the last page stores a "slide" flag in the "saveuser" preferences.
 * isOpenAlready reads that flag on later launches and sends the user straight to HomeActivity.
 * Each page is a WalkThroughOneFragment that reads its index from its arguments and uses it to
 * pick an image and a phrase.
 */
package com.zenmetor.reminder.onintroscreen

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.DatabaseReference
import com.zenmetor.reminder.R
import com.zenmetor.reminder.activity.HomeActivity
import com.zenmetor.reminder.activity.UserInfoActivity
import com.zenmetor.reminder.databinding.FragmentWalkThroughOneBinding
import com.zenmetor.reminder.model.WordModel
import com.zenmetor.reminder.utils.Constant

class WalkThroughActivity : AppCompatActivity(), View.OnClickListener,
    AdListener {

    /**
     * Sets the page count for both tabCount and the adapter, while each fragment indexes its own
     * image and phrase arrays. All three arrays must stay the same length, or a page index will
     * fall outside one of them.
     */
    val mResources = intArrayOf(R.drawable.group_327, R.drawable.bottle_of_water_bro, R.drawable.group_325)
    lateinit var walkThroughPager: ViewPager
    lateinit var mAdView: com.google.android.gms.ads.AdView
    lateinit var tabLayout: TabLayout
    lateinit var btnnext: Button
    private lateinit var viewPagerAdapter: SlidingPagerAdapter
    var item: kotlin.collections.ArrayList<WordModel>? = null
    var tabCount = 0
    /**
     * Holds the one-based number of the current page (position + 1), so it equals tabCount only on
     * the last page.
     */
    var currentTab = 0
    lateinit var tvskip: TextView
    var wordlist: kotlin.collections.ArrayList<WordModel>? = null
    lateinit var rlContainer2: RelativeLayout
    private var database: DatabaseReference? = null
    private var bannerAdView: AdView? = null
    lateinit var sharedPref: SharedPreferences
    var bannerPlacementId: String? = null
    lateinit var fbsharedPref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag only exists from API 23 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        setContentView(R.layout.activity_walk_through)
        // The flag is true only after saveuser has run, which happens when the user finishes the
        // last page.
        if (isOpenAlready()) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
        fbsharedPref = getSharedPreferences("facebooad", MODE_PRIVATE)
        walkThroughPager = findViewById(R.id.walkThroughPager)
        tabLayout = findViewById(R.id.indicator)
        btnnext = findViewById(R.id.btnnext)
        tvskip = findViewById(R.id.tvskip)
        rlContainer2 = findViewById(R.id.rlContainer2)
        loadAdView()
        tabCount = mResources.size
        viewPagerAdapter = SlidingPagerAdapter(supportFragmentManager, mResources)
        walkThroughPager.adapter = viewPagerAdapter
        tabLayout.setupWithViewPager(walkThroughPager);
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Jumps the pager to the tapped tab's page.
                walkThroughPager.setCurrentItem(tab.getPosition());
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        walkThroughPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Runs repeatedly while the user drags, with position being the leftmost visible
                // page. With three pages, resting on index 2 gives currentTab 3, which equals
                // tabCount and switches the button to the get-started label.
                currentTab = position + 1

                if (currentTab == tabCount) {

                    btnnext.setText(getString(R.string.getstart))
                    tvskip.visibility = View.GONE

                } else {
                    btnnext.setText(getString(R.string.next))

                    tvskip.visibility = View.VISIBLE

                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        })
        btnnext.setOnClickListener(this)
        tvskip.setOnClickListener(this)
    }

    override fun onClick(v: View?) {


        when (v?.id) {
            // Because currentTab is already position + 1, the else branch advances one page: on
            // index 0, currentTab is 1, so setCurrentItem(1) shows the second page.
            R.id.btnnext -> if (currentTab == tabCount) {

                btnnext.setText(getString(R.string.getstart))
                tvskip.visibility = View.GONE
                lastscreen()
                saveuser()
            } else {


                btnnext.setText(getString(R.string.next))
                tvskip.visibility = View.VISIBLE
                walkThroughPager.setCurrentItem(currentTab)
            }
            // Skipping never calls saveuser, so the walkthrough appears again on the next launch.
            R.id.tvskip -> {
                startActivity(Intent(this, UserInfoActivity::class.java))
                finish()
            }
        }

    }


    private fun isOpenAlready(): Boolean {
        val sharedPref = getSharedPreferences("saveuser", MODE_PRIVATE)
        return sharedPref.getBoolean("slide", false)
    }

    class SlidingPagerAdapter(fm: FragmentManager, val mResources: IntArray) : FragmentPagerAdapter(fm) {

        /**
         * Each call builds a fresh fragment whose page index travels in its arguments.
         */
        override fun getItem(position: Int): Fragment {
            return WalkThroughOneFragment().newInstance(position)
        }

        /**
         * The page count comes from the array passed in, which onCreate supplies from the
         * activity's mResources.
         */
        override fun getCount() = mResources.size
    }

    private fun loadAdView() {
        // Reads the placement id from the "facebooad" preferences, falling back to the supplied
        // default when the key is missing.
        bannerPlacementId = fbsharedPref.getString(Constant.facebook_banner, "")
        // Destroys any earlier banner so that calling this again does not leave two ad views
        // alive.
        if (bannerAdView != null) {
            bannerAdView!!.destroy()
            bannerAdView = null
        }

        // Instantiate a AdView object.
        bannerAdView = AdView(this, bannerPlacementId, AdSize.BANNER_HEIGHT_50)

        // Add the ad view to your activity layout
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The banner is pinned to the bottom of rlContainer2, and this activity receives its load
        // callbacks.
        bannerAdView?.let {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            rlContainer2.addView(it, params)
            // Request an ad
            it.loadAd(it.buildLoadAdConfig().withAdListener(this).build())
        }
    }

    override fun onDestroy() {
        // Releases the banner before the activity itself is torn down.
        bannerAdView?.destroy()
        super.onDestroy()
    }

    /**
     * Shows one walkthrough page, with the image and text picked by the index stored in its
     * arguments.
     */
    class WalkThroughOneFragment : Fragment() {
        var position = 0
        lateinit var img: ImageView
        val mResources = intArrayOf(
            R.drawable.group_327, R.drawable.bottle_of_water_bro,
            R.drawable.group_325
        )

        val phrases = arrayOf(
            "Water is 60 percent of your body weight. Your body depends on water to\n" +
                    "survive.",
            "Every cell, tissue and organ in your body needs water to work properly.",
            "Lack of water can lead to dehydration. Even mild dehydration can drain you and\n" +
                    "make you tired."
        )

        /**
         * Called on a throwaway instance; the fragment it returns carries its page index in the
         * "POSITION" argument. Storing the index there means it is still available if the
         * framework recreates the fragment.
         */
        fun newInstance(position: Int): WalkThroughOneFragment {
            val fragment = WalkThroughOneFragment()
            val args = Bundle()
            args.putInt("POSITION", position)
            fragment.arguments = args
            return fragment
        }

        lateinit var binding: FragmentWalkThroughOneBinding

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflates without attaching to the container, because the pager adds the returned
            // view itself.
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_walk_through_one,
                container,
                false
            )

            return binding.root
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Uses the stored index for both mResources and phrases, so it must lie between 0 and
            // 2.
            position = arguments!!.getInt("POSITION")
            binding.imageView2.setImageDrawable(
                (resources.getDrawable(mResources[position]))
            )
            binding.textView4.setText(phrases[position])
        }
    }

    override fun onLoggingImpression(ad: Ad?) {

    }

    override fun onAdLoaded(ad: Ad?) {

    }

    override fun onAdClicked(ad: Ad?) {

    }

    /**
     * Only load errors are acted on, and they are just logged.
     */
    override fun onError(ad: Ad?, adError: AdError?) {
        Log.e("TAG", "onError: " + adError!!.errorMessage)
    }

    /**
     * This is the flag isOpenAlready() checks; it is set only from the last-page branch of onClick.
     */
    fun saveuser() {
        val sharedPref = getSharedPreferences("saveuser", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPref.edit()
        // apply() writes to disk in the background, but the in-memory value is visible at once, so
        // a later isOpenAlready call sees true.
        editor.putBoolean("slide", true)
        editor.apply()
    }

    /**
     * Finishes the walkthrough so that pressing Back from the user-info screen does not return
     * here.
     */
    fun lastscreen() {
        startActivity(Intent(this, UserInfoActivity::class.java))

        finish()
    }
}
