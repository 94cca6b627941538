/*
 * Wraps a list of Word objects and makes it Parcelable by writing the count first and then each
 * word in turn.
 */
package com.galrovan.huawei.config.database

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class WordsFireStore(
    val words: List<Word> = emptyList()
) : Parcelable {
    /**
     * Reads the count, then that many words in order, so an empty list writes 0 and reads back no
     * words.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<Word>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<Word>().createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(words.size)
        words.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordsFireStore> {
        override fun createFromParcel(parcel: Parcel): WordsFireStore {
            return WordsFireStore(parcel)
        }

        override fun newArray(size: Int): Array<WordsFireStore?> {
            return arrayOfNulls(size)
        }
    }
}
