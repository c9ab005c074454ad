/*
 * Shows the launch screen, copies ad placement IDs from the Realtime Database node "facebook" into
 * the "facebooad" preferences, and then opens UserInfoActivity after three seconds. onCreate calls
 * fetchAdIds, which checks connectivity first and, when offline, only shows a toast. When online,
 * a single-value listener hands control to moveToNextScreen after both a successful read and a
 * cancelled one.
 */
package com.zenmetor.reminder.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.zenmetor.reminder.R
import com.zenmetor.reminder.model.WordModel
import com.zenmetor.reminder.utils.Constant

class SplashActivity : AppCompatActivity() {

    /**
     * Assigned only in fetchAdIds when the device is online, so it stays uninitialised otherwise.
     */
    private lateinit var database: DatabaseReference
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        fetchAdIds()
    }

    fun fetchAdIds() {
        if (isOnline(this)) {
            database = Firebase.database.getReference("facebook")
            // This listener fires once with the current data and is then removed, so later changes
            // under "facebook" do not start the next screen again.
            database.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val post: MutableList<WordModel> = ArrayList()
                    for (childSnapshot in snapshot.children) {
                        val ads =
                            childSnapshot.getValue(WordModel::class.java)
                                // Every child writes to the same preference keys, so with children
                                // A and B the values from B remain. On SharedPreferences.Editor,
                                // putString with a null value removes that key.
                                this@SplashActivity.getSharedPreferences("facebooad", Context.MODE_PRIVATE)
                                    .edit().apply {
                                        putString(Constant.facebook_banner, ads?.fbanner)
                                        putString(Constant.finterstitial, ads?.fint)
                                        putString(Constant.settinginterstitial, ads?.fintseting)
                                        putString(Constant.fnative, ads?.fnative)
                                        putString(Constant.chartint, ads?.chartint)
                                        putString(Constant.interstitialall, ads?.interstitialall)
                                    }.apply()
                            val message = ads as WordModel
                        post.add(message)
                        Log.e("size", "onDataChange: "+childSnapshot.childrenCount )

                    }
                    // Runs after the loop, so navigation starts only once every child has been
                    // stored. With no children nothing is written, but the next screen still
                    // opens.
                    moveToNextScreen()



                }


                // A failed or denied read stores no placement IDs but still leads on to the next
                // screen.
                override fun onCancelled(databaseError: DatabaseError) {
                    moveToNextScreen()
                }
            })
        } else
            showToast(this, "No Internet Connection")

    }




    fun moveToNextScreen() {

        // Handler() binds to this thread's Looper, here the main thread, so the start and finish
        // run on the UI thread after 3000 ms. finish removes the splash screen from the back
        // stack.
        Handler().postDelayed({

            startActivity(Intent(this, UserInfoActivity::class.java))
            finish() }, 3000)

    }

    /**
     * With no active network the capabilities are null and the result is false. True only means a
     * cellular, Wi-Fi or Ethernet transport is present; any other transport gives false.
     */
    fun isOnline(context: Context): Boolean {
        val connMgr =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connMgr.activeNetwork
        val networkCapabilities = connMgr.getNetworkCapabilities(activeNetwork)
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false

    }

    fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, duration).show()
    }






}
