/*
 * Shows a bottom-sheet dialog where the user picks a female or male TTS voice, either for their
 * own side or for the other party, depending on the voice type passed to newInstance. The
 * companion keeps the most recently built dialog in a static slot that other code reads through
 * instance, and onDismiss empties that slot through clear. When the layout binds, initView fills
 * in the title and tip with a language name and keeps the pending gender in a local variable while
 * the user taps. On confirm, the gender pair is sent to SpeechManager when a LingCast room is
 * active and online; after that, or when no request is needed, the choice is saved, voices are
 * refreshed and the callback runs.
 */
package co.rendania.module_translate.ui.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import co.rendania.agora.SpeechManager
import co.rendania.module_translate.R
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.VoiceTtsUtil
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LingCastUtil
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.launch

class VoiceSelectFragment : BottomDialog() {

    companion object {
        /**
         * Replaces any previously tracked dialog. With a null w4Code, both language codes keep
         * their TransManager defaults and otherW4Code is ignored. If otherW4Code is null, it falls
         * back to w4Code, so passing "ja-JP" alone sets both codes to "ja-JP".
         */
        @JvmStatic
        fun newInstance(
            voiceType: String,
            showBottomTips: Boolean = true,
            w4Code: String? = null,
            translateMode: TranslateMode = TranslateMode.UNKNOWN,
            otherW4Code: String? = null,
            useLocaleTts: Boolean = false,
            useChannelTts: Boolean = false,
            useFaceToFaceTtsGender: Boolean = false
        ): VoiceSelectFragment {
            currentInstance = VoiceSelectFragment().apply {
                mVoiceType = voiceType
                this.showBottomTips = showBottomTips
            }.also { fragment ->
                w4Code?.let {
                    fragment.selfCode = w4Code
                    fragment.otherCode = otherW4Code ?: w4Code
                }
                fragment.mTranslateMode = translateMode
                fragment.useLocaleTts = useLocaleTts
                fragment.useChannelTts = useChannelTts
                fragment.useFaceToFaceTtsGender = useFaceToFaceTtsGender
            }
            // Not null here, since it was assigned a few lines above in this same call.
            return currentInstance!!
        }

        /**
         * Only one dialog is tracked at a time, and a newer newInstance call overwrites it.
         */
        private var currentInstance: VoiceSelectFragment? = null

        val instance: VoiceSelectFragment?
            get() = currentInstance

        /**
         * Detaches the callback and icon views from the tracked dialog before dropping it, so
         * instance returns null until newInstance runs again.
         */
        fun clear() {
            currentInstance?.mSelectCallback = null
            currentInstance?.mIvMan = null
            currentInstance?.mIvWoman = null
            currentInstance = null
        }
    }

    /**
     * 当前语言
     */
    private var selfCode: String = TransManager.lastlyUseLanguageMother.takeIf { it.isNotEmpty() }?: "zh-CN"
    /**
     * 对方语言
     */
    private var otherCode: String = TransManager.lastlyUseLanguageOther.takeIf { it.isNotEmpty() }?: "en-US"
    /**
     * Checkmark views for the two options; the update methods keep exactly one of them visible.
     */
    private var mIvWoman: ImageView? = null
    private var mIvMan: ImageView? = null

    // 音色类型
    // 我的 还是 对方
    private var mVoiceType: String = ""

    // 是否显示Tips
    private var showBottomTips: Boolean = true

    /**
     * Receives "Female" or "Male" after a successful confirm.
     */
    private var mSelectCallback: ((VoiceType: String) -> Unit)? = null

    /**
     * Passed to LingCastUtil to decide whether confirm must reach the server, and reported as
     * ModelType when that request fails.
     */
    internal var mTranslateMode: TranslateMode = TranslateMode.UNKNOWN
    // localeTts 模式
    internal var useLocaleTts = false

    // 频道模式
    internal var useChannelTts = false

    // 面对面模式
    internal var useFaceToFaceTtsGender = false

