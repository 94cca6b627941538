/*
 * Wraps a Google Mobile Ads banner inside a custom layout. The init block inflates layout_ad_view,
 * and loadAd assigns the listener before starting the request.
 */
package com.galrovan.huawei.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.model.BannerAdParam
import com.galrovan.huawei.util.bindView

class AdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adView: com.google.android.gms.ads.AdView by bindView(R.id.layoutAdView_adView)

    init {
        inflateChild(R.layout.layout_ad_view, true)
    }

    fun loadAd(bannerAdParam: BannerAdParam) {
        // The listener is set first so it is in place for callbacks that the load triggers.
        adView.adListener = bannerAdParam.adListener
        adView.loadAd(bannerAdParam.adRequest)
    }

}
