/*
 * Shows a bottom sheet that turns playback of translated speech on or off and picks a playback
 * speed from the TtsSpeed values on a ruler seek bar. The arguments put in by newInstance are read
 * in onCreate. They decide whether the top switch area is shown, which translate mode applies, and
 * which entrance is reported to tracking. Flipping the switch saves at once through the view model
 * and the listener, while a new speed is saved only when confirm is pressed. In a LingCast room
 * session that is online, the speed is first sent through SpeechManager and saved locally only if
 * that call succeeds.
 */
package co.rendania.module_translate.ui.fragment.setting

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import co.rendania.agora.SpeechManager
import co.rendania.module_translate.bean.SettingEnum.TtsSpeed
import co.rendania.module_translate.databinding.LayoutTtsSettingBinding
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.widget.MyRuleSeekBar
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.launch
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LingCastUtil
import com.rendania.upup.comm.utils.SensorsUtil

class BottomTransTtsSettingFragment : BottomSettingFragment<LayoutTtsSettingBinding>() {

    // 播放是否打开并且语速
    private var onTtsSettingChangeListener: ((openTts: Boolean, ttsSpeed: TtsSpeed) -> Unit)? = null

    // 是否已经显示顶部的菜单状态
    private var showTopContent: Boolean = true

    // 当前的模式
    private var mTranslateMode = TranslateMode.UNKNOWN

    // 设置入口，为空时不上报
    private var enterKey = ""

    // 是否为零模式设置
    var mIsOnZeroSimualMode = false

