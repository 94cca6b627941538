/*
 * Bundles the ad request and the listener that AdView.loadAd applies together.
 */
package com.galrovan.huawei.model

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest

data class BannerAdParam(
    val adRequest: AdRequest,
    val adListener: AdListener
)
