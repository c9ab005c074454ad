/*
 * Holds mutable string values in a single shared object; each value equals its own property name.
 */
package com.zenmetor.reminder.utils

object Constant {

    var facebook_banner = "facebook_banner"
    var settinginterstitial = "settinginterstitial"
    var finterstitial = "finterstitial"
    var interstitialall ="interstitialall"
    var fnative ="fnative"
    var chartint ="chartint"

}
