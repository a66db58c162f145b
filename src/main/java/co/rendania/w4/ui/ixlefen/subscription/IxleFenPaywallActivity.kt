package co.rendania.w4.ui.ixlefen.subscription

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ActivityIxlefenPaywallBinding
import co.rendania.module_translate.databinding.ItemIxlefenPaywallBenefitBinding
import co.rendania.module_translate.databinding.ItemIxlefenPaywallPriceOptionBinding
import co.rendania.module_translate.databinding.ItemIxlefenPaywallPriceOptionRefillBinding
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallRequestMetadata.OperationKind
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel.CatalogUi
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel.GoogleRefillPrepare
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel.PayPrepare
import com.android.billingclient.api.Purchase
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setOnClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.mvvm.vm.StateData.DataStatus
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.logW
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.dialog.IxleFenPurchaseFlowLoading
import com.rendania.upup.comm.helper.WeChatHelper
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.model.subscription.BenefitGrantStatus
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.model.subscription.GooglePlayPayment
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessCodec
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseTier
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.RestorePurchaseResult
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.IxleFenHomeSummaryPoll
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscription
import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscriptionStore
import com.rendania.upup.comm.service.subscription.IxleFenPurchaseSuccessStore
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionHints
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionOrderSync
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.AppInstallChecker
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SubscriptionChannelUtil
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import org.json.JSONObject

