/*
 * Lists the display operations a presenter calls on a question card: text setters that take
 * preformatted strings, per-index choice styling, click blocking and timer coloring.
 */
package com.galrovan.huawei.view.gameplay.questioncard

interface QuestionCardViewable {

    fun setQuestion(question: String)

    fun setWordDegree(wordDegree: String)

    fun setGold(gold: String)

    fun setTimer(time: String)

    fun setTimerColorRed()

    fun setChoice(word: String, index: Int)

    fun blockAllChoices()

    fun unBlockAllChoices()

    fun showSelectedChoice(index: Int)

    fun setChoiceStateWrong(index: Int)

    fun setChoiceStateCorrect(index: Int)

    fun clearAllView()

    fun clearTimer()
}
