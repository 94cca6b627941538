/*
 * Lets a view send a named analytics event with optional key-value data.
 */
package com.galrovan.huawei.view.base

interface AnalyticsViewable {
    fun sendAnalyticsEvent(eventKey: String, data: Map<String, Any> = emptyMap())
}
