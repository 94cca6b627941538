/*
 * Checks the word-box pager. Three of the user's words are moved to degree 2 before the screen
 * opens, so box 2 counts those three and box 0 counts the rest. Tapping a box must start the words
 * screen with that box's degree. The second test measures an indicator that has no items and
 * expects it to take no width.
 */
package com.galrovan.huawei.view.wordboxlist

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.galrovan.huawei.R
import com.galrovan.huawei.await
import com.galrovan.huawei.forgetStarted
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.launch
import com.galrovan.huawei.nextStarted
import com.galrovan.huawei.repo
import com.galrovan.huawei.signIn
import com.galrovan.huawei.texts
import com.galrovan.huawei.uikit.WordListIndicatorView
import com.galrovan.huawei.view.words.WordsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 7: the six degree boxes with their word counts; a box opens its words. */
@RunWith(RobolectricTestRunner::class)
class WordBoxListTest {

    @Test
    fun boxesCountTheWordsOfEachDegreeAndOpenThem() {
        signIn("bea@example.com")
        val words = repo().getUserWords().await()
        // This must run before launch, because the screen reads the counts when it starts.
        repo().updateWords(words.take(3).onEach { it.degree = 2 }).await()
        forgetStarted()

        val screen = launch<WordBoxListActivity>(WordBoxListActivity.getIntent(RuntimeEnvironment.getApplication()))
        val pager = screen.findViewById<ViewPager>(R.id.activityWordBoxList_viewPager)
        // The pager is ready once it has six pages, one per box.
        idleUntil { pager.adapter!!.count == 6 }
        assertEquals(6, screen.findViewById<WordListIndicatorView>(R.id.activityWordBoxList_indicatorView).numberOfItems)
        assertTrue(texts(pager.findViewWithTag<View>("WordBoxView0")).containsAll(listOf("0-Grade Box", "12 words")))

        // ViewPager only creates pages near the current one, so page 2 is looked up by tag after
        // moving there.
        pager.currentItem = 2
        idleUntil { pager.findViewWithTag<View>("WordBoxView2") != null }
        val box = pager.findViewWithTag<View>("WordBoxView2")
        assertTrue(texts(box).containsAll(listOf("2nd Grade Box", "3 words")))
        assertEquals(2, screen.findViewById<WordListIndicatorView>(R.id.activityWordBoxList_indicatorView).currentSelectedItem)

        box.performClick()
        val next = nextStarted(screen)
        assertEquals(WordsActivity::class.java.name, next.component!!.className)
        // With -1 as the default, a missing EXTRAS_WORD_DEGREE extra fails the check instead of
        // passing by chance.
        assertEquals(2, next.getIntExtra("EXTRAS_WORD_DEGREE", -1))
    }

    @Test
    fun theIndicatorTakesNoWidthBeforeTheBoxesArrive() {
        val indicator = WordListIndicatorView(RuntimeEnvironment.getApplication())
        // A spec of 0 is UNSPECIFIED with size 0, so any width measured here comes only from the
        // view's own sizing with no items.
        indicator.measure(0, 0)
        assertEquals(0, indicator.measuredWidthAndState)
    }
}
