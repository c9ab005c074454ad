/*
 * Robolectric tests of the walkthrough and the user-info form, which share the saveuser preference
 * flag slide. Reaching the end of the walkthrough or sending a valid form sets it, while Skip or a
 * refused form leaves it false, and once it is true both screens send the user straight to
 * HomeActivity and finish. A valid form also stores weight, workout time and the rounded-up target
 * in the user preferences HomeActivity reads, and waits on a saved interstitial before moving on.
 */
package com.zenmetor.reminder

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenmetor.reminder.activity.HomeActivity
import com.zenmetor.reminder.activity.UserInfoActivity
import com.zenmetor.reminder.onintroscreen.WalkThroughActivity
import com.zenmetor.reminder.utils.AppUtils
import com.zenmetor.reminder.utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = ApplicationProvider.getApplicationContext<Arrowpay>()
    /**
     * The same file and mode HomeActivity reads its target from.
     */
    private val user = app.getSharedPreferences(AppUtils.USERS_SHARED_PREF, AppUtils.PRIVATE_MODE)
    /**
     * A getter, so each use reads the stored value at that moment rather than once at
     * construction.
     */
    private val flag get() = app.getSharedPreferences("saveuser", Context.MODE_PRIVATE).getBoolean("slide", false)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null when nothing was started; Robolectric removes the intent it returns, so each call sees
     * only later starts.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun userInfo(weight: String, workTime: String): UserInfoActivity {
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Lets work the form posted on creation run before the fields are filled.
        idle()
        info.findViewById<EditText>(R.id.etWeight).setText(weight)
        info.findViewById<EditText>(R.id.etWorkTime).setText(workTime)
        info.findViewById<Button>(R.id.btnnext).performClick()
        return info
    }

    @Test
    fun walkThroughGetStartedOnTheLastPageOpensUserInfoAndSavesTheFlag() {
        val walk = Robolectric.buildActivity(WalkThroughActivity::class.java).setup().get()
        val next = walk.findViewById<Button>(R.id.btnnext)
        assertTrue(walk.findViewById<TextView>(R.id.textView4).text.startsWith("Water is 60 percent"))
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        // Two Next clicks reach the page whose button reads the getstart text.
        repeat(2) {
            next.performClick()
            // The host's part: time passes and the window is drawn, which moves the pager's scroll on.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            walk.window.decorView.draw(frame)
        }
        assertEquals(walk.getString(R.string.getstart), next.text.toString())
        // Paging alone must not set the flag; only Get Started on that page does.
        assertFalse(flag)
        next.performClick()
        assertEquals(UserInfoActivity::class.java.name, started(walk))
        assertTrue(flag)
    }

    @Test
    fun walkThroughSkipOpensUserInfo() {
        val walk = Robolectric.buildActivity(WalkThroughActivity::class.java).setup().get()
        // Skip leaves the flag unset, as the assertion below checks.
        walk.findViewById<TextView>(R.id.tvskip).performClick()
        assertEquals(UserInfoActivity::class.java.name, started(walk))
        assertFalse(flag)
    }

    @Test
    fun userInfoSavesTheEntriesAndTargetThenOpensHome() {
        // 70 kg and 30 min give exactly 2800 from calculateIntake.
        val info = userInfo("70", "30")
        assertEquals(70, user.getInt(AppUtils.WEIGHT_KEY, 0))
        assertEquals(30, user.getInt(AppUtils.WORK_TIME_KEY, 0))
        assertEquals(2800, user.getInt(AppUtils.TOTAL_INTAKE, 0))
        assertTrue(flag)
        assertEquals(HomeActivity::class.java.name, started(info))
    }

    @Test
    fun userInfoRoundsTheTargetUp() {
        userInfo("60", "20")
        // 60 kg and 20 min give 2333.33… from calculateIntake; 2334, not 2333, shows the target is
        // rounded up rather than to the nearest.
        assertEquals(2334, user.getInt(AppUtils.TOTAL_INTAKE, 0))
    }

    @Test
    fun userInfoRejectsAnEmptyOrOutOfRangeEntry() {
        // Each case has one bad field and the other valid: weight 19 and 201 and workout 501 are
        // refused while 70 and 30 pass in the tests above, and an empty field gets its own
        // message.
        for ((weight, workTime, toast) in listOf(
            Triple("", "30", "Please input your weight"),
            Triple("19", "30", "Please input a valid weight"),
            Triple("201", "30", "Please input a valid weight"),
            Triple("70", "", "Please input your workout time"),
            Triple("70", "501", "Please input a valid workout time"),
        )) {
            val info = userInfo(weight, workTime)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertNull(started(info))
        }
        // After all five refusals nothing was saved: no target and no flag.
        assertFalse(user.contains(AppUtils.TOTAL_INTAKE))
        assertFalse(flag)
    }

    @Test
    fun userInfoGoesOnOnlyOnceALoadedInterstitialIsDismissed() {
        // A saved interstitial placement makes the form load that ad before going on.
        app.getSharedPreferences("facebooad", Context.MODE_PRIVATE).edit()
            .putString(Constant.settinginterstitial, "settings").commit()
        val info = userInfo("70", "30")
        // Nothing starts at the click while the ad is pending.
        assertNull(started(info))
        // Running the posted ad work lets the form go on to HomeActivity.
        idle()
        assertEquals(HomeActivity::class.java.name, started(info))
    }

    @Test
    fun theSavedFlagSendsWalkThroughAndUserInfoStraightHome() {
        app.getSharedPreferences("saveuser", Context.MODE_PRIVATE).edit().putBoolean("slide", true).commit()
        for (type in listOf(WalkThroughActivity::class.java, UserInfoActivity::class.java)) {
            // create() alone is enough: the redirect and finish happen in onCreate, before the
            // screen starts.
            val activity = Robolectric.buildActivity(type).create().get()
            assertEquals(HomeActivity::class.java.name, started(activity))
            assertTrue(activity.isFinishing)
        }
    }
}
