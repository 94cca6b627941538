/*
 * Connects to Google Play Billing, loads five in-app products and turns each completed purchase
 * into a gold reward through InAppHelperCallback. initClient builds the client and starts the
 * connection. Once setup reports OK, getSkuDetailList queries the products, sorts them by price
 * and passes them to the callback. purchase launches the store flow. Its outcome arrives in the
 * purchases-updated listener, which consumes each bought item and reports the gold from
 * getGainedGold. Call initClient and setCallback before any billing result can arrive, because
 * both properties are lateinit and throw if read unset.
 */
package com.galrovan.huawei.view.inapphelper

import android.content.Context
import android.content.Intent
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.galrovan.huawei.R
import com.galrovan.huawei.model.ProductListAdapterData
import com.galrovan.huawei.view.base.BaseActivity
import com.galrovan.huawei.view.market.ProductListData
import com.galrovan.huawei.view.market.inapphelper.InAppHelper
import com.galrovan.huawei.view.market.inapphelper.InAppHelperCallback
import com.galrovan.huawei.view.market.inapphelper.InAppPurchaseType

class HmsGmsInAppHelper(private val context: Context) : InAppHelper {

    private lateinit var gmsBillingClient: BillingClient
    /**
     * Both listeners are created lazily on first use in initClient. Each object is then reused for
     * every later callback and reconnect.
     */
    private val googlePurchasesUpdatedListener by lazy { startPurchasesUpdateListener() }
    private val googleBillingStateListener by lazy { startBillingStateListener() }
    /**
     * Set through setCallback. Every listener below reads it, so a billing result that arrives
     * before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var inAppHelperCallback: InAppHelperCallback

    override fun initClient() {
        gmsBillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(googlePurchasesUpdatedListener)
            .build()

        // The connection is asynchronous. Products load only when onBillingSetupFinished reports
        // OK, not when this call returns.
        gmsBillingClient.startConnection(googleBillingStateListener)
    }

    override fun setCallback(inAppHelperCallback: InAppHelperCallback) {
        this.inAppHelperCallback = inAppHelperCallback
    }

    private fun startBillingStateListener(): BillingClientStateListener {
        return object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Reconnects with the same listener object, so a successful reconnect runs
                // getSkuDetailList again and sends the product list to the callback a second time.
                gmsBillingClient.startConnection(this)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Any other setup code leaves the product list unloaded and sends nothing to
                    // the callback.
                    getSkuDetailList()
                }
            }
        }
    }

    private fun startPurchasesUpdateListener(): PurchasesUpdatedListener {
        return object : PurchasesUpdatedListener {
            override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
                // An OK code with a null list fails this test and is not USER_CANCELED, so it
                // falls through to the "An error occurred!" branch.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

                    for (purchase in purchases) {
                        consumeGmsPurchase(purchase)
                    }

                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    inAppHelperCallback.showError("Canceled!", InAppPurchaseType.GMS)
                } else {
                    inAppHelperCallback.showError("An error occurred!", InAppPurchaseType.GMS)
                }
            }
        }
    }

    /**
     * Google purchases report through the purchases-updated listener rather than an activity
     * result, so there is nothing to handle here.
     */
    override fun onIntentDataReceive(requestCode: Int, data: Intent?) {}

    override fun getLogTag() = "InAppPurchase"

    override fun getSkuDetailList() {

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(getSkuList()).setType(BillingClient.SkuType.INAPP)

        gmsBillingClient.querySkuDetailsAsync(
            params.build(),
            object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                    billingResult: BillingResult,
                    skuDetailsList: MutableList<SkuDetails>
                ) {
                    // Sorts in place, cheapest first by micro-units. For example, 990000 (0.99)
                    // comes before 4990000 (4.99).
                    if (skuDetailsList.size > 1) {
                        skuDetailsList.sortBy { it.priceAmountMicros }
                    }

                    val productListAdapterDataList = skuDetailsList.map {
                        ProductListAdapterData(
                            gmsSkuDetails = it,
                            productListData = ProductListData(
                                title = it.title,
                                description = it.description,
                                price = it.price,
                                currencyCode = "",
                                productId = it.sku
                            )
                        )
                    }

                    inAppHelperCallback.onSkuDetailListReceive(
                        productListAdapterDataList,
                        true
                    )
                }
            })
    }

    override fun purchase(productListAdapterData: ProductListAdapterData) {
        val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(productListAdapterData.gmsSkuDetails)
            .build()

        // launchBillingFlow needs an Activity, so this helper must be built with a BaseActivity
        // context; any other context throws ClassCastException here.
        gmsBillingClient.launchBillingFlow(context as BaseActivity, billingFlowParams)
    }

    /**
     * Consuming a purchase lets the same product be bought again. Only the PURCHASED state is
     * consumed and credited.
     */
    fun consumeGmsPurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .setDeveloperPayload(purchase.developerPayload).build()

        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // Gold is granted only after the consume succeeds. A failed consume is just
                // logged, so the user gets no gold for it.
                gmsBillingClient.consumeAsync(consumeParams) { billingResult, outToken ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.d("BILLING", "billing result ok")
                        inAppHelperCallback.onPurchaseSuccess(
                            gold = getGainedGold(purchase.sku),
                            InAppPurchaseType.GMS
                        )
                    } else {
                        Log.d("BILLING", "billing result not ok")
                    }
                }
            }
            Purchase.PurchaseState.PENDING -> {
            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
            }
        }
    }

    /**
     * Compares the sku with the product-id string resources in order. A sku equal to
     * inapp_productId3 yields 2000, and any unlisted sku yields 0.
     */
    override fun getGainedGold(sku: String): Int {
        return when (sku) {
            context.getString(R.string.inapp_productId1) -> 500
            context.getString(R.string.inapp_productId2) -> 1000
            context.getString(R.string.inapp_productId3) -> 2000
            context.getString(R.string.inapp_productId4) -> 5000
            context.getString(R.string.inapp_productId5) -> 10000
            else -> 0
        }
    }

    /**
     * These are the same five resources that getGainedGold maps. Their order here does not matter,
     * because the query results are re-sorted by price.
     */
    private fun getSkuList(): List<String> = listOf(
        getString(R.string.inapp_productId1),
        getString(R.string.inapp_productId2),
        getString(R.string.inapp_productId3),
        getString(R.string.inapp_productId4),
        getString(R.string.inapp_productId5)
    )

    private fun getGmsTestSkuList(): List<String> = listOf(
        "android.test.purchased",
        "android.test.canceled",
        "android.test.item_unavailable"
    )

    private fun getString(resId: Int) = context.getString(resId)
}
