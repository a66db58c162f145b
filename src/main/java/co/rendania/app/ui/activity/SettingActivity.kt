/*
 * Builds and drives the translation settings screen for the W-series product the user owns. The
 * page comes from the KEY_PAGE_FROM extra, and together with the user product it fixes
 * mTranslateMode. initView shows or hides sections for that page, and initListener wires the
 * controls. Changes are written through TransManager.saveProductSetting, either right away (seek
 * bar release, font size via the view model) or in finish. updateUiBySetting re-reads the saved
 * ProductSetting and repaints the screen; it runs once at start and again after each font size
 * change. At most one bottom sheet is tracked in mDialog. volumeChangeHelper copies outside volume
 * changes onto sbSystemEnergy, but only on the call and music pages, where it is registered.
 */
package co.rendania.app.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.media.AudioManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.databinding.ActivitySettingBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.VoiceTtsUtil
import co.rendania.module_translate.ui.fragment.VoiceSelectFragment
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomCustomTransSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomFontSizeSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomListenFontSizeSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomTransTtsSettingFragment
import co.rendania.speech.AiSpeechManager
import co.rendania.w4.ui.vm.SettingViewModel
import co.rendania.w4.util.VolumeChangeHelper
import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.launch
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.model.CustomSwitchEvent
import com.rendania.upup.comm.model.MusicFontSizeChangeEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt-injected settings activity whose layout and behaviour switch on pageFrom. It reads saved
 * settings through TransManager and HomeServiceImplWrap rather than holding them, so each handler
 * re-fetches the ProductSetting before changing and saving it.
 */
@KeepAtRuntime
@AndroidEntryPoint
class SettingActivity: Hilt_SettingActivity<ActivitySettingBinding, SettingViewModel>() {
    override var statusBarColorString: String = "#FFF6F6F7"

    /**
     * Allowed values for the KEY_PAGE_FROM extra. A missing extra is treated as PARAM_LISTEN_MODE.
     * A present but unknown string falls into the else branches of mTranslateMode and initView.
     */
    companion object{
        const val PARAM_MUSIC_MODE = "param_music_mode"
        const val PARAM_LISTEN_MODE = "param_listen_mode"
        const val PARAM_SIMUL_MODE = "param_simul_mode"
        const val PARAM_CALL_MODE = "param_call_mode"
        const val KEY_PAGE_FROM = "key_page_from"
    }

    /**
     * View model that stores font size and voice energy changes, starts the custom translation
     * download, and reports download results through dealResultLiveData.
     */
    override val mViewModel: SettingViewModel by viewModels<SettingViewModel>()

    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    /**
     * Created on first access. Its listener only moves sbSystemEnergy while clVolumeGroup is
     * visible. Volume arrives as a fraction scaled by 100 into progress, so 0.25 becomes 25.
     */
    private val volumeChangeHelper by lazy { VolumeChangeHelper(this@SettingActivity).apply {
        setOnVolumeChangeListener { volume, volumeType ->
            logD("SettingActivity volumeChange volume = ${volume} volumeType=$volumeType")
            if ( mBinding.clVolumeGroup.isVisible ) {
                // Volume types 0 and 6 only count on the W4_PRO_CALL page. There the tip is
                // recoloured as well, so for example 0.2 gives progress 20, which is below 30 and
                // turns on the low-volume warning.
                if ( volumeType in listOf(0, 6) && mTranslateMode == TranslateMode.W4_PRO_CALL) {
                    mBinding.sbSystemEnergy.progress = (volume * 100).toInt()
                    changeSystemSeekBarTips(mBinding.sbSystemEnergy.progress < 30)
                }
                // Type 3 only moves the bar on the three music modes, and it never touches the
                // call tip.
                if ( volumeType == 3 ) {
                    if (
                        mTranslateMode == TranslateMode.W4_PRO_MUSIC
                        || mTranslateMode == TranslateMode.W4_MUSIC
                        || mTranslateMode == TranslateMode.W4_PLUS_MUSIC
                        ) {
                        mBinding.sbSystemEnergy.progress = (volume * 100).toInt()
                    }
                }
            }
        }
    } }

    /**
     * Language codes are read once when the activity is constructed. They are handed to
     * VoiceSelectFragment, so later changes elsewhere are not seen here.
     */
    private var selfCode = TransServiceImplWrap.getW4SelfCode()

