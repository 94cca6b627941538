/*
 * A custom toolbar that inflates its own layout into itself and exposes a title and two icon
 * buttons. The title comes from the ToeflToolbar XML attribute at construction and can be replaced
 * with setToolbarTitle. The left button's back action is set once in init, while the right button
 * gets its listener only from the setRightIcon methods, each of which shows it, sets its drawable
 * and installs the callback.
 */
package com.galrovan.huawei.uikit

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.config.extentions.setVisible
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.view.base.BaseActivity

class ToeflToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val textViewTitle: TextView by bindView(R.id.layoutToolbar_textView_title)
    private val imageButtonLeftIcon: ImageButton by bindView(R.id.layoutToolbar_imageButton_leftIcon)
    private val imageButtonRightIcon: ImageButton by bindView(R.id.layoutToolbar_imageButton_rightIcon)

    init {
        // Inflated first, so the child views used by the listener and title setup below exist.
        inflateChild(R.layout.toolbar, true)

        // The as? cast makes the click do nothing when the context is not a BaseActivity, such as
        // a wrapping context.
        imageButtonLeftIcon.setOnClickListener {
            (context as? BaseActivity)?.onBackPressed()
        }

        // attrs is null when the view is built from code, and the title is then not set here.
        if (attrs != null) {
            // The typed array is recycled right after it is read, and run is skipped if the result
            // is null.
            context.theme
                    .obtainStyledAttributes(attrs, R.styleable.ToeflToolbar, defStyleAttr, 0)
                    ?.run { initAttributes(); recycle() }
        }
    }

    private fun TypedArray.initAttributes() {
        // A missing title attribute reads as null and falls back to the fixed app title.
        textViewTitle.text = getString(R.styleable.ToeflToolbar_title) ?: "TOEFL Word Memorizer"
    }

    fun setToolbarTitle(title: String) {
        textViewTitle.text = title
    }

    fun setLeftIconToBack() {
        imageButtonLeftIcon.setVisible()
        imageButtonLeftIcon.setImageResource(R.drawable.icon_arrow_left)
    }

    fun setLeftIconToClose() {
        // Only swaps the drawable: visibility is unchanged, and a click still triggers the back
        // action.
        imageButtonLeftIcon.setImageResource(R.drawable.icon_close_white)
    }

    fun setRightIconToClose(onClickListener: () -> Unit) {
        imageButtonRightIcon.setVisible()
        imageButtonRightIcon.setImageResource(R.drawable.icon_close_white)
        // Each call replaces the previous click listener, so only the latest callback fires.
        imageButtonRightIcon.setOnClickListener { onClickListener.invoke() }
    }

    fun setRightIconToFilter(onClickListener: () -> Unit) {
        imageButtonRightIcon.setVisible()
        imageButtonRightIcon.setImageResource(R.drawable.icon_filter_white)
        imageButtonRightIcon.setOnClickListener { onClickListener.invoke() }
    }

    fun setRightIcon(drawableResId: Int, onClickListener: () -> Unit) {
        imageButtonRightIcon.setVisible()
        imageButtonRightIcon.setImageResource(drawableResId)
        imageButtonRightIcon.setOnClickListener { onClickListener.invoke() }
    }
}
