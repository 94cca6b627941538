package com.galrovan.huawei.view.market

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.config.extentions.reset
import com.galrovan.huawei.model.ProductListAdapterData

/**
 * Rows are ProductListAdapterData wrappers; reward state lives in their mutable productListData,
 * so the two reward toggles edit items in place.
 */
class MarketProductListAdapter(
    private val context: Context,
    private val itemClickListener: (ProductListAdapterData) -> Unit
) : RecyclerView.Adapter<ProductListViewHolder>() {

    private val items = mutableListOf<ProductListAdapterData>()

    fun updateItems(itemList: List<ProductListAdapterData>) {
        items.reset(itemList)
        notifyDataSetChanged()
    }

    /**
     * Only the first rewarded-ad item is changed; with no such item nothing happens and no refresh
     * is issued.
     */
    fun enableAdsRewardItem() {
        items.firstOrNull { it.productListData.isRewardedAd }?.let { productInfo ->
            productInfo.productListData.isRewardEnable = true
            productInfo.productListData.description = "Free"
            notifyDataSetChanged()
        }
    }

    fun disableAdsRewardItem() {
        items.firstOrNull { it.productListData.isRewardedAd }?.let { productInfo ->
            productInfo.productListData.isRewardEnable = false
            productInfo.productListData.description = "Loading.."
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductListViewHolder(parent).apply {
            // Reads the item at click time via adapterPosition, so a recycled holder reports its
            // current row rather than the one it was created for; a tap before the next layout
            // pass has no position and is ignored.
            itemView.setOnClickListener { items.getOrNull(adapterPosition)?.let(itemClickListener) }
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) =
        holder.bind(items[position])

}
