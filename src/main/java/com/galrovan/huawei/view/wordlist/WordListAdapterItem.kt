/*
 * Pairs a word list with a lock flag the adapter flips when unlocked.
 */
package com.galrovan.huawei.view.wordlist

import com.galrovan.huawei.config.database.WordList

data class WordListAdapterItem(val list: WordList, var isLocked: Boolean)
