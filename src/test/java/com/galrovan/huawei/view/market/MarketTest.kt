/*
 * Drives the market screen as one signed-in user and checks how the free reward row and the 500
 * Gold product change that user's points in Firestore. Each tap opens a dialog: dialogAfter clears
 * the last dialog, taps, and returns the texts of the new one, and points reads the stored user by
 * e-mail after each step. The steps share the same user and screen, so they must run in this
 * order. Each expected total builds on the one before: 10, then still 10 after an unpaid purchase,
 * then 510.
 */
package com.galrovan.huawei.view.market

import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.galrovan.huawei.R
import com.galrovan.huawei.appUser
import com.galrovan.huawei.await
import com.galrovan.huawei.clickText
import com.galrovan.huawei.config.database.firestore.FireStoreDatabaseManager
import com.galrovan.huawei.forgetStarted
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.latestDialog
import com.galrovan.huawei.launch
import com.galrovan.huawei.signIn
import com.galrovan.huawei.texts
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType
import com.galrovan.huawei.view.login.loginhelper.LoginType
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 11: the store's products and the rewarded-ad row; watching, an unpaid and a paid purchase. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MarketTest {

    /**
     * Reads the points from the Firestore record rather than through the app's local repository,
     * so the checks see what reached the store.
     */
    private fun points() = FireStoreDatabaseManager(FirebaseFirestore.getInstance()).getUser("max@example.com", LoginType.GMS).await().point

    private fun dialogAfter(click: () -> Unit): List<String> {
        // Without this dismissal, an open dialog left by an earlier step would satisfy the wait
        // below at once, and its stale texts would be returned.
        latestDialog()?.dismiss()
        click()
        idleUntil { latestDialog()?.isShowing == true }
        return latestDialog()!!.texts()
    }

    @Test
    fun rewardedRowAddsTenGoldAPurchaseAnswersUnpaidUnlessTheStoreIsPaid() {
        signIn("max@example.com")
        forgetStarted()
        val market = launch<MarketActivity>(MarketActivity.getIntent(RuntimeEnvironment.getApplication()))
        val list = market.findViewById<RecyclerView>(R.id.activityMarket_recyclerView)
        // The first row must also reach full opacity, so rows are only read once they show fully.
        idleUntil { list.childCount == 6 && list.getChildAt(0).alpha == 1f }
        assertTrue(texts(list).containsAll(listOf("10 Golds", "500 Gold", "$0.99 ", "10000 Gold", "$14.99 ")))
        val root = market.window.decorView

        assertTrue(dialogAfter { clickText(root, "10 Golds") }.contains("Congratulations.You got 10 coins!"))
        assertEquals(10, points())
        assertTrue(appUser().getUserAchievements().contains(AchievementType.FREE_GOLD))

        assertTrue(dialogAfter { clickText(root, "500 Gold") }.contains("An error occurred!"))
        assertEquals(10, points())

        BillingClient.makeNextPurchasePaid()
        assertTrue(dialogAfter { clickText(root, "500 Gold") }.contains("You get 500 golds!"))
        // The reward row added 10 and the unpaid attempt added nothing, so this paid purchase
        // gives 10 + 500 = 510.
        assertEquals(510, points())

        // A tap between the reward row's toggle and the next layout pass has no row yet.
        latestDialog()!!.dismiss()
        (list.adapter as MarketProductListAdapter).disableAdsRewardItem()
        list.getChildAt(1).performClick()
        // The always-true condition only gives posted main-thread work a turn before the check
        // that no dialog opened.
        idleUntil { true }
        assertTrue(latestDialog()?.isShowing != true)
    }
}
