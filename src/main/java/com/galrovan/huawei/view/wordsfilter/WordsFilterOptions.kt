/*
 * Carries the filter choices between screens as a Parcelable, and every field is optional. Each
 * field is written as a presence flag (1 or 0), followed by its value only when present. Enums
 * travel by constant name and are restored with valueOf.
 */
package com.galrovan.huawei.view.wordsfilter

import android.os.Parcel
import android.os.Parcelable

data class WordsFilterOptions(var wordListId: Int? = null,
                              var filterSortType: FilterSortType? = null,
                              var filterWordStatusType: FilterWordStatusType? = null,
                              var wordDegree: Int? = null) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<WordsFilterOptions> = object : Parcelable.Creator<WordsFilterOptions> {
            override fun createFromParcel(parcel: Parcel): WordsFilterOptions {
                // Reads must match writeToParcel's field order exactly. For example, wordListId 5
                // is written as 1 then 5 and read back the same way, while null is the single 0.
                return WordsFilterOptions(wordListId = if (parcel.readInt() != 0) parcel.readInt() else null,
                        filterSortType = if (parcel.readInt() != 0) FilterSortType.valueOf(parcel.readString()!!) else null,
                        filterWordStatusType = if (parcel.readInt() != 0) FilterWordStatusType.valueOf(parcel.readString()!!) else null,
                        wordDegree = if (parcel.readInt() != 0) parcel.readInt() else null)
            }

            override fun newArray(size: Int): Array<WordsFilterOptions?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Each present field writes two values and each absent one writes one, so the parcel length
     * varies with how many fields are set.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(receiver = parcel) {
            wordListId?.also {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            filterSortType?.also {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            filterWordStatusType?.also {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            wordDegree?.also {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

}
