/*
 * Dagger component that builds a SplashPresenter within activity scope. It takes shared bindings
 * from AppComponent and receives the SplashViewable as an instance bound on its builder.
 */
package com.galrovan.huawei.view.splash

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface SplashPresenterComponent {
    fun get(): SplashPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, SplashPresenterComponent> {
        /**
         * BindsInstance lets the activity passed here satisfy the presenter's SplashViewable
         * constructor parameter without needing a module.
         */
        @BindsInstance
        fun viewable(viewable: SplashViewable): Builder
    }
}
