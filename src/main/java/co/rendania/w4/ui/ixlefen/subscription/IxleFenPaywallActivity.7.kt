/*
 * Drives the purchase side of a paywall screen. It resumes a pending Google Play subscription by
 * matching it to store purchases and then syncing with the backend. It starts Google Play or
 * WeChat refill payments and WeChat subscription payments. It keeps tier tabs, price brief and
 * analytics in step with what the user picks. The purchase state lives in mutable fields that
 * these methods share. Request id, operation kind and order number mark the active flow, so
 * responses that belong to other requests or orders are dropped. While a flow runs, the purchase
 * button and tabs stay disabled.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import co.rendania.module_translate.databinding.ActivityIxlefenPaywallBinding
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel
import com.android.billingclient.api.Purchase
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.logW
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.dialog.IxleFenPurchaseFlowLoading
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscription
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscriptionStore
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import com.rendania.upup.comm.utils.AppInstallChecker
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.SubscriptionChannelUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IxleFenPaywallActivity : Hilt_IxleFenPaywallActivity<ActivityIxlefenPaywallBinding, IxleFenPaywallViewModel>() {

    /**
     * Set by resumeSubscription when one of the store purchases matches the resumed order.
     */
    private var pendingPurchase: Purchase? = null
    private var pendingSuccessPayload: IxleFenPurchaseSuccessPayload? = null
    /**
     * Fields from here to activeGoogleProductId are copied from the pending order in
     * resumeSubscription.
     */
    private var pendingSubscriptionOrderNo: String? = null
    private var pendingSubscriptionAccountToken: String? = null
    private var pendingGoogleOldPurchaseToken: String? = null
    private var pendingGoogleReplacementMode: String? = null
    private var activeGoogleProductId: String? = null
    /**
     * Together with activeOperationKind, compared by shouldHandlePrepare against the id and kind
     * that come back with a prepare response.
     */
    private var activeRequestId: String? = null
    private var activeOperationKind: IxleFenPaywallRequestMetadata.OperationKind? = null
    /**
     * Passed to attachPurchase as the owner of the pending order; starts at 0L.
     */
    private var subscriptionUserId: Long = 0L
    /**
     * Becomes true once the user chooses a tier or a price option.
     */
    private var userPickedTier = false
    /**
     * Starts empty; updateBrief falls back to the first price option when no option has this id.
     */
    private var selectedPriceOptionId: String = ""
    /**
     * setPurchaseOperationActive mirrors this flag into the enabled state of the button and tabs.
     */
    private var purchaseOperationActive = false
    /**
     * Every WeChat flow start resets this to 0 and stores its plan code in lastWechatPlanCode.
     */
    private var wechatPayRetryCount = 0
    private var lastWechatPlanCode: String? = null
    private var purchaseAnalyticsPlan: String = ""
    private var purchaseAnalyticsChannel: String = ""
    /**
     * One-shot guard: trackPurchaseResult sends an event only while this is true, then clears it.
     */
    private var purchaseAnalyticsPending = false

    private fun resumeSubscription(
        order: IxleFenPendingSubscription,
        purchases: List<Purchase>
    ) {
        // All pending fields are filled before matching, so the activity's state reflects this
        // order whether or not a store purchase is found.
        activeOperationKind = IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION
        pendingSubscriptionOrderNo = order.orderNo
        pendingSuccessPayload = order.successPayload
        pendingSubscriptionAccountToken = order.accountId
        pendingGoogleOldPurchaseToken = order.oldPurchaseToken
        pendingGoogleReplacementMode = order.replacementMode
        activeGoogleProductId = order.productId

        // Takes the first purchase accepted by matchesPendingPurchase; with no match, the method
        // goes straight to the backend sync.
        val purchase = purchases.firstOrNull { purchase ->
            matchesPendingPurchase(order, purchase)
        }
        if (purchase != null) {
            pendingPurchase = purchase
            // The last argument is true only for a purchase in the PURCHASED state, not for one
            // that is still pending.
            val attached = IxleFenPendingSubscriptionStore.shared.attachPurchase(
                subscriptionUserId,
                order.orderNo,
                purchase.purchaseToken,
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED,
            )
            // If the store refuses the attachment, the screen shows the pending state and returns
            // without syncing.
            if (!attached) {
                showSubscriptionPending(queryFailed = true)
                return
            }

            // A purchased but unacknowledged token gets its order number cached, keyed by the
            // purchase token.
            if (!purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                W4PlusOrderCache.put(purchase.purchaseToken, order.orderNo)
            }
        }

        // The loading dialog is shown first, then the backend is asked to sync the pending order.
        showGrantLoading()
        mViewModel.syncPendingSubscription(order.orderNo)
    }

    /**
     * Steps run in this order: record the booster click, store the choice, send plan analytics,
     * then re-render the options and brief and persist the display.
     */
    private fun selectPriceOptionByUser(optionId: String, ui: IxleFenPaywallConfig.TierUi) {
        trackBoosterClick(ui.tier)
        userPickedTier = true
        selectedPriceOptionId = optionId
        trackSelectedPlan()
        renderPriceOptions(ui)
        updateBrief(ui)
        persistCurrentDisplay()
    }

    private fun selectTierByUser(tier: IxleFenPaywallTier) {
        trackBoosterClick(tier)
        userPickedTier = true
        // trackSelectedPlan runs after applyTier, so it records the state after the tier change.
        applyTier(tier)
        trackSelectedPlan()
    }

    private fun setPurchaseOperationActive(active: Boolean) {
        purchaseOperationActive = active
        // All three tabs are locked along with the button, so the tier cannot change during a
        // purchase.
        mBinding.btnIxleFenPaywallPurchase.isEnabled = !active
        mBinding.tabIxleFenPaywallUnlimited.isEnabled = !active
        mBinding.tabIxleFenPaywallPro.isEnabled = !active
        mBinding.tabIxleFenPaywallRefill.isEnabled = !active
    }

    private fun shouldHandleOrderResult(flow: String, orderNo: String): Boolean {
        // Returns true only when the response order matches the active one; any other order is
        // logged with both numbers and ignored.
        if (IxleFenPaywallRequestMetadata.isMatchingOrder(activeOrderNo(), orderNo)) {
            return true
        }
        logE("ignore stale $flow active=${activeOrderNo()} response=$orderNo", "MyIxleFenPay")
        return false
    }

    private fun shouldHandlePrepare(
        requestId: String,
        kind: IxleFenPaywallRequestMetadata.OperationKind,
    ): Boolean {
        // A prepare response counts only when both its request id and its operation kind match the
        // active ones.
        return IxleFenPaywallRequestMetadata.isMatchingRequest(
            activeRequestId,
            activeOperationKind,
            requestId,
            kind,
        )
    }

    private fun showGrantLoading() {
        // Skips the dialog when the activity is finishing or destroyed, because a dialog cannot be
        // attached to a window that is going away.
        if (isFinishing || isDestroyed) {
            return
        }
        IxleFenPurchaseFlowLoading.show(this)
    }

    private fun showSubscriptionPending(queryFailed: Boolean = false) {
        // Ends loading and the operation and clears the draft, but the stored order is kept.
        hideGrantLoading()
        resetPurchaseOperation(clearDraft = true)
        logD(
            "subscription pending queryFailed=$queryFailed; retain existing order",
            "MyIxleFenPay",
        )
    }

    private fun startRefillPay() {
        // Plan code comes from the view model first, then the first price option's planCode, then
        // the literal default.
        val backendPlan = mViewModel.resolveRefillPlanCode() ?: run {
            val cachedRefill = currentTierUi().priceOptions.firstOrNull()?.planCode
            cachedRefill ?: "ixlefen_refill_600"
        }

        if (SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.GOOGLE_PLAY) {
            // The product id comes from the first price option, else from the catalog's refill
            // package; it may still be null when passed on.
            val storeProductId = currentTierUi().priceOptions.firstOrNull()?.storeProductId
                ?: IxleFenPaywallCatalog.matchRefillPackage()?.storeProductId
            val requestId = beginPrepareRequest(
                IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_REFILL
            )
            mViewModel.startGoogleRefillPayFlow(
                requestId,
                backendPlan,
                storeProductId,
            )
            return
        }

        // The WeChat path needs the app installed; without it the operation is reset and a toast
        // is shown.
        if (!AppInstallChecker.checkWechat()) {
            resetPurchaseOperation(true)
            showToast(getString(R.string.mine_please_install_wechat))
            return
        }
        // The plan and retry counter are set before the listener is registered and the flow
        // begins.
        lastWechatPlanCode = backendPlan
        wechatPayRetryCount = 0
        registerWechatPayListener()
        val requestId = beginPrepareRequest(
            IxleFenPaywallRequestMetadata.OperationKind.WECHAT_PACKAGE
        )
        mViewModel.startRefillWechatPayFlow(
            requestId,
            backendPlan,
        )
    }

    private fun startWechatSubscriptionPay() {
        if (!AppInstallChecker.checkWechat()) {
            resetPurchaseOperation(true)
            showToast(getString(R.string.mine_please_install_wechat))
            return
        }
        val planCode = mViewModel.resolveWechatCardPlanCode(selectedPriceOptionId)
        // A null or empty plan code fails the purchase before any request id is started.
        if (planCode.isNullOrEmpty()) {
            failPurchase("wechat subscription: empty planCode")
            return
        }
        lastWechatPlanCode = planCode
        wechatPayRetryCount = 0
        registerWechatPayListener()
        val requestId = beginPrepareRequest(
            IxleFenPaywallRequestMetadata.OperationKind.WECHAT_PACKAGE
        )
        mViewModel.startWechatPackagePayFlow(requestId, planCode)
    }

    private fun toastPayFailed(reason: String) {
        // The reason only goes to the log; the user sees a generic failure message.
        logW("pay failed: $reason", "MyIxleFenPay")
        showToast(getString(R.string.w4plus_sub_pay_failed))
    }

    /**
     * Only the refill tier counts as a booster click.
     */
    private fun trackBoosterClick(tier: IxleFenPaywallTier) {
        if (tier == IxleFenPaywallTier.REFILL) {
            IxleFenAnalytics.track(
                SensorsCustomEvent.IxleFenSubscriptionManageClickBuyBooster,
                IxleFenAnalytics.withStatus(),
            )
        }
    }

    private fun trackPurchaseResult(success: Boolean, reason: String = "", code: String = "") {
        // A second call after a result has already been sent does nothing until
        // purchaseAnalyticsPending is set again.
        if (!purchaseAnalyticsPending) {
            return
        }
        purchaseAnalyticsPending = false
        IxleFenAnalytics.track(
            SensorsCustomEvent.IxleFenPaywallPurchaseResult,
            hashMapOf(
                "subscription_plan" to purchaseAnalyticsPlan,
                "payment_channel" to purchaseAnalyticsChannel,
                "purchase_status" to if (success) "是" else "否",
                "purchase_failure_reason" to reason,
                "error_code" to code,
            ),
        )
    }

    private fun trackSelectedPlan() {
        IxleFenAnalytics.track(
            SensorsCustomEvent.IxleFenPaywallSelectPlan,
            IxleFenAnalytics.withStatus("subscription_plan" to analyticsPlan()),
        )
    }

    private fun updateBrief(ui: IxleFenPaywallConfig.TierUi) {
        // The brief uses the selected option, else the first option; first() throws if the tier
        // has no options.
        val option = ui.priceOptions.firstOrNull { it.id == selectedPriceOptionId }
            ?: ui.priceOptions.first()
        visible(mBinding.tvIxleFenPaywallBrief)
        // Only Google Play subscriptions format the brief with the option's current price.
        mBinding.tvIxleFenPaywallBrief.text = if (
            ui.isSubscription() &&
            SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.GOOGLE_PLAY
        ) getString(ui.briefRes, option.currentPrice) else getString(ui.briefRes)
    }

    /**
     * Shows only tiers that have options, then styles the visible tabs relative to the selected
     * one.
     */
    private fun updateTabs(tier: IxleFenPaywallTier) {
        class TabSlot(
            val tabTier: IxleFenPaywallTier,
            val container: LinearLayout,
            val star: TextView,
            val label: TextView,
        )

        val slots = arrayOf(
            TabSlot(
                IxleFenPaywallTier.UNLIMITED,
                mBinding.tabIxleFenPaywallUnlimited,
                mBinding.tvIxleFenPaywallTabUnlimitedStar,
                mBinding.tvIxleFenPaywallTabUnlimited
            ),
            TabSlot(
                IxleFenPaywallTier.PRO,
                mBinding.tabIxleFenPaywallPro,
                mBinding.tvIxleFenPaywallTabProStar,
                mBinding.tvIxleFenPaywallTabPro
            ),
            TabSlot(
                IxleFenPaywallTier.REFILL,
                mBinding.tabIxleFenPaywallRefill,
                mBinding.tvIxleFenPaywallTabRefillStar,
                mBinding.tvIxleFenPaywallTabRefill
            )
        )

        // A tier counts as visible only when optionsByTier gives it at least one option.
        val visibleTiers = buildList {
            slots.forEach { slot ->
                val options = optionsByTier()[slot.tabTier].orEmpty()
                if (options.isNotEmpty()) {
                    add(slot)
                }
            }
        }

        slots.forEach { slot ->
            val shouldShow = visibleTiers.any { it.tabTier == slot.tabTier }
            if (shouldShow) visible(slot.container) else gone(slot.container)
        }

        // The index is counted among visible tabs only; it is -1 when the selected tier is hidden.
        val visibleSelectedIndex = visibleTiers.indexOfFirst { it.tabTier == tier }

        // Example: with all three visible and PRO selected (index 1), UNLIMITED gets the
        // inverse-right background and REFILL the inverse-left one. With index -1, tab 0 gets the
        // inverse-left background and no tab is selected.
        visibleTiers.forEachIndexed { index, slot ->
            val isSelected = index == visibleSelectedIndex
            val isBeforeSelected = index == visibleSelectedIndex - 1
            val isAfterSelected = index == visibleSelectedIndex + 1

            // Tabs next to the selected one get the inverse corner backgrounds.
            val bg = when {
                isSelected -> co.rendania.module_translate.R.drawable.ixlefen_paywall_tab_selected_bg
                isBeforeSelected -> co.rendania.module_translate.R.drawable.ixlefen_paywall_tab_inverse_right_bg
                isAfterSelected -> co.rendania.module_translate.R.drawable.ixlefen_paywall_tab_inverse_left_bg
                else -> android.R.color.transparent
            }
            slot.container.setBackgroundResource(bg)

            slot.star.text = "✦"
            slot.star.setTextColor(0xFF2E48C7.toInt())
            slot.star.isVisible = isSelected

            // Bold and shader are cleared on every pass, so a tab that was styled as selected
            // before loses its styling.
            slot.label.paint.isFakeBoldText = false
            slot.label.paint.shader = null

            if (isSelected) {
                slot.label.setTextColor(0xFF2E48C7.toInt())
                // post defers the gradient to a later pass of the UI thread, after the label's
                // color has been set.
                slot.label.post { applyHorizontalGradient(slot.label, 0xFF2E48C7.toInt()) }
            } else {
                slot.label.setTextColor(0xFF8C8C8C.toInt())
                // Forces a redraw now that the shader has been cleared.
                slot.label.invalidate()
            }
        }
    }
}
