/*
 * Dagger component that builds WordsPresenter from AppComponent's bindings plus the viewable and
 * word degree given to its builder; that bound Int is what fills the presenter's wordDegree.
 */
package com.galrovan.huawei.view.words

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface WordsPresenterComponent {

    fun get(): WordsPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, WordsPresenterComponent> {
        @BindsInstance
        fun viewable(viewable: WordsViewable): Builder

        @BindsInstance
        fun wordDegree(wordDegree: Int): Builder
    }
}
