/*
 * Passes billing-helper events to the paywall activity and keeps all of its flow state on that
 * activity. When billing is ready, the callback either resumes a restored subscription or queries
 * owned purchases once and passes a match through recoverPurchase to onPurchaseSuccess.
 * onProductReady launches the billing flow once per order number. onPurchaseSuccess sends a
 * purchase either to package-order verification or to pending-subscription sync on the view model.
 * Cancellations end in failPurchase, and so do errors that shouldToastBillingError accepts.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscriptionStore
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import org.json.JSONObject

/**
 * Holds no state of its own, so every field it reads or changes lives on activity.
 */
internal class IxleFenPaywallBillingCallback(
    private val activity: IxleFenPaywallActivity,
) : IxleFenSubsBillingHelper.Callback {

    override fun onBillingReady() {
        logD("billing ready", "MyIxleFenPay")
        // The restore flag is cleared before resuming, so a later billing-ready call falls through
        // to the recovery checks instead of resuming again.
        if (activity.restoredPurchaseOperation &&
            activity.activeOperationKind == IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION
        ) {
            activity.restoredPurchaseOperation = false
            activity.resetPurchaseOperation(true)
            activity.resumeStoredSubscription()
            return
        }
        // Recovery goes ahead only when shouldRecoverGooglePurchase approves the restore flag, the
        // kind, the launched and active order numbers and the attempted marker.
        if (!IxleFenPaywallRequestMetadata.shouldRecoverGooglePurchase(
                activity.restoredPurchaseOperation,
                activity.activeOperationKind,
                activity.launchedPaymentOrderNo,
                activity.activeOrderNo(),
                activity.googleRecoveryAttempted,
            )
        ) {
            return
        }
        // Only subscription and refill operations map to a Play product kind. Any other kind
        // returns here without setting googleRecoveryAttempted.
        val productKind = when (activity.activeOperationKind) {
            IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION ->
                IxleFenSubsBillingHelper.ProductKind.SUBSCRIPTION

            IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_REFILL ->
                IxleFenSubsBillingHelper.ProductKind.IN_APP

            else -> return
        }
        // This is set before the async query, so an onBillingReady repeated while the query is in
        // flight passes true to the guard.
        activity.googleRecoveryAttempted = true
        activity.billingHelper.queryPurchasesAsync(productKind) { purchases ->
            recoverPurchase(purchases)
        }
    }

    override fun onProductReady(productDetails: ProductDetails) {
        // Subscription launches are dropped silently when the current account no longer matches
        // the subscription account. Refills skip this check.
        if (activity.activeOperationKind == IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION &&
            !activity.isSubscriptionAccountCurrent()
        ) {
            return
        }
        val orderNo = activity.activeOrderNo()
        if (orderNo.isNullOrEmpty()) {
            activity.failPurchase("onProductReady: missing active order")
            return
        }
        // Recording orderNo after the check lets a replayed product callback for the same order be
        // recognised and skipped.
        if (!IxleFenPaywallRequestMetadata.shouldLaunchPayment(activity.launchedPaymentOrderNo, orderNo)) {
            logD("ignore replayed billing launch orderNo=$orderNo", "MyIxleFenPay")
            return
        }
        activity.launchedPaymentOrderNo = orderNo
        // The token falls back from the pending order, to the pending subscription token, to the
        // logged-in user id as text. It may still be null.
        val appAccountToken = activity.pendingOrder?.appAccountToken
            ?: activity.pendingSubscriptionAccountToken
            ?: LoginServiceImplWrap.getUserInfo()?.id?.toString()
        val oldPurchaseToken = activity.pendingGoogleOldPurchaseToken
        val replacementMode = activity.pendingGoogleReplacementMode
        // Only subscription launches pass the pending subscription's profile id. Refills pass
        // null.
        val obfuscatedProfileId = if (activity.activeOperationKind == IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION) {
            activity.pendingSubscription()?.profileId()
        } else {
            null
        }
        activity.billingHelper.launchBillingFlow(
            activity,
            appAccountToken,
            oldPurchaseToken,
            replacementMode,
            obfuscatedProfileId,
        )
    }

    override fun onPurchaseCancelled() {
        // A cancellation is tracked with code "1" before the purchase is failed.
        activity.trackPurchaseResult(false, "\u7528\u6237\u53d6\u6d88", "1")
        activity.failPurchase("onPurchaseCancelled")
    }

    override fun onBillingError(code: Int, msg: String) {
        // Errors that shouldToastBillingError rejects are only logged, with no tracking and no
        // failPurchase, so the operation state is kept.
        val shouldToast = IxleFenPaywallCatalogRequest.shouldToastBillingError(activity.purchaseOperationActive)
        if (!shouldToast) {
            logE("billing query error (no toast): $code(${activity.billingCodeName(code)}) $msg", "MyIxleFenPay")
            return
        }
        // The raw code is still tracked as text next to the mapped reason. Several codes,
        // including -1 and -3, share one reason, and unknown codes get the default.
        val reason = when (code) {
            BillingClient.BillingResponseCode.USER_CANCELED -> "\u7528\u6237\u53d6\u6d88"
            BillingClient.BillingResponseCode.NETWORK_ERROR -> "\u7f51\u7edc\u5f02\u5e38"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "\u7f51\u7edc\u5f02\u5e38"
            -1 -> "\u7f51\u7edc\u5f02\u5e38"
            -3 -> "\u7f51\u7edc\u5f02\u5e38"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "\u7528\u6237\u5df2\u6709\u8ba2\u9605"
            else -> "\u5e73\u53f0\u652f\u4ed8\u5931\u8d25"
        }
        activity.trackPurchaseResult(false, reason, code.toString())
        activity.failPurchase("billing error: $code(${activity.billingCodeName(code)}) $msg")
    }

    override fun onPurchaseSuccess(purchase: Purchase) {
        // A non-empty package order number wins over any subscription state, so the purchase is
        // verified as a package order even if subscription fields are also set.
        val packageOrderNo = activity.pendingPackageOrderNo
        if (!packageOrderNo.isNullOrEmpty()) {
            // Success is tracked only for a PURCHASED state whose products match the active
            // product id. Verification below runs for the other states too.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                IxleFenPaywallRequestMetadata.isMatchingGoogleProduct(activity.activeGoogleProductId, purchase.products)
            ) {
                activity.trackPurchaseResult(true)
            }
            W4PlusOrderCache.put(purchase.purchaseToken, packageOrderNo)
            // The verification payload is {"google_play":{"purchase_token":<token>}}, and it is
            // also kept as lastGooglePackagePayload.
            val payload = JSONObject().apply {
                put(
                    "google_play",
                    JSONObject().apply {
                        put("purchase_token", purchase.purchaseToken)
                    },
                )
            }
            activity.lastGooglePackagePayload = payload
            activity.pendingPurchase = purchase
            activity.showGrantLoading()
            activity.mViewModel.verifyGooglePackageOrder(packageOrderNo, payload)
            return
        }
        // The order number falls back from the pending order, to the pending subscription order
        // number, to the pending success payload. With none of these, the purchase fails.
        val orderNo = activity.pendingOrder?.orderNo
            ?: activity.pendingSubscriptionOrderNo
            ?: activity.pendingSuccessPayload?.orderNo
        if (orderNo.isNullOrEmpty()) {
            activity.failPurchase("onPurchaseSuccess")
            return
        }
        // Purchases for another account, with no pending subscription, or whose order or product
        // differ from it return silently and leave all state as it is.
        if (!activity.isSubscriptionAccountCurrent()) {
            return
        }
        val subscription = activity.pendingSubscription() ?: return
        if (subscription.orderNo != orderNo || !purchase.products.contains(subscription.productId)) {
            return
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            activity.trackPurchaseResult(true)
        }
        // attachPurchase stores the token against the user's pending order, with a flag for the
        // PURCHASED state. A false result shows the pending UI instead of syncing.
        val attached = IxleFenPendingSubscriptionStore.shared.attachPurchase(
            activity.subscriptionUserId,
            subscription.orderNo,
            purchase.purchaseToken,
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED,
        )
        if (!attached) {
            activity.showSubscriptionPending(true)
            return
        }
        // The token is mapped to the order number before syncing, just as the package path does
        // before verifying.
        W4PlusOrderCache.put(purchase.purchaseToken, orderNo)
        activity.pendingPurchase = purchase
        activity.showGrantLoading()
        activity.mViewModel.syncPendingSubscription(orderNo)
    }

    // Picks the owned purchase that belongs to the interrupted operation and finishes it.
    private fun recoverPurchase(purchases: List<Purchase>) {
        // The first match wins. Subscriptions need a pending subscription that
        // matchesPendingPurchase accepts, while refills only need a matching product id.
        val purchase = purchases.firstOrNull { candidate ->
            if (activity.activeOperationKind == IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION) {
                val pending = activity.pendingSubscription()
                pending != null && activity.matchesPendingPurchase(pending, candidate)
            } else {
                IxleFenPaywallRequestMetadata.isMatchingGoogleProduct(activity.activeGoogleProductId, candidate.products)
            }
        }
        if (purchase == null) {
            logD("no matching recovered Google purchase product=${activity.activeGoogleProductId}", "MyIxleFenPay")
            return
        }
        logD("recover Google purchase order=${activity.activeOrderNo()} product=${activity.activeGoogleProductId}", "MyIxleFenPay")
        // Recovered purchases reuse the normal success path, so all of its account, order and
        // product checks still apply.
        onPurchaseSuccess(purchase)
    }
}
