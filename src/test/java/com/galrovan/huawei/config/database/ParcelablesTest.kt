/*
 * Round-trips the app's hand-written Parcelable types through a real Parcel under Robolectric and
 * checks that each comes back equal, so every field written must be read back in the same order.
 * The cases are the server documents, a game-result row with a nested word, and filter options,
 * including options built from their defaults.
 */
package com.galrovan.huawei.config.database

import android.os.Parcel
import android.os.Parcelable
import com.galrovan.huawei.view.gameresult.GameResultAdapterItem
import com.galrovan.huawei.view.wordsfilter.FilterSortType
import com.galrovan.huawei.view.wordsfilter.WordsFilterOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hand-written Parcelables read back exactly what they wrote. */
@RunWith(RobolectricTestRunner::class)
class ParcelablesTest {

    /**
     * Writes with flags 0, rewinds to position 0 so the creator starts reading at the first
     * written byte, and recycles the parcel even if reading throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun serverDocumentsRoundTrip() {
        val user = UserFireStore("u1", 120, listOf(1, 3, 7))
        assertEquals(user, roundTrip(user, UserFireStore.CREATOR))
        val list = WordList(2, "Advanced", 15, 100, 5, 0)
        assertEquals(list, roundTrip(list, WordList.CREATOR))
        // The second word has empty example text, which covers a field with no characters.
        val words = WordsFireStore(listOf(Word(1, 2, "abate", "to lessen", "The storm abated."), Word(2, 2, "candid", "frank", "")))
        assertEquals(words, roundTrip(words, WordsFireStore.CREATOR))
    }

    @Test
    fun gameResultItemAndFilterOptionsRoundTrip() {
        // The word's example is null, so the row checks a nullable field inside the nested
        // UserWord as well as the row's own fields.
        val item = GameResultAdapterItem(true, UserWord(1, "u1", 2, "abate", "to lessen", null, 1, 2, "01.01.2026", 3), 5)
        assertEquals(item, roundTrip(item, GameResultAdapterItem.CREATOR))
        val options = WordsFilterOptions(wordListId = 2, filterSortType = FilterSortType.ANSWER_DATE)
        assertEquals(options, roundTrip(options, WordsFilterOptions.CREATOR))
        // Default options must survive too, covering whatever the constructor supplies when
        // nothing is passed.
        assertEquals(WordsFilterOptions(), roundTrip(WordsFilterOptions(), WordsFilterOptions.CREATOR))
    }
}
