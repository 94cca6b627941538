/*
 * Opens MainActivity after a Google sign-in and checks what it shows and starts. The points and
 * banner label appear, each menu entry starts its screen, and Achievements tells a plain Google
 * login to log out first. The toolbar's right icon leads through a confirm dialog back to
 * LoginActivity, flagged as logged out. Achievements stored in AppUser before the screen opens are
 * unlocked through the achievement helper and cleared from AppUser.
 */
package com.galrovan.huawei.view.main

import android.content.Intent
import com.galrovan.huawei.R
import com.galrovan.huawei.appUser
import com.galrovan.huawei.await
import com.galrovan.huawei.clickText
import com.galrovan.huawei.forgetStarted
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.latestDialog
import com.galrovan.huawei.launch
import com.galrovan.huawei.nextStarted
import com.galrovan.huawei.repo
import com.galrovan.huawei.signIn
import com.galrovan.huawei.texts
import com.galrovan.huawei.view.achievementhelper.HmsGmsAchievementHelper
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType
import com.galrovan.huawei.view.gameplay.GamePlayActivity
import com.galrovan.huawei.view.login.LoginActivity
import com.galrovan.huawei.view.market.MarketActivity
import com.galrovan.huawei.view.wordboxlist.WordBoxListActivity
import com.galrovan.huawei.view.wordlist.WordListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: the main screen's points, menu, banner, log out and pending achievements. */
@RunWith(RobolectricTestRunner::class)
class MainTest {

    /**
     * Signs in, optionally adds points through the repository, then launches main from the intent
     * the sign-in produced, so the screen reads the updated total.
     */
    private fun openMain(account: String, points: Int = 0): MainActivity {
        val intent = signIn(account)
        if (points > 0) repo().updateUserPoint(points).await()
        forgetStarted()
        return launch(intent)
    }

    @Test
    fun showsThePointsAndTheBannerAndItsMenuOpensEachScreen() {
        val main = openMain("mia@example.com", points = 40)
        // Waits for the 40 points and the banner ad label.
        idleUntil { texts(main).containsAll(listOf("40", "Ad")) }
        val root = main.window.decorView

        // After each click, the next activity main started is compared with the mapped screen.
        mapOf(
            "Practice" to GamePlayActivity::class.java,
            "Lists" to WordListActivity::class.java,
            "Words" to WordBoxListActivity::class.java,
            "Market" to MarketActivity::class.java
        ).forEach { (item, screen) ->
            clickText(root, item)
            assertEquals(screen.name, nextStarted(main).component!!.className)
        }

        // A plain GMS login cannot open achievements and is told to sign in again with Google
        // Games.
        clickText(root, "Achievements")
        assertTrue(latestDialog()!!.texts().contains("Log out to sign-in with Google Games"))
    }

    @Test
    fun logOutAsksFirstThenReturnsToTheLoginScreenLoggedOut() {
        val main = openMain("lou@example.com")

        main.findViewById<android.view.View>(R.id.layoutToolbar_imageButton_rightIcon).performClick()
        // Logging out first goes through a confirm dialog.
        clickText(latestDialog()!!.window!!.decorView, "Log Out")

        val next = nextStarted(main)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The extra tells the login screen not to sign in automatically, as LoginTest checks.
        assertEquals(true, next.getBooleanExtra("EXTRAS_LOGGED_OUT", false))
    }

    @Test
    fun pendingAchievementsAreUnlockedWhenTheScreenShows() {
        val intent: Intent = signIn("gus@example.com", games = true)
        // Stores an achievement locally before main opens.
        appUser().addAchievement(AchievementType.FIRST_TEST)
        forgetStarted()

        val main = launch<MainActivity>(intent)

        // Main unlocks the achievement on the games service and empties the local list; the wait
        // relies on that emptying.
        idleUntil { appUser().getUserAchievements().isEmpty() }
        val achievements = HmsGmsAchievementHelper(main).getAchievements().await()
        // Exactly one achievement ends up unlocked.
        assertEquals(1, achievements.count { it.isAchievementUnlocked })
    }
}
