/*
 * Defines six boxes, one for each word degree from 0 through 5, and gives each a title, a
 * description and a rating drawable.
 */
package com.galrovan.huawei.view.wordboxlist

import com.galrovan.huawei.R

/**
 * For every entry, wordDegree equals the entry's ordinal. Reordering the entries would break that
 * match, so look boxes up by wordDegree.
 */
enum class WordBox(val boxName: String, val boxDescription: String, val wordDegree: Int, val resId: Int) {
    ZERO_LEVEL("0-Grade Box", "Includes words that you don't know.Let's practice to learn new words!", 0, R.drawable.ic_rating_zero),
    FIRST_LEVEL("1st Grade Box", "Nice start,don't stop!", 1, R.drawable.ic_rating_one),
    SECOND_LEVEL("2nd Grade Box", "You correctly answered these words two times in a row.Let's make them three!", 2, R.drawable.ic_rating_two),
    THIRD_LEVEL("3rd Grade Box", "Three times in a row... Sounds great!You are learning!", 3, R.drawable.ic_rating_three),
    FOURTH_LEVEL("4th Grade Box", "One more step to memorize these words! Go ahead, practice!", 4, R.drawable.ic_rating_four),
    /**
     * Degree 5 is the highest box, and its description treats these words as learned.
     */
    COMMITTED_MEMORY("Memorized Words", "Congratulations! You have learned these words!", 5, R.drawable.ic_rating_five)
}
