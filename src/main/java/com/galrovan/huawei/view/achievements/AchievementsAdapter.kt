/*
 * RecyclerView adapter that keeps its own achievement list and draws each entry through
 * AchievementsViewHolder.
 */
package com.galrovan.huawei.view.achievements

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galrovan.huawei.config.extentions.reset

class AchievementsAdapter(context: Context) : RecyclerView.Adapter<AchievementsViewHolder>() {

  private val items = mutableListOf<AchievementData>()

  /**
   * Replaces the stored items through the reset extension, then redraws every row, since no finer
   * change notification is sent.
   */
  fun updateItems(itemList: MutableList<AchievementData>) {
    items.reset(itemList)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AchievementsViewHolder(parent)

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: AchievementsViewHolder, position: Int) = holder.bind(items[position])

}
