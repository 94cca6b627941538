/*
 * Drives the words screen for one degree. Three of the user's words are moved to degree 1 before
 * launch, a row opens the detail screen, and the toolbar's right button opens the filter screen.
 * The filter's result is fed back through Robolectric's shadow and must re-sort the rows. The
 * second test opens degree 4 for a new user and waits for the empty-box message.
 */
package com.galrovan.huawei.view.words

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.R
import com.galrovan.huawei.await
import com.galrovan.huawei.forgetStarted
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.launch
import com.galrovan.huawei.nextStarted
import com.galrovan.huawei.repo
import com.galrovan.huawei.signIn
import com.galrovan.huawei.texts
import com.galrovan.huawei.view.worddetail.WordDetailActivity
import com.galrovan.huawei.view.wordsfilter.FilterSortType
import com.galrovan.huawei.view.wordsfilter.WordsFilterActivity
import com.galrovan.huawei.view.wordsfilter.WordsFilterOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 8: the words of a degree, the empty message, the detail and the filter. */
@RunWith(RobolectricTestRunner::class)
class WordsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheWordsOfTheDegreeOpensOneAndAppliesTheReturnedFilter() {
        signIn("wes@example.com")
        // The same three objects give the words the screen must show and, below, their expected
        // alphabetic order.
        val degreeOne = repo().getUserWords().await().take(3).onEach { it.degree = 1 }
        repo().updateWords(degreeOne).await()
        forgetStarted()

        val screen = launch<WordsActivity>(WordsActivity.getIntent(context, 1))
        val recyclerView = screen.findViewById<RecyclerView>(R.id.activityWords_recyclerView)
        idleUntil { recyclerView.childCount == 3 }
        assertTrue(texts(screen).containsAll(degreeOne.map { it.word }))

        recyclerView.getChildAt(0).performClick()
        val detail = nextStarted(screen)
        assertEquals(WordDetailActivity::class.java.name, detail.component!!.className)

        screen.findViewById<android.view.View>(R.id.layoutToolbar_imageButton_rightIcon).performClick()
        // The filter screen is started for a result, so it is read from
        // nextStartedActivityForResult. That entry also carries the intent needed to route the
        // answer back.
        val filter = shadowOf(screen).nextStartedActivityForResult
        assertEquals(WordsFilterActivity::class.java.name, filter.intent.component!!.className)
        val options = WordsFilterOptions(filterSortType = FilterSortType.ALPHABETIC)
        // receiveResult finds the request by this intent and calls the screen's onActivityResult,
        // as if the filter screen had finished with RESULT_OK and these options.
        shadowOf(screen).receiveResult(filter.intent, Activity.RESULT_OK, Intent().putExtra("EXTRAS_FILTER_OPTIONS", options))

        idleUntil { recyclerView.childCount == 3 }
        // The comparison is in lowercase, matching a sort that ignores case.
        val sorted = degreeOne.map { it.word }.sortedBy { it.lowercase() }
        // Each row's first text is taken as its word.
        assertEquals(sorted, (0 until 3).map { texts(recyclerView.getChildAt(it)).first() })

        // A tap between an update and the next layout pass has no row yet, and opens nothing.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        (recyclerView.adapter as WordsAdapter).update(degreeOne)
        recyclerView.getChildAt(0).performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun anEmptyBoxSaysSo() {
        signIn("eve@example.com")
        forgetStarted()

        val screen = launch<WordsActivity>(WordsActivity.getIntent(context, 4))

        idleUntil { texts(screen).contains("There is no words in your box.Unlock a new list or do more practice!") }
    }
}
