// Stand-in for Google Play Billing (billingclient 2.x API): product details come from the store
// catalogue store-catalogue.json beside this file (on the classpath). The purchase flow answers
// UNPAID: the PurchasesUpdatedListener gets USER_CANCELED and null purchases. Only a test can change
// that: BillingClient.makeNextPurchasePaid() (static; Kotlin and Java) makes the next launched flow
// for a catalogue product end paid: the listener gets OK with one Purchase in PURCHASED state for that
// sku, whose token can be consumed (OK) once; consuming an unknown or used token gives ITEM_NOT_OWNED.
// All listeners are called on the main thread.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var pendingPurchasesEnabled = false
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases() = apply { pendingPurchasesEnabled = true }

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build(): BillingClient {
            check(pendingPurchasesEnabled) { "Pending purchases must be enabled" }
            return BillingClient(checkNotNull(listener) { "A PurchasesUpdatedListener is required" })
        }
    }

    /**
     * Setup here always succeeds with a post to the main thread, and onBillingServiceDisconnected
     * is never called. The real client binds to the Play Store service and can fail or disconnect.
     */
    fun startConnection(listener: BillingClientStateListener) =
        onMainThread { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        // Only INAPP queries find products here; any other type gets OK with an empty list. The
        // real client also answers for subscriptions.
        val found = if (params.type == SkuType.INAPP) params.skus.mapNotNullTo(ArrayList()) { catalogue[it] } else ArrayList()
        onMainThread { listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), found) }
    }

    /**
     * No purchase screen is shown and activity goes unused here. The real client opens the Play
     * purchase dialog from that activity.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val sku = params.skuDetails?.sku ?: return BillingResult(BillingResponseCode.DEVELOPER_ERROR)
        if (sku !in catalogue) return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)
        if (nextPurchasePaid.getAndSet(false)) {
            val purchase = Purchase(sku, UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED, "")
            synchronized(unconsumedTokens) { unconsumedTokens += purchase.purchaseToken }
            onMainThread { purchasesUpdatedListener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase)) }
        } else {
            onMainThread { purchasesUpdatedListener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val consumed = synchronized(unconsumedTokens) { unconsumedTokens.remove(params.purchaseToken) }
        val code = if (consumed) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        onMainThread { listener.onConsumeResponse(BillingResult(code), params.purchaseToken) }
    }

    companion object {
        private val nextPurchasePaid = AtomicBoolean(false)
        private val unconsumedTokens = HashSet<String>()
        private val catalogue: Map<String, SkuDetails> by lazy {
            val stream = BillingClient::class.java.getResourceAsStream("store-catalogue.json")
                ?: throw IllegalStateException("store-catalogue.json is not on the classpath")
            stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, Array<SkuDetails>::class.java) }.associateBy { it.sku }
        }

        /**
         * context is ignored here, while the real builder uses it to reach the Play Store.
         */
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** Test hook (nothing in the app calls it): the next launched purchase flow ends paid. */
        @JvmStatic
        fun makeNextPurchasePaid() = nextPurchasePaid.set(true)

        private fun onMainThread(action: () -> Unit) {
            Handler(Looper.getMainLooper()).post { action() }
        }
    }
}

class BillingResult internal constructor(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

/** A product of the store catalogue (filled by Gson from store-catalogue.json). */
class SkuDetails internal constructor(
    val sku: String = "",
    val title: String = "",
    val description: String = "",
    val price: String = "",
    val priceAmountMicros: Long = 0
)

class Purchase internal constructor(val sku: String, val purchaseToken: String, val purchaseState: Int, val developerPayload: String) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class SkuDetailsParams private constructor(internal val skus: List<String>, internal val type: String) {
    class Builder internal constructor() {
        private var skus = emptyList<String>()
        private var type = ""

        fun setSkusList(skusList: List<String>) = apply { skus = skusList.toList() }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(internal val skuDetails: SkuDetails?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails?) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(internal val purchaseToken: String, internal val developerPayload: String?) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        private var developerPayload: String? = null

        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }

        fun setDeveloperPayload(developerPayload: String?) = apply { this.developerPayload = developerPayload }

        fun build() = ConsumeParams(purchaseToken, developerPayload)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
