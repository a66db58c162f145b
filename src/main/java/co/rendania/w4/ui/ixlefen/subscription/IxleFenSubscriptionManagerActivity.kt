/*
 * Shows a subscription management screen built from an EntitlementOverview read out of intent
 * extras and mapped by IxleFenSubscriptionManagerStateMapper into a state that renderState draws.
 * initView seeds overview and state and renders once. onResume asks SubscriptionManager for a
 * fresh summary and, on the UI thread, replaces both and renders again. Click handlers open a
 * paywall, the store subscription page, an FAQ page or legal pages, and each records an analytics
 * event. The duration detail is prefetched and cached, and three fields let help taps and the
 * fetch share one request and show the dialog once the result arrives.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import co.rendania.module_translate.databinding.ActivityIxlefenSubscriptionManagerBinding
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.model.subscription.DurationDetail
import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.service.subscription.IxleFenPlanLabels
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.SubscriptionChannelUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * IxleFen 订阅管理页。
 */
@AndroidEntryPoint
class IxleFenSubscriptionManagerActivity :
    Hilt_IxleFenSubscriptionManagerActivity<ActivityIxlefenSubscriptionManagerBinding, EmptyViewModel>() {

    /**
     * The screen has no view-model logic; all mutable screen data lives in the fields below.
     */
    override val mViewModel: EmptyViewModel by viewModels()

    override var statusBarColorString: String = "#00000000"

    /**
     * Each value selects both an analytics label and a title and URL pair in openLegal.
     */
    enum class LegalType {
        SUBSCRIPTION,
        TERMS,
        PRIVACY
    }

    /**
     * Assigned in initView before any other read, so lateinit access is safe from there on;
     * replaced on every non-null refresh in onResume.
     */
    private lateinit var overview: EntitlementOverview
    /**
     * Always derived from overview; the two are reassigned together so renderState never mixes old
     * and new data.
     */
    private lateinit var state: IxleFenSubscriptionManagerState
    /**
     * Cached result of the last fetch. It stays null until a fetch completes, and a null result
     * leaves it null so the next help tap fetches again.
     */
    private var durationDetail: DurationDetail? = null
    /**
     * True while a duration request is in flight; fetchDurationDetail uses it so no second request
     * starts.
     */
    private var loadingDurationDetail = false
    /**
     * Records that a help tap arrived during loading, so the fetch callback opens the dialog even
     * if the request was started with showAfterLoad false.
     */
    private var showDurationWhenLoaded = false

    override fun ActivityIxlefenSubscriptionManagerBinding.initView() {
        // overview must be set first because the state mapping, the analytics status and
        // renderState all read it.
        overview = readOverview()
        state = IxleFenSubscriptionManagerStateMapper.fromOverview(overview)
        IxleFenAnalytics.track(
            SensorsCustomEvent.IxleFenSubscriptionManagePageOpen,
            hashMapOf("subscription_status" to IxleFenAnalytics.status(overview))
        )
        (rlIxleFenSubscriptionManagerTitleBar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // setStatusBar turns fitsSystemWindows off, so content draws under the status bar;
            // adding its height pushes the title bar below it. Reassigning layoutParams on the
            // next line makes the new margin take effect.
            it.topMargin += ImmersionBar.getStatusBarHeight(this@IxleFenSubscriptionManagerActivity)
            rlIxleFenSubscriptionManagerTitleBar.layoutParams = it
        }
        // First render uses only intent data; onResume renders again once the server summary
        // arrives.
        renderState()
    }

    override fun initObserve() = Unit

    override fun initListener() {
        mBinding.apply {
            ivIxleFenSubscriptionManagerBack.clickDelay { finish() }
            ivIxleFenSubscriptionManagerHelp.clickDelay { showDurationDetail() }
            // A state with showRefill opens the paywall on the REFILL tier; otherwise it opens the
            // UNLIMITED tier.
            btnIxleFenSubscriptionManagerUpgrade.clickDelay {
                openPaywall(
                    if (state.showRefill) {
                        IxleFenPaywallTier.REFILL
                    } else {
                        IxleFenPaywallTier.UNLIMITED
                    }
                )
            }
            llIxleFenSubscriptionManagerManage.clickDelay { openSubscriptionManagement() }
            llIxleFenSubscriptionManagerFaq.clickDelay {
                IxleFenAnalytics.track(SensorsCustomEvent.IxleFenSubscriptionManageClickFAQ)
                CommWebActivity.start(
                    getString(R.string.w4plus_sub_mgr_v2_faq),
                    "https://app-faq.vendor.example/subscription-service"
                )
            }
            tvIxleFenSubscriptionManagerAgreement.clickDelay { openLegal(LegalType.SUBSCRIPTION) }
            tvIxleFenSubscriptionManagerTerms.clickDelay { openLegal(LegalType.TERMS) }
            tvIxleFenSubscriptionManagerPrivacy.clickDelay { openLegal(LegalType.PRIVACY) }
        }
    }

    override fun initRequestData() {
        // Prefetch without showing, so a later help tap can open the cached detail at once.
        fetchDurationDetail(false)
    }

    override fun onResume() {
        super.onResume()
        // Skip the refresh when the activity is already going away.
        if (isFinishing || isDestroyed) return
        // The result is applied through runOnUiThread so views are touched on the main thread; a
        // null summary or null overview leaves the screen as it is.
        SubscriptionManager.refreshSummary("009") { summary ->
            summary?.overview?.let { refreshed ->
                runOnUiThread {
                    // The activity may have finished between the request and the callback.
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    overview = refreshed
                    state = IxleFenSubscriptionManagerStateMapper.fromOverview(refreshed)
                    renderState()
                }
            }
        }
    }

    override fun setStatusBar() {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        // The status bar gets a white colour at 0.2 alpha with light icons, and the navigation bar
        // is set to solid white.
        immersionBar.barParams.statusBarColor = 0
        immersionBar.fitsSystemWindows(false)
        immersionBar.statusBarAlpha(0.2f)
        immersionBar.statusBarColor("#ffffff")
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        window.navigationBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // isNavigationBarContrastEnforced exists only from Android 10 (API 29), hence the
            // version check; turning it off stops the system adding a contrast scrim over the
            // white bar.
            window.isNavigationBarContrastEnforced = false
        }
    }

    private fun renderState() {
        mBinding.run {
            // Only UNLIMITED gets the unlimited visuals; every other tier value is drawn with the
            // PRO background, card and tier config.
            val unlimited = state.tier == IxleFenSubscriptionTier.UNLIMITED
            val tier = if (unlimited) IxleFenPaywallTier.UNLIMITED else IxleFenPaywallTier.PRO
            val ui = IxleFenPaywallConfig.tierUi(tier)

            // 视觉层：整页背景、当前计划卡片背景、计划图标和名称按档位切换。
            ivIxleFenSubscriptionManagerPageBg.setImageResource(
                if (unlimited) co.rendania.module_translate.R.mipmap.ixlefen_sub_mgr_top_bg_unlimited
                else co.rendania.module_translate.R.mipmap.ixlefen_sub_mgr_top_bg_pro
            )
            llIxleFenSubscriptionManagerPlanCard.setBackgroundResource(
                if (unlimited) co.rendania.module_translate.R.drawable.ixlefen_subscription_manager_card_unlimited
                else co.rendania.module_translate.R.drawable.ixlefen_subscription_manager_card_pro
            )
            // The header icon comes from the same tier config that supplies the benefit icons
            // below.
            ivIxleFenSubscriptionManagerPlanIcon.setImageResource(ui.headerIconRes)
            // The title depends on the plan code, the unlimited flag and whether the overview is a
            // card.
            tvIxleFenSubscriptionManagerPlanName.setText(
                IxleFenPlanLabels.titleRes(state.planCode, unlimited, overview.isCard())
            )
            // Applied after layout, since setGradientText posts the shader until the view has a
            // width.
            setGradientText(
                tvIxleFenSubscriptionManagerPlanName,
                start = if (unlimited) "#2A23B3" else "#2E48C7",
                end = if (unlimited) "#6B2D3B" else "#03576C"
            )

            // 文案/进度层：无限档位展示已用分钟，其他档位展示剩余/总分钟。
            if (unlimited) {
                // The whole label is drawn at 14dp and the used-minutes number in bold.
                tvIxleFenSubscriptionManagerUsage.text = styledUnlimitedUsage(
                    getString(
                        R.string.ixlefen_sub_manage_total_used,
                        state.usedMinutes
                    ),
                    state.usedMinutes
                )
                tvIxleFenSubscriptionManagerUsageSuffix.gone()
                // With max and progress both 1 the bar always shows as full, whatever the usage.
                pbIxleFenSubscriptionManagerUsage.max = 1
                pbIxleFenSubscriptionManagerUsage.progress = 1
                tvIxleFenSubscriptionManagerBenefitTitle.setText(
                    R.string.ai_feature_benefit_unlimited_monthly
                )
            } else {
                val usage = getString(
                    R.string.ixlefen_sub_manage_usage_progress,
                    state.remainingMinutes,
                    state.totalMinutes
                )
                // Splits the formatted text at the first slash: "120/300" shows "120" in the main
                // view and "/300" in the suffix view; without a slash the suffix is empty.
                val slashIndex = usage.indexOf('/')
                tvIxleFenSubscriptionManagerUsage.text =
                    if (slashIndex > 0) usage.substring(0, slashIndex) else usage
                tvIxleFenSubscriptionManagerUsageSuffix.visible()
                tvIxleFenSubscriptionManagerUsageSuffix.text =
                    if (slashIndex >= 0) usage.substring(slashIndex) else ""
                // Keeps max at least 1 and at least remaining. Total 0 with remaining 0 gives max
                // 1 and progress 0; total 300 with remaining 450 gives max 450 and a full bar.
                val safeTotal = maxOf(state.totalMinutes, maxOf(state.remainingMinutes, 1))
                pbIxleFenSubscriptionManagerUsage.max = safeTotal
                pbIxleFenSubscriptionManagerUsage.progress = state.remainingMinutes.coerceIn(0, safeTotal)
                tvIxleFenSubscriptionManagerBenefitTitle.text = getString(
                    R.string.ixlefen_subscribe_page_benefit_pro_title,
                    300
                )
            }

            // A source with no mapped string resource shows an empty status line.
            val statusText = IxleFenDeductionSourceStatusMapper.stringRes(overview.deductionSource)
                ?.let { getString(it) }
                .orEmpty()
            tvIxleFenSubscriptionManagerStatus.text = statusText

            // 权益图标来自同一个 tier 配置。
            val benefitIcons = ui.benefitIconRes + ui.aiPackIconRes
            // Icons pair with views by index, benefitIconRes first and then aiPackIconRes. With
            // fewer than eight icons the later views keep their current image, and extra icons are
            // ignored.
            listOf(
                ivIxleFenManagerBenefitDuplex,
                ivIxleFenManagerBenefitListen,
                ivIxleFenManagerBenefitCall,
                ivIxleFenManagerBenefitAv,
                ivIxleFenManagerBenefitVocab,
                ivIxleFenManagerBenefitPolish,
                ivIxleFenManagerBenefitKeypoint,
                ivIxleFenManagerBenefitSummary
            ).forEachIndexed { index, imageView ->
                benefitIcons.getOrNull(index)?.let(imageView::setImageResource)
            }

            // For WeChat Pay as the display channel the button reads as a purchase; otherwise it
            // reads as an upgrade.
            if (state.showBottomAction) {
                llIxleFenSubscriptionManagerUpgrade.visible()
                btnIxleFenSubscriptionManagerUpgrade.setText(
                    if (SubscriptionChannelUtil.displayChannel() == SubscriptionChannel.WECHAT_PAY) {
                        R.string.ixlefen_subscribe_page_buy_btn
                    } else {
                        R.string.ixlefen_sub_manage_upgrade_subscription
                    }
                )
            } else {
                llIxleFenSubscriptionManagerUpgrade.gone()
            }
            // Runs on every render so the manage row follows a refreshed channel and status.
            renderSubscriptionActions()
        }
    }

    private fun renderSubscriptionActions() {
        mBinding.run {
            val channel = resolveChannel()
            // The manage row is hidden for WeChat Pay, Alipay and card entitlements, and the
            // renewal brief is hidden with it.
            val showManage = channel != SubscriptionChannel.WECHAT_PAY &&
                channel != SubscriptionChannel.ALIPAY &&
                !overview.isCard()
            if (!showManage) {
                llIxleFenSubscriptionManagerManage.gone()
                tvIxleFenSubscriptionManagerBrief.gone()
                return
            }

            llIxleFenSubscriptionManagerManage.visible()
            // Apple shows the App Store label; every other channel that reaches here shows the
            // Google Play label.
            tvIxleFenSubscriptionManagerManageTarget.setText(
                if (channel == SubscriptionChannel.APPLE_IAP) {
                    R.string.w4plus_sub_manage_go_to_app_store
                } else {
                    R.string.w4plus_sub_manage_go_to_google_play
                }
            )

            // 自动续费简述仅在状态为空或为 active 时展示。
            if (state.status.isNullOrBlank() || state.status.orEmpty().contains("active")) {
                tvIxleFenSubscriptionManagerBrief.visible()
                tvIxleFenSubscriptionManagerBrief.setText(
                    R.string.ixlefen_subscription_manager_renew_brief_no_price
                )
            } else {
                tvIxleFenSubscriptionManagerBrief.gone()
            }
        }
    }

    private fun openPaywall(tier: IxleFenPaywallTier) {
        // A REFILL tier records the booster purchase click; any other tier records an upgrade
        // click.
        IxleFenAnalytics.track(
            if (tier == IxleFenPaywallTier.REFILL) {
                SensorsCustomEvent.IxleFenSubscriptionManageClickBuyBooster
            } else {
                SensorsCustomEvent.IxleFenSubscriptionManageClickUpgrade
            },
            hashMapOf("subscription_status" to IxleFenAnalytics.status(overview))
        )
        // The tier is sent as its ordinal, so the paywall must decode it with the same enum order;
        // reordering or inserting IxleFenPaywallTier values changes which tier opens.
        TheRouter.build("/module_translate/IxleFenPaywallActivity")
            .withInt("extra_initial_tier", tier.ordinal)
            .withString(
                "ixlefen_analytics_paywall_source",
                "订阅管理页点击升级"
            )
            .navigation()
    }

    private fun openSubscriptionManagement() {
        val channel = resolveChannel()
        // For Apple the screen shows a toast naming the other platform and opens nothing.
        if (channel == SubscriptionChannel.APPLE_IAP) {
            trackManageResult("提示前往原购买平台管理")
            showToast(getString(R.string.w4plus_sub_cross_platform_apple))
            return
        }

        // Any other channel opens the Google Play subscriptions page with ACTION_VIEW. If
        // startActivity throws, for example when no app handles the intent, the catch records the
        // other result and shows a toast.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
            )
            // Recorded only after startActivity returns without throwing.
            trackManageResult("跳转原生订阅管理页")
        } catch (error: Exception) {
            trackManageResult("提示前往原购买平台管理")
            logE(error, "open IxleFen google subscriptions failed")
            showToast(getString(R.string.w4plus_sub_cross_platform_google))
        }
    }

    private fun showDurationDetail() {
        IxleFenAnalytics.track(
            SensorsCustomEvent.IxleFenTranslationTimeDetailOpen,
            hashMapOf("subscription_status" to IxleFenAnalytics.status(overview))
        )
        // Three cases: a cached detail opens at once, a running fetch just gets the show flag set,
        // and otherwise a new fetch starts that shows on completion.
        val detail = durationDetail
        if (detail != null) {
            IxleFenSubscriptionDurationDialog.show(this, detail)
        } else if (loadingDurationDetail) {
            showDurationWhenLoaded = true
        } else {
            fetchDurationDetail(showAfterLoad = true)
        }
    }

    private fun fetchDurationDetail(showAfterLoad: Boolean) {
        if (loadingDurationDetail) {
            // The flag is OR-merged so a call without a show request never clears a pending one.
            // Example: initRequestData starts fetch(false), the user taps help, the flag becomes
            // true, and the callback computes shouldShow as false || true and opens the dialog.
            showDurationWhenLoaded = showDurationWhenLoaded || showAfterLoad
            return
        }
        loadingDurationDetail = true
        SubscriptionManager.fetchDurationDetail("009") { detail ->
            loadingDurationDetail = false
            durationDetail = detail
            val shouldShow = showAfterLoad || showDurationWhenLoaded
            // The flag is reset before the dialog is shown so it is used at most once per request.
            showDurationWhenLoaded = false
            // A null detail shows a retry toast instead of the dialog, and only while the activity
            // is still alive.
            if (!isFinishing && !isDestroyed && shouldShow) {
                detail?.let { IxleFenSubscriptionDurationDialog.show(this, it) }
                    ?: showToast(getString(R.string.common_network_error_need_retry))
            }
        }
    }

    private fun openLegal(type: LegalType) {
        // This label goes to analytics only; the title shown in the web page comes from string
        // resources below.
        val link = when (type) {
            LegalType.SUBSCRIPTION -> "订阅协议"
            LegalType.TERMS -> "使用条款"
            LegalType.PRIVACY -> "隐私政策"
        }
        SensorsUtil.trackEvent("IxleFenSubscriptionManageClickLink", hashMapOf("link_type" to link))
        val urlInfo = when (type) {
            // Simplified Chinese locales get the Chinese documents and every other locale gets the
            // English ones.
            LegalType.SUBSCRIPTION -> getString(R.string.w4plus_sub_legal_subscription_agreement) to
                if (LanguageUtil.isSimpleZh()) {
                    "https://cdn.vendor.example/subscription_cn.html"
                } else {
                    "https://cdn.vendor.example/subscription.en.html"
                }
            LegalType.TERMS -> getString(R.string.w4plus_sub_legal_terms_of_use) to
                if (LanguageUtil.isSimpleZh()) {
                    "https://cdn.vendor.example/agreement.html"
                } else {
                    "https://cdn.vendor.example/agreement_en.html"
                }
            LegalType.PRIVACY -> getString(R.string.w4plus_sub_legal_privacy_policy) to
                if (LanguageUtil.isSimpleZh()) {
                    "https://cdn.vendor.example/privacy.html"
                } else {
                    "https://cdn.vendor.example/privacy_en.html"
                }
        }
        CommWebActivity.start(urlInfo.first, urlInfo.second)
    }

    private fun readOverview(): EntitlementOverview {
        val intent = intent
        // Arguments are positional and must follow the constructor's parameter order. Missing
        // extras become null strings, false flags and 0 seconds.
        return EntitlementOverview(
            intent.getStringExtra("ixlefen_manager_type"),
            intent.getStringExtra("ixlefen_manager_plan_code"),
            intent.getStringExtra("ixlefen_manager_plan_name"),
            intent.getStringExtra("ixlefen_manager_channel"),
            intent.getStringExtra("ixlefen_manager_status"),
            intent.getBooleanExtra("ixlefen_manager_unlimited", false),
            intent.getIntExtra("ixlefen_manager_remaining_seconds", 0),
            intent.getIntExtra("ixlefen_manager_total_seconds", 0),
            intent.getIntExtra("ixlefen_manager_used_seconds", 0),
            intent.getStringExtra("ixlefen_manager_reset_at"),
            intent.getStringExtra("ixlefen_manager_expires_at"),
            intent.getBooleanExtra("ixlefen_manager_has_topup", false),
            intent.getStringExtra("ixlefen_manager_deduction_source")
        )
    }

    /**
     * Matching ignores case, so "iOS" and "IOS" both give APPLE_IAP. A null, blank or unknown
     * channel falls back to SubscriptionChannelUtil.currentChannel().
     */
    private fun resolveChannel(): SubscriptionChannel = overview.channel.orEmpty().let { channel ->
        when {
            channel.equals("apple", ignoreCase = true) || channel.equals("ios", ignoreCase = true) ->
                SubscriptionChannel.APPLE_IAP
            channel.equals("wechat", ignoreCase = true) || channel.equals("weixin", ignoreCase = true) ->
                SubscriptionChannel.WECHAT_PAY
            channel.equals("alipay", ignoreCase = true) -> SubscriptionChannel.ALIPAY
            channel.equals("google", ignoreCase = true) -> SubscriptionChannel.GOOGLE_PLAY
            else -> SubscriptionChannelUtil.currentChannel()
        }
    }

    private fun trackManageResult(result: String) {
        val channel = resolveChannel()
        // Any channel other than Apple or Google, including Alipay, is reported with the third
        // platform label.
        val platform = when (channel) {
            SubscriptionChannel.APPLE_IAP -> "iOS（App Store）"
            SubscriptionChannel.GOOGLE_PLAY -> "Android（Google Play）"
            else -> "微信"
        }
        IxleFenAnalytics.track(
            SensorsCustomEvent.IxleFenSubscriptionManageClickManage,
            hashMapOf(
                "source_platform" to platform,
                "manage_result" to result
            )
        )
    }

    /**
     * Only the first occurrence of the number is bolded. For "Total used 45 min" with 45, the bold
     * span covers indices 11 to 13. If the number does not appear in the label, only the size span
     * applies.
     */
    private fun styledUnlimitedUsage(label: String, usedMinutes: Int): SpannableString {
        return SpannableString(label).apply {
            setSpan(AbsoluteSizeSpan(14, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val value = usedMinutes.toString()
            label.indexOf(value).takeIf { it >= 0 }?.let { index ->
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    index + value.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun setGradientText(textView: TextView, start: String, end: String) {
        // Posting defers the work until the view has been laid out and has a real width.
        textView.post {
            // The horizontal gradient runs from x 0 to the view width, and CLAMP repeats the end
            // colour past it. A width of 0 is raised to 1 so the gradient never has zero length.
            textView.paint.shader = LinearGradient(
                0f,
                0f,
                textView.width.toFloat().coerceAtLeast(1f),
                0f,
                Color.parseColor(start),
                Color.parseColor(end),
                Shader.TileMode.CLAMP
            )
            // The shader is set on the Paint directly, so an explicit redraw is needed for it to
            // show.
            textView.invalidate()
        }
    }
}
