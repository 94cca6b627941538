/*
 * Receives a rewarded ad's coin amount and its load outcome.
 */
package com.galrovan.huawei.config.ads

interface RewardAdsCallback {
    fun onRewarded(coin: Int)
    fun onRewardedAdLoaded()
    fun onRewardedAdFailed()
}
