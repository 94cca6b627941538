/*
 * Pushes each field of the injected UserWord to the detail view on creation. On statistics clicks
 * it toggles the block and logs an analytics event.
 */
package com.galrovan.huawei.view.worddetail

import com.galrovan.huawei.config.analytcis.AnalyticsConstants
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.view.base.BasePresenter

import javax.inject.Inject

class WordDetailPresenter @Inject constructor(
    private val viewable: WordDetailViewable,
    private val word: UserWord
) : BasePresenter {

    override fun onCreate() {
        viewable.setWord(word.word)
        viewable.setDescription(word.description)
        // A null example skips the setter entirely rather than sending empty text.
        word.example?.let { viewable.setExampleSentence(it) }
        viewable.setWordDegree(word.degree.toString())
        viewable.setLastAnswerDate(word.lastAnswerDate ?: "-")
        viewable.setTotalCorrectAnswerCount(word.correctAnswerCount.toString())
        viewable.setTotalWrongAnswerCount(word.wrongAnswerCount.toString())
        // The total is derived, not stored: 7 correct and 3 wrong give "10".
        viewable.setTotalAnswerCount((word.wrongAnswerCount + word.correctAnswerCount).toString())
    }

    fun onWordStatisticsClick() {
        viewable.changeStatisticsVisibility()
        viewable.sendAnalyticsEvent(AnalyticsConstants.EVENT_KEY_WORD_STATISTICS_CLICK)
    }
}
