/*
 * Runs a word filter screen: it loads the user and all word lists together, keeps only the lists
 * the user has unlocked, and then applies any preset options. Selections are stored in a private
 * WordsFilterOptions, and the chosen name is shown in the view. The injected filterOptions is only
 * read. Presets go through the same select methods, so they are copied into the private object.
 * onShowClick passes that object on to the next screen.
 */
package com.galrovan.huawei.view.wordsfilter

import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.view.base.BasePresenter
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

class WordsFilterPresenter @Inject constructor(
    private val viewable: WordsFilterViewable,
    private val galroVanRepo: GalroVanRepo,
    private val filterOptions: WordsFilterOptions?
) : BasePresenter {

    /**
     * Stays null until loading succeeds, so onWordListClick and setInitialWordList do nothing
     * before then.
     */
    private var userLists: List<WordList>? = null
    private val sortTypes = FilterSortType.values().toList()
    private val statusTypes = FilterWordStatusType.values().toList()
    /**
     * Starts as a new instance and collects every selection; it is this object, not the injected
     * presets, that onShowClick hands on.
     */
    private val wordsFilterOptions = WordsFilterOptions()

    override fun onCreate() {
        viewable.showProgress()
        Singles.zip(galroVanRepo.getUser(), galroVanRepo.getWordLists())
            .map {
                // keep only the word lists the user has unlocked
                val unlockedLists = it.first.unlockedListIds.split(",")
                // Ids are compared as strings, for example "1,3" becomes ["1","3"]: a list with
                // listId 3 is kept and one with listId 2 is dropped.
                it.second.filter { wordList ->
                    unlockedLists.contains(wordList.listId.toString())
                }
            }.doOnSuccess { userLists = it }
            .defaultThread()
            .subscribe(
                {
                    viewable.dismissProgress()
                    // Runs only after userLists is set in doOnSuccess, so a preset word list id
                    // can be looked up.
                    setInitialFilterOptions()
                },
                { error ->
                    viewable.dismissProgress()
                    viewable.showError(error.message ?: "")
                }
            )
    }

    private fun setInitialFilterOptions() {
        filterOptions?.apply {
            // Each preset field that is not null goes through its select handler, so it is stored
            // and shown just as a user's choice would be; null fields are skipped.
            filterSortType?.let { onSortTypeSelect(it) }
            filterWordStatusType?.let { onWordStatusSelect(it) }
            wordListId?.let { setInitialWordList(it) }
        }
    }

    private fun setInitialWordList(wordListId: Int) {
        // If the preset id is not among the unlocked lists, no word list is selected and no label
        // is shown.
        userLists?.firstOrNull { it.listId == wordListId }?.let {
            onWordListSelect(it)
        }
    }

    fun onSortClick() {
        viewable.showSortDialog(sortTypes)
    }

    fun onWordListClick() {
        userLists?.let {
            viewable.showUserListsDialog(it)
        }
    }

    fun onWordStatusClick() {
        viewable.showWordStatusTypeDialog(statusTypes)
    }

    fun onSortTypeSelect(sortType: FilterSortType) {
        wordsFilterOptions.filterSortType = sortType
        viewable.showSelectedSortType(sortType.displayName)
    }

    fun onWordListSelect(wordList: WordList) {
        wordsFilterOptions.wordListId = wordList.listId
        viewable.showSelectedWordList(wordList.listName)
    }

    fun onWordStatusSelect(wordStatus: FilterWordStatusType) {
        wordsFilterOptions.filterWordStatusType = wordStatus
        viewable.showSelectedWordStatus(wordStatus.displayName)
    }

    fun onShowClick() {
        // Passes the same mutable instance on every call, holding whatever selections have been
        // made so far.
        viewable.redirectToWordsActivity(wordsFilterOptions)
    }
}
