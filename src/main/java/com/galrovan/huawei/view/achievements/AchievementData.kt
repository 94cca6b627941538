/*
 * Immutable row model for one achievement: name, description, two optional image URIs, an unlocked
 * flag and an integer state.
 */
package com.galrovan.huawei.view.achievements

import android.net.Uri

data class AchievementData(val achievementName: String,
                           val achievementDesc: String,
                           val unlockedImageUri: Uri?,
                           val revealedImageUri: Uri?,
                           val isAchievementUnlocked: Boolean,
                           val state: Int)
