/*
 * Holds one row of the navigation item list, inflated from row_navigate_dialog_item, and fills its
 * text view from the item it is given.
 */
package com.galrovan.huawei.uikit

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.util.bindView

class BottomNavigateItemViewHolder<T>(
    private val parent: ViewGroup,
    private val textProvider: (T) -> CharSequence,
    private val selectedProvider: (T) -> Boolean,
    private val itemOnClick: (T) -> Unit
) : RecyclerView.ViewHolder(
    parent.inflateChild(R.layout.row_navigate_dialog_item)
) {

    private val textView: TextView by bindView(R.id.rowNavigateDialogItem_textView)

    fun bindItem(item: T) {
        textView.text = textProvider(item)
        // The listener is replaced on every bind, so a recycled row always reports the item it was
        // last bound to.
        itemView.setOnClickListener { itemOnClick(item) }
    }

}
