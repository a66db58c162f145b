/*
 * Shows the W4 Plus subscription management screen and keeps it in step with the entitlement
 * summary held by the view model. initView draws a first pass from SubscriptionManager state, and
 * initRequestData asks for the summary. Each summary that arrives through initObserve re-runs
 * renderSummary, which picks the purchased, monthly card or subscription layout and then fills the
 * renew line. Prices come from a Google billing query or a WeChat package request; results are
 * kept in fields and in SpUtils so a later visit starts with the last known price, and two flags
 * limit each query to one per activity instance. Clicks open the store, FAQ and legal pages.
 */
package co.rendania.w4.subscription

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels

import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ActivityW4plusSubscriptionManagerBinding
import co.rendania.module_translate.databinding.ItemW4plusSubMgrGridBinding
import co.rendania.w4.subscription.vm.W4PlusSubscriptionManagerViewModel

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R.mipmap
import com.rendania.upup.comm.R.string
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.model.subscription.SubscriptionPlanList
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.SubscriptionChannelUtil

import dagger.hilt.android.AndroidEntryPoint

/**
 * Extends the Hilt-generated base class so that viewModels() can supply a Hilt-injected view
 * model.
 */
@AndroidEntryPoint
class W4PlusSubscriptionManagerActivity : Hilt_W4PlusSubscriptionManagerActivity<ActivityW4plusSubscriptionManagerBinding, W4PlusSubscriptionManagerViewModel>() {
    override val mViewModel: W4PlusSubscriptionManagerViewModel by viewModels()

    /**
     * Cached prices from an earlier visit. SpUtils returns an empty string when nothing is stored,
     * and takeIf turns that into null so the fallback texts in priceAmountText and priceText
     * apply.
     */
    private var googleFormattedPrice: String? = SpUtils.getString(KEY_CACHED_GOOGLE_PRICE, "").takeIf { it.isNotEmpty() }
    /**
     * Written by onWechatPriceLoaded and read only by wechatPriceText.
     */
    private var wechatFormattedPrice: String? = SpUtils.getString(KEY_CACHED_WECHAT_PRICE, "").takeIf { it.isNotEmpty() }
    /**
     * Set once a Google price query has started. fetchGooglePrice runs from initView and from
     * every summary update, so this flag limits it to one query per activity instance. The flag
     * stays false while a plan refresh is pending or when no product id was found, which leaves
     * room for a retry.
     */
    private var googlePriceFetched = false
    /**
     * Set before the WeChat request is sent, so a failed or empty answer is not retried in the
     * same instance.
     */
    private var wechatPriceFetched = false

    /** 订阅法律文档链接类型 */
    enum class LegalType {
        /** 订阅协议 */
        SUBSCRIPTION,

        /** 隐私政策 */
        PRIVACY,

        /** 使用条款 */
        TERMS
    }

    companion object {
        /**
         * Preference keys for the cached prices; renaming one drops the value saved under the old
         * key.
         */
        private const val KEY_CACHED_GOOGLE_PRICE = "w4plus_sub_cached_google_price"
        private const val KEY_CACHED_WECHAT_PRICE = "w4plus_sub_cached_wechat_price"

        /**
         * Gradient end colors for the plan name: month colors for the subscription and monthly
         * card layouts, lifetime colors for the purchased layout.
         */
        private val MONTH_START = Color.parseColor("#FF0869CA")
        private val MONTH_END = Color.parseColor("#FF0A85FF")
        private val LIFETIME_START = Color.parseColor("#FF2A23B3")
        private val LIFETIME_END = Color.parseColor("#FF6B2D3B")
    }

    override var statusBarColorString: String = "#00000000"

