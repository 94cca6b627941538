/*
 * Builds a menu row from menu_view with an icon, a title and a description, configured from
 * MenuView XML attributes. The init block first inflates the layout. It then reads the styled
 * attributes, if any were given, and applies them through initAttributes before recycling the
 * array.
 */
package com.galrovan.huawei.uikit

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.util.bindView

class MenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageViewIcon: ImageView by bindView(R.id.layoutMenuView_imageView_icon)
    private val textViewTitle: TextView by bindView(R.id.layoutMenuView_textView_title)
    private val textViewDescription: TextView by bindView(R.id.layoutMenuView_textView_description)

    init {
        inflateChild(R.layout.menu_view, true)
        // Without attributes, as when the view is created in code, the array stays null. The
        // layout then keeps its own defaults and nothing is recycled.
        val array: TypedArray? =
            attrs?.let { context.theme.obtainStyledAttributes(it, R.styleable.MenuView, defStyleAttr, 0) }
        array?.let(::initAttributes)
        // Recycling must come after initAttributes, because a recycled TypedArray must not be
        // read.
        array?.recycle()
    }

    private fun initAttributes(typedArray: TypedArray) {
        val title = typedArray.getString(R.styleable.MenuView_title)
        val titleColor = typedArray.getColor(
            R.styleable.MenuView_titleColor,
            ContextCompat.getColor(context, R.color.dark_magenta)
        )
        val description = typedArray.getString(R.styleable.MenuView_description)
        val descriptionColor = typedArray.getColor(
            R.styleable.MenuView_descriptionColor,
            ContextCompat.getColor(context, R.color.dark_magenta)
        )
        val icon = typedArray.getResourceId(
            R.styleable.MenuView_icon,
            R.drawable.shape_oval
        )
        // A missing title or description leaves the layout's text unchanged. The colors fall back
        // to dark_magenta and the icon to shape_oval.
        title?.let { textViewTitle.text = it }
        textViewTitle.setTextColor(titleColor)
        description?.let { textViewDescription.text = it }
        textViewDescription.setTextColor(descriptionColor)
        textViewDescription.alpha = 0.8f
        imageViewIcon.setImageResource(icon)
    }
}
