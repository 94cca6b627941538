/*
 * Declares how a question card reports its outcome: correct with coins gained, wrong, or timed
 * out, each with the asked word.
 */
package com.galrovan.huawei.view.gameplay.questioncard

import com.galrovan.huawei.config.database.UserWord

interface QuestionCallback {
    fun correctAnswered(userWord: UserWord, gainedCoin: Int)
    fun wrongAnswered(userWord: UserWord)
    fun timeOver(userWord: UserWord)
}
