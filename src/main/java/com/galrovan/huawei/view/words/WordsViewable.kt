/*
 * Screen callbacks that WordsPresenter drives: a list or an empty state, and navigation to a
 * word's detail or to the filter screen, which gets null before any options are chosen.
 */
package com.galrovan.huawei.view.words

import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.view.base.ProgressErrorViewable
import com.galrovan.huawei.view.wordsfilter.WordsFilterOptions

interface WordsViewable : ProgressErrorViewable {

    fun showItemList(items: List<UserWord>)

    fun showEmptyContent()

    fun redirectToWordDetail(word: UserWord)

    fun redirectToFilterActivity(filterOptions: WordsFilterOptions?)
}
