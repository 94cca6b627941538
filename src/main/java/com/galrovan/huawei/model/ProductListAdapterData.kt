/*
 * Pairs a product's list data with its optional billing SkuDetails, which defaults to null.
 */
package com.galrovan.huawei.model

import com.android.billingclient.api.SkuDetails
import com.galrovan.huawei.view.market.ProductListData

data class ProductListAdapterData(
    val gmsSkuDetails: SkuDetails? = null,
    val productListData: ProductListData
)
