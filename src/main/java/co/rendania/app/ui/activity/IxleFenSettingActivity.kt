/*
 * Runs the settings screen for one translation mode. The mode and several TTS and visibility flags
 * are read from the launching intent, each settings card is built, and one combined
 * card-visibility state is applied last. Most choices are written straight into the product
 * setting from TransManager or into IxleFenAiFeaturePrefs. The two AI switches also push an engine
 * policy to the running session through applyEnginePolicyOrRollback, and they undo both the
 * preference and the switch if the request fails. The volume card follows device volume through a
 * lazily built VolumeChangeHelper, which initVolume registers and onDestroy unregisters.
 */
package co.rendania.app.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import co.rendania.agora.SpeechManager
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.module_translate.R.drawable.bg_setting_option_circle_selected
import co.rendania.module_translate.R.drawable.bg_setting_option_circle_unselected
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SettingEnum.SpeechInterval
import co.rendania.module_translate.bean.SettingEnum.TtsSpeed
import co.rendania.module_translate.bean.SettingEnum.W4ListenFontSize
import co.rendania.module_translate.databinding.ActivityIxlefenSettingBinding
import co.rendania.module_translate.databinding.PopupSettingTipBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.VoiceTtsUtil
import co.rendania.module_translate.ui.fragment.VoiceSelectFragment
import co.rendania.module_translate.ui.fragment.setting.BottomCustomTransSettingFragment
import co.rendania.module_translate.ui.vm.TransSettingViewModel
import co.rendania.w4.ixlefen.IxleFenAiFeaturePrefs
import co.rendania.w4.tools.HistoryRefineUsage
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.w4.ui.vm.SettingViewModel
import co.rendania.w4.util.VolumeChangeHelper
import com.rendania.upup.base.ktx.launch
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R.drawable
import com.rendania.upup.comm.R.string
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.model.CustomSwitchEvent
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.LingCastUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Must be opened through start so the intent carries the mode. Without it, mTranslateMode stays
 * UNKNOWN, which is in none of the mode lists below. Every call, music, face-to-face and refine
 * check is then false, and the cards take their non-call, non-music branches.
 */
@KeepAtRuntime
@AndroidEntryPoint
class IxleFenSettingActivity : Hilt_IxleFenSettingActivity<ActivityIxlefenSettingBinding,SettingViewModel>()  {
    override var statusBarColorString: String = "#FFF6F6F7"
    companion object {
        /**
         * Intent extra keys. Only start writes them and only initView reads them back.
         */
        private const val KEY_TRANSLATE_MODE = "key_translate_mode"
        private const val KEY_USE_LOCALE_TTS = "key_use_locale_tts"
        private const val KEY_USE_CHANNEL_TTS = "key_use_channel_tts"
        private const val KEY_USE_FACE_TO_FACE_TTS_GENDER = "key_use_face_to_face_tts_gender"
        private const val KEY_HIDE_OTHER_VOICE = "key_hide_other_voice"
        private const val KEY_SHOW_SPEECH_INTERVAL = "key_show_speech_interval"

        /**
         * Puts the mode in as a Parcelable so initView can read it back with getParcelableExtra.
         * Each Boolean flag defaults to false, which is the same default initView uses when an
         * extra is missing.
         */
        fun start(
            context: Context,
            translateMode: TranslateMode,
            useLocaleTts: Boolean = false,
            hideOtherVoice: Boolean = false,
            showSpeechInterval: Boolean = false,
            useChannelTts: Boolean = false,
            useFaceToFaceTtsGender: Boolean = false,
        ) {
            val intent = Intent(context, IxleFenSettingActivity::class.java).apply {
                putExtra(KEY_TRANSLATE_MODE, translateMode as Parcelable)
                putExtra(KEY_USE_LOCALE_TTS, useLocaleTts)
                putExtra(KEY_USE_CHANNEL_TTS, useChannelTts)
                putExtra(KEY_USE_FACE_TO_FACE_TTS_GENDER, useFaceToFaceTtsGender)
                putExtra(KEY_HIDE_OTHER_VOICE, hideOtherVoice)
                putExtra(KEY_SHOW_SPEECH_INTERVAL, showSpeechInterval)
            }
            context.startActivity(intent)
        }
    }

