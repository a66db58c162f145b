/*
 * Drives a collapsible card of AI feature settings for one mode key, drawn one way with full
 * subscription access and another without. render reads SubscriptionManager and the per-mode
 * values in W4PlusAiFeaturePrefs and sets every view, then calls renderExpand, which only shows or
 * hides the body according to the expanded flag. Without full access, clicks on the header, the
 * arrow or the domain row open the paywall. With full access, switch changes are stored for
 * modeKey and reported through the callback. The host calls render again to reflect new
 * subscription or domain state.
 */
package co.rendania.w4.subscription

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.module_translate.R_2
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R_2 as CommR
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.W4PlusAiFeaturePrefs

/**
 * Every view is looked up by id and may be null, so each use goes through a safe call.
 */
class W4PlusAiFeatureCardHelper(
    private val cardRoot: View,
    private val modeKey: String,
    private val callback: Callback
) {

    /**
     * Host actions: the domain picker receives this card's modeKey, and onEnginePolicyChanged
     * follows each stored switch change.
     */
    interface Callback {
        fun onOpenDomainSelect(modeKey: String)
        fun onOpenPaywall()
        fun onEnginePolicyChanged()
    }

    private val ctx = cardRoot.context

    private val header = cardRoot.findViewById<LinearLayout>(R_2.id.llW4PlusAiFeatureHeader)
    private val ivExpand = cardRoot.findViewById<ImageView>(R_2.id.ivW4PlusAiFeatureExpand)
    private val ivPlanIcon = cardRoot.findViewById<ImageView>(R_2.id.ivW4PlusAiFeaturePlanIcon)
    private val body = cardRoot.findViewById<LinearLayout>(R_2.id.llW4PlusAiFeatureBody)

    private val tvPlan = cardRoot.findViewById<TextView>(R_2.id.tvW4PlusAiFeaturePlan)
    private val tvSubtitle = cardRoot.findViewById<TextView>(R_2.id.tvW4PlusAiFeatureSubtitle)

    private val llDomain = cardRoot.findViewById<LinearLayout>(R_2.id.llW4PlusAiFeatureDomain)
    private val tvDomainValue = cardRoot.findViewById<TextView>(R_2.id.tvW4PlusAiFeatureDomainValue)
    private val ivDomainArrow = cardRoot.findViewById<ImageView>(R_2.id.ivW4PlusAiFeatureDomainArrow)
    private val tvDomainLock = cardRoot.findViewById<TextView>(R_2.id.tvW4PlusAiFeatureDomainLock)

    private val tvSummaryLock = cardRoot.findViewById<TextView>(R_2.id.tvW4PlusAiFeatureSummaryLock)

    private val switchMemory = cardRoot.findViewById<SwitchCompat>(R_2.id.switchW4PlusAiFeatureMemory)
    private val tvMemoryLock = cardRoot.findViewById<TextView>(R_2.id.tvW4PlusAiFeatureMemoryLock)

    private val switchRefine = cardRoot.findViewById<SwitchCompat>(R_2.id.switchW4PlusAiFeatureRefine)
    private val tvRefineLock = cardRoot.findViewById<TextView>(R_2.id.tvW4PlusAiFeatureRefineLock)

    /**
     * Starts true, so the body is open on first render; only the header, the arrow and collapse
     * change it, and the header and arrow toggles require full access.
     */
    private var expanded: Boolean = true

    /**
     * Listeners are attached before render, so the isChecked updates in bindSwitch reach the
     * checked listeners.
     */
    init {
        initListener()
        render()
    }

    private fun initListener() {
        // The header and the arrow behave the same, with their branches written in opposite order.
        header?.clickDelay {
            if (!SubscriptionManager.hasFullAccess()) {
                callback.onOpenPaywall()
            } else {
                expanded = !expanded
                renderExpand()
            }
        }
        ivExpand?.clickDelay {
            if (SubscriptionManager.hasFullAccess()) {
                expanded = !expanded
                renderExpand()
            } else {
                callback.onOpenPaywall()
            }
        }

        llDomain?.clickDelay {
            if (SubscriptionManager.hasFullAccess()) {
                callback.onOpenDomainSelect(modeKey)
            } else {
                callback.onOpenPaywall()
            }
        }

        // Without full access the toggle is not stored and the host is not told; render hides both
        // switches in that state.
        switchMemory?.setOnCheckedChangeListener { v, checked ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            if (SubscriptionManager.hasFullAccess()) {
                W4PlusAiFeaturePrefs.setShortMemoryEnabled(modeKey, checked)
                callback.onEnginePolicyChanged()
            }
        }

        switchRefine?.setOnCheckedChangeListener { v, checked ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            if (SubscriptionManager.hasFullAccess()) {
                W4PlusAiFeaturePrefs.setRefineEnabled(modeKey, checked)
                callback.onEnginePolicyChanged()
            }
        }
    }


    /** 折叠卡片内容区（已折叠时不做处理）。 */
    fun collapse() {
        if (expanded) {
            expanded = false
            renderExpand()
        }
    }

    fun render() {
        val full = SubscriptionManager.hasFullAccess()

        // The purchased check comes first, so a purchased version shows the purchased title
        // whatever hasFullAccess returns; otherwise full access picks unlimited, else free.
        val planTitleRes = when {
            SubscriptionManager.isPurchasedVersion() -> CommR.string.w4plus_sub_plan_purchased
            full -> CommR.string.w4plus_sub_plan_unlimited
            else -> CommR.string.w4plus_sub_plan_free
        }
        tvPlan?.text = ctx.getString(CommR.string.w4plus_sub_ai_card_plan_fmt, ctx.getString(planTitleRes))

        // The plan text is underlined only when locked; clearing uses AND with the inverted flag,
        // so the other paint flags are kept.
        tvPlan?.let {
            if (full) {
                it.paintFlags = it.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            } else {
                it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
        ivPlanIcon?.setImageResource(
            if (full) CommR.mipmap.paid_diamonds else CommR.mipmap.paid_not_diamonds
        )
        tvSubtitle?.setText(
            if (full) CommR.string.w4plus_sub_ai_card_unlocked_title
            else CommR.string.w4plus_sub_ai_card_locked_title
        )

        // The stored domain title is shown in both states; only the arrow and the lock label
        // depend on access.
        val domain = W4PlusAiFeaturePrefs.getDomain(modeKey)
        tvDomainValue?.setText(domain.titleRes)

        // Full access shows the effective note in the summary row and binds both switches to their
        // stored values.
        if (full) {
            ivDomainArrow?.visible()
            tvDomainLock?.gone()
            showEffective(tvSummaryLock)

            bindSwitch(switchMemory, tvMemoryLock, W4PlusAiFeaturePrefs.isShortMemoryEnabled(modeKey))
            bindSwitch(switchRefine, tvRefineLock, W4PlusAiFeaturePrefs.isRefineEnabled(modeKey))
        } else {
            ivDomainArrow?.gone()
            showLock(tvDomainLock)
            showLock(tvSummaryLock)
            switchMemory?.gone()
            showLock(tvMemoryLock)
            switchRefine?.gone()
            showLock(tvRefineLock)
        }

        renderExpand()
    }

    /**
     * Only swaps body visibility and the arrow image; it does not read subscription state.
     */
    private fun renderExpand() {
        if (expanded) {
            body?.visible()
            ivExpand?.setImageResource(CommR.mipmap.w4plus_ai_feature_arrow_up)
        } else {
            body?.gone()
            ivExpand?.setImageResource(CommR.mipmap.w4plus_ai_feature_arrow_down)
        }
    }

    /**
     * The guard skips setting isChecked when it already matches. When it differs, the checked
     * listener fires and writes the same stored value back, then calls onEnginePolicyChanged.
     */
    private fun bindSwitch(compat: SwitchCompat?, lock: TextView?, checked: Boolean) {
        lock?.gone()
        compat?.visible()
        compat?.isEnabled = true
        if (compat != null && compat.isChecked != checked) compat.isChecked = checked
    }

    /**
     * Reuses the summary lock label to show the effective text instead of the lock text.
     */
    private fun showEffective(lock: TextView?) {
        lock?.visible()
        lock?.setText(CommR.string.w4plus_sub_ai_effective)
    }

    private fun showLock(lock: TextView?) {
        lock?.visible()
        lock?.setText(CommR.string.w4plus_sub_status_unlock_after_subscribe)
    }
}
