/*
 * Holds six optional strings, each null by default and mutable after construction.
 */
package com.zenmetor.reminder.model

data class WordModel(
    var fbanner: String? = null,
    var fint: String? = null,
    var fintseting: String? = null,
    var fnative: String? = null,
    var chartint: String? = null,
    var interstitialall: String? = null

)