    override val mViewModel: SettingViewModel by viewModels()
    private val transSettingViewModel by viewModels<TransSettingViewModel>()

    /**
     * These fields hold their defaults until initView copies the intent extras into them, so the
     * mode checks below are only meaningful after initView.
     */
    private var mTranslateMode: TranslateMode = TranslateMode.UNKNOWN
    private var useLocaleTts: Boolean = false
    private var useChannelTts: Boolean = false
    private var useFaceToFaceTtsGender: Boolean = false
    private var hideOtherVoice: Boolean = false
    private var showSpeechInterval: Boolean = false
    /**
     * The self and other language codes are read once, when the activity is constructed. They are
     * passed to the voice picker and to the face-to-face engine switch.
     */
    private var selfCode = TransServiceImplWrap.w4SelfCode
    private var otherCode = TransServiceImplWrap.w4OtherCode
    /**
     * Set to true only while a rollback sets a switch back programmatically. The switch listeners
     * then return at once and skip analytics, preference writes and a second policy request.
     */
    private var suppressAiSwitchCallback = false
    /**
     * Text colours for the circle options drawn by refreshCircleOptions.
     */
    private val optionUnselectedText = Color.parseColor("#FF8C8C8C")
    private val optionSelectedText = Color.parseColor("#FF0A85FF")
    /**
     * The tip popup currently shown. It is kept so the next tap dismisses the old popup before
     * showing a new one, and so onDestroy can dismiss it.
     */
    private var speechIntervalTipPopup: PopupWindow? = null

    /**
     * Example: W4_PRO_CALL makes this true, which enables the greeting card, the call labels on
     * the volume card and the call tip.
     */
    private fun isCallMode() = mTranslateMode in listOf(
        TranslateMode.W4_PRO_CALL, TranslateMode.W4_PLUS_CALL, TranslateMode.LIVE_TALK_CALL
    )
    private fun isFaceToFaceMode() = mTranslateMode in listOf(
        TranslateMode.LIVE_TALK_FACE_TO_FACE, TranslateMode.W4_PRO_DUPLEX_SIMUL, TranslateMode.W4_PLUS_DUPLEX_SIMUL
    )

    /**
     * Music modes show the volume card with original-volume labels and hide the other-party voice
     * row.
     */
    private fun isMusicMode() = mTranslateMode in listOf(
        TranslateMode.W4_PRO_MUSIC, TranslateMode.W4_PLUS_MUSIC, TranslateMode.LIVE_TALK_MUSIC, TranslateMode.W4_MUSIC
    )
    /**
     * The volume card and the TTS volume saved in onDestroy depend on this combined check.
     */
    private fun isCallOrMusicMode() = (isCallMode() || isMusicMode())

