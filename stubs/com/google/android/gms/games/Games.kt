// Stand-in for Google Play Games achievements (play-services-games): the game's five achievements
// (ids = the app's achievement_* string values), unlocked per account id, in memory for the life of
// the process. A newly unlocked achievement pops up as a Toast from the view and gravity set on the
// account's GamesClient. Unlocking an unknown id fails its Task. Task listeners run on the main thread.
package com.google.android.gms.games

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.games.achievement.Achievement
import com.google.android.gms.games.achievement.AchievementBuffer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.ref.WeakReference

/**
 * Clients are keyed only by the account's id and ignore the context passed in, so every client
 * made for one id shares its popup view, gravity and set of unlocked achievements.
 */
object Games {
    @JvmField
    val SCOPE_GAMES_LITE = Scope("https://www.googleapis.com/auth/games_lite")

    @JvmStatic
    fun getGamesClient(context: Context, account: GoogleSignInAccount) = GamesClient(account.id.orEmpty())

    @JvmStatic
    fun getAchievementsClient(context: Context, account: GoogleSignInAccount) = AchievementsClient(account.id.orEmpty())
}

class GamesClient internal constructor(private val accountId: String) {

    fun setViewForPopups(gamesContentView: View): Task<Void> {
        popups(accountId).view = WeakReference(gamesContentView)
        return Tasks.forResult(null)
    }

    fun setGravityForPopups(gravity: Int): Task<Void> {
        popups(accountId).gravity = gravity
        return Tasks.forResult(null)
    }

    internal class Popups(var view: WeakReference<View>? = null, var gravity: Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL)

    internal companion object {
        private val popupsByAccount = HashMap<String, Popups>()

        fun popups(accountId: String): Popups = synchronized(popupsByAccount) { popupsByAccount.getOrPut(accountId) { Popups() } }
    }
}

class AchievementsClient internal constructor(private val accountId: String) {

    /** Unlocks without reporting the result. */
    fun unlock(id: String) {
        unlockImmediate(id)
    }

    fun unlockImmediate(id: String): Task<Void> {
        val definition = definitions.firstOrNull { it.id == id }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "Unknown achievement: $id")))
        val newlyUnlocked = synchronized(unlockedByAccount) { unlockedByAccount.getOrPut(accountId) { HashSet() }.add(id) }
        if (newlyUnlocked) showPopup(definition.name)
        return Tasks.forResult(null)
    }

    /**
     * forceReload is ignored in this stub, which always reads its in-memory state; the real client
     * uses it to choose between cached data and a fresh load from the server.
     */
    fun load(forceReload: Boolean): Task<AnnotatedData<AchievementBuffer?>> {
        val unlocked = synchronized(unlockedByAccount) { unlockedByAccount[accountId].orEmpty().toSet() }
        val achievements = definitions.map {
            val state = if (it.id in unlocked) Achievement.STATE_UNLOCKED else Achievement.STATE_REVEALED
            Achievement(it.name, it.description, UNLOCKED_IMAGE, REVEALED_IMAGE, state)
        }
        return Tasks.forResult(AnnotatedData(AchievementBuffer(achievements)))
    }

    private fun showPopup(name: String) {
        val popups = GamesClient.popups(accountId)
        val view = popups.view?.get() ?: return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(view.context.applicationContext, "Achievement unlocked: $name", Toast.LENGTH_SHORT)
                .apply { setGravity(popups.gravity, 0, 0) }
                .show()
        }
    }

    private class Definition(val id: String, val name: String, val description: String)

    private companion object {
        const val UNLOCKED_IMAGE = "android.resource://com.galrovan.huawei/drawable/icon_success"
        const val REVEALED_IMAGE = "android.resource://com.galrovan.huawei/drawable/ic_padlock_lock_svgrepo_com"

        val definitions = listOf(
            Definition("achievement_unlock_a_new_list", "New Horizons", "Unlock a new word list."),
            Definition("achievement_first_test", "First Steps", "Finish your first practice test."),
            Definition("achievement_all_correct", "Flawless", "Answer every question of a practice test correctly."),
            Definition("achievement_word_memorized", "Memory Master", "Bring a word up to the top box."),
            Definition("achievement_free_gold", "Treasure Hunter", "Earn gold by watching a rewarded video.")
        )

        val unlockedByAccount = HashMap<String, MutableSet<String>>()
    }
}

/**
 * This stub offers only get; the real class also has isStale, which reports whether the data came
 * from a stale cache.
 */
class AnnotatedData<T> internal constructor(private val data: T) {
    fun get(): T = data
}