    /** 用于查询 Google 商品格式化价格。 */
    private val billingHelper by lazy {
        // Only queryFormattedPrice is used here, so every purchase-flow callback is left empty.
        // The lazy delegate creates the helper on the first query, or in onDestroy when release is
        // called.
        W4PlusSubsBillingHelper(this, object : W4PlusSubsBillingHelper.Callback {
            override fun onBillingReady() {}
            override fun onBillingError(code: Int, msg: String) {}
            override fun onProductReady(productDetails: ProductDetails) {}
            override fun onPurchaseSuccess(purchase: Purchase) {}
            override fun onPurchaseCancelled() {}
        })
    }

    /**
     * 适配状态栏，接管标题栏顶部间距。
     */
    override fun ActivityW4plusSubscriptionManagerBinding.initView() {
        // The status bar is made transparent in setStatusBar, so the title bar is pushed down by
        // the status bar height. The += adds to whatever margin the layout already declares.
        val titleBarLayoutParams = rlW4PlusSubMgrTitleBar.layoutParams as? ViewGroup.MarginLayoutParams
        if (titleBarLayoutParams != null) {
            titleBarLayoutParams.topMargin += com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@W4PlusSubscriptionManagerActivity)
            rlW4PlusSubMgrTitleBar.layoutParams = titleBarLayoutParams
        }

        // The page-open event carries the status as SubscriptionManager reports it when the view
        // is set up.
        SensorsUtil.trackEvent("W4PlusSubscriptionManagePageOpen", hashMapOf("subscription_status" to SubscriptionManager.trackSubscriptionStatus()))

        // 恢复购买入口隐藏。
        llW4PlusSubMgrRestore.gone()

        // 账号行不设点击，未登录、游客或 IM 号为空时整行隐藏。
        val userInfo = LoginServiceImplWrap.userInfo
        // isNullOrEmpty on a null userInfo is true, so a missing user also hides the row.
        if (!LoginServiceImplWrap.isLogin || LoginServiceImplWrap.isGuestLogin || userInfo?.imId.isNullOrEmpty()) {
            llW4PlusSubMgrAccount.gone()
        } else {
            llW4PlusSubMgrAccount.visible()
            tvW4PlusSubMgrAccount.text = userInfo?.imId
        }

        // The first render uses whatever summary the view model already holds, possibly none. In
        // that case resolveChannel falls back to the current channel, and renderSummary redraws
        // once a summary is observed.
        renderManageTarget()
        renderByVersion()

