/*
 * Sends a named event with its parameter bundle to Firebase Analytics, then writes the same key
 * and bundle to the debug log.
 */
package com.galrovan.huawei.config.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHelper {

    fun enableLog() {
    }

    fun sendAnalyticsEvent(context: Context, eventKey: String, bundle: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(eventKey, bundle)
        Log.d("GalroVanAnalytics", "$eventKey --> $bundle")
    }
}
