/*
 * Receives an interstitial ad's load, load-failure and close events.
 */
package com.galrovan.huawei.config.ads

interface InterstitialAdsCallback {
    fun onAdLoaded()
    fun onAdFailedToLoad()
    fun onAdClosed()
}
