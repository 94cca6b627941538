/*
 * Holds the rules for one word-list card. init turns the list's fields into display strings and
 * picks the lock state. A click either warns that the user has too few points or asks GalroVanRepo
 * to unlock the list. The result goes to the view and, on success, to listUnlockListener.
 */
package com.galrovan.huawei.view.wordlist

import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread

import javax.inject.Inject

class WordListViewPresenter @Inject constructor(
    private val viewable: WordListViewViewable,
    private val userStatistics: UserStatistics,
    private val wordListAdapterItem: WordListAdapterItem,
    private val galroVanRepo: GalroVanRepo,
    private val listUnlockListener: (WordList) -> Unit
) {

    fun init() {
        viewable.setListName(wordListAdapterItem.list.listName)
        viewable.setListPoint(wordListAdapterItem.list.listPoint.toString())
        // For example, a list with listSize 20 shows "20 Words!".
        viewable.setNumberOfWords("${wordListAdapterItem.list.listSize} Words!")
        viewable.setWordPointText("Earn ${wordListAdapterItem.list.listWordPoint} points for each correct answer!")
        if (wordListAdapterItem.isLocked) viewable.lockList()
        else viewable.unlockList()
    }

    fun onWordListClick() {
        // The comparison is strict, so a user whose point equals listPoint, such as 50 against 50,
        // may unlock.
        if (userStatistics.point < wordListAdapterItem.list.listPoint) viewable.showWarning("You don't have enough point to unlock this list!")
        else unlockList(wordListAdapterItem.list)
    }

    private fun unlockList(wordList: WordList) {
        // Disabled before the request and re-enabled in both result branches, so the unlock area
        // is not left blocked after either reply.
        viewable.disableUnlockList()
        viewable.showProgress()
        galroVanRepo.unlockList(wordList).defaultThread()
            .subscribe(
                {
                    viewable.enableUnlockList()
                    viewable.dismissProgress()
                    viewable.showMessage("${wordList.listName} successfully unlocked!")
                    // Runs only on success, after the success message is requested, so the owner
                    // can react to the newly unlocked list.
                    listUnlockListener(wordList)
                }, { e ->
                    viewable.enableUnlockList()
                    viewable.dismissProgress()
                    viewable.showError(e.message.orEmpty())
                }
            )
    }

}