        // The price fetch is chosen by the display channel, not the resolved channel; other
        // channels and purchased users fetch nothing. The summary passed on may be null, which
        // fetchGooglePrice accepts.
        when {
            SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.GOOGLE_PLAY && !isPurchased() -> fetchGooglePrice(mViewModel.summaryLiveData.value)
            SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.WECHAT_PAY && !isPurchased() -> fetchWechatPrice()
        }
    }

    /**
     * Posted so the shader is built for the text the caller just set. The gradient runs from the
     * top-left corner to a point one text width right and one text size down, and CLAMP keeps the
     * end colors beyond that point. Width and height are floored at 1 so empty text still yields a
     * valid gradient.
     */
    private fun applyDiagonalGradient(tv: TextView, startColor: Int, endColor: Int) {
        tv.post {
            val textWidth = tv.paint.measureText(tv.text.toString()).coerceAtLeast(1f)
            val textHeight = tv.textSize.coerceAtLeast(1f)
            tv.paint.shader = LinearGradient(
                0f,
                0f,
                textWidth,
                textHeight,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            // Forces a redraw, since changing the paint's shader alone doesn't repaint the view.
            tv.invalidate()
        }
    }

    /**
     * Same as applyDiagonalGradient, but the end point sits on y = 0, so color changes only along
     * the width. For text measuring 120 px, x = 0 gets startColor and x ≥ 120 gets endColor.
     */
    private fun applyHorizontalGradient(tv: TextView, startColor: Int, endColor: Int) {
        tv.post {
            val textWidth = tv.paint.measureText(tv.text.toString()).coerceAtLeast(1f)
            tv.paint.shader = LinearGradient(
                0f,
                0f,
                textWidth,
                0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            tv.invalidate()
        }
    }

    // 权益宫格：购买版使用终身版图标，否则使用订阅版图标。
    private fun bindGrid(isPurchased: Boolean) {
        val binding = mBinding
        // Both branches bind the same seven cells with the same labels; only the icon set differs.
        if (isPurchased) {
            bindGridItem(binding.gridDuplex, mipmap.w4plus_paywall_benefit_duplex_lifetime, string.trans_w4simul_translation)
            bindGridItem(binding.gridListen, mipmap.w4plus_paywall_benefit_listen_lifetime, string.trans_w4listen_translation)
            bindGridItem(binding.gridCall, mipmap.w4plus_paywall_benefit_call_lifetime, string.home_card_call_translate)
            bindGridItem(binding.gridAv, mipmap.w4plus_paywall_benefit_av_lifetime, string.home_card_video_translate)
            bindGridItem(binding.gridDomain, mipmap.w4plus_ai_feature_ic_domain_lifetime, string.ai_setting_domain_title)
            bindGridItem(binding.gridMemory, mipmap.w4plus_ai_feature_ic_memory_lifetime, string.ai_setting_memory_title)
            bindGridItem(binding.gridSummary, mipmap.w4plus_ai_feature_ic_summary_lifetime, string.ai_setting_summary_title)
        } else {
            bindGridItem(binding.gridDuplex, mipmap.w4plus_paywall_benefit_duplex, string.trans_w4simul_translation)
            bindGridItem(binding.gridListen, mipmap.w4plus_paywall_benefit_listen, string.trans_w4listen_translation)
            bindGridItem(binding.gridCall, mipmap.w4plus_paywall_benefit_call, string.home_card_call_translate)
            bindGridItem(binding.gridAv, mipmap.w4plus_paywall_benefit_av, string.home_card_video_translate)
            bindGridItem(binding.gridDomain, mipmap.w4plus_ai_feature_ic_domain, string.ai_setting_domain_title)
            bindGridItem(binding.gridMemory, mipmap.w4plus_ai_feature_ic_memory, string.ai_setting_memory_title)
            bindGridItem(binding.gridSummary, mipmap.w4plus_ai_feature_ic_summary, string.ai_setting_summary_title)
        }
    }

    /**
     * Sets the icon and label on one included grid cell from resource ids.
     */
    private fun bindGridItem(item: ItemW4plusSubMgrGridBinding, iconRes: Int, labelRes: Int) {
        item.ivW4PlusSubMgrGridIcon.setImageResource(iconRes)
        item.tvW4PlusSubMgrGridLabel.setText(labelRes)
    }

    /**
     * Google 续费版价格补拉，优先用 storeProductId 精确拉取对应 basePlan，summary 只用于兜底传 storeProductId。
     */
    private fun fetchGooglePrice(summary: EntitlementsSummary?) {
        // The guard repeats the initView checks because renderSummary also calls this on every
        // summary update.
        if (SubscriptionChannelUtil.displayChannel() != SubscriptionChannel.GOOGLE_PLAY || isPurchased() || googlePriceFetched) return

        // Tries the plan SubscriptionManager already holds before asking the server; an empty
        // product id counts as missing.
        val digroupPlan = SubscriptionManager.firstPlan()
        val storeProductId = digroupPlan?.storeProductId?.takeIf { it.isNotEmpty() }
        if (!storeProductId.isNullOrEmpty()) {
            googlePriceFetched = true
            // Queries right away with the plan's basePlanId, which may be null.
            queryAndApplyGooglePrice(storeProductId, digroupPlan?.basePlanId)
        } else {
            // The flag isn't set on this path, so a second call before the refresh answers starts
            // another refresh.
            SubscriptionManager.refreshPlans { planList ->
                onGooglePlansLoaded(summary, planList)
            }
        }
    }

    /**
     * 1. 套餐接口返回 storeProductId 时，使用 firstPlan 对应 basePlan 查价。
     * 2. 否则用 summary 中的 storeProductId 查价。
     */
    private fun onGooglePlansLoaded(
        summary: EntitlementsSummary?,
        planList: SubscriptionPlanList?
    ) {
        // Case order: the refreshed first plan wins, and the summary's subscription id is used
        // only without it, with no basePlanId. With neither id nothing is queried and
        // googlePriceFetched stays false.
        val firstPlan = planList?.firstPlan
        val firstPlanStoreProductId = firstPlan?.storeProductId?.takeIf { it.isNotEmpty() }
        val summaryStoreProductId = summary?.subscription?.storeProductId?.takeIf(String::isNotEmpty)
        when {
            firstPlan != null && !firstPlanStoreProductId.isNullOrEmpty() -> {
                googlePriceFetched = true
                // Switches to the UI thread before querying, because the refresh callback isn't
                // assumed to run there.
                runOnUiThread { queryGooglePriceForPlan(firstPlanStoreProductId, firstPlan) }
            }

            !summaryStoreProductId.isNullOrEmpty() -> {
                googlePriceFetched = true
                runOnUiThread { queryGooglePriceForId(summaryStoreProductId) }
            }
        }
    }

    private fun queryGooglePriceForPlan(storeProductId: String, plan: SubscriptionPlan) {
        queryAndApplyGooglePrice(storeProductId, plan.basePlanId)
    }

    /**
     * The argument is a product id; the query is made without a base plan id.
     */
    private fun queryGooglePriceForId(digroupPlanId: String) {
        queryAndApplyGooglePrice(digroupPlanId, null)
    }

    /**
     * 拉微信套餐价格：非空时缓存，并重新渲染续费信息。
     * 用标志保证单次页面生命周期内只请求一次。
     */
    private fun fetchWechatPrice() {
        if (wechatPriceFetched) return
        wechatPriceFetched = true
        // The answer is handled by onWechatPriceLoaded, which first checks that the activity is
        // still alive.
        mViewModel.fetchWechatPackagePrice { formattedPrice -> onWechatPriceLoaded(formattedPrice) }
    }

    private fun onWechatPriceLoaded(formattedPrice: String?) {
        // Ignores answers that arrive after the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        // A null or empty price keeps the previous value, whether cached or fetched, but the renew
        // line is still redrawn.
        if (!formattedPrice.isNullOrEmpty()) {
            wechatFormattedPrice = formattedPrice
            SpUtils.putString(KEY_CACHED_WECHAT_PRICE, formattedPrice)
        }
        // Posted to the UI thread because the callback may arrive on another thread.
        runOnUiThread { refreshRenewDetail() }
    }

    private fun refreshRenewDetail() {
        renderRenewDetail(mViewModel.summaryLiveData.value)
    }

    /**
     * Returns only the day of month. The date part before 'T' is split on '-' and the third piece
     * is parsed as an Int, so a date part ending in -07 gives "7". If there is no third piece or
     * it isn't a number, the first 10 characters are returned, or the whole string when it is
     * shorter.
     */
    private fun formatDate(iso: String): String {
        val day = iso.substringBefore('T')
            .split('-')
            .getOrNull(2)
            ?.trim()
            ?.toIntOrNull()
        return day?.toString() ?: if (iso.length >= 10) iso.substring(0, 10) else iso
    }

    /**
     * Returns the date part before 'T', cut to 10 characters. A string starting with 'T' has an
     * empty date part and is returned whole.
     */
    private fun formatExpiryDate(iso: String): String {
        val dateText = iso.substringBefore('T')
        return if (dateText.length >= 10) {
            dateText.substring(0, 10)
        } else {
            dateText.takeIf(String::isNotEmpty) ?: iso
        }
    }

    /**
     * Both checks read SubscriptionManager directly, not the observed summary, so they reflect its
     * state at call time.
     */
    private fun isMonthlyCardUser(): Boolean = SubscriptionManager.hasMonthlyCard()

    private fun isPurchased(): Boolean = SubscriptionManager.isPurchasedVersion()

    /**
     * 点击管理订阅：Apple 渠道提示跨平台，其余跳转 Google Play 订阅页。
     */
    private fun onManageSubscriptionClick() {
        // 月卡用户不处理。
        if (isMonthlyCardUser()) return
        // 埋点：点击「管理」，携带 subscription_status。
        SensorsUtil.trackEvent("W4PlusSubscriptionManagePageClickManage",hashMapOf("subscription_status" to SubscriptionManager.trackSubscriptionStatus()))
        // The channel is resolved from the summary, so a user whose subscription came through
        // Apple sees only a toast, even when the display channel is Google Play.
        when (resolveChannel()) {
            SubscriptionChannel.APPLE_IAP -> showToast(getString(string.w4plus_sub_cross_platform_apple))
            else -> openGooglePlaySubscriptions()
        }
    }

    /**
     * Opens the in-app web page with the FAQ title and a fixed address.
     */
    private fun openFaq() {
        CommWebActivity.start(getString(string.w4plus_sub_mgr_v2_faq),"https://app-faq.vendor.example/subscription-service")
    }

    /**
     * 跳转系统 Google Play 订阅页；跳转失败时提示。
     */
    private fun openGooglePlaySubscriptions() {
        // A generic ACTION_VIEW intent, so any app that handles the link can open it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // Any start failure, such as no app handling the link, is logged and shown as a toast
            // instead of crashing.
            logE(e, "open google play subscriptions failed")
            showToast(getString(string.w4plus_sub_cross_platform_google))
        }
    }

    /**
     * 按简体中文或其他语言跳转订阅协议、隐私政策或使用条款。
     */
    private fun openLegalUrl(type: LegalType) {
        // Simplified Chinese gets the Chinese pages; every other language gets the English ones.
        val isSimplifyLanguage = LanguageUtil.isSimpleZh()
        // Both when expressions cover every LegalType without an else branch, so a new enum value
        // won't compile until its URL and title are added.
        val url = when (type) {
            LegalType.SUBSCRIPTION -> if (isSimplifyLanguage) {
                "https://cdn.vendor.example/subscription_cn.html"
            } else {
                "https://cdn.vendor.example/subscription.en.html"
            }

            LegalType.PRIVACY -> if (isSimplifyLanguage) {
                "https://cdn.vendor.example/privacy.html"
            } else {
                "https://cdn.vendor.example/privacy_en.html"
            }

            LegalType.TERMS -> if (isSimplifyLanguage) {
                "https://cdn.vendor.example/agreement.html"
            } else {
                "https://cdn.vendor.example/agreement_en.html"
            }
        }
        val title = when (type) {
            LegalType.SUBSCRIPTION -> getString(string.w4plus_sub_legal_subscription_agreement)
            LegalType.TERMS -> getString(string.w4plus_sub_legal_terms_of_use)
            LegalType.PRIVACY -> getString(string.w4plus_sub_legal_privacy_policy)
        }
        CommWebActivity.start(title,url)
    }

    /**
     * 当前展示价格（已带货币符号的纯价格，如 `$14.99`）。
     * 有缓存的 Google 价格则直接使用；否则按展示渠道返回本地兜底价。
     */
    private fun priceAmountText(): String {
        // A cached Google price wins on any display channel, including WeChat Pay; the literals
        // below are used only when no Google price has been stored.
        googleFormattedPrice?.takeIf { it.isNotEmpty() }?.let { return it }
        return when (SubscriptionChannelUtil.displayChannel()) {
            SubscriptionChannel.WECHAT_PAY -> "\u00a598"
            else -> "$14.99"
        }
    }

    /**
     * 带周期的价格文案：有 Google 价格时格式化拼接，否则使用展示渠道的默认价格文案。
     */
    private fun priceText(): String {
        // Same precedence as priceAmountText, but the price is wrapped in the period format
        // string.
        googleFormattedPrice?.takeIf { it.isNotEmpty() }?.let {
            return getString(string.w4plus_sub_price_period_fmt, it)
        }
        // The default text comes from a per-channel resource chosen by SubscriptionChannelUtil.
        return getString(SubscriptionChannelUtil.priceDefaultRes(SubscriptionChannelUtil.displayChannel()))
    }

    /**
     * 通过 billingHelper 查询格式化价格，回调后切主线程应用。
     */
    private fun queryAndApplyGooglePrice(storeProductId: String, basePlanId: String?) {
        // The answer is handled in onGooglePriceQueried, which checks that the activity is alive
        // and switches to the UI thread.
        billingHelper.queryFormattedPrice(storeProductId, basePlanId) { formatted ->
            onGooglePriceQueried(formatted)
        }
    }

    private fun onGooglePriceQueried(formatted: String?) {
        // Null or empty prices are dropped, so the earlier cached price stays on screen.
        if (isFinishing || isDestroyed || formatted.isNullOrEmpty()) return
        runOnUiThread { applyGooglePrice(formatted) }
    }

    private fun applyGooglePrice(formatted: String) {
        // The field is updated before rendering so that priceText and priceAmountText read the new
        // value.
        googleFormattedPrice = formatted
        // Persisting the price lets the next visit start with it through the field initializer.
        SpUtils.putString(KEY_CACHED_GOOGLE_PRICE, formatted)
        renderRenewDetail(mViewModel.summaryLiveData.value)
        // 非购买版同步刷新底部说明。
        if (!isPurchased()) {
            renderBriefByChannel()
        }
    }

    /**
     * 续费版底部说明：Apple 渠道显示订阅声明，微信为空，其余显示 Google 说明。
     */
    private fun renderBriefByChannel() {
        val channel = SubscriptionChannelUtil.displayChannel()
        val resolvedChannel = resolveChannel()
        val brief = when {
            // Apple 判断使用订阅/权益的实际渠道，而非页面展示渠道。
            resolvedChannel == SubscriptionChannel.APPLE_IAP -> getString(string.paywall_subscription_disclaimer, priceText())
            // WeChat leaves the brief empty while the view itself stays visible.
            channel == SubscriptionChannel.WECHAT_PAY -> ""
            else -> getString(string.w4plus_sub_brief_google, priceText())
        }
        mBinding.tvW4PlusSubMgrBrief.text = brief
    }

    /**
     * 按购买版 / 月卡 / 订阅版渲染页面。
     */
    private fun renderByVersion() {
        // Sets every view whose look depends on the version. renderRenewDetail may then overwrite
        // the renew text and hide the brief, so it must run after this.
        val binding = mBinding
        val isPurchased = isPurchased()
        bindGrid(isPurchased)
        // Purchased layout: lifetime art and gradient, a fixed renew text, and no manage, restore
        // or brief rows.
        if (isPurchased) {
            binding.ivW4PlusSubMgrPageBg.setImageResource(mipmap.w4plus_sub_mgr_top_bg_lifetime)
            binding.llW4PlusSubMgrTopCard.setBackgroundResource(R.drawable.w4plus_sub_mgr_card_bg_lifetime)
            binding.ivW4PlusSubMgrPlanIcon.setImageResource(mipmap.w4plus_ai_plan_infinity_lifetime)
            binding.tvW4PlusSubMgrPlanName.setText(string.ai_feature_plan_unlimited_lifetime)
            applyDiagonalGradient(binding.tvW4PlusSubMgrPlanName, LIFETIME_START, LIFETIME_END)
            binding.tvW4PlusSubMgrRenew.setText(string.w4plus_sub_manage_unlimited_desc)
            binding.tvW4PlusSubMgrRenew.visible()
            binding.ivW4PlusSubMgrProgress.setImageResource(mipmap.w4plus_sub_mgr_progress_lifetime)
            binding.tvW4PlusSubMgrGridTitle.setText(string.ai_feature_benefit_unlimited_lifetime)
            binding.llW4PlusSubMgrManage.gone()
            binding.llW4PlusSubMgrRestore.gone()
            binding.tvW4PlusSubMgrBrief.gone()
        } else {
            binding.ivW4PlusSubMgrPageBg.setImageResource(mipmap.w4plus_sub_mgr_top_bg_month)
            binding.llW4PlusSubMgrTopCard.setBackgroundResource(R.drawable.w4plus_sub_mgr_card_bg_month)
            binding.ivW4PlusSubMgrPlanIcon.setImageResource(mipmap.w4plus_ai_plan_infinity_sub)
            binding.ivW4PlusSubMgrProgress.setImageResource(mipmap.w4plus_sub_mgr_progress)
            binding.tvW4PlusSubMgrGridTitle.setText(string.w4plus_sub_mgr_v2_month_grid_title)
            // The monthly card shares the month art but hides the manage row. This matches
            // onManageSubscriptionClick and renderManageTarget, which both return early for it.
            if (isMonthlyCardUser()) {
                binding.tvW4PlusSubMgrPlanName.setText(getString(string.w4plus_sub_mgr_v2_plan_month_card))
                applyHorizontalGradient(binding.tvW4PlusSubMgrPlanName, MONTH_START, MONTH_END)
                binding.tvW4PlusSubMgrRenew.visible()
                binding.llW4PlusSubMgrManage.gone()
                binding.llW4PlusSubMgrRestore.gone()
                binding.tvW4PlusSubMgrBrief.gone()
            } else {
                // Plain subscription layout: the manage row and brief are shown, and the brief is
                // filled from the current price.
                binding.tvW4PlusSubMgrPlanName.setText(string.w4plus_sub_mgr_v2_plan_month)
                applyHorizontalGradient(binding.tvW4PlusSubMgrPlanName, MONTH_START, MONTH_END)
                binding.tvW4PlusSubMgrRenew.visible()
                binding.llW4PlusSubMgrManage.visible()
                binding.tvW4PlusSubMgrBrief.visible()
                renderBriefByChannel()
            }
        }
    }

    /** 按渠道设置管理入口的目标文案。 */
    private fun renderManageTarget() {
        // Monthly card users keep the layout's default text, since their manage row is hidden.
        if (isMonthlyCardUser()) return
        mBinding.tvW4PlusSubMgrManageTarget.setText(
            getString(
                when (resolveChannel()) {
                    // Apple 渠道指向 App Store，其余指向 Google Play。
                    SubscriptionChannel.APPLE_IAP -> string.w4plus_sub_manage_go_to_app_store
                    else -> string.w4plus_sub_manage_go_to_google_play
                }
            )
        )
    }

    /**
     * Cases in order: trial, monthly card, then regular subscription; the first match returns.
     */
    private fun renderRenewDetail(summary: EntitlementsSummary?) {
        // A trial without an expiry keeps the renew text already set, but the brief is still
        // hidden.
        if (summary?.activeGrant?.isTrial == true) {
            val expiresAtIso = summary.subscription?.expiresAt?.takeIf(String::isNotEmpty)
            if (!expiresAtIso.isNullOrEmpty()) {
                mBinding.tvW4PlusSubMgrRenew.text = getString(
                    string.subscription_free_trial_auto_renew_monthly_tip,
                    formatExpiryDate(expiresAtIso),
                    priceAmountText()
                )
            }
            mBinding.tvW4PlusSubMgrBrief.gone()
            return
        }

        // Read from SubscriptionManager rather than from the summary passed in.
        if (isMonthlyCardUser()) {
            // 月卡有效期用到期日，走 grant.expiresAt（不是 subscription.expiresAt）。
            val expiresAtIso = SubscriptionManager.activeGrant()?.expiresAt?.takeIf(String::isNotEmpty)
            if (!expiresAtIso.isNullOrEmpty()) {
                mBinding.tvW4PlusSubMgrRenew.text = getString(
                    string.w4plus_sub_mgr_valid_until_fmt,
                    formatExpiryDate(expiresAtIso)
                )
            } else {
                // 到期时间缺失时清空。
                mBinding.tvW4PlusSubMgrRenew.text = ""
            }
            return
        }

        // Regular subscription: with an expiry, the text combines the price and the day of month,
        // so a date part ending in -15 fills in "15". Without an expiry only the price text is
        // shown.
        val renewIso = summary?.subscription?.expiresAt?.takeIf { it.isNotEmpty() }
        if (!renewIso.isNullOrEmpty()) {
            mBinding.tvW4PlusSubMgrRenew.text = getString(string.w4plus_sub_mgr_v2_renew_fmt, priceText(), formatDate(renewIso))
        } else {
            mBinding.tvW4PlusSubMgrRenew.text = priceText()
        }
    }

    /**
     * 权益数据更新后重新渲染页面；非购买版刷新续费信息并补拉 Google 价格。
     */
    private fun renderSummary(summary: EntitlementsSummary?) {
        // renderByVersion must run before renderRenewDetail, because it resets the brief
        // visibility that the trial case hides again.
        renderManageTarget()
        renderByVersion()
        // Purchased users keep the fixed texts from renderByVersion and fetch no price.
        if (isPurchased()) return
        renderRenewDetail(summary)
        // Runs on every update but queries only once, because of googlePriceFetched.
        fetchGooglePrice(summary)
    }

    /**
     * 渠道：优先订阅渠道，其次当前权益渠道，最后回退当前渠道。
     */
    private fun resolveChannel(): SubscriptionChannel =
        mViewModel.summaryLiveData.value?.subscription?.channelEnum
            ?: mViewModel.summaryLiveData.value?.activeGrant?.channelEnum
            ?: SubscriptionChannelUtil.currentChannel()

    /**
     * Single entry point for summary updates from the observer.
     */
    private fun onSummaryChanged(summary: EntitlementsSummary?) {
        renderSummary(summary)
    }

    /**
     * Formats the cached WeChat price with the period string; otherwise uses the WeChat default
     * resource.
     */
    private fun wechatPriceText(): String {
        wechatFormattedPrice?.takeIf { it.isNotEmpty() }?.let {
            return getString(string.w4plus_sub_price_period_fmt, it)
        }
        return getString(SubscriptionChannelUtil.priceDefaultRes(SubscriptionChannel.WECHAT_PAY))
    }

    /**
     * Wires every clickable row; the restore row has no handler here and is hidden in initView.
     */
    override fun initListener() {
        mBinding.ivW4PlusSubMgrBack.clickDelay { finish() }
        mBinding.llW4PlusSubMgrManage.clickDelay { onManageSubscriptionClick() }
        mBinding.llW4PlusSubMgrFaq.clickDelay { openFaq() }
        mBinding.tvW4PlusSubMgrAgreement.clickDelay { openLegalUrl(LegalType.SUBSCRIPTION) }
        mBinding.tvW4PlusSubMgrPrivacy.clickDelay { openLegalUrl(LegalType.PRIVACY) }
        mBinding.tvW4PlusSubMgrTerms.clickDelay { openLegalUrl(LegalType.TERMS) }
    }

    override fun initObserve() {
        // Each observed summary triggers a full re-render through onSummaryChanged.
        observeLiveData(mViewModel.summaryLiveData) { summary -> onSummaryChanged(summary) }
    }

    override fun initRequestData() {
        // The result reaches the page only through summaryLiveData.
        mViewModel.reqSummary()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing helper after the superclass teardown; price callbacks that arrive
        // later are dropped by the isDestroyed checks.
        billingHelper.release()
    }

    override fun setStatusBar() {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        // The status bar stays transparent with light icons, matching the title bar margin added
        // in initView.
        immersionBar.barParams.statusBarColor = 0
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }
}
