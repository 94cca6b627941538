/*
 * Pager adapter that builds one WordListView per list item and keeps the items in its own list.
 * Items are replaced wholesale by updateItemList or unlocked in place by unlockList. Each view
 * receives the item object itself plus the shared unlock callback.
 */
package com.galrovan.huawei.view.wordlist

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.config.extentions.reset

class WordListPagerAdapter(private val context: Context,
                           private val userStatistics: UserStatistics,
                           private val listUnlockListener: (WordList) -> Unit) : PagerAdapter() {

    private val itemList = mutableListOf<WordListAdapterItem>()

    /**
     * Each page's key object is its view, because instantiateItem returns the view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount(): Int = itemList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = WordListView(context, userStatistics = userStatistics,
                wordListAdapterItem = itemList[position],
                listUnlockListener = listUnlockListener).apply {
            tag = "WordListView$position"
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun updateItemList(itemList: List<WordListAdapterItem>) {
        this.itemList.reset(itemList)
        notifyDataSetChanged()
    }

    fun unlockList(listId: Int) {
        // An unknown id matches nothing, so no item changes, but the pager is still notified.
        itemList.firstOrNull {
            it.list.listId == listId
        }?.isLocked = false
        notifyDataSetChanged()
    }
}
