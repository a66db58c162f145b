/*
 * Runs the purchase side of a paywall screen: it reconciles queried Google subscriptions with a
 * stored pending order, prepares and launches WeChat package payments, reacts to restore and
 * verification results, and leaves the screen once a purchase is granted. Results arrive as
 * callbacks, so each one first checks the request id and lifecycle state it shares with the others
 * and drops stale results. A success payload is staged when an order is prepared and persisted
 * only when the grant completes. Legal pages and per-tier price options are resolved from the
 * current language and the loaded catalog.
 */
package co.rendania.w4.ui.ixlefen.subscription

import co.rendania.module_translate.databinding.ActivityIxlefenPaywallBinding
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel
import com.android.billingclient.api.Purchase
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logW
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.helper.WeChatHelper
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseTier
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.RestorePurchaseResult
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.service.subscription.IxleFenHomeSummaryPoll
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscriptionStore
import com.rendania.upup.comm.service.subscription.IxleFenPurchaseSuccessStore
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics

class IxleFenPaywallActivity :
    Hilt_IxleFenPaywallActivity<ActivityIxlefenPaywallBinding, IxleFenPaywallViewModel>() {
    enum class LegalType {
        SUBSCRIPTION,
        PRIVACY,
        TERMS
    }

    companion object {

        private const val TAG = "MyIxleFenPay"
    }

    /**
     * Id of the current prepare or query request; results carrying a different id are treated as
     * stale and ignored.
     */
    private var activeRequestId: String? = null
    /**
     * Plan code reused by the single automatic WeChat retry; when null the retry falls back to the
     * view model's refill plan code, then to a fixed refill code.
     */
    private var lastWechatPlanCode: String? = null
    /**
     * Order number for which WeChat pay was last launched; shouldLaunchPayment compares against it
     * so a replayed prepare result does not open payment twice.
     */
    internal var launchedPaymentOrderNo: String? = null
    /**
     * Set on the first grant so repeated grant signals do not track, persist or navigate twice.
     */
    private var leavingAfterGrant = false
    /**
     * Passed to the pending-subscription policy as the page order token; cleared when the pending
     * order it names is released.
     */
    private var pageSubscriptionOrderNo: String? = null
    internal var pendingOrder: SubscriptionOrder? = null
    internal var pendingPackageOrderNo: String? = null
    internal var pendingSubscriptionAccountToken: String? = null
    internal var pendingSubscriptionOrderNo: String? = null
    internal var pendingSuccessPayload: IxleFenPurchaseSuccessPayload? = null
    /**
     * While true, the next successful restore result is reported to analytics exactly once.
     */
    private var restoreAnalyticsPending = false
    /**
     * User key for the pending subscription store; it defaults to 0L until assigned.
     */
    internal var subscriptionUserId: Long = 0L
    /**
     * Read by the purchase query and the pending policy; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedPriceOptionId: String
    /**
     * Loaded catalog per tier; optionsByTier and WeChat metadata resolution read it, so it must be
     * set first.
     */
    private lateinit var catalogByTier: Map<IxleFenPaywallTier, IxleFenPaywallConfig.TierUi>

    // Handles the current Google subscriptions queried for a purchase request.
        private fun onQueryPurchasesResult(requestId: String, purchases: List<Purchase>?) {
            // Drops the result if the activity is closing, a newer request has replaced this one,
            // or the subscription account has changed.
            val stageActive = !isFinishing && !isDestroyed
                    && activeRequestId == requestId && isSubscriptionAccountCurrent()
            if (!stageActive) return
            // A null list means the query failed and aborts the purchase, while an empty list
            // proceeds normally.
            val queriedPurchases = purchases ?: run {
                failPurchase("cannot query current subscriptions")
                return
            }
            val pending = pendingSubscription()
            if (pending != null) {
                val matchedPurchase =
                    queriedPurchases.firstOrNull { purchase -> matchesPendingPurchase(pending, purchase) }
                // The policy decides from whether any queried purchase matches the pending order,
                // the page order token and the currently selected option.
                when (
                    IxleFenPendingSubscriptionPolicy.action(
                        order = pending,
                        hasMatchingPurchase = matchedPurchase != null,
                        pageOrderToken = pageSubscriptionOrderNo,
                        selectedOptionId = selectedPriceOptionId,
                    )
                ) {
                    IxleFenPendingSubscriptionPolicy.Action.RECOVER -> {
                        // checkNotNull throws if RECOVER is returned without a matching purchase,
                        // so the policy must only choose it when one exists.
                        resumeSubscription(pending, listOf(checkNotNull(matchedPurchase)))
                        return
                    }

                    IxleFenPendingSubscriptionPolicy.Action.REUSE_BILLING -> {
                        resumePageSubscriptionBilling(pending)
                        return
                    }

                    IxleFenPendingSubscriptionPolicy.Action.RETAIN -> {
                        showSubscriptionPending()
                        return
                    }

                    IxleFenPendingSubscriptionPolicy.Action.RELEASE -> {
                        // If the store cannot remove the stale order the purchase fails, so a
                        // second order is never created alongside it.
                        val removed = IxleFenPendingSubscriptionStore.shared.remove(
                            subscriptionUserId,
                            pending.orderNo,
                        )
                        if (!removed) {
                            failPurchase("cannot release unmatched subscription order")
                            return
                        }
                        // Clears the page token only when it referred to the order just released.
                        if (pageSubscriptionOrderNo == pending.orderNo) pageSubscriptionOrderNo = null
                        logD(
                            "purchase cleared unmatched subscription order=${pending.orderNo}" +
                                " oldOption=${pending.optionId} selected=$selectedPriceOptionId",
                            TAG,
                        )
                    }
                }
            }
            // Reached only with no pending order or after RELEASE; every other policy action
            // returns earlier.
            createSelectedGoogleSubscriptionOrder(requestId, queriedPurchases)
        }

    /**
     * For a monthly-to-annual switch no payload is saved and navigation receives the target tier.
     */
    private fun onPurchaseFullyGranted(isMonthlyToAnnual: Boolean = false, targetTier: IxleFenPurchaseTier? = null) {
        if (leavingAfterGrant) return
        trackPurchaseResult(true)
        logD("purchase granted, leaving paywall orderNo=${activeOrderNo()}", TAG)
        leavingAfterGrant = true
        showGrantLoading()

        val payloadToPersist = pendingSuccessPayload
        // Short-circuits, so save is attempted only for a non-upgrade purchase with a staged
        // payload.
        val payloadPersisted = !isMonthlyToAnnual && payloadToPersist != null &&
            IxleFenPurchaseSuccessStore.shared.save(payloadToPersist)

        // When nothing could be persisted the user still gets a plain success toast.
        if (!isMonthlyToAnnual && !payloadPersisted) {
            logW("purchase success payload not persisted orderNo=${payloadToPersist?.orderNo}", TAG)
            showToast(getString(CommR.string.mine_pay_success))
        }

        // Clears the staged payload and resets the operation while keeping the draft, before
        // refreshing the summary and leaving.
        pendingSuccessPayload = null
        resetPurchaseOperation(clearDraft = false)
        IxleFenHomeSummaryPoll.markSubscribed()
        SubscriptionManager.refreshSummary(from = "009")
        if (isMonthlyToAnnual) {
            goHomeAfterPurchaseGranted(targetTier)
        } else {
            goHomeAfterPurchaseGranted()
        }
    }

        private fun onRestoreResult(state: StateData<RestorePurchaseResult>) {
            // Report the restore outcome once, on the first successful result;
            // an error also clears the pending flag below.
            if (restoreAnalyticsPending && state.status == StateData.DataStatus.SUCCESS) {
                restoreAnalyticsPending = false
                val restoreResult = state.data
                val resultName = when {
                    restoreResult?.hasConflict == true -> "\u8ba2\u9605\u5df2\u7ed1\u5b9a\u5176\u4ed6\u8d26\u53f7"
                    restoreResult?.hasRestored == true -> "\u8ba2\u9605\u5df2\u6fc0\u6d3b"
                    else -> "\u65e0\u6709\u6548\u8ba2\u9605"
                }
                IxleFenAnalytics.track(SensorsCustomEvent.IxleFenRestorePurchase,
                    hashMapOf("restore_result" to resultName))
            }
            // An error also clears the flag, so a later success is not reported for this restore.
            if (state.status == StateData.DataStatus.ERROR) restoreAnalyticsPending = false
            when (state.status) {
            // Every successful result, whether or not a subscription was restored, shows the
            // success toast and closes the screen.
            StateData.DataStatus.SUCCESS -> {
                pendingSuccessPayload = null
                showToast(getString(CommR.string.mine_pay_success))
                finish()
            }
                StateData.DataStatus.ERROR -> toastPayFailed("onRestoreResult")
                else -> Unit
            }
        }

    private fun onVerifyResult(state: StateData<OrderVerification>) {
        // Direct verification uses the same handler as polled results, marked with fromPoll =
        // false.
        handleSubscriptionResult(state, fromPoll = false)
    }

    /**
     * Both counters reset at the start of a new attempt; wechatPayRetryCount permits one automatic
     * re-prepare after a failing pay callback.
     */
    private var wechatVerifyRetryCount = 0
    private var wechatPayRetryCount = 0

    private fun onWechatPayCallback(errCode: Int?) {
        // The cached pending WeChat order takes precedence over the package order stored at
        // prepare time.
        val pendingWxOrderNo = W4PlusOrderCache.pendingWechatOrderNo ?: pendingPackageOrderNo
        when {
            // On code 0 the order is verified with the view model; a missing order number fails
            // instead.
            errCode == 0 -> {
                trackPurchaseResult(true)
                val orderNo = pendingWxOrderNo
                if (orderNo.isNullOrEmpty()) {
                    failPurchase("onWechatPayCallback")
                    return
                }
                wechatVerifyRetryCount = 0
                showGrantLoading()
                mViewModel.verifyWechatOrder(orderNo)
            }

            // On code -2 the failure is tracked with the code and the purchase fails without
            // retrying.
            errCode == -2 -> {
                trackPurchaseResult(false, "\u7528\u6237\u53d6\u6d88", errCode.toString())
                failPurchase("onWechatPayCallback")
            }

            else -> {
                // Any other code, including null, clears the cached order and retries once: the
                // first failure raises the count from 0 to 1 and re-prepares, and the second finds
                // 1 not below 1, resets it to 0 and fails.
                W4PlusOrderCache.pendingWechatOrderNo = null
                if (wechatPayRetryCount < 1) {
                    wechatPayRetryCount++
                    launchedPaymentOrderNo = null
                    val planCode = lastWechatPlanCode ?: mViewModel.resolveRefillPlanCode()
                    ?: "ixlefen_refill_600"
                    val requestId = beginPrepareRequest(IxleFenPaywallRequestMetadata.OperationKind.WECHAT_PACKAGE)
                    mViewModel.startWechatPackagePayFlow(requestId, planCode)
                } else {
                    wechatPayRetryCount = 0
                    trackPurchaseResult(false, "\u5e73\u53f0\u652f\u4ed8\u5931\u8d25", errCode?.toString() ?: "")
                    failPurchase("onWechatPayCallback")
                }
            }
        }
    }

        /**
         * Turns a WeChat package prepare result into a staged payload and a WeChat pay launch.
         */
        private fun onWechatPayPrepareResult(state: StateData<IxleFenPaywallViewModel.WechatPayPrepare>) {
            val requestId = state.data?.requestId
            // Loading states skip the stale-request check.
            if (state.status != StateData.DataStatus.LOADING &&
                !shouldHandlePrepare(requestId, IxleFenPaywallRequestMetadata.OperationKind.WECHAT_PACKAGE)
            ) {
                logStalePrepare("WeChat", state.data?.requestId)
                return
            }
            when (state.status) {
                StateData.DataStatus.LOADING -> Unit

                StateData.DataStatus.SUCCESS -> {
                val prepare = state.data
                // A blank plan code means the request metadata is unusable, so the purchase fails.
                if (prepare == null || prepare.planCode.isBlank()) {
                    failPurchase("onWechatPayPrepareResult: missing request metadata")
                    return
                }
                val order = prepare.packageOrder
                val params = order.payment?.wechatPay
                val orderNo = order.orderNo
                if (params == null || orderNo.isNullOrEmpty()) {
                    failPurchase("onWechatPayPrepareResult")
                    return
                }
                // Switching to a package order clears the subscription pending state, so later
                // callbacks resolve the package order.
                pendingOrder = null
                pendingSubscriptionOrderNo = null
                pendingSubscriptionAccountToken = null
                pendingPackageOrderNo = orderNo
                val selection = IxleFenPaywallRequestMetadata.resolveWechat(
                    catalogByTier, prepare.planCode, IxleFenPaywallCatalog.isRefillPackagePlanCode(prepare.planCode)
                )
                if (selection == null) logW("wechat prepare metadata unresolved planCode=${prepare.planCode}", TAG)
                // A refill tier stages a refill payload; otherwise a subscription payload is built
                // from the resolved selection, with a default SubscriptionPlan when no plan
                // matches, or none if the selection is unresolved.
                val payloadToStage = if (selection?.tier == IxleFenPaywallTier.REFILL) {
                    IxleFenPurchaseSuccessFactory.refill(
                        orderNo = orderNo,
                        paymentMethod = SubscriptionChannel.WECHAT_PAY,
                        pack = IxleFenPaywallCatalog.findPackage(prepare.planCode),
                        stagedAmount = 600,
                    )
                } else {
                    selection?.let {
                        IxleFenPurchaseSuccessFactory.subscription(
                            orderNo = orderNo,
                            paymentMethod = SubscriptionChannel.WECHAT_PAY,
                            tier = it.tier,
                            optionId = it.optionId,
                            plan = IxleFenPaywallCatalog.matchPlan(it.optionId) ?: SubscriptionPlan(),
                        )
                    }
                }
                // The staged payload is replaced only for a new order number. With order A staged,
                // a prepare for B with an unresolved selection clears it, while a replay for A
                // keeps it.
                if (payloadToStage != null && pendingSuccessPayload?.orderNo != payloadToStage.orderNo) {
                    pendingSuccessPayload = payloadToStage
                } else if (selection == null && pendingSuccessPayload?.orderNo != orderNo) {
                    pendingSuccessPayload = null
                }
                // The order is cached before launching so onWechatPayCallback can find it after
                // returning from WeChat.
                W4PlusOrderCache.pendingWechatOrderNo = orderNo
                W4PlusOrderCache.putWechatOrder(orderNo)
                if (!IxleFenPaywallRequestMetadata.shouldLaunchPayment(launchedPaymentOrderNo, orderNo)) {
                    logD("ignore replayed WeChat prepare orderNo=$orderNo", TAG)
                } else {
                    launchedPaymentOrderNo = orderNo
                    showToast(getString(CommR.string.order_toast_paying))
                    // A missing WeChat install is tracked as a failure, but pay is still called.
                    if (!WeChatHelper.getInstance().isWechatInstall) {
                        trackPurchaseResult(false, "\u672a\u5b89\u88c5\u5fae\u4fe1")
                    }
                    // Null payment parameters are passed on as empty strings.
                    WeChatHelper.getInstance().pay(
                        params.appid.orEmpty(),
                        params.partnerid.orEmpty(),
                        params.prepayid.orEmpty(),
                        params.packageValue.orEmpty(),
                        params.noncestr.orEmpty(),
                        params.timestamp.orEmpty(),
                        params.sign.orEmpty()
                    )
                }
            }

                StateData.DataStatus.ERROR -> failPurchase("onWechatPayPrepareResult")
                else -> Unit
            }
        }

        /**
         * Picks the page address by legal type and Simplified Chinese setting, and the title by
         * type alone, then opens both in the in-app web screen.
         */
        private fun openLegalUrl(type: LegalType) {
            val isSimplifiedChinese = LanguageUtil.isSimpleZh()
            val url = when (type) {
                LegalType.SUBSCRIPTION -> if (isSimplifiedChinese) {
                    "https://cdn.vendor.example/subscription_cn.html"
                } else {
                    "https://cdn.vendor.example/subscription.en.html"
                }

                LegalType.PRIVACY -> if (isSimplifiedChinese) {
                    "https://cdn.vendor.example/privacy.html"
                } else {
                    "https://cdn.vendor.example/privacy_en.html"
                }

                LegalType.TERMS -> if (isSimplifiedChinese) {
                    "https://cdn.vendor.example/agreement.html"
                } else {
                    "https://cdn.vendor.example/agreement_en.html"
                }
            }
            val title = when (type) {
                LegalType.SUBSCRIPTION -> getString(CommR.string.w4plus_sub_legal_subscription_agreement)
                LegalType.TERMS -> getString(CommR.string.w4plus_sub_legal_terms_of_use)
                LegalType.PRIVACY -> getString(CommR.string.w4plus_sub_legal_privacy_policy)
            }
            CommWebActivity.start(title, url)
        }

        /**
         * Maps every tier to its price options, taking them from the loaded catalog or from the
         * preview UI when that tier is missing.
         */
        private fun optionsByTier(): Map<IxleFenPaywallTier, List<IxleFenPriceOption>> = IxleFenPaywallTier.entries
            .associateWith { tier -> (catalogByTier[tier] ?: previewTierUi(tier)).priceOptions }
}
