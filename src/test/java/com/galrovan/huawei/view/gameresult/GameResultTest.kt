/*
 * Checks the game result screen and its presenter: the correct and wrong counts, the total gold
 * with and without the rewarded-video doubling, one knowledge-grade message per word, and the
 * achievements recorded in AppUser. The first test drives GameResultActivity through its intent.
 * The second calls GameResultPresenter directly with a recorder for its view.
 */
package com.galrovan.huawei.view.gameresult

import android.app.Activity
import com.galrovan.huawei.R
import com.galrovan.huawei.Recorder
import com.galrovan.huawei.appUser
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.launch
import com.galrovan.huawei.texts
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 6: the result screen's counts, gold and rows, and the achievements a game earns. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class GameResultTest {

    /**
     * Builds a row whose word id and degree both equal degree, so each row's texts differ; the
     * degree given is the one after the answer.
     */
    private fun item(correct: Boolean, degree: Int, coin: Int) =
        GameResultAdapterItem(correct, UserWord(degree, "u", 1, "word$degree", "description$degree", "example$degree", degree = degree), coin)

    @Test
    fun showsTheCountsTheDoubledGoldAndEachWordsDegreeChange() {
        // One right answer and two wrong ones, with 10 gold from the right one.
        val items = arrayListOf(item(true, 3, 10), item(false, 0, 0), item(false, 2, 0))
        val screen = launch<GameResultActivity>(GameResultActivity.getIntent(RuntimeEnvironment.getApplication(), items, true))

        idleUntil { texts(screen).contains("description0") }
        val shown = texts(screen)
        // Expects 1 correct, 2 wrong and, since the video was watched, 10 x 2 = 20.
        assertTrue(shown.containsAll(listOf("1", "2", "10 x 2 = 20")))
        // A correct word at 3 reads as up from 2; a wrong word at 0 reads as decreased to 0 with
        // no starting grade; a wrong word at 2 reads as down from 3.
        assertTrue(shown.containsAll(listOf(
            "Your knowledge grade is increased from 2 to 3!",
            "Your knowledge grade is decreased to 0!",
            "Your knowledge grade is decreased from 3 to 2!"
        )))
        // A game with any wrong answer earns only FIRST_TEST.
        assertEquals(listOf(AchievementType.FIRST_TEST), appUser().getUserAchievements())

        // The toolbar's right icon closes the screen with RESULT_OK.
        screen.findViewById<android.view.View>(R.id.layoutToolbar_imageButton_rightIcon).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun anAllCorrectGameCountsOnlyRightGoldWithoutVideoAndEarnsAllCorrect() {
        val viewable = Recorder(GameResultViewable::class.java)

        // false means no video was watched, so 10 + 15 = 25 is not doubled.
        GameResultPresenter(viewable.proxy, listOf(item(true, 1, 10), item(true, 2, 15)), false, appUser()).onCreate()

        assertEquals(listOf(listOf<Any?>("25")), viewable.args("setTotalGold"))
        assertEquals(listOf(listOf<Any?>("0")), viewable.args("setWrongAnswerCount"))
        // A game with no wrong answers adds ALL_CORRECT to FIRST_TEST.
        assertEquals(setOf(AchievementType.FIRST_TEST, AchievementType.ALL_CORRECT), appUser().getUserAchievements().toSet())
    }
}
