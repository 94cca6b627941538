package com.galrovan.huawei.view.words

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.extentions.reset
import java.util.ArrayList

class WordsAdapter(private val itemClickListener: (UserWord) -> Unit) : RecyclerView.Adapter<WordsViewHolder>() {

  private var items: MutableList<UserWord> = ArrayList()

  /**
   * Replaces the whole list and redraws every row; the adapter keeps its own list rather than
   * holding the caller's.
   */
  fun update(itemList: List<UserWord>) {
    items.reset(itemList)
    notifyDataSetChanged()
  }

  /**
   * The listener is set once per holder and looks up the position at click time, so it stays
   * correct after the holder is rebound to another row; a tap before the next layout pass has no
   * position and is ignored.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WordsViewHolder(parent).also { holder ->
    holder.itemView.setOnClickListener { items.getOrNull(holder.adapterPosition)?.let(itemClickListener) }
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: WordsViewHolder, position: Int) {
    holder.bind(items[position])
  }
}
