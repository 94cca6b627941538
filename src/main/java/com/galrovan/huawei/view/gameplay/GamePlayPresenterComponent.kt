/*
 * Dagger component that builds GamePlayPresenter in activity scope, using AppComponent's bindings
 * plus the AdsHelper and GamePlayViewable instances passed to its builder.
 */
package com.galrovan.huawei.view.gameplay

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import com.galrovan.huawei.config.ads.AdsHelper

import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface GamePlayPresenterComponent {
    fun get(): GamePlayPresenter

    /**
     * Both instances must be bound before build().
     */
    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, GamePlayPresenterComponent> {
        @BindsInstance
        fun adsHelper(adsHelper: AdsHelper): Builder

        @BindsInstance
        fun viewable(viewable: GamePlayViewable): Builder
    }
}
