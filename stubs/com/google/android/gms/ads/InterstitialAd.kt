// Stand-in for the Google Mobile Ads SDK (AdMob): an interstitial that loads at once and, when
// shown, reports that it closed. Callbacks come on the main thread, as the SDK's do.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context) {

    private val handler = Handler(Looper.getMainLooper())
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(adRequest: AdRequest) {
        handler.post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    /**
     * Shows nothing; the real ad opens full-screen.
     */
    fun show() {
        isLoaded = false
        handler.post { adListener?.onAdClosed() }
    }
}