@AndroidEntryPoint
class IxleFenPaywallActivity :
    Hilt_IxleFenPaywallActivity<ActivityIxlefenPaywallBinding, IxleFenPaywallViewModel>() {
    override val mViewModel: IxleFenPaywallViewModel by viewModels()

    override var statusBarColorString: String = "#FFFFFF"

    private var needMarginBottom = false

    private val benefitBindings: List<ItemIxlefenPaywallBenefitBinding> by lazy {
        listOf(
            mBinding.itemIxleFenPaywallDuplex,
            mBinding.itemIxleFenPaywallListen,
            mBinding.itemIxleFenPaywallCall,
            mBinding.itemIxleFenPaywallAv,
        )
    }

    private val aiPackIcons by lazy {
        listOf(mBinding.ivIxleFenPaywallAiVocab, mBinding.ivIxleFenPaywallAiPolish, mBinding.ivIxleFenPaywallAiKeypoint, mBinding.ivIxleFenPaywallAiSummary)
    }

    private var currentTier = IxleFenPaywallTier.UNLIMITED

    private var requestedOpenTier = IxleFenPaywallTier.UNLIMITED

    private var loginRedirecting = false

    private var leavingAfterGrant = false

    internal var purchaseOperationActive = false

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

    internal var activeGoogleProductId: String? = null

    internal var activeOperationKind: IxleFenPaywallRequestMetadata.OperationKind? = null

    private var activeRequestId: String? = null

    internal lateinit var billingHelper: IxleFenSubsBillingHelper

    internal var googleRecoveryAttempted = false

    internal var lastGooglePackagePayload: JSONObject? = null

    private var lastWechatPlanCode: String? = null

    internal var launchedPaymentOrderNo: String? = null

    internal var pendingGoogleOldPurchaseToken: String? = null

    internal var pendingGoogleReplacementMode: String? = null

    internal var pendingOrder: SubscriptionOrder? = null

    internal var pendingPackageOrderNo: String? = null

    internal var pendingPurchase: Purchase? = null

    internal var pendingSubscriptionAccountToken: String? = null

    internal var pendingSubscriptionOrderNo: String? = null

    internal var pendingSuccessPayload: IxleFenPurchaseSuccessPayload? = null

    internal var restoredPurchaseOperation = false

    internal var subscriptionUserId = 0L

    private val billingCallback = IxleFenPaywallBillingCallback(this)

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
            marginLayoutParams.topMargin = marginLayoutParams.topMargin + ImmersionBar.getStatusBarHeight(this@IxleFenPaywallActivity)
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
    internal fun activeOrderNo(): String? =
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

    enum class LegalType { SUBSCRIPTION, PRIVACY, TERMS }

    override fun finish() {
        // Runs on every finish path, including the close button, and before super.finish.
        releasePageUnpaidSubscription()
        super.finish()
        // After a grant the page closes with no animation. Otherwise it uses the slide-out that
        // mirrors the enter transition set in onCreate.
        if (leavingAfterGrant) overridePendingTransition(0, 0) else overridePendingTransition(R.anim.bottom_silent, R.anim.ixlefen_paywall_bottom_out)
    }

    override fun initListener() {
        setOnClickListener(
            mBinding.btnIxleFenPaywallClose, mBinding.btnIxleFenPaywallPurchase, mBinding.cbUnlimitedTier,
            mBinding.llProTierNew, mBinding.cbRefillTier, mBinding.tvIxleFenPaywallSubscriptionLegal,
            mBinding.tvIxleFenPaywallTerms, mBinding.tvIxleFenPaywallPrivacy, mBinding.btnIxleFenPaywallRestore
        ) {
            when (this) {
                mBinding.btnIxleFenPaywallClose -> finish()
                mBinding.btnIxleFenPaywallPurchase -> onPurchaseClick()
                // Tier changes are ignored while a purchase is running, so the selected tier
                // cannot change mid-flow.
                mBinding.cbUnlimitedTier -> if (!purchaseOperationActive) selectTierByUser(IxleFenPaywallTier.UNLIMITED)
                mBinding.llProTierNew -> if (!purchaseOperationActive) selectTierByUser(IxleFenPaywallTier.PRO)
                mBinding.cbRefillTier -> if (!purchaseOperationActive) selectTierByUser(IxleFenPaywallTier.REFILL)
                mBinding.tvIxleFenPaywallSubscriptionLegal -> openLegalUrl(LegalType.SUBSCRIPTION)
                mBinding.tvIxleFenPaywallTerms -> openLegalUrl(LegalType.TERMS)
                mBinding.tvIxleFenPaywallPrivacy -> openLegalUrl(LegalType.PRIVACY)
                mBinding.btnIxleFenPaywallRestore -> {
                    // Restore only works on the Google Play channel. Other channels get a failure
                    // toast.
                    if (SubscriptionChannelUtil.displayChannel() != SubscriptionChannel.GOOGLE_PLAY) {
                        toastPayFailed("restore not available on wechat channel")
                    } else {
                        showToast(getString(R.string.w4plus_sub_order_creating))
                        // Set before the request, so the restore result can tell this was a
                        // user-started restore.
                        restoreAnalyticsPending = true
                        mViewModel.restorePurchase()
                    }
                }
            }
        }
    }

    override fun initObserve() {
        mViewModel.catalogLiveData.observe(this) { onCatalogResult(it) }
        mViewModel.payPrepareLiveData.observe(this) { onPayPrepareResult(it) }
        mViewModel.verifyLiveData.observe(this) { onVerifyResult(it) }
        mViewModel.grantPollLiveData.observe(this) { onGrantPollResult(it) }
        mViewModel.wechatPayPrepareLiveData.observe(this) { onWechatPayPrepareResult(it) }
        mViewModel.wechatVerifyLiveData.observe(this) { onPackageVerifyResult(it) }
        mViewModel.googleRefillPrepareLiveData.observe(this) { onGoogleRefillPrepareResult(it) }
        mViewModel.restoreLiveData.observe(this) { onRestoreResult(it) }
    }

    override fun initRequestData() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null bundle means a fresh launch. The "== true" checks then default every flag to
        // false.
        paywallExposureReported = savedInstanceState?.getBoolean("lt_analytics_exposure") == true
        purchaseAnalyticsPending = savedInstanceState?.getBoolean("lt_analytics_pending") == true
        purchaseAnalyticsPlan = savedInstanceState?.getString("lt_analytics_plan") ?: "无"
        purchaseAnalyticsChannel = savedInstanceState?.getString("lt_analytics_channel").orEmpty()
        restoreAnalyticsPending = savedInstanceState?.getBoolean("lt_analytics_restore") == true
        pendingSuccessPayload = savedInstanceState?.getString("state_pending_success_payload")?.let(IxleFenPurchaseSuccessCodec::decode)
        pendingPackageOrderNo = savedInstanceState?.getString("state_pending_package_order_no")
        pendingSubscriptionOrderNo = savedInstanceState?.getString("state_pending_subscription_order_no")
        val restoredProcessSessionId = savedInstanceState?.getString("state_page_process_session_id")
        // The page order number is only restored when it was saved by this same process.
        pageSubscriptionOrderNo = savedInstanceState
            ?.takeIf { restoredProcessSessionId == PROCESS_SESSION_ID }
            ?.getString("state_page_subscription_order_no")
        pendingSubscriptionAccountToken = savedInstanceState?.getString("state_pending_subscription_account_token")
        pendingGoogleOldPurchaseToken = savedInstanceState?.getString("state_pending_google_old_purchase_token")
        pendingGoogleReplacementMode = savedInstanceState?.getString("google_replacement_mode")
        // Falls back to 0 when the key is missing.
        subscriptionUserId = savedInstanceState?.getLong("subscription_user_id") ?: 0L
        launchedPaymentOrderNo = savedInstanceState?.getString("state_launched_payment_order_no")
        lastWechatPlanCode = savedInstanceState?.getString("state_last_wechat_plan_code")
        lastGooglePackagePayload = savedInstanceState?.getString("state_last_google_package_payload")
            ?.let { raw -> runCatching { JSONObject(raw) }.getOrNull() }
        purchaseOperationActive = savedInstanceState?.getBoolean("state_purchase_operation_active") == true
        activeRequestId = savedInstanceState?.getString("state_active_request_id")
        activeOperationKind = savedInstanceState?.getString("state_active_operation_kind")?.let {
            // An unknown or renamed enum name restores as null rather than throwing.
            runCatching { IxleFenPaywallRequestMetadata.OperationKind.valueOf(it) }.getOrNull()
        }
        activeGoogleProductId = savedInstanceState?.getString("state_active_google_product_id")
        googleRecoveryAttempted = savedInstanceState?.getBoolean("state_google_recovery_attempted") == true
        // True only when the activity is rebuilt from saved state while a purchase was still in
        // flight. A fresh launch always starts with no restored operation.
        restoredPurchaseOperation = savedInstanceState != null && purchaseOperationActive
        // Assigned before super.onCreate, so callbacks triggered from the base class see an
        // initialized helper.
        billingHelper = IxleFenSubsBillingHelper(this, billingCallback)
        overridePendingTransition(R.anim.ixlefen_paywall_bottom_in, R.anim.bottom_silent)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        hideGrantLoading()
        super.onDestroy()
        // billingHelper is lateinit, so it is checked first to avoid an exception if it was never
        // assigned.
        if (::billingHelper.isInitialized) {
            billingHelper.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported once per page. The flag is saved in the bundle, so a rotation or recreate does
        // not count a second exposure.
        if (!paywallExposureReported) {
            paywallExposureReported = true
            IxleFenAnalytics.track(
                SensorsCustomEvent.IxleFenPaywallOpen,
                IxleFenAnalytics.withStatus(
                    "trigger_node" to (intent.getStringExtra("ixlefen_analytics_paywall_source") ?: "其他"),
                    "default_selected_plan" to analyticsPlan().replace("无限-", "无限计划·").replace("专业-", "专业计划·"),
                ),
            )
        }
        if (!loginRedirecting) return
        // Cleared before recreate(), so the recreated page does not re-enter this branch.
        loginRedirecting = false
        // Rebuilds the page only for a real, non-guest login. A cancelled login or a guest session
        // leaves the page as it was.
        if (LoginServiceImplWrap.isLogin && !LoginServiceImplWrap.isGuestLogin) recreate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("lt_analytics_exposure", paywallExposureReported)
        outState.putBoolean("lt_analytics_pending", purchaseAnalyticsPending)
        outState.putString("lt_analytics_plan", purchaseAnalyticsPlan)
        outState.putString("lt_analytics_channel", purchaseAnalyticsChannel)
        outState.putBoolean("lt_analytics_restore", restoreAnalyticsPending)
        // Written only when a payload exists, so the key is absent and restores as null otherwise.
        pendingSuccessPayload?.let {
            outState.putString("state_pending_success_payload", IxleFenPurchaseSuccessCodec.encode(it))
        }
        outState.putString("state_pending_package_order_no", pendingPackageOrderNo)
        outState.putString("state_pending_subscription_order_no", pendingSubscriptionOrderNo)
        outState.putString("state_page_subscription_order_no", pageSubscriptionOrderNo)
        // Always written next to the page order number, so onCreate can tell whether that number
        // came from this process.
        outState.putString("state_page_process_session_id", PROCESS_SESSION_ID)
        outState.putString("state_pending_subscription_account_token", pendingSubscriptionAccountToken)
        outState.putString("state_pending_google_old_purchase_token", pendingGoogleOldPurchaseToken)
        outState.putString("google_replacement_mode", pendingGoogleReplacementMode)
        outState.putLong("subscription_user_id", subscriptionUserId)
        outState.putString("state_launched_payment_order_no", launchedPaymentOrderNo)
        outState.putString("state_last_wechat_plan_code", lastWechatPlanCode)
        outState.putString("state_last_google_package_payload", lastGooglePackagePayload?.toString())
        outState.putBoolean("state_purchase_operation_active", purchaseOperationActive)
        outState.putString("state_active_request_id", activeRequestId)
        outState.putString("state_active_operation_kind", activeOperationKind?.name)
        outState.putString("state_active_google_product_id", activeGoogleProductId)
        outState.putBoolean("state_google_recovery_attempted", googleRecoveryAttempted)
        super.onSaveInstanceState(outState)
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).apply {
            barParams.statusBarColor = 0
            transparentStatusBar()
            transparentNavigationBar()
            navigationBarDarkIcon(true)
            statusBarDarkFont(false)
            init()
        }
        // Lays content out behind the system bars while the navigation bar stays white.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    private fun applyGooglePriceToOption(tier: IxleFenPaywallTier, optionId: String, price: String) {
        val ui = catalogByTier[tier] ?: return
        // A price equal to the one already shown is dropped, so repeated billing callbacks don't
        // re-render or re-persist the card.
        if (ui.priceOptions.firstOrNull { it.id == optionId }?.currentPrice == price) return
        val priceOptions = ui.priceOptions.map { option ->
            if (option.id == optionId) option.copy(currentPrice = price) else option
        }
        // The map is replaced, not mutated, so any map handed out earlier keeps its old prices.
        catalogByTier = catalogByTier + (tier to ui.copy(priceOptions = priceOptions))
        IxleFenPaywallPriceCache.persistPrice(SubscriptionChannelUtil.displayChannel(), optionId, price)
        // Only the visible tier needs a re-render; otherwise the snapshot is persisted so the
        // cached display picks up the new price.
        if (currentTier == tier) {
            applyTier(tier)
        } else {
            persistCurrentDisplay()
        }
        logD("google price tier=$tier option=$optionId price=$price", "MyIxleFenPay")
    }

    private fun applyHorizontalGradient(tv: TextView, startColor: Int) {
        // A floor of 1px keeps the gradient from having zero length when the text is empty.
        val width = tv.paint.measureText(tv.text.toString()).coerceAtLeast(1.0f)
        tv.paint.shader = LinearGradient(
            0.0f, 0.0f, width, 0.0f,
            startColor, Color.parseColor("#000000"),
            Shader.TileMode.CLAMP,
        )
        tv.invalidate()
    }

    private fun applyOpenSelection(previousDisplay: IxleFenPaywallPriceCache.DisplaySnapshot? = null) {
        val optionsByTier = optionsByTier()
        // A tier the user tapped wins over the tier requested at open, clamped back to something
        // still visible.
        val target = if (userPickedTier) {
            IxleFenPaywallVisibility.clampToVisible(
                IxleFenPaywallVisibility.OpenTarget(currentTier, selectedPriceOptionId),
                optionsByTier,
            )
        } else {
            // A REFILL request opens on refill_600. Every other request goes through
            // firstVisibleTarget, which may land on a different tier when the requested one has
            // nothing visible.
            val tier = if (requestedOpenTier == IxleFenPaywallTier.REFILL) {
                IxleFenPaywallTier.REFILL
            } else {
                null
            }
            if (tier == IxleFenPaywallTier.REFILL) {
                IxleFenPaywallVisibility.clampToVisible(
                    IxleFenPaywallVisibility.OpenTarget(
                        tier = IxleFenPaywallTier.REFILL,
                        optionId = "refill_600",
                    ),
                    optionsByTier,
                )
            } else {
                IxleFenPaywallVisibility.firstVisibleTarget(
                    IxleFenPaywallVisibility.OpenTarget(
                        tier = requestedOpenTier,
                        optionId = selectedPriceOptionId,
                    ),
                    optionsByTier,
                )
            }
        }
        val display = IxleFenPaywallPriceCache.captureDisplay(target, optionsByTier)
        selectedPriceOptionId = target.optionId
        // If nothing visible changed since previousDisplay, the views are left as they are and
        // only the state and cache are synced.
        if (previousDisplay == display) {
            currentTier = target.tier
            persistDisplay(display)
            return
        }
        applyTier(target.tier)
    }

    private fun applyTier(tier: IxleFenPaywallTier) {
        val optionsByTier = optionsByTier()
        val target = IxleFenPaywallVisibility.clampToVisible(
            IxleFenPaywallVisibility.OpenTarget(
                tier = tier,
                optionId = selectedPriceOptionId,
            ),
            optionsByTier,
        )
        currentTier = target.tier
        val ui = currentTierUi()
        // With no options, currentTier is still updated but the card keeps its previous content.
        if (ui.priceOptions.isEmpty()) return
        // If the remembered option is absent from this tier, the first option is selected.
        val selectedOption = ui.priceOptions.firstOrNull { it.id == target.optionId }
            ?: ui.priceOptions.first()
        selectedPriceOptionId = selectedOption.id
        mBinding.clIxleFenPaywallCard.setBackgroundResource(ui.cardBgRes)
        mBinding.ivIxleFenPaywallTopBg.setImageResource(ui.topBgRes)
        mBinding.ivIxleFenPaywallHeaderIcon.setImageResource(ui.headerIconRes)
        mBinding.tvIxleFenPaywallTitleStar.apply {
            text = "✦"
            setTextColor(ui.titleStarColor)
        }
        mBinding.tvIxleFenPaywallTitle.apply {
            text = formatRes(ui.titleRes, ui.titleFormatArg)
            // The old shader is cleared so the previous tier's gradient doesn't show before the
            // posted gradient runs.
            paint.shader = null
            setTextColor(ui.titleGradientStart)
            // The gradient width depends on the measured text, so apply it after layout.
            post { applyHorizontalGradient(this, ui.titleGradientStart) }
        }
        bindBenefits(ui)
        bindAiPack(ui)
        renderPriceOptions(ui)

        updateTabs(tier)

        mBinding.btnIxleFenPaywallPurchase.setText(ui.purchaseButtonRes)
        updateBrief(ui)
        persistCurrentDisplay()
    }

    /**
     * Each operation gets a fresh id, and all per-operation flags from an earlier attempt are
     * reset.
     */
    private fun beginPrepareRequest(kind: IxleFenPaywallRequestMetadata.OperationKind): String {
        val requestId = UUID.randomUUID().toString()
        activeRequestId = requestId
        activeOperationKind = kind
        activeGoogleProductId = null
        googleRecoveryAttempted = false
        restoredPurchaseOperation = false
        return requestId
    }

    /** Maps a Play Billing response code to its constant name. */
    internal fun billingCodeName(code: Int): String {
        // Codes not listed here, including ones added to the library later, map to UNKNOWN.
        return when (code) {
            -3 -> "SERVICE_TIMEOUT"
            -2 -> "FEATURE_NOT_SUPPORTED"
            -1 -> "SERVICE_DISCONNECTED"
            0 -> "OK"
            1 -> "USER_CANCELED"
            2 -> "SERVICE_UNAVAILABLE"
            3 -> "BILLING_UNAVAILABLE"
            4 -> "ITEM_UNAVAILABLE"
            5 -> "DEVELOPER_ERROR"
            6 -> "ERROR"
            7 -> "ITEM_ALREADY_OWNED"
            8 -> "ITEM_NOT_OWNED"
            12 -> "NETWORK_ERROR"
            else -> "UNKNOWN"
        }
    }

    private fun bindAiPack(ui: IxleFenPaywallConfig.TierUi) {
        // aiPackIconRes must have at least as many entries as aiPackIcons, or this throws
        // IndexOutOfBoundsException.
        aiPackIcons.forEachIndexed { index, icon ->
            icon.setImageResource(ui.aiPackIconRes[index])
        }
    }

    private fun bindBenefits(ui: IxleFenPaywallConfig.TierUi) {
        // benefitIconRes, benefitTitleRes and benefitDescRes each need at least four entries, one
        // per binding.
        benefitBindings.forEachIndexed { index, binding ->
            binding.ivIxleFenPaywallBenefitIcon.setImageResource(ui.benefitIconRes[index])
            binding.tvIxleFenPaywallBenefitTitle.setText(IxleFenPaywallConfig.benefitTitleRes[index])
            binding.tvIxleFenPaywallBenefitDesc.setText(IxleFenPaywallConfig.benefitDescRes[index])
        }
    }

    /**
     * The restore link is hidden on every channel; only WeChat Pay shows the pay-method row.
     */
    private fun bindChannelChrome() {
        when (SubscriptionChannelUtil.displayChannel()) {
            SubscriptionChannel.WECHAT_PAY -> {
                mBinding.llIxleFenPaywallPayMethod.visible()
                mBinding.tvIxleFenPaywallRestore.gone()
            }
            else -> {
                mBinding.llIxleFenPaywallPayMethod.gone()
                mBinding.tvIxleFenPaywallRestore.gone()
            }
        }
    }

    private fun bindPriceOptionSelected(root: View, check: ImageView, selected: Boolean, onClick: () -> Unit) {
        root.isSelected = selected
        check.setImageResource(
            if (selected) R.mipmap.uikit_control_picker_sel else R.mipmap.uikit_control_picker_selction
        )
        // The listener is registered again on each bind, replacing the one captured for the
        // previous selection.
        root.clickDelay { onClick() }
    }

    private fun createSelectedGoogleSubscriptionOrder(
        requestId: String,
        purchases: List<Purchase>,
    ) {
        mViewModel.startSubscriptionPayFlow(
            requestId,
            SubscriptionChannel.GOOGLE_PLAY,
            selectedPriceOptionId,
            purchases.filter {
                // Only completed purchases count as held subscriptions; pending ones are left out
                // of the pay flow.
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }.map {
                IxleFenGooglePlayUpgrade.HeldSubscription(
                    it.purchaseToken,
                    it.products,
                )
            },
        )
    }

    private fun currentDisplaySnapshot(): IxleFenPaywallPriceCache.DisplaySnapshot {
        return IxleFenPaywallPriceCache.captureDisplay(
            IxleFenPaywallVisibility.OpenTarget(
                tier = currentTier,
                optionId = selectedPriceOptionId,
            ),
            optionsByTier(),
        )
    }

    private fun currentTierUi(): IxleFenPaywallConfig.TierUi {
        val channel = SubscriptionChannelUtil.displayChannel()
        // Cached store prices are overlaid on the catalog entry, and a preview stands in until the
        // catalog has this tier.
        return catalogByTier[currentTier]?.let { catalogUi ->
            IxleFenPaywallPriceCache.overlay(catalogUi, channel)
        } ?: previewTierUi(currentTier)
    }

    internal fun failPurchase(reason: String) {
        trackPurchaseResult(false, "其他")
        hideGrantLoading()
        resetPurchaseOperation(clearDraft = true)
        toastPayFailed(reason)
    }

    private fun fetchGooglePricesForCatalog(catalog: IxleFenPaywallViewModel.CatalogUi) {
        for ((tier, ui) in listOf(
            IxleFenPaywallTier.UNLIMITED to catalog.unlimited,
            IxleFenPaywallTier.PRO to catalog.pro,
            IxleFenPaywallTier.REFILL to catalog.refill,
        )) {
            for (option in ui.priceOptions) {
                // Options without a store product id keep their catalog price and are never
                // queried.
                val storeProductId = option.storeProductId?.takeIf { it.isNotBlank() } ?: continue
                // Refill packs are one-time products; the other tiers are subscriptions.
                if (option.id.startsWith("refill")) {
                    billingHelper.queryFormattedInAppPrice(storeProductId) { price ->
                        if (!isFinishing && !isDestroyed && !price.isNullOrBlank()) {
                            runOnUiThread { applyGooglePriceToOption(tier, option.id, price) }
                        }
                    }
                    continue
                }
                billingHelper.queryFormattedSubscriptionPrice(storeProductId, option.basePlanId) { price ->
                    if (!isFinishing && !isDestroyed && !price.isNullOrBlank()) {
                        runOnUiThread { applyGooglePriceToOption(tier, option.id, price) }
                    }
                }
            }
        }
    }

    /**
     * A null argument uses the string unformatted.
     */
    private fun formatRes(resId: Int, formatArg: Int?): CharSequence =
        if (formatArg != null) getString(resId, formatArg) else getString(resId)

    /**
     * A zero id means no subscription account has been recorded, so it never matches, even when
     * nobody is logged in.
     */
    internal fun isSubscriptionAccountCurrent(): Boolean =
        subscriptionUserId > 0L && LoginServiceImplWrap.getUserInfo()?.id == subscriptionUserId

    private fun hideGrantLoading() {
        IxleFenPurchaseFlowLoading.hide(this)
        mViewModel.changeStateView(true)
    }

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

    private fun handleSubscriptionResult(state: StateData<OrderVerification>, fromPoll: Boolean) {
        // While a grant is being handed off to navigation, further results are dropped so the
        // success path cannot run twice.
        if (state.status == StateData.DataStatus.LOADING || leavingAfterGrant) return
        val data = state.data
        val isAccountCurrent = isSubscriptionAccountCurrent()
        // Results for an order other than the active one are treated as stale and ignored.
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
        // Results from another account or for another order, or without data, must not change this
        // screen.
        if (data == null || !isAccountCurrent || !isCurrentOrder) return

        if (state.status == StateData.DataStatus.ERROR) {
            // A failed query cannot tell success from failure, so the order is shown as pending,
            // not failed.
            showSubscriptionPending(queryFailed = true)
            return
        }
        // Without a returned order number there is nothing to track, so the result is ignored.
        val orderNo = data.orderNo ?: return

        pendingSubscriptionOrderNo = orderNo
        // The server's order number now identifies the order, so the locally prepared order is
        // dropped.
        pendingOrder = null
        val pendingSubscription = pendingSubscription()
        pendingSuccessPayload = pendingSubscription?.successPayload
        val isMonthlyToAnnual = pendingSubscription?.isMonthlyToAnnual() == true
        val monthlyToAnnualTier = pendingSubscription?.successPayload?.tier
        val succeededForReplacement = data.isSuccessForReplacement(pendingSubscription?.replacementMode)
        // Neither success nor terminal failure: the order is still in progress.
        if (!succeededForReplacement && !data.isTerminalFailure) {
            // Acknowledge a purchased order and drop its cached token once acknowledged.
            pendingPurchase?.takeIf { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let { purchase ->
                billingHelper.acknowledge(purchase) { acknowledged ->
                    if (acknowledged) W4PlusOrderCache.remove(purchase.purchaseToken)
                }
            }
            // Once the benefit grant itself has failed, the order will not recover, so the
            // purchase is failed at once.
            if (data.benefitGrantStatusEnum == BenefitGrantStatus.FAILED) {
                failPurchase("subscription benefit grant failed")
                return
            }
            // Only the first, non-poll result starts polling, and only when a Play token exists
            // and Play has not reported the purchase as pending. Later poll results fall through
            // to the pending state.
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

        // The order sync is finished for both outcomes before the purchase is granted or failed.
        IxleFenSubscriptionOrderSync.finish(subscriptionUserId, data)
        if (succeededForReplacement) {
            // The purchase is acknowledged only when its state is PURCHASED. The cached token is
            // dropped only after acknowledgement succeeds.
            pendingPurchase?.takeIf { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let { purchase ->
                billingHelper.acknowledge(purchase) { acknowledged ->
                    if (acknowledged) W4PlusOrderCache.remove(purchase.purchaseToken)
                }
            }
            onPurchaseFullyGranted(isMonthlyToAnnual, monthlyToAnnualTier)
        } else {
            failPurchase("subscription terminal failure")
        }
    }


    // Grows the scroll content's bottom padding by how far the view's height exceeds its minimum height.
    private fun ActivityIxlefenPaywallBinding.onScrollContentLayoutChange(
        basePaddingBottom: Int,
        view: View,
        top: Int,
        bottom: Int,
    ) {
        // For example, height 1200 with minimum height 1000 and base padding 48 gives bottom
        // padding 248. Views shorter than the minimum add nothing.
        val extraHeight = (bottom - top - view.minimumHeight).coerceAtLeast(0)
        val scrollContent = llIxleFenPaywallScrollContent
        val newBottomPadding = basePaddingBottom + extraHeight
        // Padding is set only on change, because setPadding requests a new layout and could
        // otherwise retrigger this listener.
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
        runOnUiThread {
            // Skipped until the catalog has loaded, since there is no tier to select yet.
            if (!isFinishing && !isDestroyed && !userPickedTier && catalogByTier.isNotEmpty()) {
                applyOpenSelection(currentDisplaySnapshot())
            }
        }
    }

    private fun logStalePrepare(flow: String, requestId: String?) {
        logE("ignore stale $flow prepare active=$activeRequestId/$activeOperationKind response=$requestId", "MyIxleFenPay")
    }

    internal fun matchesPendingPurchase(order: IxleFenPendingSubscription, purchase: Purchase): Boolean {
        return order.matchesPurchase(
            purchase.purchaseToken,
            purchase.products,
            purchase.accountIdentifiers?.obfuscatedAccountId,
        )
    }

    // region StateData 观察
    private fun onCatalogResult(state: StateData<CatalogUi>) {
        // A result without data is dropped even when it reports SUCCESS.
        val data = state.data ?: return
        if (state.status != DataStatus.SUCCESS) return

        val channel =
            SubscriptionChannelUtil.displayChannel()
        // This is taken before catalogByTier is replaced, so applyOpenSelection receives the
        // display as it was before this catalog.
        val previousDisplay = currentDisplaySnapshot()
        catalogByTier = mapOf(
            IxleFenPaywallTier.UNLIMITED to overlayAndPersist(data.unlimited, channel),
            IxleFenPaywallTier.PRO to overlayAndPersist(data.pro, channel),
            IxleFenPaywallTier.REFILL to overlayAndPersist(data.refill, channel),
        )
        applyOpenSelection(previousDisplay)

        // Google Billing prices are fetched only when the catalog spec for the display channel
        // asks for them.
        if (IxleFenPaywallCatalogRequest.spec(
                channel,
            ).fetchGoogleBillingPrices
        ) {
            fetchGooglePricesForCatalog(data)
        }
    }

    private fun onGoogleRefillPrepareResult(state: StateData<GoogleRefillPrepare>) {
        // LOADING always passes. SUCCESS and ERROR are handled only when their request id and kind
        // match the active operation, so a response from an earlier tap can't change the current
        // purchase.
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
                if (prepare == null) {
                    failPurchase("onGoogleRefillPrepareResult: missing prepare")
                    return
                }
                // The subscription-side fields are cleared so a refill purchase carries nothing
                // from an earlier subscription prepare.
                pendingOrder = null
                pendingSubscriptionOrderNo = null
                pendingSubscriptionAccountToken = null
                pendingGoogleOldPurchaseToken = null
                pendingGoogleReplacementMode = null
                pendingPackageOrderNo = prepare.orderNo
                activeGoogleProductId = prepare.storeProductId
                IxleFenPurchaseSuccessFactory.refill(
                    orderNo = prepare.orderNo,
                    channel = SubscriptionChannel.GOOGLE_PLAY,
                    packageInfo = IxleFenPaywallCatalog.findPackage(prepare.planCode),
                    fallbackMinutes = 600,
                )?.let { payload ->
                    if (pendingSuccessPayload?.orderNo != payload.orderNo) {
                        pendingSuccessPayload = payload
                    }
                }
                // The order fields above are refreshed even for a replayed prepare. Only the
                // billing query is skipped when shouldLaunchPayment declines.
                if (!IxleFenPaywallRequestMetadata.shouldLaunchPayment(
                        launchedOrderNo = launchedPaymentOrderNo,
                        orderNo = prepare.orderNo,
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
                // The package order is cleared so a package verify response can't match this
                // subscription purchase.
                pendingPackageOrderNo = null
                pendingOrder = prepare.order
                pendingSubscriptionOrderNo = prepare.order.orderNo
                pendingSubscriptionAccountToken = prepare.order.appAccountToken
                pendingGoogleOldPurchaseToken = prepare.oldPurchaseToken
                pendingGoogleReplacementMode = prepare.replacementMode
                // The pending fields are stored before this check, so they stay set when it
                // returns early without calling failPurchase.
                if (!isSubscriptionAccountCurrent()) return
                val googlePlay = prepare.order.payment
                    ?.googlePlay
                    ?.takeIf(GooglePlayPayment::isValid)
                if (googlePlay == null) {
                    failPurchase("missing Google payment target")
                    return
                }
                activeGoogleProductId = googlePlay.productId
                val tier = IxleFenPaywallRequestMetadata.subscriptionTier(prepare.optionId)
                if (tier == null) {
                    failPurchase("onPayPrepareResult: invalid optionId=${prepare.optionId}")
                    return
                }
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
                // This is set before the replay check, so a replayed prepare still records the
                // page's order number.
                pageSubscriptionOrderNo = orderNo
                if (!IxleFenPaywallRequestMetadata.shouldLaunchPayment(
                        launchedOrderNo = launchedPaymentOrderNo,
                        orderNo = orderNo,
                    )
                ) {
                    logD("ignore replayed subscription prepare orderNo=$orderNo", "MyIxleFenPay")
                    return
                }
                showToast(getString(R.string.order_toast_paying))
                billingHelper.querySubscription(googlePlay.productId!!, googlePlay.basePlanId)
            }

            DataStatus.ERROR -> failPurchase("onPayPrepareResult")
            else -> {
            }
        }
    }

    private fun onGrantPollResult(state: StateData<OrderVerification>) {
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
                // A verify result for any order other than the active one is dropped without
                // failing the purchase.
                if (!IxleFenPaywallRequestMetadata.isMatchingOrder(activeOrderNo(), orderNo)) {
                    logE("ignore stale package verify active=${activeOrderNo()} response=$orderNo", "MyIxleFenPay")
                    return
                }
                if (data.isPaid && data.isGranted) {
                    W4PlusOrderCache.removeWechatOrder()
                    W4PlusOrderCache.pendingWechatOrderNo = null
                    pendingPackageOrderNo = null
                    lastGooglePackagePayload = null
                    pendingPurchase?.let { purchase ->
                        billingHelper.consume(purchase) { consumed ->
                            if (consumed) {
                                // The cached token is removed only when consume reports success,
                                // so a failed consume leaves it in W4PlusOrderCache.
                                W4PlusOrderCache.remove(purchase.purchaseToken)
                            }
                        }
                    }
                    // This is cleared right away without waiting for the consume callback, which
                    // keeps its own reference to the purchase.
                    pendingPurchase = null
                    onPurchaseFullyGranted()
                    return
                }
                if (data.isGrantFailed) {
                    failPurchase("onPackageVerifyResult grant failed")
                    return
                }
                if (data.needsVerifyPolling) {
                    // The counter goes up before the check, so needsVerifyPolling responses 1 to 4
                    // each schedule another verify 1000 ms later, and the fifth one ends the
                    // purchase as a poll timeout.
                    wechatVerifyRetryCount++
                    if (wechatVerifyRetryCount < 5) {
                        mBinding.btnIxleFenPaywallPurchase.postDelayed({
                            if (!isFinishing && !isDestroyed) {
                                // A stored Google package payload means this order came from
                                // Google Play, so it is verified again with that payload.
                                // Otherwise it is verified as a WeChat order.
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
                // Any other status is not paid-and-granted, not grant-failed and not still
                // polling, so it ends the purchase.
                failPurchase("onPackageVerifyResult")
            }

            DataStatus.ERROR -> {
                val orderNo = state.data?.orderNo
                // An ERROR whose order does not belong to the current operation is ignored rather
                // than failing it.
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
        // Repeated taps are ignored while an operation is in progress.
        if (purchaseOperationActive) return
        trackBoosterClick(currentTier)
        IxleFenAnalytics.track(SensorsCustomEvent.IxleFenPaywallClickPurchase, IxleFenAnalytics.withStatus("subscription_plan" to analyticsPlan(), "payment_channel" to analyticsChannel()))
        // A guest session counts as not logged in. No purchase state is changed before the
        // redirect.
        if (!LoginServiceImplWrap.isLogin() || LoginServiceImplWrap.isGuestLogin()) {
            IxleFenAnalytics.loginPrompt("Paywall页")
            loginRedirecting = true
            showToast(getString(R.string.w4plus_sub_login_required))
            // Navigation waits 600 ms after the toast and is skipped if the activity is finishing
            // or destroyed by then.
            mBinding.btnIxleFenPaywallPurchase.postDelayed({
                if (!isFinishing && !isDestroyed) {
                    TheRouter.build("/module_login/Welcome")
                        .withBoolean("isFromInner", true)
                        .navigation()
                }
            }, 600)
            return
        }
        // Plan and channel are captured at tap time, so switching tiers later does not change what
        // the purchase analytics report.
        purchaseAnalyticsPlan = analyticsPlan()
        purchaseAnalyticsChannel = analyticsChannel()
        purchaseAnalyticsPending = true
        // All per-operation state is reset before the operation is marked active, so leftovers
        // from an earlier attempt can't match new responses.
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
        // Any tier that is not a subscription takes the refill path, whatever the display channel.
        if (!currentTierUi().isSubscription) {
            startRefillPay()
            return
        }

        if (SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.WECHAT_PAY) {
            startWechatSubscriptionPay()
        } else {
            // The request id is created before the async query, so the callback can tell whether
            // this operation is still the active one.
            val requestId = beginPrepareRequest(OperationKind.GOOGLE_SUBSCRIPTION)
            // The id falls back to 0 when no user info is available.
            subscriptionUserId = LoginServiceImplWrap.getUserInfo()?.id ?: 0L
            billingHelper.queryActiveSubscriptions { purchases ->
                onQueryPurchasesResult(requestId, purchases)
            }
        }
    }

    // Handles the current Google subscriptions queried for a purchase request.
        private fun onQueryPurchasesResult(requestId: String, purchases: List<Purchase>?) {
            // Drop the result if the page is closing, a newer request has replaced this one, or
            // the subscription account has changed since the query began.
            val stageActive = !isFinishing && !isDestroyed
                    && activeRequestId == requestId && isSubscriptionAccountCurrent()
            if (!stageActive) return
            // A null list means the query failed and the purchase stops. An empty list is valid
            // and goes on to order creation.
            val queriedPurchases = purchases ?: run {
                failPurchase("cannot query current subscriptions")
                return
            }
            val pending = pendingSubscription()
            if (pending != null) {
                val matchedPurchase =
                    queriedPurchases.firstOrNull { purchase -> matchesPendingPurchase(pending, purchase) }
                // Every policy action except RELEASE ends the handling here. RELEASE falls through
                // and creates a fresh order for the selected option.
                when (
                    IxleFenPendingSubscriptionPolicy.action(
                        order = pending,
                        hasMatchingPurchase = matchedPurchase != null,
                        pageOrderNo = pageSubscriptionOrderNo,
                        selectedOptionId = selectedPriceOptionId,
                    )
                ) {
                    IxleFenPendingSubscriptionPolicy.Action.RECOVER -> {
                        // This relies on RECOVER coming back only when a matching purchase was
                        // passed in. If none was, checkNotNull throws IllegalStateException.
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
                        val removed = IxleFenPendingSubscriptionStore.shared.remove(
                            subscriptionUserId,
                            pending.orderNo,
                        )
                        // If the stale order cannot be removed from the store, fail instead of
                        // creating a second order alongside it.
                        if (!removed) {
                            failPurchase("cannot release unmatched subscription order")
                            return
                        }
                        // Forget the page token so later policy decisions do not point at the
                        // released order.
                        if (pageSubscriptionOrderNo == pending.orderNo) pageSubscriptionOrderNo = null
                        logD(
                            "purchase cleared unmatched subscription order=${pending.orderNo}" +
                                " oldOption=${pending.optionId} selected=$selectedPriceOptionId",
                            TAG,
                        )
                    }
                }
            }
            createSelectedGoogleSubscriptionOrder(requestId, queriedPurchases)
        }
    private fun onPurchaseFullyGranted(isMonthlyToAnnual: Boolean = false, targetTier: IxleFenPurchaseTier? = null) {
        // This makes the grant run once. The flag is set before the side effects below, so a
        // repeated success signal returns early.
        if (leavingAfterGrant) return
        trackPurchaseResult(true)
        logD("purchase granted, leaving paywall orderNo=${activeOrderNo()}", TAG)
        leavingAfterGrant = true
        showGrantLoading()

        val payloadToPersist = pendingSuccessPayload
        // A monthly-to-annual change never saves a payload. A save is only attempted when a
        // payload was staged.
        val payloadPersisted = !isMonthlyToAnnual && payloadToPersist != null &&
            IxleFenPurchaseSuccessStore.shared.save(payloadToPersist)

        // If the success payload was missing or could not be saved, this toast is the only success
        // feedback the user gets.
        if (!isMonthlyToAnnual && !payloadPersisted) {
            logW("purchase success payload not persisted orderNo=${payloadToPersist?.orderNo}", TAG)
            showToast(getString(CommR.string.mine_pay_success))
        }

        pendingSuccessPayload = null
        resetPurchaseOperation(clearDraft = false)
        IxleFenHomeSummaryPoll.markSubscribed()
        SubscriptionManager.refreshSummary(productCode = "009")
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
            if (state.status == StateData.DataStatus.ERROR) restoreAnalyticsPending = false
            when (state.status) {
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
        handleSubscriptionResult(state, fromPoll = false)
    }

    private fun onWechatPayCallback(errCode: Int?) {
        // The order number cached in W4PlusOrderCache takes precedence over the activity's own
        // package order.
        val pendingWxOrderNo = W4PlusOrderCache.pendingWechatOrderNo ?: pendingPackageOrderNo
        when {
            // In the WeChat SDK, 0 means the payment succeeded and -2 means the user cancelled.
            errCode == 0 -> {
                trackPurchaseResult(true)
                val orderNo = pendingWxOrderNo
                if (orderNo.isNullOrEmpty()) {
                    failPurchase("onWechatPayCallback")
                    return
                }
                // Each new verification starts with a fresh retry count.
                wechatVerifyRetryCount = 0
                showGrantLoading()
                mViewModel.verifyWechatOrder(orderNo)
            }

            errCode == -2 -> {
                trackPurchaseResult(false, "\u7528\u6237\u53d6\u6d88", errCode.toString())
                failPurchase("onWechatPayCallback")
            }

            else -> {
                // Any other code clears the cached order and retries once with a new prepare. A
                // second failure resets the counter and fails the purchase.
                W4PlusOrderCache.pendingWechatOrderNo = null
                if (wechatPayRetryCount < 1) {
                    wechatPayRetryCount++
                    launchedPaymentOrderNo = null
                    // Use the last WeChat plan if there is one, then the resolved refill plan,
                    // then a fixed refill plan code.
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

        private fun onWechatPayPrepareResult(state: StateData<IxleFenPaywallViewModel.WechatPayPrepare>) {
            // Non-loading results that belong to an older request or another operation kind are
            // logged and ignored.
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
                // A blank plan code counts the same as missing metadata.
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
                // A WeChat package purchase clears the Google subscription state, so only one
                // pending operation is tracked.
                pendingOrder = null
                pendingSubscriptionOrderNo = null
                pendingSubscriptionAccountToken = null
                pendingPackageOrderNo = orderNo
                val selection = IxleFenPaywallRequestMetadata.resolveWechat(
                    catalogByTier, prepare.planCode, IxleFenPaywallCatalog.isRefillPackagePlanCode(prepare.planCode)
                )
                if (selection == null) logW("wechat prepare metadata unresolved planCode=${prepare.planCode}", TAG)
                // If the plan cannot be resolved, selection is null and no payload is staged.
                val payloadToStage = if (selection?.tier == IxleFenPaywallTier.REFILL) {
                    IxleFenPurchaseSuccessFactory.refill(
                        orderNo = orderNo,
                        channel = SubscriptionChannel.WECHAT_PAY,
                        packageInfo = IxleFenPaywallCatalog.findPackage(prepare.planCode),
                        fallbackMinutes = 600,
                    )
                } else {
                    selection?.let {
                        IxleFenPurchaseSuccessFactory.subscription(
                            orderNo = orderNo,
                            channel = SubscriptionChannel.WECHAT_PAY,
                            tier = it.tier,
                            optionId = it.optionId,
                            plan = IxleFenPaywallCatalog.matchPlan(it.optionId) ?: SubscriptionPlan(),
                        )
                    }
                }
                // A payload already staged for the same order is kept when a prepare replays. If
                // metadata is unresolved, a payload from a different order is dropped so it cannot
                // be shown as this order's success.
                if (payloadToStage != null && pendingSuccessPayload?.orderNo != payloadToStage.orderNo) {
                    pendingSuccessPayload = payloadToStage
                } else if (selection == null && pendingSuccessPayload?.orderNo != orderNo) {
                    pendingSuccessPayload = null
                }
                // Cache the order before launching payment so the pay callback can find it.
                W4PlusOrderCache.pendingWechatOrderNo = orderNo
                W4PlusOrderCache.putWechatOrder(orderNo)
                // A replayed prepare for an order whose payment has already launched does not open
                // WeChat a second time.
                if (!IxleFenPaywallRequestMetadata.shouldLaunchPayment(launchedPaymentOrderNo, orderNo)) {
                    logD("ignore replayed WeChat prepare orderNo=$orderNo", TAG)
                } else {
                    launchedPaymentOrderNo = orderNo
                    showToast(getString(CommR.string.order_toast_paying))
                    // A missing WeChat install is only tracked as a failure. The pay call below
                    // still runs.
                    if (!WeChatHelper.getInstance().isWechatInstall) {
                        trackPurchaseResult(false, "\u672a\u5b89\u88c5\u5fae\u4fe1")
                    }
                    // Null payment fields are passed to the SDK as empty strings.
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

        private fun openLegalUrl(type: LegalType) {
            // Simplified Chinese gets the Chinese pages. Every other language gets the English
            // ones.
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
         * A tier missing from the catalog falls back to its preview UI, so every tier always has
         * an entry.
         */
        private fun optionsByTier(): Map<IxleFenPaywallTier, List<IxleFenPriceOption>> = IxleFenPaywallTier.entries
            .associateWith { tier -> (catalogByTier[tier] ?: previewTierUi(tier)).priceOptions }

    private fun overlayAndPersist(
        ui: IxleFenPaywallConfig.TierUi,
        channel: SubscriptionChannel,
    ): IxleFenPaywallConfig.TierUi {
        // The cached overlay is applied first. The overlaid options are then written back per
        // channel and tier.
        val overlaid = IxleFenPaywallPriceCache.overlay(ui, channel)
        for (option in overlaid.priceOptions) {
            IxleFenPaywallPriceCache.persistOption(channel, overlaid.tier, option)
        }
        return overlaid
    }

    internal fun pendingSubscription(): IxleFenPendingSubscription? {
        if (!isSubscriptionAccountCurrent()) {
            return null
        }
        // A read failure is treated as "no pending order" and only logged.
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

    private fun persistDisplay(snapshot: IxleFenPaywallPriceCache.DisplaySnapshot) {
        IxleFenPaywallPriceCache.persistDisplay(
            SubscriptionChannelUtil.displayChannel(),
            displayCacheAccountId,
            snapshot,
        )
    }

    private fun previewTierUi(tier: IxleFenPaywallTier): IxleFenPaywallConfig.TierUi {
        val ui = IxleFenPaywallConfig.tierUi(tier, SubscriptionChannelUtil.displayChannel())
        // Only the price options are replaced, filtered by the current subscription overview.
        val filtered = ui.copy(
            priceOptions = IxleFenPaywallVisibility.previewFilterOptions(
                ui.priceOptions,
                IxleFenSubscriptionHints.currentOverview(),
            ),
        )
        // The overlay runs after filtering, so only options the overview allows receive cached
        // prices. Unlike overlayAndPersist, nothing is persisted here.
        return IxleFenPaywallPriceCache.overlay(filtered, SubscriptionChannelUtil.displayChannel())
    }

    private fun registerWechatPayListener() {
        // The WeChat response may arrive off the main thread.
        WeChatHelper.getInstance().setRespListener { errorCode, _ ->
            runOnUiThread { onWechatPayCallback(errorCode) }
        }
    }

    private fun releasePageUnpaidSubscription() {
        val orderNo = pageSubscriptionOrderNo ?: return
        // Non-positive ids are treated as no signed-in user, so nothing is released.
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
            // The page's order number is cleared only on a successful removal, so a later exit can
            // retry.
            pageSubscriptionOrderNo = null
            logD("page cleared unpaid subscription order=$orderNo", "MyIxleFenPay")
        } else {
            logE("cannot clear page subscription order=$orderNo", "MyIxleFenPay")
        }
    }

    /**
     * clearDraft = false keeps pendingSuccessPayload and clears every other field. This includes
     * the restore and Google recovery flags, and it ends the active operation.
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
        setPurchaseOperationActive(false)
    }

    private fun resumePageSubscriptionBilling(order: IxleFenPendingSubscription) {
        // The package fields are cleared so only the subscription path stays live. The token,
        // replacement mode and payload are then taken from the stored order, so the relaunch uses
        // the same values.
        pendingPackageOrderNo = null
        pendingOrder = null
        pendingSubscriptionOrderNo = order.orderNo
        pendingSubscriptionAccountToken = order.accountId
        pendingGoogleOldPurchaseToken = order.oldPurchaseToken
        pendingGoogleReplacementMode = order.replacementMode
        pendingSuccessPayload = order.successPayload
        activeGoogleProductId = order.productId
        showToast(getString(R.string.order_toast_paying))
        // This restarts billing from the product and base plan query for the stored order.
        billingHelper.querySubscription(order.productId, order.basePlanId)
    }

    internal fun resumeStoredSubscription() {
        val userId = LoginServiceImplWrap.getUserInfo()?.id ?: return
        // This must be set before pendingSubscription(), which loads by subscriptionUserId.
        subscriptionUserId = userId
        // pendingSubscription() returns null both when nothing is stored and when the account
        // changed or the read failed. In all of those cases there is nothing to resume.
        pendingSubscription() ?: return
        // The returned id is compared in the callback, so a result from an older query is dropped
        // once a newer request replaces activeRequestId.
        val requestId = beginPrepareRequest(
            IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION
        )
        // While this is true, selectOption ignores taps on price rows.
        setPurchaseOperationActive(true)
        billingHelper.queryActiveSubscriptions { purchases ->
            // Ignore stale results: page gone, a newer request started or the account changed.
            if (!isFinishing &&
                !isDestroyed &&
                activeRequestId == requestId &&
                isSubscriptionAccountCurrent()
            ) {
                // A null list means the billing query failed. That differs from an empty list,
                // which means nothing is owned.
                if (purchases == null) {
                    showSubscriptionPending(queryFailed = true)
                    return@queryActiveSubscriptions
                }
                // Reload the order, because it may have been removed while the query was running.
                val order = pendingSubscription()
                if (order == null) {
                    resetPurchaseOperation(clearDraft = true)
                    // The stored order is gone, so clear the draft and refresh the summary rather
                    // than leave the page pending.
                    SubscriptionManager.refreshSummary("009")
                    return@queryActiveSubscriptions
                }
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
                        // checkNotNull throws if the policy returns RECOVER without a matching
                        // owned purchase.
                        resumeSubscription(order, listOf(checkNotNull(ownedPurchase)))
                    }
                    IxleFenPendingSubscriptionPolicy.Action.REUSE_BILLING -> {
                        resumePageSubscriptionBilling(order)
                    }
                    IxleFenPendingSubscriptionPolicy.Action.RELEASE -> {
                        // If removal fails, the stored order still exists. It is shown as a failed
                        // query instead of being reset, so the order is not dropped from view.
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

    private fun renderPriceOptions(ui: IxleFenPaywallConfig.TierUi) {
        val container = mBinding.llIxleFenPaywallPriceOptions
        // The old rows are removed so that re-rendering does not stack duplicate rows.
        container.removeAllViews()
        val inflater = LayoutInflater.from(this)
        // 8 dp converted to pixels and truncated. For example, at density 2.75 it is 22 px, and at
        // 1.5 it is 12 px.
        val spacing = (8 * resources.displayMetrics.density).toInt()

        fun selectOption(option: IxleFenPriceOption) {
            if (purchaseOperationActive) return
            selectPriceOptionByUser(option.id, ui)
        }

        if (ui.tier == IxleFenPaywallTier.REFILL) {
            // REFILL renders only the first option in its own layout. first() throws if the list
            // is empty.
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
                    // The first row gets no top margin and each later row is offset by spacing, so
                    // the gaps appear only between rows.
                    topMargin = if (index == 0) 0 else spacing
                },
            )
        }
    }

    private fun resumeSubscription(
        order: IxleFenPendingSubscription,
        purchases: List<Purchase>
    ) {
        // These fields are restored from the stored order so the rest of the flow treats it as the
        // active Google subscription.
        activeOperationKind = IxleFenPaywallRequestMetadata.OperationKind.GOOGLE_SUBSCRIPTION
        pendingSubscriptionOrderNo = order.orderNo
        pendingSuccessPayload = order.successPayload
        pendingSubscriptionAccountToken = order.accountId
        pendingGoogleOldPurchaseToken = order.oldPurchaseToken
        pendingGoogleReplacementMode = order.replacementMode
        activeGoogleProductId = order.productId

        // Only the first purchase that matches the stored order is used; if none matches, the
        // order is still synced by its order number below.
        val purchase = purchases.firstOrNull { purchase ->
            matchesPendingPurchase(order, purchase)
        }
        if (purchase != null) {
            pendingPurchase = purchase
            val attached = IxleFenPendingSubscriptionStore.shared.attachPurchase(
                subscriptionUserId,
                order.orderNo,
                purchase.purchaseToken,
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED,
            )
            // If the purchase could not be attached to the stored order, the flow stops here
            // without syncing, and the order stays stored.
            if (!attached) {
                showSubscriptionPending(queryFailed = true)
                return
            }

            // The token-to-order mapping is cached only for purchased purchases that are not yet
            // acknowledged.
            if (!purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                W4PlusOrderCache.put(purchase.purchaseToken, order.orderNo)
            }
        }

        // Loading is shown before syncing, whether or not a matching purchase was found.
        showGrantLoading()
        mViewModel.syncPendingSubscription(order.orderNo)
    }

    private fun selectPriceOptionByUser(optionId: String, ui: IxleFenPaywallConfig.TierUi) {
        trackBoosterClick(ui.tier)
        // Marks the tier as chosen by the user before the selection is tracked and persisted.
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
        applyTier(tier)
        trackSelectedPlan()
    }

    /**
     * While an operation is active, the buy button and all tier tabs are disabled, so no second
     * flow can start and the tier cannot change.
     */
    private fun setPurchaseOperationActive(active: Boolean) {
        purchaseOperationActive = active
        mBinding.btnIxleFenPaywallPurchase.isEnabled = !active
        mBinding.tabIxleFenPaywallUnlimited.isEnabled = !active
        mBinding.tabIxleFenPaywallPro.isEnabled = !active
        mBinding.tabIxleFenPaywallRefill.isEnabled = !active
    }

    /**
     * A response for any other order than the active one is logged and ignored.
     */
    private fun shouldHandleOrderResult(flow: String, orderNo: String?): Boolean {
        if (IxleFenPaywallRequestMetadata.isMatchingOrder(activeOrderNo(), orderNo)) {
            return true
        }
        logE("ignore stale $flow active=${activeOrderNo()} response=$orderNo", "MyIxleFenPay")
        return false
    }

    /**
     * A prepare result is handled only when both its request id and its operation kind match the
     * active ones.
     */
    private fun shouldHandlePrepare(
        requestId: String?,
        kind: IxleFenPaywallRequestMetadata.OperationKind,
    ): Boolean {
        return IxleFenPaywallRequestMetadata.isMatchingRequest(
            activeRequestId,
            activeOperationKind,
            requestId,
            kind,
        )
    }

    /**
     * No loading is shown on an activity that is finishing or destroyed.
     */
    internal fun showGrantLoading() {
        if (isFinishing || isDestroyed) {
            return
        }
        IxleFenPurchaseFlowLoading.show(this)
    }

    /**
     * The stored order is kept; only the on-screen operation and draft are cleared.
     */
    internal fun showSubscriptionPending(queryFailed: Boolean = false) {
        hideGrantLoading()
        resetPurchaseOperation(clearDraft = true)
        logD(
            "subscription pending queryFailed=$queryFailed; retain existing order",
            "MyIxleFenPay",
        )
    }

    private fun startRefillPay() {
        // The plan code falls back from the view model to the current tier's first option, then to
        // a fixed refill code.
        val backendPlan = mViewModel.resolveRefillPlanCode() ?: run {
            val cachedRefill = currentTierUi().priceOptions.firstOrNull()?.planCode
            cachedRefill ?: "ixlefen_refill_600"
        }

        if (SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.GOOGLE_PLAY) {
            // This stays null if neither the tier nor the catalog has a refill store product id,
            // and it is passed on as null.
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

        // Without WeChat installed, the operation is reset and no request is started.
        if (!AppInstallChecker.checkWechat()) {
            resetPurchaseOperation(true)
            showToast(getString(R.string.mine_please_install_wechat))
            return
        }
        // The plan code and a zero retry count are recorded before the listener is registered, so
        // each new flow starts its retries from zero.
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
        // Both a null and an empty plan code fail the purchase before any request is made.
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

    internal fun trackPurchaseResult(success: Boolean, reason: String = "", code: String = "") {
        // The result is reported at most once per pending flag; later calls do nothing until the
        // flag is set again.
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
        // This falls back to the first option; first() throws if the tier has no options.
        val option = ui.priceOptions.firstOrNull { it.id == selectedPriceOptionId }
            ?: ui.priceOptions.first()
        visible(mBinding.tvIxleFenPaywallBrief)
        // The price is shown in the brief only for subscription tiers on Google Play.
        mBinding.tvIxleFenPaywallBrief.text = if (
            ui.isSubscription &&
            SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.GOOGLE_PLAY
        ) getString(ui.briefRes, option.currentPrice) else getString(ui.briefRes)
    }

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

        // A tier with no price options gets no tab, and its container is hidden below.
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

        // This is -1 when the selected tier has no options. Then index 0 equals
        // visibleSelectedIndex + 1 and gets the inverse-left background, while no tab is marked
        // selected.
        val visibleSelectedIndex = visibleTiers.indexOfFirst { it.tabTier == tier }

        visibleTiers.forEachIndexed { index, slot ->
            val isSelected = index == visibleSelectedIndex
            // With three visible tabs and the selected tab at index 1, index 0 gets the
            // inverse-right background and index 2 the inverse-left one.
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

            // Labels are reused on every call, so the bold flag and any earlier gradient shader
            // are cleared before restyling.
            slot.label.paint.isFakeBoldText = false
            slot.label.paint.shader = null

            if (isSelected) {
                slot.label.setTextColor(0xFF2E48C7.toInt())
                // The gradient is posted, so it runs after this pass has set the label's color.
                slot.label.post { applyHorizontalGradient(slot.label, 0xFF2E48C7.toInt()) }
            } else {
                slot.label.setTextColor(0xFF8C8C8C.toInt())
                slot.label.invalidate()
            }
        }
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
        /**
         * Generated once per process, so a bundle restored after the process was killed carries a
         * different id than the current one.
         */

        private const val TAG = "MyIxleFenPay"

    }
}
