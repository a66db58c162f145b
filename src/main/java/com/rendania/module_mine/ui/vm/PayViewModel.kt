/*
 * Wraps Google Play Billing in-app purchases for three fixed products, handing each step's
 * listener to the shared BillingClientUtil object before triggering that step. initGooglePay
 * stores the caller's purchase-update listener, starts the utility and copies its client into
 * billingClient. The query, consume, launch and purchase-query methods then call that client
 * directly, so they must run after initGooglePay. startConnection installs a state listener that
 * logs on successful setup and shows a debug toast otherwise, and clearListener forwards to the
 * utility's own clear.
 */
package com.rendania.module_mine.ui.vm

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.rendania.module_mine.constant.PayProductSku
import com.rendania.module_mine.tools.BillingClientUtil
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showDebugToast
import kotlinx.coroutines.launch

class PayViewModel : BaseViewModel() {

    /**
     * Assigned only in initGooglePay; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Suspending variant that builds the same three-product query and awaits it through the
     * coroutine extension, but only logs the result and returns nothing to the caller.
     */
    suspend fun queryProducts() {
        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PayProductSku.Fish5.getProductId())
                    .setProductType("inapp")
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PayProductSku.Fish10.getProductId())
                    .setProductType("inapp")
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PayProductSku.Fish15.getProductId())
                    .setProductType("inapp")
                    .build()
            )
        ).build()
        val productDetailsResult = billingClient.queryProductDetails(queryParams)
        logD("所有的Google商品列表 $productDetailsResult")
    }

    /**
     * Callback variant: the results reach the caller through the listener stored on the shared
     * utility.
     */
    fun queryProducts(listener: ProductDetailsResponseListener) {
        logD("查询Google商品列表")
        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PayProductSku.Fish5.getProductId())
                    .setProductType("inapp")
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PayProductSku.Fish10.getProductId())
                    .setProductType("inapp")
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PayProductSku.Fish15.getProductId())
                    .setProductType("inapp")
                    .build()
            )
        ).build()
        // The listener is stored before startQuery so it is in place when the query is issued; a
        // later call replaces the stored listener.
        BillingClientUtil.queryListener = listener
        BillingClientUtil.startQuery(queryParams)
    }

    fun clearListener() {
        BillingClientUtil.clearListener()
    }

    suspend fun handlePurchase(purchase: Purchase) {
        logD("消费商品：$purchase")
        // A null token stops here with IllegalArgumentException before any consume request is
        // built.
        val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The consume runs in a child coroutine of viewModelScope, so this function returns
        // without waiting for it, and result holds the launched Job rather than the consume
        // response.
        val result = viewModelScope.launch {
            billingClient.consumePurchase(consumeParams)
        }
        logD("消费商品结果：$result")
    }

    /**
     * The listener is assigned first, then the utility is initialised, and only then is its client
     * read back into billingClient.
     */
    fun initGooglePay(purchasesUpdatedListener: PurchasesUpdatedListener) {
        BillingClientUtil.purchasesUpdatedListener = purchasesUpdatedListener
        BillingClientUtil.initGooglePay()
        billingClient = BillingClientUtil.client
    }

    fun launchBillingFlow(activity: Activity, billingFlowParams: BillingFlowParams) {
        // Launch the billing flow
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        logD("billingResult 支付结果 $billingResult")
    }

    /**
     * Uses the coroutine extension to fetch purchases of the "inapp" product type from the client,
     * returning the combined result and purchase list.
     */
    suspend fun queryPurchases(): PurchasesResult =
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build())

    /**
     * The state listener is assigned before startConnect so the utility holds it when the
     * connection attempt starts.
     */
    fun startConnection() {
        BillingClientUtil.connListener = object : BillingClientStateListener {
            // A disconnect only shows a debug toast; nothing here retries the connection.
            override fun onBillingServiceDisconnected() {
                "onBillingServiceDisconnected".showDebugToast()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // 0 is the OK response code
                when (billingResult.responseCode) {
                    0 -> logD("连接到Google Play成功，可以查询SDK列表了")
                    else -> "连接结果：${billingResult}".showDebugToast()
                }
            }
        }
        BillingClientUtil.startConnect()
    }
}
