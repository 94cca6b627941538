/*
 * Screen that lists achievements. It builds its presenter through a Dagger component, binding
 * itself as the view and an HmsGmsAchievementHelper as the data source, and hands the presenter,
 * layout id and state layout to BaseActivity. The presenter later pushes loaded items back through
 * showItems, which passes them to the adapter.
 */
package com.galrovan.huawei.view.achievements

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.uikit.StateLayout
import com.galrovan.huawei.uikit.ToeflToolbar
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.view.achievementhelper.HmsGmsAchievementHelper
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper
import com.galrovan.huawei.view.base.BaseActivity

import androidx.recyclerview.widget.RecyclerView

class AchievementsActivity : BaseActivity(), AchievementsViewable {

  companion object {
    fun getIntent(context: Context) = Intent(context, AchievementsActivity::class.java)
  }

  private val toolbar: ToeflToolbar by bindView(R.id.activityAchievements_toolbar)
  private val recyclerView: RecyclerView by bindView(R.id.activityAchievements_recyclerView)
  private val achievementsStateLayout: StateLayout by bindView(R.id.activityAchievements_stateLayout)

  private val achievementsAdapter: AchievementsAdapter by lazy { AchievementsAdapter(this) }

  /**
   * Created lazily from this activity and bound into the component, so the presenter receives it
   * as a constructor argument.
   */
  private val achievementHelper: AchievementHelper by lazy { HmsGmsAchievementHelper(this) }

  /**
   * Lazy, so the component is built only on first use; the view and helper must both be bound
   * before build().
   */
  private val achievementsPresenter by lazy {
    DaggerAchievementsPresenterComponent.builder()
        .viewable(this)
        .achievementsHelper(achievementHelper)
        .appComponent(AppConfig.appComponent())
        .build()
        .get()
  }

  override fun getLayoutId() = R.layout.activity_achievements

  override fun getPresenter() = achievementsPresenter

  override fun getStateLayout() = achievementsStateLayout

  /**
   * Without a layout manager the RecyclerView lays out no rows, so both are attached before any
   * items arrive.
   */
  override fun setUIProperties() {
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = achievementsAdapter
    toolbar.setLeftIconToBack()
  }

  /**
   * Called by the presenter on success; the whole list is replaced.
   */
  override fun showItems(itemList: MutableList<AchievementData>) {
    achievementsAdapter.updateItems(itemList)
  }
}
