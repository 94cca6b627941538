// Stand-in for Google Play Games' achievement data (play-services-games): one achievement as
// AchievementsClient.load gives it, and the buffer that holds them.
package com.google.android.gms.games.achievement

class Achievement internal constructor(
    val name: String,
    val description: String,
    val unlockedImageUrl: String,
    val revealedImageUrl: String,
    val state: Int
) {
    /**
     * There is no STATE_HIDDEN here, which the SDK defines as 2.
     */
    companion object {
        const val STATE_UNLOCKED = 0
        const val STATE_REVEALED = 1
    }
}

class AchievementBuffer internal constructor(private val achievements: List<Achievement>) : Iterable<Achievement> by achievements
