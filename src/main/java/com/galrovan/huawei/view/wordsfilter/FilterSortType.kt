/*
 * Holds the sort orders offered in the sort dialog, each labelled by displayName. The constant
 * names are parceled, so renaming one changes how saved options restore.
 */
package com.galrovan.huawei.view.wordsfilter

enum class FilterSortType(val displayName: String) {
    ALPHABETIC(displayName = "Alphabetic"),
    BY_LIST(displayName = "By List"),
    ANSWER_DATE(displayName = "Last Answer Date"),
    TOTAL_ANSWER_COUNT(displayName = "Total Answer Count"),
    CORRECT_ANSWER_COUNT(displayName = "Correct Answer Count"),
    WRONG_ANSWER_COUNT(displayName = "Wrong Answer Count")
}
