/*
 * Pager adapter that shows one inflated page per WordBoxAdapterData, with its title, description,
 * image and word count, and reports page clicks with the WordBox. updateItems replaces the items
 * as a whole, and each page's view also serves as its key object for the pager.
 */
package com.galrovan.huawei.view.wordboxlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.reset

class WordBoxPagerAdapter(
    private val context: Context,
    private val itemClickListener: (WordBox) -> Unit
) : PagerAdapter() {

    private val items = mutableListOf<WordBoxAdapterData>()

    fun updateItems(itemList: List<WordBoxAdapterData>) {
        items.reset(itemList)
        // Tells the pager to recount and rebuild pages after the item list is replaced.
        notifyDataSetChanged()
    }

    /**
     * These match because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.row_word_box_list, container, false)
        view.findViewById<TextView>(R.id.rowWordBox_textView_title).text = items[position].wordBox.boxName
        view.findViewById<TextView>(R.id.rowWordBox_textView_description).text = items[position].wordBox.boxDescription
        view.findViewById<ImageView>(R.id.rowWordBox_imageView).setImageResource(items[position].wordBox.resId)
        view.findViewById<TextView>(R.id.rowWordBox_textView_wordCount).text = "${items[position].wordCount} words"
        // The listener reads items at click time using the captured position.
        view.setOnClickListener { itemClickListener.invoke(items[position].wordBox) }
        view.tag = "WordBoxView$position"
        // The adapter must add the page to the container itself; destroyItem removes the same
        // view.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
