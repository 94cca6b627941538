package com.galrovan.huawei.config

/**
 * The part every presenter component's builder shares: the app component it depends on.
 */
interface BaseAppComponentBuilder<B, C> {
    /**
     * B is the concrete builder type, so the call chains straight into build().
     */
    fun appComponent(appComponent: AppComponent): B

    fun build(): C
}
