/*
 * Dagger component that builds LoginPresenter. The builder binds the view, the logged-out flag and
 * AdsHelper, HmsGmsLoginHelperModule supplies the login helper, and the other constructor
 * arguments come from AppComponent or that module.
 */
package com.galrovan.huawei.view.login

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelperModule
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [HmsGmsLoginHelperModule::class]
)
interface LoginPresenterComponent {

    fun get(): LoginPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, LoginPresenterComponent> {

        @BindsInstance
        fun viewable(viewable: LoginViewable): Builder

        /**
         * This Boolean is bound without a qualifier, so it is the value LoginPresenter receives as
         * loggedOut.
         */
        @BindsInstance
        fun loggedOut(loggedOut: Boolean): Builder

        @BindsInstance
        fun adsHelper(adsHelper: AdsHelper): Builder
    }
}
