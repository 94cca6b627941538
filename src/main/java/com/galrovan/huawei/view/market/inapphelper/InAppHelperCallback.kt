/*
 * Receives an InAppHelper's results: the loaded product list, and errors and successful purchases
 * tagged with the InAppPurchaseType that produced them.
 */
package com.galrovan.huawei.view.market.inapphelper

import com.galrovan.huawei.model.ProductListAdapterData

interface InAppHelperCallback {

    fun onSkuDetailListReceive(skuDetailList: List<ProductListAdapterData>, addRewardedAdItem: Boolean)

    fun showError(errorMessage: String, inAppPurchaseType: InAppPurchaseType)

    fun onPurchaseSuccess(gold: Int, purchaseType: InAppPurchaseType)

}
