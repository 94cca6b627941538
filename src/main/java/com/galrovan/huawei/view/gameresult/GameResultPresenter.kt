/*
 * Turns the passed result list into achievements and display strings when onCreate runs, sending
 * them to the viewable.
 */
package com.galrovan.huawei.view.gameresult

import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType
import com.galrovan.huawei.view.base.BasePresenter
import javax.inject.Inject

class GameResultPresenter @Inject constructor(
        private val viewable: GameResultViewable,
        private val itemList: List<GameResultAdapterItem>,
        private val isRewardedVideoWatched: Boolean,
        private val appUser: AppUser) : BasePresenter {

    /**
     * FIRST_TEST is added on every call; ALL_CORRECT is added when no item is wrong, which also
     * holds for an empty list since 0 equals 0.
     */
    override fun onCreate() {
        appUser.addAchievement(AchievementType.FIRST_TEST)

        val correctItemList = itemList.filter { it.isCorrect }
        if (correctItemList.size == itemList.size) {
            appUser.addAchievement(AchievementType.ALL_CORRECT)
        }

        // Only correct items add their coins: coins 5, 5 and 10 on correct items give 20, shown as
        // "20 x 2 = 40" after a rewarded video.
        var totalGold = 0

        for (correctItem in correctItemList) {
            totalGold = totalGold.plus(correctItem.gainedCoin)
        }

        viewable.apply {
            showItemList(itemList)

            setTotalGold(if (isRewardedVideoWatched) "$totalGold x 2 = ${totalGold * 2}" else "$totalGold")
            setCorrectAnswerCount("${correctItemList.size}")
            setWrongAnswerCount("${itemList.size - correctItemList.size}")
        }
    }
}
