package com.galrovan.huawei.config.ads

import android.content.Context
import com.galrovan.huawei.model.BannerAdParam

/**
 * Interstitial, rewarded and banner ads for one screen; results come back through the callbacks
 * given to the initialize calls.
 */
interface AdsHelper {
    /**
     * The show calls report to the callbacks given here, so initialize before showing.
     */
    fun initializeInterstitial(interstitialAdsCallback: InterstitialAdsCallback)

    fun initializeRewarded(rewardAdsCallback: RewardAdsCallback)

    fun initializeBanner(): BannerAdParam

    fun showInterstitialAd()

    fun showRewardedVideoAd()

    /**
     * Call these from the screen's matching lifecycle steps.
     */
    fun pause(context: Context)

    fun resume(context: Context)

    fun destroy(context: Context)
}
