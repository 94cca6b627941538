/*
 * Renders a four-choice question card and hands its logic to a presenter. The public setQuestion,
 * resetView and setQuestionCallback calls and each choice tap are forwarded to the presenter,
 * which drives the display back through the QuestionCardViewable methods. Choices are addressed by
 * index 0 to 3, mapped to the A to D views. Marking a choice selected, wrong or correct restyles
 * its views, and clearAllView restores them, including the letters that the wrong and correct
 * states blank out.
 */
package com.galrovan.huawei.view.gameplay.questioncard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.util.bindView

class QuestionCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), QuestionCardViewable {

    /**
     * Each bound field is looked up by id in question_card_view, so it is read only after init has
     * inflated that layout.
     */
    private val textViewWordPoint by bindView<TextView>(R.id.questionCardView_textView_point)

    private val textViewWordDegree by bindView<TextView>(R.id.questionCardView_textView_degree)

    private val textViewQuestion by bindView<TextView>(R.id.questionCardView_textView_question)

    private val textViewChoiceA by bindView<TextView>(R.id.questionCardView_textView_choiceA)

    private val textViewChoiceB by bindView<TextView>(R.id.questionCardView_textView_choiceB)

    private val textViewChoiceC by bindView<TextView>(R.id.questionCardView_textView_choiceC)

    private val textViewChoiceD by bindView<TextView>(R.id.questionCardView_textView_choiceD)

    private val textViewTitleChoiceA by bindView<TextView>(R.id.questionCardView_textView_titleA)

    private val textViewTitleChoiceB by bindView<TextView>(R.id.questionCardView_textView_titleB)

    private val textViewTitleChoiceC by bindView<TextView>(R.id.questionCardView_textView_titleC)

    private val textViewTitleChoiceD by bindView<TextView>(R.id.questionCardView_textView_titleD)

    private val textViewTimer by bindView<TextView>(R.id.questionCardView_textView_timer)

    /**
     * The presenter is built on first use, not at construction. The tap listeners read it only
     * when clicked, so the first public call or the first tap creates it. The component receives
     * this view as its viewable, which is how the presenter reaches the methods below.
     */
    private val presenter: QuestionCardPresenter by lazy {
        DaggerQuestionCardPresenterComponent.builder()
                .appComponent(AppConfig.appComponent())
                .viewable(this)
                .build()
                .get()
    }


    init {
        // Inflation has to come before the listener setup below, because the bound choice views
        // come from this layout.
        inflateChild(R.layout.question_card_view, true)

        // Taps are reported as indexes 0 to 3 for A to D, the same numbering that setChoice and
        // the state methods use.
        textViewChoiceA.setOnClickListener { presenter.onChoiceSelect(0) }

        textViewChoiceB.setOnClickListener { presenter.onChoiceSelect(1) }

        textViewChoiceC.setOnClickListener { presenter.onChoiceSelect(2) }

        textViewChoiceD.setOnClickListener { presenter.onChoiceSelect(3) }
    }

    fun setQuestion(userWord: UserWord, wrongAnswers: List<UserWord>, gold: Int) = presenter.setQuestion(userWord, wrongAnswers, gold)

    fun resetView() = presenter.onReset()

    fun setQuestionCallback(questionCallback: QuestionCallback) = presenter.setQuestionCallback(questionCallback)

    /**
     * Detaching calls resetView, which builds the presenter if no earlier call has. So a card that
     * never showed a question still creates one here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The screen is gone, so its running countdown stops with it.
        resetView()
    }

    override fun setQuestion(question: String) {
        textViewQuestion.text = question
    }

    override fun setWordDegree(wordDegree: String) {
        textViewWordDegree.text = wordDegree
    }

    override fun setGold(gold: String) {
        textViewWordPoint.text = gold
    }

    override fun setTimer(time: String) {
        textViewTimer.text = time
    }

    /**
     * Only the color changes here: setTimer supplies the text, and clearTimer sets the color back
     * to green.
     */
    override fun setTimerColorRed() = textViewTimer.setTextColor(ContextCompat.getColor(context, R.color.red_wrong))

    /**
     * An index outside 0 to 3 matches no branch and is ignored.
     */
    override fun setChoice(word: String, index: Int) {
        when (index) {
            0 -> textViewChoiceA.text = word
            1 -> textViewChoiceB.text = word
            2 -> textViewChoiceC.text = word
            3 -> textViewChoiceD.text = word
        }

    }

