/*
 * Home screen where the user logs water drunk today. onCreate reads the daily target from the user
 * preferences, makes sure today's database row exists, then shows today's stored total over that
 * target. Each Add click adds the typed amount to today's row and reads the total back from the
 * database, so the label shows what is stored rather than a local sum. Chart opens ChartActivity,
 * which reads the same rows.
 */
package com.zenmetor.reminder.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zenmetor.reminder.R
import com.zenmetor.reminder.utils.AppUtils
import io.github.z3r0c00l_2k.aquadroid.helpers.SqliteHelper

class HomeActivity : AppCompatActivity() {

    private lateinit var sharedPref: SharedPreferences
    private lateinit var sqliteHelper: SqliteHelper
    lateinit var tvIntook: TextView
    lateinit var etAmount: EditText
    /**
     * Read once in onCreate, so a target saved later shows here only after the activity is created
     * again.
     */
    private var totalIntake = 0
    private lateinit var dateNow: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        sharedPref = getSharedPreferences(AppUtils.USERS_SHARED_PREF, AppUtils.PRIVATE_MODE)
        sqliteHelper = SqliteHelper(this)
        totalIntake = sharedPref.getInt(AppUtils.TOTAL_INTAKE, 0)
        // Fixed when the screen is created: every add in this activity goes to that day's row.
        dateNow = AppUtils.getCurrentDate()!!
        // Today's row carries the target that the chart divides by.
        sqliteHelper.addAll(dateNow, 0, totalIntake)

        tvIntook = findViewById(R.id.tvIntook)
        etAmount = findViewById(R.id.etAmount)
        showIntook()

        findViewById<Button>(R.id.btnAdd).setOnClickListener {
            val amount = etAmount.text.toString()
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(this, "Please input an amount", Toast.LENGTH_SHORT).show()
            } else {
                // The UPDATE adds to the existing row, which the addAll call above makes sure of;
                // e.g. 250 then 500 leave 750.
                sqliteHelper.addIntook(dateNow, amount.toInt())
                etAmount.setText("")
                showIntook()
            }
        }
        findViewById<Button>(R.id.btnChart).setOnClickListener {
            startActivity(Intent(this, ChartActivity::class.java))
        }
    }

    private fun showIntook() {
        // e.g. 750 drunk against a target of 2800 reads "750 / 2800 ml".
        tvIntook.text = "${sqliteHelper.getIntook(dateNow)} / $totalIntake ml"
    }
}
