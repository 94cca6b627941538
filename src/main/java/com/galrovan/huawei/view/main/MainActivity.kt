/*
 * Home menu screen whose tiles and toolbar power icon only pass taps to MainPresenter, which makes
 * every decision and calls back through the MainViewable methods here to start other activities,
 * show warning dialogs, display the point total and load the banner ad. The presenter is built
 * lazily through the Dagger component, with this activity as its viewable plus an ads helper and
 * an achievement helper. onResume passes through to the presenter so the points are reloaded each
 * time the screen returns. The back key is disabled on this screen.
 */
package com.galrovan.huawei.view.main

import android.content.Context
import android.content.Intent
import android.view.View
import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.extentions.showAlertDialog
import com.galrovan.huawei.model.BannerAdParam
import com.galrovan.huawei.uikit.AdView
import com.galrovan.huawei.uikit.AlertType
import com.galrovan.huawei.uikit.ToeflToolbar
import com.galrovan.huawei.uikit.UserPointView
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.view.achievementhelper.HmsGmsAchievementHelper
import com.galrovan.huawei.view.achievements.AchievementsActivity
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper
import com.galrovan.huawei.view.base.ads.BaseAdsActivity
import com.galrovan.huawei.view.gameplay.GamePlayActivity
import com.galrovan.huawei.view.login.LoginActivity
import com.galrovan.huawei.view.market.MarketActivity
import com.galrovan.huawei.view.wordboxlist.WordBoxListActivity
import com.galrovan.huawei.view.wordlist.WordListActivity

class MainActivity : BaseAdsActivity(), MainViewable {

    companion object {

        fun getIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK clears the existing task when this screen starts,
            // so MainActivity becomes the root and earlier screens such as login are not kept
            // behind it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    private val viewPractice: View by bindView(R.id.activityMain_menuView_practice)
    private val viewLists: View by bindView(R.id.activityMain_menuView_wordList)
    private val viewWords: View by bindView(R.id.activityMain_menuView_words)
    private val viewMarket: View by bindView(R.id.activityMain_menuView_market)
    private val viewAchievements: View by bindView(R.id.activityMain_menuView_achievements)
    private val userPointView: UserPointView by bindView(R.id.activityMain_userPointView)
    private val toeflToolbar: ToeflToolbar by bindView(R.id.activityMain_toolbar)
    private val adView: AdView by bindView(R.id.activityMain_adView)
    /**
     * Created on first access, which happens while mainPresenter is being built, because the
     * helper is passed into the component builder.
     */
    private val achievementHelper: AchievementHelper by lazy { HmsGmsAchievementHelper(this) }
    /**
     * Built on first use, whether from getPresenter or from a listener, and reused afterwards;
     * later calls always return the same presenter instance.
     */
    private val mainPresenter: MainPresenter by lazy {
        DaggerMainPresenterComponent.builder()
                .appComponent(AppConfig.appComponent())
                .viewable(this)
                .adsHelper(adsHelper)
                .achievementHelper(achievementHelper)
                .build().get()
    }

    override fun getPresenter(): MainPresenter = mainPresenter
    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Each listener only calls the matching presenter method. Where to go, or whether to go at
     * all, is decided in MainPresenter.
     */
    override fun setUIProperties() {
        viewPractice.setOnClickListener {
            mainPresenter.onPracticeClick()
        }

        viewLists.setOnClickListener {
            mainPresenter.onListsClick()
        }

        viewWords.setOnClickListener {
            mainPresenter.onWordsClick()
        }

        viewMarket.setOnClickListener {
            mainPresenter.onMarketClick()
        }

        viewAchievements.setOnClickListener {
            mainPresenter.onAchievementsClick()
        }

        // The power icon does not log out directly: the presenter first asks for confirmation
        // through showLogOutDialog.
        toeflToolbar.setRightIcon(R.drawable.ic_power_off_off_svgrepo_com) {
            mainPresenter.onLogOutClick()
        }
    }

    override fun redirectToListsActivity(userStatistics: UserStatistics) {
        startActivity(WordListActivity.getIntent(this, userStatistics))
    }

    override fun redirectToWordsActivity() {
        startActivity(WordBoxListActivity.getIntent(this))
    }

    override fun redirectToGamePlayActivity() {
        startActivity(GamePlayActivity.getIntent(this))
    }

    override fun redirectToAchievementsActivity() {
        startActivity(AchievementsActivity.getIntent(this))
    }

    override fun redirectToMarketActivity() {
        startActivity(MarketActivity.getIntent(this))
    }

    override fun setUserPoint(userPoint: Int) {
        userPointView.setUserPoint(userPoint)
    }

    /**
     * super runs first, then the presenter checks pending achievements and reloads user statistics
     * on every resume, not only on the first start.
     */
    override fun onResume() {
        super.onResume()
        mainPresenter.onResume()
    }

    /**
     * Overridden without calling super, so pressing back does nothing. Because this activity is
     * started as the task root, there would be no screen to return to.
     */
    override fun onBackPressed() {
    }

    override fun loadAds(bannerAdParam: BannerAdParam) {
        adView.loadAd(bannerAdParam)
    }

    /**
     * The negative button "Log Out" is the one that confirms. The positive "Close" button has no
     * click handler.
     */
    override fun showLogOutDialog(message: String) {
        showAlertDialog {
            this.message = message
            positiveButtonText = "Close"
            negativeButtonText = "Log Out"
            onNegativeClick = {
                mainPresenter.onLogOutApproved()
            }
            alertType = AlertType.WARNING
        }
    }

    /**
     * The button roles are reversed compared with showLogOutDialog: here the positive button leads
     * to logout.
     */
    override fun showGamesLoginWarning(message: String) {
        showAlertDialog {
            this.message = message
            alertType = AlertType.WARNING
            positiveButtonText = "Log out to sign-in with Google Games"

            onPositiveClick = {
                mainPresenter.onLogOutApproved()
            }

            negativeButtonText = "Close"
        }
    }

    override fun redirectToLoginActivity() {
        startActivity(LoginActivity.getIntent(this, true))
    }
}
