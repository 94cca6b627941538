/*
 * A per-view Dagger component that builds QuestionCardPresenter. It depends on the app-wide
 * component and gets the QuestionCardViewable through its builder.
 */
package com.galrovan.huawei.view.gameplay.questioncard

import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import com.galrovan.huawei.config.ViewScope

import dagger.BindsInstance
import dagger.Component

@ViewScope
@Component(dependencies = [AppComponent::class])
interface QuestionCardPresenterComponent {

    fun get(): QuestionCardPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, QuestionCardPresenterComponent> {
        /**
         * Binds the supplied viewable so Dagger can pass it to QuestionCardPresenter's
         * constructor.
         */
        @BindsInstance
        fun viewable(viewable: QuestionCardViewable): Builder
    }
}
