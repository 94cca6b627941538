package com.galrovan.huawei.config

import android.app.Application

/**
 * The Application named in the manifest: builds the app-wide component once, when the app starts,
 * and serves it to every presenter component through appComponent().
 */
class AppConfig : Application() {

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .context(this)
            .build()
    }

    companion object {
        /**
         * Set in onCreate; because it is lateinit, calling appComponent() before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var appComponent: AppComponent

        fun appComponent(): AppComponent = appComponent
    }
}
