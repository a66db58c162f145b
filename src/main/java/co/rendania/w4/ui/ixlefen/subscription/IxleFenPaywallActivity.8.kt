/*
 * Hosts a paywall screen that turns taps into tier selection, purchase, restore and legal-page
 * actions, and routes eight view-model LiveData streams (catalog, payment preparation,
 * verification, grant polling, WeChat, Google refill, restore) to matching handlers. Purchase
 * progress lives in mutable fields: order numbers, tokens, the active request and analytics flags.
 * Each field is written to the saved-instance bundle and read back before super.onCreate, so an
 * in-flight purchase survives activity recreation. The billing helper is built in onCreate and
 * released in onDestroy. Finishing first releases the page's unpaid subscription, then picks an
 * exit animation.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.graphics.Color
import android.os.Bundle
import android.os.Build
import androidx.core.view.WindowCompat
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ActivityIxlefenPaywallBinding
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.v.BaseMvvmActivity
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessCodec
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.IxleFenAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import org.json.JSONObject

/**
 * The class calls platform APIs that are deprecated on newer SDKs, such as
 * overridePendingTransition and window.navigationBarColor, and this suppression covers all of
 * them.
 */
@Suppress("DEPRECATION")
@AndroidEntryPoint
class IxleFenPaywallActivity :
    BaseMvvmActivity<ActivityIxlefenPaywallBinding, IxleFenPaywallViewModel>() {

    companion object {
        /**
         * Created once when the class loads, so it stays the same for the life of a process. After
         * process death and restore, the new process gets a new value and the saved session id no
         * longer matches it.
         */
        private val PROCESS_SESSION_ID: String = UUID.randomUUID().toString()
    }

    override var needMarginBottom = false
    override var statusBarColorString: String = "#FFFFFF"
    /**
     * The callback holds this activity from construction onward. The helper that uses it is only
     * assigned in onCreate, which is why onDestroy checks isInitialized before calling it.
     */
    private val billingCallback = IxleFenPaywallBillingCallback(this)
    private lateinit var billingHelper: IxleFenSubsBillingHelper
    private var activeRequestId: String? = null
    private var activeOperationKind: IxleFenPaywallRequestMetadata.OperationKind? = null
    private var activeGoogleProductId: String? = null
    /**
     * When this is true, the next onResume clears it and may recreate the page.
     */
    private var loginRedirecting = false
    /**
     * True only when onCreate received a bundle and that bundle recorded an active purchase
     * operation.
     */
    private var restoredPurchaseOperation = false
    private var launchedPaymentOrderNo: String? = null
    /**
     * Released on finish, and restored only inside the same process (see PROCESS_SESSION_ID).
     */
    private var pageSubscriptionOrderNo: String? = null
    private var pendingSuccessPayload: IxleFenPurchaseSuccessPayload? = null
    private var pendingPackageOrderNo: String? = null
    private var pendingSubscriptionOrderNo: String? = null
    private var pendingSubscriptionAccountToken: String? = null
    private var pendingGoogleOldPurchaseToken: String? = null
    private var pendingGoogleReplacementMode: String? = null
    /**
     * Stays 0L on a fresh launch, when no bundle exists.
     */
    private var subscriptionUserId: Long = 0L
    private var lastWechatPlanCode: String? = null
    private var lastGooglePackagePayload: JSONObject? = null
    private var purchaseOperationActive = false
    private var googleRecoveryAttempted = false
    private var paywallExposureReported = false
    private var purchaseAnalyticsPending = false
    private var purchaseAnalyticsPlan = "无"
    private var purchaseAnalyticsChannel = ""
    private var restoreAnalyticsPending = false
    /**
     * When set, finish skips the slide-out animation and uses none.
     */
    private var leavingAfterGrant = false

    enum class LegalType { SUBSCRIPTION, PRIVACY, TERMS }

    /**
     * The unpaid page subscription is released before super.finish, so closing by button or by
     * back press goes through the same cleanup.
     */
    override fun finish() {
        releasePageUnpaidSubscription()
        super.finish()
        if (leavingAfterGrant) overridePendingTransition(0, 0) else overridePendingTransition(R.anim.bottom_silent, R.anim.ixlefen_paywall_bottom_out)
    }

    /**
     * Each handler is wrapped in clickDelay. The close icon calls finish(), so it gets the same
     * release step and exit animation as any other exit.
     */
    override fun initListener() {
        mBinding.ivIxleFenPaywallClose.clickDelay { finish() }
        mBinding.btnIxleFenPaywallPurchase.clickDelay { onPurchaseClicked() }
        mBinding.tabIxleFenPaywallUnlimited.clickDelay { selectTier(IxleFenPaywallTier.UNLIMITED) }
        mBinding.tabIxleFenPaywallPro.clickDelay { selectTier(IxleFenPaywallTier.PRO) }
        mBinding.tabIxleFenPaywallRefill.clickDelay { selectTier(IxleFenPaywallTier.REFILL) }
        mBinding.tvIxleFenPaywallSubAgreement.clickDelay { openLegal(LegalType.SUBSCRIPTION) }
        mBinding.tvIxleFenPaywallTerms.clickDelay { openLegal(LegalType.TERMS) }
        mBinding.tvIxleFenPaywallPrivacy.clickDelay { openLegal(LegalType.PRIVACY) }
        mBinding.tvIxleFenPaywallRestore.clickDelay { restorePurchases() }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.catalogLiveData) { handleCatalog(it) }
        observeLiveData(mViewModel.payPrepareLiveData) { handlePayPrepare(it) }
        observeLiveData(mViewModel.verifyLiveData) { handleVerify(it) }
        observeLiveData(mViewModel.grantPollLiveData) { handleGrantPoll(it) }
        observeLiveData(mViewModel.wechatPayPrepareLiveData) { handleWechatPayPrepare(it) }
        observeLiveData(mViewModel.wechatVerifyLiveData) { handleWechatVerify(it) }
        observeLiveData(mViewModel.googleRefillPrepareLiveData) { handleGoogleRefillPrepare(it) }
        observeLiveData(mViewModel.restoreLiveData) { handleRestore(it) }
    }

    /**
     * Nothing is requested at base initialisation. Data loading is driven by the observers and
     * handlers instead.
     */
    override fun initRequestData() = Unit
    /**
     * Every read tolerates a null bundle. On first launch `== true` yields false and the `?:` and
     * orEmpty defaults apply. All fields and the billing helper are set before super.onCreate
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        paywallExposureReported = savedInstanceState?.getBoolean("lt_analytics_exposure") == true
        purchaseAnalyticsPending = savedInstanceState?.getBoolean("lt_analytics_pending") == true
        purchaseAnalyticsPlan = savedInstanceState?.getString("lt_analytics_plan") ?: "无"
        purchaseAnalyticsChannel = savedInstanceState?.getString("lt_analytics_channel").orEmpty()
        restoreAnalyticsPending = savedInstanceState?.getBoolean("lt_analytics_restore") == true
        // The payload is only present if it was non-null when saved, and the codec turns it back
        // from its string form.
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
        subscriptionUserId = savedInstanceState?.getLong("subscription_user_id") ?: 0L
        launchedPaymentOrderNo = savedInstanceState?.getString("state_launched_payment_order_no")
        lastWechatPlanCode = savedInstanceState?.getString("state_last_wechat_plan_code")
        // A malformed JSON string becomes null instead of throwing.
        lastGooglePackagePayload = savedInstanceState?.getString("state_last_google_package_payload")
            ?.let { raw -> runCatching { JSONObject(raw) }.getOrNull() }
        purchaseOperationActive = savedInstanceState?.getBoolean("state_purchase_operation_active") == true
        activeRequestId = savedInstanceState?.getString("state_active_request_id")
        // An enum name that no longer exists maps to null instead of crashing on valueOf.
        activeOperationKind = savedInstanceState?.getString("state_active_operation_kind")?.let {
            runCatching { IxleFenPaywallRequestMetadata.OperationKind.valueOf(it) }.getOrNull()
        }
        activeGoogleProductId = savedInstanceState?.getString("state_active_google_product_id")
        googleRecoveryAttempted = savedInstanceState?.getBoolean("state_google_recovery_attempted") == true
        restoredPurchaseOperation = savedInstanceState != null && purchaseOperationActive
        billingHelper = IxleFenSubsBillingHelper(this, billingCallback)
        // The enter transition is set before super.onCreate, together with the rest of the setup.
        overridePendingTransition(R.anim.ixlefen_paywall_bottom_in, R.anim.bottom_silent)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The grant loading indicator is hidden before the base teardown runs.
        hideGrantLoading()
        super.onDestroy()
        // The guard covers the case where onCreate never reached the helper's assignment.
        if (::billingHelper.isInitialized) {
            billingHelper.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // The exposure event fires once per page instance. The flag is saved, so a rotation does
        // not report it again.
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
        loginRedirecting = false
        // Recreating reloads the page for a real, non-guest login. A guest or still-logged-out
        // user keeps the current page.
        if (LoginServiceImplWrap.isLogin && !LoginServiceImplWrap.isGuestLogin) recreate()
    }

    /**
     * The keys here must match those read in onCreate exactly, or the state silently resets to its
     * defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("lt_analytics_exposure", paywallExposureReported)
        outState.putBoolean("lt_analytics_pending", purchaseAnalyticsPending)
        outState.putString("lt_analytics_plan", purchaseAnalyticsPlan)
        outState.putString("lt_analytics_channel", purchaseAnalyticsChannel)
        outState.putBoolean("lt_analytics_restore", restoreAnalyticsPending)
        // This key is only written when a payload exists, which matches the nullable decode in
        // onCreate.
        pendingSuccessPayload?.let {
            outState.putString("state_pending_success_payload", IxleFenPurchaseSuccessCodec.encode(it))
        }
        outState.putString("state_pending_package_order_no", pendingPackageOrderNo)
        outState.putString("state_pending_subscription_order_no", pendingSubscriptionOrderNo)
        outState.putString("state_page_subscription_order_no", pageSubscriptionOrderNo)
        // The current process id is always saved, so onCreate can tell whether the page order
        // number came from this process.
        outState.putString("state_page_process_session_id", PROCESS_SESSION_ID)
        outState.putString("state_pending_subscription_account_token", pendingSubscriptionAccountToken)
        outState.putString("state_pending_google_old_purchase_token", pendingGoogleOldPurchaseToken)
        outState.putString("google_replacement_mode", pendingGoogleReplacementMode)
        outState.putLong("subscription_user_id", subscriptionUserId)
        outState.putString("state_launched_payment_order_no", launchedPaymentOrderNo)
        outState.putString("state_last_wechat_plan_code", lastWechatPlanCode)
        // The JSON object is stored as a string, and onCreate re-parses it with a guard against
        // bad input.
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
            h_2.a = 0
            z()
            y()
            n(true)
            e(false)
            j()
        }
        // Content is laid out edge to edge behind the system bars, and the navigation bar is then
        // forced to white.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.WHITE
        // The following call only runs on Android Q and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.viewpager2.widget.a_2.r(window)
        }
    }
}
