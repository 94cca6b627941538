/*
 * Holds the word-status choices listed in the status dialog. They are parceled by constant name.
 */
package com.galrovan.huawei.view.wordsfilter

enum class FilterWordStatusType(val displayName: String) {
    TODAY_ANSWERED(displayName = "Today Answered"),
    ANSWERED_BEFORE(displayName = "Answered Before"),
    NOT_ANSWERED_YET(displayName = "Not Answered Yet")
}
