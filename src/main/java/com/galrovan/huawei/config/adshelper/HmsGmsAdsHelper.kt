/*
 * Each initialize call stores the caller's callback, points an SDK listener at it and starts a
 * load. The show calls display the ad only when it is loaded and otherwise report failure through
 * that stored callback. The rewarded ad reloads after every close, while the interstitial loads
 * once per initializeInterstitial call, and pause, resume and destroy reach the rewarded ad only.
 */
package com.galrovan.huawei.config.adshelper

import android.content.Context
import android.util.Log
import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.config.ads.InterstitialAdsCallback
import com.galrovan.huawei.config.ads.RewardAdsCallback
import com.galrovan.huawei.model.BannerAdParam
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

/**
 * AdsHelper on Google's mobile ads: the banner's request and listener, one interstitial and the
 * rewarded video, whose reward reaches RewardAdsCallback.onRewarded.
 */
class HmsGmsAdsHelper(private val context: Context) : AdsHelper {

    /**
     * Built on first access and then reused, so each initializeInterstitial call replaces the
     * listener on the same ad object.
     */
    private val interstitialAd by lazy { InterstitialAd(context).apply { adUnitId = INTERSTITIAL_AD_UNIT_ID } }
    private val rewardedVideoAd by lazy { MobileAds.getRewardedVideoAdInstance(context) }
    /**
     * Null until initializeInterstitial runs, and before that, showInterstitialAd on an unloaded
     * ad calls nothing.
     */
    private var interstitialAdsCallback: InterstitialAdsCallback? = null
    private var rewardAdsCallback: RewardAdsCallback? = null

    override fun initializeInterstitial(interstitialAdsCallback: InterstitialAdsCallback) {
        this.interstitialAdsCallback = interstitialAdsCallback
        interstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() = interstitialAdsCallback.onAdLoaded()

            // The error code is dropped, so the callback only learns that loading failed.
            override fun onAdFailedToLoad(errorCode: Int) = interstitialAdsCallback.onAdFailedToLoad()

            override fun onAdClosed() = interstitialAdsCallback.onAdClosed()
        }
        // Returns at once, and onAdLoaded or onAdFailedToLoad reaches the callback later.
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    override fun initializeRewarded(rewardAdsCallback: RewardAdsCallback) {
        this.rewardAdsCallback = rewardAdsCallback
        rewardedVideoAd.rewardedVideoAdListener = object : RewardedVideoAdListener {
            // The item's amount becomes the coin count, e.g. an item of amount 10 gives
            // onRewarded(10).
            override fun onRewarded(rewardItem: RewardItem) = rewardAdsCallback.onRewarded(rewardItem.amount)

            override fun onRewardedVideoAdLoaded() = rewardAdsCallback.onRewardedAdLoaded()

            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) = rewardAdsCallback.onRewardedAdFailed()

            // A watched video is gone: load the next one, the row stays off until it is there
            override fun onRewardedVideoAdClosed() {
                rewardAdsCallback.onRewardedAdFailed()
                // A shown video is used up, so without this reload every later showRewardedVideoAd
                // would report failure.
                loadRewardedVideoAd()
            }
        }
        loadRewardedVideoAd()
    }

    private fun loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(REWARDED_AD_UNIT_ID, AdRequest.Builder().build())
    }

    override fun initializeBanner(): BannerAdParam {
        // Makes a fresh request and listener on each call, and only load failures are handled, by
        // logging the SDK's error code.
        return BannerAdParam(AdRequest.Builder().build(), object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.w(LOG_TAG, "Banner failed to load: $errorCode")
            }
        })
    }

    /**
     * An ad that is not there is reported as failed, so the caller moves on without it.
     */
    override fun showInterstitialAd() {
        if (interstitialAd.isLoaded) interstitialAd.show() else interstitialAdsCallback?.onAdFailedToLoad()
    }

    override fun showRewardedVideoAd() {
        // Also fires onRewardedAdFailed between a close and the next finished load, because
        // isLoaded is false then.
        if (rewardedVideoAd.isLoaded) rewardedVideoAd.show() else rewardAdsCallback?.onRewardedAdFailed()
    }

    override fun pause(context: Context) = rewardedVideoAd.pause(context)

    override fun resume(context: Context) = rewardedVideoAd.resume(context)

    override fun destroy(context: Context) = rewardedVideoAd.destroy(context)

    private companion object {
        const val LOG_TAG = "HmsGmsAdsHelper"
        // Google's published test ad units
        const val INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
        const val REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"
    }
}
