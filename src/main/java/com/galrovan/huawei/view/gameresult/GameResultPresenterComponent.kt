/*
 * Dagger graph for the result screen: its builder binds the viewable, item list and video flag as
 * instances, and get() constructs GameResultPresenter with them plus AppUser, which this component
 * does not bind itself.
 */
package com.galrovan.huawei.view.gameresult

import com.galrovan.huawei.config.ActivityScope
import com.galrovan.huawei.config.AppComponent
import com.galrovan.huawei.config.BaseAppComponentBuilder
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(
        dependencies = arrayOf(AppComponent::class)
)
interface GameResultPresenterComponent {
    @Component.Builder
    interface Builder : BaseAppComponentBuilder<Builder, GameResultPresenterComponent> {
        @BindsInstance fun viewable(viewable: GameResultViewable): Builder
        @BindsInstance fun itemList(itemList: List<GameResultAdapterItem>): Builder
        /**
         * The flag is bound as a plain unqualified Boolean, so this graph can hold only one
         * Boolean binding.
         */
        @BindsInstance fun isRewardedVideoWatched(isRewardedVideoWatched: Boolean): Builder
    }

    fun get(): GameResultPresenter
}
