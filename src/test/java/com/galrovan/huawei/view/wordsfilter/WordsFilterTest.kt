/*
 * Checks the filter screen. A user who has unlocked list 2 opens it preset with list 2, BY_LIST
 * and TODAY_ANSWERED, changes the sort and the list in their dialogs, and taps Show. The screen
 * must then finish with RESULT_OK and the new options. The second test runs the presenter with
 * RxAndroid's main-thread scheduler replaced by a trampoline, so the lists arrive while onCreate
 * is still running, and checks that the preset list is still named.
 */
package com.galrovan.huawei.view.wordsfilter

import android.app.Activity
import com.galrovan.huawei.Recorder
import com.galrovan.huawei.await
import com.galrovan.huawei.clickText
import com.galrovan.huawei.forgetStarted
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.latestDialog
import com.galrovan.huawei.launch
import com.galrovan.huawei.repo
import com.galrovan.huawei.signIn
import com.galrovan.huawei.texts
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 9: the filter screen, preset from the last options, choosing in dialogs and returning them. */
@RunWith(RobolectricTestRunner::class)
class WordsFilterTest {

    private fun unlockSecondList(account: String) {
        signIn(account)
        // The points are set first so that unlocking list 2 can be paid for.
        repo().updateUserPoint(100).await()
        repo().unlockList(repo().getWordLists().await().single { it.listId == 2 }).await()
        forgetStarted()
    }

    @Test
    fun presetsTheLastOptionsOffersOnlyUnlockedListsAndReturnsTheChoice() {
        unlockSecondList("fay@example.com")
        val preset = WordsFilterOptions(wordListId = 2, filterSortType = FilterSortType.BY_LIST, filterWordStatusType = FilterWordStatusType.TODAY_ANSWERED)

        val screen = launch<WordsFilterActivity>(WordsFilterActivity.getIntent(RuntimeEnvironment.getApplication(), preset))
        // These are the display names of the three preset values, so seeing all of them shows the
        // preset was applied.
        idleUntil { texts(screen).containsAll(listOf("By List", "Academic Words", "Today Answered")) }

        clickText(screen.window.decorView, "By List")
        // The sort dialog is taken as ready once it shows seven texts; the six FilterSortType
        // values are among them.
        idleUntil { latestDialog()?.texts()?.size == 7 }
        clickText(latestDialog()!!.window!!.decorView, "Alphabetic")
        clickText(screen.window.decorView, "Academic Words")
        idleUntil { latestDialog()?.texts()?.contains("Starter Words") == true }
        // Advanced Words is list 3, which this user has not unlocked, so the dialog must not offer
        // it.
        assertTrue(!latestDialog()!!.texts().contains("Advanced Words"))
        clickText(latestDialog()!!.window!!.decorView, "Starter Words")
        clickText(screen.window.decorView, "Show")

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val returned = shadowOf(screen).resultIntent.getParcelableExtra<WordsFilterOptions>("EXTRAS_FILTER_OPTIONS")
        // Only the sort and the list changed: Starter Words is list 1, and the status stays
        // TODAY_ANSWERED from the preset.
        assertEquals(WordsFilterOptions(1, FilterSortType.ALPHABETIC, FilterWordStatusType.TODAY_ANSWERED), returned)
    }

    @Test
    fun thePresetListIsSelectedEvenWhenTheListsArriveAtOnce() {
        unlockSecondList("gus@example.com")
        val viewable = Recorder(WordsFilterViewable::class.java)
        // The trampoline runs main-thread work at once on the calling thread, so results can reach
        // the presenter before onCreate returns.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        try {
            WordsFilterPresenter(viewable.proxy, repo(), WordsFilterOptions(wordListId = 2)).onCreate()
            idleUntil { viewable.called("dismissProgress") }
        } finally {
            // Resetting in finally keeps the replaced scheduler from reaching other tests when the
            // wait fails.
            RxAndroidPlugins.reset()
        }
        // Exactly one showSelectedWordList call is expected, naming Academic Words, the preset
        // list 2.
        assertEquals(listOf(listOf<Any?>("Academic Words")), viewable.args("showSelectedWordList"))
    }
}