    /**
     * Only clickability is toggled, so the listeners stay attached and take effect again after
     * unBlockAllChoices.
     */
    override fun blockAllChoices() {
        textViewChoiceA.isClickable = false
        textViewChoiceB.isClickable = false
        textViewChoiceC.isClickable = false
        textViewChoiceD.isClickable = false
    }

    override fun unBlockAllChoices() {
        textViewChoiceA.isClickable = true
        textViewChoiceB.isClickable = true
        textViewChoiceC.isClickable = true
        textViewChoiceD.isClickable = true
    }

    override fun showSelectedChoice(index: Int) {
        when (index) {
            0 -> setSelectedChoice(textViewChoiceA)
            1 -> setSelectedChoice(textViewChoiceB)
            2 -> setSelectedChoice(textViewChoiceC)
            3 -> setSelectedChoice(textViewChoiceD)
        }
    }

    override fun setChoiceStateWrong(index: Int) {
        when (index) {
            0 -> setChoiceWrong(textViewChoiceA, textViewTitleChoiceA)
            1 -> setChoiceWrong(textViewChoiceB, textViewTitleChoiceB)
            2 -> setChoiceWrong(textViewChoiceC, textViewTitleChoiceC)
            3 -> setChoiceWrong(textViewChoiceD, textViewTitleChoiceD)
        }
    }

    override fun setChoiceStateCorrect(index: Int) {
        when (index) {
            0 -> setChoiceCorrect(textViewChoiceA, textViewTitleChoiceA)
            1 -> setChoiceCorrect(textViewChoiceB, textViewTitleChoiceB)
            2 -> setChoiceCorrect(textViewChoiceC, textViewTitleChoiceC)
            3 -> setChoiceCorrect(textViewChoiceD, textViewTitleChoiceD)
        }
    }

    private fun setSelectedChoice(textViewChoice: TextView) {
        textViewChoice.setTextColor(ContextCompat.getColor(context, R.color.white))
        textViewChoice.setBackgroundResource(R.drawable.background_answer_selected)
    }

    /**
     * The letter in the title circle is blanked so that the error icon background shows alone;
     * clearChoice restores both.
     */
    private fun setChoiceWrong(textViewChoice: TextView, textViewTitle: TextView) {
        textViewChoice.setBackgroundResource(R.drawable.background_answer_wrong)
        textViewChoice.setTextColor(ContextCompat.getColor(context, R.color.white))

        textViewTitle.text = ""
        textViewTitle.setBackgroundResource(R.drawable.icon_error)
    }

    /**
     * Mirrors setChoiceWrong, with the success icon and the correct background.
     */
    private fun setChoiceCorrect(textViewChoice: TextView, textViewTitle: TextView) {
        textViewChoice.setBackgroundResource(R.drawable.background_answer_correct)
        textViewChoice.setTextColor(ContextCompat.getColor(context, R.color.white))

        textViewTitle.text = ""
        textViewTitle.setBackgroundResource(R.drawable.icon_success)
    }

    /**
     * Undoes every choice style. For example, a title showing the success icon gets the white
     * circle and its letter back. The timer color is reset separately by clearTimer.
     */
    override fun clearAllView() {
        clearChoice(textViewTitleChoiceA, textViewChoiceA, "A")
        clearChoice(textViewTitleChoiceB, textViewChoiceB, "B")
        clearChoice(textViewTitleChoiceC, textViewChoiceC, "C")
        clearChoice(textViewTitleChoiceD, textViewChoiceD, "D")
    }

    private fun clearChoice(textViewTitle: TextView, textViewChoice: TextView, titleText: String) {
        textViewTitle.setBackgroundResource(R.drawable.shape_circle_white)
        textViewTitle.text = titleText

        textViewChoice.setBackgroundResource(R.drawable.background_answer)
        // Choice text returns to dark magenta, reversing the white set by the selected, wrong and
        // correct styles.
        textViewChoice.setTextColor(ContextCompat.getColor(context, R.color.dark_magenta))
    }

    override fun clearTimer() = textViewTimer.setTextColor(ContextCompat.getColor(context, R.color.jade_green))

}
