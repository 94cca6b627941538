/*
 * Room row keyed by userId, storing points and the unlocked list ids as one comma-joined string
 * built by UserFireStore.
 */
package com.galrovan.huawei.config.database

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

@Entity
@Parcelize
data class UserStatistics(
        @PrimaryKey
        val userId: String,

        var point: Int,
        var unlockedListIds: String
) : Parcelable
