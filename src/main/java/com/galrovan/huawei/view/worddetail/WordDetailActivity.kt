/*
 * Shows one UserWord passed in the launch intent: its word, description, example and degree, plus
 * a collapsible statistics block with the last answer date and the correct, wrong and total answer
 * counts. A Dagger component builds the presenter from this view and the intent extra. The
 * presenter fills the text fields through the setters. Clicks on the statistics header toggle the
 * block through the presenter.
 */
package com.galrovan.huawei.view.worddetail

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.extentions.setVisibility
import com.galrovan.huawei.uikit.ToeflToolbar
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.util.getExtra
import com.galrovan.huawei.view.base.BaseActivity

class WordDetailActivity : BaseActivity(), WordDetailViewable {

    companion object {

        private const val EXTRAS_WORD = "EXTRAS_WORD"

        /**
         * getPresenter reads this extra back, so launch the activity through this method; UserWord
         * must be a type putExtra accepts, such as Parcelable or Serializable.
         */
        fun getIntent(context: Context, userWord: UserWord): Intent {
            return Intent(context, WordDetailActivity::class.java).apply {
                putExtra(EXTRAS_WORD, userWord)
            }
        }
    }

    private val toolbar: ToeflToolbar by bindView(R.id.activityWordDetail_toolbar)
    private val textViewWord: TextView by bindView(R.id.activityWordDetail_textView_word)
    private val textViewDescription: TextView by bindView(R.id.activityWordDetail_textView_description)
    private val textViewExample: TextView by bindView(R.id.activityWordDetail_textView_example)
    private val textViewDegree: TextView by bindView(R.id.activityWordDetail_textView_wordDegree)
    private val textViewLastAnswerDate: TextView by bindView(R.id.activityWordDetail_textView_lastAnswerDate)
    private val textViewCorrectAnswerCount: TextView by bindView(R.id.activityWordDetail_textView_correctAnswerCount)
    private val textViewWrongAnswerCount: TextView by bindView(R.id.activityWordDetail_textView_wrongAnswerCount)
    private val textViewTotalAnswerCount: TextView by bindView(R.id.activityWordDetail_textView_totalAnswerCount)
    private val imageViewStatisticsArrow: ImageView by bindView(R.id.activityWordDetail_imageView_statisticsArrow)
    private val viewStatisticsContainer: View by bindView(R.id.activityWordDetail_view_statisticsContainer)
    private val viewStatisticsContentContainer: View by bindView(R.id.activityWordDetail_view_statisticsContentContainer)
    private val viewContainer: ViewGroup by bindView(R.id.activityWordDetail_view_container)

    /**
     * Each call builds a new component, and so a new presenter, from the current intent extra.
     */
    override fun getPresenter(): WordDetailPresenter {
        return DaggerWordDetailPresenterComponent
            .builder()
            .viewable(this)
            .appComponent(AppConfig.appComponent())
            .word(getExtra(EXTRAS_WORD))
            .build()
            .get()
    }

    override fun getLayoutId(): Int = R.layout.activity_word_detail

    override fun setUIProperties() {
        toolbar.setLeftIconToBack()
        viewStatisticsContainer.setOnClickListener { getPresenter().onWordStatisticsClick() }
        // Animates size changes of the container when the statistics content appears or
        // disappears; the container must already have a LayoutTransition, for example from
        // animateLayoutChanges in the layout, or this call throws.
        viewContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    override fun changeStatisticsVisibility() {
        // Passes true when the content is not currently visible, so each call flips the state.
        viewStatisticsContentContainer.setVisibility(viewStatisticsContentContainer.visibility != View.VISIBLE)
        // Reads visibility after the toggle so the arrow follows whatever state setVisibility
        // left; a 180 degree turn about the X axis flips the arrow while the content is open.
        if (viewStatisticsContentContainer.visibility == View.VISIBLE) {
            imageViewStatisticsArrow.rotationX = 180f
        } else {
            imageViewStatisticsArrow.rotationX = 0f
        }
    }

    override fun setWord(word: String) {
        textViewWord.text = word
    }

    override fun setDescription(description: String) {
        textViewDescription.text = description
    }

    /**
     * Only called when the word has an example; otherwise the layout's own text stays.
     */
    override fun setExampleSentence(example: String) {
        textViewExample.text = example
    }

    override fun setWordDegree(wordDegree: String) {
        textViewDegree.text = wordDegree
    }

    /**
     * The presenter sends "-" here when no answer date is stored.
     */
    override fun setLastAnswerDate(lastAnswerDate: String) {
        textViewLastAnswerDate.text = lastAnswerDate
    }

    override fun setTotalCorrectAnswerCount(correctAnswerCount: String) {
        textViewCorrectAnswerCount.text = correctAnswerCount
    }

    override fun setTotalWrongAnswerCount(wrongAnswerCount: String) {
        textViewWrongAnswerCount.text = wrongAnswerCount
    }

    override fun setTotalAnswerCount(totalAnswerCount: String) {
        textViewTotalAnswerCount.text = totalAnswerCount
    }
}
