/*
 * Runs a call-translation session for connected earbuds and shows the recognised and translated
 * messages in a main list and, when the app is in the background, in an always-on-top floating
 * window. The view model publishes message changes, speaking starts and volume samples. Observers
 * registered in initObserve pass each message to processMsgBean, which keeps msgList, floatAdapter
 * and w4MainAdapter in step by session id. The mic button, permission results and earbud work-mode
 * events toggle isPlaying through start(). start() starts or pauses the view model's mode and runs
 * the timer and volume-wave jobs; the mode itself starts only while checkIsCallMode holds, and
 * otherwise a ready tip is shown. finish() tears down the floating window, jobs, forever-observers
 * and listeners, and onDestroy calls it if it has not already run.
 */
package co.rendania.app.ui.activity

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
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
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.SpeakMsgBean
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
import co.rendania.w4.ixlefen.IxleFenAiFeaturePrefs
import co.rendania.w4.service.W4RecordService
import co.rendania.w4.signal.SignalHelpers
import co.rendania.w4.ui.adapter.CallTransFloatAdapter
import co.rendania.w4.ui.adapter.W4CallTransAdapter
import co.rendania.w4.ui.vm.BaseW4ViewModel.Ops
import co.rendania.w4.ui.vm.CallTransLCViewModel
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.divider.MaterialDivider
import com.gyf.immersionbar.ImmersionBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.permission.PermissionUtils
import com.lzf.easyfloat.service.AccessService
import com.lzf.easyfloat.utils.LifecycleUtils
import com.lzf.easyfloat.widget.FloatButtonWidget
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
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
import com.rendania.upup.comm.CommApp
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.MusicDurationDialogTipsBinding
import com.rendania.upup.comm.helper.MusicSpectrumHelper
import com.rendania.upup.comm.model.DurationUpdateEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.model.W4PlusSubscribeSuccessEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.IxleFenColorUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import co.rendania.module_translate.R as TranslateR

/**
 * The class is open so a subclass can override isIxleFenOwnedPage and ixleFenNavTitle. That swaps
 * the AI-model title picker for a fixed title and a transparent page background.
 */
