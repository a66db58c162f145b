/*
 * Shows a centered confirmation dialog after a subscription purchase, in one of two modes chosen
 * by its arguments: a purchase-success payload stored as encoded JSON, or a monthly-to-annual
 * change stored as a tier name. The companion's showPending takes the pending payload from
 * IxleFenPurchaseSuccessStore, shows it with showNow and then marks that order as shown. If the
 * store cannot record this, the order number is kept in an in-memory set, so a given order is
 * shown once per process. On the instance, init applies the tier theme and texts, and onResume
 * reports the benefit exposure and styles the window. The exposure flag is saved in instance
 * state, so a recreated dialog does not report it again.
 */
package com.rendania.upup.comm.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import app.log.Logger2 as Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.DialogIxlefenPurchaseSuccessBinding
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.model.subscription.IxleFenPurchasePeriod
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessCodec
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseTier
import com.rendania.upup.comm.model.subscription.IxleFenSuccessSubtitle
import com.rendania.upup.comm.model.subscription.IxleFenSuccessTitle
import com.rendania.upup.comm.service.subscription.IxleFenPurchaseSuccessStore
import com.rendania.upup.comm.utils.IxleFenAnalytics

/**
 * The layout binding is created by the base class from
 * DialogIxlefenPurchaseSuccessBinding::inflate, and init fills it in.
 */
class IxleFenPurchaseSuccessDialog : BaseCustomDialogFragment<DialogIxlefenPurchaseSuccessBinding>(DialogIxlefenPurchaseSuccessBinding::inflate) {

