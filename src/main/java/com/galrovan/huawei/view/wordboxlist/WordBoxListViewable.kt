/*
 * Contract the word box list presenter drives: progress, errors, a page indicator, the box pages
 * and opening one degree's words.
 */
package com.galrovan.huawei.view.wordboxlist

import com.galrovan.huawei.view.base.ProgressErrorViewable

interface WordBoxListViewable: ProgressErrorViewable {

    fun setIndicatorSize(indicatorSize: Int)

    fun setIndicatorIndex(index: Int)

    fun showItemList(items: List<WordBoxAdapterData>)

    fun redirectToWords(wordsDegree: Int)
}
