/*
 * Holds one product row's display text and price; description and isRewardEnable are vars so a
 * rewarded-ad row can be switched in place.
 */
package com.galrovan.huawei.view.market

data class ProductListData(val title: String,
                           var description: String,
                           val price: String = "",
                           val currencyCode: String = "",
                           val productId: String = "",
                           val isRewardedAd: Boolean = false,
                           var isRewardEnable: Boolean = false)
