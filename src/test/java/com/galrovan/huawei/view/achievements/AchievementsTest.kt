/*
 * Signs in with the games flag, opens the achievements screen and waits for its RecyclerView to
 * lay out five rows. It then checks that one achievement's title and description are shown and
 * that every row is drawn at alpha 0.5, the dimmed look the screen gives achievements that are
 * still locked.
 */
package com.galrovan.huawei.view.achievements

import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.R
import com.galrovan.huawei.forgetStarted
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.launch
import com.galrovan.huawei.signIn
import com.galrovan.huawei.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 12: a Google Games login sees the achievements, locked ones dimmed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AchievementsTest {

    @Test
    fun listsTheFiveAchievementsWithTheirState() {
        signIn("ada@example.com", games = true)
        forgetStarted()

        val screen = launch<AchievementsActivity>(AchievementsActivity.getIntent(RuntimeEnvironment.getApplication()))
        val list = screen.findViewById<RecyclerView>(R.id.activityAchievements_recyclerView)

        // The tall h1200dp qualifier gives the RecyclerView room to lay out all five rows at once,
        // so childCount can reach five.
        idleUntil { list.childCount == 5 }
        assertTrue(texts(list).containsAll(listOf("First Steps", "Finish your first practice test.")))
        // A new account has unlocked nothing, so all five rows are expected at half alpha.
        assertEquals(List(5) { 0.5f }, (0 until 5).map { list.getChildAt(it).alpha })
    }
}