    private var otherCode = TransServiceImplWrap.getW4OtherCode()

    /**
     * The bottom sheet currently owned by this screen. Its close listener sets it back to null.
     * updateCustomSwitchStatus uses null to mean no sheet is open.
     */
    private var mDialog : BottomSettingFragment<*>? = null

    /**
     * The call and simul pages get five buttons; the others get three. A button's list index is
     * used as the position in SettingEnum.FontSize or SettingEnum.W4ListenFontSize values(), so
     * the order of the views must match the enum order. The list is lazy and reads mBinding, so it
     * must not be touched before the binding exists.
     */
    private val fontSizeViewList by lazy {
        if (pageFrom == PARAM_SIMUL_MODE || pageFrom == PARAM_CALL_MODE)
            listOf(mBinding.tvFont1, mBinding.tvFont2, mBinding.tvFont3, mBinding.tvFont4, mBinding.tvFont5)
        else  listOf(mBinding.tvFont1, mBinding.tvFont2, mBinding.tvFont3)
    }

    private val pageFrom by lazy {
        intent.getStringExtra(KEY_PAGE_FROM) ?: PARAM_LISTEN_MODE
    }

    /**
     * Read once and only used in the initView log. Every other method fetches the setting again so
     * that it sees changes saved since then.
     */
    private val w4Setting by lazy {
        TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
    }

    /**
     * Maps page plus product to a mode. Examples: a W4Plus user on the call page gets
     * W4_PLUS_CALL; any other product on the call page gets W4_PRO_CALL; a W4 user on the music
     * page gets W4_MUSIC. An unrecognised page string gets W4_PRO_DUPLEX_SIMUL.
     */
    internal val mTranslateMode by lazy {
        when (pageFrom) {
            PARAM_CALL_MODE -> {
                when {
                    HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro -> TranslateMode.W4_PRO_CALL
                    HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> TranslateMode.W4_PLUS_CALL
                    else -> TranslateMode.W4_PRO_CALL
                }
            }
            PARAM_SIMUL_MODE -> {
                when{
                    HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro -> TranslateMode.W4_PRO_DUPLEX_SIMUL
                    HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> TranslateMode.W4_PLUS_DUPLEX_SIMUL
                    else -> TranslateMode.W4_DUPLEX_SIMUL
                }
            }
            PARAM_MUSIC_MODE -> {
                when{
                    HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro -> TranslateMode.W4_PRO_MUSIC
                    HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> TranslateMode.W4_PLUS_MUSIC
                    else -> TranslateMode.W4_MUSIC
                }
            }
            PARAM_LISTEN_MODE -> {
                when{
                    HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro -> TranslateMode.W4_PRO_LISTEN
                    HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> TranslateMode.W4_PLUS_LISTEN
                    else -> TranslateMode.W4_LISTEN
                }
            }
            else -> TranslateMode.W4_PRO_DUPLEX_SIMUL
        }
    }

    /**
     * Mode value sent as "ModelType" with the analytics events on this screen.
     */
    internal val modeType by lazy {
        mTranslateMode.getTranslateModeForTrackEvent()
    }

