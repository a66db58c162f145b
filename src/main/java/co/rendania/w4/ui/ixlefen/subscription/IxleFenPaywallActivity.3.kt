/*
 * Drives a subscription paywall screen: the user picks a tier, starts a purchase or a restore
 * through the view model, and the screen reacts to the server's order verification.
 * handleSubscriptionResult acts only on results for the signed-in account and the active order. A
 * successful order is acknowledged through the billing helper, its cached token is dropped, order
 * sync is finished and the user is sent home. An unfinished order either starts a grant poll or
 * shows a pending state. Flags such as purchaseOperationActive, userPickedTier and
 * leavingAfterGrant are shared across handlers to lock tier changes and to ignore late results.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView

import co.rendania.module_translate.databinding.ActivityIxlefenPaywallBinding
import co.rendania.module_translate.databinding.ItemIxlefenPaywallBenefitBinding
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel

import com.android.billingclient.api.Purchase
import com.therouter.TheRouter
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.dialog.IxleFenPurchaseFlowLoading
import com.rendania.upup.comm.model.subscription.BenefitGrantStatus
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseTier
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionOrderSync
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import com.rendania.upup.comm.utils.SubscriptionChannelUtil

class IxleFenPaywallActivity :
    Hilt_IxleFenPaywallActivity<ActivityIxlefenPaywallBinding, IxleFenPaywallViewModel>() {

    /**
     * Must be assigned before fetchGooglePricesForCatalog runs or a verified purchase is
     * acknowledged; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var billingHelper: IxleFenSubsBillingHelper
    /**
     * When true, onEntitlementsChanged no longer re-applies the opening selection, so a tier the
     * user chose is not overwritten.
     */
    private var userPickedTier = false
    /**
     * While true, the three tier click handlers ignore taps; only this class can change it.
     */
    var purchaseOperationActive = false
        private set
    var pendingPurchase: Purchase? = null
    /**
     * Zero means no account is recorded; isSubscriptionAccountCurrent treats any non-positive
     * value as not current.
     */
    var subscriptionUserId: Long = 0L
        private set
    var pendingOrder: SubscriptionOrder? = null
    var pendingSubscriptionOrderNo: String? = null
    var pendingSuccessPayload: IxleFenPurchaseSuccessPayload? = null
    /**
     * Set when the restore button starts restorePurchase.
     */
    private var restoreAnalyticsPending = false
    /**
     * When true, handleSubscriptionResult drops every result, so responses arriving after
     * navigation has begun do nothing.
     */
    private var leavingAfterGrant = false

    /**
     * Empty until a catalog is applied; while empty, price fetching loops over nothing and
     * entitlement changes are skipped.
     */
    private var catalogByTier: Map<IxleFenPaywallTier, IxleFenPaywallConfig.TierUi> = emptyMap()

    enum class LegalType { SUBSCRIPTION, PRIVACY, TERMS }

    /**
     * Lazy, so mBinding must already be inflated when these lists are first read.
     */
    private val benefitBindings: List<ItemIxlefenPaywallBenefitBinding> by lazy {
        listOf(
            mBinding.layoutIxleFenPaywallBenefitAi,
            mBinding.layoutIxleFenPaywallBenefitLimit,
            mBinding.layoutIxleFenPaywallBenefitVip
        )
    }

    private val aiPackIcons: List<ImageView> by lazy {
        listOf(
            mBinding.ivIxleFenPaywallAiPackIcon1,
            mBinding.ivIxleFenPaywallAiPackIcon2,
            mBinding.ivIxleFenPaywallAiPackIcon3
        )
    }

    /**
     * A null formatArg selects the plain string; otherwise the resource is formatted with the
     * number.
     */
    private fun formatRes(resId: Int, formatArg: Int?): CharSequence =
        if (formatArg != null) getString(resId, formatArg) else getString(resId)

    /**
     * For example, with subscriptionUserId 42 and signed-in user id 42 this is true; with no user
     * info the id is null and the result is false.
     */
    internal fun isSubscriptionAccountCurrent(): Boolean =
        subscriptionUserId > 0L && LoginServiceImplWrap.getUserInfo()?.id == subscriptionUserId

    /**
     * Restores the normal view state after the grant loading dialog is hidden.
     */
    private fun hideGrantLoading() {
        IxleFenPurchaseFlowLoading.hide(this)
        mViewModel.changeStateView(true)
    }

    /**
     * Opens the main tab activity on the home device route and, for a monthly-to-annual change,
     * passes the tier's enum name as an extra.
     */
    private fun goHomeAfterPurchaseGranted(monthlyToAnnualTier: IxleFenPurchaseTier? = null) {
        val goHome = {
            val navigator = TheRouter.build("/module_main/MainTabActivity")
                .withString("RouteUrl", "/module_home/HomeDevice")
            if (monthlyToAnnualTier != null) {
                navigator.withString("IXLEFEN_MONTHLY_TO_ANNUAL_TIER", monthlyToAnnualTier.name)
            }
            navigator
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()

            if (!isFinishing && !isDestroyed) finish()
        }
        // Navigation must run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            goHome()
        } else {
            runOnUiThread { goHome() }
        }
    }

    /**
     * Checks that a verification result is for the current account and the active order, then
     * splits it into in-progress, success or terminal failure.
     */
    private fun handleSubscriptionResult(state: StateData<OrderVerification>, fromPoll: Boolean) {
        // Loading states carry no verdict.
        if (state.status == StateData.DataStatus.LOADING || leavingAfterGrant) return
        val data = state.data
        val isAccountCurrent = isSubscriptionAccountCurrent()
        val isCurrentOrder = IxleFenPaywallRequestMetadata.isMatchingOrder(
            activeOrderNo(),
            data?.requestedOrderNo,
        )
        logD(
            "subscription result fromPoll=$fromPoll state=${state.status} " +
                "active=${activeOrderNo()} requested=${data?.requestedOrderNo} returned=${data?.orderNo} " +
                "order=${data?.orderStatus} grant=${data?.benefitGrantStatus} " +
                "accountCurrent=$isAccountCurrent orderMatches=$isCurrentOrder",
            "MyIxleFenPay"
        )
        // Results for another account or order, or with no data, are dropped before the error
        // check, so an error for a stale order shows nothing.
        if (data == null || !isAccountCurrent || !isCurrentOrder) return

        if (state.status == StateData.DataStatus.ERROR) {
            showSubscriptionPending(queryFailed = true)
            return
        }
        // A result with no order number stops here, after pendingOrder is kept intact.
        val orderNo = data.orderNo ?: return

        pendingSubscriptionOrderNo = orderNo
        // From here the order is tracked by its number alone.
        pendingOrder = null
        val pendingSubscription = pendingSubscription()
        pendingSuccessPayload = pendingSubscription?.successPayload
        val isMonthlyToAnnual = pendingSubscription?.isMonthlyToAnnual == true
        val monthlyToAnnualTier = pendingSubscription?.successPayload?.tier
        // Success is judged against the pending subscription's replacement mode.
        val succeededForReplacement = data.isSuccessForReplacement(pendingSubscription?.replacementMode)
        // Neither success nor terminal failure means the order is still in progress.
        if (!succeededForReplacement && !data.isTerminalFailure) {
            // Acknowledge a purchased order and drop its cached token once acknowledged.
            pendingPurchase?.takeIf { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let { purchase ->
                billingHelper.acknowledge(purchase) { acknowledged ->
                    if (acknowledged) W4PlusOrderCache.remove(purchase.purchaseToken)
                }
            }
            // A failed benefit grant ends the purchase even though the purchase may already have
            // been acknowledged just above.
            if (data.benefitGrantStatusEnum == BenefitGrantStatus.FAILED) {
                failPurchase("subscription benefit grant failed")
                return
            }
            // Only the first non-poll result with a purchase token, and not pending on Play,
            // starts polling. Poll results fall through to the pending view, so polling is not
            // restarted by its own results.
            if (!fromPoll && pendingSubscription?.playPending != true) {
                val hasToken = !pendingSubscription?.purchaseToken.isNullOrBlank()
                if (hasToken) {
                    mViewModel.pollSubscriptionGrant(orderNo)
                    return
                }
            }
            showSubscriptionPending()
            return
        }

        // Sync is finished for both terminal outcomes, success and failure.
        IxleFenSubscriptionOrderSync.finish(subscriptionUserId, data)
        if (succeededForReplacement) {
            pendingPurchase?.takeIf { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let { purchase ->
                billingHelper.acknowledge(purchase) { acknowledged ->
                    if (acknowledged) W4PlusOrderCache.remove(purchase.purchaseToken)
                }
            }
            // Only replacement-aware success reaches the grant path.
            onPurchaseFullyGranted(isMonthlyToAnnual, monthlyToAnnualTier)
        } else {
            failPurchase("subscription terminal failure")
        }
    }

    /**
     * Each option first gets any price the helper already holds, then a fetched price replaces it
     * if it is non-blank and the activity is still alive.
     */
    private fun fetchGooglePricesForCatalog() {
        catalogByTier.forEach { (tier, ui) ->
            ui.options.forEach { option ->
                billingHelper.googlePriceFor(option.itemsID)?.let { price ->
                    runOnUiThread { applyGooglePriceToOption(tier, option.id, price) }
                }
                // The callback may arrive after the screen closes, hence the lifecycle check
                // before touching views.
                billingHelper.fetchGooglePriceText(option.itemsID) { price ->
                    if (!isFinishing && !isDestroyed && !price.isNullOrBlank()) {
                        runOnUiThread { applyGooglePriceToOption(tier, option.id, price) }
                    }
                }
            }
        }
    }

    private fun initListener() {
        setOnClickListener(
            mBinding.btnIxleFenPaywallClose, mBinding.btnIxleFenPaywallPurchase, mBinding.cbUnlimitedTier,
            mBinding.llProTierNew, mBinding.cbRefillTier, mBinding.tvIxleFenPaywallSubscriptionLegal,
            mBinding.tvIxleFenPaywallTerms, mBinding.tvIxleFenPaywallPrivacy, mBinding.btnIxleFenPaywallRestore
        ) {
            // Inside the listener, this is the clicked view, matched against each binding view.
            when (this) {
                mBinding.btnIxleFenPaywallClose -> finish()
                mBinding.btnIxleFenPaywallPurchase -> onPurchaseClick()
                // Tier changes are locked while a purchase is in progress.
                mBinding.cbUnlimitedTier -> if (!purchaseOperationActive) selectTierByUser(IxleFenPaywallTier.UNLIMITED)
                mBinding.llProTierNew -> if (!purchaseOperationActive) selectTierByUser(IxleFenPaywallTier.PRO)
                mBinding.cbRefillTier -> if (!purchaseOperationActive) selectTierByUser(IxleFenPaywallTier.REFILL)
                mBinding.tvIxleFenPaywallSubscriptionLegal -> openLegalUrl(LegalType.SUBSCRIPTION)
                mBinding.tvIxleFenPaywallTerms -> openLegalUrl(LegalType.TERMS)
                mBinding.tvIxleFenPaywallPrivacy -> openLegalUrl(LegalType.PRIVACY)
                mBinding.btnIxleFenPaywallRestore -> {
                    // Restore is only offered when the displayed channel is Google Play; any other
                    // channel shows a failure toast.
                    if (SubscriptionChannelUtil.displayChannel() != SubscriptionChannel.GOOGLE_PLAY) {
                        toastPayFailed("restore not available on wechat channel")
                    } else {
                        showToast(getString(R.string.w4plus_sub_order_creating))
                        restoreAnalyticsPending = true
                        mViewModel.restorePurchase()
                    }
                }
            }
        }
    }

    // Grows the scroll content's bottom padding by how far the view's height exceeds its minimum height.
    private fun ActivityIxlefenPaywallBinding.onScrollContentLayoutChange(
        basePaddingBottom: Int,
        view: View,
        top: Int,
        bottom: Int,
    ) {
        // For example, top 0, bottom 900 and minimumHeight 800 give 100 extra, so a base of 24
        // becomes 124; a view shorter than its minimum adds 0.
        val extraHeight = (bottom - top - view.minimumHeight).coerceAtLeast(0)
        val scrollContent = llIxleFenPaywallScrollContent
        val newBottomPadding = basePaddingBottom + extraHeight
        // Padding is reset only when the value differs, so repeated layout passes at the same size
        // do nothing.
        if (scrollContent.paddingBottom != newBottomPadding) {
            scrollContent.setPadding(
                scrollContent.paddingLeft,
                scrollContent.paddingTop,
                scrollContent.paddingRight,
                newBottomPadding
            )
        }
    }

    // Re-applies the opening selection when entitlements change, unless the user already picked a tier.
    private fun onEntitlementsChanged(summary: EntitlementsSummary?) {
        // Runs on the UI thread because it reads and changes views, and it is skipped until a
        // catalog exists.
        runOnUiThread {
            if (!isFinishing && !isDestroyed && !userPickedTier && catalogByTier.isNotEmpty()) {
                applyOpenSelection(currentDisplaySnapshot())
            }
        }
    }

    /**
     * Observers are bound to this activity's lifecycle, so results stop arriving once it is
     * destroyed.
     */
    private fun initObserve() {
        mViewModel.catalogLiveData.observe(this) { onCatalogResult(it) }
        mViewModel.payPrepareLiveData.observe(this) { onPayPrepareResult(it) }
        mViewModel.verifyLiveData.observe(this) { onVerifyResult(it) }
        mViewModel.grantPollLiveData.observe(this) { onGrantPollResult(it) }
        mViewModel.wechatPayPrepareLiveData.observe(this) { onWechatPayPrepareResult(it) }
        mViewModel.packageVerifyLiveData.observe(this) { onPackageVerifyResult(it) }
        mViewModel.googleRefillPrepareLiveData.observe(this) { onGoogleRefillPrepareResult(it) }
        mViewModel.restoreLiveData.observe(this) { onRestoreResult(it) }
    }
}
