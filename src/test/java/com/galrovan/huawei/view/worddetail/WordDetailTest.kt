/*
 * Opens the detail screen for one fixed word passed in the intent, checks its texts, then taps the
 * statistics header twice to see the block open and close.
 */
package com.galrovan.huawei.view.worddetail

import android.view.View
import com.galrovan.huawei.R
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.launch
import com.galrovan.huawei.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 10: a word's detail, and its statistics block folding open and shut. */
@RunWith(RobolectricTestRunner::class)
class WordDetailTest {

    @Test
    fun showsTheWordAndFoldsItsStatistics() {
        // The 4 and 2 here show up in the statistics block, and 3 and 01.01.2026 show on the
        // screen itself.
        val word = UserWord(7, "u", 1, "candid", "truthful and straightforward", "She gave a candid answer.", 4, 2, "01.01.2026", 3)
        val screen = launch<WordDetailActivity>(WordDetailActivity.getIntent(RuntimeEnvironment.getApplication(), word))
        val statistics = screen.findViewById<View>(R.id.activityWordDetail_view_statisticsContentContainer)
        assertTrue(texts(screen).containsAll(listOf("candid", "truthful and straightforward", "She gave a candid answer.", "3", "01.01.2026")))
        assertEquals(View.GONE, statistics.visibility)

        screen.findViewById<View>(R.id.activityWordDetail_view_statisticsContainer).performClick()
        // Only all-digit texts are kept, which leaves the word's 4 and 2 and their sum 6. An empty
        // text also passes all(), so it would be kept as well.
        assertEquals(listOf("4", "2", "6"), texts(statistics).filter { it.all(Char::isDigit) })

        screen.findViewById<View>(R.id.activityWordDetail_view_statisticsContainer).performClick()
        assertEquals(View.GONE, statistics.visibility)
    }
}
