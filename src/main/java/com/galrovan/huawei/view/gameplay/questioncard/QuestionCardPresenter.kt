/*
 * Drives one four-choice question card. setQuestion stores the word, its wrong answers and the
 * gold reward, puts the correct word in a random slot and starts a 30-second countdown. One
 * Disposable field holds whichever job is pending: the per-second countdown or the 500 ms reveal
 * after a pick. Starting either job, answering or resetting therefore cancels the other. Results
 * go to the QuestionCallback if one was set, and onReset stops the pending job and clears the card
 * before the next question.
 */
package com.galrovan.huawei.view.gameplay.questioncard

import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.extentions.defaultThread

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class QuestionCardPresenter @Inject constructor(
        private val viewable: QuestionCardViewable
) {
    private var userWord: UserWord? = null
    private var wrongAnswers: List<UserWord>? = null
    private var correctAnswerIndex = -1
    private var timerDisposable: Disposable? = null
    private var questionCallback: QuestionCallback? = null
    private var gold = 0
    private val choicesIndex = listOf(0, 1, 2, 3)
    /**
     * The countdown length in seconds; ticks and display times below are derived from it.
     */
    private val secondStart = 30L

    fun setQuestionCallback(questionCallback: QuestionCallback) {
        this.questionCallback = questionCallback
    }

    fun setQuestion(userWord: UserWord, wrongAnswers: List<UserWord>, gold: Int) {
        this.userWord = userWord
        this.wrongAnswers = wrongAnswers
        this.gold = gold
        viewable.setQuestion(userWord.description.trim())
        viewable.setWordDegree("${userWord.degree} Degree")
        viewable.setGold(gold.toString())
        // The first shuffled slot holds the correct answer, the rest take the wrong ones
        val shuffled = choicesIndex.shuffled()
        correctAnswerIndex = shuffled.first()
        viewable.setChoice(userWord.word, correctAnswerIndex)
        // Wrong answer i takes slot shuffled[i + 1]. For example, shuffled [2, 0, 3, 1] puts the
        // correct word in slot 2 and the wrong answers in slots 0, 3 and 1.
        wrongAnswers.forEachIndexed { index, it ->
            viewable.setChoice(it.word, shuffled[index + 1])
        }
        setTimer()
    }

    fun onReset() {
        timerDisposable?.dispose()
        viewable.unBlockAllChoices()
        viewable.clearAllView()
        viewable.clearTimer()
    }

    private fun setTimer() {
        timerDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        // interval starts at 0 and take(31) keeps ticks 0 through 30, so the display runs from
        // 00:30 down to 00:00. At tick 21 (9 seconds left) it turns red, and at tick 30 the
        // question times out.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .defaultThread()
                .take(secondStart + 1)
                .subscribe {
                    viewable.setTimer(getRemainingTime(it))
                    when (it) {
                        secondStart - 9 -> viewable.setTimerColorRed()
                        secondStart -> timeOver()
                    }
                }
    }

    /**
     * Pads a single digit with a zero. Tick 25 leaves 5, giving "00:05"; tick 0 gives "00:30".
     */
    private fun getRemainingTime(second: Long): String {
        val remainingSecond = secondStart - second
        return if (remainingSecond < 10) {
            "00:0" + remainingSecond
        } else {
            "00:$remainingSecond"
        }
    }

    /**
     * Runs only from the timer that setQuestion starts, so userWord has already been set.
     */
    private fun timeOver() {
        timerDisposable?.dispose()
        viewable.blockAllChoices()
        viewable.setChoiceStateCorrect(correctAnswerIndex)
        questionCallback?.timeOver(userWord!!)
    }

    fun onChoiceSelect(index: Int) {
        // Stopping the countdown here keeps timeOver from firing after the player has already
        // picked.
        timerDisposable?.dispose()
        viewable.blockAllChoices()
        viewable.showSelectedChoice(index)
        // Shows the selection for 500 ms before revealing whether it was right; errors are
        // ignored. It is held as the timer, so a reset or a closed screen cancels it too.
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A pick is right only if it matches the slot chosen for the correct word in
                    // setQuestion.
                    if (index == correctAnswerIndex) {
                        viewable.setChoiceStateCorrect(index)
                        questionCallback?.correctAnswered(userWord!!, gold)
                    } else {
                        viewable.setChoiceStateWrong(index)
                        viewable.setChoiceStateCorrect(correctAnswerIndex)
                        questionCallback?.wrongAnswered(userWord!!)
                    }
                }, {})
    }
}
