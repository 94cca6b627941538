package com.galrovan.huawei.config

import android.content.Context
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType
import com.galrovan.huawei.view.login.loginhelper.LoginType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in user's state for the presenters. Kept in SharedPreferences, so the user, the login
 * type and the achievements still waiting to be unlocked outlive a restart of the app.
 */
@Singleton
class AppUser @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("AppUser", Context.MODE_PRIVATE)

    /**
     * With no stored login type this falls back to GMS; a stored name that is not in LoginType
     * makes valueOf throw IllegalArgumentException.
     */
    val loginType: LoginType
        get() = LoginType.valueOf(preferences.getString(KEY_LOGIN_TYPE, null) ?: LoginType.GMS.name)

    /**
     * Before any syncUser call, this returns an empty user id, 0 points and an empty unlocked
     * list.
     */
    fun getUser(): UserStatistics {
        return UserStatistics(
            preferences.getString(KEY_USER_ID, null) ?: "",
            preferences.getInt(KEY_POINT, 0),
            preferences.getString(KEY_UNLOCKED_LIST_IDS, null) ?: ""
        )
    }

    fun syncUser(user: UserStatistics) {
        // apply() writes to disk in the background, but reads from these preferences see the new
        // values at once.
        preferences.edit()
            .putString(KEY_USER_ID, user.userId)
            .putInt(KEY_POINT, user.point)
            .putString(KEY_UNLOCKED_LIST_IDS, user.unlockedListIds)
            .apply()
    }

    fun syncLoginType(loginType: LoginType) {
        preferences.edit().putString(KEY_LOGIN_TYPE, loginType.name).apply()
    }

    /**
     * Earned achievements wait here until the main screen unlocks them; one entry per type.
     */
    fun addAchievement(achievementType: AchievementType) {
        // Being a set, adding a type that is already waiting keeps one entry. A new set is written
        // each time, because the one getStringSet returns must not be modified.
        preferences.edit().putStringSet(KEY_ACHIEVEMENTS, achievementNames() + achievementType.name).apply()
    }

    /**
     * A stored name that matches no AchievementType makes valueOf throw.
     */
    fun getUserAchievements(): List<AchievementType> = achievementNames().map { AchievementType.valueOf(it) }

    fun removeAchievement(achievementType: AchievementType) {
        preferences.edit().putStringSet(KEY_ACHIEVEMENTS, achievementNames() - achievementType.name).apply()
    }

    /**
     * Asked once per finished game: the interstitial shows after every second one.
     */
    fun canShowAdds(): Boolean {
        // Every call counts as one finished game: the first call returns false, the second true,
        // the third false.
        val finishedGames = preferences.getInt(KEY_FINISHED_GAMES, 0) + 1
        preferences.edit().putInt(KEY_FINISHED_GAMES, finishedGames).apply()
        return finishedGames % 2 == 0
    }

    /**
     * If no set has been stored yet, this reads as empty.
     */
    private fun achievementNames(): Set<String> = preferences.getStringSet(KEY_ACHIEVEMENTS, null).orEmpty()

    private companion object {
        const val KEY_USER_ID = "userId"
        const val KEY_POINT = "point"
        const val KEY_UNLOCKED_LIST_IDS = "unlockedListIds"
        const val KEY_LOGIN_TYPE = "loginType"
        const val KEY_ACHIEVEMENTS = "achievements"
        const val KEY_FINISHED_GAMES = "finishedGames"
    }
}
