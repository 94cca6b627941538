/*
 * Declares the operations of an in-app billing helper. All but getGainedGold and getLogTag return
 * Unit, so their results reach the caller only through the InAppHelperCallback passed to
 * setCallback.
 */
package com.galrovan.huawei.view.market.inapphelper

import android.content.Intent
import com.galrovan.huawei.model.ProductListAdapterData

interface InAppHelper {

    /**
     * data is nullable, so implementations must handle a result that carries no Intent.
     */
    fun onIntentDataReceive(requestCode: Int, data: Intent?)

    fun initClient()

    fun getSkuDetailList()

    fun purchase(productListAdapterData: ProductListAdapterData)

    fun getGainedGold(sku: String): Int

    fun setCallback(inAppHelperCallback: InAppHelperCallback)

    fun getLogTag(): String
}
