/*
 * Runs one practice round. It loads questions from the first unlocked word list that has any,
 * serves them one at a time, records each answer, and then saves the words and earned golds before
 * showing results. Questions are taken from the head of questionList, and answerMap collects the
 * answered words, so their combined size is the round length. Each answer callback removes one
 * question and three distractors together, which keeps the first three distractors paired with the
 * current question. The interstitial failure callback moves on to results only after gameSaved is
 * set.
 */
package com.galrovan.huawei.view.gameplay

import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.config.ads.InterstitialAdsCallback
import com.galrovan.huawei.config.ads.RewardAdsCallback
import com.galrovan.huawei.config.analytcis.AnalyticsConstants
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.config.extentions.reset
import com.galrovan.huawei.util.DateUtils
import com.galrovan.huawei.view.base.BasePresenter
import com.galrovan.huawei.view.gameplay.questioncard.QuestionCallback
import com.galrovan.huawei.view.gameresult.GameResultAdapterItem

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class GamePlayPresenter @Inject constructor(private val viewable: GamePlayViewable
                                            , private val galroVanRepo: GalroVanRepo
                                            , private val appUser: AppUser
                                            , private val adsHelper: AdsHelper) : BasePresenter,
        QuestionCallback, InterstitialAdsCallback, RewardAdsCallback {

    /**
     * Questions still to ask; the first element is the one on screen.
     */
    private val questionList = mutableListOf<UserWord>()
    /**
     * Shared distractor pool: each question shows the first three, and every answer removes
     * exactly those three.
     */
    private val wrongAnswerList = mutableListOf<UserWord>()
    /**
     * Answered words mapped to the coins earned for them. The keys are written back through
     * updateWords, and the entries become the result rows.
     */
    private val answerMap = mutableMapOf<UserWord, Int>()

    /**
     * List id to golds per word, filled from getWordLists and read by getGoldCount.
     */
    private val wordPoints = mutableMapOf<Int, Int>()
    /**
     * Coins from the latest answer only. It is set to 0 after a wrong answer or timeout and is
     * added into totalGainedCoin on the next onNextQuestionClick.
     */
    private var gainedCoin = 0
    private var totalGainedCoin = 0
    private var rewardedVideoLoaded: Boolean = false
    private var multipleCoinVideoWatched: Boolean = false
    private var gameSaved: Boolean = false
    /**
     * Unlocked list ids in random order; the head is the list being tried. "3,7" gives ["3","7"]
     * or ["7","3"]. A blank string gives an empty list, so onCreate goes straight to the no-words
     * dialog.
     */
    private val userListIds = appUser.getUser().unlockedListIds.let { unlockedListIds ->
        if (unlockedListIds.trim().isNotEmpty()) {
            unlockedListIds.split(",").shuffled().toMutableList()
        } else {
            mutableListOf()
        }
    }

    override fun onCreate() {
        adsHelper.initializeInterstitial(this)
        adsHelper.initializeRewarded(this)
        viewable.loadBannerAd(adsHelper.initializeBanner())


        // Only the head id is loaded. If it yields no questions, the error branch drops it and
        // reruns onCreate to try the next id.
        userListIds.firstOrNull()?.toInt()?.let { wordListId ->
            viewable.setQuestionCallback(this)
            viewable.showProgress()
            (
                    galroVanRepo.getQuestions(wordListId)
                            .flatMap {
                                // An empty list becomes NoAvailableQuestionException so the
                                // subscriber can tell "try the next list" apart from a real
                                // failure.
                                if (it.isEmpty()) {
                                    Single.error { NoAvailableQuestionException() }
                                } else {
                                    Single.fromCallable { it.shuffled() }
                                }
                            }.doOnSuccess {
                                questionList.reset(it)
                            }.flatMap {
                                // Distractors are fetched for this list's question words.
                                galroVanRepo.getWrongAnswers(it.map { it.wordId }, wordListId)
                            }.doOnSuccess {
                                wrongAnswerList.reset(it.shuffled())
                                // Pad the wrong answers by repeating them until there are 30
                                if (it.size < 30) {
                                    // Pads the pool to 30 by cycling from the start: 12
                                    // distractors get copies of indices 0 to 17 appended.
                                    var i = 0
                                    (wrongAnswerList.size until 30).forEach {
                                        wrongAnswerList.add(wrongAnswerList[i])
                                        i++
                                    }
                                }
                            }.flatMap {
                                galroVanRepo.getWordLists().defaultThread()
                            }.doOnSuccess {
                                // Replaced rather than merged, so points from an earlier attempt
                                // do not linger.
                                wordPoints.clear()
                                wordPoints.putAll(it.map { Pair(it.listId, it.listWordPoint) })
                            }
            ).defaultThread().subscribe({ wordLists ->
                viewable.dismissProgress()
                // The first question goes through the normal path; gainedCoin is still 0, so no
                // coin animation is shown.
                onNextQuestionClick()
            }, {
                if (it is NoAvailableQuestionException) {
                    // Removes the exhausted list and retries. When no ids remain, firstOrNull
                    // returns null and the no-words dialog is shown.
                    if (userListIds.isNotEmpty()) {
                        userListIds.removeAt(0)
                        onCreate()
                    } else {
                        showNoWordsDialog()
                    }
                } else {
                    viewable.dismissProgress()
                    viewable.showError(it.message ?: "")
                }
            })
        } ?: showNoWordsDialog()
    }

    private fun showNoWordsDialog() {
        viewable.dismissProgress()
        viewable.showNoWordsDialog("There is no available word in your lists.One word can be answered only once a day.Unlock a new list to do practice with more words!")
    }

    /**
     * First credits the previous answer's coins into the running total, then either shows the next
     * question or ends the round.
     */
    fun onNextQuestionClick() {
        if (gainedCoin > 0) {
            viewable.showTotalGainedCoin(totalGainedCoin, totalGainedCoin + gainedCoin)
            totalGainedCoin += gainedCoin
        }

        if (questionList.isNotEmpty()) {
            // Counter example: with 2 answered and 8 left, this shows "3/10".
            viewable.showQuestionOrder("${answerMap.size.inc()}/${questionList.size + answerMap.size}")
            viewable.resetQuestion()
            // The head question is shown with the first three distractors and its list's gold
            // value.
            questionList.first().let { userWord ->
                viewable.setQuestion(userWord, wrongAnswerList.subList(0, 3), getGoldCount(userWord))
                showQuestion()
            }
        } else {
            // The doubling offer appears only when a rewarded video has loaded and something was
            // earned; otherwise saving starts immediately.
            if (rewardedVideoLoaded && totalGainedCoin > 0) {
                viewable.showProgress()
                viewable.invisibleAnswerState()
                showMultipleCoinDialog()
            } else {
                onGameFinished()
            }
        }
    }

    /**
     * Waits one second, then shows the offer on the main thread; errors are ignored.
     */
    private fun showMultipleCoinDialog() {
        Observable
                .timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewable.dismissProgress()
                    viewable.showMultipleCoinDialog("You have earned $totalGainedCoin golds. How about multiplying by 2? Watch rewarded video!")
                }, {

                })
    }

    /**
     * Switches the view to its result button and plays the rewarded ad; onRewarded applies the
     * payout.
     */
    fun onMultipleCoinApproved() {
        viewable.setShowResultButton()
        viewable.showRewardedAd()
    }

    /**
     * Doubles the running total and ignores the coin argument: 40 becomes 80. The flag is passed
     * to the result screen.
     */
    override fun onRewarded(coin: Int) {
        multipleCoinVideoWatched = true
        viewable.showTotalGainedCoin(totalGainedCoin, totalGainedCoin * 2)
        totalGainedCoin += totalGainedCoin
        viewable.showMessage("Congratulations! You got $totalGainedCoin golds!")
    }

    override fun onRewardedAdLoaded() {
        rewardedVideoLoaded = true
    }

    override fun onRewardedAdFailed() {
        rewardedVideoLoaded = false
    }

    /**
     * Public entry point into saving, for callers outside this class.
     */
    fun finishGame() {
        onGameFinished()
    }

    private fun onGameFinished() {
        viewable.showProgress()
        // Saves the words and the golds together. checkAds runs only when both succeed; on failure
        // gameSaved stays false and an error is shown.
        Singles.zip(galroVanRepo.updateWords(answerMap.keys.toList()), galroVanRepo.updateUserPoint(totalGainedCoin)).defaultThread()
                .subscribe({
                    checkAds()
                }, {
                    viewable.dismissProgress()
                    viewable.showError(it.message ?: "")
                })
    }

    /**
     * The wrong, correct and timeout callbacks share one shape: drop the question and its three
     * distractors, set gainedCoin, log, then record.
     */
    override fun wrongAnswered(userWord: UserWord) {
        questionList.removeAt(0)
        wrongAnswerList.removeAt(0)
        wrongAnswerList.removeAt(0)
        wrongAnswerList.removeAt(0)
        gainedCoin = 0
        sendQuestionAnsweredAnalyticsEvent(userWord, false)
        questionAnswered(false, userWord)
    }

    override fun correctAnswered(userWord: UserWord, gainedCoin: Int) {
        questionList.removeAt(0)
        wrongAnswerList.removeAt(0)
        wrongAnswerList.removeAt(0)
        wrongAnswerList.removeAt(0)
        this.gainedCoin = gainedCoin
        sendQuestionAnsweredAnalyticsEvent(userWord, true)
        questionAnswered(true, userWord)
    }

    override fun timeOver(userWord: UserWord) {
        questionList.removeAt(0)
        wrongAnswerList.removeAt(0)
        wrongAnswerList.removeAt(0)
        wrongAnswerList.removeAt(0)
        gainedCoin = 0
        sendQuestionAnsweredAnalyticsEvent(userWord, false)
        questionAnswered(false, userWord)
    }

    /**
     * Picks the correct or wrong event key and attaches the word and its id.
     */
    private fun sendQuestionAnsweredAnalyticsEvent(userWord: UserWord, isCorrectAnswered: Boolean) {
        (if (isCorrectAnswered) AnalyticsConstants.EVENT_KEY_WORD_CORRECT_ANSWERED else AnalyticsConstants.EVENT_KEY_WORD_WRONG_ANSWERED).let { eventKey ->
            viewable.sendAnalyticsEvent(eventKey, mapOf(Pair(AnalyticsConstants.EVENT_PARAMETER_WORD, userWord.word), Pair(AnalyticsConstants.EVENT_PARAMETER_WORD_ID, userWord.wordId)))
        }
    }

    /**
     * Updates the UserWord in place, and updateWords persists it later. Degree rises by one on a
     * correct answer and falls by one otherwise, but never below 0: a word at degree 0 stays at 0.
     */
    private fun questionAnswered(isCorrectAnswered: Boolean, userWord: UserWord) {
        if (isCorrectAnswered) {
            userWord.degree = userWord.degree.inc()
            userWord.correctAnswerCount = userWord.correctAnswerCount.inc()
        } else {
            if (userWord.degree > 0) {
                userWord.degree = userWord.degree.dec()
            }
            userWord.wrongAnswerCount = userWord.wrongAnswerCount.inc()
        }

        userWord.lastAnswerDate = DateUtils.getDate()

        // Stores the gainedCoin that the caller set just before this call, so callers must assign
        // it first.
        answerMap[userWord] = gainedCoin

        // Delays the answer state by one second before switching views.
        Observable
                .timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isCorrectAnswered) {
                        viewable.setStateCorrectAnswered(gainedCoin.toString(), "Correct Answer!")
                    } else {
                        viewable.setStateWrongAnswered("Wrong Answer!")
                    }
                    showState()
                }, {
                })
    }

    private fun showState() {
        viewable.hideQuestion()
        viewable.showAnswerState()
    }

    private fun showQuestion() {
        viewable.showQuestion()
        viewable.hideAnswerState()
    }

    private fun getGoldCount(userWord: UserWord): Int {
        // Falls back to 2 golds when the word's list has no point entry.
        return wordPoints[userWord.wordListId] ?: 2
    }

    fun onStopClick() {
        viewable.showExitDialog("You'll loose your golds that you gained.Are you sure?")
    }

    /**
     * Saves the answered words but not the golds, and closes whether or not the save succeeds.
     */
    fun onCloseApproveClick() {
        viewable.showProgress()
        if (answerMap.isNotEmpty()) {
            galroVanRepo.updateWords(answerMap.keys.toList()).defaultThread()
                    .subscribe({
                        viewable.closeGame()
                    }, {
                        viewable.closeGame()
                    })
        } else {
            viewable.closeGame()
        }
    }

    /**
     * Set before the ad is shown so that onAdFailedToLoad can move on to results.
     */
    private fun checkAds() {
        gameSaved = true
        if (appUser.canShowAdds()) {
            adsHelper.showInterstitialAd()
        } else {
            redirectToResult()
        }
    }

    override fun onAdFailedToLoad() {
        // Results are shown only once the game is saved, so an ad event while loading or in
        // mid-game does nothing.
        if (gameSaved) {
            redirectToResult()
        }
    }

    override fun onAdLoaded() {
    }

    /**
     * Closing the interstitial leads to results only once every question has been answered.
     */
    override fun onAdClosed() {
        if (questionList.isEmpty()) {
            redirectToResult()
        }
    }

    private fun redirectToResult() {
        // Each answered word becomes a row, marked correct when it earned coins; rows follow
        // answer order because mutableMapOf keeps insertion order.
        viewable.redirectToResult(answerMap.map { GameResultAdapterItem(it.value > 0, it.key, it.value) }, multipleCoinVideoWatched)
    }
}