    /**
     * Created lazily and bound by DialogX, which calls initView with the inflated layout.
     */
    private val customView by lazy {
        object : OnBindView<BottomDialog>(R.layout.fragment_bottom_voice_select) {
            override fun onBind(dialog: BottomDialog, v: View) {
                initView(v)
            }
        }
    }

    /**
     * Runs in the constructor, so every instance uses the same layout, corner radius and mask
     * before any caller configures it.
     */
    init {
        setDialogImplMode(DialogX.IMPL_MODE.DIALOG_FRAGMENT)
        setRadius(16f.dp2px.toFloat())
        setMaskColor(Color.parseColor("#A1000000"))
        setCustomView(customView)
    }


    private fun initView(view: View) {
        mIvWoman = view.findViewById(R.id.iv_select_woman)
        mIvMan = view.findViewById(R.id.iv_select_man)
        // When showBottomTips is false the tip is hidden, although its text is still filled in
        // below.
        view.findViewById<View>(R.id.tv_tip_content).visibility = if (showBottomTips) View.VISIBLE else View.GONE

        val title: String
        // Only "VOICE_SELECT_TYPE_SELF" uses selfCode; any other value, including the empty
        // default, uses otherCode.
        if (mVoiceType == "VOICE_SELECT_TYPE_SELF") {
            title = getString(com.rendania.upup.comm.R.string.voice_select_dialog_title).replace("XXX", TransLanguageTool.getLanguageNameByCode(selfCode))
            view.findViewById<TextView>(R.id.tv_tip_content).text = VoiceTtsUtil.spanningReplaceColor(
                getString(com.rendania.upup.comm.R.string.voice_select_dialog_tip).replace("XXX", TransLanguageTool.getFullLanguageName(selfCode)), TransLanguageTool.getFullLanguageName(selfCode), this.getColor(com.rendania.upup.comm.R.color.comm_blue)
            )
        } else {
            title = getString(com.rendania.upup.comm.R.string.voice_select_dialog_title).replace("XXX", TransLanguageTool.getLanguageNameByCode(otherCode))
            view.findViewById<TextView>(R.id.tv_tip_content).text = VoiceTtsUtil.spanningReplaceColor(
                getString(com.rendania.upup.comm.R.string.voice_select_dialog_tip).replace("XXX", TransLanguageTool.getFullLanguageName(otherCode)), TransLanguageTool.getFullLanguageName(otherCode), this.getColor(com.rendania.upup.comm.R.color.comm_blue)
            )
        }
        view.findViewById<TextView>(R.id.tv_title).text = title


        view.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener {
                dismiss()
            }

        // onClick select
        var voiceGender = VoiceTtsUtil.getVoiceTtsUser(mVoiceType)
        // voiceGender starts from the stored choice, and taps change only this local value and the
        // icons. Nothing is saved until confirm.
        view.findViewById<RelativeLayout>(R.id.rl_select_woman)
            .setOnClickListener {
                voiceGender = "Female"
                updateSelectVoiceIcon(voiceGender)
            }
        view.findViewById<RelativeLayout>(R.id.rl_select_man)
            .setOnClickListener {
                voiceGender = "Male"
                updateSelectVoiceIcon(voiceGender)
            }
        // click to confirm
        var isTtsGenderNetworking = false
        // Work runs in lifecycleScope so the suspend SpeechManager calls can be awaited before
        // saving and closing.
        view.findViewById<TextView>(R.id.vConfirmTv)
            .setOnClickListener {
                lifecycleScope.launch {
                    // Closure-captured flag that makes taps arriving while a request is in flight
                    // do nothing.
                    if (isTtsGenderNetworking) return@launch
                    // Choosing the already stored gender just closes the dialog, without a request
                    // or a save.
                    if (VoiceTtsUtil.getVoiceTtsUser(mVoiceType) == voiceGender) {
                        dismiss()
                        return@launch
                    }

                    // The request uses lowercase "male"/"female" values, while the stored values
                    // are capitalised "Male"/"Female".
                    var requireUserType = "female"
                    var requireMyType = "female"
                    // The server is contacted only with a non-empty room number, online mode and a
                    // LingCast translate mode; otherwise the choice is saved locally only.
                    if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode() && LingCastUtil.isUseLingCastMode(
                            mTranslateMode
                        )) {
                        // The edited side gets the new gender and the other side keeps its stored
                        // one. For example, a SELF dialog with Male picked while OTHER is stored
                        // as Female sends requireMyType "male" and requireUserType "female".
                        if (mVoiceType == "VOICE_SELECT_TYPE_SELF") {
                            requireMyType = if (voiceGender == "Male") "male" else "female"
                            if (VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_OTHER") == "Male") {
                                requireUserType = "male"
                            }
                        } else {
                            requireUserType = if (voiceGender == "Male") "male" else "female"
                            if (VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_SELF") == "Male") {
                                requireMyType = "male"
                            }
                        }

                        isTtsGenderNetworking = true
                        // Face-to-face takes priority, then channel, then locale TTS, and
                        // otherwise setTtsGender. Note that the channel call takes the user type
                        // first, while the others take my type first.
                        val response = if(!useFaceToFaceTtsGender) {
                            if (useChannelTts) {
                                SpeechManager.updateTtsGenderByChannel(requireUserType, requireMyType)
                            } else {
                                if(useLocaleTts) {
                                    SpeechManager.updateTtsGender(
                                        requireMyType,
                                        requireUserType,
                                        selfCode,
                                        otherCode
                                    )
                                }else{
                                    SpeechManager.setTtsGender(
                                        requireMyType,
                                        requireUserType,
                                    )
                                }
                            }
                        } else {
                            SpeechManager.updateFaceToFaceTtsGender(
                                requireMyType,
                                requireUserType,
                                selfCode,
                                otherCode
                            )
                        }
                        isTtsGenderNetworking = false
                        // A null response or one whose isSuccess is not true is reported and shown
                        // as a toast. The dialog stays open with nothing saved, so the user can
                        // confirm again.
                        if (response?.isSuccess != true) {
                            val reportProperties = hashMapOf<String, Any?>()
                            reportProperties["ModelType"] = mTranslateMode.modeName
                            reportProperties["ErrorCode"] = response.code
                            reportProperties["ErrorMsg"] = response.message
                            SensorsUtil.trackEvent("LingCastRequestError", reportProperties)
                            showToast(getString(com.rendania.upup.comm.R.string.common_network_error_need_retry))
                            return@launch
                        }
                    }
                    // The choice is saved only after a successful request, or when no request was
                    // needed.
                    VoiceTtsUtil.saveVoiceTtsType(mVoiceType, voiceGender)
                    // ... and handed to the running conversation's channels, which took the voices at its start
                    VoiceTtsUtil.updateTtsVoice()
                    mSelectCallback?.invoke(voiceGender)
                    showToast(getString(com.rendania.upup.comm.R.string.voice_select_success))
                    dismiss()
                }
            }