    private var isUserChange = true
    /**
     * Fills every control from the saved setting first, then applies the page-specific visibility
     * on top.
     */
    override fun ActivitySettingBinding.initView() {
        layoutTitleBar.vTitleTv.text=getString(R.string.common_setting)
        logD("当前产品内容：${w4Setting}，pageFrom = $pageFrom,translateMode = $mTranslateMode,modeType = $modeType")
        // Runs before the page branch below. For W4 and W4Plus users it reaches
        // volumeChangeHelper, which creates the helper without registering it.
        updateUiBySetting(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
        SensorsUtil.trackEvent("TranslationPageSettingsButton", hashMapOf("ModelType" to mTranslateMode.getTranslateModeForTrackEvent()))
        when (pageFrom) {
            // The listen page uses the three-button list, so the fourth and fifth font buttons are
            // hidden.
            PARAM_LISTEN_MODE -> {
                clVoiceEnergy.gone()
                llVoiceGenderOther.visible()
                mBinding.tvFont4.gone()
                mBinding.clVolumeGroup.gone()
                mBinding.tvFont5.gone()
                mBinding.siTransFontSize.setTvLeft(getString(R.string.trans_translate_font_tip))   // 修改实时翻译字幕字体大小标题文案
            }
            // Simul and call share the five-button font row. Only the call page adds the remote
            // TTS block, the call tip and the volume group.
            PARAM_SIMUL_MODE, PARAM_CALL_MODE -> {
                clVoiceEnergy.gone()
                llVoiceGenderOther.visible()
                mBinding.clVolumeGroup.gone()
                if ( pageFrom == PARAM_CALL_MODE ) {
                    llVoiceGenderOther.visible()
                    tvCallTip.visible()
                    clVoiceEnergy.gone()
                    llSettingContainer.gone()
                    layoutTtsSetting.root.visible()
                    // The switch is set from the stored remote TTS flag, and the label below it
                    // shows the other-side language name in the system language.
                    layoutTtsSetting.switchTts.isChecked = TransManager.remoteTtsSwitch
                    layoutTtsSetting.tvBottomLanguage.text = TransManager.getTranslateResult( LanguageUtil.getSimpleLanguageTag(), TransServiceImplWrap.getW4OtherCode())
                    mBinding.clVolumeGroup.visible()
                    mBinding.siTransFontSize.setTvLeft(getString(R.string.trans_translate_font_tip))   // 修改通话转写字幕字体大小标题文案
                    // Registered so that volume changes made outside this screen move the bar;
                    // finish unregisters it.
                    volumeChangeHelper.registerVolumeChangeListener()
                    // Colours the bar and tip for whatever progress updateUiBySetting set. On a
                    // W4_PRO_CALL page that value is callSystemVolume.
                    changeSystemSeekBarTips(sbSystemEnergy.progress < 30)
                    mBinding.tvAppVolume.text = getString(R.string.translate_two_call_volume)
                    mBinding.ttsGreyTip.text = getString(R.string.translate_two_call_near_end_tts_disable_tip)
                }
            }
            // The music page keeps only the self voice row, so that row takes the standalone
            // rounded background and the divider is dropped. The tips icon is made invisible
            // rather than gone, so it keeps its space.
            PARAM_MUSIC_MODE -> {
                clVoiceEnergy.gone()
                llVoiceGenderOther.gone()
                llVoiceGenderSelf.setBackgroundResource(R.drawable.comm_rect_white_8_corner)
                llVoiceGenderSelf.setBackgroundTintList(getColorStateList(R.color.FFF6F6F7))
                dividerGender.gone()
                ivVolumeTips.invisible()
                mBinding.tvFont4.gone()
                mBinding.tvFont5.gone()
                mBinding.clVolumeGroup.visible()
                mBinding.siTransFontSize.setTvLeft(getString(R.string.trans_translate_font_tip))
                volumeChangeHelper.registerVolumeChangeListener()
            }
            else -> {
                clVoiceEnergy.gone()
                llVoiceGenderOther.gone()
                mBinding.clVolumeGroup.gone()
                mBinding.tvFont4.gone()
                mBinding.tvFont5.gone()
            }
        }
    }

    /**
     * Sends the analytics first, then saves. The setting is fetched fresh, so only the fields
     * written here replace what the view model saved while the screen was open.
     */
    override fun finish() {
        super.finish()
        volumeChangeHelper.unregisterReceiver()
        trackSettingEvent()
        val w4Setting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        // The TTS volume goes to the music or the call field depending on the W4Pro mode. For W4
        // and W4Plus products the system bar value is stored as musicSystemVolume.
        if ( mTranslateMode == TranslateMode.W4_PRO_MUSIC ) {
            w4Setting.musicTtsVolume = mBinding.sbTtsEnergy.progress
        }else if ( mTranslateMode == TranslateMode.W4_PRO_CALL ) {
            w4Setting.callTtsVolume = mBinding.sbTtsEnergy.progress
        }
        if ( HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus ) {
            w4Setting.musicSystemVolume = mBinding.sbSystemEnergy.progress
        }
        TransManager.saveProductSetting(w4Setting)
    }

    /**
     * Touch is consumed on sbSystemEnergy below, which is why the accessibility lint warning is
     * suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        this.mBinding.siTransFontSize.setOnClickListener {
            SensorsUtil.trackEvent("W4ProFontSizeSettingCard", hashMapOf("ModelType" to modeType))
            showSettingPop(it)
        }
        this.mBinding.siCustomTrans.setOnClickListener {
            showSettingPop(it)
        }
        this.mBinding.clSpeedGroup.setOnClickListener {
            SensorsUtil.trackEvent("W4ProPlaybackSpeedCard", hashMapOf("ModelType" to modeType))
            showSettingPop(it)
        }
        // ivOpenTts cannot be tapped directly, so its parent flOpenTts handles the tap. A tap
        // flips the check state and the icon only; this handler writes no setting.
        var isTtsEnableNetworking = false
        mBinding.ivOpenTts.isClickable = false
        mBinding.ivOpenTts.isEnabled = false
        mBinding.flOpenTts.setOnClickListener {
            mViewModel.launch {
                isTtsEnableNetworking = !mBinding.ivOpenTts.isChecked
                mBinding.ivOpenTts.isChecked = isTtsEnableNetworking
                updateSwitchIcon(isTtsEnableNetworking)
            }
        }
        // Every progress change is forwarded, including ones set from code in updateUiBySetting,
        // because the fromUser flag is ignored.
        mBinding.sbVoiceEnergy.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                kotlin.run {
                    mViewModel.updateVoiceEnergy(i)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        mBinding.sbTtsEnergy.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                logD("sbTtsEnergy progress = $i")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Saved only when the drag ends. W4_PRO_MUSIC writes musicTtsVolume and W4_PRO_CALL
            // writes callTtsVolume. A W4 or W4Plus product also writes musicTtsVolume; that check
            // is separate from the mode check.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                logD("sbTtsEnergy onStopTrackingTouch progress = ${seekBar.progress}")
                val w4Setting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
                if ( mTranslateMode == TranslateMode.W4_PRO_MUSIC ) {
                    w4Setting.musicTtsVolume = seekBar.progress
                }else if ( mTranslateMode == TranslateMode.W4_PRO_CALL ) {
                    w4Setting.callTtsVolume = seekBar.progress
                }
                if ( HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus ) {
                    w4Setting.musicTtsVolume = seekBar.progress
                }
                TransManager.saveProductSetting(w4Setting)
            }
        })
        // 系统音量进度条不响应触摸
        mBinding.sbSystemEnergy.setOnTouchListener { _, _ -> true }
        // The thumb is swapped for a fully transparent bitmap of the same intrinsic size. This
        // keeps the bar's measured height while hiding the handle, which fits the bar being
        // display-only.
        mBinding.sbSystemEnergy.thumb = BitmapDrawable(mBinding.sbSystemEnergy.resources, Bitmap.createBitmap(
            mBinding.sbSystemEnergy.thumb.intrinsicWidth,
            mBinding.sbSystemEnergy.thumb.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        ).apply {
            eraseColor(Color.TRANSPARENT)
        })
        mBinding.sbSystemEnergy.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                logD("sbSystemEnergy progress = $i")
            }

            // Shows a toast if any connected W4ProBleDevice reports CALL work mode. Other device
            // types are filtered out.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                val devices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
                if (devices.any { it.workMode == W4ProBleDevice.WorkMode.CALL }) {
                    showToast(getString(R.string.setting_change_volume_when_calling_toast))
                }
            }

            // Pushes the released value to the system volume through the helper and stores it as
            // musicSystemVolume whatever the mode.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                logD("sbSystemEnergy onStopTrackingTouch progress = ${seekBar.progress}")
                volumeChangeHelper.setSystemVolume(seekBar.progress)
                val w4Setting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
                w4Setting.musicSystemVolume = seekBar.progress
                TransManager.saveProductSetting(w4Setting)
            }
        })
        mBinding.ivVolumeTips.clickDelay {
            showVolumeTipsDialog()
        }
        // Turning the switch off also shows an informational dialog. The new state is stored in
        // both directions.
        mBinding.layoutTtsSetting.switchTts.setOnCheckedChangeListener { buttonView, isChecked ->
            if ( !isChecked ) {
                showTtsDisableDialog()
            }
            TransManager.setRemoteTtsSwitch(isChecked)
        }
        // Font buttons and voice rows are wired after the other listeners; both read pageFrom and
        // mTranslateMode.
        initFontSizeClick()
        initTtsSetting()
    }

    /**
     * Download results from the custom translation sheet come back through this LiveData.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.dealResultLiveData, ::updateCustomSwitchStatus)
    }

    override fun initRequestData() {

    }

    /**
     * EventBus subscriber run on the main thread. It only refreshes the open or closed label of
     * the custom translation row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomSwitchEventUpdate(event: CustomSwitchEvent) {
        logD("w4 onCustomSwitchEventUpdate event = $event")
        mBinding.siCustomTrans.tvRight.text = if ( event.isOpened )getString(R.string.common_open) else getString(R.string.common_close)
    }


    /**
     * Requires progressDrawable to be a LayerDrawable containing an android.R.id.progress layer;
     * otherwise the cast or the call fails. mutate() keeps the colour filter from reaching other
     * bars that share the same drawable state.
     */
    fun setSeekBarProgressColor(seekBar: SeekBar, @ColorInt color: Int) {
        val layerDrawable = seekBar.progressDrawable as LayerDrawable
        val progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress).mutate()
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * needChange is true when progress is below 30; for example, 25 turns the bar #FFFF4040 and
     * appends the warning to the tip. At 30 or above the bar becomes #FF0A85FF and the tip goes
     * back to plain text with a normal typeface.
     */
    private fun changeSystemSeekBarTips(needChange: Boolean) {
        if (needChange) {
            setSeekBarProgressColor(mBinding.sbSystemEnergy, Color.parseColor("#FFFF4040"))
        } else {
            setSeekBarProgressColor(mBinding.sbSystemEnergy, Color.parseColor("#FF0A85FF"))
        }
        if ( needChange ) {
            val start = getString(R.string.call_volume_adjustment)
            val end = getString(R.string.low_volume_accuracy_warning)
            val realText = "$start$end"
            val realError = getString(R.string.low_volume_accuracy_warning)
            initHighLight(realText, realError)
        } else {
            mBinding.tvCallTip.text = getString(R.string.call_volume_adjustment)
            mBinding.tvCallTip.setTextColor(Color.parseColor("#ff595959"))
            mBinding.tvCallTip.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Every button maps its index to an enum entry, saves it through the view model, recolours the
     * row at once, then repaints from the re-read setting.
     */
    private fun initFontSizeClick() {
        if (pageFrom == PARAM_SIMUL_MODE || pageFrom == PARAM_CALL_MODE) {
            fontSizeViewList.forEachIndexed() { index, _ ->
                fontSizeViewList[index].setOnClickListener {
                    // The analytics value centres the five-button row on zero: index 0 gives -2,
                    // index 2 gives 0 and index 4 gives 2.
                    val fontSize = SettingEnum.FontSize.values()[index]
                    mViewModel.updateFontSizeItem(fontSize)
                    fontSizeViewList.forEachIndexed() { i, _ ->
                        fontSizeViewList[i].setTextColor(if (i == index) Color.parseColor("#FF0A85FF") else Color.BLACK)
                    }
                    updateUiBySetting(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
                    SensorsUtil.trackEvent("W4ProTranslationSettingsPageFontSizeGearButton", hashMapOf("SetValue" to (index - 2), "ModelType" to modeType))
                }
            }
        } else {
            fontSizeViewList.forEachIndexed() { index, _ ->
                fontSizeViewList[index].setOnClickListener {
                    // The three-button row uses an offset of 1, so it gives -1, 0 or 1. Here the
                    // music font event is posted on every page that uses this row, not only the
                    // music page.
                    val fontSize = SettingEnum.W4ListenFontSize.values()[index]
                    mViewModel.updateListenFontSizeItem(fontSize)
                    fontSizeViewList.forEachIndexed() { i, _ ->
                        logD("i = $i, index = $index")
                        fontSizeViewList[i].setTextColor(if (i == index) Color.parseColor("#FF0A85FF") else Color.BLACK)
                    }
                    updateUiBySetting(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
                    EventBusUtils.postEvent(MusicFontSizeChangeEvent())
                    SensorsUtil.trackEvent("W4ProTranslationSettingsPageFontSizeGearButton", hashMapOf("SetValue" to (index - 1), "ModelType" to modeType))
                }
            }
        }
    }

    /**
     * Only the first match, searched from index 0, is coloured. If error is absent, tvCallTip is
     * left unchanged. Example: a 10-character start followed by a 5-character error colours
     * characters 10 to 15, provided start does not itself contain the error text.
     */
    private fun initHighLight(whole: String, error: String) {
        // 设置文本高亮
        val spannable = SpannableString(whole)
        if (whole.contains(error)) {
            val pos = whole.indexOf(error, 0)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFEB3A3B")),
                pos,
                pos + error.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            mBinding.tvCallTip.text = spannable
        }
    }

    /**
     * Both voice icons are loaded from the voice saved for each selection key. Each row opens
     * VoiceSelectFragment with its own language code and the current mode, and the picked voice
     * updates only that row's icon.
     */
    private fun initTtsSetting() {
        VoiceTtsUtil.setVoiceDrawable(VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_SELF"), mBinding.ivVoiceSelf)
        VoiceTtsUtil.setVoiceDrawable(VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_OTHER"), mBinding.ivVoiceOther)

        mBinding.llVoiceGenderSelf.setOnClickListener {
            SensorsUtil.trackEvent("TranslationSettingsPageToneSelectionPortal", hashMapOf("ModelType" to mTranslateMode.getTranslateModeForTrackEvent()))
            VoiceSelectFragment.newInstance("VOICE_SELECT_TYPE_SELF", false, selfCode, mTranslateMode).apply {
                onSelectCallback {
                    VoiceTtsUtil.setVoiceDrawable(it, mBinding.ivVoiceSelf)
                }
            }.show()
        }
        mBinding.llVoiceGenderOther.setOnClickListener {
            SensorsUtil.trackEvent("TranslationSettingsPageToneSelectionPortal", hashMapOf("ModelType" to mTranslateMode.getTranslateModeForTrackEvent()))
            VoiceSelectFragment.newInstance(
                "VOICE_SELECT_TYPE_OTHER",
                false,
                otherCode,
                mTranslateMode
            ).apply {
                onSelectCallback {
                    mViewModel.launch {
                        VoiceTtsUtil.setVoiceDrawable(it, mBinding.ivVoiceOther)
                    }
                }
            }.show()
        }

    }

    /**
     * The check stops a second sheet opening while one is visible. A sheet that is no longer
     * visible but still held in mDialog gets replaced.
     */
    private fun showSettingPop(view: View) {
        if (mDialog?.isVisible == true) return // 检查对话框是否已经显示为可视状态，如果是则不执行任何操作
        this.mDialog = when (view) {
            mBinding.clSpeedGroup -> {
                BottomTransTtsSettingFragment.newInstance(false, mTranslateMode).apply {
                    setOnTtsSettingChangeListener { _, it -> mBinding.tvSpeedValue.text = it.showText }
                }
            }
            // Call and simul pages always open the five-size sheet with
            // TranslateMode.WTX_DUPLEX_SIMUL, not mTranslateMode. The listen-size sheet posts the
            // music font event only on the music page.
            mBinding.siTransFontSize -> {
                if (pageFrom in listOf(
                        PARAM_SIMUL_MODE,
                        PARAM_CALL_MODE
                    )
                ) BottomFontSizeSettingFragment.newInstance(TranslateMode.WTX_DUPLEX_SIMUL)
                    .apply {
                        setFontSizeUpdateListener {
                            mViewModel.updateFontSizeItem(it)
                            updateUiBySetting(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
                        }
                    }
                else BottomListenFontSizeSettingFragment.newInstance().apply {
                    setW4ListenFontSizeUpdateListener {
                        this@SettingActivity.mViewModel.updateListenFontSizeItem(it)
                        updateUiBySetting(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
                        if ( pageFrom == PARAM_MUSIC_MODE ) {
                            EventBusUtils.postEvent(MusicFontSizeChangeEvent())
                        }
                    }
                }
            }
            mBinding.siCustomTrans -> {
              // Starting the download routes its results through dealResultLiveData to
              // updateCustomSwitchStatus, which forwards them to this sheet while it is visible.
              BottomCustomTransSettingFragment(mTranslateMode).apply {
                  setOnStartDownloadAction {
                    mViewModel.startDownload(true)
                  }
              }
            }
            else -> mDialog
        }
        // The sheet is tagged with the clicked view's id. The close listener set afterwards clears
        // mDialog so a new sheet can open.
        mDialog?.show(supportFragmentManager, view.id.toString())

        mDialog?.setOnCloseListener {
            mDialog = null
        }
    }

    /**
     * The title is empty, so the title view is hidden. The dialog closes on an outside tap, back,
     * or the OK button.
     */
    private fun showTtsDisableDialog() {
        val contentText: String = getString(R.string.greeting_auto_send_disabled)
        val sureText: String = getString(R.string.common_ok)
        val contentTextColor: Int = "#262626".toColorInt()
        val titleText = ""
        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        val binding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        binding.vContentTv.text = contentText
        binding.vContentTv.gravity = Gravity.CENTER
        binding.vContentTv.setTextColor(contentTextColor)
        binding.vSureBtn.text = sureText
        binding.vTitleTv.text = titleText
        binding.vSureBtn.setOnClickListener { dialog.dismiss() }
        if (titleText.isNotEmpty()) {
            binding.vTitleTv.visible()
        } else {
            binding.vTitleTv.gone()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * launchWhenResumed holds the dialog until the activity is resumed. The finishing and
     * destroyed check avoids showing it on a dead window. An outside tap does not close it; back
     * and OK do.
     */
    private fun showVolumeTipsDialog() {
        lifecycleScope.launchWhenResumed {
            if ( isFinishing || isDestroyed ) return@launchWhenResumed
            val contentText: String = getString(R.string.setting_change_volume_when_calling_android)
            val sureText: String = getString(R.string.common_ok)
            val contentTextColor: Int = "#262626".toColorInt()
            val titleText = ""
            val dialog = Dialog(this@SettingActivity, R.style.comm_transparent_dialog)
            val binding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            binding.vContentTv.text = contentText
            binding.vContentTv.gravity = Gravity.CENTER
            binding.vContentTv.setTextColor(contentTextColor)
            binding.vSureBtn.text = sureText
            binding.vTitleTv.text = titleText
            binding.vSureBtn.setOnClickListener { dialog.dismiss() }
            if (titleText.isNotEmpty()) {
                binding.vTitleTv.visible()
            } else {
                binding.vTitleTv.gone()
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }

    /**
     * Offsets put the middle option at zero. fontSize ordinal minus 2 gives -2 to 2 across five
     * sizes, listenFontSize ordinal minus 1 gives -1 to 1, and ttsSpeed ordinal minus 2 gives, for
     * example, 0 for ordinal 2.
     */
    private fun trackSettingEvent() {
        val w4Setting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        if (pageFrom in listOf(
                PARAM_SIMUL_MODE,
                PARAM_CALL_MODE
            )
        ) {
            SensorsUtil.trackEvent(
                "W4ProFontSizeSettingOption", hashMapOf(
                    "SetValue" to (w4Setting.fontSize.ordinal - 2),
                    "ModelType" to modeType
                )
            )
        } else {
            SensorsUtil.trackEvent(
                "W4ProFontSizeSettingOption", hashMapOf(
                    "SetValue" to (w4Setting.listenFontSize.ordinal - 1),
                    "ModelType" to modeType
                )
            )
        }
        SensorsUtil.trackEvent("PlaybackSpeedSettingOptions", hashMapOf("SetValue" to (w4Setting.ttsSpeed.ordinal - 2), "ModelType" to modeType, "version_number" to AppUtils.getAppVersionName()))
    }

    /**
     * With no sheet open, a result whose first value is true or whose second is false turns custom
     * translation on and saves that. For example, (false, false) enables it, while (false, true)
     * does nothing. With the custom sheet open and visible, the result is passed to the sheet; any
     * other sheet ignores it.
     */
    internal fun updateCustomSwitchStatus(result: Pair<Boolean, Boolean>) {
        if ( mDialog == null ) {
            if ( result.first || !result.second ) {
                TransManager.saveCustomSwitch(true)
                AiSpeechManager.shareInstance().enableCustomTranslation(true)
            }
        } else if ( mDialog is BottomCustomTransSettingFragment ) {
            val dialog = mDialog as BottomCustomTransSettingFragment
            if ( dialog.isVisible ){
                dialog.updateDownloadStatus(result)
            }
        }
    }

    /**
     * Shows the saved size name on the row and highlights the button whose index equals the saved
     * enum entry. fontSizeViewList must not be longer than the matching enum's values(), or
     * indexing throws.
     */
    private fun updateFontSizeView(w4Setting: ProductSetting) {
        if (pageFrom in listOf(
                PARAM_SIMUL_MODE,
                PARAM_CALL_MODE
            )
        ) {
            mBinding.siTransFontSize.setTvRight(w4Setting.fontSize.showText)

            fontSizeViewList.forEachIndexed { i, _ ->
                fontSizeViewList[i].setTextColor(
                    if (w4Setting.fontSize == SettingEnum.FontSize.values()[i]) Color.parseColor(
                        "#FF0A85FF"
                    ) else Color.BLACK
                )
            }
        } else {
            mBinding.siTransFontSize.setTvRight(w4Setting.listenFontSize.showText)
            fontSizeViewList.forEachIndexed { i, _ ->
                fontSizeViewList[i].setTextColor(
                    if (w4Setting.listenFontSize == SettingEnum.W4ListenFontSize.values()[i]) Color.parseColor(
                        "#FF0A85FF"
                    ) else Color.BLACK
                )
            }
        }
    }

    private fun updateSeekBarEnableStatus(enable: Boolean) {
        mBinding.sbSystemEnergy.isEnabled = enable
        mBinding.sbSystemEnergy.isClickable = enable
        mBinding.sbSystemEnergy.isFocusable = enable
    }

    /**
     * Chooses the TTS row icon from the on or off state.
     */
    internal fun updateSwitchIcon(isOpenTts: Boolean) {
        val resId = if ( isOpenTts ) R.mipmap.modeset_set_icon_start_w4 else R.mipmap.modeset_set_icon_off
        mBinding.ivTtsIcon.setImageResource(resId)
    }

    /**
     * Repaints the whole screen from one ProductSetting. The speed, voice and divider rows follow
     * isOpenTts, and the custom translation row is hidden in offline mode. Setting
     * sbVoiceEnergy.progress here reaches updateVoiceEnergy through its listener whenever the
     * value changes.
     */
    internal fun updateUiBySetting(w4Setting: ProductSetting) {
        mBinding.siCustomTrans.tvRight.text = if (TransManager.customSwitch) getString(R.string.common_open) else getString(R.string.common_close)
        mBinding.ivOpenTts.isChecked = w4Setting.isOpenTts
        mBinding.clSpeedGroup.visibility = if ( w4Setting.isOpenTts ) View.VISIBLE else View.GONE
        mBinding.llVoiceGender.visibility = if ( w4Setting.isOpenTts ) View.VISIBLE else View.GONE
        mBinding.dividerTts.visibility = if ( w4Setting.isOpenTts ) View.VISIBLE else View.GONE
        mBinding.tvSpeedValue.text = w4Setting.ttsSpeed.showText
        updateSwitchIcon(w4Setting.isOpenTts)
        mBinding.siCustomTrans.isVisible = !TransManager.isOfflineMode()
        updateFontSizeView(w4Setting)
        mBinding.sbVoiceEnergy.progress = w4Setting.voiceEnergy
        // W4Pro music and call pages each restore their own stored system and TTS volumes. The
        // call page also recolours the warning, using the below-30 rule.
        if ( this.mTranslateMode == TranslateMode.W4_PRO_MUSIC ) {
            mBinding.sbSystemEnergy.progress = w4Setting.musicSystemVolume
            mBinding.sbTtsEnergy.progress = w4Setting.musicTtsVolume
        }else if ( mTranslateMode == TranslateMode.W4_PRO_CALL ) {
            mBinding.sbSystemEnergy.progress = w4Setting.callSystemVolume
            mBinding.sbTtsEnergy.progress = w4Setting.callTtsVolume
            changeSystemSeekBarTips(mBinding.sbSystemEnergy.progress < 30)
        }
        // For W4 and W4Plus the system bar shows the live volume instead of a stored value: a
        // current volume of 0.6 gives 60. This reaches volumeChangeHelper and creates it if
        // needed.
        if ( HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus ) {
            mBinding.sbSystemEnergy.progress = (volumeChangeHelper.getCurrentVolumePercent() * 100).toInt()
            mBinding.sbTtsEnergy.progress = w4Setting.musicTtsVolume
        }
    }

}