@KeepAtRuntime
open class CallTransModeLCActivity :
    Hilt_CallTransModeLCActivity<ActivityCallTransModeBinding, CallTransLCViewModel>() {
    companion object {
        /**
         * Serves both as the log tag and as the EasyFloat window tag. show, isShow, dismiss and
         * updateFloatSize all address the same floating window by this value, and it is also
         * passed to AccessService as "key_tag".
         */
        private const val TAG = "CallModeActivity"
    }

    override val mViewModel: CallTransLCViewModel by viewModels()
    /**
     * Cached font-size sheet. It is reset to null by its close listener, so the next
     * showBottomDialog builds a fresh instance.
     */
    private var dialog: BottomSettingFragment<*>? = null
    /**
     * Created in initView with the current call translate mode. It is opened by volume keys and
     * the volume icon, and its TTS slider callback is wired in initListener.
     */
    private var musicCallVolumeDialog: MusicCallVolumePop? = null
    override val enableAiSummaryFloating: Boolean = true

    override val enableAiFeatureCard: Boolean = true

    override fun aiFeatureModeKey(): String {
        return "call"
    }

    override fun aiSummaryProvider(): CallTransLCViewModel = mViewModel

    override fun aiSummaryPaywallTrigger(): String = "通话翻译页点击Ai实时总结"

    override var statusBarColorString: String = "#FFEBEBEC"

    override val translateMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.CALL

    /**
     * Mirrors w4MainAdapter's data positions, because processMsgBean applies every add, replace
     * and removal to both at the same index. It is also passed to addSelectSensorsEvent at finish.
     */
    val msgList = mutableListOf<MsgBean>()

    /**
     * Flipped only inside start(). It is true while the session runs, which also means the timer
     * and volume jobs are running.
     */
    var isPlaying = false//是否正在启动语音流
    private var timerJob: Job? = null        //计时任务协程
    private var volumeRefreshJob: Job? = null
    private var ttsDialog: BottomSettingFragment<*>? = null

    /**
     * Lazy because string resources are only reachable once the activity is attached. This is the
     * source text that translateTtsText translates into otherCode for the opening message.
     */
    private val ttsOriginalText by lazy { getString(R.string.translation_in_progress_notice) }

    /**
     * Read once when the activity is constructed. It is the first argument of every printPageLog
     * call on this page.
     */
    val sku = HomeServiceImplWrap.getUserProduct().productName
    /**
     * The app's UI language tag, used as the source language when the opening message is looked up
     * or translated.
     */
    val currentCode = LanguageUtil.getSimpleLanguageTag()

    /**
     * Backs the list in the floating window. Its rows are found by session rather than by msgList
     * index, so the two lists need not share positions.
     */
    private val floatAdapter by lazy {
        CallTransFloatAdapter()
    }

    /**
     * Built on first use with the current remoteTtsSwitch and the base callback. Its settings
     * button opens the TTS sheet, and its send button manually sends the opening message to the
     * remote side.
     */
    val w4MainAdapter by lazy {
        val adapter =
            W4CallTransAdapter(arrayListOf(), TransManager.remoteTtsSwitch, callback)
        adapter.setSettingCallback {
            showBottomTtsSwitchDialog()
        }
        adapter.setSendRemoteTtsCallback {
            printPageLog(
                sku,
                "手动点击发送语音，文本 = ${ttsData.translateResult.text}",
                TAG,
                "通话翻译"
            )
            SensorsUtil.trackEvent("CallTranslationPageManuallySendOpeningRemarksButton")
            // A missing network or an empty translated text shows a toast and sends nothing. A
            // null text passes this check and falls to the else branch below.
            if (!NetworkUtils.isConnected() || ttsData.translateResult.text?.isEmpty() == true) {
                showToast(getString(R.string.common_network_error_check_it))
                return@setSendRemoteTtsCallback
            }
            if (!ttsData.translateResult.text.isNullOrEmpty()) {
                // Marks the message as sending until sendTtsData's completion lambda marks it done
                // again with true.
                adapter.updateTtsMsg(false)
                mViewModel.sendTtsData(ttsData) {
                    printPageLog(sku, "手动发送语音播放完毕3", TAG, "通话翻译")
                    adapter.updateTtsMsg(true)
                }
            } else {
                // Reached only when the text is null, so nothing is sent. The flag is recorded
                // instead.
                needReplayTts = true
            }
        }
        adapter
    }

    /**
     * Set to false after a BLE or Bluetooth disconnect and back to true on reconnect. While false,
     * processMsgBean drops every message update.
     */
    private var canInsertData = true
    /**
     * Views inside the floating window are assigned in bindFloatView. They stay null until the
     * window is first shown, which is why every use is a null-safe call.
     */
    private var rvFloatSource: AutoScrollRecyclerView? = null
    var clBeginTip: ConstraintLayout? = null
    private var dataStartJob: Job? = null
    private var musicTimeoutJob: Job? = null

    //字幕时间
    private var tvFloatTime: TextView? = null
    private var tipsMainView: TextView? = null
    private var tvTips: TextView? = null
    private var groupNoDuration: Group? = null
    private var floatViewClContent: ConstraintLayout? = null
    private var floatViewReadyTip: TextView? = null
    private var tvFloatNoSound: TextView? = null
    var needReplayTts = false

    private val useTipDialog by lazy { //tips
        W4CallTransTipDialog.newInstance()
    }

    /**
     * Built lazily on mBinding.musicView, so it must not be touched before the binding exists.
     */
    private val musicHelper by lazy {
        MusicSpectrumHelper(mBinding.musicView).apply {
            initColorList(2)
        }
    }

    /**
     * Guards initHeader so the intro header is added to w4MainAdapter only once.
     */
    private var isAddedHeader = false
    /**
     * Set when the user asks to start, from the mic or the float "continue" tip. It is cleared
     * when commonStart finds call mode, or when a work-mode event arrives while playing; both
     * paths hide the ready tip.
     */
    private var isNeedShowReadyTip = false

    override fun ActivityCallTransModeBinding.initView() {
        CommApp.mCommonApplication.initSpeechEngine()
        // The one-time notice is for TmkProductType.W4Pro only. The flag is cleared before the
        // dialog shows, so dismissing it by back or by the button both prevent a repeat.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro && SpUtils.getBoolean("NEED_SHOW_UNLIMITED_DURATION", true)) {
            SpUtils.putBoolean("NEED_SHOW_UNLIMITED_DURATION", false)
            Dialog(this@CallTransModeLCActivity, R.style.comm_transparent_dialog).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(true)
                // Inflates the tip layout, wires its button to dismiss this dialog, then uses the
                // layout root as the dialog content.
                MusicDurationDialogTipsBinding.inflate(layoutInflater).apply {
                    vSureBtn.setOnClickListener {
                        dismiss()
                    }
                }.let {
                    setContentView(it.root)
                }
                show()
            }
        }
        // The engine is initialised here before updateUseAiModelType below applies the model
        // choice.
        mViewModel.initLingcastEngine()
        // IxleFen reads the AI preference under "call", the same key aiFeatureModeKey returns.
        if (isIxleFenOwnedPage || HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
            mViewModel.updateUseAiModelType(IxleFenAiFeaturePrefs.isAiModelEnabled("call"))
        } else {
            mViewModel.updateUseAiModelType()
        }
        mBinding.vTitleLayout.setStatusBarOffset()
        // Fills the earbud and phone language rows before the list and work mode are set up, so
        // the page shows the stored pair from the first frame.
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        initMusicView()
        initAdapter()
        initWorkMode()
        updateTopLanguageText()
        showVolumeTips()
        // Passes the no-op defaultPermissionResult, so this request only asks for permission and
        // never starts a session. Both callbacks record the same analytics event.
        showPermissionDialog(defaultPermissionResult, {
            SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionGoToEnableButton")
        }, {
            SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionGoToEnableButton")
        })
        musicCallVolumeDialog = MusicCallVolumePop(this@CallTransModeLCActivity, W4Utils.getTranslateCallMode())
        // When the MODE_VIEW_SWITCH preference is true, testView shows per-earbud panels with mac,
        // role and work mode.
        if (SpUtils.getBoolean("MODE_VIEW_SWITCH", false)) {
            testView()
        }
        if (isIxleFenOwnedPage) {
            applyIxleFenOwnedChrome()
        } else {
            val useAi = CommSpUtil.getUseAi()
            // Maps the stored AI choice to a title. Any other value leaves the title blank.
            val aiDialogTitle = when (useAi) {
                "USE_RENDANIA" -> getString(R.string.rendania_ai_title)
                "USE_AI_1" -> getString(R.string.ai1_title)
                else -> ""
            }
            mBinding.tvTitle.updateAiSelectTitleImg(CommSpUtil.getUseAi())
            // Offline mode hides the title view, though its text is still set below.
            if (TransServiceImplWrap.isOfflineMode) {
                mBinding.tvTitle.gone()
            }
            mBinding.tvTitle.text = aiDialogTitle
            mViewModel.createGptTipDialog(
                this@CallTransModeLCActivity,
                mBinding.tvTitle,
                mBinding.vTitleLayout,
                mViewModel,
                mTranslateMode
            )
        }
        // Pushes the stored original-sound switch to every connected device. The lines after it
        // make the icon and label match; the label text is what the tvOpenEnable click handler
        // later reads to decide which way to toggle.
        initAcoustic(SpUtils.getBoolean("CALL_MODE_TRANS_LISTEN_OPEN", false))
        if (SpUtils.getBoolean("CALL_MODE_TRANS_LISTEN_OPEN", false)) {
            mBinding.ivTrumpet.setImageDrawable(ContextCompat.getDrawable(this@CallTransModeLCActivity, R.mipmap.modeset_set_icon_volume_black))
            mBinding.tvOpenEnable.text = getString(R.string.common_already_open)
        } else {
            mBinding.ivTrumpet.setImageDrawable(ContextCompat.getDrawable(this@CallTransModeLCActivity, R.mipmap.modeset_set_icon_off_black))
            mBinding.tvOpenEnable.text = getString(R.string.common_already_close)
        }
        // Only W4Plus and IxleFen swap the earbud images. Other products keep the layout's images.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
            mBinding.ivLeftEarbud.setImageResource(W4PlusColorUtil.fullImageLeft())
            mBinding.ivRightEarbud.setImageResource(W4PlusColorUtil.fullImageRight())
        } else if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
            mBinding.ivLeftEarbud.setImageResource(IxleFenColorUtil.fullImageLeft())
            mBinding.ivRightEarbud.setImageResource(IxleFenColorUtil.fullImageRight())
        }
    }

    /**
     * IxleFen 入口页面的背景与标题样式
     */
    fun applyIxleFenOwnedChrome() {
        // The list container is made transparent so the root drawable shows through.
        mBinding.root.setBackgroundResource(TranslateR.drawable.bg_ixlefen_mode)
        mBinding.clRecycleView.setBackgroundColor(Color.TRANSPARENT)
        mBinding.ivArrow.invisible()
        mBinding.tvTitle.apply {
            // Uses the subclass title unless it is null or blank. Otherwise it falls back to the
            // call-translate card title.
            text = ixleFenNavTitle()?.takeIf { it.isNotBlank() }
                ?: getString(R.string.home_card_call_translate)
            visible()
            setTypeface(typeface, Typeface.BOLD)
            // Clearing the drawables and the click listener leaves no way to open the AI picker.
            // initListener also skips that listener on these pages.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            isClickable = false
            setOnClickListener(null)
        }
    }

    /**
     * On reconnect the opening text is translated again only if it is still empty;
     * translateTtsText returns early when text is present.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        logD("networkConnectChange isConnected = $isConnected")
        MainScope().launch(Dispatchers.Main) {
            if (isConnected) {
                translateTtsText(mViewModel.otherCode)
            }
        }
    }

    /**
     * The top bar shows only the language name (first of the pair). updateLanguage below also
     * shows the country.
     */
    private fun updateTopLanguageText() {
        val selfLan = mViewModel.selfCode
        val otherLan = mViewModel.otherCode

        val mineLanguagePair = TransLanguageTool.getFullLanguageNamePair(selfLan)
        val otherLanguagePair = TransLanguageTool.getFullLanguageNamePair(otherLan)
        logD("w4pro language, selfCode: $selfLan, otherCode: $otherLan, mineLanguagePair: $mineLanguagePair, otherLanguagePair: $otherLanguagePair")
        mBinding.tvOtherLanguage.text = otherLanguagePair.first
        mBinding.tvMineLanguage.text = mineLanguagePair.first
    }

    /**
     * Example: the pair ("English", "US") shows "English" and "(US)". With ("English", "") the
     * country view is hidden, although "()" is still written to it.
     */
    private fun updateLanguage(codeEarbuds: String, codePhone: String) {
        val mineLanguagePair = TransLanguageTool.getFullLanguageNamePair(codeEarbuds)
        val otherLanguagePair = TransLanguageTool.getFullLanguageNamePair(codePhone)
        logD("mineLanguagePair:$mineLanguagePair,otherLanguagePair:$otherLanguagePair")
        with(mBinding) {
            tvLanguagePhoneCountry.isVisible = otherLanguagePair.second.isNotEmpty()
            tvLanguagePhone.text = otherLanguagePair.first
            tvLanguagePhoneCountry.text = "(${otherLanguagePair.second})"
            tvLanguageEarbudsCountry.isVisible = mineLanguagePair.second.isNotEmpty()
            tvLanguageEarbuds.text = mineLanguagePair.first
            tvLanguageEarbudsCountry.text = "(${mineLanguagePair.second})"
        }
    }

    /**
     * Posted so it runs after layout. It fills the wave with 50 bars of height 1 as the idle
     * state, and uses an empty colour list when blueColorList is null.
     */
    private fun initMusicView() {
        mBinding.root.post {
            mBinding.musicView.setData(
                List(50) { 1 }.toIntArray(),
                mBinding.musicView.blueColorList.orEmpty()
            )
        }
    }

    /**
     * 处理消息回调
     */
    private val msgObserver = Observer<Pair<MsgBean, Ops>> {
        if (clBeginTip?.isVisible == true) {
            hideIntro(true)
        }
        processMsgBean(it)
    }
    /**
     * Forwards who started speaking to the adapter, left and right separately.
     */
    private val leftSpeakStartObserver = Observer<SpeakMsgBean> {
        w4MainAdapter.setLeftSpeakText(it)
    }

    private val rightSpeakStartObserver = Observer<SpeakMsgBean> {
        w4MainAdapter.setRightSpeakText(it)
    }

    /**
     * On a full grant it toggles the session with start() and opens the floating window. A denial
     * only shows a toast.
     */
    val onPermissionStartResult: (Boolean) -> Unit = { isAllGranted ->
        if (isAllGranted) {
            start()
            showFloatView()
        } else {
            val msg = "Permission denied! Service start failed"
            showToast(msg)
        }
    }
    /**
     * A no-op result for the permission request in initView, so that request never starts
     * anything.
     */
    private val defaultPermissionResult: (Boolean) -> Unit = {}

    val floatViewPermissionResult: (Boolean) -> Unit = {
        if (it) {
            start()
            showFloatView()
        } else {
            val msg = "Permission denied! Service start failed"
            showToast(msg)
        }
    }

    /**
     * 切换状态
     */
    private fun changeFloatViewByState(floatState: FloatState) {
        logD("changeFloatViewByState state = $floatState")
        when (floatState) {
            FloatState.DURATION_NOT_ENOUGH -> {
                floatViewClContent?.gone()
                groupNoDuration?.visible()
                tipsMainView?.visible()
                tvTips?.visible()
                tvTips?.text = getString(R.string.remaining_time_zero)
                tipsMainView?.text = getString(R.string.purchase_more_time)
            }

            FloatState.NORMAl -> {
                floatViewClContent?.visible()
                groupNoDuration?.gone()
            }

            FloatState.DISCONNECTED -> {
                floatViewClContent?.gone()
                groupNoDuration?.visible()
                tvTips?.visible()
                tipsMainView?.gone()
                tvTips?.text = getString(R.string.translate_w4_diconnected_tip)
            }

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
     * 检查已连接耳机的工作模式
     * @return 没有耳机或所有耳机都处于通话模式时返回 true
     */
    private fun checkIsCallMode(): Boolean {
        val w4BlePeripherals = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        if (w4BlePeripherals.isEmpty()) return true
        w4BlePeripherals.forEach {
            logD("checkIsCallMode, w4 workMode = ${it.workMode}")
            if (it.workMode != W4ProBleDevice.WorkMode.CALL) {
                return false
            }
        }
        return true
    }

    /**
     * Stays true while volume samples keep arriving, and drops to false 40 ms after the last one
     * via startMusicTimeoutJob. The periodic refresh then feeds 0 so the wave settles. Example:
     * samples every 20 ms keep it true, while a 60 ms gap clears it.
     */
    private val dealContinueVolume = AtomicBoolean(false)

    /**
     * Each sample cancels the pending timeout and arms a new one. launch already starts the job
     * with default start, so the following start() call has nothing left to do.
     */
    internal fun dealVolume(volume: Float) {
        lifecycleScope.launch {
            dealContinueVolume.set(true)
            musicHelper.calculateVolume(volume)
            musicTimeoutJob?.cancel()
            musicTimeoutJob = startMusicTimeoutJob()
            musicTimeoutJob?.start()
        }
    }


    open val isIxleFenOwnedPage = false

    /**
     * Inflates the intro header once and keeps clBeginTip, which msgObserver hides on the first
     * message.
     */
    fun initHeader() {
        if (!isAddedHeader) {
            val headerIntro = LayoutInflater.from(this)
                .inflate(TranslateR.layout.item_call_trans_header_intro, mBinding.rvData, false)
            clBeginTip = headerIntro.findViewById(TranslateR.id.cl_begin_tip)
            if (isIxleFenOwnedPage) {
                headerIntro.setBackgroundColor(Color.TRANSPARENT)
            }
            w4MainAdapter.addHeaderView(headerIntro, 0)
            isAddedHeader = true
        }
    }

    /**
     * Always hides clModeIntro and shows the list. With isTranslateHide it also hides the header
     * tip and shows clNativeSound.
     */
    private fun hideIntro(isTranslateHide: Boolean = false) {
        mBinding.clModeIntro.gone()
        if (isTranslateHide) {
            clBeginTip?.gone()
            mBinding.clNativeSound.visible()
        }
        mBinding.clRecycleView.visible()
    }

    /**
     * EventBus delivers this on the main thread, and a successful subscription closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onW4PlusSubscribeSuccess(event: W4PlusSubscribeSuccessEvent) {
        finish()
    }

    /**
     * Change animations are turned off because streaming results replace the same row many times.
     * Dragging the list calls reTimingRemain on the custom RecyclerView.
     */
    private fun initAdapter() {
        w4MainAdapter.setList(msgList)
        mBinding.rvData.adapter = w4MainAdapter
        (mBinding.rvData.itemAnimator as SimpleItemAnimator).apply {
            supportsChangeAnimations = false
        }
        mBinding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mBinding.rvData.reTimingRemain()
                }
            }
        })
    }

    /**
     * Only the first connected W4ProBleDevice is read. A null workMode leaves the view model's
     * mode unchanged.
     */
    private fun initWorkMode() {
        val w4BlePeripherals = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        val w4BlePeripheral = w4BlePeripherals.firstOrNull()
        if (w4BlePeripheral != null) {
            logD("initWorkMode current workMode = ${w4BlePeripheral.workMode}")
            w4BlePeripheral.workMode?.let {
                mViewModel.changeMode(it)
            }
        } else {
            logE("initWorkMode w4BlePeripherals is null")
        }
    }

    /**
     * 麦克风按钮点击
     */
    internal fun micClick() {
        if (!mViewModel.isLingCastPlayInit) {
            mViewModel.startLc()
            return
        }
        if (isPlaying) {
            trackIxleFenTranslation("Pause")
            SensorsUtil.trackEvent("CallTranslationPagePauseSpeakingButton")
        } else {
            isNeedShowReadyTip = true
            SensorsUtil.trackEvent("CallTranslationPageStartTalkingButton")
        }
        if (!NetworkUtils.isConnected()) {
            showToast(getString(R.string.common_network_anomaly))
            return
        }
        updatePlayingStatus()
    }

    /**
     * Runs micClick whenever the page is not already playing, whatever isSuccess holds.
     */
    internal fun onLcJoinSuccess(isSuccess: Boolean) {
        if (!isPlaying) {
            micClick()
        }
    }

    /**
     * Appends only when both test labels already hold text, which testView fills only with two
     * devices. Each device's mode and TWS role are appended to the label for its role.
     */
    private fun appendTestView(w4BlePeripheral: W4ProBleDevice) {
        val left = mBinding.tvTestLeft.text.toString()
        val right = mBinding.tvTestRight.text.toString()
        if (left.isEmpty() || right.isEmpty()) return
        if (w4BlePeripheral.role == TmkBleDevice.Role.Left) {
            val currentText = StringBuilder(mBinding.tvTestLeft.text)
            currentText.append(", ${w4BlePeripheral.workMode} ${w4BlePeripheral.twsRole}")
            mBinding.tvTestLeft.text = currentText.toString()
        }
        if (w4BlePeripheral.role == TmkBleDevice.Role.Right) {
            val currentText = StringBuilder(mBinding.tvTestRight.text)
            currentText.append(", ${w4BlePeripheral.workMode} ${w4BlePeripheral.twsRole}")
            mBinding.tvTestRight.text = currentText.toString()
        }
    }

    private fun showTestView(w4BlePeripheral: W4ProBleDevice, textView: TextView) {
        val mac = w4BlePeripheral.mac
        val roles = w4BlePeripheral.role
        val workMode = w4BlePeripheral.workMode
        textView.text = "耳机Mac = ${mac},${roles} workMode = ${workMode}"
    }

    /**
     * Applies the original-sound switch to every connected device, one call each.
     */
    fun initAcoustic(isOpen: Boolean) {
        val w4BlePeripherals = TmkBleManager.connectedDevices.map { it as W4ProBleDevice }
        w4BlePeripherals.forEach {
            if (isOpen) {
                it.setAcousticSwitchOpen()
            } else {
                it.setAcousticSwitchClose()
            }
        }
    }

    /**
     * 处理消息的插入、删除与更新
     */
    private fun processMsgBean(result: Pair<MsgBean, Ops>) {
        val msgBean = result.first
        if (!canInsertData || msgBean.session == 0L) return
        // The size before the change decides scrolling. Example: 3 rows plus an INSERT of a new
        // session gives 4, so the list scrolls to itemCount - 1. An UPDATE of an existing row
        // keeps 3 and does not scroll.
        val lastIndex = msgList.size
        val index = msgList.indexOfFirst {
            it.session == msgBean.session
        }
        when (result.second) {
            Ops.INSERT -> {
                if (index == -1) {
                    msgList.add(msgBean)
                    floatAdapter.addData(msgBean)
                    w4MainAdapter.addData(msgBean)
                } else {
                    msgList[index] = msgBean
                    val indexFloat =
                        floatAdapter.data.indexOfFirst { it.session == msgBean.session }
                    if (indexFloat != -1) {
                        floatAdapter.setData(indexFloat, msgBean)
                    }
                    w4MainAdapter.setData(index, msgBean)
                }
            }

            Ops.DELETE -> {
                if (index != -1) {
                    msgList.removeAt(index)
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
                        "通话翻译"
                    )
                }
            }

            Ops.UPDATE -> {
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
                        "callTrans processMsgBean UPDATE, index = -1, 兜底插入, msgBean = $msgBean",
                        TAG,
                        "通话翻译"
                    )
                    msgList.add(msgBean)
                    floatAdapter.addData(msgBean)
                    w4MainAdapter.addData(msgBean)
                }
            }
        }
        // launchWhenResumed defers the scroll until the page is resumed, so updates arriving in
        // the background scroll once the user returns.
        lifecycleScope.launchWhenResumed {
            if (lastIndex != msgList.size) {
                mBinding.rvData.scrollToPosition(w4MainAdapter.itemCount - 1)
            }
        }
        // The float list is always pushed to its end, whatever operation ran.
        rvFloatSource?.let { SignalHelpers.smoothScrollWithLinear(it, 0, Int.MAX_VALUE) }
        //如果是通话模式需要隐藏ready tip
        if (checkIsCallMode() && floatViewReadyTip?.isVisible == true) {
            floatViewReadyTip?.gone()
        }
    }

    /**
     * finish() may not have run, for example when the system destroys the page, so the full
     * cleanup is triggered here. finishCalled stops it from running twice.
     */
    override fun onDestroy() {
        if (!finishCalled) {
            finish()
        }
        super.onDestroy()
        stopWindowRotateService()
        SensorsUtil.trackEvent(
            "IsTheCallTranslationOpeningSwitchTurnedOn",
            hashMapOf("switch" to if (TransManager.remoteTtsSwitch) "开启" else "关闭")
        )
        SensorsUtil.trackEvent(
            "CallTranslationPageNumberOfSuccessfulOpeningRemarks",
            hashMapOf("Number_Of_Opening_Remarks_Sent" to mViewModel.ttsSendTimes)
        )
    }

    /**
     * Called from onResume, so changes made in settings sheets take effect on return.
     * callTtsVolume is stored as a percent; 80 is applied as 0.8f.
     */
    private fun updateSettingValue() {
        val useProductSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        mViewModel.updateTtsSpeed()
        val volume = useProductSetting.callTtsVolume.toFloat() / 100
        printPageLog(
            sku,
            "tts system volume percent = $volume",
            TAG,
            "通话翻译"
        )
        ModeUtil.setEarbudsVolume(volume)
        mViewModel.updateTtsSwitch(useProductSetting.isOpenTts)
    }

    /**
     * The 40 ms delay defines how long a gap between volume samples counts as silence.
     */
    private fun startMusicTimeoutJob(): Job = lifecycleScope.launch {
        delay(40)
        dealContinueVolume.set(false)
    }

    /**
     * The dialog is shown, but super still handles the key, so the system volume changes as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP -> {
                showVolumeDialog()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Opens only when the dialog is not already showing and the tip dialog is not visible. The
     * slider then reflects callSystemVolume, which systemVolumeChange keeps current.
     */
    private fun showVolumeDialog() {
        if (musicCallVolumeDialog?.isShowing == false && !useTipDialog.isVisible) {
            musicCallVolumeDialog?.show()
        }
        val useProduct: ProductSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        if (musicCallVolumeDialog?.isShowing == true) {
            musicCallVolumeDialog?.updateVolumeUI(useProduct.callSystemVolume)
        }
    }

    /**
     * IxleFen uses listenFontSize for the main list, while the float list always follows fontSize.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        val newSize =
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) setting.listenFontSize.fontValue else setting.fontSize.fontValue
        w4MainAdapter.setFont(newSize.toInt())
        changeRvFontSizeBySettings(setting.fontSize)
    }

    override fun deleteTextMsg(item: MsgBean) {
        mViewModel.deleteMsg(item)
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(item, oldText, newText)
    }

    /**
     * The three observeForever registrations are not tied to the lifecycle, and finish removes
     * them. In the interaction-dialog callback, calling start() while isPlaying is true flips the
     * session to paused.
     */
    override fun initObserve() {
        super.initObserve()
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        mViewModel.leftSpeakStartLiveData.observeForever(leftSpeakStartObserver)
        mViewModel.rightSpeakStartLiveData.observeForever(rightSpeakStartObserver)
        observeLiveData(mViewModel.volumeLiveData, ::dealVolume)
        bindSessionInteractionDialogs {
            if (isPlaying) {
                start()
            }
        }
        observeLiveData(mViewModel.onLcJoinSuccess, ::onLcJoinSuccess)
        observeLiveData(mViewModel.startOrStopLiveData, ::startOrStop)
    }

    /**
     * Sets up the mode and then makes sure the opening message has translated text for the current
     * other language.
     */
    override fun initRequestData() {
        mViewModel.initMode(this)
        translateTtsText(mViewModel.otherCode)
    }

    /**
     * isStart is not consulted; every emission toggles through updatePlayingStatus.
     */
    fun startOrStop(isStart: Boolean) {
        updatePlayingStatus()
    }

    /**
     * When notification permission is granted, the recording service is started only if neither it
     * nor the session is running. The session toggles in both branches.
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
     * The interaction tracker can block starting but never pausing. After the flip, a start
     * collapses the AI card, starts both jobs, records the history start time and shows the pause
     * icon; a pause cancels the jobs and restores the start icon.
     */
    private fun start() {
        if (!isPlaying) {
            if (!mViewModel.sessionInteractionTracker.allowsTranslationStart()) return
        }
        if (isPlaying) {
            mViewModel.pauseMode(true)
        } else {
            commonStart()
        }
        isPlaying = !isPlaying
        if (isPlaying) {
            collapseAiFeatureCard()
            trackTurnOnAiTranslationFeature(W4Utils.getTranslateCallMode())
        }
        val icPlayState = if (isPlaying) {
            startTimerJob()
            startVolumeTimerJob()
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
            R.mipmap.translate_mode_icon_pause3
        } else {
            timerJob?.cancel()
            volumeRefreshJob?.cancel()
            R.mipmap.translate_mode_icon_start
        }
        mBinding.ivMic.setBackgroundResource(icPlayState)
    }

    /**
     * Starts the view model's mode and queues the opening message only when checkIsCallMode holds.
     * Otherwise it shows the ready tip and leaves the mode unstarted while isPlaying still flips.
     */
    private fun commonStart() {
        if (checkIsCallMode()) {
            logD("正在通话模式，显示UI")
            isNeedShowReadyTip = false
            floatViewReadyTip?.gone()
            mViewModel.startMode(mViewModel.currentMode)
            trackIxleFenTranslation("Start")
            addTtsData()
        } else {
            logD("不在通话模式，显示提示")
            floatViewReadyTip?.visible()
        }
    }

    /**
     * The opening message goes through the view model and comes back via updatedMsgBeanLiveData to
     * processMsgBean. Because ttsData keeps one session id, a second start replaces the existing
     * row instead of adding another.
     */
    private fun addTtsData() {
        lifecycleScope.launch {
            ttsData.modeStartTime = System.currentTimeMillis()
            delay(500)
            mViewModel.updateMsg(ttsData, Ops.INSERT)
        }
    }

    /**
     * 起始报文
     */
    val ttsData: MsgBean by lazy {
        val translateResult = TransManager.getTranslateResult(currentCode, mViewModel.otherCode)
        printPageLog(
            sku,
            "当前tts bean translate text = $translateResult",
            TAG,
            "通话翻译"
        )
        MsgBean().apply {
            session = System.currentTimeMillis()
            direction = MsgDirection.Up
            isIntroText = true
            this.translateResult = TranslateResultBean(text = translateResult)
            recognizeResult = RecognizeResultBean(text = ttsOriginalText)
            srcCode = mViewModel.otherCode
            dstCode = Locale.getDefault().toLanguageTag()
        }
    }

    /**
     * Shows the disconnect dialog, blocks incoming messages, pauses a running session, and
     * switches the float window to its disconnected text.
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
     * Same as the BLE case, but without the dialog.
     */
    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        if (isPlaying) {
            updatePlayingStatus()
        }
        canInsertData = false
        changeFloatViewByState(FloatState.DISCONNECTED)
    }

    /**
     * Allows messages again. The float window keeps its disconnected state until a
     * DurationUpdateEvent sets NORMAl.
     */
    override fun reconnectedEvent() {
        super.reconnectedEvent()
        canInsertData = true
    }

    override fun resumeRoom() {
        mViewModel.resumeRecord()
    }

    /**
     * ShowPattern.ALL_TIME keeps the window visible over other apps. After layout, the ready tip
     * appears when not in call mode and no messages exist yet. The rotate service starts alongside
     * it.
     */
    fun showFloatView() {
        EasyFloat.with(this)
            .setLayout(
                TranslateR.layout.translate_float_call_trans,
                OnInvokeView { view ->
                    bindFloatView(view)
                    view.post {
                        if (!checkIsCallMode() && mViewModel.mMsgList.size == 0) {
                            floatViewReadyTip?.visible()
                        }
                    }
                }
            )
            .setTag(TAG)
            .setGravity(Gravity.CENTER_HORIZONTAL, 0, 100)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setAnimator(null)
            .show()
        startWindowRotateService()
    }

    /**
     * Runs each time the window is shown, rebinding every floating view field to the new view.
     */
    private fun bindFloatView(view: View) {
        tvFloatTime = view.findViewById(TranslateR.id.tv_time)
        tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        val btnClose = view.findViewById<ImageView>(TranslateR.id.btn_close)
        val btnScale = view.findViewById<FloatButtonWidget>(TranslateR.id.fbw_button)
        val bntTextSize = view.findViewById<ImageView>(TranslateR.id.btn_text_size)
        val layoutContent = view.findViewById<ConstraintLayout>(TranslateR.id.cl_main)
        tipsMainView = view.findViewById<TextView>(TranslateR.id.tv_get_duration)
        tvTips = view.findViewById<TextView>(TranslateR.id.tv_tips)
        view.findViewById<MaterialDivider>(TranslateR.id.divider)
        tvFloatNoSound = view.findViewById(TranslateR.id.tv_float_no_sound)
        groupNoDuration = view.findViewById(TranslateR.id.group_no_duration)
        floatViewClContent = view.findViewById<ConstraintLayout>(TranslateR.id.cl_content)
        floatViewReadyTip = view.findViewById(TranslateR.id.tv_show_ready_tip)
        rvFloatSource = view.findViewById<AutoScrollRecyclerView>(TranslateR.id.rv_source)
        rvFloatSource?.setNeedInterceptScrollEvent(true)
        rvFloatSource?.adapter = floatAdapter
        (rvFloatSource?.itemAnimator as SimpleItemAnimator).apply {
            supportsChangeAnimations = false
        }
        rvFloatSource?.addItemDecoration(FloatItemDecoration(8f.dp2px))
        rvFloatSource?.let {
            RecycleViewUtil.scrollToBottom(it)
        }

        // The layout params are captured once and mutated by the scale listener, and the resulting
        // size is pushed to EasyFloat.
        val layoutParams = layoutContent.layoutParams as FrameLayout.LayoutParams
        // Closing dismisses the window and stops the rotate service with it.
        btnClose.setOnClickListener {
            EasyFloat.dismiss(TAG)
            stopWindowRotateService()
            SensorsUtil.trackEvent("CallTranslationPageFloatingWindowPermissionsCancelButton")
        }
        // 翻译中断时继续翻译，时长不足时跳转购买时长
        tipsMainView?.setOnClickListener { clickedView ->
            if ((clickedView as TextView).text == getString(R.string.translation_interrupted_continue)) {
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
        bntTextSize.setOnSingleClickListener {
            showBottomDialog()
        }
        tvFloatNoSound?.setOnSingleClickListener {
            showBottomTtsSwitchDialog()
        }
        // Width is clamped between 270 dp and 90% of the screen width, and height between 124 dp
        // and 90% of the height. Example: on a 1080 px screen the maximum is 972 px, so 950 + 40
        // becomes 972.
        btnScale.setOnScaledListener { x, y, event ->
            val maxWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.9).toInt()
            layoutParams.width = max(layoutParams.width + x.toInt(), 270f.dp2px)
            if (layoutParams.width > maxWidth) {
                layoutParams.width = maxWidth
            }
            layoutParams.height = max(layoutParams.height + y.toInt(), 124f.dp2px)
            if (layoutParams.height > maxHeight) {
                layoutParams.height = maxHeight
            }
            EasyFloat.updateFloatSize(TAG, layoutParams.width, layoutParams.height)
        }
    }

    /**
     * On each tick, when no sample arrived within 40 ms, the wave is fed 0 and any pending timeout
     * is cancelled before it redraws.
     */
    private fun startVolumeTimerJob() {
        volumeRefreshJob = mViewModel.volumeRefreshTimerJob {
            if (!dealContinueVolume.get()) {
                musicHelper.calculateVolume(0f)
                musicTimeoutJob?.cancel()
            }
            musicHelper.refreshVolumeWave()
        }
    }

    /**
     * callSystemVolume is a percent (systemVolumeChange stores volume × 100), so a value of 30 or
     * less warns that the volume is low.
     */
    private fun showVolumeTips() {
        val callSystemVolume = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).callSystemVolume
        logD(
            "BaseTranslateActivity onCreate currentVolume = $callSystemVolume",
            TAG
        )
        if (callSystemVolume <= 30) {
            showToast(getString(R.string.translate_low_volume))
        }
    }

    /**
     * The first device fills the left panel and the second fills the right. Any further devices
     * are not shown.
     */
    private fun testView() {
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()
        val w4BlePeripherals =
            TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        w4BlePeripherals.toList().forEachIndexed { index, w4BlePeripheral ->
            if (index == 0) {
                showTestView(w4BlePeripheral, mBinding.tvTestLeft)
            }
            if (index == 1) {
                showTestView(w4BlePeripheral, mBinding.tvTestRight)
            }
        }
    }

    /**
     * Elapsed ticks add to totalTime, which is not reset on pause, so the clock keeps going across
     * pauses. The page shows it in getGapTimeMS format and the float shows it in minutes.
     */
    private fun startTimerJob() {
        timerJob = mViewModel.timerJob { time ->
            mViewModel.totalTime += time
            val gapTimeMS = DateUtils.getGapTimeMS(mViewModel.totalTime)
            mBinding.tvTimeTotal.text = gapTimeMS
            tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        }
    }


    private val netWorkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        }
    }

    /**
     * Applies settings again, warns when no device is connected, and redraws both lists to pick up
     * font or TTS changes. The floating window is dismissed because the page itself is visible
     * again.
     */
    override fun onResume() {
        super.onResume()
        updateSettingValue()
        if (TmkBleManager.connectedDevices.size <= 0) {
            showBleDisconnectDialog()
        }
        w4MainAdapter.notifyDataSetChanged()
        floatAdapter.notifyDataSetChanged()
        if (EasyFloat.isShow(TAG)) {
            EasyFloat.dismiss(TAG)
            stopWindowRotateService()
        }
    }

    /**
     * The activity's mode is assigned before super.onCreate and the view model's copy only after
     * it. The network listener registered here is unregistered in finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mTranslateMode = W4Utils.getTranslateCallMode()
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = W4Utils.getTranslateCallMode()
        NetworkUtils.registerNetworkStatusChangedListener(netWorkListener)
    }

    /**
     * One instance is reused while open. The isAdded check stops a second show on double taps, and
     * the close listener clears it so the next open builds a new sheet.
     */
    fun showBottomDialog() {
        if (dialog == null) {
            val fontSizeDialog = BottomFontSizeSettingFragment.newInstance(TranslateMode.WTX_DUPLEX_SIMUL)
            fontSizeDialog.setFontSizeUpdateListener {
                changeAdapterFontSize(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
            }
            dialog = fontSizeDialog
        }
        if (dialog?.isAdded == true) return
        dialog?.show(supportFragmentManager, "CallTransMode")
        dialog?.setOnCloseListener {
            dialog = null
        }
    }

    /**
     * Same reuse and close pattern as showBottomDialog, for the TTS sheet.
     */
    private fun showBottomTtsSwitchDialog() {
        if (ttsDialog == null) {
            ttsDialog = BottomCallTtsSettingFragment()
        }
        if (ttsDialog?.isAdded == true) return
        ttsDialog?.show(supportFragmentManager, "CallTransModeTts")
        ttsDialog?.setOnCloseListener {
            ttsDialog = null
        }
    }

    /**
     * After the font change rewraps rows, scrolling by Int.MAX_VALUE keeps the float list pinned
     * to its last line.
     */
    private fun changeRvFontSizeBySettings(fontSize: SettingEnum.FontSize) {
        floatAdapter.changeFontSize(fontSize.fontValue.toInt())
        rvFloatSource?.scrollBy(0, Int.MAX_VALUE)
    }

    /**
     * Stops the rotate service that startWindowRotateService starts each time the floating window
     * is shown.
     */
    private fun stopWindowRotateService() {
        val intent = Intent(this, AccessService::class.java)
        stopService(intent)
    }

    private fun startWindowRotateService() {
        val intent = Intent(this@CallTransModeLCActivity, AccessService::class.java)
        intent.putExtra("key_tag", TAG)
        startService(intent)
    }

    private var finishCalled = false

    /**
     * finishCalled is set first so onDestroy will not repeat this work. The mode exits and history
     * is saved before the observers are removed. Analytics runs after super.finish and still reads
     * msgList.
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
        mViewModel.leftSpeakStartLiveData.removeObserver(leftSpeakStartObserver)
        mViewModel.rightSpeakStartLiveData.removeObserver(rightSpeakStartObserver)
        NetworkUtils.unregisterNetworkStatusChangedListener(netWorkListener)
        callback = null
        super.finish()
        addSelectSensorsEvent(msgList, mViewModel.selfCode, mViewModel.otherCode)
        logD("CallModeActivity onFinish...")
    }

    /**
     * A duration update brings the float window back to its normal message content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDurationUpdateEvent(event: DurationUpdateEvent) {
        changeFloatViewByState(FloatState.NORMAl)
    }

    /**
     * hasChanged is computed before the codes are overwritten, so the IxleFen language event fires
     * only on a real change. The opening message then takes the cached translation for the new
     * other language.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        val hasChanged =
            mViewModel.selfCode != event.fromCode || mViewModel.otherCode != event.toCode
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        if (hasChanged) {
            trackIxleFenLanguage()
        }
        logD("calltrans mode selfCode = ${mViewModel.selfCode}, otherCode = ${mViewModel.otherCode}")
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        mViewModel.updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        updateTopLanguageText()
        ttsData.translateResult =
            TranslateResultBean(text = TransManager.getTranslateResult(currentCode, mViewModel.otherCode))
        ttsData.translateResult.text =
            TransManager.getTranslateResult(currentCode, event.toCode)
        printPageLog(
            sku,
            "切换语言后，翻译结果 = ${ttsData.translateResult.text}",
            TAG,
            "通话翻译"
        )
        val ttsText = ttsData.translateResult.text
        // An empty cached text triggers a fresh translation, while a null text does not trigger
        // one here.
        if (ttsText != null && ttsText.isEmpty()) {
            translateTtsText(mViewModel.otherCode)
        }
    }

    /**
     * Returns at once when the opening text already has content. Otherwise it translates
     * ttsOriginalText from currentCode into otherCode; a non-null result updates the text and
     * restamps modeStartTime, and a null result changes nothing.
     */
    private fun translateTtsText(otherCode: String) {
        val ttsText = ttsData.translateResult.text
        if (ttsText != null && ttsText.isNotEmpty()) {
            printPageLog(
                sku,
                "不需要翻译,有文本了 = ${ttsData.translateResult.text}",
                TAG,
                "通话翻译"
            )
            return
        }
        mViewModel.translateText(ttsOriginalText, currentCode, otherCode) { translatedText ->
            lifecycleScope.launch {
                if (translatedText != null) {
                    ttsData.modeStartTime = System.currentTimeMillis()
                    ttsData.translateResult.text = translatedText
                }
            }
        }
    }

    override fun initListener() {
        logD("trace ----> volume = " + volumeChangeHelper.getCurrentVolumePercent(AudioManager.STREAM_RING))
        // The phone-side language views open the dialog for the other party (self = false). The
        // earbud-side views open it for the user.
        mBinding.tvLanguagePhone.setOnSingleClickListener {
            showLanguageDialog(false)
        }
        mBinding.tvLanguageEarbuds.setOnSingleClickListener {
            showLanguageDialog(true)
        }
        mBinding.tvLanguageEarbudsCountry.setOnSingleClickListener {
            showLanguageDialog(true)
        }
        mBinding.tvLanguagePhoneCountry.setOnSingleClickListener {
            showLanguageDialog(false)
        }
        mBinding.ivChangeLanguageIcon.setOnSingleClickListener {
            showLanguageDialog(false)
        }
        mBinding.ivChangeEarbudsLanguageIcon.setOnSingleClickListener {
            showLanguageDialog(true)
        }
        mBinding.ivFloat.setOnSingleClickListener {
            showPermissionDialog(floatViewPermissionResult, {}, {})
        }
        mBinding.vTitleRightIcon.setOnSingleClickListener {
            showBottomDialog()
        }
        mBinding.vBackIv.setOnClickListener {
            finish()
            SensorsUtil.trackEvent(
                "CallTranslationPageExiButton",
                hashMapOf("customswitch" to TransManager.customSwitch)
            )
        }
        mBinding.ivMic.setOnSingleClickListener {
            micClick()
        }
        // The slider value is saved as a percent and applied as a fraction; 65 becomes 0.65f.
        musicCallVolumeDialog?.onTTSVolumeChanged = { volume: Int ->
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.callTtsVolume = volume
            TransManager.saveProductSetting(productSetting)
            ModeUtil.setEarbudsVolume(volume / 100.0F)
        }
        mBinding.ivVolume.setOnClickListener {
            SensorsUtil.trackEvent("CallTranslationPageVolumeSettingButton")
            musicCallVolumeDialog?.resetTimer()
            showVolumeDialog()
        }
        if (!isIxleFenOwnedPage) {
            mBinding.tvTitle.setOnClickListener {
                val helper = PopSelectAiHelper(this, W4Utils.getTranslateCallMode(), object : PopSelectAiHelper.OnSelectAiClickListener {
                    override fun onAi1Clicked() {
                        mViewModel.updateUseAiModelType()
                    }

                    override fun onRendaniaAiClicked() {
                        mViewModel.updateUseAiModelType()
                    }
                })
                helper.showAsDropDown(mBinding.vTitleLayout)
            }
        }
        // Does nothing unless the first connected device is a W4ProBleDevice. A blank or
        // non-numeric firmware version counts as 0.0, so on W4Pro it is blocked like "0.63", while
        // "0.70" passes.
        mBinding.tvOpenEnable.setOnClickListener {
            val device: WSeriesBleDevice = TmkBleManager.connectedDevices.firstOrNull() as? W4ProBleDevice
                ?: return@setOnClickListener
            val firmwareVersion =
                if (!device.firmwareVersion.isNullOrBlank() && device.firmwareVersion!!.toFloatOrNull() != null) {
                    device.firmwareVersion!!.toFloat()
                } else {
                    0.0F
                }
            if (firmwareVersion < 0.64F && HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro) {
                showToast(getString(R.string.rendania_firmware_upgrade_tip))
                return@setOnClickListener
            }
            // The current label text, not a stored flag, decides the direction. The preference,
            // the devices and the icon are all updated together.
            if (mBinding.tvOpenEnable.text == getString(R.string.common_already_open)) {
                mBinding.tvOpenEnable.text = getString(R.string.common_already_close)
                mBinding.ivTrumpet.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.modeset_set_icon_off_black))
                SpUtils.putBoolean("CALL_MODE_TRANS_LISTEN_OPEN", false)
                initAcoustic(false)
                SensorsUtil.trackEvent(
                    "CallTranslationOtherPartyCanHearOriginalSoundSwitch",
                    hashMapOf("ModelType" to "关")
                )
            } else {
                mBinding.tvOpenEnable.text = getString(R.string.common_already_open)
                mBinding.ivTrumpet.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.modeset_set_icon_volume_black))
                SpUtils.putBoolean("CALL_MODE_TRANS_LISTEN_OPEN", true)
                initAcoustic(true)
                SensorsUtil.trackEvent(
                    "CallTranslationOtherPartyCanHearOriginalSoundSwitch",
                    hashMapOf("ModelType" to "开")
                )
            }
        }
    }

    /** 通话/蓝牙通话音量改变时保存并刷新音量弹窗 */
    override fun systemVolumeChange(volume: Float, type: Int) {
        logD("trace ----> type = $type, cur volume percent = $volume")
        musicCallVolumeDialog?.resetTimer()
        if (listOf(AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_BLUETOOTH_SCO).contains(type)) {
            val useProductSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            useProductSetting.callSystemVolume = (volume * 100).toInt()
            TransManager.saveProductSetting(useProductSetting)
            musicCallVolumeDialog?.updateVolumeUI(useProductSetting.callSystemVolume)
        }
    }

    /**
     * While playing, a switch into CALL that differs from the view model's mode restarts
     * translation and queues the opening message again. changeMode then records the new mode, so a
     * repeated identical event does not restart. Any event while playing after a user start hides
     * the ready tip.
     */
    override fun workModeChangedEvent(
        w4WorkMode: W4ProBleDevice.WorkMode?,
        w4BlePeripheral: W4ProBleDevice?
    ) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        printPageLog(
            sku,
            "callTrans workModeChangedEvent w4WorkMode = $w4WorkMode,current mode = ${mViewModel.currentMode}",
            TAG,
            "通话翻译"
        )
        w4BlePeripheral?.let { appendTestView(it) }
        if (isNeedShowReadyTip && isPlaying) {
            isNeedShowReadyTip = false
            floatViewReadyTip?.gone()
        }
        w4WorkMode?.let {
            if (isPlaying && it == W4ProBleDevice.WorkMode.CALL) {
                if (it != mViewModel.currentMode) {
                    printPageLog(
                        sku,
                        "data start, workMode = $it,current mode = ${mViewModel.currentMode}",
                        TAG,
                        "通话翻译"
                    )
                    mViewModel.pauseMode(false)
                    mViewModel.startMode(it)
                    trackIxleFenTranslation("Start")
                    addTtsData()
                }
            }
            mViewModel.changeMode(it)
        } ?: run {
            printPageLog(
                sku,
                "callTrans workModeChangedEvent w4WorkMode is null",
                TAG,
                "通话翻译",
                "",
                false,
                2
            )
        }
    }

    /**
     * When the app goes to the background without finishing, the floating window opens if it is
     * not already shown and overlay permission is granted.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) return
        val bShow = EasyFloat.isShow(TAG)
        if (!LifecycleUtils.isForeground() && !bShow) {
            if (PermissionUtils.checkPermission(this))
                showFloatView()
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(TranslateR.color.white)
            .fitsSystemWindows(false)
            .transparentNavigationBar()
            .init()
    }

    /**
     * Offline mode uses the offline chooser with the stored self and other codes. showVoiceSelect
     * reaches only the online dialog.
     */
    fun showLanguageDialog(self: Boolean, showVoiceSelect: Boolean = true) {
        val isOfflineMode = TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())
        if (!isOfflineMode) {
            val newInstance = W4LanguageChooseDialog.newInstance(
                if (self) LanDirection.Mine else LanDirection.Other,
                W4Utils.getTranslateCallMode(),
                showVoiceSelect = showVoiceSelect
            )
            newInstance.show(supportFragmentManager, "")
        } else {
            val towDifLan =
                BottomOfflineLanChooseDialog.newInstance(
                    W4Utils.getTranslateCallMode(),
                    TransServiceImplWrap.w4SelfCode,
                    TransServiceImplWrap.w4OtherCode
                )
            towDifLan.show(supportFragmentManager, "CallTransMode")
        }
    }

    /**
     * Returns null here. A subclass may return a title; null or blank falls back to the default
     * title.
     */
    open fun ixleFenNavTitle(): String? = null

    /**
     * Non-null only on IxleFen-owned pages, so language and translation events are tagged only
     * there.
     */
    override val ixleFenEventMode: IxleFenAnalytics.Mode?
        get() = if (isIxleFenOwnedPage) IxleFenAnalytics.Mode.CALL else null

    /**
     * The other party's code comes first, then the user's own.
     */
    override fun ixleFenEventLanguages(): Pair<String, String> = mViewModel.otherCode to mViewModel.selfCode

    /**
     * Pauses a running session through the usual toggle and does nothing when idle.
     */
    override fun stopTranslatingForPaywall() {
        if (isPlaying) updatePlayingStatus()
    }

    /**
     * Selects what the floating window shows. NORMAl shows the message list, and the other values
     * show the tip group with state-specific text.
     */
    enum class FloatState {
        WORK_MODE_CALL,
        DURATION_NOT_ENOUGH,
        NORMAl,
        DISCONNECTED
    }

}
