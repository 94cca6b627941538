/*
 * Pairs a WordBox with how many words it holds, as one item for WordBoxPagerAdapter.
 */
package com.galrovan.huawei.view.wordboxlist

data class WordBoxAdapterData(val wordBox: WordBox, val wordCount: Int)
