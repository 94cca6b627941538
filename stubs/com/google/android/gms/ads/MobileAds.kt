// Stand-in for the Google Mobile Ads SDK (AdMob): hands out the rewarded video ad.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.reward.RewardedVideoAd

object MobileAds {
    @JvmStatic
    fun getRewardedVideoAdInstance(context: Context) = RewardedVideoAd()
}
