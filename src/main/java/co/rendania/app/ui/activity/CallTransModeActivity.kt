/*
 * Runs the call translation screen for the W4 Pro earbuds. It copies message beans from
 * CallTransViewModel into an in-page list and into a floating window list, and it starts or pauses
 * translation according to the work mode the earbuds report. The mic button, the permission
 * callbacks and the continue tip in the floating window all reach start() through
 * updatePlayingStatus(), and start() flips isPlaying and runs or cancels the timers. Message data
 * goes from updatedMsgBeanLiveData through msgObserver into processMsgBean, which keeps msgList
 * and both adapters in step by session id. Bluetooth events gate insertion through canInsertData,
 * and finish() does the teardown once; onDestroy calls it if it has not run.
 */
package co.rendania.app.ui.activity

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.R as TransR
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.ActivityCallTransModeBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.decoration.FloatItemDecoration
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomCallTtsSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomFontSizeSettingFragment
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView
import co.rendania.module_translate.ui.widget.MusicCallVolumePop
import co.rendania.module_translate.ui.widget.W4CallTransTipDialog
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.w4.service.W4RecordService
import co.rendania.w4.signal.SignalHelpers
import co.rendania.w4.ui.adapter.CallTransFloatAdapter
import co.rendania.w4.ui.adapter.W4CallTransAdapter
import co.rendania.w4.ui.vm.BaseW4ViewModel
import co.rendania.w4.ui.vm.CallTransViewModel
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.divider.MaterialDivider
import com.gyf.immersionbar.ImmersionBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.service.AccessService
import com.lzf.easyfloat.widget.FloatButtonWidget
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.MusicDurationDialogTipsBinding
import com.rendania.upup.comm.helper.MusicSpectrumHelper
import com.rendania.upup.comm.model.DurationUpdateEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 通话模式页面
 */
