/*
 * Holds one answered word, whether it was right and the coins it earned, as a Parcelable so lists
 * of it can travel in an Intent.
 */
package com.galrovan.huawei.view.gameresult

import android.os.Parcel
import android.os.Parcelable
import com.galrovan.huawei.config.database.UserWord
import kotlinx.parcelize.parcelableCreator

data class GameResultAdapterItem(
        val isCorrect: Boolean,
        val word: UserWord,
        val gainedCoin: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as isCorrect as an int, the UserWord's own data, then gainedCoin;
     * createFromParcel reads back in this same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isCorrect) 1 else 0)
        word.writeToParcel(parcel, 0)
        parcel.writeInt(gainedCoin)
    }

    companion object CREATOR : Parcelable.Creator<GameResultAdapterItem> {
        override fun createFromParcel(parcel: Parcel): GameResultAdapterItem {
            return GameResultAdapterItem(
                    parcel.readInt() != 0,
                    parcelableCreator<UserWord>().createFromParcel(parcel),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<GameResultAdapterItem?> {
            return arrayOfNulls(size)
        }
    }

}
