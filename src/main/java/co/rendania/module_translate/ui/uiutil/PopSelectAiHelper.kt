/*
 * A dropdown popup lets the user pick the fast ("USE_RENDANIA") or accurate ("USE_AI_1") engine
 * and, in W4 Plus modes, edit domain, refine, summary and short-memory settings stored per mode
 * key. The constructor maps the mode to aiModeKey, wires the engine rows, then calls
 * initW4PlusSettings. updateUi paints the engine rows and hands the choice to
 * renderW4PlusSettings, which binds the settings views while renderingW4PlusSettings is true, so
 * the switch listeners ignore changes the code makes itself. Inside a LingCast session, engine
 * taps and settings changes push a policy id through SpeechManager.setEnginePolicyId. Rotating
 * away from upright, or calling dismiss(), closes the domain sheet and the popup.
 */
package co.rendania.module_translate.ui.uiutil

import co.rendania.agora.net.model.SpeechResponse
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import co.rendania.agora.SpeechManager
import co.rendania.module_translate.tools.TransManager
import co.rendania.w4.tools.HistoryRefineUsage
import co.rendania.w4.tools.W4SpeechModeUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.PopSelectAiBinding
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.W4PlusAiDomain
import com.rendania.upup.comm.service.subscription.W4PlusAiFeaturePrefs
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.LingCastUtil
import com.rendania.upup.comm.utils.SensorsUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * AI 引擎下拉选择弹窗（快速 / 精准）+ W4 Plus 引擎参数区。
 */
