/*
 * Carries one word list's id, name, size, point values and lockedList value, and makes the list
 * Parcelable by writing and reading its six fields in one fixed order.
 */
package com.galrovan.huawei.config.database

import android.os.Parcel
import android.os.Parcelable

data class WordList(
    val listId: Int,
    val listName: String,
    val listSize: Int,
    val listPoint: Int,
    val listWordPoint: Int,
    val lockedList: Int = 1
) : Parcelable {
    /**
     * Gives every field a value so that the class can be built with no arguments.
     */
    constructor() : this(1, "", 0, 0, 1, 1)

    /**
     * Reads the fields in the same order that writeToParcel writes them. The !! holds for parcels
     * written here, because listName is never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(listId)
        parcel.writeString(listName)
        parcel.writeInt(listSize)
        parcel.writeInt(listPoint)
        parcel.writeInt(listWordPoint)
        parcel.writeInt(lockedList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordList> {
        override fun createFromParcel(parcel: Parcel): WordList {
            return WordList(parcel)
        }

        override fun newArray(size: Int): Array<WordList?> {
            return arrayOfNulls(size)
        }
    }
}
