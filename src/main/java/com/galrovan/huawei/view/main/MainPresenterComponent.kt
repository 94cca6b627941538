/*
 * Dagger component that builds MainPresenter. AppComponent supplies the app-wide constructor
 * dependencies, and the builder binds the view, ads helper and achievement helper instances that a
 * caller such as MainActivity provides.
 */
package com.galrovan.huawei.view.main

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface MainPresenterComponent {
    fun get(): MainPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, MainPresenterComponent> {
        @BindsInstance
        fun viewable(viewable: MainViewable): Builder

        @BindsInstance
        fun achievementHelper(achievementHelper: AchievementHelper): Builder

        @BindsInstance
        fun adsHelper(adsHelper: AdsHelper): Builder
    }
}
