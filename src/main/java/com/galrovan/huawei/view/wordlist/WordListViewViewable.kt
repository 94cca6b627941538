/*
 * Calls a WordListViewPresenter makes on a single list card; progress, message, warning and error
 * display come from ProgressErrorViewable.
 */
package com.galrovan.huawei.view.wordlist

import com.galrovan.huawei.view.base.ProgressErrorViewable

interface WordListViewViewable : ProgressErrorViewable {

    fun setListName(listName: String)

    fun setListPoint(listPoint: String)

    fun setNumberOfWords(numberOfWords: String)

    fun setWordPointText(wordPointText: String)

    fun lockList()

    fun unlockList()

    fun enableUnlockList()

    fun disableUnlockList()

}
