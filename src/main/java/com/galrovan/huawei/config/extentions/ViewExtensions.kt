/*
 * Extension helpers for Android views. They search view trees, toggle visibility and enabled
 * state, inflate layouts, append text input filters, adapt pager and checkbox listeners to
 * lambdas, and count a TextView's number up or down. Enable and disable walk a ViewGroup's
 * children recursively, but change alpha only on the view they are called on.
 */
package com.galrovan.huawei.config.extentions

import android.animation.ValueAnimator
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.viewpager.widget.ViewPager

// Depth-first search for the first view (this one included) matching the predicate.
fun View.findViewBy(predicate: (View) -> Boolean): View? {
    if (predicate(this)) {
        return this
    } else if (this is ViewGroup) {
        this.forEach { child ->
            val view = child.findViewBy(predicate)
            // forEach is inline, so this return exits findViewBy itself on the first match found
            // deeper in the tree.
            if (view != null) {
                return view
            }
        }
    }

    return null
}

fun View.setVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.enable(
    shouldApplyAlpha: Boolean = false,
    traverseChilds: Boolean = true
) {
    isEnabled = true

    if (shouldApplyAlpha) {
        alpha = 1F
    }

    // Children always get shouldApplyAlpha = false, so only this view's alpha changes while the
    // whole subtree is enabled.
    if (traverseChilds && this is ViewGroup) {
        forEach { child ->
            child.enable(false, true)
        }
    }
}

fun View.disable(
    shouldApplyAlpha: Boolean = false,
    traverseChilds: Boolean = true
) {
    isEnabled = false

    if (shouldApplyAlpha) {
        alpha = 0.5F
    }

    // Same recursion as enable: the whole subtree is disabled, but only this view is dimmed to 0.5
    // alpha.
    if (traverseChilds && this is ViewGroup) {
        forEach { child ->
            child.disable(false, true)
        }
    }
}

fun ViewGroup.inflateChild(layoutResId: Int, addParent: Boolean = false): View {
    // With addParent false, this view group only supplies layout params and the inflated view
    // comes back unattached. With true, LayoutInflater attaches it and returns this parent
    // instead.
    return LayoutInflater.from(context).inflate(
        layoutResId,
        this,
        addParent
    )
}

fun TextView.addFilter(filter: InputFilter) {
    val newFilters = arrayListOf<InputFilter>()

    // Existing filters are copied first, because assigning the filters array replaces them all.
    // Setting just the new filter would drop any length or character limits already there.
    newFilters.addAll(filters)
    newFilters.add(filter)

    filters = newFilters.toTypedArray()
}

fun ViewPager.onPageChange(listener: ((position: Int) -> Unit)) {
    // Adds a listener rather than replacing one, so each call registers another callback. Only
    // page selection reaches the lambda.
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            listener(position)
        }
    })
}

fun CheckBox.onCheckChange(listener: ((isChecked: Boolean) -> Unit)) {
    // This replaces any checked-change listener set before.
    setOnCheckedChangeListener { _, isChecked ->
        listener(isChecked)
    }
}

fun View.getColorInt(colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

fun TextView.animateTextView(initialValue: Int, finalValue: Int, duration: Long = 500) {
    val valueAnimator = ValueAnimator.ofInt(initialValue, finalValue)
    valueAnimator.duration = duration
    // Shows each intermediate integer, for example 0 to 100 over 500 ms counts up through the
    // values in between.
    valueAnimator.addUpdateListener {
        text = valueAnimator.animatedValue.toString()
    }
    valueAnimator.start()
}
