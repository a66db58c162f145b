/*
 * Keeps a single Google Play billing client for the whole process and forwards its callbacks to
 * whichever listener fields are set at that moment. initGooglePay must run before startConnect or
 * startQuery, because both read the lateinit client. The purchase, connection and product-detail
 * callbacks each read their listener field when they fire, not when the request began. So a
 * listener that is replaced or cleared in the meantime gets nothing.
 */
package com.rendania.module_mine.tools

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD

/**
 * The one Google Play billing client of the app. Purchase results and product lists go to the
 * listeners that the screen in front has set; clearListener drops them when it leaves.
 */
object BillingClientUtil {

    /**
     * Set only by initGooglePay; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: BillingClient

    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    var queryListener: ProductDetailsResponseListener? = null
    var connListener: BillingClientStateListener? = null

    fun initGooglePay() {
        // A second call keeps the existing client, so the purchase callback registered on it stays
        // the one that reads purchasesUpdatedListener.
        if (::client.isInitialized) return
        client = BillingClient.newBuilder(BaseApp.context())
            .setListener { billingResult, purchases ->
                purchasesUpdatedListener?.onPurchasesUpdated(billingResult, purchases)
            }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    fun startConnect() {
        // When the client is already connected, no new connection is started; connListener gets an
        // OK result built here instead.
        if (client.isReady) {
            connListener?.onBillingSetupFinished(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            )
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                logD("Google Play 连接断开")
                // Only forwarded; nothing here reconnects after a disconnect.
                connListener?.onBillingServiceDisconnected()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                connListener?.onBillingSetupFinished(billingResult)
            }
        })
    }

    fun startQuery(params: QueryProductDetailsParams) {
        // Both a success and a failure reach queryListener with the BillingResult; checking the
        // response code is left to that listener.
        client.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            queryListener?.onProductDetailsResponse(billingResult, productDetailsList)
        }
    }

    fun clearListener() {
        // All three are cleared together, so pending callbacks from any earlier request are
        // dropped until new listeners are set.
        queryListener = null
        purchasesUpdatedListener = null
        connListener = null
    }
}
