/*
 * Contract for achievement handling: init takes the login type, each AchievementType maps to an id
 * string, and checks run either with no result or as a Single that emits the checked type.
 */
package com.galrovan.huawei.view.achievements.achievementhelper

import com.galrovan.huawei.view.achievements.AchievementData
import com.galrovan.huawei.view.login.loginhelper.LoginType
import io.reactivex.Single

interface AchievementHelper {
    val logTag: String

    fun init(loginType: LoginType)

    fun getAchievementId(achievementType: AchievementType): String

    fun checkAchievement(achievementType: AchievementType)

    fun checkAchievementImmediate(achievementType: AchievementType): Single<AchievementType>

    fun getAchievements(): Single<List<AchievementData>>
}
