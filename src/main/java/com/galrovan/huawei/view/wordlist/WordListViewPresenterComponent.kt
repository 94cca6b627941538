/*
 * Dagger component that creates one WordListViewPresenter per card. The builder binds the card's
 * statistics, adapter item, unlock callback and view as instances, while GalroVanRepo must be
 * supplied by the AppComponent dependency. appComponent and build are inherited from
 * BaseAppComponentBuilder.
 */
package com.galrovan.huawei.view.wordlist

import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import com.galrovan.huawei.config.ViewScope
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.WordList

import dagger.BindsInstance
import dagger.Component

@ViewScope
@Component(dependencies = [AppComponent::class])
interface WordListViewPresenterComponent {

    fun get(): WordListViewPresenter

    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, WordListViewPresenterComponent> {

        @BindsInstance
        fun userStatistics(userStatistics: UserStatistics) : Builder

        @BindsInstance
        fun adapterItem(wordListAdapterItem: WordListAdapterItem) : Builder

        @BindsInstance
        fun listUnlockListener(listUnlockListener: (WordList) -> Unit) : Builder

        @BindsInstance
        fun viewable(viewable: WordListViewViewable) : Builder

    }

}
