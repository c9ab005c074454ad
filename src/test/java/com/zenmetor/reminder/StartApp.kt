/*
 * Runs the app from launch with no taps. Each activity is set up with the intent that started it,
 * the clock moves four seconds so timed hand-offs fire, and whatever that activity starts becomes
 * the next one built. The loop stops at the first activity that starts nothing, and that screen is
 * printed and drawn. NATIVE graphics mode is what makes drawing the window give real pixels in the
 * saved image.
 */
package com.zenmetor.reminder

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start (README), not a test: does the host's part under Robolectric. It launches the manifest's
 * LAUNCHER activity, follows each activity it starts, prints the one on top with its texts and saves
 * its window as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Arrowpay>()
        // Null when no launcher activity is declared; the loop then never runs and activity!!
        // below throws.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            // The next class is taken from the intent's component, so each started intent must
            // name its class.
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Four seconds covers the splash's three-second delay.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
            // Robolectric removes this intent from its queue, so a later call would not see it
            // again.
            intent = shadowOf(activity).nextStartedActivity
        }
        // decorView is the whole window, so the printout and the picture include the window
        // decorations as well as the layout.
        val window = activity!!.window.decorView
        println(activity.javaClass.name)
        printTexts(window)
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // The path is relative to the working directory, and target must already exist there or
        // the write throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printTexts(view: View) {
        // A hidden view's children are not shown either, so the whole subtree is skipped.
        if (view.visibility != View.VISIBLE) return
        // An empty field prints its hint instead, in brackets to mark it as an input.
        if (view is EditText) println("[${view.text.ifEmpty { view.hint }}]")
        else if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
