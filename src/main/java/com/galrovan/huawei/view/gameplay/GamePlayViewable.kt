/*
 * Declares what the game play screen must offer, on top of the progress, error and analytics view
 * contracts. It covers showing and resetting a question, marking answers as right or wrong, coin
 * totals, banner and rewarded ads, dialogs, and handing result items on to the result screen.
 */
package com.galrovan.huawei.view.gameplay

import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.model.BannerAdParam
import com.galrovan.huawei.view.base.AnalyticsViewable
import com.galrovan.huawei.view.base.ProgressErrorViewable
import com.galrovan.huawei.view.gameplay.questioncard.QuestionCallback
import com.galrovan.huawei.view.gameresult.GameResultAdapterItem

interface GamePlayViewable : ProgressErrorViewable, AnalyticsViewable {
    /**
     * The callback is how a question card reports a correct answer, a wrong answer or a timeout.
     */
    fun setQuestionCallback(questionCallback: QuestionCallback)
    /**
     * Takes the same arguments as the question card presenter's setQuestion: the word to ask, its
     * wrong answers and the gold reward.
     */
    fun setQuestion(question: UserWord, wrongAnswers: List<UserWord>, gold: Int)
    fun showQuestion()
    fun hideQuestion()
    fun resetQuestion()
    fun loadBannerAd(bannerAdParam: BannerAdParam)
    fun showAnswerState()
    fun showTotalGainedCoin(coin: Int, totalGainedCoin: Int)
    fun invisibleAnswerState()
    fun hideAnswerState()
    fun setStateCorrectAnswered(gainedCoin: String, message: String)
    fun setStateWrongAnswered(message: String)
    fun setShowResultButton()
    fun showQuestionOrder(text: String)
    fun showExitDialog(message: String)
    fun showNoWordsDialog(message: String)
    fun showMultipleCoinDialog(message: String)
    fun showRewardedAd()
    fun redirectToResult(itemList: List<GameResultAdapterItem>, isRewardedVideoWatched: Boolean)
    fun closeGame()

}
