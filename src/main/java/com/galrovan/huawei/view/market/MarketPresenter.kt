/*
 * Runs the market screen. onCreate shows progress, registers this presenter for rewarded-ad and
 * in-app callbacks, then starts the in-app client. When the product list arrives, the presenter
 * optionally puts a rewarded-ad item in front of it. A click either plays the rewarded video or
 * starts a purchase. Rewards and successful purchases add gold through the repository and report
 * the outcome to the view. isAdLoaded carries the ad callbacks' state into the list building, and
 * analytics events are sent for clicks, rewards, purchases and errors.
 */
package com.galrovan.huawei.view.market

import android.content.Intent

import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.config.ads.RewardAdsCallback
import com.galrovan.huawei.config.analytcis.AnalyticsConstants
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.config.extentions.optMessage
import com.galrovan.huawei.model.ProductListAdapterData
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementType
import com.galrovan.huawei.view.base.BasePresenter
import com.galrovan.huawei.view.market.inapphelper.InAppHelper
import com.galrovan.huawei.view.market.inapphelper.InAppHelperCallback
import com.galrovan.huawei.view.market.inapphelper.InAppPurchaseType

import javax.inject.Inject

class MarketPresenter @Inject internal constructor(private val viewable: MarketViewable,
                                                   private val galroVanRepo: GalroVanRepo,
                                                   private val inAppHelper: InAppHelper,
                                                   private val adsHelper: AdsHelper,
                                                   private val appUser: AppUser)
    : BasePresenter, InAppHelperCallback, RewardAdsCallback {

    /**
     * Starts false. The ad loaded and failed callbacks set it, and addRewardItem reads it, so a
     * list that arrives after an ad event still shows the right enabled state.
     */
    private var isAdLoaded = false

    override fun onCreate() {
        viewable.showProgress()
        adsHelper.initializeRewarded(this)
        // The callback is set before initClient, so the client's results reach this presenter; the
        // progress shown above is dismissed in onSkuDetailListReceive.
        inAppHelper.setCallback(this)
        inAppHelper.initClient()
    }

    override fun onSkuDetailListReceive(skuDetailList: List<ProductListAdapterData>, addRewardedAdItem: Boolean) {
        viewable.dismissProgress()
        if (addRewardedAdItem) {
            viewable.showItemList(addRewardItem(skuDetailList))
        } else {
            viewable.showItemList(skuDetailList)
        }
    }

    /**
     * Copies the list, so the caller's list is left unchanged, and inserts the reward item at
     * index 0 so it comes first: three products give four items.
     */
    private fun addRewardItem(skuDetailList: List<ProductListAdapterData>): List<ProductListAdapterData> {
        val list = skuDetailList.toMutableList()
        // The title text is fixed; the gold actually credited is the coin value passed to
        // onRewarded.
        list.add(0, ProductListAdapterData(productListData = ProductListData("10 Golds", "Loading..", isRewardedAd = true, isRewardEnable = isAdLoaded)))
        return list
    }

    fun onItemClick(productListAdapterData: ProductListAdapterData) {
        // Chooses the branch from isRewardedAd; the analytics event is sent after the ad or
        // purchase has been started.
        if (productListAdapterData.productListData.isRewardedAd) {
            adsHelper.showRewardedVideoAd()
            sendRewardedAdClickEvent()
        } else {
            inAppHelper.purchase(productListAdapterData)
            sendInAppProductClickEvent(productListAdapterData.productListData.productId)
        }
    }

    override fun onRewarded(coin: Int) {
        sendRewardedEvent()

        // The achievement is recorded before the point update runs, so it remains even if that
        // update fails.
        appUser.addAchievement(AchievementType.FREE_GOLD)

        viewable.showProgress()

        // Progress stays on until the update completes or fails; both branches dismiss it before
        // showing a message.
        galroVanRepo.updateUserPoint(coin)
                .defaultThread()
                .subscribe(
                        {
                            viewable.dismissProgress()
                            viewable.showMessage("Congratulations.You got $coin coins!")
                        },
                        {
                            viewable.dismissProgress()
                            viewable.showError(it.optMessage())
                        }
                )
    }

    override fun onRewardedAdLoaded() {
        // This flag and onRewardedAdFailed's flag update both the stored state and the adapter
        // item already on screen.
        isAdLoaded = true
        viewable.enableAdsRewardItem()
    }

    override fun onRewardedAdFailed() {
        isAdLoaded = false
        viewable.disableAdsRewardItem()
    }

    override fun onPurchaseSuccess(gold: Int, purchaseType: InAppPurchaseType) {

        sendPurchaseSuccessAnalyticsEvent(gold, purchaseType)

        viewable.showProgress()

        // Works like onRewarded, but a failure with a null message shows an empty string instead
        // of optMessage.
        galroVanRepo.updateUserPoint(gold)
                .defaultThread()
                .subscribe(
                        {
                            viewable.dismissProgress()
                            viewable.showMessage("You get $gold golds!")
                        },
                        {
                            viewable.dismissProgress()
                            viewable.showError(it.message ?: "")
                        }
                )
    }

    override fun showError(errorMessage: String, inAppPurchaseType: InAppPurchaseType) {
        // The error is sent to analytics with the purchase type before it is shown.
        sendInAppPurchaseErrorAnalyticsEvent(errorMessage, inAppPurchaseType)
        viewable.showError(errorMessage)
    }

    private fun sendPurchaseSuccessAnalyticsEvent(gold: Int, inAppPurchaseType: InAppPurchaseType) {
        // Sends the credited gold and the purchase type's type value as event parameters.
        viewable.sendAnalyticsEvent(AnalyticsConstants.EVENT_KEY_PURCHASE_SUCCESS,
                mapOf(
                        Pair(AnalyticsConstants.EVENT_PARAMETER_KEY_GOLD, gold),
                        Pair(AnalyticsConstants.EVENT_PARAMETER_IN_APP_PURCHASE_TYPE, inAppPurchaseType.type)
                )
        )
    }

    private fun sendInAppProductClickEvent(productId: String) {
        viewable.sendAnalyticsEvent(AnalyticsConstants.EVENT_KEY_IN_APP_PRODUCT_CLICK,
                mapOf(Pair(AnalyticsConstants.EVENT_PARAMETER_PRODUCT_ID, productId))
        )
    }

    private fun sendInAppPurchaseErrorAnalyticsEvent(errorMessage: String, inAppPurchaseType: InAppPurchaseType) {
        viewable.sendAnalyticsEvent(AnalyticsConstants.EVENT_KEY_PURCHASE_ERROR,
                mapOf(
                        Pair(AnalyticsConstants.EVENT_PARAMETER_PURCHASE_ERROR, errorMessage),
                        Pair(AnalyticsConstants.EVENT_PARAMETER_IN_APP_PURCHASE_TYPE, inAppPurchaseType.type)
                )
        )
    }

    private fun sendRewardedAdClickEvent() {
        viewable.sendAnalyticsEvent(AnalyticsConstants.EVENT_KEY_REWARDED_AD_CLICK)
    }

    private fun sendRewardedEvent() {
        viewable.sendAnalyticsEvent(AnalyticsConstants.EVENT_KEY_REWARDED_SUCCESS)
    }

    fun onDataReceived(requestCode: Int, data: Intent?) {
        // The in-app helper decides from requestCode whether this result concerns it.
        inAppHelper.onIntentDataReceive(requestCode, data)
    }
}
