/*
 * Bridges the app's achievement interface to Google Play Games, holding one achievements client
 * built from the last signed-in Google account. Fire-and-forget unlocks do nothing until init runs
 * with the GMS_GAMES login type or getAchievements has built the client. Unlock and load requests
 * run as Play Games tasks whose success and failure listeners feed RxJava Singles. A missing
 * client becomes an error rather than a Single that never completes. getAchievements rebuilds the
 * client first and maps each loaded achievement into AchievementData.
 */
package com.galrovan.huawei.view.achievementhelper

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.Gravity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.games.AchievementsClient
import com.google.android.gms.games.AnnotatedData
import com.google.android.gms.games.Games
import com.google.android.gms.games.achievement.Achievement
import com.google.android.gms.games.achievement.AchievementBuffer
import com.galrovan.huawei.view.achievements.AchievementData
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType
import com.galrovan.huawei.view.base.BaseActivity
import com.galrovan.huawei.view.login.loginhelper.LoginType
import io.reactivex.Single
import io.reactivex.SingleEmitter

class HmsGmsAchievementHelper(private val context: Context) : AchievementHelper {

    /**
     * Null until a signed-in account is found; every use below goes through safe calls, so a null
     * client turns unlocks into no-ops.
     */
    private var gmsAchievementsClient: AchievementsClient? = null

    override val logTag: String
        get() = "GMSAchievementHelper"

    override fun init(loginType: LoginType) {
        // Other login types leave the client untouched and skip the popup setup.
        if (loginType == LoginType.GMS_GAMES) {
            initAchievementsClient()

            val account = GoogleSignIn.getLastSignedInAccount(context)
            if (account != null) {
                val gmsGamesClient = Games.getGamesClient(context, account)

                // Play Games popups, such as unlock banners, anchor to the activity's content view
                // at the top centre.
                gmsGamesClient.setViewForPopups((context as BaseActivity).findViewById(android.R.id.content))
                gmsGamesClient.setGravityForPopups(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            }
        }
    }

    private fun initAchievementsClient() {
        val account = GoogleSignIn.getLastSignedInAccount(context)
        if (account != null) {
            gmsAchievementsClient = Games.getAchievementsClient(context, account)
        }
    }

    override fun getAchievementId(achievementType: AchievementType): String {
        return context.getString(achievementType.achievementResId)
    }

    override fun checkAchievement(achievementType: AchievementType) {
        // Unlocks without waiting for a result; nothing happens when no client exists.
        gmsAchievementsClient?.unlock(getAchievementId(achievementType))
    }

    override fun checkAchievementImmediate(achievementType: AchievementType): Single<AchievementType> {
        // Emits the same achievement type once the unlock task succeeds; if the client is null the
        // chain yields null, and the elvis branch errors immediately.
        return Single.create { emitter: SingleEmitter<AchievementType> ->
            gmsAchievementsClient?.unlockImmediate(getAchievementId(achievementType))
                ?.addOnSuccessListener {
                    Log.i(logTag, "checkAchievementImmediate success -> $achievementType")
                    emitter.onSuccess(achievementType)
                }?.addOnFailureListener {
                    Log.e(logTag, "checkAchievementImmediate error -> $achievementType")
                    emitter.onError(it)
                } ?: emitter.onError(Throwable())
        }
    }

    override fun getAchievements(): Single<List<AchievementData>> {
        // Rebuilds the client so that an account signed in after init is picked up; with no
        // account, a previously built client is kept.
        initAchievementsClient()

        return Single.create { emitter ->
            gmsAchievementsClient?.load(true)
                ?.addOnSuccessListener { annotatedData: AnnotatedData<AchievementBuffer?> ->
                    Log.i(logTag, "getAchievements success")

                    // A null buffer ends in an error; otherwise each achievement is mapped, with
                    // isAchievementUnlocked true only for STATE_UNLOCKED and the raw state kept
                    // alongside it.
                    annotatedData.get()?.let { achievementBuffer: AchievementBuffer ->
                        val achievements = achievementBuffer.toList().map { achievement: Achievement ->
                            AchievementData(
                                achievementName = achievement.name,
                                achievementDesc = achievement.description,
                                unlockedImageUri = Uri.parse(achievement.unlockedImageUrl),
                                revealedImageUri = Uri.parse(achievement.revealedImageUrl),
                                isAchievementUnlocked = achievement.state == Achievement.STATE_UNLOCKED,
                                state = achievement.state,
                            )
                        }
                        emitter.onSuccess(achievements)
                    } ?: emitter.onError(Throwable(""))
                }
                ?.addOnFailureListener {
                    Log.e(
                        logTag,
                        "getAchievements error -> ${it.message ?: "unknown error"}"
                    )
                    emitter.onError(it)
                }
                ?: emitter.onError(Throwable(""))
        }
    }
}
