/*
 * Feeds GameResultViewHolder rows from a private list that the activity replaces as a whole
 * through updateItemList.
 */
package com.galrovan.huawei.view.gameresult

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.config.extentions.reset

class GameResultAdapter(context: Context) : RecyclerView.Adapter<GameResultViewHolder>() {

    private val itemList = ArrayList<GameResultAdapterItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameResultViewHolder {
        return GameResultViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: GameResultViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    /**
     * Passes the items to reset on the adapter's own list, then calls notifyDataSetChanged so
     * every visible row rebinds, since no per-item difference is computed.
     */
    fun updateItemList(itemList: List<GameResultAdapterItem>) {
        this.itemList.reset(itemList)
        notifyDataSetChanged()
    }
}