    /**
     * This is null when no payload argument was set, which is the case for every instance built by
     * newMonthlyToAnnualInstance. LazyThreadSafetyMode.NONE is used because only lifecycle
     * callbacks read it.
     */
    private val payload by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(ARG_PAYLOAD_JSON)?.let { IxleFenPurchaseSuccessCodec.decode(it) }
    }
    /**
     * This is non-null only in the change mode. A missing name, an unknown name or REFILL all give
     * null here.
     */
    private val monthlyToAnnualTier by lazy(LazyThreadSafetyMode.NONE) {
        Companion.monthlyToAnnualTier(arguments?.getString(ARG_MONTHLY_TO_ANNUAL_TIER))
    }
    /**
     * This flag guards a single analytics report per dialog, and it survives recreation through
     * onSaveInstanceState.
     */
    private var benefitExposureReported = false

    override fun init() {
        // The change-mode tier takes precedence over the payload tier, and onResume resolves the
        // tier the same way.
        val tier = monthlyToAnnualTier ?: payload?.tier
        // With no tier there is nothing to theme, so the dialog closes at once.
        // dismissAllowingStateLoss does not throw if the state is already saved.
        if (tier == null) {
            dismissAllowingStateLoss()
            return
        }
        val theme = tierTheme(tier)
        binding.cardIxleFenSuccess.setBackgroundResource(theme.cardBackground)
        binding.viewIxleFenSuccessTop.setBackgroundResource(theme.topBackground)
        binding.ivIxleFenSuccessTier.setImageResource(theme.headerIcon)
        if (monthlyToAnnualTier != null) {
            binding.tvIxleFenSuccessTitle.setText(R.string.subscription_change_title)
            binding.tvIxleFenSuccessSubtitle.setText(R.string.subscription_change_annual_active_title)
            // checkNotNull cannot fail here. monthlyToAnnualTier is never REFILL, and
            // monthlyToAnnualDetail returns null only for REFILL.
            binding.tvIxleFenSuccessDetail.setText(
                checkNotNull(monthlyToAnnualDetail(monthlyToAnnualTier!!))
            )
            binding.tvIxleFenSuccessDetail.isVisible = true
            binding.llIxleFenSuccessBenefits.isVisible = false
        } else {
            // The payload must be present here, because the tier was non-null and did not come
            // from monthlyToAnnualTier.
            val confirmationPayload = checkNotNull(payload)
            val presentation = confirmationPayload.presentation()
            binding.tvIxleFenSuccessTitle.setText(
                when (presentation.title) {
                    IxleFenSuccessTitle.SUBSCRIPTION_ACTIVE -> R.string.sub_toast_effective
                    IxleFenSuccessTitle.BENEFIT_ACTIVE -> R.string.ixlefen_sub_success_title
                }
            )
            binding.tvIxleFenSuccessSubtitle.text = when (presentation.subtitle) {
                IxleFenSuccessSubtitle.GOOGLE_UNLIMITED -> getString(R.string.comm_ixlefen_success_subtitle_google_unlimited)
                // A missing minutes value is formatted as 0, and the same applies to WECHAT_PRO
                // and REFILL below.
                IxleFenSuccessSubtitle.GOOGLE_PRO -> getString(R.string.ixlefen_subscribe_page_benefit_pro_title, presentation.minutes ?: 0)
                IxleFenSuccessSubtitle.WECHAT_UNLIMITED -> getString(R.string.comm_ixlefen_success_subtitle_wechat_unlimited)
                IxleFenSuccessSubtitle.WECHAT_PRO -> getString(R.string.ixlefen_sub_success_subtitle, presentation.minutes ?: 0)
                IxleFenSuccessSubtitle.REFILL -> getString(R.string.ixlefen_sub_success_booster_subtitle, presentation.minutes ?: 0)
            }
            binding.tvIxleFenSuccessDetail.isVisible = false
            binding.llIxleFenSuccessBenefits.isVisible = true
        }
        // The gradient is applied in both modes, starting from the tier colour and ending at
        // TITLE_END_COLOR.
        applyTitleGradient(theme.titleStartColor)
        binding.ivIxleFenSuccessClose.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            dismiss()
        }
        binding.btnIxleFenSuccessConfirm.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            dismiss()
        }
        // Taps outside the dialog do not close it. Because isCancelable is true, the back key
        // still cancels it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is restored before init or onResume run, so a recreated dialog skips the
        // report.
        benefitExposureReported = savedInstanceState?.getBoolean("ixlefen_benefit_exposure") ?: false
        isCancelable = true
    }

    override fun onResume() {
        super.onResume()
        val tier = monthlyToAnnualTier ?: payload?.tier
        if (!benefitExposureReported && tier != null) {
            // The flag is set before tracking, which limits each dialog to one report.
            benefitExposureReported = true
            // REFILL gets a fixed plan label. Other tiers get a tier label plus a period suffix.
            // In change mode the suffix is always the yearly one. In payload mode only YEARLY
            // gives the yearly suffix, and any other or null period gives the monthly one. For
            // example, PRO with a MONTHLY payload yields the pro label with the monthly suffix.
            val planName = if (tier == IxleFenPurchaseTier.REFILL) "600分钟加油包" else buildString {
                append(if (tier == IxleFenPurchaseTier.UNLIMITED) "无限" else "专业")
                append(if (monthlyToAnnualTier == null) {
                    if (payload?.period == IxleFenPurchasePeriod.YEARLY) "-连续包年" else "-连续包月"
                } else "-连续包年")
            }
            IxleFenAnalytics.track(
                SensorsCustomEvent.IxleFenSubscriptionBenefitActive,
                hashMapOf("subscription_plan" to planName)
            )
        }
        dialog?.setCanceledOnTouchOutside(false)
        // The transparent window background lets the card drawable define the visible shape. The
        // window is dimmed by WINDOW_DIM_AMOUNT and sized to wrap its content, centered. This is
        // reapplied on each resume.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply {
                dimAmount = WINDOW_DIM_AMOUNT
                gravity = Gravity.CENTER
            }
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is written before super so it is stored with the rest of the fragment state.
        outState.putBoolean("ixlefen_benefit_exposure", benefitExposureReported)
        super.onSaveInstanceState(outState)
    }

    // The gradient needs the title's width, so it waits for layout when none has happened yet.
    private fun applyTitleGradient(startColor: Int) {
        // The width is only reliable once the view has been laid out and has no pending layout
        // request. Otherwise a zero-width gradient would be built.
        if (binding.tvIxleFenSuccessTitle.isLaidOut && !binding.tvIxleFenSuccessTitle.isLayoutRequested) {
            binding.tvIxleFenSuccessTitle.paint.shader = LinearGradient(
                0f,
                0f,
                binding.tvIxleFenSuccessTitle.width.toFloat(),
                0f,
                startColor,
                TITLE_END_COLOR,
                Shader.TileMode.CLAMP
            )
            binding.tvIxleFenSuccessTitle.invalidate()
        } else {
            // This waits for the next layout pass. The listener removes itself first, so the
            // shader is built exactly once.
            binding.tvIxleFenSuccessTitle.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.tvIxleFenSuccessTitle.paint.shader = LinearGradient(
                        0f,
                        0f,
                        binding.tvIxleFenSuccessTitle.width.toFloat(),
                        0f,
                        startColor,
                        TITLE_END_COLOR,
                        Shader.TileMode.CLAMP
                    )
                    binding.tvIxleFenSuccessTitle.invalidate()
                }
            })
        }
    }

    companion object {
        const val TAG = "IxleFenPurchaseSuccessDialog"
        /**
         * These argument keys distinguish the two modes, and init checks the tier argument first.
         */
        private const val ARG_PAYLOAD_JSON = "live_talk_purchase_success_payload_json"
        private const val ARG_MONTHLY_TO_ANNUAL_TIER = "live_talk_monthly_to_annual_tier"

        /**
         * The change dialog uses its own tag, so showPending's TAG check does not count it as an
         * already-showing purchase dialog.
         */
        private const val MONTHLY_TO_ANNUAL_TAG = "IxleFenMonthlyToAnnualDialog"
        private const val WINDOW_DIM_AMOUNT = 0.32f
        private const val TITLE_END_COLOR = 0xFF333333.toInt()
        /**
         * This lock serializes showPending, so two callers cannot both peek the same order and
         * show it twice.
         */
        private val showLock = Any()

        // Orders already shown whose shown state could not be persisted in the store.
        private val shownOrders = linkedSetOf<String>()

        /**
         * The payload is encoded into the arguments so a recreated fragment can decode it again.
         */
        fun newInstance(payload: IxleFenPurchaseSuccessPayload): IxleFenPurchaseSuccessDialog {
            return IxleFenPurchaseSuccessDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAYLOAD_JSON, IxleFenPurchaseSuccessCodec.encode(payload))
                }
            }
        }

        @JvmStatic
        fun monthlyToAnnualDetail(tier: IxleFenPurchaseTier): Int? {
            return when (tier) {
                IxleFenPurchaseTier.UNLIMITED -> R.string.subscription_change_google_play_detail_unlimited_monthly_to_annual
                IxleFenPurchaseTier.PRO -> R.string.subscription_change_google_play_detail_pro_monthly_to_annual
                IxleFenPurchaseTier.REFILL -> null
            }
        }

        @JvmStatic
        fun showMonthlyToAnnual(
            fragmentManager: FragmentManager,
            tier: IxleFenPurchaseTier
        ): Boolean {
            // This returns false without showing for REFILL, after the state is saved, when one is
            // already attached, or when showNow throws. showNow attaches synchronously, so the tag
            // check sees it on the very next call.
            val detail = monthlyToAnnualDetail(tier) ?: return false
            if (fragmentManager.isStateSaved) return false
            if (fragmentManager.findFragmentByTag(MONTHLY_TO_ANNUAL_TAG) != null) return false
            return try {
                newMonthlyToAnnualInstance(tier).showNow(fragmentManager, MONTHLY_TO_ANNUAL_TAG)
                true
            } catch (_: RuntimeException) {
                false
            }
        }

        @JvmStatic
        fun showPending(
            fragmentManager: FragmentManager,
            store: IxleFenPurchaseSuccessStore = IxleFenPurchaseSuccessStore.shared
        ): Boolean {
            synchronized(showLock) {
                // A dialog is already showing, so only the loading indicator is cleared.
                if (fragmentManager.findFragmentByTag(TAG) != null) {
                    IxleFenPurchaseFlowLoading.hideAll()
                    return false
                }
                // Once the state is saved a fragment cannot be shown. The pending entry is left
                // unacknowledged so a later call can show it.
                if (fragmentManager.isStateSaved) {
                    return false
                }
                val pending = store.peek() ?: return false
                // This order was already shown in this process, but the store failed to record
                // that.
                if (shownOrders.contains(pending.orderNo)) {
                    IxleFenPurchaseFlowLoading.hideAll()
                    return false
                }
                try {
                    // If showing throws, false is returned before markShown, so the order stays
                    // pending and the loading indicator is not hidden.
                    newInstance(pending).showNow(fragmentManager, TAG)
                } catch (_: RuntimeException) {
                    return false
                }
                IxleFenPurchaseFlowLoading.hideAll()
                // A false result or a thrown error both count as unacknowledged. The order number
                // is then remembered in memory, and true is still returned because the dialog is
                // on screen.
                val acknowledged = try {
                    store.markShown(pending.orderNo)
                } catch (error: RuntimeException) {
                    Logger.logError(TAG, "Failed to acknowledge shown purchase ${pending.orderNo}", error)
                    false
                }
                if (!acknowledged) {
                    shownOrders.add(pending.orderNo)
                    Logger.warn(TAG, "Failed to persist shown purchase ${pending.orderNo}")
                }
                return true
            }
        }

        /**
         * Only the tier name is stored, so payload stays null in this mode.
         */
        private fun newMonthlyToAnnualInstance(tier: IxleFenPurchaseTier): IxleFenPurchaseSuccessDialog {
            return IxleFenPurchaseSuccessDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_MONTHLY_TO_ANNUAL_TIER, tier.name)
                }
            }
        }

        /**
         * This matches the exact enum name. Null, unknown names and REFILL all return null.
         */
        @JvmStatic
        fun monthlyToAnnualTier(name: String?): IxleFenPurchaseTier? {
            return IxleFenPurchaseTier.values()
                .firstOrNull { it.name == name }
                ?.takeIf { it != IxleFenPurchaseTier.REFILL }
        }

        /**
         * UNLIMITED and REFILL share a title start colour but use their own drawables, while PRO
         * has its own colour.
         */
        private fun tierTheme(tier: IxleFenPurchaseTier): TierTheme {
            return when (tier) {
                IxleFenPurchaseTier.UNLIMITED -> TierTheme(
                    cardBackground = R.drawable.comm_ixlefen_success_card_unlimited,
                    topBackground = R.drawable.comm_ixlefen_success_top_unlimited,
                    headerIcon = R.mipmap.comm_ixlefen_success_header_unlimited,
                    titleStartColor = 0xFF6B2D3B.toInt()
                )

                IxleFenPurchaseTier.REFILL -> TierTheme(
                    cardBackground = R.drawable.comm_ixlefen_success_card_refill,
                    topBackground = R.drawable.comm_ixlefen_success_top_refill,
                    headerIcon = R.mipmap.comm_ixlefen_success_header_refill,
                    titleStartColor = 0xFF6B2D3B.toInt()
                )

                IxleFenPurchaseTier.PRO -> TierTheme(
                    cardBackground = R.drawable.comm_ixlefen_success_card_pro,
                    topBackground = R.drawable.comm_ixlefen_success_top_pro,
                    headerIcon = R.mipmap.comm_ixlefen_success_header_pro,
                    titleStartColor = 0xFF2E48C7.toInt()
                )
            }
        }
    }

    /**
     * The first three fields hold resource ids. titleStartColor is an ARGB colour passed to
     * LinearGradient.
     */
    data class TierTheme(
        val cardBackground: Int,
        val topBackground: Int,
        val headerIcon: Int,
        val titleStartColor: Int
    )
}
