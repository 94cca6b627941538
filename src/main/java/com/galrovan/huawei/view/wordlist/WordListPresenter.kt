/*
 * Drives the word list screen. On creation it shows the user's points and loads all word lists
 * from the repository. It marks each list locked unless its id appears in the user's
 * comma-separated unlocked ids, then sizes the indicator and shows the lists. When a list is
 * unlocked it records the achievement, unlocks the page, logs an analytics event and reloads the
 * user to refresh the point display. Progress is shown before each repository call and dismissed
 * on both success and failure.
 */
package com.galrovan.huawei.view.wordlist

import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.config.analytcis.AnalyticsConstants
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType
import com.galrovan.huawei.view.base.BasePresenter

import javax.inject.Inject

class WordListPresenter @Inject constructor(private val viewable: WordListViewable,
                                            private var userStatistics: UserStatistics,
                                            private val galroVanRepo: GalroVanRepo,
                                            private val appUser: AppUser) : BasePresenter {
    override fun onCreate() {
        viewable.showUserPoint(userStatistics.point)
        viewable.showProgress()
        galroVanRepo
                .getWordLists()
                .map {
                    // Ids are compared as strings: with unlockedListIds "1,3", list 3 is unlocked
                    // and list 2 stays locked.
                    val list = userStatistics.unlockedListIds.split(",")
                    it.map { wordList ->
                        WordListAdapterItem(wordList, !list.contains(wordList.listId.toString()))
                    }
                }
                .defaultThread()
                .subscribe({
                    viewable.dismissProgress()
                    viewable.setIndicatorSize(it.size)
                    viewable.showWordList(it)
                }, {
                    viewable.dismissProgress()
                    viewable.showError(it.message ?: "")
                })
    }

    fun onWordListUnlocked(wordList: WordList) {
        unlockAchievement()
        viewable.unlockList(wordList.listId)
        sendWordListUnlockedAnalyticsEvent(wordList)

        viewable.showProgress()
        galroVanRepo
                .getUser(userStatistics.userId)
                .defaultThread()
                .doAfterSuccess {
                    userStatistics = it
                }
                .subscribe({
                    viewable.dismissProgress()
                    viewable.showUserPoint(it.point)
                }, {
                    viewable.dismissProgress()
                })
    }

    private fun unlockAchievement() = appUser.addAchievement(AchievementType.UNLOCK_NEW_LIST)

    fun onPageChange(index: Int) = viewable.setIndicatorIndex(index)

    private fun sendWordListUnlockedAnalyticsEvent(wordList: WordList) {
        viewable.sendAnalyticsEvent(AnalyticsConstants.EVENT_KEY_NEW_LIST_UNLOCKED,
                mapOf(AnalyticsConstants.EVENT_PARAMETER_UNLOCKED_LIST_NAME to wordList.listName))
    }
}
