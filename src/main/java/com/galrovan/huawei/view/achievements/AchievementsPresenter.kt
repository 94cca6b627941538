/*
 * Loads achievements once, when the presenter is created, and reports the result to the view.
 * Progress is shown, the helper's stream runs through defaultThread, and on success or failure
 * progress is dismissed before the items or an error message are shown.
 */
package com.galrovan.huawei.view.achievements

import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper
import com.galrovan.huawei.view.base.BasePresenter

import javax.inject.Inject

class AchievementsPresenter @Inject constructor(private val viewable: AchievementsViewable,
                                                private val achievementsHelper: AchievementHelper?,
                                                private val appUser: AppUser) : BasePresenter {

  override fun onCreate() {
    // Without an achievement service there is nothing to load
    if (achievementsHelper == null) {
      return
    }
    viewable.showProgress()
    achievementsHelper
        .getAchievements()
        .defaultThread()
        .subscribe({
          viewable.dismissProgress()
          viewable.showItems(it.toMutableList())
        }, {
          viewable.dismissProgress()
          // A null error message becomes an empty string, so showError never receives null.
          viewable.showError(it.message ?: "")
        })
  }
}
