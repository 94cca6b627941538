/*
 * Contract a word detail presenter drives: it pushes preformatted strings for the word,
 * description, degree, example sentence and answer statistics, toggles the statistics block, and
 * inherits progress, error and analytics calls.
 */
package com.galrovan.huawei.view.worddetail

import com.galrovan.huawei.view.base.AnalyticsViewable
import com.galrovan.huawei.view.base.ProgressErrorViewable

interface WordDetailViewable : ProgressErrorViewable, AnalyticsViewable {
    fun setWord(word: String)
    fun setDescription(description: String)
    fun setWordDegree(wordDegree: String)
    fun setTotalCorrectAnswerCount(correctAnswerCount: String)
    fun setTotalWrongAnswerCount(wrongAnswerCount: String)
    fun setTotalAnswerCount(totalAnswerCount: String)
    fun setLastAnswerDate(lastAnswerDate: String)
    fun changeStatisticsVisibility()
    fun setExampleSentence(example: String)
}
