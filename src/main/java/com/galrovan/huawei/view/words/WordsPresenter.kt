/*
 * Loads the words of one degree from the repository, shows them, and re-filters and re-sorts that
 * cached list whenever new filter options arrive, without querying again. onCreate must succeed
 * before filtering does anything, because onFilterOptionsReceived works only on the stored
 * itemList. Every filter pass starts from the full cached list, so new options replace earlier
 * ones rather than narrowing the result further.
 */
package com.galrovan.huawei.view.words

import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.util.DateUtils
import com.galrovan.huawei.view.base.BasePresenter
import com.galrovan.huawei.view.wordsfilter.FilterSortType
import com.galrovan.huawei.view.wordsfilter.FilterWordStatusType
import com.galrovan.huawei.view.wordsfilter.WordsFilterOptions
import java.util.Locale
import javax.inject.Inject

class WordsPresenter @Inject constructor(
    private val viewable: WordsViewable,
    private val galroVanRepo: GalroVanRepo,
    private val wordDegree: Int
) : BasePresenter {

    /**
     * Unfiltered result of the last successful load; stays null until one succeeds.
     */
    private var itemList: List<UserWord>? = null
    /**
     * Last options received; handed back to the filter screen so it opens with the current
     * choices.
     */
    private var filterOptions: WordsFilterOptions? = null

    override fun onCreate() {
        viewable.showProgress()
        galroVanRepo.getUserWordsByDegree(wordDegree)
            .doAfterSuccess {
                itemList = it
            }
            .defaultThread()
            .subscribe({
                viewable.dismissProgress()
                if (it.isNotEmpty())
                    viewable.showItemList(it)
                else
                    viewable.showEmptyContent()
            }, {
                viewable.dismissProgress()
                viewable.showError(it.message.orEmpty())
            })
    }

    fun onWordClick(word: UserWord) {
        viewable.redirectToWordDetail(word)
    }

    fun onFilterClick() {
        viewable.redirectToFilterActivity(filterOptions)
    }

    fun onFilterOptionsReceived(filterOptions: WordsFilterOptions) {
        this.filterOptions = filterOptions

        viewable.showProgress()
        // If nothing is cached yet, the options are only stored and the list on screen is not
        // replaced.
        itemList?.let {
            // Filters run before sorting so only the surviving words are sorted; a null option
            // skips its step.
            val filteredList = it
                .filterByListId(filterOptions.wordListId)
                .filterByStatus(filterOptions.filterWordStatusType)
                .sortBySortType(filterOptions.filterSortType)

            viewable.dismissProgress()

            if (filteredList.isNotEmpty())
                viewable.showItemList(filteredList)
            else
                viewable.showEmptyContent()
        }
    }

    private fun List<UserWord>.filterByListId(listId: Int?) = listId?.let {
        this.filter { it.wordListId == listId }
    } ?: this

    private fun List<UserWord>.filterByStatus(filterWordStatusType: FilterWordStatusType?) =
        filterWordStatusType?.let {wordStatus ->
            this.filter {
                when (wordStatus) {
                    // Answer dates are compared as strings with DateUtils.getDate(), so a word
                    // counts as answered before only when it has a non-empty date other than
                    // today's; an empty string counts as not answered.
                    FilterWordStatusType.ANSWERED_BEFORE -> it.lastAnswerDate.isNullOrEmpty().not() && it.lastAnswerDate != DateUtils.getDate()
                    FilterWordStatusType.TODAY_ANSWERED -> it.lastAnswerDate == DateUtils.getDate()
                    FilterWordStatusType.NOT_ANSWERED_YET -> it.lastAnswerDate.isNullOrEmpty()
                }
            }
        } ?: this

    private fun List<UserWord>.sortBySortType(sortType: FilterSortType?) =
        sortType?.let {
            when (it) {
                // Lowercased so capitals do not sort before lowercase words.
                FilterSortType.ALPHABETIC -> this.sortedBy { it.word.lowercase(Locale.getDefault()) }
                // Ranks by the combined count, e.g. 3 correct plus 2 wrong (5) comes before 4
                // correct plus 0 wrong (4); ties keep their filtered order because the sort is
                // stable.
                FilterSortType.TOTAL_ANSWER_COUNT ->
                    this.sortedByDescending { it.correctAnswerCount + it.wrongAnswerCount }
                FilterSortType.CORRECT_ANSWER_COUNT -> this.sortedByDescending { it.correctAnswerCount }
                FilterSortType.WRONG_ANSWER_COUNT -> this.sortedByDescending { it.wrongAnswerCount }
                // Orders the date strings by text; words with a null date go last.
                FilterSortType.ANSWER_DATE -> this.sortedByDescending { it.lastAnswerDate }
                FilterSortType.BY_LIST -> this.sortedBy { it.wordListId }
            }
        } ?: this
}
