/*
 * Shows the market screen, where a RecyclerView lists purchasable products and a rewarded-ad item.
 * Item clicks and activity results go to MarketPresenter. The activity builds the presenter lazily
 * through Dagger, passing itself as the view along with an in-app helper and the adsHelper
 * inherited from BaseAdsActivity. The presenter calls back into showItemList and the enable and
 * disable methods, which update the adapter. The activity lifecycle methods pause, resume and
 * destroy the ads helper.
 */
package com.galrovan.huawei.view.market

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.model.ProductListAdapterData
import com.galrovan.huawei.uikit.StateLayout
import com.galrovan.huawei.uikit.ToeflToolbar
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.view.base.ads.BaseAdsActivity
import com.galrovan.huawei.view.inapphelper.HmsGmsInAppHelper
import com.galrovan.huawei.view.market.inapphelper.InAppHelper

class MarketActivity : BaseAdsActivity(), MarketViewable {

    companion object {
        /**
         * Builds an explicit intent for this activity; the caller decides how to start it.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MarketActivity::class.java)
        }
    }

    private val toolbar: ToeflToolbar by bindView(R.id.activityMarket_toeflToolbar)
    private val recyclerView: RecyclerView by bindView(R.id.activityMarket_recyclerView)
    private val marketStateLayout: StateLayout by bindView(R.id.activityMarket_stateLayout)
    /**
     * Created on first use; the same instance goes into the presenter builder, so the activity and
     * the presenter share one helper.
     */
    private val inAppHelper: InAppHelper by lazy { HmsGmsInAppHelper(this) }
    private val marketProductListAdapter by lazy {
        // The click lambda reads marketPresenter only when an item is clicked, so creating the
        // adapter does not force the presenter to be built.
        MarketProductListAdapter(this, { marketPresenter.onItemClick(it) })
    }

    /**
     * Built once, on first access. adsHelper from the base class must already be usable at that
     * point, because it is bound into the component here.
     */
    internal val marketPresenter: MarketPresenter by lazy {
        DaggerMarketPresenterComponent.builder()
                .viewable(this)
                .inAppHelper(inAppHelper)
                .adsHelper(adsHelper)
                .appComponent(AppConfig.appComponent())
                .build()
                .get()
    }

    override fun getPresenter(): MarketPresenter {
        return marketPresenter
    }

    override fun getStateLayout(): StateLayout {
        return marketStateLayout
    }

    override fun onPause() {
        super.onPause()
        // The ads helper is paused after the base class, and it is resumed and destroyed after the
        // base class as well.
        adsHelper.pause(this)
    }

    override fun onResume() {
        super.onResume()
        adsHelper.resume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        adsHelper.destroy(this)
    }

    override fun setUIProperties() {
        toolbar.setLeftIconToBack()

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = marketProductListAdapter
    }

    override fun showItemList(itemList: List<ProductListAdapterData>) {
        marketProductListAdapter.updateItems(itemList)
    }

    override fun enableAdsRewardItem() {
        marketProductListAdapter.enableAdsRewardItem()
    }

    override fun disableAdsRewardItem() {
        marketProductListAdapter.disableAdsRewardItem()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its resultCode; the presenter hands it to the in-app
        // helper, which receives the requestCode to match.
        marketPresenter.onDataReceived(requestCode, data)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_market
    }
}
