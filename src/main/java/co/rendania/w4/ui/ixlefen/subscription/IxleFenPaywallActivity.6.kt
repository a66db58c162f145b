/*
 * Shows a subscription paywall that renders a tier's price options and drives Google Play
 * subscription billing and WeChat payment for the chosen option. The fields below hold the state
 * of one in-flight purchase operation. resetPurchaseOperation clears that state, and
 * resumeStoredSubscription rebuilds it from the stored pending subscription.
 * resumeStoredSubscription queries active Google subscriptions and lets
 * IxleFenPendingSubscriptionPolicy decide whether to keep waiting, recover, reuse billing or
 * release the stored order. While purchaseOperationActive is true, taps on price options are
 * ignored. Price data comes from IxleFenPaywallConfig, overlaid with cached values from
 * IxleFenPaywallPriceCache.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.view.LayoutInflater
import android.widget.LinearLayout
import co.rendania.module_translate.databinding.ActivityIxlefenPaywallBinding
import co.rendania.module_translate.databinding.ItemIxlefenPaywallPriceOptionBinding
import co.rendania.module_translate.databinding.ItemIxlefenPaywallPriceOptionRefillBinding
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel
import com.android.billingclient.api.Purchase
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.helper.WeChatHelper
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscription
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscriptionStore
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionHints
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.utils.SubscriptionChannelUtil
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class IxleFenPaywallActivity :
    BaseSubscriptionActivity<ActivityIxlefenPaywallBinding, IxleFenPaywallViewModel>() {

    /**
     * These fields make up the state of one purchase operation, and resetPurchaseOperation clears
     * them. It does not touch displayCacheAccountId, pageSubscriptionOrderNo, subscriptionUserId
     * or selectedPriceOptionId.
     */
    internal var activeGoogleProductId: String? = null
    internal var activeOperationKind: IxleFenPaywallRequestMetadata.OperationKind? = null
    /**
     * The async callback in resumeStoredSubscription applies its result only while this still
     * equals the id captured when that request began.
     */
    private var activeRequestId: String? = null
    internal lateinit var billingHelper: IxleFenSubsBillingHelper
    /**
     * This is the account key under which the display snapshot is persisted. It starts at 0L.
     */
    private var displayCacheAccountId: Long = 0L
    internal var googleRecoveryAttempted = false
    internal var lastGooglePackagePayload: JSONObject? = null
    private var lastWechatPlanCode: String? = null
    internal var launchedPaymentOrderNo: String? = null
    /**
     * This is the stored order this page treats as its own. It is handed to the
     * pending-subscription policy and removed from the store on page exit when the policy allows.
     */
    private var pageSubscriptionOrderNo: String? = null
    internal var pendingGoogleOldPurchaseToken: String? = null
    internal var pendingGoogleReplacementMode: String? = null
    internal var pendingOrder: SubscriptionOrder? = null
    internal var pendingPackageOrderNo: String? = null
    internal var pendingPurchase: Purchase? = null
    internal var pendingSubscriptionAccountToken: String? = null
    internal var pendingSubscriptionOrderNo: String? = null
    internal var pendingSuccessPayload: IxleFenPurchaseSuccessPayload? = null
    internal var purchaseOperationActive = false
    internal var restoredPurchaseOperation = false
    /**
     * This starts at 0L, and releasePageUnpaidSubscription does nothing while it is not positive.
     * resumeStoredSubscription sets it from the logged-in user.
     */
    internal var subscriptionUserId: Long = 0L
    /**
     * While rendering, each option whose id equals this value is drawn as selected.
     */
    private var selectedPriceOptionId: String = ""

    /**
     * Applies the cached overlay for the channel, then writes every resulting option back to the
     * cache under the tier, so the cache holds the merged values that are returned.
     */
    private fun overlayAndPersist(
        ui: IxleFenPaywallConfig.TierUi,
        channel: SubscriptionChannel,
    ): IxleFenPaywallConfig.TierUi {
        val overlaid = IxleFenPaywallPriceCache.overlay(ui, channel)
        for (option in overlaid.priceOptions) {
            IxleFenPaywallPriceCache.persistOption(channel, overlaid.tier, option)
        }
        return overlaid
    }

    /**
     * Returns null in three cases: the subscription account is not current, the store returns
     * nothing, or loading throws. A thrown exception is logged and swallowed.
     */
    internal fun pendingSubscription(): IxleFenPendingSubscription? {
        if (!isSubscriptionAccountCurrent()) {
            return null
        }
        return try {
            IxleFenPendingSubscriptionStore.shared.load(subscriptionUserId)
        } catch (e: Exception) {
            logE("cannot read pending subscription", "MyIxleFenPay")
            null
        }
    }

    private fun persistCurrentDisplay() {
        persistDisplay(currentDisplaySnapshot())
    }

    /**
     * The snapshot is keyed by the current display channel together with displayCacheAccountId.
     */
    private fun persistDisplay(snapshot: IxleFenPaywallPriceCache.DisplaySnapshot) {
        IxleFenPaywallPriceCache.persistDisplay(
            SubscriptionChannelUtil.displayChannel(),
            displayCacheAccountId,
            snapshot,
        )
    }

    /**
     * Unlike overlayAndPersist, this overlays cached prices without writing anything back, so
     * previewing never changes the cache.
     */
    private fun previewTierUi(tier: IxleFenPaywallTier): IxleFenPaywallConfig.TierUi {
        val ui = IxleFenPaywallConfig.tierUi(tier, SubscriptionChannelUtil.displayChannel())
        // Only the price options are replaced, filtered by the current subscription overview.
        val filtered = ui.copy(
            priceOptions = IxleFenPaywallVisibility.previewFilterOptions(
                ui.priceOptions,
                IxleFenSubscriptionHints.currentOverview(),
            ),
        )
        return IxleFenPaywallPriceCache.overlay(filtered, SubscriptionChannelUtil.displayChannel())
    }

    /**
     * Replaces any listener already set on the shared helper. Only the error code is forwarded,
     * and the second argument is ignored.
     */
    private fun registerWechatPayListener() {
        // The WeChat response may arrive off the main thread.
        WeChatHelper.getInstance().setRespListener { errorCode, _ ->
            runOnUiThread { onWechatPayCallback(errorCode) }
        }
    }

    /**
     * Returns quietly in several cases: no page order, no positive user id, a failed load
     * (logged), no stored subscription, or the policy refusing release. pageSubscriptionOrderNo is
     * cleared only when removal succeeds, so a failed removal leaves it set for a later attempt.
     */
    private fun releasePageUnpaidSubscription() {
        val orderNo = pageSubscriptionOrderNo ?: return
        val userId = subscriptionUserId.takeIf { it > 0L } ?: return
        val subscription = try {
            IxleFenPendingSubscriptionStore.shared.load(userId)
        } catch (e: Exception) {
            logE(e, "cannot inspect page subscription order", "MyIxleFenPay")
            return
        } ?: return
        if (!IxleFenPendingSubscriptionPolicy.canReleaseOnPageExit(subscription, orderNo)) {
            return
        }
        if (IxleFenPendingSubscriptionStore.shared.remove(userId, orderNo)) {
            pageSubscriptionOrderNo = null
            logD("page cleared unpaid subscription order=$orderNo", "MyIxleFenPay")
        } else {
            logE("cannot clear page subscription order=$orderNo", "MyIxleFenPay")
        }
    }

    /**
     * When clearDraft is false, pendingSuccessPayload survives, so a later step can still use the
     * success data while everything else is reset.
     */
    internal fun resetPurchaseOperation(clearDraft: Boolean) {
        if (clearDraft) {
            pendingSuccessPayload = null
        }
        pendingOrder = null
        pendingPurchase = null
        pendingSubscriptionOrderNo = null
        pendingSubscriptionAccountToken = null
        pendingGoogleOldPurchaseToken = null
        pendingGoogleReplacementMode = null
        pendingPackageOrderNo = null
        lastGooglePackagePayload = null
        lastWechatPlanCode = null
        launchedPaymentOrderNo = null
        activeRequestId = null
        activeOperationKind = null
        activeGoogleProductId = null
        restoredPurchaseOperation = false
        googleRecoveryAttempted = false
        // This is done last because it unlocks price-option selection, which selectOption blocks
        // while an operation is active.
        setPurchaseOperationActive(false)
    }

    /**
     * Package and plain-order fields are cleared first, so afterwards the state describes only the
     * stored Google subscription. The billing query then targets that order's product and base
     * plan.
     */
    private fun resumePageSubscriptionBilling(order: IxleFenPendingSubscription) {
        pendingPackageOrderNo = null
        pendingOrder = null
        pendingSubscriptionOrderNo = order.orderNo
        pendingSubscriptionAccountToken = order.accountId
        pendingGoogleOldPurchaseToken = order.oldPurchaseToken
        pendingGoogleReplacementMode = order.replacementMode
        pendingSuccessPayload = order.successPayload
        activeGoogleProductId = order.productId
        showToast(getString(R.string.order_toast_paying))
        billingHelper.querySubscription(order.productId, order.basePlanId)
    }

    /**
     * Needs a logged-in user and a stored pending subscription, and returns without effect if
     * either is missing. subscriptionUserId is assigned first because pendingSubscription loads by
     * that id.
     */
    internal fun resumeStoredSubscription() {
        val userId = LoginServiceImplWrap.getUserInfo()?.id ?: return
        subscriptionUserId = userId
        pendingSubscription() ?: return
        val requestId = beginPrepareRequest(
            IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION
        )
        // Marked active before the async query starts, so the user cannot change the selected
        // option while results are outstanding.
        setPurchaseOperationActive(true)
        billingHelper.queryActiveSubscriptions { purchases ->
            // Ignore stale results: page gone, a newer request started or the account changed.
            if (!isFinishing &&
                !isDestroyed &&
                activeRequestId == requestId &&
                isSubscriptionAccountCurrent()
            ) {
                // A null list means the query failed. The operation stays active and a pending
                // state is shown instead of clearing anything.
                if (purchases == null) {
                    showSubscriptionPending(queryFailed = true)
                    return@queryActiveSubscriptions
                }
                // The store is read again because it may have changed while the query was running.
                // If the order is gone, the operation is reset and the summary refreshed.
                val order = pendingSubscription()
                if (order == null) {
                    resetPurchaseOperation(clearDraft = true)
                    SubscriptionManager.refreshSummary("009")
                    return@queryActiveSubscriptions
                }
                // The first active purchase that matches the stored order counts as owned. Whether
                // one exists is one of the inputs the policy uses to pick an action.
                val ownedPurchase = purchases.firstOrNull { matchesPendingPurchase(order, it) }
                when (
                    IxleFenPendingSubscriptionPolicy.action(
                        order,
                        ownedPurchase != null,
                        pageSubscriptionOrderNo,
                        order.optionId,
                    )
                ) {
                    IxleFenPendingSubscriptionPolicy.Action.RETAIN -> {
                        showSubscriptionPending()
                    }
                    IxleFenPendingSubscriptionPolicy.Action.RECOVER -> {
                        // checkNotNull throws if the policy returns RECOVER when no matching
                        // purchase was found.
                        resumeSubscription(order, listOf(checkNotNull(ownedPurchase)))
                    }
                    IxleFenPendingSubscriptionPolicy.Action.REUSE_BILLING -> {
                        resumePageSubscriptionBilling(order)
                    }
                    IxleFenPendingSubscriptionPolicy.Action.RELEASE -> {
                        // If removal fails, the pending UI is shown with queryFailed set, and the
                        // operation stays active instead of being reset.
                        val cleared = IxleFenPendingSubscriptionStore.shared
                            .remove(subscriptionUserId, order.orderNo)
                        if (cleared) {
                            logD(
                                "resume cleared unmatched subscription order=${order.orderNo}",
                                "MyIxleFenPay",
                            )
                            resetPurchaseOperation(clearDraft = true)
                        } else {
                            showSubscriptionPending(queryFailed = true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears and rebuilds the whole option list on every call. Spacing converts 8dp to pixels and
     * truncates: at density 2.75 that is 22px, and at density 1.5 it is 12px.
     */
    private fun renderPriceOptions(ui: IxleFenPaywallConfig.TierUi) {
        val container = mBinding.llIxleFenPaywallPriceOptions
        container.removeAllViews()
        val inflater = LayoutInflater.from(this)
        val spacing = (8 * resources.displayMetrics.density).toInt()

        // Taps are ignored while a purchase operation is active.
        fun selectOption(option: IxleFenPriceOption) {
            if (purchaseOperationActive) return
            selectPriceOptionByUser(option.id, ui)
        }

        // The REFILL tier shows only its first option, in the refill layout, then returns. first()
        // throws if the list is empty.
        if (ui.tier == IxleFenPaywallTier.REFILL) {
            val option = ui.priceOptions.first()
            val priceBinding = ItemIxlefenPaywallPriceOptionRefillBinding.inflate(
                inflater,
                container,
                false,
            )
            priceBinding.tvIxleFenPaywallPriceLabel.text = formatRes(
                option.labelRes,
                option.labelFormatArg,
            )
            // The validity line is visible only when the option has a subtitle resource, and is
            // hidden otherwise.
            option.subtitleRes?.let {
                priceBinding.tvIxleFenPaywallPriceValidity.visible()
                priceBinding.tvIxleFenPaywallPriceValidity.setText(it)
            } ?: priceBinding.tvIxleFenPaywallPriceValidity.gone()
            priceBinding.tvIxleFenPaywallPriceRight.text = option.currentPrice
            bindPriceOptionSelected(
                priceBinding.llIxleFenPaywallPriceOptionRoot,
                priceBinding.ivIxleFenPaywallPriceCheck,
                option.id == selectedPriceOptionId,
            ) {
                selectOption(option)
            }
            container.addView(priceBinding.root)
            return
        }

        ui.priceOptions.forEachIndexed { index, option ->
            val priceBinding = ItemIxlefenPaywallPriceOptionBinding.inflate(
                inflater,
                container,
                false,
            )
            priceBinding.tvIxleFenPaywallPriceLabel.text = formatRes(
                option.labelRes,
                option.labelFormatArg,
            )
            priceBinding.tvIxleFenPaywallPriceCurrent.text = option.currentPrice
            // The standard layout always hides the original price and the subtitle.
            priceBinding.tvIxleFenPaywallPriceOriginal.gone()
            priceBinding.tvIxleFenPaywallPriceSubtitle.gone()
            bindPriceOptionSelected(
                priceBinding.llIxleFenPaywallPriceOptionRoot,
                priceBinding.ivIxleFenPaywallPriceCheck,
                option.id == selectedPriceOptionId,
            ) {
                selectOption(option)
            }
            container.addView(
                priceBinding.root,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // The first row gets no top margin and every later row is pushed down by
                    // spacing, so gaps appear only between rows.
                    topMargin = if (index == 0) 0 else spacing
                },
            )
        }
    }

    companion object
}
