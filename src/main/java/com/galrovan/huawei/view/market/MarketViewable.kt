/*
 * Declares what a market screen must do: show product rows and toggle the rewarded-ad row,
 * alongside inherited progress, error and analytics calls.
 */
package com.galrovan.huawei.view.market

import com.galrovan.huawei.model.ProductListAdapterData
import com.galrovan.huawei.view.base.AnalyticsViewable
import com.galrovan.huawei.view.base.ProgressErrorViewable

interface MarketViewable : ProgressErrorViewable, AnalyticsViewable {
    fun showItemList(itemList: List<ProductListAdapterData>)
    fun enableAdsRewardItem()
    fun disableAdsRewardItem()
}