        // Marks the stored gender when the view first binds.
        updateSelectVoiceIcon()
    }

    /**
     * Any value other than "Female" shows the male checkmark.
     */
    private fun updateSelectVoiceIcon(voiceType: String) {
        if (voiceType == "Female") {
            mIvWoman?.visible()
            mIvMan?.gone()
        } else {
            mIvMan?.visible()
            mIvWoman?.gone()
        }
    }

    /**
     * Same rule as above, applied to the stored value, so an unset or unknown value marks Male.
     */
    private fun updateSelectVoiceIcon() {
        when (VoiceTtsUtil.getVoiceTtsUser(mVoiceType)) {
            "Female" -> {
                mIvWoman?.visible()
                mIvMan?.gone()
            }
            else -> {
                mIvMan?.visible()
                mIvWoman?.gone()
            }
        }
    }

    override fun onDismiss(dialog: BottomDialog?) {
        super.onDismiss(dialog)
        // Empties the companion slot and detaches the callback, so a later dialog needs
        // newInstance and onSelectCallback again.
        clear()
    }

    /**
     * 音色选择回调.
     */
    fun onSelectCallback(block: (voice:String) -> Unit) {
        // Replaces any earlier callback; clear removes it on dismiss.
        this.mSelectCallback = block
    }
}
