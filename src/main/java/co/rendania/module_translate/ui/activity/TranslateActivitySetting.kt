/*
 * Shows and edits the translation settings for the current product and translation mode. The mode
 * comes from the launching intent, and the mode runner comes from IntentHelper under "ModeUtil".
 * onCreate stores the runner on both the activity and TransSettingViewModel before super.onCreate.
 * initRequestData loads the stored product settings into view-model LiveData, initObserve renders
 * each value into its row, and tapping a row opens one bottom sheet at a time through
 * showSettingPop, whose callbacks write back to the view model and the runner. Connected earbuds
 * are listed with per-device volumes, and the product type decides which rows and which device
 * image appear.
 */
package co.rendania.module_translate.ui.activity

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.databinding.TranslateActivitySettingBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.tools.VoiceTtsUtil
import co.rendania.module_translate.tools.WSeriesManualModeUtil
import co.rendania.module_translate.tools.WSeriesSimualModeUtil
import co.rendania.module_translate.tools.WSeriesSpeakerModeUtil
import co.rendania.module_translate.tools.ZeroSimualModeUtil
import co.rendania.module_translate.ui.adapter.SettingVolumeAdapter
import co.rendania.module_translate.ui.fragment.VoiceSelectFragment
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomBreakTimeSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomCustomTransSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomEnvironmentSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomFontSizeSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomGrabMicSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomHeadsetLightSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomQuickStartupSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomTransTtsSettingFragment
import co.rendania.module_translate.ui.vm.TransSettingViewModel
import co.rendania.speech.AiSpeechManager
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setClickEffect
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.CustomSwitchEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.RichTextUtils
import com.rendania.upup.comm.utils.SensorsUtil
import app.compat.IntentExtras
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@KeepAtRuntime
@AndroidEntryPoint
class TranslateActivitySetting :
    Hilt_TranslateActivitySetting<TranslateActivitySettingBinding,
            TransSettingViewModel>() {


    /**
     * Both language codes are read once, when the activity is constructed; an empty stored code
     * falls back to zh-CN for the user's side and en-US for the other side.
     */
    private val selfCode = TransManager.lastlyUseLanguageMother.ifEmpty { "zh-CN" }
    private val otherCode = TransManager.lastlyUseLanguageOther.ifEmpty { "en-US" }

    /**
     * Resolved on first use from the launching intent; before API 33 the extra under
     * "TranslateMode" is read with a safe cast, so a missing or differently typed extra gives
     * null.
     */
    private val mTranslateMode: TranslateMode? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getTranslateModeIntent(intent) as TranslateMode?
        } else {
            intent.getParcelableExtra<Parcelable>("TranslateMode") as? TranslateMode
        }
    }
    override val mViewModel: TransSettingViewModel by viewModels()

    private var mDialog: BottomSettingFragment<*>? = null
    /**
     * A mutable snapshot of the devices connected when the activity is built. The same list is
     * handed to the adapter and later filled with stored volumes by doMapPerVolume, so a device
     * that connects afterwards is not listed.
     */
    private val mConnectedPeripherals: MutableList<TmkBleDevice> =
        TmkBleManager.getConnectedDevices().toMutableList()
    private val mVolumeAdapter: SettingVolumeAdapter = SettingVolumeAdapter(mConnectedPeripherals)

    /**
     * Set only in onCreate from IntentHelper and null if nothing was stored there; with null, the
     * W3 branch in initView hides grab-mic and shows environment, and the ZERO branch keeps the
     * default TTS label.
     */
    private var mModeUtil: ModeUtil? = null

    override fun TranslateActivitySettingBinding.initView() {
        val binding = this
        setClickEffect(binding.llAboutMode, binding.siEnvironment, binding.siFontSize)
        // In offline mode the voice-gender row is hidden, so neither voice picker below can be
        // opened.
        if (TransManager.isOfflineMode(HomeServiceImplWrap.userProduct)) {
            binding.llVoiceGender.gone()
        }
        // The profile string holds the placeholder XXX, which is replaced with the language name;
        // that same name is then coloured blue inside the result. For example, with selfCode zh-CN
        // the placeholder becomes whatever name TransLanguageTool returns for zh-CN.
        binding.tvLanguageSelf.text = VoiceTtsUtil.spanningReplaceColor(
            getString(R.string.voice_user_profile).replace(
                "XXX", TransLanguageTool.getLanguageNameByCode(
                    selfCode
                )
            ),
            TransLanguageTool.getLanguageNameByCode(
                selfCode
            ),
            getColor(R.color.comm_blue)
        )
        binding.tvLanguageOther.text = VoiceTtsUtil.spanningReplaceColor(
            getString(R.string.voice_user_profile).replace(
                "XXX", TransLanguageTool.getLanguageNameByCode(
                    otherCode
                )
            ),
            TransLanguageTool.getLanguageNameByCode(
                otherCode
            ),
            getColor(R.color.comm_blue)
        )
        // Icons start from the voice stored for each side; the pickers below refresh them through
        // onSelectCallback after a choice.
        VoiceTtsUtil.setVoiceDrawable(
            VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_SELF"),
            binding.ivVoiceSelf
        )
        VoiceTtsUtil.setVoiceDrawable(
            VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_OTHER"),
            binding.ivVoiceOther
        )
        binding.llVoiceGenderSelf.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            val fragment = VoiceSelectFragment.newInstance("VOICE_SELECT_TYPE_SELF")
            fragment.onSelectCallback { voice ->
                VoiceTtsUtil.setVoiceDrawable(voice, binding.ivVoiceSelf)
            }
            fragment.show()
            // A null mode still passes this check, because null differs from the empty string, so
            // the event is then sent with a null ModelType; only a mode whose track name is empty
            // skips it.
            if (mTranslateMode?.getTranslateModeForTrackEvent() != "") {
                SensorsUtil.trackEvent(
                    "TranslationSettingsPageToneSelectionPortal",
                    hashMapOf("ModelType" to mTranslateMode?.getTranslateModeForTrackEvent())
                )
            }
        }
        binding.llVoiceGenderOther.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            val fragment = VoiceSelectFragment.newInstance("VOICE_SELECT_TYPE_OTHER")
            fragment.onSelectCallback { voice ->
                VoiceTtsUtil.setVoiceDrawable(voice, binding.ivVoiceOther)
            }
            fragment.show()
            if (mTranslateMode?.getTranslateModeForTrackEvent() != "") {
                SensorsUtil.trackEvent(
                    "TranslationSettingsPageToneSelectionPortal",
                    hashMapOf("ModelType" to mTranslateMode?.getTranslateModeForTrackEvent())
                )
            }
        }

        // Shows the stored switch state; onCustomSwitchEventUpdate rewrites the same text when the
        // switch changes while this screen is open.
        binding.siCustomTrans.tvRight.text =
            if (TransManager.customSwitch) getString(R.string.common_open) else getString(
                R.string.common_close
            )
        // Every settings row hands itself to showSettingPop, which chooses the sheet by matching
        // the clicked view against the binding's rows.
        binding.siCustomTrans.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            SensorsUtil.trackEvent("TranslationSettingsPageCustomizedThesaurusCards")
            showSettingPop(it)
        }
        // Unlike the offline check above, this one passes no product argument.
        binding.siCustomTrans.isVisible = !TransManager.isOfflineMode()
        mTitleTv?.text = getText(R.string.common_setting)
        binding.siQuickStartup.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            showSettingPop(it)
        }
        binding.siTransTts.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            SensorsUtil.trackEvent(
                "TranslateAudioSettingCard",
                hashMapOf("ModelType" to mTranslateMode?.modeName)
            )
            showSettingPop(it)
        }
        binding.siFontSize.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            SensorsUtil.trackEvent(
                "FontSizeSettingCard",
                hashMapOf("ModelType" to mTranslateMode?.modeName)
            )
            showSettingPop(it)
        }
        binding.siEnvironment.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            SensorsUtil.trackEvent(
                "AmbientNoiseSettingCard",
                hashMapOf("ModelType" to mTranslateMode?.modeName)
            )
            showSettingPop(it)
        }
        binding.siBreakTime.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            SensorsUtil.trackEvent(
                "PauseDurationSettingCard",
                hashMapOf("ModelType" to mTranslateMode?.modeName)
            )
            showSettingPop(it)
        }
        binding.siGrabMic.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            SensorsUtil.trackEvent(
                "AutoMicSwitchSettingCard",
                hashMapOf("ModelType" to mTranslateMode?.modeName)
            )
            showSettingPop(it)
        }
        binding.siHeadsetLight.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            SensorsUtil.trackEvent(
                "HeadsetLightSettingsCard",
                hashMapOf("ModelType" to mTranslateMode?.modeName)
            )
            showSettingPop(it)
        }
        binding.llAboutMode.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // The guide title is the text of the about-mode label, which is filled further down in
            // this method.
            jumpToGuidePage(binding.tvAboutModeName.text.toString())
            SensorsUtil.trackEvent(
                "UnderstandingXXModeSettingCard",
                hashMapOf("ModelType" to mTranslateMode?.modeName)
            )
        }
        if (HomeServiceImplWrap.userProduct == TmkProductType.ZERO) {
            binding.llAboutMode.gone()
        }
        // The volume list is filled with stored per-device values before the change listener is
        // attached and before the phone's own stream level is pushed into the adapter.
        binding.rvVolume.layoutManager = LinearLayoutManager(this@TranslateActivitySetting)
        binding.rvVolume.adapter = mVolumeAdapter
        doMapPerVolume()
        // 监听音量变化
        // The M series' rows (M2BlePeripheral) stay out with the legacy BLE kit.
        mVolumeAdapter.setVolumeChangeListener { f, peripheral ->
            if (peripheral is W3BleDevice) {
                mViewModel.updateVolume(f, peripheral)
            }
        }
        updateBluetoothVolume()

        // 针对不同的设备类型，进行UI定制
        when (HomeServiceImplWrap.userProduct) {
            TmkProductType.ZERO -> {
                if (ModeJudgeUtil.isZeroRecordMode(mTranslateMode!!)) {
                    binding.siTransTts.gone()
                }
                binding.ivEnvDevice.setImageResource(R.mipmap.home_zero_img_android)
                // The ZERO image is narrowed to 55 dp and pulled up by a negative 30 dp top
                // margin, with its rotation reset to 0.
                val layoutParams = binding.ivEnvDevice.layoutParams as ConstraintLayout.LayoutParams
                binding.ivEnvDevice.rotation = 0f
                layoutParams.width = SizeUtils.dp2px(55F)
                layoutParams.topMargin = -SizeUtils.dp2px(30F)
                // The ZERO simultaneous runner relabels the TTS row as a speed setting;
                // showSettingPop passes the same case on to the TTS sheet.
                if (mModeUtil is ZeroSimualModeUtil) {
                    binding.siTransTts.setTvLeft(getString(R.string.trans_tts_speed))
                }
            }

            TmkProductType.W3 -> {
                // On W3 the grab-mic row shows only for the manual and speaker runners, and the
                // environment row hides only for the simultaneous runner.
                if (mModeUtil is WSeriesManualModeUtil || mModeUtil is WSeriesSpeakerModeUtil) {
                    binding.siGrabMic.visibility = View.VISIBLE
                } else {
                    binding.siGrabMic.visibility = View.GONE
                }
                if (mModeUtil is WSeriesSimualModeUtil) {
                    binding.siEnvironment.visibility = View.GONE
                } else {
                    binding.siEnvironment.visibility = View.VISIBLE
                }
                binding.ivEnvDevice.setImageResource(R.mipmap.home_edge_img_full_r)
            }

            TmkProductType.M3 -> {
                // Only M3 makes the headset-light row visible here; other products keep that row's
                // layout visibility.
                binding.siHeadsetLight.visibility = View.VISIBLE
                binding.ivEnvDevice.setImageResource(R.mipmap.home_m3_img_full_r)
            }

            TmkProductType.M2, TmkProductType.M2P -> {
                binding.ivEnvDevice.setImageResource(R.mipmap.home_m2_img_full_r)
            }

            TmkProductType.WT2 -> {
                binding.ivEnvDevice.setImageResource(R.mipmap.modeset_plus_img_full_r)
                binding.ivEnvDevice.rotation = 6f
            }

            else -> {}
        }
        // 底部模式介绍
        binding.tvAboutModeName.text =
            getString(R.string.trans_know_about_xxx_mode).replace(
                "XXX", ModeJudgeUtil.getShowNameByTransMode(mTranslateMode, null)
            )
        // This queries TmkBleManager again rather than using mConnectedPeripherals. With more than
        // two devices the layout is re-chained: llLinear goes below areaImportant, then llBattery
        // below llLinear with no top margin.
        if (TmkBleManager.getConnectedDevices().size > 2) {
            val topId = binding.llBattery.id
            val topLeftId = binding.llLinear.id
            val topRightId = binding.areaImportant.id
            (binding.llLinear.layoutParams as ConstraintLayout.LayoutParams).topToBottom = topRightId
            (binding.llBattery.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = topLeftId
                topMargin = 0
            }
        }

        // W3 同传模式下问候语显示英文
        if (HomeServiceImplWrap.userProduct == TmkProductType.W3 && ModeJudgeUtil.isSimulMode(mTranslateMode)) {
            binding.tvHello.text = "Welcome to Lingoway"
        }
    }

    /**
     * Stored volumes are keyed by address. A W-series earbud with no stored value shows 0.6. Devices of
     * other types keep whatever volume they already carry.
     */
    private fun doMapPerVolume() {
        // The map comes from the current product's stored settings. For example, with {A: 0.8}
        // stored and earbuds A and B connected, A shows 0.8 and B shows 0.6.
        val mapPerVolume =
            TransManager.getProductSetting(HomeServiceImplWrap.userProduct).volumeValues
        mConnectedPeripherals.forEach {
            if (it is W3BleDevice) {
                it.volume = mapPerVolume.get(it.address) ?: 0.6f
            }
        }
        // The adapter gets the same list back after the volumes are written, so its rows show the
        // new values.
        mVolumeAdapter.setList(mConnectedPeripherals)
    }

    // 获取耳机灯光状态
    // Only the M series' earbuds (M2BlePeripheral, out with the legacy BLE kit) told their light;
    // any other earbud reads as lit.
    private fun getLightStatusFromDevice(): Boolean {
        return true
    }

    /**
     * Each LiveData feeds exactly one render method. LiveData delivers its latest value to an
     * observer once it is active, so values set before observation began are still rendered.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.quickStartupItem) {
            updateQuickStartupItem(it)
        }
        observeLiveData(mViewModel.isOpenTtsItem) {
            updateOpenTtsItem(it)
        }
        observeLiveData(mViewModel.breakTimeItem) {
            updateBreakTimeItem(it)
        }
        observeLiveData(mViewModel.fontSizeItem) {
            updateFontSizeItem(it)
        }
        observeLiveData(mViewModel.environmentItem) {
            updateEnvironmentItem(it)
        }
        observeLiveData(mViewModel.isOpenHeadsetLight) {
            updateOpenLightItem(it)
        }
        observeLiveData(mViewModel.isOpenGrabMic) {
            updateGrabMicItem(it)
        }
        observeLiveData(mViewModel.offlineAvailable) {
            updateOfflineAvailableTip(it)
        }
        observeLiveData(mViewModel.dealResultLiveData) {
            updateCustomSwitchStatus(it)
        }
    }

    /**
     * Copies the current product's stored settings into the view model for the observers to
     * render. The offline flags are set in onCreate instead, and the headset light comes from
     * getLightStatusFromDevice rather than from storage.
     */
    override fun initRequestData() {
        val config =
            TransManager.getProductSetting(HomeServiceImplWrap.userProduct)
        mViewModel.quickStartupItem.value = config.quickStartup
        // The TTS row state travels as a pair of on/off and speed, so updateOpenTtsItem can render
        // both together.
        mViewModel.isOpenTtsItem.value =
            Pair(config.isOpenTts, config.ttsSpeed)
        mViewModel.breakTimeItem.value = config.breakTime
        mViewModel.fontSizeItem.value = config.fontSize
        mViewModel.environmentItem.value = config.environmentNoise
        mViewModel.isOpenGrabMic.value = config.isOpenGrabMic
        // 灯光值从设备读取
        mViewModel.isOpenHeadsetLight.value = getLightStatusFromDevice()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The runner is taken from IntentHelper's object store, not from the intent. It is also
        // handed to the view model, so the sheet callbacks in showSettingPop reach the same
        // instance through viewModel.mModeUtil.
        val modeUtil = IntentHelper.getObjectForKey("ModeUtil")
        if (modeUtil != null) {
            mModeUtil = modeUtil as ModeUtil
            mViewModel.mModeUtil = mModeUtil
            mViewModel.isOpenOfflineItem.value = mModeUtil?.isEnableOffline()
            mViewModel.offlineAvailable.value = mModeUtil?.isSupportOffline()
        }
        if (mTranslateMode?.getTranslateModeForTrackEvent() != "") {
            SensorsUtil.trackEvent(
                "TranslationPageSettingsButton",
                hashMapOf("ModelType" to mTranslateMode?.getTranslateModeForTrackEvent())
            )
        }
        // super.onCreate comes last, so mModeUtil and the offline LiveData values are already set
        // when the base class starts its own creation work.
        super.onCreate(savedInstanceState)
    }

    /**
     * EventBus delivers this on the main thread, so the row text can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomSwitchEventUpdate(event: CustomSwitchEvent) {
        logD("onCustomSwitchEventUpdate event = " + event)
        mBinding.siCustomTrans.tvRight.text =
            if (event.isOpened) getString(R.string.common_open) else getString(R.string.common_close)
    }

    override fun onDestroy() {
        // Leaving the screen sets allowSwitchMic back to true on the shared runner, and it cancels
        // any download started from the custom-translation sheet before super.onDestroy runs.
        mModeUtil?.let {
            it.allowSwitchMic = true
        }
        mViewModel.cancelDownload()
        VoiceSelectFragment.clear()
        super.onDestroy()
    }

    /**
     * Configures a white status bar at 0.2 alpha with dark icons and a light grey navigation bar.
     * init() must stay last, since ImmersionBar applies the collected settings only when it is
     * called.
     */
    override fun setStatusBar() {
        with(ImmersionBar.with(this)) {
            barParams.statusBarColor = 0
            statusBarAlpha(0.2f)
            statusBarColor("#ffffff")
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            navigationBarColor("#F6F5F8")
            init()
        }
    }

    /**
     * Picks the guide page by testing the mode in a fixed order: simultaneous, touch, listen, then
     * speaker. Any other mode shares the simultaneous page, and listen and speaker have separate
     * pages for M-series products. The first matching test wins, so a mode that passes several
     * checks gets the earliest one's page.
     */
    private fun jumpToGuidePage(modeName: String) {
        val url =
            if (ModeJudgeUtil.isSimulMode(mTranslateMode!!)) "https://guide.example/v2/manage/book/5zwi21/" else {
                if (ModeJudgeUtil.isTouchMode(mTranslateMode!!)) {
                    "https://guide.example/v2/manage/book/wc00yg/"
                } else {
                    if (ModeJudgeUtil.isListenMode(mTranslateMode!!)) {
                        // M系列 聆听模式指引文档单独处理
                        if (ModeJudgeUtil.isMSeriesProduct(HomeServiceImplWrap.userProduct)) {
                            "https://guide.example/v2/manage/book/zct4so/"
                        } else {
                            "https://guide.example/v2/manage/book/mciu1o/"
                        }
                    } else {
                        if (ModeJudgeUtil.isSpeakerMode(mTranslateMode!!)) {
                            // M系列 面对面模式指引文档单独处理
                            if (ModeJudgeUtil.isMSeriesProduct(HomeServiceImplWrap.userProduct)) {
                                "https://guide.example/v2/manage/book/kul1dy/"
                            } else {
                                "https://guide.example/v2/manage/book/vc14ey/"
                            }
                        } else {
                            "https://guide.example/v2/manage/book/5zwi21/"
                        }
                    }
                }
            }

        // The page title is the mode label passed in from the about-mode row.
        CommWebActivity.start(modeName, url)
    }

    /**
     * Only one sheet is shown at a time: a visible sheet blocks new ones, and the close listener
     * clears mDialog so the next tap builds a fresh fragment.
     */
    private fun showSettingPop(v: View) {
        if (mDialog?.isVisible == true) return
        val viewModel = mViewModel
        val binding = mBinding
        // when compares the clicked view with each row by equality, which for views means the same
        // instance. An unlisted view keeps the current mDialog, which is shown again if it is set
        // but not visible.
        mDialog = when (v) {
            binding.siQuickStartup -> {
                BottomQuickStartupSettingFragment()
            }

            binding.siTransTts -> {
                BottomTransTtsSettingFragment.newInstance(
                    true,
                    mTranslateMode ?: TranslateMode.UNKNOWN,
                    "翻译设置页"
                ).apply {
                    this.onZeroSimualMode(mModeUtil is ZeroSimualModeUtil)
                }
            }

            binding.siFontSize -> {
                BottomFontSizeSettingFragment.newInstance(
                    mTranslateMode
                )
            }

            binding.siEnvironment -> {
                BottomEnvironmentSettingFragment().apply {
                    setOnSeekBarChangeListener { position ->
                        val noise = SettingEnum.EnvironmentNoise.values()[position]
                        mViewModel.updateEnvironmentItem(noise)
                        viewModel.mModeUtil?.setSensitivity(SettingEnum.getEnvironmentValue(noise))
                    }
                }
            }

            binding.siBreakTime -> {
                BottomBreakTimeSettingFragment().apply {
                    setBreakTimeChangeListener { time ->
                        mViewModel.updateBreakTimeItem(time)
                        // The break-time value is scaled by 1000 and truncated before it reaches
                        // the runner, so a value of 1.5 becomes 1500 and 0.25 becomes 250.
                        viewModel.mModeUtil?.setBreakTime(
                            (SettingEnum.getBreakTimeValue(time) * 1000).toInt())
                    }
                }
            }

            binding.siCustomTrans -> {
                BottomCustomTransSettingFragment(mTranslateMode).apply {
                    setOnStartDownloadAction {
                        // The download result comes back through dealResultLiveData into
                        // updateCustomSwitchStatus.
                        mViewModel.startDownload(true)
                    }
                }
            }

            binding.siGrabMic -> {
                BottomGrabMicSettingFragment()
            }

            binding.siHeadsetLight -> {
                // This sheet takes the light state from getLightStatusFromDevice, not from the
                // view model's isOpenHeadsetLight.
                BottomHeadsetLightSettingFragment(getLightStatusFromDevice())
            }

            else -> {
                mDialog
            }
        }
        // The fragment tag is the clicked row's id as a string, so each row's sheet has its own
        // tag.
        mDialog?.show(supportFragmentManager, v.id.toString())
        mDialog?.setOnCloseListener {
            mDialog = null
        }
    }

    // 以下各种更新UI操作
    fun updateBreakTimeItem(breakTime: SettingEnum.BreakTime) {
        mBinding.siBreakTime.setTvRight(breakTime.showText)
    }

    // 自定义翻译开关状态更新
    fun updateCustomSwitchStatus(result: Pair<Boolean, Boolean>) {
        // While any sheet is open, the result goes only to a visible custom-translation sheet and
        // is otherwise dropped. With no sheet open, the switch is saved as on and custom
        // translation is enabled whenever result.first is true or result.second is false. For
        // example, (false, true) changes nothing, while (true, true), (false, false) and (true,
        // false) all turn it on.
        if (mDialog != null) {
            if (mDialog is BottomCustomTransSettingFragment) {
                val fragment = mDialog as BottomCustomTransSettingFragment
                if (fragment.isVisible) {
                    (mDialog as BottomCustomTransSettingFragment).updateDownloadStatus(result)
                }
            }
        } else {
            if (result.first || !result.second) {
                TransManager.saveCustomSwitch(true)
                AiSpeechManager.shareInstance().enableCustomTranslation(true)
            }
        }
    }

    fun updateEnvironmentItem(environ: SettingEnum.EnvironmentNoise) {
        mBinding.tvValueEnvNoise.setText(environ.showText)
    }

    fun updateFontSizeItem(fontSize: SettingEnum.FontSize) {
        mBinding.tvValueFontSize.setText(fontSize.showText)
        // setTextSize with a single float argument takes scaled pixels, so fontValue sizes the
        // sample greeting in sp.
        mBinding.tvHello.setTextSize(fontSize.fontValue)
    }


    /**
     * An open state is shown as blue rich text and a closed one as plain text; updateOpenLightItem
     * renders its row the same way.
     */
    fun updateGrabMicItem(isOpen: Boolean) {
        if (isOpen) {
            mBinding.siGrabMic.setTvRight(
                RichTextUtils.getBlueRichText(TransStringUtil.getOpenShowText(true))
            )
        } else {
            mBinding.siGrabMic.setTvRight(TransStringUtil.getOpenShowText(false))
        }
    }

    fun updateOfflineAvailableTip(isSupport: Boolean) {
        getString(R.string.trans_offline_not_yet_available)
        TransLanguageTool.getLanguageNameByCode(
            selfCode
        )
        TransLanguageTool.getLanguageNameByCode(
            otherCode
        )
    }

    fun updateOpenLightItem(isOpen: Boolean) {
        if (isOpen) {
            mBinding.siHeadsetLight.setTvRight(
                RichTextUtils.getBlueRichText(TransStringUtil.getOpenShowText(true))
            )
        } else {
            mBinding.siHeadsetLight.setTvRight(TransStringUtil.getOpenShowText(false))
        }
    }

    fun updateOpenTtsItem(item: Pair<Boolean, SettingEnum.TtsSpeed>) {
        mBinding.siTransTts.setTvRight(TransStringUtil.getTtsShowText(item.first, item.second))
    }

    fun updateQuickStartupItem(transMode: TranslateMode) {
        // The class is passed to the name lookup along with the mode, whereas initView passes null
        // when it builds the about-mode label.
        mBinding.siQuickStartup.setTvRight(
            ModeJudgeUtil.getShowNameByTransMode(
                transMode,
                TranslateActivitySetting::class.java
            )
        )
    }


    /**
     * 更新蓝牙音量
     */
    private fun updateBluetoothVolume() {
        val am = BaseApp.context()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Every mode reads the music stream but the M series' touch mode, which read
        // STREAM_BLUETOOTH_SCO (6); its runner stays out with the legacy BLE kit.
        val stream = AudioManager.STREAM_MUSIC
        val volume = am.getStreamVolume(stream)
        val maxVolume = am.getStreamMaxVolume(stream)
        // The phone's music-stream level becomes a fraction of its maximum before it goes to the
        // adapter; for example, level 9 of 15 gives 0.6.
        val percent = volume.toFloat() / maxVolume.toFloat()
        mVolumeAdapter.updateBluetoothVolume(percent)
    }
}
