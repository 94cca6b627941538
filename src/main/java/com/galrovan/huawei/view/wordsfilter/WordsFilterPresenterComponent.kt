/*
 * Dagger component for one activity scope: it builds WordsFilterPresenter from AppComponent
 * dependencies plus the view and preset options bound on the builder.
 */
package com.galrovan.huawei.view.wordsfilter

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface WordsFilterPresenterComponent {
    fun get(): WordsFilterPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<WordsFilterPresenterComponent.Builder, WordsFilterPresenterComponent> {
        @BindsInstance
        fun viewable(viewable: WordsFilterViewable): Builder
        /**
         * Nullable, so the screen can be built without presets; setInitialFilterOptions then
         * applies nothing.
         */
        @BindsInstance
        fun filterOptions(filterOptions: WordsFilterOptions?): Builder
    }
}
