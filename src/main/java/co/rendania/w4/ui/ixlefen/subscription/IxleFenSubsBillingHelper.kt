/*
 * Wraps the Play Billing client to query products, start purchases, recover existing purchases,
 * and acknowledge or consume them, reporting outcomes through a Callback or per-call lambdas. A
 * purchase goes through shared state: querySubscription or queryInAppProduct records the product
 * kind and base plan, then stores the first product details it finds, and launchBillingFlow builds
 * its request from those three fields. Every public call except launchBillingFlow, acknowledge,
 * consume and release goes through ensureConnected, so it works whether or not connect ran first.
 * The price lookups fetch details without touching the stored purchase state, and release ends the
 * client connection.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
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

class IxleFenSubsBillingHelper(
    private val context: Context,
    private val callback: Callback
) {

    companion object {
        private const val TAG = "MyIxleFenPay"
    }

    /**
     * Chooses between the SUBS and INAPP product types and decides whether launchBillingFlow adds
     * an offer token and subscription replacement parameters.
     */
    enum class ProductKind {
        SUBSCRIPTION,
        IN_APP
    }

    /**
     * Purchase outcomes arrive from the client listener, while onProductReady and the query errors
     * come from doQueryProduct. onBillingError carries either a billing response code or -1 for
     * failures detected by this class.
     */
    interface Callback {
        fun onBillingReady()
        fun onProductReady(productDetails: ProductDetails)
        fun onBillingError(code: Int, msg: String)
        fun onPurchaseSuccess(purchase: Purchase)
        fun onPurchaseCancelled()
    }

    /**
     * Runs on the main dispatcher, so product query results and their callbacks are delivered on
     * the main thread even though the query itself switches to IO.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Receives the result of every purchase flow started by launchBillingFlow and sends each
     * outcome to the callback.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Each returned purchase gets its own onPurchaseSuccess call. A null list with
                    // OK produces no callback at all.
                    purchases?.forEach { purchase ->
                        callback.onPurchaseSuccess(purchase)
                    }
                }

                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    callback.onPurchaseCancelled()
                }

                else -> {
                    callback.onBillingError(
                        billingResult.responseCode,
                        billingResult.debugMessage
                    )
                }
            }
        }

    /**
     * Pending purchases are enabled for one-time products and prepaid plans, so purchases that are
     * not yet paid can also reach the listener.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .enablePrepaidPlans()
                .build()
        )
        .build()

    // 当前查询到的商品详情，发起购买时使用
    private var productDetails: ProductDetails? = null

    /**
     * Set by querySubscription or queryInAppProduct before their query runs, and read by
     * launchBillingFlow to decide whether to pick an offer and allow replacement.
     */
    private var currentKind: ProductKind = ProductKind.SUBSCRIPTION

    // 保存 basePlanId，根据 plan 去找 offer
    private var currentBasePlanId: String? = null
    /* ---------------- Billing Lifecycle ---------------- */

    fun connect() {
        // Reports setup success or failure through the callback. Calls made later do not depend on
        // it, because ensureConnected connects again when the client is not ready.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    callback.onBillingReady()
                } else {
                    callback.onBillingError(result.responseCode, result.debugMessage)
                }
            }

            // Only logs. No reconnect happens here, and the next call that uses ensureConnected
            // starts a new connection.
            override fun onBillingServiceDisconnected() {
                logE("Billing disconnected", TAG)
            }
        })
    }

    /**
     * Runs onReady at once when the client is ready, otherwise after a fresh setup returns OK. A
     * failed setup goes to onFailed, and when onFailed is null the failure is dropped.
     */
    private fun ensureConnected(onReady: () -> Unit, onFailed: ((Int, String) -> Unit)? = null) {
        if (billingClient.isReady) {
            onReady()
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    onReady()
                } else {
                    onFailed?.invoke(result.responseCode, result.debugMessage)
                }
            }
            override fun onBillingServiceDisconnected() { }
        })
    }

    /**
     * Queries a single product and, on success, stores its details for launchBillingFlow before
     * notifying onProductReady. The stored details are not cleared on failure, so an earlier
     * product stays available.
     */
    private fun doQueryProduct(productId: String, productType: String) {
        scope.launch {
            try {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(listOf(product))
                    .build()
                val res = withContext(Dispatchers.IO) {
                    billingClient.queryProductDetails(params)
                }
                val list = res.productDetailsList
                // An OK result with an empty or null list is still reported as an error, using the
                // OK code and its debug message.
                if (res.billingResult.responseCode != BillingClient.BillingResponseCode.OK || list.isNullOrEmpty()) {
                    callback.onBillingError(res.billingResult.responseCode, res.billingResult.debugMessage)
                    return@launch
                }

                productDetails = list.first()

                logD("product ready type=$productType id=$productId", TAG)

                callback.onProductReady(list.first())
            } catch (e: Exception) {
                // Exceptions from building the request or from the query become onBillingError
                // with code -1.
                callback.onBillingError(-1, e.message ?: "query error")
            }
        }
    }

    /*  ---------------- Subscription ---------------- */

    /**
     * 查询订阅商品
     * @param basePlanId 指定 basePlanId（套餐），发起购买时据此选择 offer
     */
    fun querySubscription(
        productId: String,
        basePlanId: String? = null
    ) {
        // The kind and base plan are recorded before the connection check, so they take effect
        // even if the query later fails.
        currentKind = ProductKind.SUBSCRIPTION
        currentBasePlanId = basePlanId

        ensureConnected({
            doQueryProduct(productId, BillingClient.ProductType.SUBS)
        }, { code, msg ->
            callback.onBillingError(code, msg)
        })
    }

    /**
     * Returns null when there are no offers. When a base plan is set there is no fallback. For
     * offers with base plans monthly and yearly, yearly gives the yearly offer's token, while
     * weekly gives null, which launchBillingFlow reports as offer token not found. With no base
     * plan, the monthly offer's token is returned because it comes first.
     */
    private fun selectOfferToken(pd: ProductDetails): String? {
        val offers = pd.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) return null

        // 若指定 basePlanId，就定位到对应的 offer
        val pickedOffer = when {
            currentBasePlanId != null ->
                offers.firstOrNull { it.basePlanId == currentBasePlanId }

            else -> null
        }

        return when {
            currentBasePlanId != null ->
                pickedOffer?.offerToken

            else ->
                // 没指定 basePlanId 就用第一个
                offers.first().offerToken
        }
    }

    /**
     * Needs a prior successful querySubscription or queryInAppProduct. Every failure is reported
     * through onBillingError, and success is reported later by the purchases listener.
     */
    fun launchBillingFlow(
        activity: Activity,
        obfuscatedAccountId: String?,
        oldPurchaseToken: String? = null,
        replacementMode: String? = null,
        orderProfileId: String? = null
    ) {
        val si = productDetails
        if (si == null) {
            callback.onBillingError(-1, "product not ready")
            return
        }

        val paramsB = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(si)

            // The return inside this inline apply block leaves launchBillingFlow itself, so no
            // flow is launched when no token is found.
            if (currentKind == ProductKind.SUBSCRIPTION) {
                val token = selectOfferToken(si)
                if (token == null) {
                    callback.onBillingError(-1, "offer token not found")
                    return
                }
                setOfferToken(token)
            }
        }

        val paramsA = BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(listOf(paramsB.build()))

            // Empty account ids and blank profile ids are left unset instead of being passed to
            // the builder.
            obfuscatedAccountId?.let { if (it.isNotEmpty()) setObfuscatedAccountId(it) }

            orderProfileId?.let { if (it.isNotBlank()) setObfuscatedProfileId(it) }

            if (currentKind == ProductKind.SUBSCRIPTION &&
                !oldPurchaseToken.isNullOrEmpty()
            ) {

                // Only these three exact strings are accepted. A null or unknown mode with an old
                // token reports missing replacement mode and returns from launchBillingFlow
                // without launching.
                val mode = when (replacementMode) {
                    "CHARGE_FULL_PRICE" ->
                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE

                    "CHARGE_PRORATED_PRICE" ->
                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE

                    "WITHOUT_PRORATION" ->
                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION

                    else -> {
                        callback.onBillingError(-1, "missing replacement mode")
                        return
                    }
                }
                val p = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(mode)
                    .build()

                setSubscriptionUpdateParams(p)
            }
        }.build()

        val result = billingClient.launchBillingFlow(activity, paramsA)

        // Only a failed launch is reported here. The purchase result itself comes through
        // purchasesUpdatedListener.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            callback.onBillingError(result.responseCode, result.debugMessage)
        }
    }

    /**
     * 通过 ProductId 查询 inapp 商品详情
     */
    fun queryInAppProduct(productId: String) {
        // Clears the base plan so that no subscription offer selection is left over from an
        // earlier subscription query.
        currentKind = ProductKind.IN_APP
        currentBasePlanId = null

        ensureConnected({
            doQueryProduct(productId, BillingClient.ProductType.INAPP)
        }, { code, msg ->
            callback.onBillingError(code, msg)
        })
    }

    /**
     * 通过 ProductId 查询 订阅价格
     *
     * 注意：这里拿到的是“某个 basePlanId + offer 的 FormattedPrice”
     */
    fun queryFormattedSubscriptionPrice(
        productId: String,
        basePlanId: String? = null,
        onResult: (formattedPrice: String?) -> Unit
    ) {
        // Does not change the stored product, kind or base plan, so it can run while a purchase is
        // being prepared.
        fetchProductDetailsReadOnly(productId, BillingClient.ProductType.SUBS) { pd ->
            if (pd == null) {
                onResult(null)
                return@fetchProductDetailsReadOnly
            }
            val price = extractSubscriptionFormattedPrice(pd, basePlanId)
            onResult(price)
        }
    }

    /**
     * 通过 ProductId 查询 inapp 价格
     *
     * 取 oneTimePurchaseOfferDetails.formattedPrice，即已格式化好的价格字符串
     */
    fun queryFormattedInAppPrice(productId: String, onResult: (String?) -> Unit) {
        // Yields null when the query fails or the product has no one-time offer.
        fetchProductDetailsReadOnly(productId, BillingClient.ProductType.INAPP) { pd ->
            onResult(pd?.oneTimePurchaseOfferDetails?.formattedPrice)
        }
    }

    /**
     * 拉取 ProductDetails（不影响当前选择状态）
     */
    private fun fetchProductDetailsReadOnly(
        productId: String,
        productType: String,
        onResult: (ProductDetails?) -> Unit
    ) {
        // Repeats the doQueryProduct request but reports through onResult instead of the callback.
        // No onFailed is passed to ensureConnected, so a failed connection never calls onResult.
        ensureConnected({
            scope.launch {
                try {
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(listOf(product))
                        .build()
                    val res = withContext(Dispatchers.IO) {
                        billingClient.queryProductDetails(params)
                    }
                    if (res.billingResult.responseCode != BillingClient.BillingResponseCode.OK ||
                        res.productDetailsList.isNullOrEmpty()
                    ) {
                        logE(
                            "price query failed type=$productType id=$productId code=${res.billingResult.responseCode}",
                            TAG
                        )
                        onResult(null)
                    } else {
                        logD("price query ok type=$productType id=$productId", TAG)
                        // The non-null assertion holds because the branch above already handled a
                        // null or empty list.
                        onResult(res.productDetailsList!!.first())
                    }
                } catch (e: Exception) {
                    logE(e, "price query error type=$productType id=$productId", TAG)
                    onResult(null)
                }
            }
        })
    }

    /**
     * 从 ProductDetails 里提取订阅的“显示用 formattedPrice”
     *
     * 规则：
     * 1. 传了 basePlanId 就找匹配的 offer，找不到则用第一个 offer
     * 2. 如果没传 basePlanId，就用第一个 offer
     * 3. 在该 offer 的 pricingPhases 中，找第一个非 FINITE_RECURRING 的阶段
     */
    private fun extractSubscriptionFormattedPrice(
        pd: ProductDetails,
        basePlanId: String?
    ): String? {
        // Unlike selectOfferToken, an unmatched base plan falls back to the first offer. For
        // phases of a finite-recurring intro price followed by an infinite-recurring regular
        // price, the regular price is returned. If every phase is finite-recurring, the result is
        // null.
        val offers = pd.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) return null

        val chosenOffer = if (basePlanId != null) {
            offers.firstOrNull { it.basePlanId == basePlanId } ?: offers.first()
        } else {
            offers.first()
        }

        val phases = chosenOffer.pricingPhases.pricingPhaseList
        val recurring = phases.firstOrNull {
            it.recurrenceMode != ProductDetails.RecurrenceMode.FINITE_RECURRING
        }

        return recurring?.formattedPrice
    }

    /* ---------------- Purchases Query ---------------- */

    fun queryPurchasesAsync(
        kind: ProductKind,
        onResult: (List<Purchase>) -> Unit
    ) {
        // Maps the kind to the product type used for the purchases query.
        val type = when (kind) {
            ProductKind.SUBSCRIPTION -> BillingClient.ProductType.SUBS
            ProductKind.IN_APP -> BillingClient.ProductType.INAPP
        }

        ensureConnected({
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build()

            billingClient.queryPurchasesAsync(params) { result, purchases ->

                if (result.responseCode == BillingClient.BillingResponseCode.OK) {

                    // Subscriptions and in-app purchases are checked under different operation
                    // kinds, so the same purchase state can be kept for one kind and dropped for
                    // the other.
                    val operationKind = when (kind) {
                        ProductKind.SUBSCRIPTION -> IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION
                        ProductKind.IN_APP -> IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_REFILL
                    }

                    // Keeps only the purchases that IxleFenPaywallRequestMetadata accepts for
                    // this operation kind, given whether each is PURCHASED and whether it is
                    // acknowledged.
                    val validPurchases = purchases.filter {
                        IxleFenPaywallRequestMetadata.shouldIncludeRecoveredPurchase(
                            operationKind,
                            it.purchaseState == Purchase.PurchaseState.PURCHASED,
                            it.isAcknowledged
                        )
                    }

                    onResult(validPurchases)

                } else {
                    logE("query purchases failed type=$type code=${result.responseCode} ${result.debugMessage}", TAG)
                    // Query failures and connection failures both give an empty list, so callers
                    // cannot tell an error from having no purchases.
                    onResult(emptyList())
                }
            }

        }, { code, msg ->
            logE("query purchases connect failed code=$code $msg", TAG)
            onResult(emptyList())
        })
    }

    /**
     * Returns every subscription purchase without filtering. Null means the query or connection
     * failed, while an empty list means the query succeeded with no purchases.
     */
    fun queryActiveSubscriptions(
        onResult: (List<Purchase>?) -> Unit
    ) {
        ensureConnected({
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            billingClient.queryPurchasesAsync(params) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    onResult(purchases)
                } else {
                    logE("query active subs failed code=${result.responseCode} ${result.debugMessage}", TAG)
                    onResult(null)
                }
            }
        }, { code, msg ->
            logE("query active subs connect failed code=$code $msg", TAG)
            onResult(null)
        })
    }

    /* ---------------- Acknowledge / Consume ---------------- */

    fun acknowledge(purchase: Purchase, onResult: ((Boolean) -> Unit)? = null) {
        // Already acknowledged purchases report success without calling the client.
        if (purchase.isAcknowledged) {
            onResult?.invoke(true)
            return
        }

        // The elvis throws IllegalArgumentException synchronously if the token is null, before any
        // request is made.
        val p = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
            .build()

        // Success means only that the acknowledge response code was OK.
        billingClient.acknowledgePurchase(p) { onResult?.invoke(it.responseCode == BillingClient.BillingResponseCode.OK) }
    }

    /**
     * Unlike acknowledge, this always sends the consume request, and it runs without
     * ensureConnected.
     */
    fun consume(purchase: Purchase, onResult: ((Boolean) -> Unit)? = null) {
        val p = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
            .build()

        billingClient.consumeAsync(p) { r, _ ->
            val ok = r.responseCode == BillingClient.BillingResponseCode.OK
            if (!ok) {
                logE("consume failed: ${r.responseCode} ${r.debugMessage}", TAG)
            }
            onResult?.invoke(ok)
        }
    }

    /* ---------------- Release ---------------- */

    fun release() {
        // Exceptions from ending the connection are logged instead of thrown.
        try {
            billingClient.endConnection()
        } catch (e: Exception) {
            logE(e, "endConnection error", TAG)
        }
    }
}
