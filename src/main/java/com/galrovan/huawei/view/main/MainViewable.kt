/*
 * Declares what a main screen must offer on top of progress, error and analytics handling: showing
 * a banner ad from its parameters, moving to the other screens (the lists screen receives user
 * statistics), showing the user's points, and showing logout and games-login messages.
 */
package com.galrovan.huawei.view.main

import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.model.BannerAdParam
import com.galrovan.huawei.view.base.AnalyticsViewable
import com.galrovan.huawei.view.base.ProgressErrorViewable

interface MainViewable : ProgressErrorViewable , AnalyticsViewable{
    fun loadAds(bannerAdParam: BannerAdParam)
    fun redirectToWordsActivity()
    fun redirectToGamePlayActivity()
    fun redirectToListsActivity(userStatistics: UserStatistics)
    fun redirectToMarketActivity()
    fun redirectToAchievementsActivity()
    fun setUserPoint(userPoint: Int)
    fun showLogOutDialog(message: String)
    fun redirectToLoginActivity()
    fun showGamesLoginWarning(message: String)
}
