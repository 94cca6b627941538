package com.galrovan.huawei.config

import android.content.Context
import com.galrovan.huawei.config.database.GalroVanRepo
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * App-wide bindings that every presenter component depends on; one of each for the whole app.
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    /**
     * Dependent presenter components can only inject what is listed here.
     */
    fun getContext(): Context

    fun getGalroVanRepo(): GalroVanRepo

    fun getAppUser(): AppUser

    @Component.Builder
    interface Builder {
        /**
         * The context is the one input build() requires.
         */
        @BindsInstance
        fun context(context: Context): Builder

        fun build(): AppComponent
    }
}
