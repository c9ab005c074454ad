/*
 * Robolectric tests of the home screen and the chart. target() saves the daily target HomeActivity
 * reads, and chart() builds ChartActivity, runs its posted work and requires its dialog to be
 * closed. The chart's figures come from the database rows: each day's intake as a percent of that
 * day's target, and today's remainder against the saved target, never below zero.
 */
package com.zenmetor.reminder

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenmetor.reminder.activity.ChartActivity
import com.zenmetor.reminder.activity.HomeActivity
import com.zenmetor.reminder.utils.AppUtils
import com.zenmetor.reminder.utils.ChartXValueFormatter
import com.zenmetor.reminder.utils.Constant
import io.github.z3r0c00l_2k.aquadroid.helpers.SqliteHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val app = ApplicationProvider.getApplicationContext<Arrowpay>()
    /**
     * The same dd-MM-yyyy key HomeActivity gives today's row.
     */
    private val today = AppUtils.getCurrentDate()!!

    private fun target(ml: Int) = app.getSharedPreferences(AppUtils.USERS_SHARED_PREF, AppUtils.PRIVATE_MODE)
        .edit().putInt(AppUtils.TOTAL_INTAKE, ml).commit()

    private fun chart(): ChartActivity {
        val chart = Robolectric.buildActivity(ChartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Every chart test expects the dialog gone once posted work has run.
        assertFalse(chart.dialog.isShowing)
        return chart
    }

    @Test
    fun homeAddsWhatIsDrunkToTodayAndOpensTheChart() {
        target(2800)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val intook = home.findViewById<TextView>(R.id.tvIntook)
        // HomeActivity made today's row in onCreate, so the count starts at 0.
        assertEquals("0 / 2800 ml", intook.text.toString())
        for (amount in listOf("250", "500")) {
            home.findViewById<EditText>(R.id.etAmount).setText(amount)
            home.findViewById<Button>(R.id.btnAdd).performClick()
        }
        // 250 + 500 = 750, summed in the database by addIntook.
        assertEquals("750 / 2800 ml", intook.text.toString())
        assertEquals(750, SqliteHelper(app).getIntook(today))
        home.findViewById<Button>(R.id.btnChart).performClick()
        assertEquals(ChartActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val chart = chart().binding
        // 2800 - 750 = 2050 left.
        assertEquals("2050 ml", chart.remainingIntake.text.toString())
        // 750 / 2800 is 26.8%, shown as 26%, so the percent is cut down rather than rounded.
        assertEquals("26%", chart.waterLevelView.centerTitle)
    }

    @Test
    fun homeIgnoresAnEmptyAmount() {
        target(2800)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<Button>(R.id.btnAdd).performClick()
        assertEquals("Please input an amount", ShadowToast.getTextOfLatestToast())
        assertEquals("0 / 2800 ml", home.findViewById<TextView>(R.id.tvIntook).text.toString())
    }

    @Test
    fun chartShowsEachDaysPercentOfTargetAndTodaysRemainderNotBelowZero() {
        target(2000)
        // A chart interstitial placement is saved, yet chart() still requires the dialog closed
        // after idle.
        app.getSharedPreferences("facebooad", Context.MODE_PRIVATE).edit().putString(Constant.chartint, "chart").commit()
        val database = SqliteHelper(app)
        for ((date, intake) in listOf("01-01-2020" to 1500, today to 2600)) {
            // addAll must come first, since addIntook only adds to an existing row.
            database.addAll(date, 0, 2000)
            database.addIntook(date, intake)
        }
        val chart = chart().binding
        val entries = chart.chart.data.dataSets[0].entries
        // 1500 / 2000 = 75% and 2600 / 2000 = 130%, oldest day first.
        assertEquals(listOf(75f, 130f), entries.map { it.y })
        // Here the top of the axis sits 15 above the highest point, 130 to 145.
        assertEquals(145f, chart.chart.axisLeft.axisMaximum)
        // The first limit line marks 100%, the day's target.
        assertEquals(100f, chart.chart.axisLeft.limitLines[0].limit)
        val xAxis = chart.chart.xAxis
        // Each point's x turns back into its date through the axis formatter.
        assertEquals(listOf("01-01-2020", today), entries.map { xAxis.valueFormatter.getAxisLabel(it.x, xAxis) })
        // 2000 - 2600 would be -600; the remainder shows 0 instead.
        assertEquals("0 ml", chart.remainingIntake.text.toString())
        assertEquals("2000 ml", chart.targetIntake.text.toString())
        // The wave's progress is the full 130, not capped at 100.
        assertEquals(130, chart.waterLevelView.progressValue)
        assertEquals("130%", chart.waterLevelView.centerTitle)
    }

    @Test
    fun chartWithNoDaysSaysEmptyAndDatesOutsideTheListAreBlank() {
        chart()
        // With no rows at all the chart shows an Empty toast.
        assertEquals("Empty", ShadowToast.getTextOfLatestToast())
        val formatter = ChartXValueFormatter(arrayListOf("01-01-2020"))
        // x is an index into the date list: 1 is past the end of a one-date list and -1 is before
        // its start, and both give a blank label; the null axis shows the formatter does not need
        // one.
        assertEquals("", formatter.getAxisLabel(1f, null))
        assertEquals("", formatter.getAxisLabel(-1f, null))
    }
}
