/*
 * Chooses whether a fetch uses cached data, the network, or both.
 */
package com.galrovan.huawei.config.extentions

enum class GetPolicy {
    FORCE_CACHE, FORCE_NETWORK, NONE
}
