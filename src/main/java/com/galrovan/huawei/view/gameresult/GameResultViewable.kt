/*
 * Declares the display operations a game-result screen offers: answer counts, total gold and a
 * list of result items, on top of progress and error display.
 */
package com.galrovan.huawei.view.gameresult

import com.galrovan.huawei.view.base.ProgressErrorViewable

interface GameResultViewable : ProgressErrorViewable {

    fun setCorrectAnswerCount(correctAnswerCount: String)

    fun setWrongAnswerCount(wrongAnswerCount: String)

    fun setTotalGold(totalGold: String)

    fun showItemList(itemList: List<GameResultAdapterItem>)
}
