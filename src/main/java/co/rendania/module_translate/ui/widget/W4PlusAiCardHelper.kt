/*
 * Drives a home-screen card that shows the user's subscription plan and trial minutes, and routes
 * taps to translation features or to a paywall through a host-supplied Callback. The constructor
 * wires click listeners and renders once. After that, the host calls render again whenever
 * subscription state may have changed, and calls setCallEnabled and setOfflineDisabled to dim
 * rows. All plan decisions are read live from SubscriptionManager on every render or tap, so the
 * helper caches no entitlement state. The only state it keeps is the two row flags, which feed
 * both click routing and row alpha.
 */
package co.rendania.module_translate.ui.widget

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.rendania.module_translate.R
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.subscription.EntitlementCapability
import com.rendania.upup.comm.service.subscription.SubscriptionManager

/**
 * W4Plus AI 卡片：订阅状态 + 通话翻译 / 音视频翻译 / Ai实时总结入口
 */
class W4PlusAiCardHelper(
    private val cardRoot: View,
    private val callback: Callback
) {
    /**
     * Implemented by the host screen. Every tap on the card ends in exactly one of these calls,
     * and the helper never navigates itself.
     */
    interface Callback {
        fun onOpenSubscriptionManager()
        fun onOpenCallTranslation()
        fun onOpenMusicTranslation()
        fun onOpenPaywall(triggerNode: String)
        fun onClickWhenOffline()
    }

    /**
     * Each lookup is nullable, and every use below is null-safe, so a layout that omits an id just
     * skips that part of the card.
     */
    private val llContent: LinearLayout? = cardRoot.findViewById(R.id.llW4PlusAiContent)
    private val tvTitle: TextView? = cardRoot.findViewById(R.id.tvW4PlusAiTitle)
    private val ivLogo: ImageView? = cardRoot.findViewById(R.id.ivW4PlusAiLogo)
    private val tvAbility: TextView? = cardRoot.findViewById(R.id.tvW4PlusAiAbility)
    private val tvPlan: TextView? = cardRoot.findViewById(R.id.tvW4PlusAiPlan)
    private val tvUpgrade: TextView? = cardRoot.findViewById(R.id.tvW4PlusAiUpgrade)

    private val llCall: View? = cardRoot.findViewById(R.id.llW4PlusAiCall)
    private val tvCallBadge: TextView? = cardRoot.findViewById(R.id.tvW4PlusAiCallBadge)

    private val llMusic: View? = cardRoot.findViewById(R.id.llW4PlusAiMusic)
    private val tvMusicBadge: TextView? = cardRoot.findViewById(R.id.tvW4PlusAiMusicBadge)

    private val llPack: LinearLayout? = cardRoot.findViewById(R.id.llW4PlusAiPack)

    /**
     * Set only through setOfflineDisabled. It is checked first in the call and music click
     * handlers and dims both rows.
     */
    private var offlineDisabled = false
    /**
     * Only refreshRowAlpha reads this flag, so a false value dims the call row but does not block
     * its tap.
     */
    private var callConnectEnabled = false

    /**
     * Listeners are attached before the first render. Row alpha is not applied here, so it keeps
     * the layout's value until a setter runs.
     */
    init {
        initListener()
        render()
        callConnectEnabled = true
    }

    // ==================== 渲染 ====================

    fun render() {
        // Purchased takes precedence over fullAccess in each when below, so a purchased user gets
        // the lifetime logo and plan text even though fullAccess is likely also true.
        val fullAccess = SubscriptionManager.hasFullAccess()
        val isPurchased = SubscriptionManager.isPurchasedVersion()
        logD(
            "W4PlusAiCard render: fullAccess=$fullAccess (subscribed=${SubscriptionManager.isSubscribed()}, purchased=$isPurchased)",
            "W4PlusAiCard"
        )

        ivLogo?.setImageResource(
            when {
                isPurchased -> com.rendania.upup.comm.R.mipmap.paid_lifetime_diamonds
                fullAccess -> com.rendania.upup.comm.R.mipmap.paid_diamonds
                else -> com.rendania.upup.comm.R.mipmap.paid_not_diamonds
            }
        )
        tvPlan?.text = ctx.getString(
            when {
                isPurchased -> com.rendania.upup.comm.R.string.ai_feature_plan_lifetime_edition
                fullAccess -> com.rendania.upup.comm.R.string.home_card_plan_unlimited
                else -> com.rendania.upup.comm.R.string.w4plus_sub_plan_free
            }
        )
        // With no full access, the slogan depends on whether all free duration is used up, which
        // gives two distinct free-tier messages.
        tvAbility?.text = when {
            fullAccess -> ctx.getString(com.rendania.upup.comm.R.string.home_card_slogan_unlimited)
            SubscriptionManager.isAllFreeDurationUsedUp() -> ctx.getString(com.rendania.upup.comm.R.string.home_card_slogan_free_exhausted)
            else -> ctx.getString(com.rendania.upup.comm.R.string.w4plus_sub_ability_has_free)
        }

        // Each badge is bound with the fullAccess value read above, so the badges match the plan
        // text shown in the same pass.
        bindTileBadge(tvCallBadge, EntitlementCapability.VOICE_CALL_TRANSLATION, fullAccess)
        bindTileBadge(tvMusicBadge, EntitlementCapability.AUDIO_VIDEO_TRANSLATION, fullAccess)
        applyStateStyle(isPurchased, fullAccess)
    }

    /**
     * Only the call row's alpha changes. The music row ignores this flag.
     */
    fun setCallEnabled(enabled: Boolean) {
        callConnectEnabled = enabled
        refreshRowAlpha()
    }

    fun setOfflineDisabled(offline: Boolean) {
        offlineDisabled = offline
        refreshRowAlpha()
    }

    // ==================== 点击 ====================

    private fun initListener() {
        // The logo, the banner texts and the pack row share the same rule: full access opens
        // subscription management, and anything else opens the paywall with a trigger string that
        // names the tapped element.
        ivLogo?.setOnClickListener {
            if (SubscriptionManager.hasFullAccess()) {
                callback.onOpenSubscriptionManager()
            } else {
                callback.onOpenPaywall("首页点击计划icon")
            }
        }
        // 方案、能力说明与升级按钮共用同一点击
        val onClickBanner = View.OnClickListener {
            if (SubscriptionManager.hasFullAccess()) {
                callback.onOpenSubscriptionManager()
            } else {
                callback.onOpenPaywall("首页点击免费计划")
            }
        }
        tvPlan?.setOnClickListener(onClickBanner)
        tvAbility?.setOnClickListener(onClickBanner)
        tvUpgrade?.setOnClickListener(onClickBanner)

        // The offline check comes before the entitlement check, so an offline tap never reaches
        // the paywall.
        llCall?.clickDelay {
            if (offlineDisabled) {
                callback.onClickWhenOffline()
                return@clickDelay
            }
            // With no full access, the call opens only while SubscriptionManager reports remaining
            // time for this capability. Otherwise the paywall opens.
            if (canEnterMode(EntitlementCapability.VOICE_CALL_TRANSLATION)) {
                callback.onOpenCallTranslation()
            } else {
                callback.onOpenPaywall("首页点击通话翻译")
            }
        }
        llMusic?.clickDelay {
            if (offlineDisabled) {
                callback.onClickWhenOffline()
                return@clickDelay
            }
            if (canEnterMode(EntitlementCapability.AUDIO_VIDEO_TRANSLATION)) {
                callback.onOpenMusicTranslation()
            } else {
                callback.onOpenPaywall("首页点击音视频翻译")
            }
        }
        llPack?.clickDelay {
            if (SubscriptionManager.hasFullAccess()) {
                callback.onOpenSubscriptionManager()
            } else {
                callback.onOpenPaywall("首页点击Ai实时总结")
            }
        }
    }

    // ==================== 工具 ====================

    private fun bindTileBadge(
        tv: TextView?,
        capability: EntitlementCapability,
        fullAccess: Boolean
    ) {
        // The badge is hidden under full access or an unlimited capability. Otherwise it shows
        // either the remaining trial minutes with one background or a trial-ended text with
        // another.
        tv ?: return
        if (fullAccess || SubscriptionManager.isUnlimited(capability)) {
            tv.visibility = View.GONE
            return
        }
        tv.visibility = View.VISIBLE
        // For example, a remaining duration of 61 gives 2 minutes on the badge, because
        // secondsToMinutes rounds up. A value of 0 or less shows the ended state.
        val r = SubscriptionManager.remainingDuration(capability)
        if (r > 0) {
            tv.setBackgroundResource(R.drawable.w4plus_ai_trial_badge_blue_bg)
            tv.text = ctx.getString(
                com.rendania.upup.comm.R.string.w4plus_sub_trial_minutes,
                secondsToMinutes(r)
            )
        } else {
            tv.setBackgroundResource(R.drawable.w4plus_ai_trial_badge_gray_bg)
            tv.text = ctx.getString(com.rendania.upup.comm.R.string.w4plus_sub_trial_ended)
        }
    }

    private fun refreshRowAlpha() {
        llMusic?.alpha = if (offlineDisabled) 0.5f else 1f
        // The call row is dimmed when offline or when calls are disabled. Full opacity needs both
        // conditions to be clear.
        llCall?.alpha = if (offlineDisabled || !callConnectEnabled) 0.5f else 1f
    }

    private fun applyStateStyle(
        isPurchased: Boolean,
        fullAccess: Boolean
    ) {
        // The upgrade button and the plan text are mutually exclusive: free users see the upgrade
        // button, and full-access users see the plan.
        tvUpgrade?.visibility = if (fullAccess) View.GONE else View.VISIBLE
        tvPlan?.visibility = if (fullAccess) View.VISIBLE else View.GONE

        // Only a purchase switches the background, so free and subscribed states share the
        // full-access drawable.
        llContent?.setBackgroundResource(
            if (isPurchased) R.drawable.w4plus_ai_card_lifetime_bg
            else R.drawable.w4plus_ai_card_full_access_bg
        )

        // In the free state the plan text gets no shader here, and it is already hidden by the
        // line above.
        if (isPurchased) {
            applyDiagonalGradient(
                tvPlan,
                GRADIENT_LIFETIME_START,
                GRADIENT_LIFETIME_END
            )
        } else if (fullAccess) {
            applyHorizontalGradient(
                tvPlan,
                GRADIENT_TEXT_START,
                GRADIENT_TEXT_END
            )
        }

        if (isPurchased) {
            applyDiagonalGradient(
                tvTitle,
                GRADIENT_LIFETIME_START,
                GRADIENT_LIFETIME_END
            )
        } else if (fullAccess) {
            applyVerticalGradient(
                tvTitle,
                GRADIENT_TITLE_START,
                GRADIENT_TITLE_END
            )
        } else {
            // The free state removes any shader from the title and falls back to a solid colour.
            // This happens immediately, while the gradient branches are deferred with post.
            clearGradient(tvTitle, Color.parseColor(GRADIENT_TITLE_START_HEX))
        }
    }

    private fun applyDiagonalGradient(
        tv: TextView?,
        startColor: Int,
        endColor: Int
    ) {
        tv ?: return
        // The shader is built inside post, so it measures the text and size the view holds when
        // the runnable runs. By then render has already set the plan text.
        tv.post {
            diagonalGradientShader(tv, startColor, endColor)
        }
    }

    private fun applyHorizontalGradient(
        tv: TextView?,
        startColor: Int,
        endColor: Int
    ) {
        tv ?: return
        tv.post {
            horizontalGradientShader(tv, startColor, endColor)
        }
    }

    private fun applyVerticalGradient(
        tv: TextView?,
        startColor: Int,
        endColor: Int
    ) {
        tv ?: return
        tv.post {
            verticalGradientShader(tv, startColor, endColor)
        }
    }

    private fun clearGradient(
        tv: TextView?,
        color: Int
    ) {
        tv ?: return
        // Clearing the paint shader is needed because setTextColor alone would leave an earlier
        // gradient drawing over the text.
        tv.paint.shader = null
        tv.setTextColor(color)
        tv.invalidate()
    }

    private val ctx get() = cardRoot.context

    /**
     * Full access grants every mode. Without it, entry depends only on the per-capability
     * remaining balance.
     */
    private fun canEnterMode(capability: EntitlementCapability): Boolean {
        if (SubscriptionManager.hasFullAccess()) return true
        return SubscriptionManager.hasRemaining(capability)
    }

    private fun secondsToMinutes(seconds: Int): Int {
        if (seconds <= 0) return 0
        // This rounds up to whole minutes, so 60 gives 1 and 61 gives 2. Widening to Long keeps
        // the +59 from overflowing near Int.MAX_VALUE.
        return ((seconds.toLong() + 59) / 60).toInt()
    }

    companion object {
        private val GRADIENT_TEXT_START = Color.parseColor("#FF68ADEB")
        private val GRADIENT_TEXT_END = Color.parseColor("#FF01DAD4")
        private val GRADIENT_TITLE_START = Color.parseColor("#FF65AFEB")
        private val GRADIENT_TITLE_END = Color.parseColor("#FF04DAD5")
        private val GRADIENT_LIFETIME_START = Color.parseColor("#FF2A23B3")
        private val GRADIENT_LIFETIME_END = Color.parseColor("#FF6B2D3B")
        /**
         * This is the same literal as GRADIENT_TITLE_START, kept as a string for clearGradient.
         */
        private const val GRADIENT_TITLE_START_HEX = "#FF65AFEB"

        private fun diagonalGradientShader(view: TextView, startColor: Int, endColor: Int) {
            // The width is clamped to at least 1 so that empty text still yields a gradient whose
            // end point differs from its start.
            val width = view.paint.measureText(view.text.toString())
                .coerceAtLeast(1f)
            val height = view.textSize.coerceAtLeast(1f)
            // The gradient runs from the top-left corner to (text width, text size). With CLAMP,
            // pixels beyond that point keep the end colour.
            view.paint.shader = LinearGradient(
                0f,
                0f,
                width,
                height,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            view.invalidate()
        }

        private fun horizontalGradientShader(view: TextView, startColor: Int, endColor: Int) {
            // The horizontal gradient spans only the measured text width. Text wider than the
            // view's own width is not the concern here, because measuring the text string sets the
            // extent.
            val width = view.paint.measureText(view.text.toString())
                .coerceAtLeast(1f)
            view.paint.shader = LinearGradient(
                0f,
                0f,
                width,
                0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            view.invalidate()
        }

        private fun verticalGradientShader(view: TextView, startColor: Int, endColor: Int) {
            // The vertical extent uses textSize rather than the view height, so the gradient
            // completes within one line of text.
            val height = view.textSize.coerceAtLeast(1f)
            view.paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            view.invalidate()
        }
    }
}
