/*
 * Recovers subscription and one-time Google purchases whose server verification or Play
 * acknowledgement did not finish, plus a cached WeChat order, once per logged-in account per
 * process. A launch call re-verifies the WeChat order first, then connects a BillingClient and
 * runs three completion steps: the locally stored pending subscription, the Play subscription list
 * and the Play one-time list. Each step reports to onQueryFinished once; the counter runs down
 * from three, and the connection is ended only if no step found work. Order cache entries for a
 * token are removed only after Play confirms the acknowledge or consume, or the purchase is
 * already acknowledged.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.content.Context
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsRecoveryPlanner.GoogleAction
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsRecoveryPlanner.Snapshot
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscription
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscriptionStore
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionOrderSync
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 订阅购买丢失恢复
 *
 * 已登录时调用 [recoverOnLaunch]，同账号只跑一次。Google 订单经
 * [SubscriptionManager.verifyGooglePlayOrder] / verifyGooglePackageOrder 校验后确认或消耗；
 * 微信订单走 verifyWechatPackageOrder 校验。
 */
object IxleFenSubsRecovery {

    private const val TAG = "MyIxleFenPay"
    /**
     * SupervisorJob keeps one failing recovery coroutine from cancelling the others; work runs on
     * the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Set before any recovery succeeds, so a failed run is not retried for the same account until
     * another account logs in or the process restarts.
     */
    @Volatile
    private var recoveredUserId: Long? = null
    /**
     * Held so release can end the connection from any completion path.
     */
    private var billingClient: BillingClient? = null
    /**
     * Counts completion steps still outstanding; the decrement and the release check happen inside
     * the synchronized onQueryFinished.
     */
    @Volatile
    private var queriesInFlight = 0
    /**
     * Becomes true once any step reports work, because later verify callbacks still need the
     * client to acknowledge or consume.
     */
    @Volatile
    private var keepClient = false

