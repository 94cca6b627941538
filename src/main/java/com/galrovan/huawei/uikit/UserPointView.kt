/*
 * Shows a user's point total, animating the text from the last value set to the new one through
 * animateTextView.
 */
package com.galrovan.huawei.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.animateTextView
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.util.bindView

class UserPointView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textViewPoint: TextView by bindView(R.id.layoutUserPointView_textView_point)
    private var initialPoint = 0

    init {
        inflateChild(R.layout.layout_user_point_view, true)
    }

    fun setUserPoint(point: Int){
        // Starting from 0, setUserPoint(0) just writes "0", while setUserPoint(50) animates from 0
        // to 50 and stores 50, so the next change animates from 50.
        if(initialPoint == point){
            textViewPoint.text = point.toString()
        } else {
            textViewPoint.animateTextView( initialPoint, point)
            initialPoint = point
        }
    }
}
