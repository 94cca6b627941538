// Stand-in for the Google Mobile Ads SDK (AdMob): a banner that "loads" at once and shows a plain
// placeholder box instead of an ad. No ad server is reached.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var adListener: AdListener? = null

    /**
     * Never fails to load, unlike the real banner.
     */
    fun loadAd(adRequest: AdRequest) {
        post {
            removeAllViews()
            addView(TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setTextColor(Color.DKGRAY)
                setBackgroundColor(Color.LTGRAY)
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            adListener?.onAdLoaded()
        }
    }
}
