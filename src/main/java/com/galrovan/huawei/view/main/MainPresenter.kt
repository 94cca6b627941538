/*
 * Drives the main menu. onCreate starts the achievement helper for the user's login type and asks
 * the view to load a banner. Each onResume reports any pending achievements, then loads the user's
 * statistics from the repository, caching them and showing their point total. Click handlers map
 * to view redirects, with two exceptions: the lists button waits for the cached statistics, and
 * the achievements button is gated on the login type. Logout takes two steps: onLogOutClick shows
 * a dialog, and its confirm button calls onLogOutApproved.
 */
package com.galrovan.huawei.view.main

import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.config.analytcis.AnalyticsConstants
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.config.extentions.optMessage
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType
import com.galrovan.huawei.view.base.BasePresenter
import com.galrovan.huawei.view.login.loginhelper.LoginType
import javax.inject.Inject

class MainPresenter @Inject constructor(private val viewable: MainViewable,
                                        private val appUser: AppUser,
                                        private val galroVanRepo: GalroVanRepo,
                                        private val adsHelper: AdsHelper,
                                        private val achievementHelper: AchievementHelper?) : BasePresenter {

    /**
     * Null until the first successful getUser in onResume, then replaced on each later success.
     */
    private var userStatistics: UserStatistics? = null

    override fun onCreate() {
        // The helper is nullable. When it is null, init is skipped and checkAchievements reports
        // nothing.
        achievementHelper?.init(appUser.loginType)
        viewable.loadAds(adsHelper.initializeBanner())
    }

    fun onResume() {
        checkAchievements()

        // Shown before the request. The success and error callbacks both dismiss it, so it cannot
        // stay on screen after the call finishes.
        viewable.showProgress()

        galroVanRepo
                .getUser(appUser.getUser().userId)
                .doAfterSuccess {
                    // Caches the loaded statistics for onListsClick.
                    userStatistics = it
                }
                .defaultThread()
                .subscribe({
                    viewable.dismissProgress()

                    viewable.setUserPoint(it.point)
                }, {
                    viewable.dismissProgress()
                    viewable.showError(it.optMessage())
                })
    }

    fun onPracticeClick() {
        viewable.redirectToGamePlayActivity()
    }

    fun onListsClick() {
        // Taps before the first successful load are ignored silently.
        userStatistics?.let {
            viewable.redirectToListsActivity(it)
        }
    }

    fun onWordsClick() {
        viewable.redirectToWordsActivity()
    }

    fun onMarketClick() {
        viewable.redirectToMarketActivity()
    }

    fun onAchievementsClick() {
        // A GMS login gets a warning whose button leads to logout. Any other login type opens the
        // achievements screen.
        if (appUser.loginType == LoginType.GMS) {
            viewable.showGamesLoginWarning("In order to use the achievements, you need to login with google games account.")

        } else {
            viewable.redirectToAchievementsActivity()
        }
    }

    /**
     * The pending achievements are copied into a new list, so the loop walks a snapshot. Each
     * entry is removed from appUser right after its check starts, whatever the outcome. Errors are
     * swallowed by the empty handler, so a failed report is not retried, and when
     * achievementHelper is null the entries are still removed. Only successful checks send an
     * analytics event.
     */
    private fun checkAchievements() {
        val list = mutableListOf<AchievementType>().apply {
            addAll(appUser.getUserAchievements())
        }

        list.forEach { achievementType ->
            achievementHelper?.checkAchievementImmediate(achievementType)
                    ?.subscribe({
                        sendAchievementAnalyticsEvent(it)
                    }, {})

            appUser.removeAchievement(achievementType)
        }
    }

    private fun sendAchievementAnalyticsEvent(achievementType: AchievementType) {
        // Maps the achievement type to its analytics key and sends it through the view.
        viewable.sendAnalyticsEvent(AnalyticsConstants.getAchievementEventKey(achievementType))
    }

    fun onLogOutClick() {
        viewable.showLogOutDialog("Log out on Toefl Word Memorizer. Are you sure?")
    }

    fun onLogOutApproved() {
        // Only navigates to login.
        viewable.redirectToLoginActivity()
    }
}
