/*
 * Opens a private preferences file named after the app_name string resource, using the Arrowpay
 * instance's context; the nested interface supplies fixed key names.
 */
package com.zenmetor.reminder.utils

import android.content.Context
import android.content.SharedPreferences
import com.zenmetor.reminder.Arrowpay
import com.zenmetor.reminder.R

class SharedPrefs {
    object C {

        // Does nothing; values are not stored.
        fun putString(key: String, value: String) {
        }

    }


    /**
     * Read once at construction, so Arrowpay.instance must already be available.
     */
    private val sharedPreferenceName: String =
        Arrowpay.instance.context.resources.getString(R.string.app_name)

    /**
     * Asks the context for the file on every call instead of caching it.
     */
    fun getSharedPref(): SharedPreferences =
        Arrowpay.instance.context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE)



    /**
     * Each getter returns its own property name as a constant string.
     */
    interface userSharedPrefData{

        var googlebanner: String
        get() = "googlebanner"
        set(value) = TODO()
       var ginterstitial: String
        get() = "ginterstitial"
        set(value) = TODO()
       var grewarded: String
        get() = "grewarded"
        set(value) = TODO()

        var gnative: String
            get() = "gnative"
            set(value) = TODO()
        var facebook_banner: String
            get() = "facebook_banner"
            set(value) = TODO()

        var finterstitial: String
            get() = "finterstitial"
            set(value) = TODO()
    }

}
