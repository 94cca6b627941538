// Stand-in for the Google Mobile Ads SDK (AdMob): what a watched rewarded video pays.
package com.google.android.gms.ads.reward

class RewardItem(val amount: Int, val type: String)
