/*
 * RecyclerView row that inflates row_words into the parent and fills its three text views from a
 * UserWord.
 */
package com.galrovan.huawei.view.words

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.R
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.util.bindView

class WordsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflateChild(
    R.layout.row_words
)
) {

    private val textViewName: TextView by bindView(R.id.rowWords_textView_word)
    private val textViewDescription: TextView by bindView(R.id.rowWords_textView_description)
    private val textViewDegree: TextView by bindView(R.id.rowWords_textView_degree)

    fun bind(word: UserWord) {
        textViewName.text = word.word
        textViewDescription.text = word.description
        // The degree is turned into text first, since an Int passed to TextView.setText is taken
        // as a string resource id.
        textViewDegree.text = word.degree.toString()
    }
}
