/*
 * A runtime-retained javax.inject scope annotation for Dagger components and bindings.
 */
package com.galrovan.huawei.config

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
