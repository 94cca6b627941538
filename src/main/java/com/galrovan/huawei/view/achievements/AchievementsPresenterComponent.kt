/*
 * Dagger component that builds AchievementsPresenter from two bound instances, the view and the
 * achievement helper, plus the bindings exposed by AppComponent, inside ActivityScope.
 */
package com.galrovan.huawei.view.achievements

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper

import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface AchievementsPresenterComponent {

  @Component.Builder
  interface Builder : BaseAppComponentBuilder<Builder, AchievementsPresenterComponent> {
    @BindsInstance
    fun viewable(achievementsViewable: AchievementsViewable): Builder

    @BindsInstance
    fun achievementsHelper(achievementsHelper: AchievementHelper): Builder
  }

  fun get(): AchievementsPresenter
}
