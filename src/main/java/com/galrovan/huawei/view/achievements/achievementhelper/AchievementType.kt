package com.galrovan.huawei.view.achievements.achievementhelper

import com.galrovan.huawei.R

/**
 * Each achievement carries, in achievementResId, the string resource that holds its achievement id.
 */
enum class AchievementType(val achievementResId: Int) {
    UNLOCK_NEW_LIST(R.string.achievement_unlock_a_new_list),
    FIRST_TEST(R.string.achievement_first_test),
    ALL_CORRECT(R.string.achievement_all_correct),
    WORD_MEMORIZED(R.string.achievement_word_memorized),
    FREE_GOLD(R.string.achievement_free_gold)
}
