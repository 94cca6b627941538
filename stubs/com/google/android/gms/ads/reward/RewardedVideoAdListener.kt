// Stand-in for the Google Mobile Ads SDK (AdMob): the rewarded video's listener.
package com.google.android.gms.ads.reward

/**
 * Has fewer callbacks than the SDK's listener, which also reports the ad opening and the video
 * starting.
 */
interface RewardedVideoAdListener {
    fun onRewarded(rewardItem: RewardItem)

    fun onRewardedVideoAdLoaded()

    fun onRewardedVideoAdFailedToLoad(errorCode: Int)

    fun onRewardedVideoAdClosed()
}
