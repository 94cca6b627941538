/*
 * Holds a user's id, points and unlocked list ids, writing them to a Parcel by hand and reading
 * them back through the companion in the same order; convertToUserStatistics flattens the ids into
 * one string for UserStatistics.
 */
package com.galrovan.huawei.config.database

import android.os.Parcel
import android.os.Parcelable

data class UserFireStore(
    val userId: String = "",
    val point: Int = 0,
    val unlockedListIds: List<Int> = emptyList()
) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeInt(point)
        // Writes the count before the elements so createFromParcel knows how many ints to read
        // back.
        parcel.writeInt(unlockedListIds.size)
        unlockedListIds.forEach {
            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Joins the ids with commas, so [3, 7] becomes "3,7".
     */
    fun convertToUserStatistics(): UserStatistics{
        return UserStatistics(
                userId,
                point,
                unlockedListIds.joinToString(",") { it.toString().trim() }
        )
    }

    companion object CREATOR : Parcelable.Creator<UserFireStore> {
        override fun createFromParcel(parcel: Parcel): UserFireStore {
            val userId: String = parcel.readString()!!
            val point: Int = parcel.readInt()

            // The list is stored as its size followed by each element
            var remaining = parcel.readInt()
            val list= mutableListOf<Int>()

            // The reads mirror writeToParcel's order exactly; a count of 0 leaves the list empty.
            while (remaining != 0){
                list.add(parcel.readInt())
                remaining--
            }

            return UserFireStore(
                userId,
                point,
                list
            )
        }

        override fun newArray(size: Int): Array<UserFireStore?> {
            return arrayOfNulls(size)
        }
    }
}
