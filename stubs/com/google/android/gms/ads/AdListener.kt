// Stand-in for the Google Mobile Ads SDK (AdMob): the listener of banner and interstitial ads.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(errorCode: Int) {}

    open fun onAdClosed() {}
}