    /**
     * The extras are read first because every init call below branches on them.
     * applyCardVisibility runs last, so its state overrides whatever visibility each init call
     * set.
     */
    override fun ActivityIxlefenSettingBinding.initView() {
        // From API 33 the typed getParcelableExtra is used. Older versions use the untyped call
        // with a safe cast. Either way, a missing or wrong-typed extra leads to UNKNOWN.
        mTranslateMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_TRANSLATE_MODE, TranslateMode::class.java) ?: TranslateMode.UNKNOWN
        } else {
            @Suppress("DEPRECATION")
            (intent.getParcelableExtra(KEY_TRANSLATE_MODE) as? TranslateMode) ?: TranslateMode.UNKNOWN
        }
        useLocaleTts = intent.getBooleanExtra(KEY_USE_LOCALE_TTS, false)
        useChannelTts = intent.getBooleanExtra(KEY_USE_CHANNEL_TTS, false)
        useFaceToFaceTtsGender = intent.getBooleanExtra(KEY_USE_FACE_TO_FACE_TTS_GENDER, false)
        hideOtherVoice = intent.getBooleanExtra(KEY_HIDE_OTHER_VOICE, false)
        showSpeechInterval = intent.getBooleanExtra(KEY_SHOW_SPEECH_INTERVAL, false)
        mTitleTv?.text = getString(string.common_setting)

        initAiModelAndRefine(this)
        initCustomTrans(this)
        initGreeting(this)
        initSpeechInterval(this)
        initSpeed(this)
        initVolume(this)
        initVoiceTone(this)
        initFontSize(this)
        applyCardVisibility(this)
    }

    /**
     * The AI model flag is stored per mode key, so each mode keeps its own switch state.
     */
    private fun isAiModelOn(): Boolean = IxleFenAiFeaturePrefs.isAiModelEnabled(ixleFenModeKey())

    private fun ixleFenModeKey(): String = IxleFenAiFeaturePrefs.modeKeyOf(mTranslateMode)

    /**
     * Lists the modes in which the refine card may appear. The same answer is passed into the
     * engine policy id.
     */
    private fun allowsAiRefine(): Boolean = mTranslateMode in listOf(
        TranslateMode.LIVE_TALK_FACE_TO_FACE,
        TranslateMode.LIVE_TALK_LISTEN,
        TranslateMode.LIVE_TALK_SPEAK,
        TranslateMode.W4_PRO_DUPLEX_SIMUL,
        TranslateMode.W4_PLUS_DUPLEX_SIMUL,
        TranslateMode.W4_PRO_LISTEN,
        TranslateMode.W4_PLUS_LISTEN,
    )

    /**
     * The decision itself comes from ixleFenSettingCardVisibility, which is given the offline
     * state, the intent flag, the mode groups and the AI state. This method only copies the nine
     * resulting booleans onto the cards.
     */
    private fun applyCardVisibility(binding: ActivityIxlefenSettingBinding) {
        val state = ixleFenSettingCardVisibility(
            TransManager.isOfflineMode(),
            showSpeechInterval,
            isCallMode(),
            isMusicMode(),
            allowsAiRefine(),
            isAiModelOn(),
        )
        binding.clAiModel.isVisible = state.aiModel
        binding.clAiRefine.isVisible = state.aiRefine
        binding.flCustomTrans.isVisible = state.customTrans
        binding.flGreeting.isVisible = state.greeting
        binding.clSpeechInterval.isVisible = state.speechInterval
        binding.clSpeed.isVisible = state.speed
        binding.clVolumeGroup.isVisible = state.volume
        binding.clVoice.isVisible = state.voice
        binding.llFontSize.isVisible = state.fontSize
    }

    /**
     * Pushes the engine policy for the current mode to the running session.
     * Returns true when nothing needs to be applied or the server accepted it;
     * otherwise shows a retry toast, runs [onRollback] and returns false.
     */
    private suspend fun applyEnginePolicyOrRollback(onRollback: () -> Unit): Boolean {
        // With no room number, in offline mode, or in a mode that is not LingCast, there is no
        // session to update. The method returns true and the changed preference simply stays.
        if (SpeechManager.room_no.isEmpty() || TransServiceImplWrap.isOfflineMode()
            || !LingCastUtil.isUseLingCastMode(mTranslateMode)) {
            return true
        }
        // The policy id is built from whether the mode allows refine and from the mode key.
        val policyId = W4SpeechModeUtil.buildIxleFenEnginePolicyId(allowsAiRefine(), ixleFenModeKey())
        // Face-to-face modes switch the speaker engine for both language codes, while other modes
        // set the policy id alone. A null reply becomes a failed response, so it takes the
        // rollback path.
        val response: SpeechResponse = if (isFaceToFaceMode()) {
            SpeechManager.switchSpeakerEngine(policyId, listOf(selfCode, otherCode)) ?: SpeechResponse(false)
        } else {
            SpeechManager.setEnginePolicyId(policyId) ?: SpeechResponse(false)
        }
        if (!response.isSuccess) {
            showToast(getString(string.common_network_error_need_retry))
            onRollback()
            return false
        }
        // The policy is recorded in HistoryRefineUsage only after the server has accepted it.
        HistoryRefineUsage.markIfPolicyApplied(policyId)
        return true
    }

    /**
     * modeKey is captured once, and every listener below uses it for both reads and writes.
     */
    private fun initAiModelAndRefine(binding: ActivityIxlefenSettingBinding) {
        val modeKey = ixleFenModeKey()
        binding.switchAiModel.isChecked = isAiModelOn()
        refreshAiRefineCardVisibility(binding, isAiModelOn())
        binding.tvAiRefineTip.text = getString(string.ai_setting_trans_refine_desc) +
            getString(string.ai_setting_trans_refine_warning)

        // The old listener is cleared before the saved value is set, so restoring the initial
        // state does not run a listener.
        binding.switchAiRefine.setOnCheckedChangeListener(null)
        binding.switchAiRefine.isChecked = IxleFenAiFeaturePrefs.isRefineEnabled(modeKey)
        binding.switchAiRefine.setOnCheckedChangeListener { _, isChecked ->
            if (suppressAiSwitchCallback) return@setOnCheckedChangeListener
            // Analytics are sent only for the "listen" and "face_to_face" keys. Toggles under
            // other keys send no refine event.
            when (modeKey) {
                "listen" -> IxleFenAnalytics.toggle(
                    SensorsCustomEvent.IxleFenLiveListeningAIRefineToggle,
                    isChecked,
                )
                "face_to_face" -> IxleFenAnalytics.toggle(
                    SensorsCustomEvent.IxleFenFaceToFaceAIRefineToggle,
                    isChecked,
                )
            }
            // The preference is written before the request and reverted inside the rollback
            // lambda. After a failure, the stored value and the switch both match the state before
            // the tap.
            MainScope().launch {
                IxleFenAiFeaturePrefs.setRefineEnabled(modeKey, isChecked)
                applyEnginePolicyOrRollback {
                    // Restore the previous state without re-triggering the listener
                    IxleFenAiFeaturePrefs.setRefineEnabled(modeKey, !isChecked)
                    suppressAiSwitchCallback = true
                    binding.switchAiRefine.isChecked = !isChecked
                    suppressAiSwitchCallback = false
                }
            }
        }

        // Example: in LIVE_TALK_LISTEN while online, turning the model on shows the refine card at
        // once. If the request then fails, the preference goes back to off and the card is hidden
        // again.
        binding.switchAiModel.setOnCheckedChangeListener { _, isChecked ->
            if (suppressAiSwitchCallback) return@setOnCheckedChangeListener
            IxleFenAnalytics.toggle(SensorsCustomEvent.IxleFenAITranslationToggle, isChecked)
            MainScope().launch {
                IxleFenAiFeaturePrefs.setAiModelEnabled(modeKey, isChecked)
                refreshAiRefineCardVisibility(binding, isChecked)
                applyEnginePolicyOrRollback {
                    // Restore the previous state without re-triggering the listener
                    IxleFenAiFeaturePrefs.setAiModelEnabled(modeKey, !isChecked)
                    suppressAiSwitchCallback = true
                    binding.switchAiModel.isChecked = !isChecked
                    suppressAiSwitchCallback = false
                    refreshAiRefineCardVisibility(binding, !isChecked)
                }
            }
        }
    }

    /**
     * The right-hand text of the row follows TransManager.customSwitch. It is refreshed when the
     * bottom sheet closes and also by onCustomSwitchEventUpdate.
     */
    private fun initCustomTrans(binding: ActivityIxlefenSettingBinding) {
        refreshCustomTransText()
        binding.siCustomTrans.isVisible = !TransManager.isOfflineMode()
        binding.flCustomTrans.setOnClickListener {
            // A new sheet is created on each click. Its download action calls startDownload(true)
            // on the sheet's own view model.
            val fragment = BottomCustomTransSettingFragment(mTranslateMode)
            fragment.setOnStartDownloadAction {
                fragment.mViewModel.startDownload(true)
            }
            fragment.show(supportFragmentManager, "custom_trans")
            fragment.setOnCloseListener {
                refreshCustomTransText()
            }
        }
    }

    /**
     * The three text views map by position to W4ListenFontSize.values(), so the enum needs at
     * least three entries. Example: tapping tvFont2 stores values()[1] and highlights only that
     * view.
     */
    private fun initFontSize(binding: ActivityIxlefenSettingBinding) {
        val productSetting = setting
        val list = W4ListenFontSize.values()
        var index = list.indexOf(productSetting.listenFontSize)
        binding.tvFontSizeValue.text = productSetting.listenFontSize.showText
        val tvFontSizes = listOf(binding.tvFont1, binding.tvFont2, binding.tvFont3)
        updateFontColor(tvFontSizes, index)
        tvFontSizes.forEachIndexed{ i,textView->
            textView.setOnClickListener {
                val newValue = list[i]
                mViewModel.updateListenFontSizeItem(newValue)
                binding.tvFontSizeValue.text = newValue.showText
                updateFontColor(tvFontSizes, i)
            }
        }
    }

    /**
     * An index of -1, for a stored size not found in the list, leaves every view black. Views that
     * are not TextView are skipped.
     */
    private fun updateFontColor(views: List<View>, selectedIndex: Int) {
        for (i in views.indices) {
            val textView = views[i] as? TextView ?: continue
            val isSelected = i == selectedIndex
            val color = if (isSelected) Color.parseColor("#FF0A85FF") else Color.BLACK
            textView.setTextColor(color)
        }
    }

    /**
     * The greeting card exists only in call modes. The switch starts from
     * TransManager.remoteTtsSwitch.
     */
    private fun initGreeting(binding: ActivityIxlefenSettingBinding) {
        if (!isCallMode()) {
            binding.flGreeting.isVisible = false
            return
        }
        binding.flGreeting.isVisible = true
        binding.switchTts.isChecked = TransManager.remoteTtsSwitch
        // Shows the result of TransManager.getTranslateResult for the app's simple language tag
        // and the other party's code.
        binding.tvBottomLanguage.text = TransManager.getTranslateResult(LanguageUtil.getSimpleLanguageTag(),
            TransServiceImplWrap.w4OtherCode)

        binding.switchTts.setOnCheckedChangeListener { _, isChecked ->
            IxleFenAnalytics.toggle(SensorsCustomEvent.IxleFenVoiceCallGreetingToggle, isChecked)
            // Turning the greeting off shows a tips dialog. The new value is saved either way.
            if (!isChecked) {
                DialogFactory.createTipsDialog(
                    this,
                    content = getString(string.greeting_auto_send_disabled),
                ).show()
            }
            TransManager.setRemoteTtsSwitch(isChecked)
        }
    }

    /**
     * The card is built only when the intent asked for it. Otherwise it is hidden and gets no
     * listeners.
     */
    private fun initSpeechInterval(binding: ActivityIxlefenSettingBinding) {
        if (!showSpeechInterval) {
            binding.clSpeechInterval.isVisible = false
            return
        }
        binding.clSpeechInterval.isVisible = true
        val options = listOf(
            binding.tvInterval1 to SpeechInterval.S1,
            binding.tvInterval15 to SpeechInterval.S1_5,
            binding.tvInterval2 to SpeechInterval.S2,
            binding.tvInterval25 to SpeechInterval.S2_5,
            binding.tvInterval3 to SpeechInterval.S3,
        )
        val current = setting.speechInterval
        var selectedIndex = options.indexOfFirst { it.second == current }
        // If the stored interval matches none of the five options, the second one, S1_5, is
        // highlighted. The stored value itself is not changed.
        if (selectedIndex < 0) {
            selectedIndex = 1
        }
        refreshCircleOptions(options.map { it.first }, selectedIndex)

        options.forEach { (textView, interval) ->
            textView.setOnClickListener {
                val newValue = interval
                // A tap on the option already stored is ignored, which avoids a redundant save.
                if (newValue == setting.speechInterval) return@setOnClickListener
                transSettingViewModel.launch {
                    // setting fetches a fresh object on each read. The new value is written into
                    // that object, saved, and only then is the highlight moved.
                    val productSetting = setting
                    productSetting.speechInterval = newValue
                    TransManager.saveProductSetting(productSetting)
                    refreshCircleOptions(options.map { it.first }, options.indexOfFirst { it.second == newValue })
                }
            }
        }
        binding.ivSpeechIntervalTip.setOnClickListener {
            showSpeechIntervalTip(it)
        }
    }

    /**
     * The four views map by position to TtsSpeed.values(). If the stored speed is not found, the
     * first view is highlighted. Example: a stored speed at values()[2] highlights tvSpeed1.
     */
    private fun initSpeed(binding: ActivityIxlefenSettingBinding) {
        val list = TtsSpeed.values()
        val options = listOf(binding.tvSpeed06, binding.tvSpeed08, binding.tvSpeed1, binding.tvSpeed12)
        var index = list.indexOf(setting.ttsSpeed)
        refreshCircleOptions(options, if (index >= 0) index else 0)

        options.forEachIndexed { i, textView ->
            textView.setOnClickListener {
                val newValue = list[i]
                if (newValue == setting.ttsSpeed) return@setOnClickListener
                transSettingViewModel.launch {
                    val productSetting = setting
                    productSetting.ttsSpeed = newValue
                    TransManager.saveProductSetting(productSetting)
                    refreshCircleOptions(options, i)
                }
            }
        }
    }

    private fun initVoiceTone(binding: ActivityIxlefenSettingBinding) {
        // When the other voice is hidden, or in music mode, the other row and the divider are
        // removed. The self row then gets the rounded white background on its own.
        if (hideOtherVoice || isMusicMode()) {
            binding.llVoiceOther.visibility = View.GONE
            binding.dividerVoice.visibility = View.GONE
            binding.llVoiceSelf.setBackgroundResource(drawable.comm_rect_white_8_corner)
        }
        // Each icon comes from the voice stored for its type. The picker's callback later redraws
        // only the icon of the row that opened it.
        var voiceCode = VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_SELF")
        VoiceTtsUtil.setVoiceDrawable(voiceCode, binding.ivVoiceSelf)

        voiceCode = VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_OTHER")
        VoiceTtsUtil.setVoiceDrawable(voiceCode, binding.ivVoiceOther)

        binding.llVoiceSelf.setOnClickListener {
            VoiceSelectFragment.newInstance(
                voiceType = "VOICE_SELECT_TYPE_SELF",
                w4Code = selfCode,
                translateMode = mTranslateMode,
                otherW4Code = otherCode,
                useLocaleTts = useLocaleTts,
                useChannelTts = useChannelTts,
                useFaceToFaceTtsGender = useFaceToFaceTtsGender,
            ).apply {
                onSelectCallback {
                    VoiceTtsUtil.setVoiceDrawable(it, binding.ivVoiceSelf)
                }
            }.show()
        }

        binding.llVoiceOther.setOnClickListener {
            VoiceSelectFragment.newInstance(
                voiceType = "VOICE_SELECT_TYPE_OTHER",
                w4Code = selfCode,
                translateMode = mTranslateMode,
                otherW4Code = otherCode,
                useLocaleTts = useLocaleTts,
                useChannelTts = useChannelTts,
                useFaceToFaceTtsGender = useFaceToFaceTtsGender,
            ).apply {
                onSelectCallback {
                    VoiceTtsUtil.setVoiceDrawable(it, binding.ivVoiceOther)
                }
            }.show()
        }
    }

    /**
     * The volume card is built only in call or music modes. In all other modes it stays hidden
     * with no listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initVolume(binding: ActivityIxlefenSettingBinding) {
        if (!isCallOrMusicMode()) {
            binding.clVolumeGroup.isVisible = false
            return
        }

        binding.clVolumeGroup.isVisible = true
        binding.tvCallTip.isVisible = isCallMode()

        if (isCallMode()){
            binding.tvAppVolume.setText(string.translate_two_call_volume)
            binding.tvTtsVolume.setText(string.translate_video_tts_volume)
        }else{
            binding.tvAppVolume.setText(string.translate_video_original_volume)
            binding.tvTtsVolume.setText(string.translate_video_tts_volume)
        }

        val productSetting = setting
        // This first use of volumeChangeHelper creates it lazily. The percent is scaled to the
        // bar, for example 0.4 becomes a progress of 40.
        binding.sbSystemEnergy.progress = (volumeChangeHelper.getCurrentVolumePercent() * 100).toInt()
        binding.sbTtsEnergy.progress = if (isCallMode()) productSetting.callTtsVolume else productSetting.musicTtsVolume

        // The system volume bar only mirrors the device volume and ignores touches
        binding.sbSystemEnergy.setOnTouchListener { _, _ -> true }

        // The thumb is swapped for a transparent bitmap of the same size, so the bar keeps its
        // layout but shows no thumb. The swap is skipped when the drawable reports no positive
        // intrinsic size.
        val thumb = binding.sbSystemEnergy.thumb
        val thumbWidth = thumb.intrinsicWidth
        val thumbHeight = thumb.intrinsicHeight
        if (thumbWidth > 0 && thumbHeight > 0) {
            val transparentThumb = android.graphics.Bitmap.createBitmap(
                thumbWidth, thumbHeight, android.graphics.Bitmap.Config.ARGB_8888
            )
            transparentThumb.eraseColor(android.graphics.Color.TRANSPARENT)
            val transparentDrawable = BitmapDrawable(resources, transparentThumb)
            binding.sbSystemEnergy.thumb = transparentDrawable
        }
        binding.sbTtsEnergy.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // The value is saved only when a drag ends, into the call or music field depending on
            // the mode. The earbud volume is set as a fraction, for example 60 becomes 0.6f.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val productSetting = TransManager.getProductSetting(
                    com.rendania.upup.comm.service.home.HomeServiceImplWrap.userProduct
                )
                if (isCallMode()) {
                    productSetting.callTtsVolume = seekBar.progress
                } else {
                    productSetting.musicTtsVolume = seekBar.progress

                }
                TransManager.saveProductSetting(productSetting)
                ModeUtil.setEarbudsVolume(seekBar.progress / 100f)
            }
        })
        // Starts the volume updates that drive sbSystemEnergy. onDestroy unregisters them.
        volumeChangeHelper.registerVolumeChangeListener()
    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    /**
     * Applies the same three conditions as the initial visibility state. It runs whenever the AI
     * model switch changes or is rolled back.
     */
    private fun refreshAiRefineCardVisibility(
        binding: ActivityIxlefenSettingBinding,
        aiModelOn: Boolean,
    ) {
        binding.clAiRefine.isVisible =
            !TransManager.isOfflineMode() && allowsAiRefine() && aiModelOn
    }

    /**
     * Every view gets either the selected or the unselected background and colour. An index of -1
     * leaves them all unselected.
     */
    private fun refreshCircleOptions(views: List<TextView>, selectedIndex: Int) {
        views.forEachIndexed { i, textView ->
            val selected = i == selectedIndex
            textView.setBackgroundResource(
                if (selected) bg_setting_option_circle_selected
                else bg_setting_option_circle_unselected
            )
            textView.setTextColor(if (selected) optionSelectedText else optionUnselectedText)
        }
    }

    /**
     * Reads the setting for the current userProduct anew on each access, so callers always modify
     * the latest stored object.
     */
    private val setting: ProductSetting
        get() = TransManager.getProductSetting(com.rendania.upup.comm.service.home.HomeServiceImplWrap.userProduct)

    /**
     * Any earlier popup is dismissed first. The popup is focusable and outside-touchable, so a tap
     * outside it closes it.
     */
    private fun showSpeechIntervalTip(anchor: View) {
        speechIntervalTipPopup?.dismiss()
        val binding = PopupSettingTipBinding.inflate(LayoutInflater.from(this))
        binding.tvTipContent.setText(string.settings_speech_interval_duration_tip)
        val popup = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            elevation = 8f
        }
        // The content is measured unconstrained before showing so its width is known for centring.
        // Example: a 48 px anchor and a 200 px popup give an x offset of 24 - 100 = -76.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val popupWidth = binding.root.measuredWidth
        val xOffset = anchor.width / 2 - popupWidth / 2
        val yOffset = 4
        popup.showAsDropDown(anchor, xOffset, yOffset, Gravity.START)
        speechIntervalTipPopup = popup
    }

    /**
     * Delivered on the main thread, so it can update the custom translation row's text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomSwitchEventUpdate(event: CustomSwitchEvent){
        (mBinding as ActivityIxlefenSettingBinding).siCustomTrans.tvRight.text=
            if (event.isOpened) getString(string.common_open) else getString(string.common_close)
    }
    /**
     * Reads the current switch state directly. It is used at start and when the custom translation
     * sheet closes.
     */
    private fun refreshCustomTransText(){
        (mBinding as ActivityIxlefenSettingBinding).siCustomTrans.tvRight.text=
            if (TransManager.customSwitch) getString(string.common_open) else getString(string.common_close)
    }

    /**
     * The TTS bar's progress is saved here as well, which covers changes that never reached
     * onStopTrackingTouch. After that the volume helper is unregistered.
     */
    override fun onDestroy() {
        speechIntervalTipPopup?.dismiss()
        speechIntervalTipPopup = null
        if (isCallOrMusicMode()) {
            val productSetting = TransManager.getProductSetting(
                com.rendania.upup.comm.service.home.HomeServiceImplWrap.userProduct
            )
            if (isCallMode()) {
                productSetting.callTtsVolume = mBinding.sbTtsEnergy.progress
            } else {
                productSetting.musicTtsVolume = mBinding.sbTtsEnergy.progress
            }
            TransManager.saveProductSetting(productSetting)
        }
        volumeChangeHelper.unregisterReceiver()
        super.onDestroy()
    }

    /**
     * Updates the system bar only while the activity is alive and the volume card is visible, and
     * only for the streams that match the mode. Call modes react to voice-call and Bluetooth SCO
     * streams, and music modes react to the music stream. Example: a level of 0.75 sets the
     * progress to 75.
     */
    private val volumeChangeHelper by lazy {
        VolumeChangeHelper(this).apply {
            setOnVolumeChangeListener { volumeLevel, streamId ->
                if (!isFinishing && !isDestroyed && mBinding.clVolumeGroup.isVisible) {
                    if (isCallMode() && streamId in listOf(
                            AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_BLUETOOTH_SCO
                        )) {
                        mBinding.sbSystemEnergy.progress = (volumeLevel * 100).toInt()
                    }

                    if (isMusicMode() && streamId == AudioManager.STREAM_MUSIC) {
                        mBinding.sbSystemEnergy.progress = (volumeLevel * 100).toInt()
                    }
                }
            }
        }
    }
}
