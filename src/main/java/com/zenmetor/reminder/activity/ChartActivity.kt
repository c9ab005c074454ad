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
    lateinit var bindig: ActivityChartBinding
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
        bindig = DataBindingUtil.setContentView(this, R.layout.activity_chart)
        fbsharedPref = getSharedPreferences("facebooad", Activity.MODE_PRIVATE)
        // Must be assigned before loadAdView, which adds the banner into this container.
        rlContainer2 = findViewById(R.id.rlContainer2)

        // The dialog must exist before showintfbad, which shows it straight away; it is not
        // cancelable and closes only when the interstitial loads or fails.
        dialog = IndeterminateProgressDialog(this)
        dialog.setMessage("Please wait...")
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        loadAdView()
        showintfbad()
        sharedPref =
            getSharedPreferences(AppUtils.USERS_SHARED_PREF, AppUtils.PRIVATE_MODE)
        sqliteHelper = SqliteHelper(this)
        bindig.btnBack.setOnClickListener {
            finish()
        }

        val entries = ArrayList<Entry>()
        val entries1 = ArrayList<String>()
        val cursor = sqliteHelper.allStats
        // An empty stats table leaves entries empty, so only the toast appears and the chart and
        // intake views stay unset.
        if (cursor.moveToFirst()) {
            val count = cursor.count
            for (i in 0 until count) {
                entries1.add(cursor.getString(1))
                // Percent of target for one day: column 2 over column 3, times 100, as a float, so
                // 6 of 8 gives 75.0 and an over-target day can exceed 100.
                val percent = ((cursor.getInt(2).toFloat() / cursor.getInt(3)) * 100)
                totalPercentage += percent
                totalGlasses += cursor.getInt(2).toFloat()
                // X is the row index, so each point lines up with the label at the same position
                // in entries1.
                entries.add(Entry(i.toFloat(), percent))
                cursor.moveToNext()
            }
        } else {
            Toast.makeText(this, "Empty", Toast.LENGTH_LONG).show()
        }
        cursor.close()
        if (entries.isNotEmpty()) {
            //Chart
            val description = bindig.chart.description
            description.isEnabled = false

            bindig.chart.animateY(1000, Easing.Linear)
            // Caps horizontal zoom at 1.5x; vertical scaling is turned off further down, so pinch
            // zoom stretches only the date axis.
            bindig.chart.viewPortHandler.setMaximumScaleX(1.5f)
            bindig.chart.xAxis.setDrawGridLines(false)
            bindig.chart.xAxis.position = XAxis.XAxisPosition.TOP
            bindig.chart.xAxis.isGranularityEnabled = true
            bindig.chart.legend.isEnabled = false
            bindig.chart.fitScreen()
            bindig.chart.setAutoScaleMinMaxEnabled(true)
            bindig.chart.scaleX = 1f
            bindig.chart.setPinchZoom(true)
            bindig.chart.isScaleXEnabled = true
            bindig.chart.isScaleYEnabled = false
            bindig.chart.axisLeft.textColor = Color.BLACK
            bindig.chart.xAxis.textColor = Color.BLACK
            bindig.chart.axisLeft.setDrawAxisLine(false)
            bindig.chart.xAxis.setDrawAxisLine(false)
            bindig.chart.setDrawMarkers(false)
            bindig.chart.xAxis.labelCount = 5

            val axisLeft = bindig.chart.axisLeft
            axisLeft.axisMinimum = 0f
            val maxY = entries.maxByOrNull { it.y }
            // Top of the axis is the larger of the highest day and 100, plus 15 headroom: a peak
            // of 80 gives 115, a peak of 130 gives 145. The non-null assertion holds because this
            // branch runs only when entries is non-empty.
            axisLeft.axisMaximum = max(maxY!!.y,100f)+15

            // dashed line marking the 100% target
            val maximumLine = LimitLine(100f, "")
            maximumLine.enableDashedLine(5f, 5f, 0f)
            axisLeft.addLimitLine(maximumLine)

            val rightAxis = bindig.chart.axisRight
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
            val dataSets = waterSet1
            // create a data object with the data sets
            val data = LineData(dataSets)
            // The formatter turns each x index back into the matching date label read from column
            // 1.
            bindig.chart.xAxis.valueFormatter = ChartXValueFormatter(entries1)
            // set data
            bindig.chart.data = data
            bindig.chart.invalidate()


            val total = sharedPref.getInt(AppUtils.TOTAL_INTAKE, 0)
            val curIntook = sqliteHelper.getIntook(AppUtils.getCurrentDate()!!)
            val remainingIntake = total - curIntook
            // Intake past the target would give a negative remainder, so it is shown as 0 ml
            // instead.
            if (remainingIntake > 0) {
                bindig.remainingIntake.text = ("$remainingIntake ml")
            } else {
                bindig.remainingIntake.text = 0.toString() + " ml"
            }

            bindig.targetIntake.text = ("" + sharedPref.getInt(AppUtils.TOTAL_INTAKE, 0)) + " ml"


            // Multiplying before dividing keeps integer precision: 1500 of 2000 gives 75, while
            // 1999 of 2000 truncates to 99.
            val completedPercentage =
                (sqliteHelper.getIntook(AppUtils.getCurrentDate()!!) * 100) / sharedPref.getInt(
                    AppUtils.TOTAL_INTAKE,
                    0
                )
            bindig.waterLevelView.centerTitle = "$completedPercentage%"
            bindig.waterLevelView.progressValue = completedPercentage

        }
    }

    /**
     * AlertDialog built on layout_loading_dialog, whose message TextView receives the text given
     * to setMessage.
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

    private fun loadAdView() {
        // Any earlier banner is destroyed before a new one replaces it.
        if (bannerAdView != null) {
            bannerAdView!!.destroy()
            bannerAdView = null
        }
        val addID: String? = fbsharedPref.getString(com.zenmetor.reminder.utils.Constant.facebook_banner, "")

        bannerAdView = com.facebook.ads.AdView(
            this, addID,
            com.facebook.ads.AdSize.BANNER_HEIGHT_50
        );
        val adContainer = bannerAdView;

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Pins the banner to the bottom of the container, full width.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        rlContainer2.addView(adContainer, layoutParams);
        adContainer!!.loadAd(adContainer!!.buildLoadAdConfig().withAdListener(this).build());

    }

    @Override
    override fun onAdLoaded(ad: Ad?) {
    }

    @Override
    override fun onError(p0: Ad?, adError: AdError?) {
    }

    @Override
    override fun onAdClicked(p0: Ad?) {
    }

    @Override
    override fun onLoggingImpression(p0: Ad?) {
    }

    fun showintfbad() {
        dialog.show()
        val addID: String? = fbsharedPref.getString(com.zenmetor.reminder.utils.Constant.chartint, "")
        interstitialfbAd = InterstitialAd(this, addID)

        if (interstitialfbAd != null) {
            interstitialfbAd!!.loadAd(interstitialfbAd!!.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
                @Override
                override fun onError(p0: Ad?, adError: AdError?) {
                    dialog.dismiss()
                }

                @Override
                override fun onAdLoaded(p0: Ad?) {
                    dialog.dismiss()
                    // Shows the interstitial only if the ad reports it is loaded.
                    if (interstitialfbAd!!.isAdLoaded()) {
                        interstitialfbAd?.show()
                    }
                }

                @Override
                override fun onAdClicked(p0: Ad?) {
                }

                @Override
                override fun onLoggingImpression(p0: Ad?) {
                }

                @Override
                override fun onInterstitialDisplayed(p0: Ad?) {
                }

                @Override
                override fun onInterstitialDismissed(p0: Ad?) {
                }
            }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build());
        }

    }

    @Override
    override fun onDestroy() {
        super.onDestroy();
        // Releases the interstitial and the banner when the activity is destroyed.
        if (interstitialfbAd != null) {
            interstitialfbAd!!.destroy();
        }
        bannerAdView?.destroy()
    }
}
