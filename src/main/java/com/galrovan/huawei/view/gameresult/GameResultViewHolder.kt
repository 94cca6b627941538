/*
 * Binds one GameResultAdapterItem into a row inflated from row_game_result: the word, its
 * description and example, the coins, and a grade message styled green or red by correctness. The
 * grade text treats item.word.degree as the grade after this answer and derives the previous one
 * from it.
 */
package com.galrovan.huawei.view.gameresult

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.util.bindView

class GameResultViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_game_result)) {
    private val textViewQuestion: TextView by bindView(R.id.rowGameResult_textView_question)
    private val textViewWord: TextView by bindView(R.id.rowGameResult_textView_word)
    private val textViewWordDegreeText: TextView by bindView(R.id.rowGameResult_textView_wordDegreeText)
    private val textViewExample: TextView by bindView(R.id.rowGameResult_textView_example)

    private val viewGoldContainer: View by bindView(R.id.rowGameResult_view_gainedGoldContainer)
    private val textViewGold: TextView by bindView(R.id.rowGameResult_textView_gainedGold)

    fun bind(item: GameResultAdapterItem) {

        textViewQuestion.text = item.word.description
        textViewWord.text = item.word.word
        textViewExample.text = item.word.example
        textViewGold.text = "${item.gainedCoin}"

        // Both branches set text, color and background, so a recycled holder never keeps the
        // styling of the row it showed before.
        if (item.isCorrect) {
            // A correct answer with degree 3 reads "from 2 to 3".
            textViewWordDegreeText.text = "Your knowledge grade is increased from ${item.word.degree - 1} to ${item.word.degree}!"
            textViewWordDegreeText.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_correct))
            viewGoldContainer.setBackgroundResource(R.drawable.background_answer_correct)
        } else {
            // A wrong answer with degree 2 reads "from 3 to 2"; at degree 0 the message leaves out
            // the earlier grade.
            if (item.word.degree != 0) {
                textViewWordDegreeText.text = "Your knowledge grade is decreased from ${item.word.degree + 1} to ${item.word.degree}!"
            } else {
                textViewWordDegreeText.text = "Your knowledge grade is decreased to ${item.word.degree}!"
            }
            textViewWordDegreeText.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_wrong))
            viewGoldContainer.setBackgroundResource(R.drawable.background_answer_wrong)
        }
    }
}
