/*
 * Starts Audience Network SDK setup only when the SDK is not yet initialized, and registers this
 * class as the init listener.
 */
package com.zenmetor.reminder.helpers

import android.content.Context
import com.facebook.ads.AudienceNetworkAds

class AudienceNetworkInitializeHelper : AudienceNetworkAds.InitListener {
    companion object {
        internal fun initialize(context: Context) {
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(AudienceNetworkInitializeHelper())
                    .initialize()
            }
        }
    }

    /**
     * The init result is received here but not acted on.
     */
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {}


}
