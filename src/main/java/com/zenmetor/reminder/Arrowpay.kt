/*
 * Starts the two ad SDKs when the app process is created and keeps this Application in the
 * companion instance, which the context property then returns.
 */
package com.zenmetor.reminder

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.zenmetor.reminder.helpers.AudienceNetworkInitializeHelper

class Arrowpay : Application() {
    val context:Context
    get() = instance


    override fun onCreate() {
        super.onCreate()
        instance = this
        MobileAds.initialize(this) { }
        AudienceNetworkInitializeHelper.initialize(this)
    }

    companion object{
        lateinit var instance: Arrowpay
    }

}