class PopSelectAiHelper(
    context: Activity,
    mTranslateMode: TranslateMode,
    listener: OnSelectAiClickListener
) {
    /**
     * Engine callbacks fire only after the choice is saved and the rows repainted.
     * onOpenW4PlusPaywall has an empty default, so implementers may leave it out.
     */
    interface OnSelectAiClickListener {
        fun onRendaniaAiClicked()
        fun onAi1Clicked()

        /** 未订阅时点 AI 快捷设置行打开付费页（由调用方实现） */
        fun onOpenW4PlusPaywall() {}
    }

    private val mContext: Activity = context
    private val mListener: OnSelectAiClickListener
    private var mBinding: PopSelectAiBinding
    private val mMode: TranslateMode
    /**
     * Mode key passed to the prefs and the policy builder. It is empty for modes without W4 Plus
     * settings, and that hides the whole settings section.
     */
    private val aiModeKey: String
    private var mPopupWindow: PopupWindow
    /**
     * The domain sheet that is open, kept so dismiss(), showDomainList(false) and a switch to the
     * fast engine can close it.
     */
    private var domainDialog: BottomSheetDialog? = null
    private var orientationListener: OrientationEventListener? = null
    /**
     * Both getters return the shared singleton objects, so every read sees current subscription
     * state and stored prefs.
     */
    private val aiPrefs: W4PlusAiFeaturePrefs get() = W4PlusAiFeaturePrefs
    private val subManager: SubscriptionManager get() = SubscriptionManager
    /**
     * True only while bindW4PlusSettings runs. Each switch listener returns early then, so loading
     * isChecked from prefs never writes back or sends a policy.
     */
    private var renderingW4PlusSettings = false

    init {
        mBinding = PopSelectAiBinding.inflate(LayoutInflater.from(mContext))
        mMode = mTranslateMode
        // LISTEN and SPEAK share "listen", so both modes read and write the same stored settings
        // and build the same policy id.
        aiModeKey = when (mTranslateMode) {
            TranslateMode.W4_PLUS_LISTEN, TranslateMode.W4_PLUS_SPEAK -> "listen"
            TranslateMode.W4_PLUS_MUSIC -> "music"
            TranslateMode.W4_PLUS_CALL -> "call"
            TranslateMode.W4_PLUS_DUPLEX_SIMUL -> "simul"
            else -> ""
        }
        mListener = listener
        initOrientationListener()
        // A focusable popup, so touches outside it dismiss it. The click lambdas capture this
        // local because mPopupWindow is assigned only at the end of init.
        val popupWindow = PopupWindow(mBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // This first render runs before initW4PlusSettings, so the settings views get their values
        // before any of their listeners exist.
        updateUi()
        // Both row handlers capture this flag. While a policy request is pending, taps on either
        // row do nothing.
        var isTranslateEngineNetworking = false
        gone(mBinding.clVoiceClone)
        mBinding.viewMask.setOnClickListener { popupWindow.dismiss() }
        popupWindow.setOnDismissListener { orientationListener?.disable() }
        mBinding.ctRendaniaAi.setOnClickListener {
            // The coroutine runs on the main dispatcher, so the suspend request can be awaited and
            // views touched afterwards without switching threads.
            MainScope().launch {
                if (isTranslateEngineNetworking) return@launch
                val room = SpeechManager.room_no
                // The server is contacted only with a room number, outside offline mode, in a
                // LingCast mode. Otherwise the choice is just saved locally.
                if (room.isNotEmpty() && !TransServiceImplWrap.isOfflineMode() && LingCastUtil.isUseLingCastMode(mTranslateMode)) {
                    isTranslateEngineNetworking = true
                    val policyId = W4SpeechModeUtil.buildEnginePolicyId(false, aiModeKey)
                    // A null response becomes SpeechResponse(false) and is handled as a failure.
                    val response = SpeechManager.setEnginePolicyId(policyId) ?: SpeechResponse(false)
                    isTranslateEngineNetworking = false
                    if (response.isSuccess) {
                        HistoryRefineUsage.markIfPolicyApplied(policyId)
                    } else {
                        val sensorsMap = hashMapOf<String, Any>("ModelType" to mTranslateMode.modeName)
                        sensorsMap["ErrorCode"] = response.code
                        sensorsMap["ErrorMsg"] = response.message
                        SensorsUtil.trackEvent("LingCastRequestError", sensorsMap)
                        showToast(BaseApp.context().getString(R.string.common_network_error_need_retry))
                        // Returning here skips saving, repainting and dismissing, so the stored
                        // engine stays as it was and the popup stays open for a retry.
                        return@launch
                    }
                }
                CommSpUtil.saveUseAi("USE_RENDANIA")
                // The new value is passed explicitly, so the repaint and the W4 Plus section use
                // it directly instead of reading it back from storage.
                updateUi("USE_RENDANIA")
                listener.onRendaniaAiClicked()
                SensorsUtil.trackEvent("SelectAIModelV2", hashMapOf<String,Any>(
                    "ModelType" to mTranslateMode.getTranslateModeForTrackEvent(),
                    "SelectAIModelTypeV2" to "AI_Fast"
                ))
                popupWindow.dismiss()
            }
        }
        // Mirrors the fast row, but builds the policy with true and stores "USE_AI_1", which is
        // what makes the W4 Plus settings visible.
        mBinding.ctAi1.setOnClickListener {
            MainScope().launch {
                if (isTranslateEngineNetworking) return@launch
                val room = SpeechManager.room_no
                if (room.isNotEmpty() && !TransServiceImplWrap.isOfflineMode() && LingCastUtil.isUseLingCastMode(mTranslateMode)) {
                    isTranslateEngineNetworking = true
                    val policyId = W4SpeechModeUtil.buildEnginePolicyId(true, aiModeKey)
                    val response = SpeechManager.setEnginePolicyId(policyId) ?: SpeechResponse(false)
                    isTranslateEngineNetworking = false
                    if (response.isSuccess) {
                        HistoryRefineUsage.markIfPolicyApplied(policyId)
                    } else {
                        val sensorsMap = hashMapOf<String, Any>("ModelType" to mTranslateMode.modeName)
                        sensorsMap["ErrorCode"] = response.code
                        sensorsMap["ErrorMsg"] = response.message
                        SensorsUtil.trackEvent("LingCastRequestError", sensorsMap)
                        showToast(BaseApp.context().getString(R.string.common_network_error_need_retry))
                        return@launch
                    }
                }
                CommSpUtil.saveUseAi("USE_AI_1")
                updateUi("USE_AI_1")
                listener.onAi1Clicked()
                SensorsUtil.trackEvent("SelectAIModelV2", hashMapOf<String,Any>(
                    "ModelType" to mTranslateMode.getTranslateModeForTrackEvent(),
                    "SelectAIModelTypeV2" to "AI_Accurate"
                ))
                popupWindow.dismiss()
            }
        }
        // Display only. updateUi copies TransManager.voiceClon into it, and its container was
        // hidden above.
        mBinding.switchOpenAiClone.isClickable = false
        mBinding.switchOpenAiClone.isEnabled = false
        // Runs after the engine handlers are set. mPopupWindow is assigned last, after every path
        // that could dismiss through it.
        initW4PlusSettings()
        mPopupWindow = popupWindow
    }

    /**
     * With no mode key, every settings view is hidden and no listeners are attached. Otherwise the
     * listeners are wired first and then the views are rendered.
     */
    private fun initW4PlusSettings() {
        if (aiModeKey.isEmpty()) {
            gone(mBinding.tvW4PlusPopModelTitle)
            gone(mBinding.tvW4PlusPopRefineTitle)
            gone(mBinding.ctW4PlusPopRefine)
            gone(mBinding.llW4PlusPopSettingsHeader)
            gone(mBinding.llW4PlusAiSettings)
            gone(mBinding.llW4PlusDomainList)
            return
        }
        visible(mBinding.tvW4PlusPopModelTitle)
        mBinding.llW4PlusPopDomain.setOnClickListener {
            // Without full access the domain row opens the paywall callback instead of the sheet.
            if (subManager.hasFullAccess()) showDomainList(true) else mListener.onOpenW4PlusPaywall()
        }
        mBinding.ivW4PlusDomainListClose.setOnClickListener {
            showDomainList(false)
        }
        mBinding.switchW4PlusPopSummary.setOnCheckedChangeListener { _, isChecked ->
            if (renderingW4PlusSettings) return@setOnCheckedChangeListener
            // Summary and memory changes are stored only with full access. Refine below has no
            // access check.
            if (subManager.hasFullAccess()) {
                aiPrefs.setRealtimeSummaryEnabled(aiModeKey, isChecked)
                dispatchPolicyIfInSession()
            }
        }
        mBinding.switchW4PlusPopRefine.setOnCheckedChangeListener { _, isChecked ->
            if (renderingW4PlusSettings) return@setOnCheckedChangeListener
            aiPrefs.setRefineEnabled(aiModeKey, isChecked)
            dispatchPolicyIfInSession()
        }
        mBinding.switchW4PlusPopMemory.setOnCheckedChangeListener { _, isChecked ->
            if (renderingW4PlusSettings) return@setOnCheckedChangeListener
            if (subManager.hasFullAccess()) {
                aiPrefs.setShortMemoryEnabled(aiModeKey, isChecked)
                dispatchPolicyIfInSession()
            }
        }
        renderW4PlusSettings()
    }

    // ---------------------------------------------------------------------------
    // W4 Plus 渲染
    // ---------------------------------------------------------------------------

    private fun renderPlanChip() {
        // Purchased wins over full access. A purchased user gets the lifetime chip, another
        // full-access user the unlimited chip, and anyone else the unsubscribed chip with the same
        // unlimited label.
        val purchasedVersion = subManager.isPurchasedVersion()
        val hasFullAccess = subManager.hasFullAccess()
        mBinding.llW4PlusAiSettings.setBackgroundResource(
            if (hasFullAccess) R.drawable.w4plus_pop_ai_settings_sub_bg
            else R.drawable.comm_bg_ai_selector
        )
        if (purchasedVersion) {
            mBinding.llW4PlusPopPlanChipBg.setBackgroundResource(R.drawable.w4plus_pop_plan_chip_lifetime_bg)
            mBinding.ivW4PlusPopPlanIcon.setImageResource(R.mipmap.w4plus_ai_plan_infinity_lifetime)
            mBinding.tvW4PlusPopPlanName.setText(R.string.w4plus_pop_plan_lifetime_short)
            mBinding.tvW4PlusPopPlanName.setTextColor(Color.WHITE)
        } else if (hasFullAccess) {
            mBinding.llW4PlusPopPlanChipBg.setBackgroundResource(R.drawable.w4plus_pop_plan_chip_sub_bg)
            mBinding.ivW4PlusPopPlanIcon.setImageResource(R.mipmap.w4plus_ai_plan_infinity_sub)
            mBinding.tvW4PlusPopPlanName.setText(R.string.w4plus_pop_plan_unlimited_short)
            mBinding.tvW4PlusPopPlanName.setTextColor(Color.WHITE)
        } else {
            mBinding.llW4PlusPopPlanChipBg.setBackgroundResource(R.drawable.w4plus_pop_plan_chip_unsub_bg)
            mBinding.ivW4PlusPopPlanIcon.setImageResource(R.mipmap.w4plus_ai_plan_infinity_unsub)
            mBinding.tvW4PlusPopPlanName.setText(R.string.w4plus_pop_plan_unlimited_short)
            mBinding.tvW4PlusPopPlanName.setTextColor(Color.WHITE)
        }
    }

    /**
     * Callers run this only with the accurate engine selected and the render guard set. The domain
     * text is loaded even when locked, though it is then hidden.
     */
    private fun bindW4PlusSettings() {
        val hasFullAccess = subManager.hasFullAccess()
        renderPlanChip()

        mBinding.tvW4PlusPopDomainValue.setText(aiPrefs.getDomain(aiModeKey).titleRes)
        val unlocked = hasFullAccess
        if (unlocked) {
            visible(mBinding.ivW4PlusPopDomainArrow)
            visible(mBinding.tvW4PlusPopDomainValue)
            gone(mBinding.tvW4PlusPopDomainLock)
            // With access, memory shows its switch and summary shows a fixed effective label
            // instead of a switch. Without access, all three rows show the unlock label.
            bindPopSwitch(mBinding.switchW4PlusPopMemory, mBinding.tvW4PlusPopMemoryLock, aiPrefs.isShortMemoryEnabled(aiModeKey))
            gone(mBinding.switchW4PlusPopSummary)
            visible(mBinding.tvW4PlusPopSummaryLock)
            mBinding.tvW4PlusPopSummaryLock.setText(R.string.w4plus_sub_ai_effective)
        } else {
            gone(mBinding.ivW4PlusPopDomainArrow)
            gone(mBinding.tvW4PlusPopDomainValue)
            showPopLock(mBinding.tvW4PlusPopDomainLock)
            gone(mBinding.switchW4PlusPopMemory)
            showPopLock(mBinding.tvW4PlusPopMemoryLock)
            gone(mBinding.switchW4PlusPopSummary)
            showPopLock(mBinding.tvW4PlusPopSummaryLock)
        }

        val refineEnabled = aiPrefs.isRefineEnabled(aiModeKey)
        // Refine is bound outside the access branch, so it follows prefs in both states. Assigning
        // only on change avoids a needless listener call.
        if (mBinding.switchW4PlusPopRefine.isChecked != refineEnabled) {
            mBinding.switchW4PlusPopRefine.isChecked = refineEnabled
        }
    }

    /**
     * Swaps a lock label for a live switch and syncs it to the stored value, setting isChecked
     * only when it differs.
     */
    private fun bindPopSwitch(switchView: CompoundButton, lockView: View, isChecked: Boolean) {
        gone(lockView)
        visible(switchView)
        switchView.isEnabled = true
        if (switchView.isChecked != isChecked) switchView.isChecked = isChecked
    }

    private fun showPopLock(lockView: TextView) {
        visible(lockView)
        lockView.setText(R.string.w4plus_sub_status_unlock_experience)
    }

    /**
     * Rebuilds the list from scratch with one row per W4PlusAiDomain.visibleValues(). The stored
     * domain gets the checked icon. A tap stores the domain, syncs the policy and then runs
     * onSelected.
     */
    private fun buildDomainOptions(container: ViewGroup, onSelected: () -> Unit) {
        container.removeAllViews()
        val current = aiPrefs.getDomain(aiModeKey)
        W4PlusAiDomain.visibleValues().forEach { domain ->
            LayoutInflater.from(mContext).inflate(co.rendania.module_translate.R.layout.item_w4plus_ai_domain, container, false).also { v ->
                v.findViewById<TextView>(co.rendania.module_translate.R.id.tvW4PlusDomainName).apply {
                    setText(domain.titleRes)
                }
                v.findViewById<ImageView>(co.rendania.module_translate.R.id.ivW4PlusDomainCheck).setImageResource(
                    if (domain == current) R.drawable.w4plus_domain_ic_checked
                    else R.drawable.w4plus_domain_ic_unchecked
                )
                v.setOnClickListener {
                    aiPrefs.setDomain(aiModeKey, domain)
                    dispatchPolicyIfInSession()
                    onSelected()
                }
                container.addView(v)
            }
        }
    }

    /**
     * A new sheet is built on each call. Its dismiss listener re-renders the section, so the
     * domain label shows any new choice however the sheet closes.
     */
    private fun showDomainBottomSheet() {
        val sheetView = LayoutInflater.from(mContext).inflate(co.rendania.module_translate.R.layout.dialog_w4plus_domain_select, null)
        val optionList = sheetView.findViewById<ViewGroup>(co.rendania.module_translate.R.id.llW4PlusDomainDialogOptions)
        val dialog = BottomSheetDialog(mContext).apply {
            setContentView(sheetView)
            // Clears the material sheet container's background so only the inflated layout's own
            // background shows.
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
            // onSelected dismisses the sheet, which triggers the re-render registered below.
            buildDomainOptions(optionList!!) { dismiss() }
            sheetView.findViewById<View>(co.rendania.module_translate.R.id.ivW4PlusDomainDialogClose).setOnClickListener { dismiss() }
            setOnDismissListener {
                renderW4PlusSettings()
            }
        }
        domainDialog = dialog
        dialog.show()
    }

    private fun showDomainList(show: Boolean) {
        if (show) showDomainBottomSheet() else {
            domainDialog?.dismiss()
            // Re-renders even when no sheet was open.
            renderW4PlusSettings()
        }
    }

    /** 在会话中切换引擎/开关后，同步 policyId 到服务端。 */
    private fun dispatchPolicyIfInSession() {
        // The same session test as the engine rows, applied to the stored mode.
        val inSession = SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode() && LingCastUtil.isUseLingCastMode(mMode)
        // W4 Plus settings only apply to the accurate engine, so nothing is sent while
        // USE_RENDANIA is active. A failed request is ignored, and the prefs stay changed.
        if (!inSession || CommSpUtil.getUseAi() != "USE_AI_1") return
        MainScope().launch {
            // Always the accurate-engine policy, since the check above has already returned for
            // any other engine.
            val policyId = W4SpeechModeUtil.buildEnginePolicyId(true, aiModeKey)
            val response = SpeechManager.setEnginePolicyId(policyId) ?: SpeechResponse(false)
            if (response.isSuccess) HistoryRefineUsage.markIfPolicyApplied(policyId)
        }
    }

    /**
     * Defaults to the stored engine. updateUi passes the choice it just painted. For example,
     * "USE_RENDANIA" hides the four settings views and the inline list and closes any open sheet,
     * without binding values.
     */
    private fun renderW4PlusSettings(useAi: String = CommSpUtil.getUseAi()) {
        if (aiModeKey.isEmpty()) return
        val isAi1 = useAi == "USE_AI_1"
        listOf<View>(
            mBinding.tvW4PlusPopRefineTitle,
            mBinding.ctW4PlusPopRefine,
            mBinding.llW4PlusPopSettingsHeader,
            mBinding.llW4PlusAiSettings
        ).forEach { it.visibility = if (isAi1) View.VISIBLE else View.GONE }
        if (!isAi1) {
            gone(mBinding.llW4PlusDomainList)
            domainDialog?.dismiss()
            return
        }
        renderingW4PlusSettings = true
        // finally clears the guard even if binding throws, so the switch listeners can never be
        // left muted.
        try {
            bindW4PlusSettings()
        } finally {
            renderingW4PlusSettings = false
        }
    }

    /**
     * The domain sheet is closed before the popup; closing the popup turns rotation tracking off.
     */
    fun dismiss() {
        // Clearing the reference keeps a later dismiss from touching a closed sheet.
        domainDialog?.dismiss()
        domainDialog = null
        mPopupWindow.dismiss()
    }

    fun showAsDropDown(view: View) {
        // Refreshes state that may have changed while the popup was hidden, such as a stored
        // engine or a subscription change.
        updateUi()
        // The listener is enabled only when the device has a sensor that can report orientation,
        // and the popup's dismiss listener turns it off again.
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener?.enable()
        }
        mPopupWindow.showAsDropDown(view, 0, 0, Gravity.TOP)
    }

    /**
     * An empty use reads the stored choice. An unknown value leaves the engine rows as they were,
     * but still re-renders the settings section.
     */
    fun updateUi(use: String = "") {
        mBinding.switchOpenAiClone.isChecked = TransManager.voiceClon
        val currentUse = use.ifEmpty { CommSpUtil.getUseAi() }
        when (currentUse) {
            "USE_RENDANIA" -> {
                visible(mBinding.ivRendaniaAiButton)
                gone(mBinding.ivAi1Button)
                mBinding.ivRendaniaQuick.setImageResource(R.mipmap.ai_mode_icon_fast_sel)
                mBinding.ivRendaniaPrecision.setImageResource(R.mipmap.ai_mode_icon_accurate_def)
                mBinding.ctRendaniaAi.setSelected(true)
                mBinding.ctAi1.setSelected(false)
            }
            "USE_AI_1" -> {
                visible(mBinding.ivAi1Button)
                gone(mBinding.ivRendaniaAiButton)
                mBinding.ivRendaniaQuick.setImageResource(R.mipmap.ai_mode_icon_fast_def)
                mBinding.ivRendaniaPrecision.setImageResource(R.mipmap.ai_mode_icon_accurate_sel)
                mBinding.ctRendaniaAi.setSelected(false)
                mBinding.ctAi1.setSelected(true)
            }
        }
        renderW4PlusSettings(currentUse)
    }

    /**
     * Readings from 45 to 314 all dismiss, for example 90 or 270. Readings 0 to 44 and 315 to 359,
     * near the enabling position, keep the popup open.
     */
    private fun initOrientationListener() {
        orientationListener = object : OrientationEventListener(mContext) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                when (orientation) {
                    in 45..134 -> dismiss()
                    in 135..224 -> dismiss()
                    in 225..314 -> dismiss()
                }
            }
        }
    }
}
