/*
 * Inflates one market product row and fills its name, description and price views from a
 * ProductListAdapterData. Rewarded-ad rows hide the price and stay dimmed and unclickable until
 * their reward is enabled, while every other row shows its price and is fully enabled.
 */
package com.galrovan.huawei.view.market

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.config.extentions.setGone
import com.galrovan.huawei.config.extentions.setVisible
import com.galrovan.huawei.model.ProductListAdapterData
import com.galrovan.huawei.util.bindView

class ProductListViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.row_market_product_list)){

    private val textViewName: TextView by bindView(R.id.rowMarketProductList_textView_name)
    private val textViewDesc: TextView by bindView(R.id.rowMarketProductList_textView_desc)
    private val textViewPrice: TextView by bindView(R.id.rowMarketProductList_textView_price)

    fun bind(productData: ProductListAdapterData) {
        with(productData.productListData){
            textViewName.text = title
            textViewDesc.text = description
            // With the default empty price and currency this is a lone space; price "0.99" with
            // currency "USD" gives "0.99 USD".
            textViewPrice.text = "$price $currencyCode"
            // Every branch sets alpha and clickability, because a recycled holder would otherwise
            // keep the dimmed state from an earlier rewarded row.
            if(productData.productListData.isRewardedAd){
                textViewPrice.setGone()
                if(productData.productListData.isRewardEnable){
                    enableView()
                }else{
                    disableView()
                }
            }else{
                textViewPrice.setVisible()
                enableView()
            }
        }
    }

    private fun disableView(){
        itemView.alpha = 0.5f
        itemView.isClickable = false
    }

    private fun enableView(){
        itemView.alpha = 1f
        itemView.isClickable = true
    }
}
