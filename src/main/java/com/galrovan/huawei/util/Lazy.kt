/*
 * Property delegate that calls its initializer on the first read and caches the result; a private
 * sentinel marks the unset state, so even a null result is cached.
 */
package com.galrovan.huawei.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class Lazy<in T : Any, out V : Any?>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        return value as V
    }

    private object EMPTY
}
