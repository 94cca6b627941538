/*
 * Converts a size given in dp, sp or raw pixels into pixels using the context's display metrics;
 * PX passes the value through unchanged.
 */
package com.galrovan.huawei.util

import android.content.Context
import android.util.TypedValue

enum class SizeUnit {

    DP,
    SP,
    PX;

    fun toPx(context: Context, value: Number): Float {
        return if (this == DP) {
            // toPx truncates the input to an integer first, so 1.5 dp converts as 1 dp.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toInt().toFloat(), context.resources.displayMetrics)
        } else if (this == SP) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toInt().toFloat(), context.resources.displayMetrics)
        } else {
            value.toFloat()
        }
    }

    fun toPxInt(context: Context, value: Number): Int {
        return if (this == DP) {
            // Here the fraction is kept and only the result is truncated: 1.5 dp at density 2
            // gives 3.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
        } else if (this == SP) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), context.resources.displayMetrics).toInt()
        } else {
            value.toInt()
        }
    }
}
