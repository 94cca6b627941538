/*
 * Draws a horizontal row of dots, one per item, with the selected dot larger and in the primary
 * color. Changing numberOfItems requests a new layout because the measured width depends on the
 * count, while changing currentSelectedItem only redraws. Width and height come from the item
 * count and dot sizes alone.
 */
package com.galrovan.huawei.uikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.getColorInt
import com.galrovan.huawei.util.SizeUnit

class WordListIndicatorView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr){

    private val paintActive =
        Paint().apply {
            color = getColorInt(R.color.colorPrimary)
            isAntiAlias = true
        }

    private val paintPassive =
        Paint().apply {
            color = getColorInt(R.color.very_light_pink)
            isAntiAlias = true
        }

    private val sizeItemActive = SizeUnit.DP.toPx(context, 8)

    private val sizeItemPassive = SizeUnit.DP.toPx(context, 6)

    private val sizeItemWidth = SizeUnit.DP.toPx(context, 6)
    private val sizeItemHeight = SizeUnit.DP.toPx(context, 6)
    private val radiusExpand = SizeUnit.DP.toPx(context, 4)
    private val sizeSpace = SizeUnit.DP.toPx(context, 3)

    var numberOfItems = 0
        set(value) {
            field = value
            requestLayout()
        }

    var currentSelectedItem = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Gives the layout editor a three-dot preview with the middle dot selected.
        if(isInEditMode) {
            numberOfItems = 3
            currentSelectedItem = 1
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.apply {
            var posX = 0f

            for(i in 0 until numberOfItems) {
                // An index outside 0 until numberOfItems leaves every dot passive.
                if (i == currentSelectedItem) {
                    // Each dot is centred in a slot as wide as the active dot, so the active dot
                    // fills its slot with radius 4dp and passive dots get radius 3dp, all sharing
                    // the same vertical centre.
                    drawCircle(posX + sizeItemActive / 2, sizeItemActive / 2, sizeItemActive / 2, paintActive)
                } else {
                    drawCircle(posX + sizeItemActive / 2, sizeItemActive / 2, sizeItemPassive / 2, paintPassive)
                }

                // Slots step by 8 + 3 = 11dp, so for three items the centres fall at 4, 15 and
                // 26dp.
                posX += sizeItemActive + sizeSpace
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // For 3 items: 3*8 + 2*3 = 30dp wide and 8dp high; no items take no width.
        val calculatedWidth = numberOfItems * sizeItemActive + (numberOfItems - 1).coerceAtLeast(0) * sizeSpace
        val calculatedHeight = sizeItemActive

        setMeasuredDimension(calculatedWidth.toInt(), calculatedHeight.toInt())
    }


}
