/*
 * Checks unlocking a word list in two ways. End to end, a user with 150 points unlocks the
 * Academic Words list, and both Firestore and the local repository are read back. At presenter
 * level, a user one point short gets only a warning. The presenter is given a callback that
 * throws, so reaching the unlock path fails that test.
 */
package com.galrovan.huawei.view.wordlist

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.galrovan.huawei.R
import com.galrovan.huawei.Recorder
import com.galrovan.huawei.await
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.config.database.firestore.FireStoreDatabaseManager
import com.galrovan.huawei.forgetStarted
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.latestDialog
import com.galrovan.huawei.launch
import com.galrovan.huawei.repo
import com.galrovan.huawei.signIn
import com.galrovan.huawei.texts
import com.galrovan.huawei.view.login.loginhelper.LoginType
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 4: the word lists, and unlocking one with points. */
@RunWith(RobolectricTestRunner::class)
class WordListTest {

    @Test
    fun unlockingAListTakesItsCostOnTheServerAndAddsItsWords() {
        signIn("una@example.com")
        // Setting 150 before the unlock means paying the list's 100 leaves 50.
        repo().updateUserPoint(150).await()
        forgetStarted()
        val screen = launch<WordListActivity>(WordListActivity.getIntent(RuntimeEnvironment.getApplication(), repo().getUser().await()))
        val pager = screen.findViewById<ViewPager>(R.id.activityWordList_viewPager)
        // There are three pages, one per list; page 1 is the list with id 2 that the checks below
        // expect.
        idleUntil { pager.adapter!!.count == 3 }
        pager.currentItem = 1
        idleUntil { pager.findViewWithTag<View>("WordListView1") != null }
        val page = pager.findViewWithTag<View>("WordListView1")
        assertTrue(texts(page).containsAll(listOf("Academic Words", "100", "15 Words!")))

        page.findViewById<View>(R.id.layoutWordListView_view_unLockContainer).performClick()

        idleUntil { latestDialog()?.texts()?.contains("Academic Words successfully unlocked!") == true }
        val server = FireStoreDatabaseManager(FirebaseFirestore.getInstance()).getUser("una@example.com", LoginType.GMS).await()
        // Pairing the two values puts points and unlocked ids in one failure message: 150 − 100 =
        // 50, and list 2 joins list 1.
        assertEquals(50 to listOf(1, 2), server.point to server.unlockedListIds)
        // The local copy holds the unlocked ids as the comma-joined string "1,2".
        assertEquals(UserStatistics("una@example.com", 50, "1,2"), repo().getUser().await())
        assertEquals(15, repo().getUserWords().await().count { it.wordListId == 2 })
    }

    @Test
    fun tooFewPointsOnlyWarns() {
        val viewable = Recorder(WordListViewViewable::class.java)
        // Against this list's 250, the user's 249 points leave them exactly one point short.
        val item = WordListAdapterItem(WordList(3, "Advanced Words", 15, 250, 20), true)
        val presenter = WordListViewPresenter(viewable.proxy, UserStatistics("u", 249, "1"), item, repo()) { error("unlocked") }

        presenter.onWordListClick()

        // args gives one argument list per call, so this expects exactly one showWarning call with
        // that text.
        assertEquals(listOf(listOf<Any?>("You don't have enough point to unlock this list!")), viewable.args("showWarning"))
        assertTrue(!viewable.called("disableUnlockList"))
    }
}
