/*
 * Dagger component that builds a WordBoxListPresenter in activity scope and draws its other
 * bindings from AppComponent; the view must be bound through the builder's viewable call before
 * build.
 */
package com.galrovan.huawei.view.wordboxlist

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder

import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface WordBoxListPresenterComponent {

    fun get(): WordBoxListPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, WordBoxListPresenterComponent> {
        @BindsInstance
        fun viewable(viewable: WordBoxListViewable): Builder
    }
}
