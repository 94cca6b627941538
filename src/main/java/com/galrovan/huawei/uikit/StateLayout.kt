/*
 * Two full-size white overlays are added after inflation and start hidden: a clickable loading
 * panel with a spinner and an optional message, and an empty-state text. Each state call toggles
 * their visibility and raises the shown overlay to the top of the child order. Each also returns
 * the layout so calls chain, e.g. loading().loadingMessage("Saving").
 */
package com.galrovan.huawei.uikit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.setGone
import com.galrovan.huawei.config.extentions.setVisibility
import com.galrovan.huawei.config.extentions.setVisible

/**
 * Wraps its content and switches between loading (with an optional message), the content, and an
 * empty state that shows a description. The loading and empty states cover the content.
 */
class StateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * What the empty state tells the user.
     */
    class StateInfo(val description: String)

    private val textViewLoadingMessage = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.dark_magenta)) }

    private val viewLoading = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        // Clickable so taps on the panel are consumed instead of reaching the content beneath.
        isClickable = true
        addView(ProgressBar(context))
        addView(textViewLoadingMessage)
    }

    private val textViewEmpty = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.dark_magenta))
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Only XML inflation calls this, so a layout built in code never gets the overlays.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(viewLoading, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(textViewEmpty, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        content()
    }

    fun loading(): StateLayout {
        textViewEmpty.setGone()
        // Hides any earlier message, so loadingMessage must come after loading() to show one.
        textViewLoadingMessage.setGone()
        viewLoading.setVisible()
        bringChildToFront(viewLoading)
        return this
    }

    fun loadingMessage(message: String): StateLayout {
        textViewLoadingMessage.text = message
        // An empty message hides the text and leaves only the spinner.
        textViewLoadingMessage.setVisibility(message.isNotEmpty())
        return this
    }

    /**
     * Content children are not touched, so they keep whatever visibility they had.
     */
    fun content(): StateLayout {
        viewLoading.setGone()
        textViewEmpty.setGone()
        return this
    }

    fun showEmpty(stateInfo: StateInfo): StateLayout {
        viewLoading.setGone()
        textViewEmpty.text = stateInfo.description
        textViewEmpty.setVisible()
        // Moves the text to the end of the child list so it draws above everything else.
        bringChildToFront(textViewEmpty)
        return this
    }
}
