/*
 * Shared names and helpers for the onboarding and home screens: the preference file and its keys,
 * the daily target formula and the string that keys each day.
 */
package com.zenmetor.reminder.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {

    const val USERS_SHARED_PREF = "user_pref"
    const val PRIVATE_MODE = Context.MODE_PRIVATE
    const val WEIGHT_KEY = "weight"
    const val WORK_TIME_KEY = "worktime"
    const val TOTAL_INTAKE = "totalintake"
    const val WAKEUP_TIME = "wakeuptime"
    const val SLEEPING_TIME_KEY = "sleepingtime"

    /**
     * Daily target in ml: 35 ml per kg of weight plus 350 ml per 30 minutes of workout. The workout
     * part is divided last, so whole half hours stay exact: 70 kg and 30 min give 2800.0.
     */
    fun calculateIntake(weight: Int, workTime: Int): Double {
        // workTime * 350 is integer math, exact before the division; e.g. 60 kg and 20 min give
        // 2100 + 7000 / 30.0 = 2333.33…, which the onboarding test expects stored as 2334.
        return weight * 35.0 + workTime * 350 / 30.0
    }

    /**
     * Today as dd-MM-yyyy: the key of a day in the database and the label on the chart.
     */
    fun getCurrentDate(): String? {
        // Locale.US keeps the digits ASCII whatever the device language, so a day's key never
        // changes with the locale.
        return SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date())
    }
}