    override fun getTitle() = getString(R.string.trans_trans_speech)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default of true applies both when the key is absent and when arguments is null.
        showTopContent = arguments?.getBoolean(KEY_SHOW_TOP_CONTENT, true) ?: true
        // On API 33 and up the typed getParcelable is used; older versions cast instead, so a
        // missing or mismatched value falls back to UNKNOWN either way.
        mTranslateMode =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable(KEY_TRANSLATE_MODE, TranslateMode::class.java)
            else arguments?.getParcelable<Parcelable>(KEY_TRANSLATE_MODE) as? TranslateMode) ?: TranslateMode.UNKNOWN
        // An empty key makes the confirm handler skip both V2 tracking events.
        enterKey = arguments?.getString(KEY_ENTER).orEmpty()
    }

    override fun LayoutTtsSettingBinding.initView() {
        // The ruler labels follow enum order, so a seek bar index maps straight to
        // TtsSpeed.values()[index].
        vRuleSeekBar.setRulerDataList(TtsSpeed.values().map { it.showText }.toMutableList())
        vRuleSeekBar.setSeekBarValue(TtsSpeed.values().indexOf(setting.ttsSpeed))
        vRuleSeekBar.setTextVisible(false)
        if (!showTopContent) {
            hideTopContent()
        }
        tvSpeedValue.text = setting.ttsSpeed.showText
        // 设置是否打开或了关闭
        ivOpenTts.isChecked = setting.isOpenTts
        updateSpeedVisible(setting.isOpenTts)
        // The switch saves immediately, unlike the speed, and it passes the already saved speed
        // rather than the seek bar's pending index.
        ivOpenTts.setOnCheckedChangeListener { _, isChecked ->
            setting.isOpenTts = isChecked
            mViewModel.updateTransTtsItem(isChecked, setting.ttsSpeed)
            updateSpeedVisible(isChecked)
            onTtsSettingChangeListener?.invoke(setting.isOpenTts, setting.ttsSpeed)
            SensorsUtil.trackEvent("PlaybackVoiceSwitch", hashMapOf("PlaybackSwitch" to if (isChecked) "播放" else "不播放", "ModelType" to mTranslateMode.getTranslateModeForTrackEvent()))
        }
        vRuleSeekBar.setIndexChangeListener(object : MyRuleSeekBar.SeekBarChangeListener {
            override fun onIndexChange(index: Int) {
                // Dragging only moves the bar and updates the label; nothing is saved until
                // confirm.
                vRuleSeekBar.setSeekBarValue(index)
                tvSpeedValue.text = TtsSpeed.values()[index].showText
            }
        })
        // 显示是否进行网络请求
        var isTtsSpeedNetworking = false
        vConfirmTv.setOnClickListener {
            mViewModel.launch {
                // Tracking runs before the in-flight and unchanged checks, so every tap on confirm
                // is reported.
                if (enterKey.isNotEmpty()) {
                    SensorsUtil.trackEvent("PlaybackVoiceSwitchV2", hashMapOf("PlaybackSwitch" to if (setting.isOpenTts) "播放" else "不播放", "ProductModel" to mTranslateMode.getTranslateModeForTrackEvent(), "PlaybackSwitchSettingEntrance" to enterKey))
                    // SetValue is the index minus 2, so index 0 reports -2 and index 2 reports 0.
                    SensorsUtil.trackEvent("PlaybackSpeedSettingOptionsV2", hashMapOf("SetValue" to vRuleSeekBar.seekBarValue - 2, "ProductModel" to mTranslateMode.getTranslateModeForTrackEvent(), "PlaybackSwitchSettingEntrance" to enterKey))
                }
                if (isTtsSpeedNetworking) {
                    return@launch
                }
                // 检查语速是否发生变化
                if (vRuleSeekBar.seekBarValue == TtsSpeed.values().indexOf(setting.ttsSpeed)) {
                    dismiss()
                    return@launch
                }
                // The remote call happens only with a non-empty room number, outside offline mode
                // and in LingCast mode; otherwise only the local setting changes.
                if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode && LingCastUtil.isUseLingCastMode(mTranslateMode)) {
                    isTtsSpeedNetworking = true
                    val w4SelfCode = TransServiceImplWrap.w4SelfCode
                    val w4OtherCode = TransServiceImplWrap.w4OtherCode
                    // 如果不是在会话过程中则只更新本地的语言配置即可。
                    val response = SpeechManager.setTtsSpeed(
                        TtsSpeed.values()[vRuleSeekBar.seekBarValue].value
                    )
                    // The flag is cleared before the result is checked, so a failed request can be
                    // retried by tapping again.
                    isTtsSpeedNetworking = false
                    // 如果网络请求失败，并没有修改语速，需要错误提示。
                    if (response?.isSuccess != true) {
                        SensorsUtil.trackEvent("LingCastRequestError", hashMapOf("ModelType" to mTranslateMode.modeName, "ErrorCode" to response?.code, "ErrorMsg" to response?.message))
                        // 语音设置失败，点击重试。
                        showToast(getString(R.string.common_network_error_need_retry))
                        return@launch
                    }
                }
                // 更新语速
                mViewModel.updateTransTtsItem(setting.isOpenTts, TtsSpeed.values()[vRuleSeekBar.seekBarValue])
                onTtsSettingChangeListener?.invoke(setting.isOpenTts, TtsSpeed.values()[vRuleSeekBar.seekBarValue])
                dismiss()
            }
        }
    }

    /**
     * Called from initView when showTop is false.
     */
    private fun hideTopContent() {
        // 直接隐藏掉
        mBinding.tvFontShowDemo.gone()
        mBinding.ivOpenTts.gone()

        mBinding.ttsGreyTip.gone()
        mBinding.vGreyLine.gone()
    }

    /**
     * Hides the bottom control, which holds the speed ruler, while playback is off.
     */
    private fun LayoutTtsSettingBinding.updateSpeedVisible(isOpen: Boolean) {
        if (isOpen) {
            llBottomControl.visible()
        } else {
            llBottomControl.gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * 是否为零界面播报设置界面
         */
        if (mIsOnZeroSimualMode) {
            // Zero mode retitles the sheet and hides the same views as hideTopContent, except the
            // grey line.
            mTitleTv?.text = getString(R.string.trans_tts_speed)
            mBinding.tvFontShowDemo.gone()
            mBinding.ivOpenTts.gone()
            mBinding.ttsGreyTip.gone()
        }
    }

    /**
     * 零模式下进行重新赋值。
     */
    fun onZeroSimualMode(isOnZeroSimualMode: Boolean) {
        // The flag is read only in onViewCreated, so it must be set before the view is created to
        // take effect.
        mIsOnZeroSimualMode = isOnZeroSimualMode
    }

    fun setOnTtsSettingChangeListener(listener: (Boolean, TtsSpeed) -> Unit) {
        onTtsSettingChangeListener = listener
    }


    companion object {
        const val KEY_SHOW_TOP_CONTENT = "key_show_top_content"
        const val KEY_TRANSLATE_MODE = "key_translate_mode"
        const val KEY_ENTER = "key_enter"

        /**
         * translateMode has no default; a null keyEnter is stored as null and read back as empty
         * by orEmpty.
         */
        fun newInstance(
            showTop: Boolean = true,
            translateMode: TranslateMode,
            keyEnter: String? = ""
        ): BottomTransTtsSettingFragment =
            BottomTransTtsSettingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_SHOW_TOP_CONTENT, showTop)
                    putParcelable(KEY_TRANSLATE_MODE, translateMode)
                    putString(KEY_ENTER, keyEnter)
                }
            }
    }

}
