/*
 * Draws a line chart of past daily water intake, each day shown as the percentage of column 2 over
 * column 3 of the stats rows from SqliteHelper. It also shows today's remaining and target intake
 * and a fill gauge of today's progress. onCreate first builds a blocking progress dialog and
 * starts a banner ad and an interstitial ad, then reads the stats cursor into parallel lists of
 * entries and date labels. The chart and intake views are filled only when at least one stats row
 * exists. Both ad objects are kept in fields so onDestroy can release them.
 */
package com.zenmetor.reminder.activity

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.zenmetor.reminder.R
import com.zenmetor.reminder.databinding.ActivityChartBinding
import com.zenmetor.reminder.utils.AppUtils
import com.zenmetor.reminder.utils.ChartXValueFormatter
import io.github.z3r0c00l_2k.aquadroid.helpers.SqliteHelper
import java.util.ArrayList
import java.util.EnumSet
import kotlin.math.max

class ChartActivity : AppCompatActivity(), AdListener {
    lateinit var binding: ActivityChartBinding
    private var totalPercentage = 0f
    private var totalGlasses = 0f
    private lateinit var sharedPref: SharedPreferences
    private var bannerAdView: com.facebook.ads.AdView? = null
    private lateinit var fbsharedPref: SharedPreferences
    lateinit var rlContainer2: RelativeLayout
    private var interstitialfbAd: InterstitialAd? = null
    lateinit var dialog: AlertDialog
    private lateinit var sqliteHelper: SqliteHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chart)
        fbsharedPref = getSharedPreferences("facebooad", Activity.MODE_PRIVATE)
        rlContainer2 = findViewById(R.id.rlContainer2)

        // The dialog must exist before showintfbad runs, because that method calls dialog.show(),
        // and touching the lateinit field earlier would throw.
        dialog = IndeterminateProgressDialog(this)
        dialog.setMessage("Please wait...")
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // loadAdView relies on rlContainer2 and fbsharedPref, which are assigned just above, so
        // these calls cannot move before those lines.
        loadAdView()
        showintfbad()
        sharedPref =
            getSharedPreferences(AppUtils.USERS_SHARED_PREF, AppUtils.PRIVATE_MODE)
        sqliteHelper = SqliteHelper(this)
        binding.btnBack.setOnClickListener {
            finish()
        }

        val entries = ArrayList<Entry>()
        val dateLabels = ArrayList<String>()
        val cursor = sqliteHelper.allStats
        // If the cursor has no rows, a toast is shown and entries stays empty, so the whole chart
        // and intake block below is skipped.
        if (cursor.moveToFirst()) {
            val count = cursor.count
            for (i in 0 until count) {
                dateLabels.add(cursor.getString(1))
                // The float conversion avoids integer division. With 1500 in column 2 and 2000 in
                // column 3, this gives 0.75 × 100 = 75, where integer division would give 0.
                val percent = ((cursor.getInt(2).toFloat() / cursor.getInt(3)) * 100)
                totalPercentage += percent
                totalGlasses += cursor.getInt(2).toFloat()
                // X is the row index, so each point lines up with the label at the same position
                // in dateLabels.
                entries.add(Entry(i.toFloat(), percent))
                cursor.moveToNext()
            }
        } else {
            Toast.makeText(this, "Empty", Toast.LENGTH_LONG).show()
        }
        cursor.close()
        if (entries.isNotEmpty()) {
            //Chart
            val description = binding.chart.description
            description.isEnabled = false

            binding.chart.animateY(1000, Easing.Linear)
            // Only horizontal zoom is allowed, up to 1.5×. Y scaling is turned off further down,
            // so the fixed axis range set below stays in place.
            binding.chart.viewPortHandler.setMaximumScaleX(1.5f)
            binding.chart.xAxis.setDrawGridLines(false)
            binding.chart.xAxis.position = XAxis.XAxisPosition.TOP
            binding.chart.xAxis.isGranularityEnabled = true
            binding.chart.legend.isEnabled = false
            binding.chart.fitScreen()
            binding.chart.setAutoScaleMinMaxEnabled(true)
            binding.chart.scaleX = 1f
            binding.chart.setPinchZoom(true)
            binding.chart.isScaleXEnabled = true
            binding.chart.isScaleYEnabled = false
            binding.chart.axisLeft.textColor = Color.BLACK
            binding.chart.xAxis.textColor = Color.BLACK
            binding.chart.axisLeft.setDrawAxisLine(false)
            binding.chart.xAxis.setDrawAxisLine(false)
            binding.chart.setDrawMarkers(false)
            // With granularity enabled, the axis shows about five labels and never splits a step
            // of 1, so each label falls on a whole row index.
            binding.chart.xAxis.labelCount = 5

            val axisLeft = binding.chart.axisLeft
            axisLeft.axisMinimum = 0f
            val maxY = entries.maxByOrNull { it.y }
            // The maximum is the larger of the highest day and 100, plus 15 of headroom, so the
            // 100% line always shows. A top day of 130 gives 145; a top day of 60 gives 115. maxY
            // is non-null because this block runs only when entries is non-empty.
            axisLeft.axisMaximum = max(maxY!!.y,100f)+15

            // dashed line marking the 100% target
            val maximumLine = LimitLine(100f, "")
            maximumLine.enableDashedLine(5f, 5f, 0f)
            axisLeft.addLimitLine(maximumLine)

            val rightAxis = binding.chart.axisRight
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawZeroLine(false)
            rightAxis.setDrawAxisLine(false)
            rightAxis.setDrawLabels(false)

            val waterSet1 = LineDataSet(entries, "Label")
            waterSet1.setDrawCircles(false)
            waterSet1.lineWidth = 2.5f
            waterSet1.color = ContextCompat.getColor(this, R.color.skip_color)
            waterSet1.setDrawFilled(true)
            waterSet1.fillDrawable = getDrawable(R.drawable.option_select_chart)
            waterSet1.setDrawValues(false)
            waterSet1.mode = LineDataSet.Mode.CUBIC_BEZIER
            // create a data object with the data sets
            val data = LineData(waterSet1)
            // The formatter gets the label list whose positions match the x values of the entries,
            // so each point is labelled with its own date.
            binding.chart.xAxis.valueFormatter = ChartXValueFormatter(dateLabels)
            // set data
            binding.chart.data = data
            binding.chart.invalidate()


            val total = sharedPref.getInt(AppUtils.TOTAL_INTAKE, 0)
            val curIntook = sqliteHelper.getIntook(AppUtils.getCurrentDate()!!)
            // The result can be negative when today's intake is over target. The branch below then
            // shows "0 ml": a target of 2000 with 2500 taken displays 0.
            val remainingIntake = total - curIntook
            if (remainingIntake > 0) {
                binding.remainingIntake.text = ("$remainingIntake ml")
            } else {
                binding.remainingIntake.text = 0.toString() + " ml"
            }

            binding.targetIntake.text = ("" + sharedPref.getInt(AppUtils.TOTAL_INTAKE, 0)) + " ml"


            // Multiplying before dividing keeps the integer result useful. 1300 × 100 / 2000 = 65,
            // whereas 1300 / 2000 × 100 would be 0. The result is truncated, not rounded.
            val completedPercentage =
                (sqliteHelper.getIntook(AppUtils.getCurrentDate()!!) * 100) / sharedPref.getInt(
                    AppUtils.TOTAL_INTAKE,
                    0
                )
            binding.waterLevelView.centerTitle = "$completedPercentage%"
            binding.waterLevelView.progressValue = completedPercentage

        }
    }

    /**
     * An AlertDialog that shows the layout_loading_dialog layout. It routes setMessage into that
     * layout's own TextView instead of the dialog's standard message area.
     */
    class IndeterminateProgressDialog(context: Context) : AlertDialog(context) {
        private val messageTextView: TextView

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null)
            messageTextView = view.findViewById(R.id.message)
            setView(view)
        }

        override fun setMessage(message: CharSequence?) {
            messageTextView.text = message.toString()
        }
    }

    /**
     * Any earlier banner is destroyed first, so repeated calls keep only one banner. The placement
     * id comes from fbsharedPref and defaults to "". The banner is pinned to the bottom of
     * rlContainer2, and this activity is passed as its listener.
     */
    private fun loadAdView() {
        if (bannerAdView != null) {
            bannerAdView!!.destroy()
            bannerAdView = null
        }
        val placementId: String? = fbsharedPref.getString(com.zenmetor.reminder.utils.Constant.facebook_banner, "")

        bannerAdView = com.facebook.ads.AdView(
            this, placementId,
            com.facebook.ads.AdSize.BANNER_HEIGHT_50
        );

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        rlContainer2.addView(bannerAdView, layoutParams);
        bannerAdView!!.loadAd(bannerAdView!!.buildLoadAdConfig().withAdListener(this).build());

    }

    /**
     * Banner load, error, click and impression events reach these overrides but trigger no action.
     */
    override fun onAdLoaded(ad: Ad?) {
    }

    override fun onError(p0: Ad?, adError: AdError?) {
    }

    override fun onAdClicked(p0: Ad?) {
    }

    override fun onLoggingImpression(p0: Ad?) {
    }

    /**
     * The progress dialog stays up, and cancelling is blocked, until the interstitial either loads
     * or fails. Both callbacks dismiss it, so the screen unblocks either way.
     */
    fun showintfbad() {
        dialog.show()
        val placementId: String? = fbsharedPref.getString(com.zenmetor.reminder.utils.Constant.chartint, "")
        interstitialfbAd = InterstitialAd(this, placementId)

        if (interstitialfbAd != null) {
            interstitialfbAd!!.loadAd(interstitialfbAd!!.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                override fun onError(p0: Ad?, adError: AdError?) {
                    dialog.dismiss()
                }

                override fun onAdLoaded(p0: Ad?) {
                    dialog.dismiss()
                    // The ad is shown only if the SDK reports it as loaded, and only after the
                    // dialog has been dismissed.
                    if (interstitialfbAd!!.isAdLoaded()) {
                        interstitialfbAd?.show()
                    }
                }

                override fun onAdClicked(p0: Ad?) {
                }

                override fun onLoggingImpression(p0: Ad?) {
                }

                override fun onInterstitialDisplayed(p0: Ad?) {
                }

                override fun onInterstitialDismissed(p0: Ad?) {
                }
            }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build());
        }

    }

    override fun onDestroy() {
        super.onDestroy();
        // Releases the interstitial and the banner when the activity is destroyed.
        if (interstitialfbAd != null) {
            interstitialfbAd!!.destroy();
        }
        bannerAdView?.destroy()
    }
}
