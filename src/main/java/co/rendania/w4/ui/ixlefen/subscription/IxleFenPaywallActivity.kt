package co.rendania.w4.ui.ixlefen.subscription

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.rendania.module_translate.databinding.ActivityIxlefenPaywallBinding
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel
import com.android.billingclient.api.Purchase
import com.gyf.immersionbar.a_2
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.utils.IxleFenAnalyticsPolicy
import com.rendania.upup.comm.utils.SubscriptionChannelUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import org.json.JSONObject

@AndroidEntryPoint
class IxleFenPaywallActivity :
    BaseActivity<ActivityIxlefenPaywallBinding, IxleFenPaywallViewModel>() {

    override val mViewModel: IxleFenPaywallViewModel by viewModels()
    /**
     * The alpha byte is 00, so this is fully transparent.
     */
    private var statusBarColorString = "#00000000"
    private var needMarginBottom = false

    /**
     * This is lazy so mBinding is first read after the layout exists, not at construction.
     */
    private val benefitBindings by lazy {
        listOf(
            mBinding.benefitBasic1 to mBinding.tvBenefitBasic1,
            mBinding.benefitBasic2 to mBinding.tvBenefitBasic2,
            mBinding.benefitBasic3 to mBinding.tvBenefitBasic3,
            mBinding.benefitPro1 to mBinding.tvBenefitPro1,
            mBinding.benefitPro2 to mBinding.tvBenefitPro2,
            mBinding.benefitPro3 to mBinding.tvBenefitPro3
        )
    }

    private val aiPackIcons by lazy {
        listOf(mBinding.ivIxleFenPaywallAiVocab, mBinding.ivIxleFenPaywallAiPolish, mBinding.ivIxleFenPaywallAiKeypoint, mBinding.ivIxleFenPaywallAiSummary)
    }

    private var currentTier = IxleFenPaywallTier.UNLIMITED
    private var requestedOpenTier = IxleFenPaywallTier.UNLIMITED
    private var loginRedirecting = false
    private var leavingAfterGrant = false
    private var purchaseOperationActive = false
    private var wechatVerifyRetryCount = 0
    private var wechatPayRetryCount = 0
    private var userPickedTier = false
    private var paywallExposureReported = false
    private var purchaseAnalyticsPending = false
    private var restoreAnalyticsPending = false
    private var purchaseAnalyticsChannel = ""
    private var purchaseAnalyticsPlan = "无"
    private var pageSubscriptionOrderNo: String? = null
    private var displayCacheAccountId = 0L
    /**
     * This default pairs with the UNLIMITED default tier.
     */
    private var selectedPriceOptionId = "unlimited_monthly"
    private var catalogByTier: Map<IxleFenPaywallTier, IxleFenPaywallConfig.TierUi> = emptyMap()
    private var activeGoogleProductId: String? = null
    private var activeOperationKind: IxleFenPaywallRequestMetadata.OperationKind? = null
    private var activeRequestId: String? = null
    private lateinit var billingHelper: IxleFenSubsBillingHelper
    private var googleRecoveryAttempted = false
    private var lastGooglePackagePayload: JSONObject? = null
    private var lastWechatPlanCode: String? = null
    private var launchedPaymentOrderNo: String? = null
    private var pendingGoogleOldPurchaseToken: String? = null
    private var pendingGoogleReplacementMode: String? = null
    private var pendingOrder: SubscriptionOrder? = null
    private var pendingPackageOrderNo: String? = null
    private var pendingPurchase: Purchase? = null
    private var pendingSubscriptionAccountToken: String? = null
    private var pendingSubscriptionOrderNo: String? = null
    private var pendingSuccessPayload: IxleFenPurchaseSuccessPayload? = null
    private var restoredPurchaseOperation = false
    private var subscriptionUserId = 0L

    /**
     * Cancellation and failure both just clear the operation flag; their messages are not used.
     */
    private val billingCallback = object : SubscriptionBillingCallback {
        override fun onGooglePricesLoaded(productId: String, formattedPrice: String?) {
            // Prices for product ids missing from the catalog are dropped.
            findCatalogEntry(productId)?.let { (tier, option) ->
                onGooglePriceLoaded(tier, option, formattedPrice)
            }
        }

        // requestId is not used here; only the purchase and its success flag are handled.
        override fun onPurchaseResult(purchase: Purchase, success: Boolean, requestId: String?) {
            handleSubscriptionResult(purchase, success)
        }

        override fun onPaymentCancelled(msg: String) {
            this@IxleFenPaywallActivity.setPurchaseOperationActive(false)
        }

        override fun onPaymentFailed(msg: String) {
            this@IxleFenPaywallActivity.setPurchaseOperationActive(false)
        }

        override fun saveStoredSubscription(googleProductId: String, purchase: Purchase, packageOrderNo: String) {
            this@IxleFenPaywallActivity.saveStoredSubscription(googleProductId, purchase, packageOrderNo)
        }

        override fun resumeStoredSubscription(orderNo: String, googleProductId: String) {
            this@IxleFenPaywallActivity.resumeStoredSubscription(orderNo, googleProductId)
        }
    }

    override fun ActivityIxlefenPaywallBinding.initView() {
        applyBottomNavigationBarInset()
        // This is read once, before the listener exists, so each resize replaces the extra padding
        // instead of adding to it.
        val paddingBottom = llIxleFenPaywallScrollContent.getPaddingBottom()
        // The height check skips relayouts that keep the same size. For example, a base padding of
        // 16 px and options 200 px tall give a bottom padding of 216 px.
        llIxleFenPaywallPriceOptions.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val height = bottom - top
            // Keep the scrolling content clear of the price options
            if (height != oldBottom - oldTop) {
                llIxleFenPaywallScrollContent.setPadding(
                    llIxleFenPaywallScrollContent.paddingLeft,
                    llIxleFenPaywallScrollContent.paddingTop,
                    llIxleFenPaywallScrollContent.paddingRight,
                    paddingBottom + height
                )
            }
        }

        val subscriptionChannel: SubscriptionChannel = SubscriptionChannelUtil.displayChannel()
        // This is 0 when no user is logged in. The cached display is looked up by channel and this
        // id.
        val params = LoginServiceImplWrap.userInfo?.id ?: 0L
        displayCacheAccountId = params

        val displaySnapshot: IxleFenPaywallPriceCache.DisplaySnapshot? =
            IxleFenPaywallPriceCache.loadDisplay(subscriptionChannel, params)
        if (displaySnapshot != null) {
            catalogByTier = IxleFenPaywallPriceCache.restoreDisplay(displaySnapshot, subscriptionChannel)
        }

        // UNLIMITED is used when the extra is missing or the intent is null.
        val tier = IxleFenPaywallTier.fromOrdinal(intent?.getIntExtra(EXTRA_INITIAL_TIER, IxleFenPaywallTier.UNLIMITED.ordinal) ?: IxleFenPaywallTier.UNLIMITED.ordinal)
        // Both start from the same tier. applyOpenSelection runs again after the summary refresh.
        requestedOpenTier = tier
        currentTier = tier
        val layoutParams = clIxleFenPaywallCard.getLayoutParams()
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = layoutParams
            marginLayoutParams.topMargin = marginLayoutParams.topMargin + a_2(this@IxleFenPaywallActivity).a
            clIxleFenPaywallCard.setLayoutParams(marginLayoutParams)
            val scrimLayoutParams = viewIxleFenPaywallTopScrim.getLayoutParams()
            // The scrim spans the card's full top margin plus 20 dp. At density 3 that adds 60 px.
            scrimLayoutParams.height = marginLayoutParams.topMargin + (resources.displayMetrics.density * 20f).toInt()
            viewIxleFenPaywallTopScrim.setLayoutParams(scrimLayoutParams)
        }
        bindChannelChrome()
        applyOpenSelection()
        // Passing the current flag back in brings the views in line with it.
        setPurchaseOperationActive(purchaseOperationActive)
        // Re-register the WeChat Pay listener while a WeChat payment is still in progress.
        if (purchaseOperationActive && !lastWechatPlanCode.isNullOrEmpty()) {
            registerWechatPayListener()
        }
        // Billing connects only for channels whose catalog spec asks for Google Play prices.
        if (IxleFenPaywallCatalogRequest
                .spec(SubscriptionChannelUtil.displayChannel())
                .fetchGoogleBillingPrices
        ) {
            billingHelper.connect()
        }
        mViewModel.loadCatalog()
        // The callback result is ignored. The selection is reapplied on the UI thread because the
        // callback may arrive off it.
        SubscriptionManager.refreshSummary("009") { _ ->
            runOnUiThread { applyOpenSelection() }
        }
    }

    /**
     * Order of precedence is success payload, then package order, then subscription order, then
     * pending order. The result is null only when all four are absent.
     */
    private fun activeOrderNo(): String? =
        pendingSuccessPayload?.orderNo
            ?: pendingPackageOrderNo
            ?: pendingSubscriptionOrderNo
            ?: pendingOrder?.orderNo

    private fun analyticsChannel(): String =
        if (SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.WECHAT_PAY) "微信" else "Google IAP"

    /**
     * The policy's plan name wins unless it is "无". Otherwise REFILL gets its fixed label,
     * UNLIMITED gets its own prefix, and every other tier gets the same other prefix. The suffix
     * is yearly only when the selected option id contains "yearly".
     */
    private fun analyticsPlan(): String {
        val option = currentTierUi().priceOptions.firstOrNull { it.id == selectedPriceOptionId }
        val plan = IxleFenAnalyticsPolicy.plan(option?.planCode)
        if (plan != "无") {
            return plan
        }
        val tier = currentTier
        if (tier == IxleFenPaywallTier.REFILL) {
            return "600分钟加油包"
        }
        return (if (tier == IxleFenPaywallTier.UNLIMITED) "无限" else "专业") +
            (if (selectedPriceOptionId.contains("yearly")) "-连续包年" else "-连续包月")
    }

    private fun applyBottomNavigationBarInset() {
        val content = mBinding.llIxleFenPaywallBottomContent
        val initialBottomPadding = content.paddingBottom
        // The insets are returned unconsumed so child views still receive them.
        // initialBottomPadding is captured once, so repeated dispatches do not stack.
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialBottomPadding + bottom)
            insets
        }
        // This forces a dispatch even if insets were already delivered before the listener was
        // set.
        ViewCompat.requestApplyInsets(content)
    }

    companion object {
        const val EXTRA_INITIAL_TIER = "extra_initial_tier"
        // Identifies the current process; generated once when the class is loaded.
        private val PROCESS_SESSION_ID = UUID.randomUUID().toString()

        /**
         * The alpha byte is FF, so this is opaque. toInt() keeps the ARGB bits as a signed Int.
         */
        private val TAB_STAR_COLOR = 0xFF2E48C7.toInt()
        private val TITLE_STAR = "✦"

        private const val STATE_LAST_WECHAT_PLAN_CODE = "state_last_wechat_plan_code"
        private const val MAX_WECHAT_VERIFY_RETRIES = 5
        private const val STATE_PENDING_PACKAGE_ORDER_NO = "state_pending_package_order_no"
        private const val STATE_PENDING_SUBSCRIPTION_ORDER_NO = "state_pending_subscription_order_no"
        private const val STATE_PENDING_SUCCESS_PAYLOAD = "state_pending_success_payload"
        private const val STATE_PENDING_SUBSCRIPTION_ACCOUNT_TOKEN = "state_pending_subscription_account_token"
        private const val STATE_ACTIVE_REQUEST_ID = "state_active_request_id"
        private const val STATE_ACTIVE_OPERATION_KIND = "state_active_operation_kind"
        private const val STATE_ACTIVE_GOOGLE_PRODUCT_ID = "state_active_google_product_id"
        private const val STATE_LAUNCHED_PAYMENT_ORDER_NO = "state_launched_payment_order_no"
        private const val STATE_LAST_GOOGLE_PACKAGE_PAYLOAD = "state_last_google_package_payload"
        private const val STATE_PURCHASE_OPERATION_ACTIVE = "state_purchase_operation_active"
        private const val STATE_PAGE_PROCESS_SESSION_ID = "state_page_process_session_id"
        private const val STATE_PAGE_SUBSCRIPTION_ORDER_NO = "state_page_subscription_order_no"
        // Purchase token of the Google subscription being replaced
        private const val STATE_PENDING_GOOGLE_OLD_PURCHASE_TOKEN =
            "state_pending_google_old_purchase_token"
        private const val REFILL_PLAN_CODE_PLACEHOLDER = "ixlefen_refill_600"
        private const val STATE_GOOGLE_RECOVERY_ATTEMPTED =
            "state_google_recovery_attempted"
    }
}
