/*
 * Shows a paywall for one subscription plan and takes the purchase through whichever channel
 * SubscriptionChannelUtil.displayChannel() returns. On the Google Play path, the subscribe click
 * asks the view model for a server order. The product query then triggers the billing flow, and
 * the purchase token goes back to the server through verify. Only after verify succeeds is the
 * purchase acknowledged. On the WeChat path, an order number is cached in
 * W4PlusOrderCache.pendingWechatOrderNo before the WeChat client opens. The SDK response then
 * starts a server verify that is polled while the order is pending. Both paths end by refreshing
 * the subscription summary, posting W4PlusSubscribeSuccessEvent, opening the subscription manager
 * page and finishing.
 */
package co.rendania.w4.subscription

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ActivityW4plusPaywallBinding
import co.rendania.w4.subscription.vm.W4PlusPaywallViewModel

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.helper.WeChatHelper
import com.rendania.upup.comm.model.W4PlusSubscribeSuccessEvent
import com.rendania.upup.comm.model.subscription.OrderVerification
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.W4PlusOrderCache
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.AppInstallChecker
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.SubscriptionChannelUtil

import dagger.hilt.android.AndroidEntryPoint

import org.json.JSONObject

/**
 * W4 Plus 独立支付页：Google Play 谷歌支付和微信支付
 */