@KeepAtRuntime
class CallTransModeActivity :
    Hilt_CallTransModeActivity<ActivityCallTransModeBinding, CallTransViewModel>(){
    /**
     * The view model is scoped to this activity, so the message state, total time and selected
     * language codes last as long as the screen.
     */
    override val mViewModel: CallTransViewModel by viewModels()
    override var statusBarColorString: String = "#FFEBEBEC"
    /**
     * Tells the shared base activity that this screen drives the earbuds' CALL work mode.
     */
    override val translateMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.CALL

    /**
     * 翻译数据
     */
    internal val msgList = mutableListOf<MsgBean>()

    /**
     * 通话模式，开启时说的话
     */
    private val ttsOriginalText by lazy { getString(R.string.translation_in_progress_notice) }

    /**
     * 获取当前设备SKU
     */
    internal val sku = HomeServiceImplWrap.getUserProduct().productName
    /***
     * 当前语言Code
     */
    internal val currentCode: String = LanguageUtil.getSimpleLanguageTag()

    /**
     * Ticker that adds elapsed time to the view model's total; it is started in start() when
     * playing begins and cancelled on pause and in finish().
     */
    private var timerJob: Job? = null

    /**
     * Ticker that redraws the spectrum view; it has the same lifetime as timerJob.
     */
    private var volumeRefreshJob: Job? = null

    /**
     * Adapter of the floating window list. It receives inserts and updates from processMsgBean but
     * never the intro TTS row, so its positions can differ from msgList.
     */
    private val floatAdapter by lazy { CallTransFloatAdapter() }
    /**
     * Stays null until the floating window is first inflated in bindFloatView, which is why every
     * use is null-safe.
     */
    private var rvFloatSource: AutoScrollRecyclerView? = null

    /**
     * Main list adapter. It starts empty and is filled from msgList in initAdapter, then kept in
     * the same order as msgList, so an index found in msgList is used for it directly.
     */
    internal val w4MainAdapter by lazy {
        W4CallTransAdapter(ArrayList(), TransManager.remoteTtsSwitch, callback).apply {
            // The settings icon on a row opens the bottom sheet for the TTS switch.
            setSettingCallback { showBottomTtsSwitchDialog() }
            setSendRemoteTtsCallback {
                printPageLog(
                    sku,
                    "手动点击发送语音，文本 = ${ttsData.translateResult.text}",
                    TAG,
                    pageTitle
                )
                // Manual send of the opening remark: logged and tracked, then checked before
                // anything is sent.
                SensorsUtil.trackEvent("CallTranslationPageManuallySendOpeningRemarksButton")
                // 网络检查，文本为空字符串时同样提示
                if (!NetworkUtils.isConnected() || ttsData.translateResult.text?.isEmpty() == true) {
                    getString(R.string.common_network_error_check_it).showToast()
                    return@setSendRemoteTtsCallback
                }
                // Only a non-empty translation is sent. updateTtsMsg gets false before the send
                // and true from the view model's completion callback.
                if (ttsData.translateResult.text?.isNotEmpty() == true) {
                    updateTtsMsg(false)
                    mViewModel.sendTtsData(ttsData) {
                        printPageLog(sku, "手动发送语音播放完毕3", TAG, pageTitle)
                        updateTtsMsg(true)
                    }
                } else {
                    // Reached only when the translated text is still null, for example when the
                    // startup translation has not returned yet; the flag records that a replay is
                    // wanted.
                    needReplayTts = true
                }
            }
        }
    }

    /**
     * Created in initView; until then every access is null-safe.
     */
    private var musicCallVolumeDialog: MusicCallVolumePop? = null

    /**
     * Gate for processMsgBean. A Bluetooth or BLE disconnect sets it to false and reconnectedEvent
     * sets it back to true, so beans arriving while disconnected are dropped.
     */
    private var canInsertData: Boolean = true

    /**
     * 底部设置字体大小dialog
     */
    private var dialog: BottomSettingFragment<*>? = null

    /**
     * Same reuse and clear pattern as dialog, for the call TTS settings sheet.
     */
    private var ttsDialog :BottomSettingFragment<*>? = null

    /**
     * Read only in showVolumeDialog, to keep the volume popup from opening over this tip dialog.
     */
    private val useTipDialog: W4CallTransTipDialog by lazy { W4CallTransTipDialog.newInstance() }

    private val musicHelper: MusicSpectrumHelper by lazy {
        // Built lazily because it needs the bound spectrum view, which exists only after the
        // binding is inflated.
        MusicSpectrumHelper(mBinding.musicView).apply { initColorList(2) }
    }

    /**
     * 修改UI数据
     */
    private val msgObserver = Observer<Pair<MsgBean, BaseW4ViewModel.Ops>> {
        // The first bean to arrive replaces the intro panel with the conversation list and the
        // native sound panel.
        hideIntro(true)
        processMsgBean(it)
    }

    /**
     * 是否添加了头部view
     */
    private var isAddedHeader = false

    /**
     * 当前是否在播放中
     */
    internal var isPlaying = false

    /**
     * 需要重新播放tts
     */
    internal var needReplayTts = false

    /**
     * 权限申请回调
     */
    internal val onPermissionStartResult = OnPermissionResult { if (it) micClick() }

    /**
     * Used for the float permission prompt at startup, where a grant needs no follow-up.
     */
    private val defaultPermissionResult = OnPermissionResult {}

    /**
     * Set when the user asks to start, so that the next work mode change hides the "ready" tip in
     * the floating window.
     */
    private var isNeedShowReadyTip = false

    /**
     * On a grant from the float button, the floating window is shown right away.
     */
    private val floatViewPermissionResult = OnPermissionResult { if (it) showFloatView() }

    /**
     * The fields from here to groupNoDuration are views inside the floating window, found in
     * bindFloatView; they stay null until that window is first shown.
     */
    private var tipsMainView: TextView? = null

    private var tvTips: TextView? = null

    private var tvFloatTime: TextView? = null

    private var tvFloatNoSound: TextView? = null

    private var floatViewClContent: ConstraintLayout? = null

    private var floatViewReadyTip: TextView? = null

    private var groupNoDuration: Group? = null

    private var floatCount = 0

    private var textSizeCount = 0

    /**
     * Intro row that holds the spoken opening remark. It is built on first access, with the cached
     * translation for the current UI language and the other party's code; that translation can be
     * null or empty and is filled in later by translateTtsText.
     */
    internal val ttsData: MsgBean by lazy {
        val translateText = TransManager.getTranslateResult(currentCode, mViewModel.otherCode)
        printPageLog(sku, "当前tts bean translate text = $translateText", TAG, pageTitle)
        MsgBean().apply {
            // A non-zero session is needed, because processMsgBean ignores beans whose session is
            // 0.
            session = System.currentTimeMillis()
            direction = MsgDirection.Up
            isIntroText = true
            translateResult = TranslateResultBean(text = translateText)
            recognizeResult = RecognizeResultBean(text = ttsOriginalText)
            srcCode = mViewModel.otherCode
            dstCode = Locale.getDefault().toLanguageTag()
        }
    }

    /**
     * True while volume samples keep arriving. It is cleared 40 ms after the last sample so the
     * wave ticker can decay to silence.
     */
    private val dealContinueVolume = AtomicBoolean(false)

    /**
     * Pending 40 ms timeout that clears dealContinueVolume; it is restarted on every sample.
     */
    private var musicTimeoutJob: Job? = null

    private var dataStartJob: Job? = null

    private val netWorkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {}
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {}
    }

    /**
     * Sets up the screen once: one-time tip, language labels, spectrum, list, current work mode,
     * volume warning, float permission prompt, AI title and the state of the original-sound
     * switch.
     */
    override fun ActivityCallTransModeBinding.initView() {

        // The tip shows only on the first launch. The flag is written as false before the dialog
        // opens, so the dialog is not shown again even if it is dismissed by back press.
        if (SpUtils.getBoolean("NEED_SHOW_UNLIMITED_DURATION", true)) {
            SpUtils.putBoolean("NEED_SHOW_UNLIMITED_DURATION", false)

            val unlimitedTipsDialog = Dialog(this@CallTransModeActivity, R.style.comm_transparent_dialog)
            unlimitedTipsDialog.setCanceledOnTouchOutside(false)
            unlimitedTipsDialog.setCancelable(true)
            val durationDialogTipsBinding =
                MusicDurationDialogTipsBinding.inflate(unlimitedTipsDialog.layoutInflater)
            durationDialogTipsBinding.vSureBtn.setOnClickListener {
                unlimitedTipsDialog.dismiss()
            }

            unlimitedTipsDialog.setContentView(durationDialogTipsBinding.root)

            unlimitedTipsDialog.show()
        }

        // Refreshes the view model's AI model type before the title and the GPT tip dialog are
        // built from it.
        mViewModel.updateUseAiModelType()
        mBinding.vTitleLayout.setStatusBarOffset()

        // Fills the phone and earbuds language labels from the view model's codes;
        // onLanguageChangeEvent repeats this after a change.
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        initMusicView()
        initAdapter()
        initWorkMode()
        updateTopLanguageText()
        showVolumeTips()
        // Asks for the floating window permission at startup; both button callbacks only record
        // the same analytics event.
        showPermissionDialog(
            defaultPermissionResult,
            { SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionGoToEnableButton") },
            { SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionGoToEnableButton") }
        )
        musicCallVolumeDialog = MusicCallVolumePop(this@CallTransModeActivity, TranslateMode.W4_PRO_CALL)

        // Debug switch stored in preferences that shows each earbud's MAC, role and work mode.
        if (SpUtils.getBoolean("MODE_VIEW_SWITCH", false)) {
            testView()
        }

        // Unknown values give an empty title. In offline mode the title view is hidden, though its
        // text is still set.
        val title = when (CommSpUtil.getUseAi()) {
            "USE_RENDANIA" -> getString(R.string.rendania_ai_title)
            "USE_AI_1" -> getString(R.string.ai1_title)
            else -> ""
        }
        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
        if (TransServiceImplWrap.isOfflineMode()) {
            mBinding.tvTitle.gone()
        }
        mBinding.tvTitle.text = title
        mViewModel.createGptTipDialog(
            this@CallTransModeActivity,
            mBinding.tvTitle,
            mBinding.vTitleLayout,
            mViewModel,
            mTranslateMode
        )

        // Pushes the stored switch for hearing the original sound to every connected earbud; the
        // default is on. The icon and label below follow the same stored value.
        initAcoustic(SpUtils.getBoolean("CALL_MODE_TRANS_LISTEN_OPEN", true))
        if (SpUtils.getBoolean("CALL_MODE_TRANS_LISTEN_OPEN", true)) {
            mBinding.ivTrumpet.setImageDrawable(
                ContextCompat.getDrawable(
                    this@CallTransModeActivity,
                    R.mipmap.modeset_set_icon_volume_black
                )
            )
            mBinding.tvOpenEnable.text = getString(R.string.common_already_open)
        } else {
            mBinding.ivTrumpet.setImageDrawable(
                ContextCompat.getDrawable(
                    this@CallTransModeActivity,
                    R.mipmap.modeset_set_icon_off_black
                )
            )
            mBinding.tvOpenEnable.text = getString(R.string.common_already_close)
        }
    }

    /**
     * Adds the intro TTS row to the list and the main adapter at most once; callers reach it each
     * time a call session starts.
     */
    private fun addTtsData() {
        lifecycleScope.launch {
            // The header is ensured before the row is added, so the intro row always sits under
            // the header.
            initHeader()
            if (!msgList.contains(ttsData)) {
                msgList.add(ttsData)
                w4MainAdapter.addData(ttsData)
            }
        }
    }

    /**
     * Only the first two connected W4 Pro devices are shown, the first on the left and the second
     * on the right.
     */
    private fun testView() {
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()
        TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().forEachIndexed { index, w4BlePeripheral ->
            if (index == 0) {
                showTestView(w4BlePeripheral, mBinding.tvTestLeft)
            }
            if (index == 1) {
                showTestView(w4BlePeripheral, mBinding.tvTestRight)
            }
        }
    }

    /**
     * Adds the latest work mode and TWS role to the matching side's debug text. Nothing is added
     * until both sides were filled by testView, so this does nothing unless the debug switch is
     * on.
     */
    private fun appendTestView(w4BlePeripheral: W4ProBleDevice) {
        if (mBinding.tvTestLeft.text.toString().isEmpty() || mBinding.tvTestRight.text.toString()
                .isEmpty()
        ) {
            return
        }
        if (w4BlePeripheral.role == TmkBleDevice.Role.Left) {
            mBinding.tvTestLeft.text = StringBuilder(mBinding.tvTestLeft.text).append(
                ", ${w4BlePeripheral.workMode} ${w4BlePeripheral.twsRole}"
            ).toString()
        }
        if (w4BlePeripheral.role == TmkBleDevice.Role.Right) {
            mBinding.tvTestRight.text = StringBuilder(mBinding.tvTestRight.text).append(
                ", ${w4BlePeripheral.workMode} ${w4BlePeripheral.twsRole}"
            ).toString()
        }
    }

    /**
     * Writes the base debug line for one earbud; appendTestView extends it later.
     */
    private fun showTestView(w4BlePeripheral: W4ProBleDevice, view: TextView) {
        val mac = w4BlePeripheral.mac
        val role = w4BlePeripheral.role
        val workMode = w4BlePeripheral.workMode
        view.text = "耳机Mac = $mac,$role workMode = $workMode"
    }

    /**
     * The earbuds label uses the first code and the phone label the second. Each country suffix is
     * hidden when its name is empty, so no empty parentheses are shown.
     */
    private fun updateLanguage(codeEarbuds: String, codePhone: String) {
        val minePair = TransLanguageTool.getFullLanguageNamePair(codeEarbuds)
        val otherPair = TransLanguageTool.getFullLanguageNamePair(codePhone)
        logD("mineLanguagePair:$minePair,otherLanguagePair:$otherPair")
        mBinding.apply {
            tvLanguagePhoneCountry.visibility =
                if (otherPair.second.isNotEmpty()) View.VISIBLE else View.GONE
            tvLanguagePhone.text = otherPair.first
            tvLanguagePhoneCountry.text = "(" + otherPair.second + ")"
            tvLanguageEarbudsCountry.visibility =
                if (minePair.second.isNotEmpty()) View.VISIBLE else View.GONE
            tvLanguageEarbuds.text = minePair.first
            tvLanguageEarbudsCountry.text = "(" + minePair.second + ")"
        }
    }

    /**
     * Sets the short language names in the top bar; it runs at startup and after every language
     * change.
     */
    private fun updateTopLanguageText() {
        val selfCode = mViewModel.selfCode
        val otherCode = mViewModel.otherCode
        val pairMine = TransLanguageTool.getFullLanguageNamePair(selfCode)
        val pairOther = TransLanguageTool.getFullLanguageNamePair(otherCode)
        logD("w4pro language, selfCode: $selfCode, otherCode: $otherCode, mineLanguagePair: $pairMine, otherLanguagePair: $pairOther")
        mBinding.tvOtherLanguage.text = pairOther.first
        mBinding.tvMineLanguage.text = pairMine.first
    }

    /**
     * Shared entry for both starting and pausing, because start() toggles. The record service
     * starts only when notification permission is granted, it is not already started and nothing
     * is playing; a denial still toggles playback.
     */
    internal fun updatePlayingStatus() {
        checkNotificationPermissions({
            logD("call mode checkNotificationPermissions onGranted")
            if (!startedService && !isPlaying) {
                W4RecordService.start(this, serviceConnection = serviceConnection)
            }
            start()
        }, {
            logD("call mode checkNotificationPermissions onDenied")
            start()
        })
    }

    /**
     * Inflates the intro header once. isAddedHeader stops a second header from being added when
     * addTtsData runs again.
     */
    internal fun initHeader() {
        if (!isAddedHeader) {
            val headerView = LayoutInflater.from(this)
                .inflate(
                    TransR.layout.item_call_trans_header_intro,
                    mBinding.rvData,
                    false
                )
            w4MainAdapter.addHeaderView(headerView, 0)
            isAddedHeader = true
        }
    }

    /**
     * With false only the intro is swapped for the list; the translation observer passes true so
     * the native sound panel is shown too.
     */
    private fun hideIntro(isTranslateHide: Boolean = false) {
        mBinding.clModeIntro.gone()
        if (isTranslateHide) {
            mBinding.clNativeSound.visible()
        }
        mBinding.clRecycleView.visible()
    }

    /**
     * The 50 flat bars, each at height 1, are posted so they are set after the view has been laid
     * out.
     */
    private fun initMusicView() {
        mBinding.root.post {
            val list = ArrayList<Int>(50)
            for (i in 0 until 50) {
                list.add(1)
            }
            mBinding.musicView.setData(list.toIntArray(), mBinding.musicView.blueColorList.orEmpty())
        }
    }

    private fun initAdapter() {
        // Loads the adapter from msgList. Change animations are turned off so rows refreshed by
        // setData during streaming do not flash.
        mBinding.rvData.adapter = w4MainAdapter.apply { setList(msgList) }
        (mBinding.rvData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolls the user drags call reTimingRemain, not scrolls made by the code.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvData)
                }
            }
        })
    }

    /**
     * Seeds the view model with the work mode of the first connected W4 Pro device. With no
     * device, or a null mode, the view model keeps its current mode.
     */
    private fun initWorkMode() {
        val peripherals = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        val w4BlePeripheral = peripherals.firstOrNull()
        if (w4BlePeripheral != null) {
            logD("initWorkMode current workMode = ${w4BlePeripheral.workMode}")
            w4BlePeripheral.workMode?.let { mViewModel.changeMode(it) }
        } else {
            logE("initWorkMode w4BlePeripherals is null")
        }
    }

    /**
     * Wires the language, float, settings, back, mic, volume, AI title and original-sound
     * controls.
     */
    override fun initListener() {
        logD("trace ----> volume = ${volumeChangeHelper.getCurrentVolumePercent(2)}")
        mBinding.apply {
            tvLanguagePhone.setOnSingleClickListener {
                showLanguageDialog(false, false)
            }
            tvLanguageEarbuds.setOnSingleClickListener {
                showLanguageDialog(true, false)
            }
            tvLanguageEarbudsCountry.setOnSingleClickListener {
                showLanguageDialog(true, false)
            }
            tvLanguagePhoneCountry.setOnSingleClickListener {
                showLanguageDialog(false, false)
            }
            ivChangeLanguageIcon.setOnSingleClickListener {
                showLanguageDialog(true, true)
            }
            ivChangeEarbudsLanguageIcon.setOnSingleClickListener {
                showLanguageDialog(true, true)
            }
            // A floating window already shown under TAG is left alone; otherwise the permission
            // flow shows it on a grant.
            ivFloat.setOnSingleClickListener {
                if (EasyFloat.isShow(TAG)) {
                    return@setOnSingleClickListener
                }
                showPermissionDialog(floatViewPermissionResult, {}, {})
            }
            vTitleRightIcon.setOnSingleClickListener {
                showBottomDialog()
            }
            // The back button calls finish(), which performs the teardown, and then records the
            // exit event.
            vBackIv.setOnClickListener {
                finish()
                SensorsUtil.trackEvent(
                    "CallTranslationPageExiButton",
                    hashMapOf("customswitch" to TransManager.customSwitch)
                )
            }
            ivMic.setOnSingleClickListener {
                micClick()
            }
        }
        // The popup reports TTS volume on a 0–100 scale. It is stored per product and applied to
        // the earbuds as a fraction, so 80 becomes 0.8.
        musicCallVolumeDialog?.onTTSVolumeChanged = { volume ->
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.callTtsVolume = volume
            TransManager.saveProductSetting(productSetting)
            ModeUtil.setEarbudsVolume(volume / 100.0F)
        }
        mBinding.apply {
            // The timer reset comes before showing, so the popup starts a full display period.
            ivVolume.setOnClickListener {
                SensorsUtil.trackEvent("CallTranslationPageVolumeSettingButton")
                musicCallVolumeDialog?.resetTimer()
                showVolumeDialog()
            }
            // Both AI choices only refresh the model type in the view model; the choice itself is
            // made inside the popup.
            tvTitle.setOnClickListener {
                val helper = PopSelectAiHelper(this@CallTransModeActivity, TranslateMode.W4_PRO_CALL, object : PopSelectAiHelper.OnSelectAiClickListener {
                    override fun onAi1Clicked() = mViewModel.updateUseAiModelType()
                    override fun onRendaniaAiClicked() = mViewModel.updateUseAiModelType()
                })
                helper.showAsDropDown(mBinding.vTitleLayout)
            }
            // Only the first connected device is checked, and only when it is a W4 Pro.
            tvOpenEnable.setOnClickListener {
                val device = TmkBleManager.connectedDevices.firstOrNull() as? W4ProBleDevice
                    ?: return@setOnClickListener
                // A blank or non-numeric firmware version counts as 0.0. For example "0.63" is
                // blocked below, while "0.7" and an unreadable version give 0.7 and 0.0, so only
                // "0.7" passes.
                val firmwareVersion = if (!device.firmwareVersion.isNullOrBlank() &&
                    device.firmwareVersion!!.toFloatOrNull() != null
                ) {
                    device.firmwareVersion!!.toFloat()
                } else {
                    0.0F
                }
                if (firmwareVersion < 0.64F) {
                    getString(R.string.rendania_firmware_upgrade_tip).showToast()
                    return@setOnClickListener
                }
                // The current state is read from the label text. The label, the icon, the stored
                // preference and the earbuds are all switched together.
                if (mBinding.tvOpenEnable.text == getString(R.string.common_already_open)) {
                    mBinding.tvOpenEnable.text = getString(R.string.common_already_close)
                    mBinding.ivTrumpet.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@CallTransModeActivity,
                            R.mipmap.modeset_set_icon_off_black
                        )
                    )
                    SpUtils.putBoolean("CALL_MODE_TRANS_LISTEN_OPEN", false)
                    initAcoustic(false)
                    SensorsUtil.trackEvent(
                        "CallTranslationOtherPartyCanHearOriginalSoundSwitch",
                        hashMapOf("ModelType" to "关")
                    )
                } else {
                    mBinding.tvOpenEnable.text = getString(R.string.common_already_open)
                    mBinding.ivTrumpet.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@CallTransModeActivity,
                            R.mipmap.modeset_set_icon_volume_black
                        )
                    )
                    SpUtils.putBoolean("CALL_MODE_TRANS_LISTEN_OPEN", true)
                    initAcoustic(true)
                    SensorsUtil.trackEvent(
                        "CallTranslationOtherPartyCanHearOriginalSoundSwitch",
                        hashMapOf("ModelType" to "开")
                    )
                }
            }
        }
    }

    /**
     * The analytics event depends on whether playback is running. When starting, the floating
     * window is shown and the ready tip is armed before the network check, so they remain even if
     * no network stops the start.
     */
    internal fun micClick() {
        if (isPlaying) {
            SensorsUtil.trackEvent("CallTranslationPagePauseSpeakingButton")
        } else {
            showFloatView()
            isNeedShowReadyTip = true
            SensorsUtil.trackEvent("CallTranslationPageStartTalkingButton")
        }
        // 网络检查
        if (!NetworkUtils.isConnected()) {
            getString(R.string.common_network_anomaly).showToast()
            return
        }
        // Toggles playback: this starts when idle and pauses when playing.
        updatePlayingStatus()
    }

    /**
     * Online mode opens the per-direction picker, where self selects the earbuds side. Offline
     * mode opens the offline picker with both stored codes.
     */
    internal fun showLanguageDialog(self: Boolean, showVoiceSelect: Boolean = true) {
        // The online picker shows the voice selection only when showVoiceSelect is true.
        if (!TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
            W4LanguageChooseDialog.newInstance(
                if (self) LanDirection.Mine else LanDirection.Other, TranslateMode.W4_PRO_CALL,
                showVoiceSelect = showVoiceSelect
            ).show(supportFragmentManager, "")
        } else {
            BottomOfflineLanChooseDialog.newInstance(
                TranslateMode.W4_PRO_CALL,
                TransServiceImplWrap.getW4SelfCode(),
                TransServiceImplWrap.getW4OtherCode()
            ).show(supportFragmentManager, "CallTransMode")
        }
    }

    /**
     * Shows the floating window under TAG with ShowPattern.ALL_TIME, so it also stays visible
     * outside the app. It is centred horizontally, 100 px from the top, without an animation.
     */
    internal fun showFloatView() {
        EasyFloat.with(this).setLayout(
            TransR.layout.translate_float_call_trans
        ) { view ->
            bindFloatView(view!!)
            // Posted so the tip fields filled by bindFloatView exist. The tip shows when playback
            // is on but the earbuds are not all in CALL mode.
            view.post {
                if (!checkIsCallMode() && isPlaying) {
                    floatViewReadyTip?.visible()
                }
            }
        }.setTag(TAG).setGravity(Gravity.CENTER_HORIZONTAL, 0, 100)
            .setShowPattern(ShowPattern.ALL_TIME).setAnimator(null).show()
        // Starts the accessibility service with the same tag, so it can act on this floating
        // window.
        startWindowRotateService()
    }

    private fun startWindowRotateService() {
        val intent = Intent(this, AccessService::class.java)
        intent.putExtra("key_tag", TAG)
        startService(intent)
    }

    private fun stopWindowRotateService() {
        val intent = Intent(this, AccessService::class.java)
        stopService(intent)
    }

    /**
     * Flips playback. Pausing pauses the view model and hides the ready tip; starting goes through
     * commonStart.
     */
    private fun start() {
        if (isPlaying) {
            mViewModel.pauseMode(true)
            floatViewReadyTip?.gone()
        } else {
            commonStart()
        }
        // isPlaying turns true even when commonStart found the earbuds outside CALL mode. In that
        // case the session begins later, from workModeChangedEvent, once CALL arrives.
        isPlaying = !isPlaying
        // The timers and the history start time follow the new state; stopping cancels both
        // tickers but keeps the total time.
        if (isPlaying) {
            startTimerJob()
            startVolumeTimerJob()
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
        } else {
            timerJob?.cancel()
            volumeRefreshJob?.cancel()
        }
        mBinding.ivMic.setBackgroundResource(if (isPlaying) R.mipmap.translate_mode_icon_pause3 else R.mipmap.translate_mode_icon_start)
    }

    /**
     * With every earbud in CALL mode, the view model's current mode starts and the intro row is
     * added. Otherwise only the ready tip is shown, telling the user to switch modes.
     */
    private fun commonStart() {
        val currentWorkMode = checkIsCallMode()
        currentWorkMode.takeIf { it }?.let {
            logD("正在通话模式，显示UI")
            isNeedShowReadyTip = false
            floatViewReadyTip?.gone()
            mViewModel.startMode(mViewModel.currentMode)
            addTtsData()
        } ?: kotlin.run {
            logD("不在通话模式，显示提示")
            floatViewReadyTip?.visible()
        }
    }

    /**
     * Returns true with no W4 Pro connected. Otherwise every device must report CALL; for example,
     * left in CALL and right in MUSIC gives false.
     */
    private fun checkIsCallMode(): Boolean {
        val list =
            TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        if (list.size <= 0) {
            return true
        }
        return list.all {
            logD("checkIsCallMode, w4 workMode = ${it.workMode}")
            it.workMode == W4ProBleDevice.WorkMode.CALL
        }
    }

    private fun isAllStop(): Boolean {
        val list = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        val result = list.none {
            it.workMode == W4ProBleDevice.WorkMode.CALL || it.workMode == W4ProBleDevice.WorkMode.MUSIC
        }
        logD("isAllStop result = $result")
        return result
    }

    private fun startTimerJob() {
        // Each tick's time is added to the view model's total, so pausing and resuming keeps
        // counting from where it stopped. The page and the floating window show the total in two
        // formats.
        timerJob = mViewModel.timerJob { time ->
            mViewModel.totalTime += time
            mBinding.tvTimeTotal.text = DateUtils.getGapTimeMS(mViewModel.totalTime)
            tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        }
    }

    private fun startVolumeTimerJob() {
        volumeRefreshJob = mViewModel.volumeRefreshTimerJob {
            // When no sample arrived in the last 40 ms, a zero volume is fed in so the wave falls
            // back instead of freezing on the last level.
            if (!dealContinueVolume.get()) {
                musicHelper.calculateVolume(0.0f)
                musicTimeoutJob?.cancel()
            }
            musicHelper.refreshVolumeWave()
        }
    }

    /**
     * Called for each volume sample from volumeLiveData. It feeds the wave and restarts the 40 ms
     * timeout that marks the stream as stopped.
     */
    internal fun dealVolume(volume: Float) {
        lifecycleScope.launch {
            dealContinueVolume.set(true)
            musicHelper.calculateVolume(volume)
            musicTimeoutJob?.cancel()
            // The old timeout is cancelled first, so only the newest sample's 40 ms window can
            // clear the flag.
            musicTimeoutJob = startMusicTimeoutJob()
            musicTimeoutJob?.start()
        }
    }

    /**
     * Clears the continuous-volume flag 40 ms after it was launched unless it is cancelled first;
     * dealVolume cancels it on every new sample.
     */
    private fun startMusicTimeoutJob() = lifecycleScope.launch {
        delay(40L)
        dealContinueVolume.set(false)
    }

    /**
     * Stored call volume is a percent, as written by systemVolumeChange. At 30 or below a
     * low-volume toast is shown, so 30 shows it and 31 does not.
     */
    private fun showVolumeTips() {
        val currentVolume =
            TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).callSystemVolume
        logD("BaseTranslateActivity onCreate currentVolume = $currentVolume", tag)
        if (currentVolume <= 30) {
            getString(R.string.translate_low_volume).showToast()
        }
    }

    private fun showVolumeDialog() {
        // The popup opens only when it is not already showing and the usage tip is not visible.
        // The update below then applies only if it is showing.
        if (musicCallVolumeDialog?.isShowing == false && !useTipDialog.isVisible) {
            musicCallVolumeDialog?.show()
        }
        val productSetting =
            TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        if (musicCallVolumeDialog != null && musicCallVolumeDialog?.isShowing == true) {
            musicCallVolumeDialog?.updateVolumeUI(productSetting.callSystemVolume)
        }
    }

    /**
     * Transparent status and navigation bars with dark status icons, drawn behind the system
     * windows.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(TransR.color.white)
            .fitsSystemWindows(false)
            .transparentNavigationBar()
            .init()
    }

    override fun initObserve() {
        super.initObserve()
        // observeForever is not tied to the lifecycle, so finish() removes msgObserver itself; any
        // change there must keep that removal.
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        // This observer is lifecycle-aware and sends each sample to dealVolume.
        observeLiveData(mViewModel.volumeLiveData, ::dealVolume)
    }

    /**
     * Starts the mode in the view model, then makes sure the intro remark has a translation into
     * the other party's language.
     */
    override fun initRequestData() {
        mViewModel.initMode(this)
        translateTtsText(mViewModel.otherCode)
    }

    private fun translateTtsText(otherCode: String) {
        // A non-empty cached translation is reused. A null or empty text leads to a translation
        // request.
        if (ttsData.translateResult.text?.isNotEmpty() == true) {
            printPageLog(
                sku,
                "不需要翻译,有文本了 = ${ttsData.translateResult.text}",
                TAG,
                pageTitle
            )
            return
        }
        // The localized opening remark is translated from the UI language to otherCode; the result
        // is written into ttsData on the main thread.
        mViewModel.translateText(ttsOriginalText, currentCode, otherCode) { result ->
            lifecycleScope.launch {
                printPageLog(
                    sku,
                    "callTrans translate text success, it = $result",
                    TAG,
                    pageTitle
                )
                ttsData.translateResult.text = result
            }
        }
    }

    /**
     * Sends the original-sound switch to every connected device. Each is cast to W4ProBleDevice,
     * so a connected device of another type throws ClassCastException.
     */
    fun initAcoustic(isOpen: Boolean) {
        val list =
            TmkBleManager.connectedDevices.map { it as W4ProBleDevice }.toMutableList()
        list.forEach {
            if (isOpen) {
                it.setAcousticSwitchOpen()
            } else {
                it.setAcousticSwitchClose()
            }
        }
    }

    /**
     * Reacts to an earbud's reported work mode. A pending ready tip is cleared while playing, and
     * a switch into CALL during playback restarts the session in the new mode.
     */
    override fun workModeChangedEvent(w4WorkMode: W4ProBleDevice.WorkMode?, w4BlePeripheral: W4ProBleDevice?) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        printPageLog(sku, "callTrans workModeChangedEvent w4WorkMode = $w4WorkMode," + "current mode = ${mViewModel.currentMode}", TAG, pageTitle)
        w4BlePeripheral?.let { appendTestView(it) }
        if (isNeedShowReadyTip && isPlaying) {
            isNeedShowReadyTip = false
            floatViewReadyTip?.gone()
        }
        if (w4WorkMode != null) {
            // Restarts only when playback is on, the new mode is CALL and the view model's mode
            // differs, so repeated CALL reports do not restart an active session.
            if (isPlaying && w4WorkMode == W4ProBleDevice.WorkMode.CALL && w4WorkMode != mViewModel.currentMode) {
                printPageLog(sku, "data start, workMode = $w4WorkMode," + "current mode = ${mViewModel.currentMode}", TAG, pageTitle)
                // The old mode is paused before the new one starts, and the intro row is added as
                // in commonStart.
                mViewModel.pauseMode(false)
                mViewModel.startMode(w4WorkMode)
                addTtsData()
            }
            // The view model's mode is updated after the restart check, so the comparison above
            // sees the previous mode.
            mViewModel.changeMode(w4WorkMode)
        } else {
            printPageLog(sku, "callTrans workModeChangedEvent w4WorkMode is null", TAG, pageTitle, logLevel = 2)
        }
    }

    /**
     * 处理数据的更新、插入、删除
     */
    private fun processMsgBean(result: Pair<MsgBean, BaseW4ViewModel.Ops>) {
        // Applies one INSERT, DELETE or UPDATE from the view model to msgList and both adapters,
        // matched by session.
        val msgBean = result.first
        val canInsertChecker = canInsertData
        // Beans are dropped while disconnected and when session is 0, because 0 cannot be matched
        // reliably by session.
        val sessionChecker = msgBean.session != 0L
        if (!canInsertChecker || !sessionChecker) {
            return
        }
        val size = msgList.size
        // The index is taken before the change. On DELETE and UPDATE it points to the same
        // position in the main adapter, which mirrors msgList.
        val index = msgList.indexOfFirst { it.session == msgBean.session }
        val resultSecond = result.second
        when (resultSecond) {
            // Inserts append to all three lists without a duplicate check.
            BaseW4ViewModel.Ops.INSERT -> {
                msgList.add(msgBean)
                floatAdapter.addData(msgBean)
                w4MainAdapter.addData(msgBean)
            }

            // The floating list is searched on its own, since it lacks the intro row and may hold
            // different positions.
            BaseW4ViewModel.Ops.DELETE -> {
                if (index != -1) {
                    msgList.removeAt(index)
                    // A session missing from the floating list is skipped there but still removed
                    // from the main list.
                    val indexFloat = floatAdapter.data.indexOfFirst { it.session == msgBean.session }
                    if (indexFloat != -1) {
                        floatAdapter.removeAt(indexFloat)
                    }
                    w4MainAdapter.removeAt(index)
                } else {
                    printPageLog(
                        sku,
                        "callTrans processMsgBean DELETE, index = -1, msgBean = $msgBean",
                        TAG,
                        pageTitle
                    )
                }
            }

            // An update replaces the row in place. If the floating list lacks the session, only
            // the main list changes.
            BaseW4ViewModel.Ops.UPDATE -> {
                if (index != -1) {
                    msgList[index] = msgBean
                    val indexFloat = floatAdapter.data.indexOfFirst { it.session == msgBean.session }
                    if (indexFloat != -1) {
                        floatAdapter.setData(indexFloat, msgBean)
                    }
                    w4MainAdapter.setData(index, msgBean)
                } else {
                    printPageLog(
                        sku,
                        "callTrans processMsgBean UPDATE, index = -1, msgBean = $msgBean",
                        TAG,
                        pageTitle
                    )
                    // The view model posts each op, and a post keeps only the last value: when the first
                    // result follows the VAD begin before the main thread runs, the INSERT is lost. The row
                    // is added here, as the media screen does.
                    msgList.add(msgBean)
                    floatAdapter.addData(msgBean)
                    w4MainAdapter.addData(msgBean)
                }
            }
        }
        // Runs only while the activity is resumed, so new rows received in the background are
        // revealed when the user returns.
        lifecycleScope.launchWhenResumed {
            // Runs only when the list grew. For example, going from 3 rows to 4 refreshes from
            // position 3 for 1 item and scrolls to the last row; updates and deletes do not
            // scroll.
            if (msgList.size - 1 >= size) {
                w4MainAdapter.notifyItemRangeChanged(size, msgList.size - size)
                mBinding.rvData.post {
                    mBinding.rvData.scrollToPosition(w4MainAdapter.data.size - 1)
                }
            }
        }
        // Scrolls the floating list by Int.MAX_VALUE, which takes it to the bottom.
        rvFloatSource?.let { SignalHelpers.smoothScrollWithLinear(it, 0, Int.MAX_VALUE) }
        // The first bean shows that the earbuds are translating, so a leftover ready tip is
        // hidden.
        if (checkIsCallMode() && isPlaying && floatViewReadyTip?.visibility == View.VISIBLE) {
            floatViewReadyTip?.gone()
        }
    }

    private fun workModeChangeAbnormal(
        newWorkMode: W4ProBleDevice.WorkMode,
        currentWorkMode: W4ProBleDevice.WorkMode
    ): Boolean {
        logD("workModeChangeAbnormal newWorkMode = $newWorkMode,currentWorkMode = $currentWorkMode")
        if (currentWorkMode == W4ProBleDevice.WorkMode.CALL && newWorkMode == W4ProBleDevice.WorkMode.MUSIC) {
            logD("workModeChangeAbnormal call -> music")
            return true
        } else if (currentWorkMode == W4ProBleDevice.WorkMode.MUSIC && newWorkMode == W4ProBleDevice.WorkMode.CALL) {
            logD("workModeChangeAbnormal music -> call")
            return true
        }
        return false
    }

    /**
     * Edits are handed to the view model, which sends the result back through
     * updatedMsgBeanLiveData.
     */
    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(item, oldText, newText)
    }

    /**
     * Deletion goes through the view model and comes back as a DELETE op.
     */
    override fun deleteTextMsg(item: MsgBean) {
        mViewModel.deleteMsg(item)
    }

    /**
     * Volume keys also open the volume popup, but every key is still passed to the base class, so
     * the system volume change still happens.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var onKeyDown = false
        if (keyCode == (KeyEvent.KEYCODE_VOLUME_UP) || keyCode == (KeyEvent.KEYCODE_VOLUME_DOWN)) {
            showVolumeDialog()
            onKeyDown = super.onKeyDown(keyCode, event)
        } else {
            onKeyDown = super.onKeyDown(keyCode, event)
        }
        return onKeyDown
    }

    /**
     * Any change resets the popup's hide timer. Only types 0 and 6 are stored: a fraction such as
     * 0.45 is saved as 45 and shown in the popup.
     */
    override fun systemVolumeChange(volume: Float, type: Int) {
        logD("trace ----> type = $type, cur volume percent = $volume")
        musicCallVolumeDialog?.resetTimer()
        if (arrayOf(0, 6).contains(type)) {
            TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
                .also { transferData ->
                    transferData.callSystemVolume = (volume * 100).toInt()
                    TransManager.saveProductSetting(transferData)
                    musicCallVolumeDialog?.updateVolumeUI(transferData.callSystemVolume)
                }
        }
    }

    /**
     * On reconnect, the opening remark is translated again when its translation is still null or
     * empty.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        logD("networkConnectChange isConnected = $isConnected")
        MainScope().launch(Dispatchers.Main) {
            if (isConnected && ttsData.translateResult.text.isNullOrEmpty()) {
                translateTtsText(mViewModel.otherCode)
            }
        }
    }

    /**
     * A Bluetooth disconnect pauses a running session through the same toggle, blocks further
     * inserts and shows the disconnected state in the floating window.
     */
    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        // The call only pauses when isPlaying is true, because updatePlayingStatus toggles.
        if (isPlaying) {
            updatePlayingStatus()
        }
        canInsertData = false
        changeFloatViewByState(FloatState.DISCONNECTED)
    }

    /**
     * Same as btDisconnectedEvent, but a disconnect dialog is shown first.
     */
    override fun bleDisconnectedEvent() {
        super.bleDisconnectedEvent()
        showBleDisconnectDialog()
        canInsertData = false
        if (isPlaying) {
            updatePlayingStatus()
        }
        changeFloatViewByState(FloatState.DISCONNECTED)
    }

    /**
     * Allows processMsgBean to accept beans again. Playback stays paused until the user restarts
     * it.
     */
    override fun reconnectedEvent() {
        super.reconnectedEvent()
        canInsertData = true
    }

    /**
     * Settings may have changed on other screens, so they are applied again. With no connected
     * device the disconnect dialog is shown, and both lists are redrawn.
     */
    override fun onResume() {
        super.onResume()
        updateSettingValue()
        if (TmkBleManager.connectedDevices.size <= 0) {
            showBleDisconnectDialog()
        }

        // Full redraws also apply any rows processMsgBean received while the activity was not
        // resumed.
        w4MainAdapter.notifyDataSetChanged()
        floatAdapter.notifyDataSetChanged()
    }

    /**
     * Applies the stored product settings: TTS speed, system call volume, earbud TTS volume as a
     * fraction (for example 80 becomes 0.8) and the TTS switch.
     */
    private fun updateSettingValue() {
        val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        mViewModel.updateTtsSpeed()
        volumeChangeHelper.setSystemVolume(productSetting.callSystemVolume)
        val perTts: Float = productSetting.callTtsVolume / 100.0f
        printPageLog(
            sku,
            "tts system volume percent = $perTts",
            TAG,
            pageTitle
        )
        ModeUtil.setEarbudsVolume(perTts)
        mViewModel.updateTtsSwitch(productSetting.isOpenTts)
    }

    /**
     * Page name used in the page log entries.
     */
    private val pageTitle = "通话翻译"

    /**
     * When the activity is destroyed without finish() having run, finish() is called first so
     * teardown and history saving still happen, and only once.
     */
    override fun onDestroy() {
        if (!finishCalled) {
            finish()
        }
        super.onDestroy()
        // The rotate service is stopped here as well as by the float close button, so it never
        // outlives the screen.
        stopWindowRotateService()
        SensorsUtil.trackEvent(
            "IsTheCallTranslationOpeningSwitchTurnedOn", hashMapOf(
                "switch" to if (TransManager.remoteTtsSwitch) "开启" else "关闭"
            )
        )
        SensorsUtil.trackEvent(
            "CallTranslationPageNumberOfSuccessfulOpeningRemarks", hashMapOf(
                "Number_Of_Opening_Remarks_Sent" to mViewModel.ttsSendTimes
            )
        )
    }

    /**
     * Set at the start of finish(), so onDestroy can tell whether teardown already ran.
     */
    private var finishCalled = false

    /**
     * Teardown order matters: the floating window and tickers stop before the view model exits and
     * saves history, and the forever observer and network listener are removed before the activity
     * finishes.
     */
    override fun finish() {
        finishCalled = true
        EasyFloat.dismiss(TAG, true)
        timerJob?.cancel()
        volumeRefreshJob?.cancel()
        dataStartJob?.cancel()
        mViewModel.exitMode()
        mViewModel.saveHistory(null)
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        netWorkListener.let { NetworkUtils.unregisterNetworkStatusChangedListener(it) }
        callback = null
        super.finish()
        // Analytics for the languages used are recorded from the final message list after the
        // finish request.
        addSelectSensorsEvent(msgList, mViewModel.selfCode, mViewModel.otherCode)
        logD("CallModeActivity onFinish...")
    }

    /**
     * mTranslateMode is set before super.onCreate so it already holds the call mode while the base
     * onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mTranslateMode = W4Utils.getTranslateCallMode()
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = W4Utils.getTranslateCallMode()
        // Registered here and unregistered in finish().
        netWorkListener.let { NetworkUtils.registerNetworkStatusChangedListener(it) }
    }

    /**
     * Applies a language change from the picker to the view model, both label sets and the cached
     * intro translation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        logD("calltrans mode selfCode = ${mViewModel.selfCode}, otherCode = ${mViewModel.otherCode}")
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        mViewModel.updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        updateTopLanguageText()
        // otherCode already holds event.toCode at this point, so both lookups read the same cache
        // entry.
        ttsData.translateResult = TranslateResultBean(
            text = TransManager.getTranslateResult(
                currentCode, mViewModel.otherCode
            )
        )
        ttsData.translateResult.text = TransManager.getTranslateResult(currentCode, event.toCode)
        printPageLog(
            sku, "切换语言后，翻译结果 = ${ttsData.translateResult.text}", TAG, pageTitle
        )
        // A translation is requested only when the cached text is an empty string; a null text is
        // left for networkConnectChange to retry.
        if (ttsData.translateResult.text?.isEmpty() == true) {
            translateTtsText(otherCode = mViewModel.otherCode)
        }
    }

    /**
     * 改变RecyclerView的字体大小
     */
    private fun changeRvFontSize(fontSize: SettingEnum.FontSize) {
        changeAdapterFontSize(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
        floatAdapter.changeFontSize(fontSize.fontValue.toInt())
    }

    /**
     * 改变RecyclerView的字体大小
     */
    private fun changeRvFontSizeBySettings(fontSize: SettingEnum.FontSize) {
        // Applies the font size to the floating list and scrolls it by Int.MAX_VALUE so the latest
        // line stays in view.
        floatAdapter.changeFontSize(fontSize.fontValue.toInt())
        rvFloatSource?.let { scroller -> scroller.scrollBy(0, Int.MAX_VALUE) }
    }

    /**
     * Applies one stored font size to both lists; the font bottom sheet triggers it on every
     * change.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        w4MainAdapter.setFont(setting.fontSize.fontValue.toInt())
        changeRvFontSizeBySettings(setting.fontSize)
    }

    /**
     * Switches the floating window between its content and its notice panels. Every view is
     * null-safe, so the call has no effect before the window is first shown.
     */
    private fun changeFloatViewByState(state: FloatState) {
        logD("changeFloatViewByState state = $state")
        when (state) {
            // Only the disconnect message is shown, with no action button.
            FloatState.DISCONNECTED -> {
                floatViewClContent?.gone()
                groupNoDuration?.visible()
                tvTips?.visible()
                tipsMainView?.gone()
                tvTips?.text = getString(R.string.translate_w4_diconnected_tip)
            }

            // Both messages are shown; because the button text differs from the continue string, a
            // tap opens the purchase page.
            FloatState.DURATION_NOT_ENOUGH -> {
                floatViewClContent?.gone()
                groupNoDuration?.visible()
                tipsMainView?.visible()
                tvTips?.visible()
                tvTips?.text = getString(R.string.remaining_time_zero)
                tipsMainView?.text = getString(R.string.purchase_more_time)
            }

            // Shows the translation content again after a duration update.
            FloatState.NORMAl -> {
                floatViewClContent?.visible()
                groupNoDuration?.gone()
            }

            // Only the action button is shown. Its text matches the check in bindFloatView, so a
            // tap resumes translation.
            FloatState.WORK_MODE_CALL -> {
                floatViewClContent?.gone()
                groupNoDuration?.visible()
                tvTips?.gone()
                tipsMainView?.visible()
                tipsMainView?.text = getString(R.string.translation_interrupted_continue)
            }
        }
    }

    /**
     * Caches the floating window's views into fields and wires its close, text-size, notice and
     * resize controls; it runs each time the window is inflated.
     */
    private fun bindFloatView(view: View) {
        tvFloatTime = view.findViewById(TransR.id.tv_time)
        // The time label starts from the current total, so reopening the window does not show
        // zero.
        tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        val closeBtn = view.findViewById<ImageView>(TransR.id.btn_close)
        val fbw = view.findViewById<FloatButtonWidget>(TransR.id.fbw_button)
        val sizeBtn = view.findViewById<ImageView>(TransR.id.btn_text_size)
        val clMain = view.findViewById<ConstraintLayout>(TransR.id.cl_main)
        tipsMainView = view.findViewById<TextView>(TransR.id.tv_get_duration)
        tvTips = view.findViewById(TransR.id.tv_tips)
        val divider = view.findViewById<MaterialDivider>(TransR.id.divider)
        tvFloatNoSound = view.findViewById<TextView>(TransR.id.tv_float_no_sound)
        groupNoDuration = view.findViewById<Group>(TransR.id.group_no_duration)
        floatViewClContent = view.findViewById<ConstraintLayout>(TransR.id.cl_content)
        floatViewReadyTip = view.findViewById<TextView>(TransR.id.tv_show_ready_tip)

        rvFloatSource = view.findViewById(TransR.id.rv_source)
        // The floating list gets the same adapter instance every time, so its rows survive closing
        // and reopening the window.
        rvFloatSource?.setNeedInterceptScrollEvent(true)
        rvFloatSource?.adapter = floatAdapter
        (rvFloatSource?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        rvFloatSource?.addItemDecoration(FloatItemDecoration(8.0F.dp2px))
        rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
        // These layout params are changed in place by the resize handler below.
        val p = clMain.layoutParams as FrameLayout.LayoutParams
        // Closing dismisses only the floating window and its rotate service; translation keeps
        // running.
        closeBtn.setOnClickListener {
            EasyFloat.dismiss(TAG)
            stopWindowRotateService()
            SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionsCancelButton")
        }
        // The action depends on the button text: the continue text resumes a paused session, and
        // any other text opens the purchase page. The redemption event is recorded in both cases.
        tipsMainView?.setOnClickListener { clicked ->
            if ((clicked as TextView).text == getString(R.string.translation_interrupted_continue)) {
                // Resuming happens only when paused, since updatePlayingStatus would otherwise
                // toggle to pause.
                if (!isPlaying) {
                    dismissModeChangeDialog()
                    isNeedShowReadyTip = true
                    updatePlayingStatus()
                }
            } else {
                startActivityByRoute("/module_mine/DurationPayActivity")
            }
            SensorsUtil.trackEvent(
                "AudioVideoDurationRedemptionPage",
                hashMapOf("Entrance" to "浮窗时长不足弹窗")
            )
        }

        sizeBtn.setOnSingleClickListener {
            showBottomDialog()
        }


        tvFloatNoSound?.setOnSingleClickListener {
            showBottomDialog()
        }

        // Each drag adds its x and y offsets to the current size, and the result is kept between a
        // minimum and 90% of the screen.
        fbw.setOnScaledListener { x, y, _ ->
            // 悬浮窗缩放，限制在最小尺寸与屏幕 90% 之间
            val maxWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.9).toInt()
            // Width has a 270 dp minimum, then a cap. On a 1080 px wide screen the cap is 972 px;
            // if 270 dp is larger than the cap, the cap wins.
            p.width = Math.max(p.width + x.toInt(), 270.0F.dp2px)
            if (p.width > maxWidth) {
                p.width = maxWidth
            }
            // Height has a 124 dp minimum and is then capped at 90% of the screen height.
            p.height = Math.max(p.height + y.toInt(), 124.0F.dp2px)
            if (p.height > maxHeight) {
                p.height = maxHeight
            }
            // The new size is applied to the window registered under TAG.
            EasyFloat.updateFloatSize(TAG, p.width, p.height)
        }
    }

    /**
     * Opens the font size sheet, reusing the stored instance. Its update listener applies the
     * stored setting to both lists.
     */
    internal fun showBottomDialog() {
        if (dialog == null) {
            dialog = BottomFontSizeSettingFragment.newInstance(TranslateMode.WTX_DUPLEX_SIMUL).apply {
                setFontSizeUpdateListener {
                    this@CallTransModeActivity.changeAdapterFontSize(
                        TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
                    )
                }
            }
        }
        // A fragment that is already added cannot be shown again, so a second tap while it is open
        // does nothing.
        if (dialog?.isAdded == true) {
            return
        }
        dialog?.show(supportFragmentManager, "CallTransMode")
        // Clearing the reference on close makes the next open build a new fragment.
        dialog?.setOnCloseListener { this@CallTransModeActivity.dialog = null }
    }

    /**
     * Opens the call TTS settings sheet; it uses the same reuse, added-check and clear-on-close
     * rules as showBottomDialog.
     */
    private fun showBottomTtsSwitchDialog() {
        if (ttsDialog == null) {
            ttsDialog = BottomCallTtsSettingFragment()
        }
        if (ttsDialog?.isAdded == true) {
            return
        }
        ttsDialog?.show(supportFragmentManager, "CallTransModeTts")
        ttsDialog?.setOnCloseListener { this@CallTransModeActivity.ttsDialog = null }
    }

    /**
     * A duration update means time is available again, so the floating window goes back to its
     * normal content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDurationUpdateEvent(event: DurationUpdateEvent) {
        changeFloatViewByState(FloatState.NORMAl)
    }

    /**
     * Floating window states handled by changeFloatViewByState: each one chooses which of the
     * content and notice panels is shown.
     */
    enum class FloatState {
        WORK_MODE_CALL, DURATION_NOT_ENOUGH, NORMAl, DISCONNECTED
    }

    companion object {
        /**
         * Used as the floating window tag, the extra passed to the rotate service and the log tag.
         */
        private const val TAG = "CallModeActivity"
    }
}
