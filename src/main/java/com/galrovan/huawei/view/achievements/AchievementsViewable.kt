/*
 * View contract adding a list callback to progress and error display.
 */
package com.galrovan.huawei.view.achievements

import com.galrovan.huawei.view.base.ProgressErrorViewable

interface AchievementsViewable : ProgressErrorViewable {

  fun showItems(itemList: MutableList<AchievementData>)

}
