/*
 * Parcelable word entry with defaults for every field; convertToUserWord copies it into a UserWord
 * for a given user, leaving the answer counts, date and degree at their defaults.
 */
package com.galrovan.huawei.config.database

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Word (
        val wordId: Int = 1,
        val wordListId: Int = 1,
        val word: String = "",
        val description: String = "",
        val example: String = ""
) : Parcelable
{
    fun convertToUserWord(userId: String): UserWord{
        return UserWord(
                wordId,
                userId,
                wordListId,
                word,
                description,
                example
        )
    }
}
