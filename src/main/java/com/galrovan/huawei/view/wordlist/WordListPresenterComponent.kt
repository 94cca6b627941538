/*
 * Dagger component scoped to one activity that builds WordListPresenter. Its builder takes the app
 * component plus the view and user statistics bound as instances, which the presenter's
 * constructor injection then receives.
 */
package com.galrovan.huawei.view.wordlist

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import com.galrovan.huawei.config.database.UserStatistics

import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface WordListPresenterComponent {
    fun get(): WordListPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, WordListPresenterComponent> {
        @BindsInstance
        fun viewable(viewable: WordListViewable): Builder

        @BindsInstance
        fun userStatistics(userStatistics: UserStatistics): Builder
    }
}
