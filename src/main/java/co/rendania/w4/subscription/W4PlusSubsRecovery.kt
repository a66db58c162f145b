/*
 * Recovers subscription purchases that were paid for but not finished, once per process start, for
 * a logged-in user. A cached WeChat order number is verified with the server first. Then a Billing
 * connection is opened, subscription purchases are queried, and each one that is purchased but
 * unacknowledged is matched by its purchase token to a cached order number, verified with the
 * server, and acknowledged. Local cache entries are removed only after the server confirms the
 * order, or after a successful acknowledgement, so failures are retried on a later launch. The
 * flag and the client field are shared across the asynchronous callbacks, and release() ends the
 * connection and clears the client.
 */
package co.rendania.w4.subscription

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.logW
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache

/**
 * W4Plus 订阅购买补单服务
 *
 * 启动时调用 [recoverOnLaunch]，根据本地缓存的订单号找到待验证订单，
 * 自动调用 verify 接口 + acknowledge 确认。
 */
object W4PlusSubsRecovery {

    private const val TAG = "W4PlusSubsRecovery"

    /**
     * 启动时调用（每次启动只执行一次），先补微信订单，再连接 Billing 对未确认的订阅执行 verify+acknowledge。
     */
    fun recoverOnLaunch(context: Context) {
        logD("recoverOnLaunch 被调用, recoveredThisLaunch=$recoveredThisLaunch, isLogin=${LoginServiceImplWrap.isLogin()}", TAG)
        // The flag is set before the login check, so a call made while logged out still uses up
        // this launch's single attempt.
        if (recoveredThisLaunch) return
        recoveredThisLaunch = true

        if (!LoginServiceImplWrap.isLogin()) {
            logD("未登录，跳过订阅补单", TAG)
            return
        }

        // The WeChat verification runs asynchronously and does not depend on the Billing
        // connection that follows.
        recoverWechatOrder()

        logD("开始连接 Billing 准备补单", TAG)
        // The purchase listener is empty because this client only queries and acknowledges
        // existing purchases and never launches a purchase flow.
        val client = BillingClient.newBuilder(context.applicationContext)
            .setListener { _, _ -> }
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
        // The client is kept in a field so release() can end the connection from any later
        // callback.
        billingClient = client

        client.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                logE("补单 Billing 连接断开", TAG)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryAndRecover(client)
                } else {
                    logW("补单 Billing 连接失败: ${billingResult.debugMessage}", TAG)
                    // On a failed setup, nothing else will use the connection, so it is closed
                    // right away.
                    release()
                }
            }
        })
    }

    // ========== Billing 回调 ==========

    private fun queryAndRecover(client: BillingClient) {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
            .build()
        client.queryPurchasesAsync(params) { billingResult, purchases ->
            onQueryPurchasesResult(client, billingResult, purchases)
        }
    }

    private fun onQueryPurchasesResult(
        client: BillingClient,
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        // A failed query leaves every cache entry untouched, so those orders are retried on the
        // next launch.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            logW("补单查询订阅失败: ${billingResult.debugMessage}", TAG)
            release()
            return
        }

        // 打印所有订阅购买记录
        purchases.forEach { p ->
            val state = p.purchaseState
            val acked = p.isAcknowledged
            val products = p.products
            logD("订阅购买: state=$state, acknowledged=$acked, products=$products, token=${p.purchaseToken}", TAG)
        }

        // 只处理已购未确认的
        val unacked = purchases.filter {
            // Pending purchases are excluded, and so are purchases already acknowledged. For
            // example, with three purchases, one PENDING, one acknowledged and one PURCHASED and
            // unacknowledged, only the last is recovered.
            it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
        }
        logD("补单查询订阅: 共 ${purchases.size} 笔，待补 ${unacked.size} 笔", TAG)

        if (unacked.isEmpty()) {
            release()
            return
        }

        // Each purchase is verified and acknowledged independently through its own asynchronous
        // callbacks.
        unacked.forEach { purchase -> recoverOne(client, purchase) }
    }

    // ========== 核心补单逻辑 ==========

    private fun recoverOne(client: BillingClient, purchase: Purchase) {
        val token = purchase.purchaseToken
        // The cache maps a purchase token to the server order number saved earlier. Without that
        // entry the server cannot be asked to verify this purchase, so it is skipped.
        val cachedOrderNo = W4PlusOrderCache.getOrderNo(token)
        if (cachedOrderNo.isNullOrEmpty()) {
            logW("补单跳过：本地无 orderNo, token=$token", TAG)
            return
        }

        logD("开始补单: orderNo=$cachedOrderNo", TAG)

        SubscriptionManager.verifyGooglePlayOrder(
            cachedOrderNo, token
        ) { success ->
            if (success) {
                // Acknowledgement happens only after the server has accepted the order, so a
                // purchase is never confirmed without a server record.
                acknowledge(client, purchase)
            } else {
                logW("补单 verify 失败，保留缓存待下次重启: orderNo=$cachedOrderNo", TAG)
            }
        }
    }

    /**
     * 确认底层订阅
     */
    private fun acknowledge(client: BillingClient, purchase: Purchase) {
        // This uses the snapshot taken at query time. A purchase that is already acknowledged only
        // needs its cache entry cleared.
        if (purchase.isAcknowledged) {
            W4PlusOrderCache.remove(purchase.purchaseToken)
            return
        }

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        client.acknowledgePurchase(params) { result -> onAcknowledgeResult(purchase, result) }
    }

    private fun onAcknowledgeResult(purchase: Purchase, result: BillingResult) {
        // The token's cache entry is removed only on OK. Any other response keeps it, and the
        // purchase stays unacknowledged for the next launch's query.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            logD("补单 acknowledge 成功，清缓存", TAG)
            W4PlusOrderCache.remove(purchase.purchaseToken)
        } else {
            logE("补单 acknowledge 失败: ${result.debugMessage}，保留缓存", TAG)
        }
    }

    // ========== 微信补单 ==========

    private fun recoverWechatOrder() {
        // A missing cached WeChat order ends this step without any network call.
        val orderNo = W4PlusOrderCache.getWechatOrder() ?: return
        logD("开始微信补单: orderNo=$orderNo", TAG)
        SubscriptionManager.verifyWechatPackageOrder(orderNo) { success ->
            onWechatOrderVerified(orderNo, success)
        }
    }

    private fun onWechatOrderVerified(orderNo: String, success: Boolean) {
        if (success) {
            logD("微信补单成功，清缓存: orderNo=$orderNo", TAG)
            // Both WeChat cache entries are cleared together after a successful verify, so neither
            // is retried on the next launch.
            W4PlusOrderCache.removeWechatOrder()
            W4PlusOrderCache.removeWechatPackageOrder()
        } else {
            logW("微信补单 verify 失败，保留缓存待下次重启: orderNo=$orderNo", TAG)
        }
    }

    // ========== 清理 ==========

    private fun release() {
        // Exceptions from endConnection are logged rather than thrown, so the field is still
        // cleared below.
        try {
            billingClient?.endConnection()
        } catch (e: Exception) {
            logE(e, "补单 endConnection 异常", TAG)
        }
        billingClient = null
    }

    // 防止重复补单
    @Volatile
    private var recoveredThisLaunch: Boolean = false
    /**
     * This is set in recoverOnLaunch and set back to null by release(). It is null whenever no
     * recovery connection is held.
     */
    private var billingClient: BillingClient? = null
}
