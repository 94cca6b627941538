/*
 * Dagger component that builds a WordDetailPresenter in activity scope with its other bindings
 * from AppComponent. Both the view and the UserWord are bound as instances, so each must be set on
 * the builder before build.
 */
package com.galrovan.huawei.view.worddetail

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import com.galrovan.huawei.config.database.UserWord

import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface WordDetailPresenterComponent {

    fun get(): WordDetailPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, WordDetailPresenterComponent> {
        @BindsInstance
        fun viewable(viewable: WordDetailViewable): Builder
        @BindsInstance
        fun word(userWord: UserWord): Builder
    }
}
