/*
 * Lists the view calls the presenter makes: dialogs that list choices, labels that show a selected
 * display name, and a hand-off of the collected options.
 */
package com.galrovan.huawei.view.wordsfilter

import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.view.base.ProgressErrorViewable

interface WordsFilterViewable : ProgressErrorViewable {
    fun showSortDialog(items: List<FilterSortType>)
    fun showUserListsDialog(userLists: List<WordList>)
    fun showWordStatusTypeDialog(items: List<FilterWordStatusType>)
    fun showSelectedSortType(sortType: String)
    fun showSelectedWordList(wordListName: String)
    fun showSelectedWordStatus(wordStatus: String)
    /**
     * Receives the presenter's own options instance, not a copy.
     */
    fun redirectToWordsActivity(filterOptions: WordsFilterOptions)
}
