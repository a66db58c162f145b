/*
 * Wraps the Play Billing client for a single subscription purchase: it connects, looks up a
 * subscription product, starts the purchase with an offer token chosen by base plan, and reports
 * each outcome through Callback. querySubscription must run before launchBillingFlow, because it
 * stores the base plan id and, on success, the ProductDetails that the purchase step reads. The
 * price, trial and owned-subscription lookups work on their own and hand results to per-call
 * lambdas without touching that stored state. Every query goes through ensureConnected, which
 * reconnects on demand. Product queries run on the IO dispatcher inside a Main-dispatched scope,
 * so their results come back on the main thread.
 */
package co.rendania.w4.subscription

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class W4PlusSubsBillingHelper(
    private val context: Context,
    private val callback: Callback
) {

    /**
     * Receives every outcome; onBillingError carries either the Billing response code or -1 for
     * errors raised inside this class itself.
     */
    interface Callback {
        fun onBillingReady()
        fun onBillingError(code: Int, msg: String)
        fun onProductReady(productDetails: ProductDetails)
        fun onPurchaseSuccess(purchase: Purchase)
        fun onPurchaseCancelled()
    }

    /**
     * Coroutines start on the main thread and move to IO only around the product query, so
     * callbacks from doQuerySubscription and fetchProductDetail run on Main.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Set only by a successful querySubscription; launchBillingFlow stops with "product not ready"
     * while it is null.
     */
    private var productDetails: ProductDetails? = null
    private var currentProductId: String? = null
    /**
     * Kept from querySubscription so selectOfferToken can pick the matching offer later; null
     * means take the first offer.
     */
    private var currentBasePlanId: String? = null

    /**
     * Receives the results of purchase flows started by launchBillingFlow.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener {
            billingResult: BillingResult, purchases: MutableList<Purchase>? ->
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // Each purchase in the list is passed on separately; an OK result with a null list
                // produces no callback at all.
                purchases?.forEach { purchase: Purchase ->
                    logD("onPurchasesUpdated OK, purchaseToken=${purchase.purchaseToken}", TAG)
                    callback.onPurchaseSuccess(purchase)
                }
            }
            BillingResponseCode.USER_CANCELED -> {
                logD("用户取消购买", TAG)
                callback.onPurchaseCancelled()
            }
            else -> {
                // Any other response code reaches onBillingError unchanged, with the library's
                // debug message.
                logE("购买失败: code=${billingResult.responseCode}, msg=${billingResult.debugMessage}", TAG)
                callback.onBillingError(billingResult.responseCode, billingResult.debugMessage)
            }
        }
    }

    /**
     * Built eagerly with the purchase listener attached, so updates reach the Callback as soon as
     * a flow starts; the builder is also given pending-purchase support for one-time products.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Opens the first connection and reports through onBillingReady or onBillingError; a
     * connection that drops later is reopened by ensureConnected when the next query runs.
     */
    fun connect() {
        billingClient.startConnection(object : BillingClientStateListener {
            // Only logs; nothing is retried here.
            override fun onBillingServiceDisconnected() {
                logE("Billing 连接断开", TAG)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    logD("Billing 连接成功", TAG)
                    callback.onBillingReady()
                } else {
                    logE("Billing 连接失败: ${billingResult.debugMessage}", TAG)
                    callback.onBillingError(billingResult.responseCode, billingResult.debugMessage)
                }
            }
        })
    }

    /**
     * Stores the product and base plan before connecting, so a later launchBillingFlow uses this
     * base plan even if the query fails.
     */
    fun querySubscription(productId: String, basePlanId: String? = null) {
        currentProductId = productId
        currentBasePlanId = basePlanId
        ensureConnected(
            { doQuerySubscription(productId) },
            { code, msg -> callback.onBillingError(code, msg) },
        )
    }

    /**
     * 确保 Billing 已连接，未连接则自动 reconnect
     */
    private fun ensureConnected(onReady: () -> Unit, onFailed: ((Int, String) -> Unit)? = null) {
        // When the client is already connected, onReady runs at once on the calling thread.
        if (billingClient.isReady) {
            onReady()
        } else {
            // Otherwise a new connection is opened and onReady waits for setup to finish; when
            // onFailed is null, a failed setup is only logged and the caller gets no reply.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    logE("Billing 连接断开", TAG)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        logD("Billing 重连成功", TAG)
                        onReady()
                    } else {
                        logE("Billing 连接失败: ${billingResult.debugMessage}", TAG)
                        onFailed?.invoke(billingResult.responseCode, billingResult.debugMessage)
                    }
                }
            })
        }
    }

    private fun doQuerySubscription(productId: String) {
        scope.launch {
            try {
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType("subs")
                                .build()
                        )
                    )
                    .build()

                // Only the suspend query runs on IO; the rest of the block resumes on Main.
                val result = withContext(Dispatchers.IO) {
                    billingClient.queryProductDetails(queryProductDetailsParams)
                }

                val resultList = result.productDetailsList
                // Needs both OK and a non-empty list; an OK response with no products still goes
                // to onBillingError, carrying the OK code.
                if (result.billingResult.responseCode == BillingResponseCode.OK && !resultList.isNullOrEmpty()) {
                    // Only the first entry is kept, since the request names a single product.
                    productDetails = resultList[0]
                    logD("查询订阅商品成功: ${resultList[0].productId}", TAG)
                    callback.onProductReady(resultList[0])
                } else {
                    logE(
                        "查询订阅商品失败: code=${result.billingResult.responseCode}, msg=${result.billingResult.debugMessage}, size=${resultList?.size}",
                        TAG
                    )
                    callback.onBillingError(result.billingResult.responseCode, result.billingResult.debugMessage)
                }
            } catch (e: Exception) {
                logE(e, "查询订阅商品异常", TAG)
                // -1 marks an exception thrown here rather than a Billing response code.
                callback.onBillingError(-1, e.message ?: "query error")
            }
        }
    }

    /**
     * 启动购买流程
     */
    fun launchBillingFlow(activity: Activity, obfuscatedAccountId: String?) {
        val details = productDetails
        if (details == null) {
            logE("商品详情未就绪", TAG)
            callback.onBillingError(-1, "product not ready")
            return
        }
        // Example: with offers for base plans monthly then yearly and currentBasePlanId yearly,
        // the yearly token is used; with null or an unknown id, the monthly token is used because
        // it comes first.
        val offerToken = selectOfferToken(details)
        if (offerToken == null) {
            logE("未找到 offerToken (basePlanId=$currentBasePlanId)", TAG)
            callback.onBillingError(-1, "offer token not found")
            return
        }
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
            .build()

        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .run { if (obfuscatedAccountId.isNullOrEmpty()) this else setObfuscatedAccountId(obfuscatedAccountId) }
            .build()

        val result = billingClient.launchBillingFlow(activity, params)
        logD("launchBillingFlow result: ${result.responseCode} ${result.debugMessage}", TAG)
        // A non-zero code means the flow did not open; the result of a flow that did open arrives
        // later in purchasesUpdatedListener.
        if (result.responseCode != 0) {
            callback.onBillingError(result.responseCode, result.debugMessage)
        }
    }

    /**
     * 查询商品并提取指定 basePlanId 的价格
     */
    fun queryFormattedPrice(productId: String, basePlanId: String? = null, onResult: (String?) -> Unit) {
        // Queries afresh on every call and changes neither productDetails nor currentBasePlanId.
        fetchProductDetail(productId) { pd ->
            if (pd != null) {
                val price = extractFormattedPrice(pd, basePlanId)
                logD("查询订阅价格成功: $productId -> $price", TAG)
                onResult(price)
            } else {
                onResult(null)
            }
        }
    }

    fun queryProductAndTrial(
        productId: String,
        basePlanId: String? = null,
        onResult: (String?, Boolean) -> Unit
    ) {
        fetchProductDetail(productId) { pd ->
            if (pd != null) {
                val price = extractFormattedPrice(pd, basePlanId)
                val hasTrial = hasFreeTrialPhase(pd)
                logD("queryProductAndTrial: $productId -> price=$price, hasTrial=$hasTrial", TAG)
                onResult(price, hasTrial)
            } else {
                // A failed lookup reports no price and no trial.
                onResult(null, false)
            }
        }
    }

    /**
     * Shared lookup for the price and trial queries; a non-OK response, an empty list or an
     * exception all yield null, and since no onFailed is passed, a failed connection yields no
     * reply.
     */
    private fun fetchProductDetail(productId: String, onResult: (ProductDetails?) -> Unit) {
        ensureConnected(
            onReady = {
                scope.launch {
                    try {
                        val params = QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                listOf(
                                    QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(productId)
                                        .setProductType("subs")
                                        .build()
                                )
                            )
                            .build()

                        val result = withContext(Dispatchers.IO) {
                            billingClient.queryProductDetails(params)
                        }

                        val details = result.productDetailsList
                        if (result.billingResult.responseCode == BillingResponseCode.OK && !details.isNullOrEmpty()) {
                            onResult(details[0])
                        } else {
                            logE("queryProductDetails failed: code=${result.billingResult.responseCode}", TAG)
                            onResult(null)
                        }
                    } catch (e: Exception) {
                        logE(e, "queryProductDetails exception", TAG)
                        onResult(null)
                    }
                }
            },
        )
    }

    private fun extractFormattedPrice(pd: ProductDetails, basePlanId: String?): String? {
        val offers = pd.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) return null

        val offer = if (basePlanId != null) {
            // An unmatched basePlanId falls back to the first offer rather than to null.
            offers.firstOrNull { it.basePlanId == basePlanId } ?: offers[0]
        } else {
            offers[0]
        }

        val pricingPhases = offer.pricingPhases.pricingPhaseList
        // Skips finite phases such as a trial. Example: a one-week free phase marked
        // FINITE_RECURRING followed by a 4.99 monthly phase marked INFINITE_RECURRING yields the
        // 4.99 formatted price; if every phase is finite, the result is null.
        return pricingPhases.firstOrNull {
            it.recurrenceMode != ProductDetails.RecurrenceMode.FINITE_RECURRING
        }?.formattedPrice
    }

    /**
     * 判断任一 offer 是否包含有限次循环的定价阶段（视为免费试用）
     */
    private fun hasFreeTrialPhase(pd: ProductDetails): Boolean {
        val offers = pd.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) return false

        // Scans every offer, not just one base plan, and any FINITE_RECURRING phase counts
        // whatever its price.
        for (offer in offers) {
            val phases = offer.pricingPhases.pricingPhaseList
            if (phases.any { it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING }) {
                return true
            }
        }
        return false
    }

    /**
     * Reports true when a subscription purchase currently returned by the client lists productId
     * and is in the PURCHASED state; errors also report true.
     */
    fun queryHasSubscriptionHistory(productId: String, onResult: (Boolean) -> Unit) {
        ensureConnected(
            onReady = {
                val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
                billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // 只统计 PURCHASED 状态，PENDING 等其他状态排除
                        val hasActive = purchases.any {
                            // A purchase can list several products, so membership is checked
                            // instead of equality.
                            productId in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED
                        }
                        logD("active subs query: productId=$productId, hasActive=$hasActive, count=${purchases.size}")
                        onResult(hasActive)
                    } else {
                        logE("queryPurchasesAsync failed: code=${billingResult.responseCode}, msg=${billingResult.debugMessage}")
                        onResult(true) // 查询失败时视为有订阅历史
                    }
                }
            },
            onFailed = { _, _ -> onResult(true) }, // 连接失败时视为有订阅历史
        )
    }

    /**
     * 确认购买
     */
    fun acknowledge(purchase: Purchase, onResult: ((Boolean) -> Unit)? = null) {
        // A purchase that is already acknowledged reports success without any call to the client.
        if (purchase.isAcknowledged) {
            onResult?.invoke(true)
            return
        }
        val ackParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Success means an OK response only; onResult may be null when the caller ignores the
        // outcome.
        billingClient.acknowledgePurchase(ackParams) { billingResult ->
            val success = billingResult.responseCode == BillingResponseCode.OK
            logD("acknowledge result: ${billingResult.responseCode}", TAG)
            onResult?.invoke(success)
        }
    }

    fun release() {
        try {
            // Exceptions are logged and swallowed, so release never throws.
            billingClient.endConnection()
        } catch (e: Exception) {
            logE(e, "endConnection error", TAG)
        }
    }

    /**
     * 从 productDetails 的 subscriptionOfferDetails 中选择对应 basePlanId 的 offerToken。
     * 如果 basePlanId 为 null 或找不到匹配，取第一个 offer。
     */
    private fun selectOfferToken(details: ProductDetails): String? {
        val offers = details.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) return null
        // The base plan comes from the last querySubscription call, not from the product details
        // passed in.
        if (currentBasePlanId != null) {
            val matched = offers.firstOrNull { it.basePlanId == currentBasePlanId }
            if (matched != null) return matched.offerToken
        }
        return offers[0].offerToken
    }

    companion object {
        private const val TAG = "W4PlusSubsBilling"
    }
}