    fun recoverOnLaunch(context: Context) {
        logD("recoverOnLaunch recoveredUserId=$recoveredUserId isLogin=${LoginServiceImplWrap.isLogin()}", TAG)
        if (!LoginServiceImplWrap.isLogin()) {
            logD("skip recovery: not logged in", TAG)
            return
        }
        val userId = LoginServiceImplWrap.getUserInfo()?.id ?: return
        // Same account as the last run returns at once; a different account id starts a new run.
        if (recoveredUserId == userId) return
        recoveredUserId = userId

        // The WeChat recovery does not depend on Play Billing, so it runs even if the billing
        // connection later fails.
        recoverWechatOrder()

        // The purchase update listener ignores results; recovery relies only on the
        // queryPurchasesAsync callbacks.
        val client = BillingClient.newBuilder(context.applicationContext)
            .setListener { _, _ -> /* 恢复结果统一走 queryPurchasesAsync 回调处理 */ }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client

        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryAndRecover(client, userId)
                } else {
                    logE("recovery billing connect failed: ${billingResult.debugMessage}", TAG)
                    // With no connection no query runs, so the counter is never used and the
                    // client is released here instead.
                    release()
                }
            }

            // A disconnect is only logged; any callbacks already issued decide the outcome.
            override fun onBillingServiceDisconnected() {
                logE("recovery billing disconnected", TAG)
            }
        })
    }

    /**
     * Both queries are started together and finish in any order; the shared counter makes their
     * completions add up to three.
     */
    private fun queryAndRecover(client: BillingClient, userId: Long) {
        // 订阅里的存储订单、订阅列表、一次性商品列表各完成一次
        queriesInFlight = 3
        // Reset so a value left by an earlier run cannot keep this client alive.
        keepClient = false
        queryPurchases(client, "subs") { recoverySubs ->
            if (recoverySubs == null) {
                // A failed subscription query skips two steps, the stored subscription and the
                // subscription list, so it reports twice; for example 3 becomes 1, leaving only
                // the inapp step.
                onQueryFinished(hadWork = false)
                onQueryFinished(hadWork = false)
                return@queryPurchases
            }
            // A store read error is treated as having no stored subscription, so the stored step
            // still reports once.
            val pendingStored = try {
                IxleFenPendingSubscriptionStore.shared.load(userId)
            } catch (e: Exception) {
                logE(e, "read pending subscription", TAG)
                null
            }
            val matchingPurchase = recoverySubs.firstOrNull { purchase ->
                pendingStored?.matchesPurchase(
                    purchaseToken = purchase.purchaseToken,
                    products = purchase.products,
                    profileId = purchase.accountIdentifiers?.obfuscatedProfileId,
                ) == true
            }
            recoverStoredSubscription(client, userId, pendingStored, matchingPurchase)
            val pending = IxleFenSubsRecoveryPlanner.pendingSubscriptions(
                purchases = recoverySubs.map { it.toSnapshot() },
                orderNoOf = { token -> W4PlusOrderCache.getOrderNo(token) },
            ).filterNot {
                // Drops tokens already handled by the stored-subscription path, so the same
                // purchase is not verified and acknowledged twice.
                it.purchaseToken == matchingPurchase?.purchaseToken ||
                    it.purchaseToken == pendingStored?.purchaseToken
            }
            recoverGoogleList(client, recoverySubs, pending)
        }

        queryPurchases(client, "inapp") { purchases ->
            if (purchases == null) {
                onQueryFinished(hadWork = false)
                return@queryPurchases
            }
            val pending = IxleFenSubsRecoveryPlanner.pendingInApps(
                purchases = purchases.map { it.toSnapshot() },
                orderNoOf = { token -> W4PlusOrderCache.getOrderNo(token) },
            )
            recoverGoogleList(client, purchases, pending)
        }
    }

    /**
     * Turns a non-OK response into a null list so callers can tell a failed query from an empty
     * one.
     */
    private fun queryPurchases(
        client: BillingClient,
        productType: String,
        onResult: (List<Purchase>?) -> Unit,
    ) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        client.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                logE("recovery query failed type=$productType ${billingResult.debugMessage}", TAG)
                onResult(null)
                return@queryPurchasesAsync
            }
            purchases.forEach {
                logD("recovery purchase type=$productType state=${it.purchaseState} ack=${it.isAcknowledged} products=${it.products}", TAG)
            }
            onResult(purchases)
        }
    }

    /**
     * Synchronized because step completions arrive from billing callbacks and from coroutines.
     * Example: three steps with no work reach 0 with keepClient false and release; if any step
     * passes true, the client stays open.
     */
    @Synchronized
    private fun onQueryFinished(hadWork: Boolean) {
        if (hadWork) keepClient = true
        queriesInFlight--
        if (queriesInFlight <= 0 && !keepClient) release()
    }

    /**
     * Runs in a coroutine whose finally block reports the stored step once, whatever path it
     * takes.
     */
    private fun recoverStoredSubscription(
        client: BillingClient,
        userId: Long,
        stored: IxleFenPendingSubscription?,
        purchase: Purchase?,
    ) {
        scope.launch {
            try {
                // Returns early if there is no stored record or the logged-in account changed
                // since the query began.
                if (stored == null || LoginServiceImplWrap.getUserInfo()?.id != userId) return@launch
                val store = IxleFenPendingSubscriptionStore.shared
                // The policy decides from the stored record and whether a matching purchase
                // exists; only RECOVER continues past this when.
                when (IxleFenPendingSubscriptionPolicy.action(stored, purchase != null)) {
                    IxleFenPendingSubscriptionPolicy.Action.RELEASE -> {
                        // A failed removal throws, which the catch logs without deleting anything
                        // else.
                        check(store.remove(userId, stored.orderNo))
                        logD("recovery cleared unpaid subscription order=${stored.orderNo}", TAG)
                        return@launch
                    }
                    // This path cannot start a purchase flow, so that action is treated as an
                    // error and the order is kept.
                    IxleFenPendingSubscriptionPolicy.Action.REUSE_BILLING ->
                        error("Background recovery cannot launch billing")
                    IxleFenPendingSubscriptionPolicy.Action.RETAIN -> {
                        logD("recovery retained subscription evidence order=${stored.orderNo}", TAG)
                        return@launch
                    }
                    IxleFenPendingSubscriptionPolicy.Action.RECOVER -> Unit
                }
                // RECOVER is expected only when a matching purchase was found; otherwise this
                // throws into the catch.
                val eligiblePurchase = checkNotNull(purchase)
                // Bind the purchase locally before syncing the order.
                check(store.attachPurchase(
                    userId = userId,
                    orderNo = stored.orderNo,
                    token = eligiblePurchase.purchaseToken,
                    purchased = eligiblePurchase.purchaseState == Purchase.PurchaseState.PURCHASED,
                ))
                // Only a purchased, unacknowledged token is cached, letting the list recovery map
                // it to the order later and letting acknowledge clear it.
                if (!eligiblePurchase.isAcknowledged &&
                    eligiblePurchase.purchaseState == Purchase.PurchaseState.PURCHASED
                ) {
                    W4PlusOrderCache.put(eligiblePurchase.purchaseToken, stored.orderNo)
                }

                // A null sync result stops here without acknowledging, leaving the purchase for a
                // later run.
                val order = IxleFenSubscriptionOrderSync.sync(userId, stored.orderNo) ?: return@launch
                IxleFenSubscriptionOrderSync.finish(userId, order)
                SubscriptionManager.refreshSummary("009")
                // Acknowledges only a completed purchase whose synced order is not a terminal
                // failure.
                if (eligiblePurchase.purchaseState == Purchase.PurchaseState.PURCHASED && !order.isTerminalFailure) {
                    acknowledge(client, eligiblePurchase)
                }
            } catch (e: Exception) {
                // The stored order is kept; nothing is removed on failure.
                logE(e, "recovery subscription unresolved; retain order", TAG)
            } finally {
                // Work is reported whenever a stored record existed, which keeps the client open
                // for the acknowledge above.
                onQueryFinished(hadWork = stored != null)
            }
        }
    }

    /**
     * Reduces a Play purchase to the fields the planner needs, so the planner never handles
     * Purchase objects.
     */
    private fun Purchase.toSnapshot(): Snapshot = Snapshot(
        purchaseToken = purchaseToken,
        products = products,
        purchased = purchaseState == Purchase.PurchaseState.PURCHASED,
        acknowledged = isAcknowledged,
    )

    private fun recoverGoogleList(
        client: BillingClient,
        purchases: List<Purchase>,
        pending: List<IxleFenSubsRecoveryPlanner.PendingGoogle>,
    ) {
        logD("recovery pending=${pending.size} of ${purchases.size}", TAG)
        // Planner items whose token is not in this list are skipped instead of failing.
        val byToken = purchases.associateBy { it.purchaseToken }
        pending.forEach { item ->
            val purchase = byToken[item.purchaseToken] ?: return@forEach
            recoverGoogle(client, purchase, item)
        }
        // Reports once per list, after all verifications are started but before any of them
        // finish.
        onQueryFinished(hadWork = pending.isNotEmpty())
    }

    private fun recoverGoogle(
        client: BillingClient,
        purchase: Purchase,
        item: IxleFenSubsRecoveryPlanner.PendingGoogle,
    ) {
        logD("recovery verify orderNo=${item.orderNo} action=${item.action}", TAG)
        // Subscriptions are verified and then acknowledged; one-time items are verified and then
        // consumed so they can be bought again.
        when (item.action) {
            GoogleAction.ACKNOWLEDGE -> SubscriptionManager.verifyGooglePlayOrder(
                orderNo = item.orderNo,
                purchaseToken = item.purchaseToken,
                productCode = "009",
            ) { success ->
                if (success) {
                    acknowledge(client, purchase)
                } else {
                    // On failure the order cache is kept, so the token still maps to its order for
                    // a later run.
                    logE("recovery verify failed, keep cache orderNo=${item.orderNo}", TAG)
                }
            }
            GoogleAction.CONSUME -> SubscriptionManager.verifyGooglePackageOrder(
                orderNo = item.orderNo,
                purchaseToken = item.purchaseToken,
                productCode = "009",
            ) { success ->
                if (success) {
                    consume(client, purchase)
                } else {
                    logE("recovery refill verify failed, keep cache orderNo=${item.orderNo}", TAG)
                }
            }
        }
    }

    private fun acknowledge(client: BillingClient, purchase: Purchase) {
        // An already acknowledged purchase needs no Play call; only the cache entry is removed.
        if (purchase.isAcknowledged) {
            // 已确认：清缓存即可
            W4PlusOrderCache.remove(purchase.purchaseToken)
            return
        }
        val token = requireNotNull(purchase.purchaseToken) { "Purchase token must be set" }
        client.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
                .build(),
        ) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                logD("recovery acknowledge ok, clear cache", TAG)
                // The cache is cleared only after Play confirms, so a failed acknowledge leaves it
                // for another attempt.
                W4PlusOrderCache.remove(purchase.purchaseToken)
            } else {
                logE("recovery acknowledge failed: ${billingResult.debugMessage}", TAG)
            }
        }
    }

    private fun consume(client: BillingClient, purchase: Purchase) {
        // Consuming uses the same token check and the same clear-on-success rule as acknowledge.
        val token = requireNotNull(purchase.purchaseToken) { "Purchase token must be set" }
        client.consumeAsync(
            ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build(),
        ) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                logD("recovery consume ok, clear cache", TAG)
                W4PlusOrderCache.remove(purchase.purchaseToken)
            } else {
                logE("recovery consume failed: ${billingResult.debugMessage}", TAG)
            }
        }
    }

    /** 微信订单：校验成功后清除微信订单缓存及待处理订单号。 */
    private fun recoverWechatOrder() {
        // The planner pulls the order number out of the cached WeChat order; with none, nothing is
        // verified.
        val orderNo =
            IxleFenSubsRecoveryPlanner.wechatOrderNo(W4PlusOrderCache.getWechatOrder())
                ?: return
        logD("recovery wechat orderNo=$orderNo", TAG)
        SubscriptionManager.verifyWechatPackageOrder(
            orderNo = orderNo,
            productCode = "009",
        ) { success ->
            if (success) {
                logD("recovery wechat ok, clear cache orderNo=$orderNo", TAG)
                // All three WeChat cache values are cleared together only after verification
                // succeeds.
                W4PlusOrderCache.removeWechatOrder()
                W4PlusOrderCache.removeWechatPackageOrder()
                W4PlusOrderCache.pendingWechatOrderNo = null
            } else {
                logE("recovery wechat verify failed, keep cache orderNo=$orderNo", TAG)
            }
        }
    }

    private fun release() {
        try {
            // An error from endConnection is logged and the reference is still dropped, so release
            // can be called again.
            billingClient?.endConnection()
        } catch (e: Exception) {
            logE(e, "recovery endConnection", TAG)
        }
        billingClient = null
    }
}