@AndroidEntryPoint
class W4PlusPaywallActivity :
    Hilt_W4PlusPaywallActivity<ActivityW4plusPaywallBinding, W4PlusPaywallViewModel>() {

    /**
     * Results of every network step come back through this view model's LiveData, which
     * initObserve wires to the on...Result handlers.
     */
    override val mViewModel: W4PlusPaywallViewModel by viewModels()

    /**
     * Fully transparent, so the status bar does not tint the top of the sheet. setStatusBar also
     * clears the color on the ImmersionBar params.
     */
    override var statusBarColorString: String = "#00000000"

    private var needMarginBottom: Boolean = false

    /**
     * Set only when the Google pay-prepare step succeeds. onPurchaseSuccess reads its orderNo to
     * verify, and proceedLaunchBilling reads its appAccountToken. While it is null, a purchase
     * result cannot be verified.
     */
    private var pendingOrder: SubscriptionOrder? = null
    /**
     * Holds the Play purchase from purchase success until the server verify succeeds, so that
     * acknowledgement happens only after the server has accepted the token.
     */
    private var pendingPurchase: Purchase? = null
    /**
     * Allows exactly one automatic fresh WeChat order after a failed payment. It is reset when the
     * user starts WeChat pay, after a successful verify, and once the single retry is used up.
     */
    private var wechatPayRetryCount: Int = 0
    /**
     * Counts pending verify results for the current WeChat order and is reset to 0 before each
     * first verify. With maxWechatVerifyRetries = 5, pending results 1 to 4 each schedule another
     * query, and the fifth shows the failure toast. That gives five verify calls in all, spaced
     * one second apart.
     */
    private var wechatVerifyRetryCount: Int = 0
    private val maxWechatVerifyRetries: Int = 5
    /**
     * Set when an unsigned or guest user is sent to the login page. onResume uses it to tell that
     * return from any other resume.
     */
    private var loginRedirecting: Boolean = false

    private val avRemainingFromHome: Int by lazy {
        intent?.getIntExtra(EXTRA_AV_REMAINING_SECONDS, -1) ?: -1
    }
    private val callRemainingFromHome: Int by lazy {
        intent?.getIntExtra(EXTRA_CALL_REMAINING_SECONDS, -1) ?: -1
    }
    /**
     * Empty when the caller passes no extra. It is sent as trigger_node in the page-open event,
     * and the TRIGGER_ constants are the expected values.
     */
    private val triggerNode: String by lazy {
        intent?.getStringExtra(EXTRA_TRIGGER_NODE).orEmpty()
    }

    // 管谷歌支付
    private val billingHelper: W4PlusSubsBillingHelper by lazy { W4PlusSubsBillingHelper(this, billingCallback) }

    /**
     * billingHelper above is lazy and first used after construction, so by then this property
     * already holds the object. An eager initializer on billingHelper would read this property
     * before it is assigned.
     */
    private val billingCallback = object : W4PlusSubsBillingHelper.Callback {
        override fun onBillingReady() {
            logD("Billing ready")
        }

        // launchGooglePay only queries the product, and this callback is what actually opens the
        // Play purchase sheet. Every successful product query therefore leads straight to a
        // purchase flow.
        override fun onProductReady(productDetails: ProductDetails) {
            logD("订阅商品就绪: ${productDetails.productId}，拉起支付")
            proceedLaunchBilling()
        }

        override fun onPurchaseSuccess(purchase: Purchase) {
            val purchaseToken = purchase.purchaseToken
            val orderNo = pendingOrder?.orderNo
            logD("Google 订阅支付成功: token=$purchaseToken, orderNo=$orderNo")
            // Without the server order number, the purchase is neither verified, cached nor kept
            // for acknowledgement.
            if (orderNo.isNullOrEmpty()) {
                logE("订单号为空，无法 verify")
                showToast(getString(CommR.string.w4plus_sub_pay_failed))
                return
            }
            // Records token to order number before calling verify. The entry is removed only after
            // acknowledgement succeeds in onVerifyResult.
            W4PlusOrderCache.put(purchaseToken, orderNo)
            // The payload sent to verify has the shape {"google_play": {"purchase_token": token}}.
            val paymentChannelRaw = JSONObject().apply {
                put("google_play", JSONObject().apply {
                    put("purchase_token", purchaseToken)
                })
            }
            pendingPurchase = purchase
            mViewModel.verify(
                orderNo,
                SubscriptionChannel.GOOGLE_PLAY.value,
                paymentChannelRaw
            )
        }

        // A user cancel and a billing error both count as failed purchases in tracking; only the
        // reason text differs.
        override fun onPurchaseCancelled() {
            trackPurchaseStatus(success = false, failureReason = "用户取消")
            showToast(getString(CommR.string.w4plus_sub_pay_failed))
        }

        override fun onBillingError(code: Int, msg: String) {
            logE("Billing error: code=$code, msg=$msg")
            trackPurchaseStatus(success = false, failureReason = "其他")
            showToast(getString(CommR.string.w4plus_sub_pay_failed))
        }
    }

    /**
     * Price text is applied in layers: first the channel default, then for Google any cached
     * price, then the live query result when it arrives. For WeChat, the brief is hidden and the
     * package price is fetched instead.
     */
    override fun ActivityW4plusPaywallBinding.initView() {
        applyBottomNavigationBarInset()
        SensorsUtil.trackEvent(
            "W4PlusPaywallPageOpen",
            hashMapOf(
                "subscription_status" to SubscriptionManager.trackSubscriptionStatus(),
                "trigger_node" to triggerNode
            )
        )
        // setStatusBar draws the window edge to edge, so the card is pushed down by the status bar
        // height. The scrim covers that margin plus 20 dp. For example, with a 16 px margin, a 72
        // px status bar and density 3, the margin becomes 88 px and the scrim 88 + 60 = 148 px.
        val cardParams = clW4PlusPaywallCard.layoutParams as? ViewGroup.MarginLayoutParams
        if (cardParams != null) {
            cardParams.topMargin += ImmersionBar.getStatusBarHeight(this@W4PlusPaywallActivity)
            clW4PlusPaywallCard.layoutParams = cardParams
            val scrimHeightPx = (20 * resources.displayMetrics.density).toInt()
            val scrimLp = viewW4PlusPaywallTopScrim.layoutParams
            scrimLp.height = cardParams.topMargin + scrimHeightPx
            viewW4PlusPaywallTopScrim.layoutParams = scrimLp
        }
        tvW4PlusPaywallRestore.gone()
        bindBenefitCards()
        applyTitleGradient()
        renderPaymentMethod()
        renderPriceByChannel()
        if (SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.GOOGLE_PLAY) {
            applyCachedPriceIfAny()
            fetchGooglePriceAndTrial()
        } else {
            tvW4PlusPaywallPlanLabel.text =
                getString(CommR.string.w4plus_paywall_v2_plan_label_wechat)
            tvW4PlusPaywallBrief.gone()
            mViewModel.fetchWechatPackagePrice()
        }
    }

    /**
     * The base padding is read once, outside the listener, so repeated inset dispatches set the
     * padding instead of adding to it. For example, a base of 24 px and a 48 px navigation bar
     * give 72 px on every pass. The insets are returned unconsumed so child views still receive
     * them, and requestApplyInsets forces the first dispatch.
     */
    private fun applyBottomNavigationBarInset() {
        val bottomBar = mBinding.llW4PlusPaywallBottom
        val basePaddingBottom = bottomBar.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(bottomBar) { view, insets ->
            val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                basePaddingBottom + navInset
            )
            insets
        }
        ViewCompat.requestApplyInsets(bottomBar)
    }

    private fun applyCachedPriceIfAny() {
        // An empty string means no Google query has succeeded before, so the channel default price
        // stays.
        val cached = SpUtils.getString(KEY_CACHED_GOOGLE_PRICE, "")
        if (cached.isNotEmpty()) applyPriceText(cached)
    }

    /**
     * Every price change goes through here, so the brief below always quotes the same text as the
     * price label.
     */
    private fun applyPriceText(priceText: String) {
        mBinding.tvW4PlusPaywallPrice.text = priceText
        renderBriefByChannel(priceText)
    }

    /** 标题 linear-gradient(90deg, #2E48C7, #000) */
    private fun applyTitleGradient() {
        val title = mBinding.tvW4PlusPaywallV2Title
        // Posted so the text is set before it is measured. The width is at least 1 so that an
        // empty title still gives the gradient a non-zero span. CLAMP keeps the end color for any
        // glyphs past the measured width.
        title.post {
            val width = title.paint.measureText(title.text.toString()).coerceAtLeast(1.0f)
            title.paint.shader = LinearGradient(
                0.0f, 0.0f, width, 0.0f,
                Color.parseColor("#FF2E48C7"),
                Color.parseColor("#000000"),
                Shader.TileMode.CLAMP
            )
            title.invalidate()
        }
    }

    /** 绑定 4 个利益点 mipmap / 文案 */
    private fun bindBenefitCards() {
        // Each of the four benefit rows reuses one included layout and only swaps its icon, title
        // and description resources.
        bindBenefitCard(
            mBinding.itemW4PlusPaywallDuplex,
            CommR.mipmap.w4plus_paywall_benefit_duplex,
            CommR.string.trans_w4simul_translation,
            CommR.string.w4plus_paywall_v2_benefit_duplex_desc
        )
        bindBenefitCard(
            mBinding.itemW4PlusPaywallListen,
            CommR.mipmap.w4plus_paywall_benefit_listen,
            CommR.string.trans_w4listen_translation,
            CommR.string.w4plus_paywall_v2_benefit_listen_desc
        )
        bindBenefitCard(
            mBinding.itemW4PlusPaywallCall,
            CommR.mipmap.w4plus_paywall_benefit_call,
            CommR.string.home_card_call_translate,
            CommR.string.w4plus_paywall_v2_benefit_call_desc
        )
        bindBenefitCard(
            mBinding.itemW4PlusPaywallAv,
            CommR.mipmap.w4plus_paywall_benefit_av,
            CommR.string.home_card_video_translate,
            CommR.string.w4plus_paywall_v2_benefit_av_desc
        )
    }

    private fun bindBenefitCard(
        card: co.rendania.module_translate.databinding.ItemW4plusPaywallV2BenefitBinding,
        iconRes: Int,
        titleRes: Int,
        descRes: Int
    ) {
        card.ivW4PlusPaywallBenefitIcon.setImageResource(iconRes)
        card.tvW4PlusPaywallBenefitTitle.setText(titleRes)
        card.tvW4PlusPaywallBenefitDesc.setText(descRes)
    }

    private fun fetchGooglePriceAndTrial() {
        // Uses the first locally known plan when it has a store product id.
        val firstPlan = SubscriptionManager.firstPlan()
        val storeProductId = firstPlan?.storeProductId
        if (!storeProductId.isNullOrEmpty()) {
            queryAndApplyGooglePriceAndTrial(storeProductId, firstPlan.basePlanId)
            return
        }
        // 本地无计划时先拉取计划列表
        SubscriptionManager.refreshPlans { list ->
            val plan = list?.firstPlan ?: return@refreshPlans
            val productId = plan.storeProductId
            if (!productId.isNullOrEmpty()) {
                runOnUiThread { queryAndApplyGooglePriceAndTrial(productId, plan.basePlanId) }
            }
        }
    }

    private fun queryAndApplyGooglePriceAndTrial(storeProductId: String, basePlanId: String?) {
        // The helper reports the formatted price and whether the base plan has a free trial. Both
        // are handled in onGooglePriceQueried.
        billingHelper.queryProductAndTrial(storeProductId, basePlanId) { priceText, hasTrial ->
            onGooglePriceQueried(priceText, hasTrial)
        }
    }

    /**
     * 以 Google 返回为准：有价格时展示并缓存价格，有免费试用时按钮展示「免费试用 7 天」
     */
    private fun onGooglePriceQueried(priceText: String?, hasFreeTrial: Boolean) {
        // A query can finish after the user has closed the page, so late results are dropped here.
        if (isFinishing || isDestroyed) return
        runOnUiThread {
            // A non-empty price is wrapped in the per-period format, shown, and saved under
            // KEY_CACHED_GOOGLE_PRICE for the next opening of the page.
            if (!priceText.isNullOrEmpty()) {
                val text = getString(CommR.string.w4plus_sub_price_period_fmt, priceText)
                applyPriceText(text)
                SpUtils.putString(KEY_CACHED_GOOGLE_PRICE, text)
            }
            // There is no else branch, so without a trial the button keeps whatever text it
            // already has.
            if (hasFreeTrial) {
                mBinding.btnW4PlusPaywallSubscribe.text =
                    getString(CommR.string.ai_feature_free_trial_7days)
            }
        }
    }

    /** Google：拉起支付，账号标识优先用订单的 appAccountToken，否则用 user_id */
    private fun proceedLaunchBilling() {
        // Falls back to the logged-in user id as a string, and passes null when neither value
        // exists.
        val accountId = pendingOrder?.appAccountToken ?: LoginServiceImplWrap.userInfo?.id?.toString()
        billingHelper.launchBillingFlow(this, accountId)
    }

    /**
     * The three legal links share openLegalUrl and differ only in the page type.
     */
    override fun initListener() {
        mBinding.ivW4PlusPaywallClose.clickDelay { finish() }
        mBinding.btnW4PlusPaywallSubscribe.clickDelay { onSubscribeClick() }
        mBinding.tvW4PlusPaywallSubAgreement.clickDelay {openLegalUrl(LegalType.SUBSCRIPTION)}
        mBinding.tvW4PlusPaywallTerms.clickDelay { openLegalUrl(LegalType.TERMS) }
        mBinding.tvW4PlusPaywallPrivacy.clickDelay { openLegalUrl(LegalType.PRIVACY) }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.payPrepareLiveData) { onPayPrepareResult(it) }
        observeLiveData(mViewModel.verifyLiveData) { onVerifyResult(it) }
        observeLiveData(mViewModel.wechatPayPrepareLiveData) { onWechatPayPrepareResult(it) }
        observeLiveData(mViewModel.wechatVerifyLiveData) { onWechatVerifyResult(it) }
        observeLiveData(mViewModel.wechatPackagePriceLiveData) { onWechatPackagePriceResult(it) }
    }

    private fun onPayPrepareResult(state: StateData<W4PlusPaywallViewModel.PayPrepare>) {
        when (state.status) {
            StateData.DataStatus.SUCCESS -> {
                // A success without data is ignored. The order is stored before launching, because
                // the billing callbacks read it.
                val data = state.data ?: return
                pendingOrder = data.order
                logD("支付准备成功: orderNo=${data.order.orderNo}, storeId=${data.plan.storeProductId}")
                showToast(getString(CommR.string.order_toast_paying))
                launchGooglePay(data.plan)
            }

            StateData.DataStatus.ERROR -> {
                showToast(getString(CommR.string.w4plus_sub_pay_failed))
            }

            else -> Unit
        }
    }

    private fun onWechatPayPrepareResult(state: StateData<W4PlusPaywallViewModel.WechatPayPrepare>) {
        when (state.status) {
            StateData.DataStatus.SUCCESS -> {
                val data = state.data ?: return
                val pkg = data.packageOrder
                val wxPay = pkg.payment?.wechatPay
                val orderNo = pkg.orderNo
                // Both the wechat_pay parameters and the order number are required. Without
                // either, the WeChat client is not opened.
                if (wxPay == null || orderNo.isNullOrEmpty()) {
                    logE("微信下单返回无 wechat_pay 参数或无 order_no")
                    showToast(getString(CommR.string.w4plus_sub_pay_failed))
                    return
                }
                // Cached before the WeChat client opens, so the SDK response, a later click and
                // the ERR_ORDER_ALREADY_PAID branch can all find this order. Null signing fields
                // are passed to the SDK as empty strings.
                W4PlusOrderCache.pendingWechatOrderNo = orderNo
                logD("微信下单成功: orderNo=$orderNo, prepayid=${wxPay.prepayid}")
                showToast(getString(CommR.string.order_toast_paying))
                WeChatHelper.getInstance().pay(
                    wxPay.appid.orEmpty(),
                    wxPay.partnerid.orEmpty(),
                    wxPay.prepayid.orEmpty(),
                    wxPay.packageValue.orEmpty(),
                    wxPay.noncestr.orEmpty(),
                    wxPay.timestamp.orEmpty(),
                    wxPay.sign.orEmpty()
                )
            }

            StateData.DataStatus.ERROR -> handleWechatPayError(state.errCode)

            else -> Unit
        }
    }

    /**
     * Maps server error codes to cache cleanup. ERR_SUBSCRIPTION_ACTIVE, ERR_MONTHLY_CARD_ACTIVE
     * and unknown codes clear only the package order and keep pendingWechatOrderNo.
     * ERR_ORDER_NOT_FOUND clears every WeChat entry, so the next click creates a new order.
     */
    private fun handleWechatPayError(errCode: Int?) {
        when (errCode) {
            ERR_SUBSCRIPTION_ACTIVE -> {
                W4PlusOrderCache.removeWechatPackageOrder()
                showToast(getString(CommR.string.w4plus_sub_err_subscription_active))
            }

            ERR_MONTHLY_CARD_ACTIVE -> {
                W4PlusOrderCache.removeWechatPackageOrder()
                showToast(getString(CommR.string.w4plus_sub_err_monthly_card_active))
            }

            ERR_ORDER_NOT_FOUND -> {
                W4PlusOrderCache.removeWechatOrder()
                W4PlusOrderCache.removeWechatPackageOrder()
                W4PlusOrderCache.pendingWechatOrderNo = null
                showToast(getString(CommR.string.w4plus_sub_pay_failed))
            }

            // When the server says the order is already paid, the cached order is verified instead
            // of reporting failure. Without a cached number, nothing can be verified.
            ERR_ORDER_ALREADY_PAID -> {
                val orderNo = W4PlusOrderCache.pendingWechatOrderNo
                if (!orderNo.isNullOrEmpty()) {
                    showToast(getString(CommR.string.order_toast_paying))
                    wechatVerifyRetryCount = 0
                    mViewModel.verifyWechatOrder(orderNo)
                } else {
                    W4PlusOrderCache.removeWechatPackageOrder()
                    showToast(getString(CommR.string.w4plus_sub_pay_failed))
                }
            }

            else -> {
                W4PlusOrderCache.removeWechatPackageOrder()
                showToast(getString(CommR.string.w4plus_sub_pay_failed))
            }
        }
    }

    private fun onWechatVerifyResult(state: StateData<W4PackageOrderStatus>) {
        when (state.status) {
            StateData.DataStatus.SUCCESS -> {
                // A result with no data or no order number is ignored without a toast.
                val status = state.data ?: return
                val orderNo = status.orderNo ?: return
                logD("微信 verify: orderNo=$orderNo, status=${status.orderStatus}, grant=${status.benefitGrantStatus}")
                when {
                    // Completion needs both payment and benefit grant. A paid order whose benefit
                    // is not yet granted and is not pending ends in the failure toast.
                    status.isPaid && status.isGranted -> {
                        trackPurchaseStatus(success = true)
                        W4PlusOrderCache.removeWechatOrder()
                        // On success, all WeChat cache entries and the retry counter are cleared,
                        // so a later purchase starts with a fresh order.
                        W4PlusOrderCache.removeWechatPackageOrder()
                        wechatPayRetryCount = 0
                        W4PlusOrderCache.pendingWechatOrderNo = null
                        SubscriptionManager.refreshSummary()
                        EventBusUtils.postEvent(W4PlusSubscribeSuccessEvent())
                        TheRouter.build("/module_translate/W4PlusSubscriptionManagerActivity").navigation()
                        finish()
                    }

                    status.isPending -> {
                        wechatVerifyRetryCount++
                        if (wechatVerifyRetryCount < maxWechatVerifyRetries) {
                            // The delayed re-query is posted on the button view and is skipped if
                            // the page is closing by the time it runs.
                            mBinding.btnW4PlusPaywallSubscribe.postDelayed({
                                if (!isFinishing && !isDestroyed) {
                                    mViewModel.verifyWechatOrder(orderNo)
                                }
                            }, 1000)
                        } else {
                            showToast(getString(CommR.string.w4plus_sub_pay_failed))
                        }
                    }

                    else -> showToast(getString(CommR.string.w4plus_sub_pay_failed))
                }
            }

            StateData.DataStatus.ERROR -> {
                showToast(getString(CommR.string.w4plus_sub_pay_failed))
            }

            else -> Unit
        }
    }

    /**
     * Loading and error states are ignored, so the channel default price stays. The result uses
     * the same per-period format as the Google price.
     */
    private fun onWechatPackagePriceResult(state: StateData<String>) {
        if (state.status == StateData.DataStatus.SUCCESS) {
            val price = state.data
            if (!price.isNullOrEmpty()) {
                applyPriceText(getString(CommR.string.w4plus_sub_price_period_fmt, state.data))
            }
        }
    }

    /**
     * Data loading starts in initView instead, after the price views are set up.
     */
    override fun initRequestData() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter transition is set before super.onCreate, and the exit transition right after
        // super.finish, so every close path, including the close button, plays the same pair of
        // animations.
        overridePendingTransition(R.anim.w4plus_paywall_bottom_in, R.anim.bottom_silent)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_silent, R.anim.w4plus_paywall_bottom_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection after the activity is torn down. Because billingHelper
        // is lazy, this is also its first creation if the page never used billing.
        billingHelper.release()
    }

    /**
     * The window is made edge to edge with transparent bars. This is why initView adds the status
     * bar height to the card and applyBottomNavigationBarInset pads the bottom bar. On Android 10
     * and later, contrast enforcement is turned off so the navigation bar shows exactly the white
     * set here.
     */
    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = 0
        immersionBar.transparentStatusBar()
        immersionBar.transparentNavigationBar()
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = android.graphics.Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    /** 选择支付方式：微信支付 / Google Pay */
    private fun renderPaymentMethod() {
        // The icon and label follow the same channel check that initView and onSubscribeClick use,
        // so the shown method always matches the flow that runs.
        val isGoogle = SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.GOOGLE_PLAY
        mBinding.ivW4PlusPaywallPayIcon.setImageResource(
            if (isGoogle) CommR.mipmap.charge_icon_google
            else CommR.mipmap.charge_icon_wechat
        )
        mBinding.tvW4PlusPaywallPayMethod.text =
            if (isGoogle) getString(CommR.string.order_google_pay)
            else getString(CommR.string.order_wechat_pay)
    }

    private fun renderPriceByChannel() {
        // The default text comes from a channel-specific resource and is shown until a real price
        // arrives.
        applyPriceText(getString(SubscriptionChannelUtil.priceDefaultRes()))
    }

    private fun renderBriefByChannel(
        priceText: String = getString(SubscriptionChannelUtil.priceDefaultRes())
    ) {
        // For WeChat the brief is blanked (initView also hides it). For Google it embeds the price
        // text, which defaults to the channel's default price.
        mBinding.tvW4PlusPaywallBrief.text =
            if (SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.WECHAT_PAY) ""
            else getString(CommR.string.w4plus_sub_brief_google, priceText)
    }

    private fun secondsToMinutes(seconds: Int): Int {
        if (seconds <= 0) return 0
        // 不足一分钟按一分钟计
        return ((seconds.toLong() + 59) / 60).toInt()
    }

    private fun onSubscribeClick() {
        // Guests are treated like signed-out users.
        if (!LoginServiceImplWrap.isLogin() || LoginServiceImplWrap.isGuestLogin()) {
            loginRedirecting = true
            showToast(getString(CommR.string.w4plus_sub_login_required))
            // The 600 ms delay lets the toast appear before the login page covers this one. It is
            // skipped if the page is closing.
            mBinding.btnW4PlusPaywallSubscribe.postDelayed({
                if (!isFinishing && !isDestroyed) {
                    TheRouter.build("/module_login/Welcome")
                        .withBoolean("isFromInner", true)
                        .navigation()
                }
            }, 600)
            return
        }
        SensorsUtil.trackEvent(
            "W4PlusPaywallPageClickPurchase",
            hashMapOf(
                "subscription_status" to SubscriptionManager.trackSubscriptionStatus(),
                "subscription_plan" to "W4 Plus-无限时长计划"
            )
        )
        showToast(getString(CommR.string.w4plus_sub_order_creating))
        // The order is created server side in both branches; the view model result handlers
        // continue the flow.
        if (SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.WECHAT_PAY) {
            startWechatPay()
        } else {
            mViewModel.startPayFlow(SubscriptionChannel.GOOGLE_PLAY.value)
        }
    }

    private fun startWechatPay() {
        // Without WeChat installed, no order is created and the failure is tracked with its own
        // reason.
        if (!AppInstallChecker.checkWechat()) {
            trackPurchaseStatus(success = false, failureReason = "未安装微信")
            showToast(getString(CommR.string.mine_please_install_wechat))
            return
        }
        wechatPayRetryCount = 0
        // The listener is registered on each attempt. Its result is moved to the UI thread before
        // it touches views or view model state.
        WeChatHelper.getInstance().setRespListener { errCode, _ ->
            runOnUiThread { onWechatPayCallback(errCode) }
        }
        val cachedOrderNo = W4PlusOrderCache.pendingWechatOrderNo
        // A cached order number is reused to fetch fresh pay parameters, so an interrupted or
        // cancelled payment continues the same order instead of creating a new one.
        if (!cachedOrderNo.isNullOrEmpty()) {
            logD("使用缓存订单号重拉支付参数: orderNo=${W4PlusOrderCache.pendingWechatOrderNo}")
            mViewModel.refetchWechatPayParams(W4PlusOrderCache.pendingWechatOrderNo!!)
        } else {
            mViewModel.startWechatPayFlow()
        }
    }

    /**
     * Handles the WeChat SDK result code. 0 means paid and starts the server verify. -2 is a user
     * cancel and keeps the cached order for reuse. Any other code clears the order and creates one
     * new order automatically. For example, the first failure moves the counter from 0 to 1 and
     * retries; the second resets it to 0 and shows the failure toast.
     */
    private fun onWechatPayCallback(errCode: Int?) {
        val orderNo = W4PlusOrderCache.pendingWechatOrderNo
        when (errCode) {
            0 -> {
                logD("微信支付成功: orderNo=$orderNo")
                if (orderNo.isNullOrEmpty()) {
                    showToast(getString(CommR.string.w4plus_sub_pay_failed))
                    return
                }
                showToast(getString(CommR.string.order_toast_paying))
                wechatVerifyRetryCount = 0
                mViewModel.verifyWechatOrder(orderNo)
            }

            -2 -> {
                logD("微信支付用户取消: orderNo=$orderNo")
                showToast(getString(CommR.string.w4plus_sub_pay_failed))
            }

            else -> {
                logE("微信支付失败: errorCode=$errCode, orderNo=$orderNo")
                W4PlusOrderCache.removeWechatPackageOrder()
                W4PlusOrderCache.pendingWechatOrderNo = null
                if (wechatPayRetryCount < 1) {
                    wechatPayRetryCount++
                    mViewModel.startWechatPayFlow()
                } else {
                    wechatPayRetryCount = 0
                    showToast(getString(CommR.string.w4plus_sub_pay_failed))
                }
            }
        }
    }

    /**
     * Only queries the product here. The purchase sheet opens later, from
     * billingCallback.onProductReady.
     */
    private fun launchGooglePay(plan: SubscriptionPlan) {
        val sid = plan.storeProductId
        if (sid.isNullOrEmpty()) {
            logE("plan 缺少 store_product_id")
            showToast(getString(CommR.string.w4plus_sub_pay_failed))
            return
        }
        billingHelper.querySubscription(sid, plan.basePlanId)
    }

    /**
     * Acknowledgement starts only after the server accepts the purchase. Its callback runs
     * asynchronously, while the summary refresh, success event, navigation and finish happen at
     * once without waiting. The token-to-order entry is removed only if acknowledgement succeeds;
     * otherwise it stays in W4PlusOrderCache.
     */
    private fun onVerifyResult(state: StateData<OrderVerification>) {
        when (state.status) {
            StateData.DataStatus.SUCCESS -> {
                logD("verify 成功，发放权益，acknowledge")
                trackPurchaseStatus(success = true)
                pendingPurchase?.let { purchase ->
                    billingHelper.acknowledge(purchase) { acknowledged ->
                        if (acknowledged) {
                            W4PlusOrderCache.remove(purchase.purchaseToken)
                        }
                    }
                }
                SubscriptionManager.refreshSummary()
                EventBusUtils.postEvent(W4PlusSubscribeSuccessEvent())
                TheRouter.build("/module_translate/W4PlusSubscriptionManagerActivity").navigation()
                finish()
            }

            StateData.DataStatus.ERROR -> {
                trackPurchaseStatus(success = false, failureReason = "其他")
                showToast(getString(CommR.string.w4plus_sub_pay_failed))
            }

            else -> Unit
        }
    }

    /**
     * A failure reason is recorded only for failed purchases that pass one; successes never carry
     * a reason.
     */
    private fun trackPurchaseStatus(success: Boolean, failureReason: String? = null) {
        val data = hashMapOf<String, Any>(
            "subscription_status" to SubscriptionManager.trackSubscriptionStatus(),
            "subscription_plan" to "W4 Plus-无限时长计划",
            "purchase_status" to if (success) "是" else "否"
        )
        if (!success && failureReason != null) {
            data["subscription_faliure_reason"] = failureReason
        }
        SensorsUtil.trackEvent("W4PlusPaywallPagePurchaseStatus", data)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared on the first resume after the redirect. The page is recreated only
        // if the user came back signed in and not as a guest, so initView re-runs with the new
        // account.
        if (loginRedirecting) {
            loginRedirecting = false
            if (LoginServiceImplWrap.isLogin() && !LoginServiceImplWrap.isGuestLogin()) {
                recreate()
            }
        }
    }

    enum class LegalType { SUBSCRIPTION, PRIVACY, TERMS }

    /**
     * Simplified Chinese picks the CN page and every other language the EN page. The title comes
     * from a string resource either way.
     */
    private fun openLegalUrl(type: LegalType) {
        val isCn = LanguageUtil.isSimpleZh()
        val url = when (type) {
            LegalType.SUBSCRIPTION -> if (isCn) LEGAL_URL_SUBSCRIPTION_CN else LEGAL_URL_SUBSCRIPTION_EN
            LegalType.TERMS -> if (isCn) LEGAL_URL_TERMS_CN else LEGAL_URL_TERMS_EN
            LegalType.PRIVACY -> if (isCn) LEGAL_URL_PRIVACY_CN else LEGAL_URL_PRIVACY_EN
        }
        val title = when (type) {
            LegalType.SUBSCRIPTION -> getString(CommR.string.w4plus_sub_legal_subscription_agreement)
            LegalType.TERMS -> getString(CommR.string.w4plus_sub_legal_terms_of_use)
            LegalType.PRIVACY -> getString(CommR.string.w4plus_sub_legal_privacy_policy)
        }
        CommWebActivity.start(title, url)
    }

    companion object {
        /**
         * Intent extra keys that callers use to pass context into this page.
         */
        const val EXTRA_CALL_REMAINING_SECONDS = "extra_call_remaining_seconds"
        const val EXTRA_AV_REMAINING_SECONDS = "extra_av_remaining_seconds"
        const val EXTRA_TRIGGER_NODE = "extra_trigger_node"

        // 埋点 trigger_node 取值
        const val TRIGGER_HOME_CALL = "首页点击通话翻译"
        const val TRIGGER_HOME_AV = "首页点击音视频翻译"
        const val TRIGGER_CALL_START = "通话翻译页点击开始"
        const val TRIGGER_AV_START = "音视频翻译页点击开始"
        const val TRIGGER_HOME_FREE_PLAN = "首页点击免费计划"
        const val TRIGGER_HOME_SUMMARY = "首页点击Ai实时总结"
        const val TRIGGER_HOME_PLAN_ICON = "首页点击计划icon"
        const val TRIGGER_CALL_SUMMARY = "通话翻译页点击Ai实时总结"
        const val TRIGGER_AV_SUMMARY = "音视频翻译页点击Ai实时总结"
        const val TRIGGER_HISTORY_SUMMARY = "历史记录页点击Ai实时总结"
        const val TRIGGER_SUBSCRIPTION_PAGE = "订阅页"

        /**
         * Holds the already formatted per-period price string, not the raw store price.
         */
        private const val KEY_CACHED_GOOGLE_PRICE = "W4PLUS_CACHED_GOOGLE_PRICE"
        /**
         * Server error codes from WeChat order creation or pay-parameter fetching, handled in
         * handleWechatPayError.
         */
        private const val ERR_SUBSCRIPTION_ACTIVE = 20005
        private const val ERR_MONTHLY_CARD_ACTIVE = 20017
        private const val ERR_ORDER_NOT_FOUND = 20003
        private const val ERR_ORDER_ALREADY_PAID = 20009
        private val LEGAL_URL_SUBSCRIPTION_CN = "https://cdn.legal.example/subscription_cn.html"
        private val LEGAL_URL_SUBSCRIPTION_EN = "https://cdn.legal.example/subscription.en.html"
        private val LEGAL_URL_TERMS_CN = "https://cdn.legal.example/agreement.html"
        private val LEGAL_URL_TERMS_EN = "https://cdn.legal.example/agreement_en.html"
        private val LEGAL_URL_PRIVACY_CN = "https://cdn.legal.example/privacy.html"
        private val LEGAL_URL_PRIVACY_EN = "https://cdn.legal.example/privacy_en.html"
    }
}
