/*
 * Maps each achievement type to the analytics event key it is logged under, and holds the
 * event-key and parameter-name strings that callers pass when sending events.
 */
package com.galrovan.huawei.config.analytcis

import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType

object AnalyticsConstants {
    /**
     * The when is the return expression and has no else branch, so it must name every
     * AchievementType value; adding a new value without a branch here stops compilation.
     */
    fun getAchievementEventKey(achievementType: AchievementType): String {
        return when (achievementType) {
            AchievementType.FIRST_TEST -> EVENT_KEY_ALL_CORRECT_ACHIEVEMENT
            AchievementType.UNLOCK_NEW_LIST -> EVENT_KEY_NEW_LIST_ACHIEVEMENT
            AchievementType.ALL_CORRECT -> EVENT_KEY_ALL_CORRECT_ACHIEVEMENT
            AchievementType.WORD_MEMORIZED -> EVENT_KEY_WORD_MEMORIZED_ACHIEVEMENT
            AchievementType.FREE_GOLD -> EVENT_KEY_FREE_GOLD_ACHIEVEMENT
        }
    }

    /**
     * Event names: each string equals its constant name without the prefix, except
     * EVENT_KEY_REWARDED_SUCCESS, whose value is REWARDED_AD_SUCCESS.
     */
    val EVENT_KEY_SIGN_IN = "SIGN_IN"
    val EVENT_KEY_PURCHASE_ERROR = "PURCHASE_ERROR"
    val EVENT_KEY_PURCHASE_SUCCESS = "PURCHASE_SUCCESS"
    val EVENT_KEY_IN_APP_PRODUCT_CLICK = "IN_APP_PRODUCT_CLICK"
    val EVENT_KEY_NEW_LIST_UNLOCKED = "NEW_LIST_UNLOCKED"
    val EVENT_KEY_NEW_LIST_ACHIEVEMENT = "NEW_LIST_ACHIEVEMENT"
    val EVENT_KEY_ALL_CORRECT_ACHIEVEMENT = "ALL_CORRECT_ACHIEVEMENT"
    val EVENT_KEY_WORD_MEMORIZED_ACHIEVEMENT = "WORD_MEMORIZED_ACHIEVEMENT"
    val EVENT_KEY_FREE_GOLD_ACHIEVEMENT = "FREE_GOLD_ACHIEVEMENT"
    val EVENT_KEY_WORD_STATISTICS_CLICK = "WORD_STATISTICS_CLICK"
    val EVENT_KEY_WORD_CORRECT_ANSWERED = "WORD_CORRECT_ANSWERED"
    val EVENT_KEY_WORD_WRONG_ANSWERED = "WORD_WRONG_ANSWERED"
    val EVENT_KEY_REWARDED_AD_CLICK = "REWARDED_AD_CLICK"
    val EVENT_KEY_REWARDED_SUCCESS = "REWARDED_AD_SUCCESS"

    /**
     * Bundle parameter names use mixed case, unlike the upper-case event keys above;
     * EVENT_PARAMETER_PURCHASE_ERROR is stored under Error_Message.
     */
    val EVENT_PARAMETER_IN_APP_PURCHASE_TYPE = "InApp_Purchase_Type"
    val EVENT_PARAMETER_SIGN_IN_TYPE = "SignIn_Type"
    val EVENT_PARAMETER_PURCHASE_ERROR = "Error_Message"
    val EVENT_PARAMETER_PRODUCT_ID = "Product_Id"
    val EVENT_PARAMETER_UNLOCKED_LIST_NAME = "Unlocked_List_Name"
    val EVENT_PARAMETER_KEY_GOLD = "Gold"
    val EVENT_PARAMETER_WORD = "Word"
    val EVENT_PARAMETER_WORD_ID = "Word_Id"
}
