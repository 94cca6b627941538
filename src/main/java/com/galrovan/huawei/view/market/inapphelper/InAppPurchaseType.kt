/*
 * Identifies the billing backend, and type holds a readable service name for it.
 */
package com.galrovan.huawei.view.market.inapphelper

enum class InAppPurchaseType(val type: String) {
    HMS("Huawei Mobile Services"),
    GMS("Google Mobile Services");
}
