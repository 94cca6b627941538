/*
 * Adapts a fixed list of items for a RecyclerView. Each new holder receives the text, selection
 * and click callbacks, and items are bound by position.
 */
package com.galrovan.huawei.uikit

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BottomNavigateItemAdapter<T>(
    private val items: List<T>,
    private val textProvider: (T) -> CharSequence,
    private val selectedProvider: (T) -> Boolean,
    private val itemOnClick: (T) -> Unit
) : RecyclerView.Adapter<BottomNavigateItemViewHolder<T>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BottomNavigateItemViewHolder<T> {
        return BottomNavigateItemViewHolder(parent, textProvider, selectedProvider, itemOnClick)
    }

    override fun getItemCount() = items.size

    /**
     * Binding passes only the item at this position, and the holder turns it into text and a click
     * handler.
     */
    override fun onBindViewHolder(
        holder: BottomNavigateItemViewHolder<T>,
        position: Int
    ) = holder.bindItem(items[position])
}
