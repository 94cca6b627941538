/*
 * Dagger component for a single activity scope that builds a MarketPresenter. It takes the view,
 * the in-app helper and the ads helper as instances bound at build time. The presenter's other
 * constructor arguments must be resolvable by Dagger, with AppComponent as the only dependency.
 */
package com.galrovan.huawei.view.market

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.view.market.inapphelper.InAppHelper

import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface MarketPresenterComponent {
    fun get(): MarketPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, MarketPresenterComponent> {
        @BindsInstance
        fun viewable(viewable: MarketViewable): Builder

        @BindsInstance
        fun inAppHelper(inAppHelper: InAppHelper): Builder

        @BindsInstance
        fun adsHelper(adsHelper: AdsHelper): Builder
    }
}
