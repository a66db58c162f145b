/*
 * Runs a paywall screen that shows three tiers and sells each one through Google Play billing or
 * WeChat Pay. A successful catalog state fills the tier map. A purchase click clears the
 * pending-order fields, marks an operation active and asks the view model to prepare an order
 * under a request id and kind. Prepare results are handled only when that id and kind still match
 * the active operation; they then record the order and query the store product through the billing
 * helper. Package verification results must match the active order number, and a pending result is
 * polled again a limited number of times before the purchase fails.
 */
package co.rendania.w4.ui.ixlefen.subscription

import co.rendania.module_translate.databinding.ActivityIxlefenPaywallBinding
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallRequestMetadata.OperationKind
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel.CatalogUi
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel.GoogleRefillPrepare
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel.PayPrepare
import com.android.billingclient.api.Purchase
import com.therouter.TheRouter
import com.rendania.upup.base.mvvm.view.BaseVmActivity
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.mvvm.vm.StateData.DataStatus
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.model.subscription.GooglePlayPayment
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscription
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.SubscriptionChannelUtil
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

/**
 * The mutable fields below hold the whole purchase flow; each purchase click clears the pending
 * ones so values from an earlier attempt are not carried into the new order.
 */
@AndroidEntryPoint
class IxleFenPaywallActivity :
    BaseVmActivity<ActivityIxlefenPaywallBinding, IxleFenPaywallViewModel>() {

    /**
     * Must be initialised before any click or prepare result reaches it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingHelper: IxleFenSubsBillingHelper
    private var loginRedirecting = false
    /**
     * While true, onPurchaseClick returns at once; it is raised through
     * setPurchaseOperationActive(true) on each accepted click.
     */
    private var purchaseOperationActive = false
    /**
     * Starts as UNLIMITED; it is the tier passed to trackBoosterClick on a click.
     */
    private var currentTier: IxleFenPaywallTier = IxleFenPaywallTier.UNLIMITED
    /**
     * Stays empty until the first catalog result that is SUCCESS and carries data; all three tiers
     * are then replaced together.
     */
    private var catalogByTier: Map<IxleFenPaywallTier, IxleFenPaywallConfig.TierUi> = emptyMap()

    /**
     * Set from a prepare result or, before a Google subscription prepare, from the current tier's
     * Google target, which is null for a non-Google target.
     */
    private var activeGoogleProductId: String? = null
    /**
     * Together with activeRequestId, this identifies the in-flight prepare; responses carrying a
     * different id or kind are logged as stale and dropped.
     */
    private var activeOperationKind: OperationKind? = null
    private var activeRequestId: String? = null
    private var googleRecoveryAttempted = false
    /**
     * When non-null, verification polls go to verifyGooglePackageOrder with this payload instead
     * of the WeChat verify call.
     */
    private var lastGooglePackagePayload: JSONObject? = null
    /**
     * Compared by shouldLaunchPayment with each prepared order number, so a replayed prepare
     * result does not query the store a second time.
     */
    private var launchedPaymentOrderNo: String? = null
    private var pageSubscriptionOrderNo: String? = null
    /**
     * This field and the next are taken from a subscription prepare result and cleared by a refill
     * prepare.
     */
    private var pendingGoogleOldPurchaseToken: String? = null
    private var pendingGoogleReplacementMode: String? = null
    private var pendingOrder: SubscriptionOrder? = null
    private var pendingPackageOrderNo: String? = null
    private var pendingPurchase: Purchase? = null
    private var pendingSubscriptionAccountToken: String? = null
    private var pendingSubscriptionOrderNo: String? = null
    /**
     * Replaced only when a newly built payload carries a different order number than the stored
     * one.
     */
    private var pendingSuccessPayload: IxleFenPurchaseSuccessPayload? = null
    private var restoredPurchaseOperation = false
    /**
     * Captured when a Google subscription click starts; it falls back to 0 when no user info is
     * available.
     */
    private var subscriptionUserId = 0L
    /**
     * Incremented on each verification result that asks for polling; counts 1 to 4 schedule a
     * retry, and the fifth such result fails the purchase.
     */
    private var wechatVerifyRetryCount = 0

    /**
     * These three fields snapshot the plan and channel at click time, so later analytics can
     * report them even if the selection changes.
     */
    private var purchaseAnalyticsPlan = ""
    private var purchaseAnalyticsChannel = ""
    private var purchaseAnalyticsPending = false

    private fun logStalePrepare(flow: String, requestId: String?) {
        logE("ignore stale $flow prepare active=$activeRequestId/$activeOperationKind response=$requestId", "MyIxleFenPay")
    }

    private fun matchesPendingPurchase(order: IxleFenPendingSubscription, purchase: Purchase): Boolean {
        return order.matchesPurchase(
            purchase.purchaseToken,
            purchase.products,
            purchase.accountIdentifiers?.obfuscatedAccountId,
        )
    }

    // region StateData 观察

    private fun onCatalogResult(state: StateData<CatalogUi>) {
        // A result without data returns before its status is checked, so a SUCCESS state with null
        // data is ignored.
        val data = state.data ?: return
        if (state.status != DataStatus.SUCCESS) return

        val channel =
            SubscriptionChannelUtil.displayChannel()
        // Taken before the tier map is replaced, so applyOpenSelection can compare the display
        // before and after the update.
        val previousDisplay = currentDisplaySnapshot()
        // Each tier's data goes through overlayAndPersist with the display channel before it is
        // stored.
        catalogByTier = mapOf(
            IxleFenPaywallTier.UNLIMITED to overlayAndPersist(data.unlimited, channel),
            IxleFenPaywallTier.PRO to overlayAndPersist(data.pro, channel),
            IxleFenPaywallTier.REFILL to overlayAndPersist(data.refill, channel),
        )
        applyOpenSelection(previousDisplay)

        // Store prices are fetched only when the request spec for this channel asks for Google
        // billing prices.
        if (IxleFenPaywallCatalogRequest.spec(
                channel,
            ).fetchGoogleBillingPrices
        ) {
            fetchGooglePricesForCatalog(data)
        }
    }

    private fun onGoogleRefillPrepareResult(state: StateData<GoogleRefillPrepare>) {
        // LOADING states always pass this check; any other state must carry the active request id
        // with kind GOOGLE_REFILL.
        if (state.status != DataStatus.LOADING && !shouldHandlePrepare(
                requestId = state.data?.requestId,
                kind = OperationKind.GOOGLE_REFILL,
            )
        ) {
            logStalePrepare("Google refill", state.data?.requestId)
            return
        }
        when (state.status) {
            DataStatus.SUCCESS -> {
                val prepare = state.data
                // Data missing on SUCCESS ends the operation as failed rather than leaving the
                // screen waiting.
                if (prepare == null) {
                    failPurchase("onGoogleRefillPrepareResult: missing prepare")
                    return
                }
                // Subscription fields are cleared so a refill order never carries an old token or
                // replacement mode; the package order number then points at this refill.
                pendingOrder = null
                pendingSubscriptionOrderNo = null
                pendingSubscriptionAccountToken = null
                pendingGoogleOldPurchaseToken = null
                pendingGoogleReplacementMode = null
                pendingPackageOrderNo = prepare.orderNo
                activeGoogleProductId = prepare.storeProductId
                // The refill payload is built with a cabin change of 600; when the factory returns
                // null, the earlier payload stays in place.
                IxleFenPurchaseSuccessFactory.refill(
                    orderNo = prepare.orderNo,
                    channel = SubscriptionChannel.GOOGLE_PLAY,
                    packageItem = IxleFenPaywallCatalog.findPackage(prepare.planCode),
                    cabinChange = 600,
                )?.let { payload ->
                    if (pendingSuccessPayload?.orderNo != payload.orderNo) {
                        pendingSuccessPayload = payload
                    }
                }
                // Pending state has already been updated at this point, so a replayed result
                // refreshes the fields but returns before a second product query.
                if (!IxleFenPaywallRequestMetadata.shouldLaunchPayment(
                        launchedOrderNo = launchedPaymentOrderNo,
                        preparedOrderNo = prepare.orderNo,
                    )
                ) {
                    logD("ignore replayed Google refill prepare orderNo=${prepare.orderNo}", "MyIxleFenPay")
                    return
                }
                showToast(getString(R.string.order_toast_paying))
                billingHelper.queryInAppProduct(prepare.storeProductId)
            }

            DataStatus.ERROR -> failPurchase("onGoogleRefillPrepareResult")
            else -> Unit
        }
    }

    /**
     * Same stale-result gate as the refill path, but for kind GOOGLE_SUBSCRIPTION.
     */
    private fun onPayPrepareResult(state: StateData<PayPrepare>) {
        if (state.status != DataStatus.LOADING && !shouldHandlePrepare(
                requestId = state.data?.requestId,
                kind = OperationKind.GOOGLE_SUBSCRIPTION,
            )
        ) {
            logStalePrepare("subscription", state.data?.requestId)
            return
        }
        when (state.status) {
            DataStatus.SUCCESS -> {
                val prepare = state.data
                if (prepare == null) {
                    failPurchase("onPayPrepareResult: missing prepare")
                    return
                }
                // A subscription prepare clears the package order number and stores the order, its
                // account token, the old purchase token and the replacement mode.
                pendingPackageOrderNo = null
                pendingOrder = prepare.order
                pendingSubscriptionOrderNo = prepare.order.orderNo
                pendingSubscriptionAccountToken = prepare.order.appAccountToken
                pendingGoogleOldPurchaseToken = prepare.oldPurchaseToken
                pendingGoogleReplacementMode = prepare.replacementMode
                // When the subscription account is not current, the method returns without failing
                // and keeps the stored fields.
                if (!isSubscriptionAccountCurrent()) return
                // The Google payment target is used only when GooglePlayPayment.isValid accepts
                // it; otherwise the purchase fails.
                val googlePlay = prepare.order.payment
                    ?.googlePlay
                    ?.takeIf(GooglePlayPayment::isValid)
                if (googlePlay == null) {
                    failPurchase("missing Google payment target")
                    return
                }
                activeGoogleProductId = googlePlay.productId
                // An option id that maps to no tier fails the purchase before any payload is
                // built.
                val tier = IxleFenPaywallRequestMetadata.subscriptionTier(prepare.optionId)
                if (tier == null) {
                    failPurchase("onPayPrepareResult: invalid optionId=${prepare.optionId}")
                    return
                }
                // The payload's order number falls back to an empty string here; the order number
                // itself is checked a few lines later.
                IxleFenPurchaseSuccessFactory.subscription(
                    orderNo = prepare.order.orderNo.orEmpty(),
                    channel = prepare.channel,
                    tier = tier,
                    optionId = prepare.optionId,
                    plan = prepare.plan,
                )?.let { payload ->
                    if (pendingSuccessPayload?.orderNo != payload.orderNo) {
                        pendingSuccessPayload = payload
                    }
                }
                val orderNo = prepare.order.orderNo
                if (orderNo.isNullOrEmpty()) {
                    failPurchase("onPayPrepareResult: missing order")
                    return
                }
                pageSubscriptionOrderNo = orderNo
                if (!IxleFenPaywallRequestMetadata.shouldLaunchPayment(
                        launchedOrderNo = launchedPaymentOrderNo,
                        preparedOrderNo = orderNo,
                    )
                ) {
                    logD("ignore replayed subscription prepare orderNo=$orderNo", "MyIxleFenPay")
                    return
                }
                showToast(getString(R.string.order_toast_paying))
                // Queries the subscription by product id and base plan id from the validated
                // Google target.
                billingHelper.querySubscription(googlePlay.productId!!, googlePlay.basePlanId)
            }

            DataStatus.ERROR -> failPurchase("onPayPrepareResult")
            else -> {
            }
        }
    }

    private fun onGrantPollResult(state: StateData<OrderVerification>) {
        // Poll results share the subscription handler; fromPoll = true tells it the state came
        // from grant polling.
        handleSubscriptionResult(state, fromPoll = true)
    }

    private fun onPackageVerifyResult(state: StateData<W4PackageOrderStatus>) {
        when (state.status) {
            DataStatus.SUCCESS -> {
                val data = state.data
                val orderNo = data?.orderNo
                if (data == null || orderNo.isNullOrEmpty()) {
                    failPurchase("onPackageVerifyResult: missing order")
                    return
                }
                // A result for an order other than the active one is only logged, so a late
                // response cannot finish a newer purchase.
                if (!IxleFenPaywallRequestMetadata.isMatchingOrder(activeOrderNo(), orderNo)) {
                    logE("ignore stale package verify active=${activeOrderNo()} response=$orderNo", "MyIxleFenPay")
                    return
                }
                // Paid and granted clears the WeChat cache and the package state, then consumes
                // any Google purchase; its cache entry is removed only when consumption reports
                // success.
                if (data.isPaid && data.isGranted) {
                    W4PlusOrderCache.removeWechatOrder()
                    W4PlusOrderCache.pendingWechatOrderNo = null
                    pendingPackageOrderNo = null
                    lastGooglePackagePayload = null
                    pendingPurchase?.let { purchase ->
                        billingHelper.consume(purchase) { consumed ->
                            if (consumed) {
                                W4PlusOrderCache.remove(purchase.purchaseToken)
                            }
                        }
                    }
                    // Cleared right away; the consume callback keeps its own reference to the
                    // purchase.
                    pendingPurchase = null
                    onPurchaseFullyGranted()
                    return
                }
                if (data.isGrantFailed) {
                    failPurchase("onPackageVerifyResult grant failed")
                    return
                }
                // A pending result schedules another verification one second later, unless four
                // retries have already been scheduled.
                if (data.needsVerifyPolling) {
                    wechatVerifyRetryCount++
                    if (wechatVerifyRetryCount < 5) {
                        mBinding.btnIxleFenPaywallPurchase.postDelayed({
                            // The delayed check skips the call when the activity is finishing or
                            // destroyed by then.
                            if (!isFinishing && !isDestroyed) {
                                val payload = lastGooglePackagePayload
                                if (payload != null) {
                                    mViewModel.verifyGooglePackageOrder(orderNo, payload)
                                } else {
                                    mViewModel.verifyWechatOrder(orderNo)
                                }
                            }
                        }, 1000)
                    } else {
                        failPurchase("onPackageVerifyResult poll timeout")
                    }
                    return
                }
                // Any other SUCCESS combination, neither granted, failed nor polling, counts as a
                // failure.
                failPurchase("onPackageVerifyResult")
            }

            DataStatus.ERROR -> {
                val orderNo = state.data?.orderNo
                // Error results pass through shouldHandleOrderResult first, so an error for a
                // different order does not fail the current one.
                if (!shouldHandleOrderResult(
                        flow = "package verify",
                        orderNo = orderNo,
                    )
                ) {
                    return
                }
                failPurchase("onPackageVerifyResult")
            }

            else -> {
            }
        }
    }

    // endregion

    // region 按钮交互

    private fun onPurchaseClick() {
        // Blocks a second purchase while one is running.
        if (purchaseOperationActive) return
        // Click analytics fire before the login check, so guests and logged-out users are tracked
        // too.
        trackBoosterClick(currentTier)
        IxleFenAnalytics.track(SensorsCustomEvent.IxleFenPaywallClickPurchase, IxleFenAnalytics.withStatus("subscription_plan" to analyticsPlan(), "payment_channel" to analyticsChannel()))
        // Guests are treated like logged-out users and are sent to the welcome screen after 600
        // ms, unless the activity is finishing or destroyed.
        if (!LoginServiceImplWrap.isLogin() || LoginServiceImplWrap.isGuestLogin()) {
            IxleFenAnalytics.loginPrompt("Paywall页")
            loginRedirecting = true
            showToast(getString(R.string.w4plus_sub_login_required))
            mBinding.btnIxleFenPaywallPurchase.postDelayed({
                if (!isFinishing && !isDestroyed) {
                    TheRouter.build("/module_login/Welcome")
                        .withBoolean("isFromInner", true)
                        .navigation()
                }
            }, 600)
            return
        }
        purchaseAnalyticsPlan = analyticsPlan()
        purchaseAnalyticsChannel = analyticsChannel()
        purchaseAnalyticsPending = true
        // Every per-purchase field is reset before the operation starts, so stale order numbers
        // cannot match the new flow's results.
        pendingSuccessPayload = null
        pendingOrder = null
        pendingSubscriptionOrderNo = null
        pendingSubscriptionAccountToken = null
        pendingGoogleOldPurchaseToken = null
        pendingGoogleReplacementMode = null
        pendingPackageOrderNo = null
        launchedPaymentOrderNo = null
        activeRequestId = null
        activeOperationKind = null
        activeGoogleProductId = null
        googleRecoveryAttempted = false
        restoredPurchaseOperation = false
        setPurchaseOperationActive(true)

        showToast(getString(R.string.w4plus_sub_order_creating))
        // Any tier that is not a subscription, such as the refill, takes the one-off payment path.
        if (!currentTierUi().isSubscription) {
            startRefillPay()
            return
        }

        if (SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.WECHAT_PAY) {
            startWechatSubscriptionPay()
        } else {
            // The returned id is compared with every later callback and prepare result for this
            // operation.
            val requestId = beginPrepareRequest(OperationKind.GOOGLE_SUBSCRIPTION)
            subscriptionUserId = LoginServiceImplWrap.getUserInfo()?.id ?: 0L
            // The callback returns when the active-subscription list is null or when another
            // operation has taken over since the query began.
            billingHelper.queryActiveSubscriptions { activeOrders ->
                if (
                    activeOrders == null ||
                    !matchesActiveOperation(requestId, OperationKind.GOOGLE_SUBSCRIPTION)
                ) return@queryActiveSubscriptions
                // The first active subscription that should not be restored as a pending order is
                // treated as the user's current subscription.
                val activeSubscription = activeOrders.firstOrNull {
                    !shouldRestorePendingOrder(it)
                }
                // An existing subscription leads to a status check instead of a new order, and
                // only while this request is still the one being handled.
                if (activeSubscription != null) {
                    if (shouldHandlePrepare(requestId, OperationKind.GOOGLE_SUBSCRIPTION)) {
                        mViewModel.checkSubscriptionStatus(activeSubscription)
                    }
                } else {
                    activeGoogleProductId =
                        (currentTierUi().purchaseTarget as? PaywallPurchaseTarget.Google)?.productId
                    // With no active subscription, a new order is prepared for the current tier's
                    // option with a fresh pay window, tagged with this request id.
                    mViewModel.prepareGoogleSubscription(
                        userId = subscriptionUserId,
                        optionId = currentTierUi().optionId,
                        channel = SubscriptionChannelUtil.displayChannel(),
                        freshPayWindow = true,
                        clientRequestId = requestId,
                    )
                }
            }
        }
    }

}
