/*
 * Robolectric tests of app start-up and the splash screen. The application object must be
 * Arrowpay, must set itself as Arrowpay.instance and must have started the ad SDK, and SharedPrefs
 * must write to a file named after the app. Splash tests supply the database contents by writing
 * JSON to a temp file and naming it in the firebase.database.file system property before the
 * activity is built; forgetDatabase clears the property after each test so none leaks into the
 * next.
 */
package com.zenmetor.reminder

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.facebook.ads.AudienceNetworkAds
import com.zenmetor.reminder.activity.SplashActivity
import com.zenmetor.reminder.activity.TestActivity
import com.zenmetor.reminder.activity.UserInfoActivity
import com.zenmetor.reminder.utils.Constant
import com.zenmetor.reminder.utils.SharedPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The cast fails unless the manifest names Arrowpay as the application class.
     */
    private val app = ApplicationProvider.getApplicationContext<Arrowpay>()

    @After
    fun forgetDatabase() {
        System.clearProperty("firebase.database.file")
    }

    private fun database(json: String) {
        val file = File.createTempFile("database", ".json")
        file.deleteOnExit()
        file.writeText(json)
        System.setProperty("firebase.database.file", file.path)
    }

    @Test
    fun launchMakesTheRunningAppTheInstanceWhosePreferencesAreNamedAfterTheApp() {
        assertSame(app, Arrowpay.instance)
        assertTrue(AudienceNetworkAds.isInitialized(app))
        // Reading the value back through the app_name file proves which file SharedPrefs writes
        // to.
        SharedPrefs().getSharedPref().edit().putString("key", "value").commit()
        val named = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
        assertEquals("value", named.getString("key", null))
    }

    @Test
    fun splashStoresTheLastChildsPlacementIdsThenOpensUserInfoAfterThreeSeconds() {
        // The values expected come only from b, the last child, and a's fnative is not kept, so
        // each child replaces the stored IDs rather than adding to them.
        database("""{"facebook": {"a": {"fbanner": "b1", "fnative": "n1"}, "b": {"fbanner": "b2", "chartint": "c2"}}}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs work already due, such as the database answer, but not the three-second delay, so
        // nothing has started yet.
        shadowOf(Looper.getMainLooper()).idle()
        val ads = app.getSharedPreferences("facebooad", Context.MODE_PRIVATE)
        assertEquals("b2", ads.getString(Constant.facebook_banner, null))
        assertEquals("c2", ads.getString(Constant.chartint, null))
        assertNull(ads.getString(Constant.fnative, null))
        assertNull(shadowOf(splash).nextStartedActivity)
        // Moving the clock three seconds on lets the delayed start of UserInfoActivity run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(UserInfoActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun splashStaysOfflineButMovesOnWhenTheDatabaseCannotBeRead() {
        database("{not json")
        val unread = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Only splashes built from here on see no network; unread was built while online.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        val offline = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Four seconds passes the three-second delay of both splashes.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
        // Unreadable JSON still leads on to UserInfoActivity.
        assertEquals(UserInfoActivity::class.java.name, shadowOf(unread).nextStartedActivity.component!!.className)
        // The offline splash shows its toast and stops there.
        assertNull(shadowOf(offline).nextStartedActivity)
    }

    @Test
    fun nativeAdScreenLogsTheFailedLoad() {
        Robolectric.buildActivity(TestActivity::class.java).setup()
        // The ad stub answers a load only on the main looper, so this idle delivers the answer;
        // the test needs it logged as an error under the tag HomeActivity.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("HomeActivity").any { it.type == Log.ERROR })
    }
}
