/* Stand-in for Firebase's Kotlin entry point (not served here): the object that `Firebase.database` extends. */
package com.google.firebase.ktx

object Firebase
