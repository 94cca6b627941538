/*
 * Pins down observableWithCache: with a cached value, NONE emits the cache and then the network
 * value, FORCE_CACHE emits only the cache, and FORCE_NETWORK emits only the network value. With a
 * null cache, every policy falls back to the network.
 */
package com.galrovan.huawei.config.extentions

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

/** observableWithCache's policies: which of the cached and the network value are emitted. */
class RxExtensionsTest {

    /**
     * Collects every emission in order, blocking until the stream completes.
     */
    private fun emitted(cached: String?, policy: GetPolicy) =
        observableWithCache(cached, Single.just("network"), policy).toList().blockingGet()

    @Test
    fun policiesChooseCacheNetworkOrBoth() {
        assertEquals(listOf("cache", "network"), emitted("cache", GetPolicy.NONE))
        assertEquals(listOf("cache"), emitted("cache", GetPolicy.FORCE_CACHE))
        assertEquals(listOf("network"), emitted("cache", GetPolicy.FORCE_NETWORK))
    }

    @Test
    fun withoutCacheTheNetworkIsUsedWhateverThePolicy() {
        GetPolicy.values().forEach { assertEquals(listOf("network"), emitted(null, it)) }
    }
}
