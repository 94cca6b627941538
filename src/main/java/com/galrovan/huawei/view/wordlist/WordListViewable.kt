/*
 * Screen-level contract for the whole list screen: adapter items, the user's point total,
 * indicator size and position, and unlocking a list by id.
 */
package com.galrovan.huawei.view.wordlist

import com.galrovan.huawei.view.base.AnalyticsViewable
import com.galrovan.huawei.view.base.ProgressErrorViewable

interface WordListViewable : ProgressErrorViewable, AnalyticsViewable {

    fun showWordList(items: List<WordListAdapterItem>)

    fun showUserPoint(userPoint: Int)

    fun setIndicatorSize(size: Int)

    fun setIndicatorIndex(index: Int)

    fun unlockList(listId: Int)

}
