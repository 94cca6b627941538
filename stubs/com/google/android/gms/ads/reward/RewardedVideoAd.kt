// Stand-in for the Google Mobile Ads SDK (AdMob): a rewarded video that loads at once and, when
// shown, pays 10 golds before it reports that it closed. Callbacks come on the main thread.
package com.google.android.gms.ads.reward

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest

class RewardedVideoAd {

    private val handler = Handler(Looper.getMainLooper())
    private var paused = false
    var rewardedVideoAdListener: RewardedVideoAdListener? = null
    var isLoaded = false
        private set

    /**
     * Ignores adUnitId and adRequest and never fails to load, unlike the SDK, which fetches an ad
     * over the network.
     */
    fun loadAd(adUnitId: String, adRequest: AdRequest) {
        handler.post {
            isLoaded = true
            rewardedVideoAdListener?.onRewardedVideoAdLoaded()
        }
    }

    fun show() {
        if (!isLoaded || paused) return
        isLoaded = false
        handler.post {
            rewardedVideoAdListener?.onRewarded(RewardItem(10, "Golds"))
            rewardedVideoAdListener?.onRewardedVideoAdClosed()
        }
    }

    fun pause(context: Context) {
        paused = true
    }

    fun resume(context: Context) {
        paused = false
    }

    fun destroy(context: Context) {
        rewardedVideoAdListener = null
    }
}
