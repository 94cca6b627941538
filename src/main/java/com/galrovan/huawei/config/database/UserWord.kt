/*
 * Room row for one user's progress on one word, keyed by wordId and userId together so each user
 * has a separate row; answer counts and degree start at 0.
 */
package com.galrovan.huawei.config.database

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.android.parcel.Parcelize

@Entity(primaryKeys = ["wordId", "userId"])
@Parcelize
data class UserWord(
        val wordId: Int,
        val userId: String,
        val wordListId: Int,
        val word: String,
        val description: String,
        val example: String?,
        var correctAnswerCount: Int = 0,
        var wrongAnswerCount: Int = 0,
        var lastAnswerDate: String? = "",
        var degree: Int = 0
) : Parcelable
