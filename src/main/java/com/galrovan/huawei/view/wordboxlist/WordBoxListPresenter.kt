/*
 * Loads per-degree word counts from the repository and turns them into one adapter entry per
 * WordBox value. It passes that list to the view and dismisses progress on both success and
 * failure. Box clicks and page changes go straight to the view.
 */
package com.galrovan.huawei.view.wordboxlist

import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.config.extentions.optMessage
import com.galrovan.huawei.view.base.BasePresenter

import javax.inject.Inject

class WordBoxListPresenter @Inject constructor(
    private val viewable: WordBoxListViewable,
    private val galroVanRepo: GalroVanRepo
) : BasePresenter {

    override fun onCreate() {
        viewable.showProgress()
        galroVanRepo.getUserWordCount().defaultThread()
            .map {
                // Word count per degree; boxes without words get 0
                val countMap = mutableMapOf<Int, Int>()
                // If two rows share a degree, the later row's count wins.
                it.forEach { userWordSimpleData -> countMap[userWordSimpleData.degree] = userWordSimpleData.countWordId }
                // Output order follows WordBox.values(); for example, rows for degrees 1 and 2
                // leave every other box at 0.
                WordBox.values().map { wordBox -> WordBoxAdapterData(wordBox, countMap[wordBox.wordDegree] ?: 0) }
            }
            .subscribe({
                viewable.setIndicatorSize(WordBox.values().size)
                viewable.showItemList(it)
                viewable.dismissProgress()
            }, {
                viewable.dismissProgress()
                viewable.showError(it.optMessage())
            })
    }

    fun onWordBoxClick(wordBox: WordBox) {
        viewable.redirectToWords(wordBox.wordDegree)
    }

    fun onPageChange(index: Int) {
        viewable.setIndicatorIndex(index)
    }
}
