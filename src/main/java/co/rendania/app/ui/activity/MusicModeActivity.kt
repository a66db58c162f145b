/*
 * Runs the music translation screen for connected W4ProBleDevice earbuds. It shows translated
 * messages in two lists on the page (phone and earbuds) and in two lists inside an EasyFloat
 * floating window (source and target). The mic toggle goes through updatePlayingStatus, then
 * start, then commonStart; the view model's mode starts only when every connected W4Pro device
 * reports MUSIC, and otherwise the page waits for a workModeChangedEvent. Message changes arrive
 * as (MsgBean, Ops) pairs from a LiveData observed forever, and processMsgBean copies each change
 * into msgList and all four adapters at the same index. Disconnect, reconnect and work-mode events
 * switch canInsertData, isPlaying and the floating window's FloatState. finish() does the
 * teardown, and onDestroy runs it if it has not run yet.
 */
package co.rendania.app.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import dagger.hilt.android.AndroidEntryPoint

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice.WorkMode
import co.rendania.module_translate.R as TranslateR
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.ActivityMusicModeBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.decoration.FloatItemDecoration
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomListenFontSizeSettingFragment
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView
import co.rendania.module_translate.ui.widget.MusicCallVolumePop
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.speech.AiSpeechManager
import co.rendania.w4.signal.SignalHelpers
import co.rendania.w4.service.W4RecordService
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import co.rendania.w4.ui.adapter.CommonPhoneAdapter
import co.rendania.w4.ui.adapter.TranslateResultSingleAdapter
import co.rendania.w4.ui.vm.BaseW4ViewModel.Ops
import co.rendania.w4.ui.vm.MusicViewModel
import co.rendania.w4.util.StringUtils
import co.rendania.w4.util.W4Utils

import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.divider.MaterialDivider
import com.gyf.immersionbar.ImmersionBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.service.AccessService
import com.lzf.easyfloat.utils.LifecycleUtils
import com.lzf.easyfloat.widget.FloatButtonWidget
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.R
import com.rendania.upup.comm.bean.FontSize
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.helper.MusicSpectrumHelper
import com.rendania.upup.comm.model.MusicFontSizeChangeEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.SensorsUtil


import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.floor
import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt injects this activity, and mViewModel comes from viewModels(), so the MusicViewModel
 * belongs to this activity's ViewModelStore. translateMode is fixed to WorkMode.MUSIC for the
 * whole class.
 */
@KeepAtRuntime
@AndroidEntryPoint
class MusicModeActivity : Hilt_MusicModeActivity<ActivityMusicModeBinding, MusicViewModel>() {

    companion object {
        private const val TAG = "MusicModeActivity"
    }

    /**
     * These three fields point into the floating window. They stay null until bindFloatView runs,
     * so every use goes through ?. and does nothing before the window has been shown.
     */
    var rvFloatTarget:AutoScrollRecyclerView?=null
    var rvFloatSource:AutoScrollRecyclerView?=null
    var groupNoDuration:Group?=null
    override val mViewModel: MusicViewModel by viewModels()
    override var statusBarColorString: String = "#FFEBEBEC"
    private var tipsMainView: TextView? = null
    private var dialog: BottomSettingFragment<*>? = null
    /**
     * Drives the three-way cycle in changeFloatText. It is pre-incremented, so the first tap from
     * 0 gives 1, which shows the source list only.
     */
    private var floatCount = 0
    /**
     * Set by startTimerJob, cancelled on pause in start() and again in finish().
     */
    private var timerJob: Job? = null
    /**
     * Replaced on every volume sample by dealVolume. It only clears dealContinueVolume after 40 ms
     * of silence.
     */
    private var musicTimeoutJob: Job? = null
    private var volumeRefreshJob: Job? = null
    private var dataStartJob: Job? = null
    private var tvTips: TextView? = null
    /**
     * True while translation runs. Only start() flips it, and every stop or resume path goes
     * through updatePlayingStatus to reach start().
     */
    var isPlaying = false
    /**
     * Drives the floating window's text size cycle. The first tap gives 1 % 3, which is Default,
     * then Large, then Small.
     */
    private var textSizeCount = 0
    private var tvFloatTime:TextView?=null
    private var tvFloatNoSound:TextView?=null
    private var floatViewClContent:ConstraintLayout?=null
    private var floatViewReadyTip:TextView?=null
    private var isNeedShowReadyTip = false //当手机操作开始说话的时候true, 表示如果启动成功，则消除准备tips

    override val translateMode: WorkMode = WorkMode.MUSIC

    /**
     * Captured once, on the first collapse or expand, so later animations reuse the time group's
     * original laid-out height rather than the 1-pixel height left after a collapse.
     */
    private var initialTimeGroupViewHeight = 0

    /**
     * The three layouts of the floating window; changeFloatViewByState maps each one to which
     * views are shown.
     */
    enum class FloatState{ WORK_MODE_CALL , NORMAl , DISCONNECTED}

    /**
     * The single ordered message list. processMsgBean finds indices in this list and applies them
     * unchanged to all four adapters, so every insert, delete and update must touch the list and
     * all adapters together to keep positions aligned.
     */
    private val msgList: MutableList<MsgBean> = mutableListOf()
    /**
     * The source and target adapters feed the floating window's two lists. The phone and earbuds
     * adapters below feed the lists on the page.
     */
    private val sourceAdapter by lazy {
        TranslateResultSingleAdapter(TranslateResultSingleAdapter.Type.Source)
    }
    private val targetAdapter by lazy {
        TranslateResultSingleAdapter(TranslateResultSingleAdapter.Type.Target)
    }
    private val phoneAdapter by lazy {
        // callback comes from the base class and is set to null in finish(). These lazy adapters
        // capture it when they are first created.
        CommonPhoneAdapter(false,callback)
    }
    private val earbudsAdapter by lazy {
        CommonEarbudsAdapter(true,true,callback)
    }

    /**
     * Cleared by bleDisconnectedEvent and btDisconnectedEvent, set again by reconnectedEvent.
     * While it is false, processMsgBean drops every incoming message change.
     */
    private var canInsertData = true
    private var sessionId = -1L
    private var currentMode = ""

    /**
     * Created in initView. initListener assigns its onTTSVolumeChanged through ?., so that handler
     * only exists if initView ran first.
     */
    private var musicCallVolumeDialog: MusicCallVolumePop? = null

    override fun ActivityMusicModeBinding.initView() {
        mBinding.vTitleLayout.setStatusBarOffset()
        mViewModel.updateUseAiModelType()
        // updateLanguage takes (codeEarbuds, codePhone), so selfCode labels the earbuds side and
        // otherCode labels the phone side.
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        initTextStyle()
        initMusicView()
        initAdapter()
        initWorkMode()
        showVolumeTips()
        // When the MODE_VIEW_SWITCH preference is true, the two text panels showing each device's
        // mac, role and work mode are made visible.
        if (SpUtils.getBoolean("MODE_VIEW_SWITCH", false)) {
            testView()
        }
        mViewModel.timeRemainLiveData.postValue(StateData.success(999))
        // Volume keys and systemVolumeChange use this popup, in the W4_PRO_MUSIC translate mode.
        musicCallVolumeDialog = MusicCallVolumePop(this@MusicModeActivity, TranslateMode.W4_PRO_MUSIC)
        val aiSwitch = CommSpUtil.getUseAi()
        // The title follows CommSpUtil.getUseAi(), and any other value leaves it empty. Offline mode
        // hides it.
        val title = if (aiSwitch == "USE_RENDANIA") {
            getString(R.string.rendania_ai_title)
        } else if (aiSwitch == "USE_AI_1") {
            getString(R.string.ai1_title)
        } else {
            ""
        }
        // The title's AI image is updated from the same preference value before the offline check.
        // In offline mode the title is hidden but still gets its text.
        mBinding.tvTitle.updateAiSelectTitleImg(CommSpUtil.getUseAi())
        if (TransServiceImplWrap.isOfflineMode()) {
            mBinding.tvTitle.gone()
        }
        mBinding.tvTitle.text = title
        // The trailing lambda opens the permission dialog with defaultPermissionResult, whose
        // callback ignores the result.
        mViewModel.createGptTipDialog(
            this@MusicModeActivity, mBinding.tvTitle,
            mBinding.vTitleLayout, mViewModel, mTranslateMode
        ) {
            showPermissionDialog(defaultPermissionResult)
        }
    }

    /**
     * launchWhenResumed waits until the activity is resumed before reading the volume. The volume
     * is a fraction (showVolumeDialog multiplies it by 100), so 0.25 shows the low-volume toast
     * and 0.31 does not.
     */
    private fun showVolumeTips() {
        lifecycleScope.launchWhenResumed {
            val volume = volumeChangeHelper.getCurrentVolumePercent()
            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "当前音量:$volume", TAG, "翻译页")
            if (volume <= 0.3f) {
                getString(R.string.translate_low_volume).showToast()
            }
        }
    }

    /**
     * Returns true when no W4Pro device is connected at all, or when every connected one reports
     * MUSIC. A single device in any other mode, or with a null mode, gives false. Example: left
     * MUSIC and right NONE gives false.
     */
    private fun checkIsMusicMode(): Boolean {
        val connectedDevices = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        if (connectedDevices.isNotEmpty()) {
            for (w4Device in connectedDevices) {
                printPageLog(
                    HomeServiceImplWrap.getUserProduct().productName,
                    "checkIsMusicMode, workMode = ${w4Device.workMode}", TAG, "翻译页"
                )
                if (w4Device.workMode != WorkMode.MUSIC) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * True as soon as any connected W4Pro device reports CALL. This is not the inverse of
     * checkIsMusicMode: with both devices in NONE, the two checks are both false.
     */
    private fun checkIsCallMode(): Boolean {
        val connectedDevices = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        if (connectedDevices.isNotEmpty()) {
            for (w4Device in connectedDevices) {
                printPageLog(
                    HomeServiceImplWrap.getUserProduct().productName,
                    "checkIsCallMode, workMode = ${w4Device.workMode}", TAG, "翻译页"
                )
                if (w4Device.workMode == WorkMode.CALL) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Permission callback that runs micClick only when the permission was granted.
     */
    val onPermissionResult: OnPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
            if (isOpen) {
                micClick()
            }
        }
    }

    private val defaultPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
        }
    }

    /**
     * Starts EasyFloat's AccessService tagged with this activity's TAG. The float close button and
     * onDestroy stop it.
     */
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
     * Used by the float icon in the title bar. On grant it only starts the service; the floating
     * window itself is shown from micClick.
     */
    val floatViewPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
            if (isOpen) {
                startWindowRotateService()
            }
        }
    }

    /**
     * True while a volume sample arrived within the last 40 ms. The volume refresh tick reads it
     * to decide whether to push a zero level into the spectrum.
     */
    private val dealContinueVolume = AtomicBoolean(false)

    /**
     * Observed on volumeLiveData. Each sample sets the flag, feeds the spectrum and restarts the
     * 40 ms timeout. Example: samples at 0, 20 and 50 ms keep the flag true until 90 ms; the first
     * refresh tick after that pushes 0.
     */
    fun dealVolume(volume: Float) {
        lifecycleScope.launch {
            dealContinueVolume.set(true)
            musicHelper.calculateVolume(volume)
            musicTimeoutJob?.cancel()
            musicTimeoutJob = startMusicTimeoutJob()
            musicTimeoutJob?.start()
        }
    }

    /**
     * launch starts the coroutine at once, so the delay starts counting when this method is
     * called.
     */
    private fun startMusicTimeoutJob() = lifecycleScope.launch {
        delay(40)
        dealContinueVolume.set(false)
    }

    /**
     * Each tap moves to the next of three layouts: 1 shows source only, 2 shows target only, 0
     * shows both lists with the divider. The two "only" states share one icon. Both lists are then
     * scrolled to the bottom, because shown lists may have kept an old offset while hidden.
     */
    fun changeFloatText(
        divider: MaterialDivider,
        tvSource: AutoScrollRecyclerView,
        tvTarget: AutoScrollRecyclerView,
        selfImageView: ImageView
    ){
        // Example: from floatCount 2 the next tap makes it 3, and 3 % 3 = 0 shows both lists.
        when(++floatCount % 3){
            0->{
                tvSource.visible()
                tvTarget.visible()
                divider.visible()
                selfImageView.setImageResource(TranslateR.mipmap.floating_windows_bar_icon_text01)
            }
            1->{
                tvSource.visible()
                tvTarget.gone()
                divider.gone()
                selfImageView.setImageResource(TranslateR.mipmap.floating_windows_bar_icon_text02)

            }
            else->{
                tvSource.gone()
                tvTarget.visible()
                divider.gone()
                selfImageView.setImageResource(TranslateR.mipmap.floating_windows_bar_icon_text02)
            }
        }
        rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
        rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
    }

    /**
     * changeRvFontSize first reapplies the saved product setting and then overrides the floating
     * adapters with the cycled size. The earbuds list keeps the setting while the floating window
     * takes the cycled value.
     */
    fun changeFloatTextSize(){
        val index = ++textSizeCount % 3
        when(index){
            0->{
                changeRvFontSize(FontSize.Small)
            }
            1->{
                changeRvFontSize(FontSize.Default)
            }
            else->{
                changeRvFontSize(FontSize.Large)
            }
        }

        // A very large scroll distance moves each list to its end after the row heights change.
        rvFloatTarget?.scrollBy(0,1000*1000)
        rvFloatSource?.scrollBy(0,1000*1000)
    }

    /**
     * WORK_MODE_CALL and DISCONNECTED hide the content and put a message in tvTips. DISCONNECTED
     * also shows the no-duration group and hides tipsMainView. NORMAl only swaps the content and
     * group back and leaves tvTips and tipsMainView as they were.
     */
    private fun changeFloatViewByState(state:FloatState){
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "切换悬浮窗UI State，当前状态 = $state", TAG, "翻译页"
        )
        when(state){
           FloatState.WORK_MODE_CALL->{
                floatViewClContent?.gone()
                groupNoDuration?.gone()
                tvTips?.visible()
                tvTips?.text = getString(R.string.device_w4_lite_please_exit_tip)
            }
            FloatState.NORMAl->{
                floatViewClContent?.visible()
                groupNoDuration?.gone()
            }
            FloatState.DISCONNECTED->{
                floatViewClContent?.gone()
                groupNoDuration?.visible()
                tvTips?.visible()
                tipsMainView?.gone()
                tvTips?.text = getString(R.string.translate_w4_diconnected_tip)
            }

        }
    }

    /**
     * The window is registered under TAG, which is the key later used by dismiss and
     * updateFloatSize. After the layout is inflated, a posted check shows the ready tip if
     * translation is playing but not every device is in MUSIC. ShowPattern.ALL_TIME keeps the
     * window while the app is in the background too.
     */
    fun showFloatView(){
    EasyFloat.with(this)
        .setLayout(TranslateR.layout.translate_float_common) { view ->
            bindFloatView(view!!)
            view.post {
                if (!checkIsMusicMode() && isPlaying) {
                    floatViewReadyTip?.visible()
                }
            }
        }
        .setTag(TAG)
        .setGravity(Gravity.CENTER_HORIZONTAL, 0, 100)
        .setShowPattern(ShowPattern.ALL_TIME)
        .setAnimator(null)
        .show()
    startWindowRotateService()
}

    /**
     * Caches the floating window's views into fields, connects the source and target adapters, and
     * wires its buttons. The text-show button relies on both floating lists being present in the
     * layout.
     */
    private fun bindFloatView(view: View){
        tvFloatTime = view.findViewById(TranslateR.id.tv_time)
        tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        val btnClose = view.findViewById<ImageView>(TranslateR.id.btn_close)
        val btnTextShow = view.findViewById<ImageView>(TranslateR.id.btn_text_show)
        val floatButtonWidget = view.findViewById<FloatButtonWidget>(TranslateR.id.fbw_button)

        val btnTextSize = view.findViewById<ImageView>(TranslateR.id.btn_text_size)
        val clMain = view.findViewById<ConstraintLayout>(TranslateR.id.cl_main)
        tipsMainView = view.findViewById(TranslateR.id.tv_get_duration)
        tvTips = view.findViewById(TranslateR.id.tv_tips)
        val divider = view.findViewById<MaterialDivider>(TranslateR.id.divider)
        tvFloatNoSound = view.findViewById(TranslateR.id.tv_float_no_sound)
        groupNoDuration = view.findViewById(TranslateR.id.group_no_duration)
        floatViewClContent = view.findViewById(TranslateR.id.cl_content)
        floatViewReadyTip = view.findViewById(TranslateR.id.tv_show_ready_tip)
        rvFloatTarget = view.findViewById(TranslateR.id.rv_target)
        rvFloatSource = view.findViewById(TranslateR.id.rv_source)
        rvFloatTarget?.setNeedInterceptScrollEvent(true)
        rvFloatSource?.setNeedInterceptScrollEvent(true)
        rvFloatTarget?.adapter = targetAdapter.apply {
            setList(msgList)
        }
        rvFloatSource?.adapter = sourceAdapter.apply {
            setList(msgList)
        }
        (rvFloatSource?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (rvFloatTarget?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvFloatTarget?.addItemDecoration(FloatItemDecoration(8f.dp2px))
        rvFloatSource?.addItemDecoration(FloatItemDecoration(8f.dp2px))
        rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
        rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
        // These layout params are captured once, and the scale listener below adds each drag delta
        // to them, so the size builds up across gestures.
        val layoutParamsMain = clMain.layoutParams as FrameLayout.LayoutParams
        // Closing only removes the window and its service; translation keeps running, and the next
        // micClick start shows the window again.
        btnClose.setOnClickListener {
            EasyFloat.dismiss(TAG)
            stopWindowRotateService()
        }

        // If the tip reads "continue" and translation is paused, this resumes it and marks the
        // ready tip to show. Any other text opens the duration purchase page. The tracking event
        // fires in both cases.
        tipsMainView?.setOnClickListener {
            if ((it as TextView).text == getString(R.string.translation_interrupted_continue)) {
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
        btnTextSize.setOnSingleClickListener {
            changeFloatTextSize()
        }
        tvFloatNoSound?.setOnSingleClickListener {
            changeFloatTextSize()
        }
        btnTextShow.setOnSingleClickListener {
            changeFloatText(divider,rvFloatSource!!,rvFloatTarget!!,btnTextShow)
        }
        // Example: at 1080 px screen width the cap is 972 px, so a width of 950 dragged by +40
        // becomes 990 and is clamped to 972.
        floatButtonWidget.setOnScaledListener { x, y, _ ->
            // 悬浮窗缩放：最小 270dp x 124dp，最大为屏幕的 90%
            val maxWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.9).toInt()
            layoutParamsMain.width = max(layoutParamsMain.width + x.toInt(), 270f.dp2px)
            if (layoutParamsMain.width > maxWidth) {
                layoutParamsMain.width = maxWidth
            }
            layoutParamsMain.height = max(layoutParamsMain.height + y.toInt(), 124f.dp2px)
            if (layoutParamsMain.height > maxHeight) {
                layoutParamsMain.height = maxHeight
            }
            EasyFloat.updateFloatSize(TAG, layoutParamsMain.width, layoutParamsMain.height)
        }
    }

    /**
     * The phone-side language views open the dialog with self = true, meaning LanDirection.Mine;
     * the earbuds-side views pass false. Both swap icons call the view model's changeLanguage.
     */
    override fun initListener() {
        mBinding.ivQuestion.clickDelay {
            startActivity(Intent(this@MusicModeActivity, MusicQuestionActivity::class.java))
        }

        mBinding.tvLanguagePhone.setOnSingleClickListener {
            showLanguageDialog(true)
        }
        mBinding.tvLanguageEarbuds.setOnSingleClickListener {
            showLanguageDialog(false)
        }
        mBinding.tvLanguageEarbudsCountry.setOnSingleClickListener {
            showLanguageDialog(false)
        }
        mBinding.tvLanguagePhoneCountry.setOnSingleClickListener {
            showLanguageDialog(true)
        }
        mBinding.ivChangeLanguageIcon.setOnSingleClickListener {
            mViewModel.changeLanguage()
        }
        mBinding.ivChangeEarbudsLanguageIcon.setOnSingleClickListener {
            mViewModel.changeLanguage()
        }
        mBinding.tvLanguagePhoneSmall.setOnSingleClickListener {
            showLanguageDialog(true)
        }
        mBinding.tvLanguageEarbudsSmall.setOnSingleClickListener {
            showLanguageDialog(false)
        }
        mBinding.ivFloat.setOnSingleClickListener {
            showPermissionDialog(floatViewPermissionResult)
        }
        mBinding.vTitleRightIcon.setOnSingleClickListener {
            showBottomDialog()
        }
        // finish() runs first and does the full teardown, then the exit event is tracked with the
        // current custom switch.
        mBinding.vBackIv.setOnClickListener {
            finish()
            SensorsUtil.trackEvent(
                "AudioVideoTranslationExitButton",
                hashMapOf("customswitch" to TransManager.customSwitch)
            )
        }
        mBinding.ivMic.setOnSingleClickListener {
            micClick()
        }
        // The slider value is saved as an integer percent and sent to the earbuds as a fraction,
        // so 60 is stored as 60 and applied as 0.6.
        musicCallVolumeDialog?.onTTSVolumeChanged = { volume ->
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.musicTtsVolume = volume
            TransManager.saveProductSetting(productSetting)
            ModeUtil.setEarbudsVolume(volume / 100f)
        }
        // Both AI choices in the dropdown only make the view model re-read the selected model
        // type.
        mBinding.tvTitle.setOnClickListener {
            PopSelectAiHelper(this, TranslateMode.W4_PRO_MUSIC, object : PopSelectAiHelper.OnSelectAiClickListener {
                override fun onAi1Clicked() = mViewModel.updateUseAiModelType()
                override fun onRendaniaAiClicked() = mViewModel.updateUseAiModelType()
            }).showAsDropDown(mBinding.vTitleLayout)
        }
    }

    /**
     * On a start tap the floating window is shown and the ready-tip flag set before any check, so
     * the window appears even when a check below returns. No network blocks both start and stop. A
     * device in CALL blocks only starting.
     */
    fun micClick() {
        if(isPlaying){
            SensorsUtil.trackEvent("AudioVideoTranslationPauseSpeakingButton")
        }else{
                showFloatView()
                isNeedShowReadyTip = true
            SensorsUtil.trackEvent("AudioVideoTranslationStartSpeakingButton")
        }
        if (!NetworkUtils.isConnected()) {
            getString(R.string.common_network_anomaly).showToast()
            return
        }
        if (checkIsCallMode() && !isPlaying) {
            getString(R.string.device_w4_lite_please_exit_tip).showToast()
            return
        }
        updatePlayingStatus()
    }

    /**
     * The scroll listeners call reTimingRemain only in SCROLL_STATE_DRAGGING, so a user drag
     * triggers it while the programmatic smooth scrolls in processMsgBean do not.
     */
    private fun initAdapter() {
        mBinding.rvEarbudsData.adapter = earbudsAdapter.apply {
            setList(msgList)
        }
        mBinding.rvPhoneData.adapter = phoneAdapter.apply {
            setList(msgList)
        }

        (mBinding.rvEarbudsData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (mBinding.rvPhoneData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        mBinding.rvEarbudsData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvEarbudsData)
                }
            }
        })
        mBinding.rvPhoneData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvPhoneData)
                }
            }
        })
    }

    /**
     * post defers the work until the view has been attached and laid out. The spectrum then starts
     * with 50 bars, each at level 1.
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

    /**
     * For tvIntro1 and ivPlayIntro, picks the first highlight phrase that the text contains and
     * colors and bolds only its first occurrence. A view that contains no phrase keeps its text
     * unchanged.
     */
    private fun initTextStyle() {
        val views = mutableListOf(mBinding.tvIntro1, mBinding.ivPlayIntro)
        val highLightTips = StringUtils.getHighLightTips(TransServiceImplWrap.getW4SelfCode())
        for (view in views) {
            val tip = highLightTips.firstOrNull { view.text.contains(it) }
            if (tip != null) {
                val start = view.text.indexOf(tip)
                val spannable = SpannableString(view.text)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
                    start, start + tip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start, start + tip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                view.text = spannable
            }
        }
    }

    /**
     * Only the first connected W4Pro device sets the view model's starting mode. A null work mode
     * leaves the mode unchanged, and having no device only writes a log.
     */
    private fun initWorkMode() {
        val device = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().firstOrNull()
        if (device != null) {
            printPageLog(
                HomeServiceImplWrap.getUserProduct().productName,
                "初始化WorkMode = ${device.workMode}", TAG, "翻译页"
            )
            if (device.workMode != null) {
                mViewModel.changeMode(device.workMode!!)
            }
        } else {
            printPageLog(
                HomeServiceImplWrap.getUserProduct().productName,
                "耳机状态异常！w4BlePeripherals is null", TAG, "翻译页"
            )
        }
    }

    /**
     * Created on the first volume sample or refresh tick. It draws into musicView with a color
     * list set up by initColorList(2).
     */
    private val musicHelper by lazy {
        val instance = MusicSpectrumHelper(mBinding.musicView)
        instance.initColorList(2)
        return@lazy instance
    }

    private val netWorkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType) {
        }
    }

    /**
     * Lets onDestroy tell whether finish() has already done the teardown, so it never runs twice.
     */
    private var finishCalled = false

    /**
     * Teardown order: dismiss the float, cancel the jobs, leave the mode, save history, then
     * remove the forever observer. observeForever is not bound to a lifecycle, so without this
     * removal the observer would keep this activity alive. The tracking event runs after
     * super.finish() while msgList still holds the session's messages.
     */
    override fun finish() {
        finishCalled = true
        EasyFloat.dismiss(TAG,true)
        timerJob?.cancel()
        volumeRefreshJob?.cancel()
        dataStartJob?.cancel()
        mViewModel.exitMode()
        mViewModel.saveHistory(null)
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        NetworkUtils.unregisterNetworkStatusChangedListener(netWorkListener)
        callback = null
        super.finish()
        addSelectSensorsEvent(msgList, mViewModel.selfCode, mViewModel.otherCode)
    }

    override fun initObserve() {
        super.initObserve()
        // Paired with removeObserver in finish(). This observer also receives messages while the
        // activity is stopped, which processMsgBean relies on to keep msgList current.
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        observeLiveData(mViewModel.volumeLiveData, ::dealVolume)
    }

    override fun initRequestData() {
        mViewModel.initMode(this)
        mViewModel.reqDurationInfo()
    }

    /**
     * Runs on the main dispatcher. While paused, losing the network shows the disabled mic; while
     * playing, the pause button stays enabled.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        MainScope().launch (Dispatchers.Main){
            updateButtonStatus(isPlaying, isConnected)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mTranslateMode is assigned before super.onCreate, so base setup can read it. The view
        // model's copy is assigned after.
        mTranslateMode = W4Utils.getTranslateMusicMode()
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = W4Utils.getTranslateMusicMode()
        NetworkUtils.registerNetworkStatusChangedListener(netWorkListener)
    }

    /**
     * Covers destruction without a prior finish() call by running the same teardown; the float's
     * service is stopped afterwards in every case.
     */
    override fun onDestroy() {
        if (!finishCalled) {
            finish()
        }
        super.onDestroy()
        stopWindowRotateService()
    }

    /**
     * Opens the volume popup but still returns super's result, so the key's default handling also
     * takes place.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                showVolumeDialog()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the popup if it is hidden, then syncs its slider to the current volume rounded down,
     * so 0.567 becomes 56.
     */
    private fun showVolumeDialog() {
        musicCallVolumeDialog?.apply {
            if (!isShowing) {
                show()
            }
        }
        musicCallVolumeDialog?.apply {
            if (isShowing) {
                updateVolumeUI(
                    floor(
                        volumeChangeHelper.getCurrentVolumePercent().times(100)
                    ).toInt()
                )
            }
        }
    }

    /**
     * Only the first two connected W4Pro devices are shown: index 0 goes in the left panel and
     * index 1 in the right; any others are ignored.
     */
    private fun testView (){
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()
        TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().toList().forEachIndexed { index, peripheral ->
            if (index == 0) {
                showTestView(peripheral, mBinding.tvTestLeft)
            }
            if (index == 1) {
                showTestView(peripheral, mBinding.tvTestRight)
            }
        }
    }

    private fun showTestView(peripheral: W4ProBleDevice, textView: TextView) {
        peripheral.apply {
            val mac = this.mac
            val tmkBleeRole = this.role
            val workMode = this.workMode
            textView.text = "耳机Mac = $mac,$tmkBleeRole workMode = $workMode"
        }
    }

    /**
     * Allows message changes to be applied again after a reconnect.
     */
    override fun reconnectedEvent() {
        super.reconnectedEvent()
        canInsertData = true
    }

    /**
     * While playing, waits 300 ms, then sends the current mode again and restarts recording on
     * every connected W4Pro device. The TTS volume is always sent again, for example 80 percent as
     * 0.8.
     */
    override fun singleReconnectedEvent() {
        super.singleReconnectedEvent()
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "收到单只回连状态，当前是否正在翻译 = $isPlaying", TAG, "翻译页"
        )
        if(isPlaying){
            MainScope().launch{
                delay(300)
                mViewModel.modeUtil.updateModeToCurrent()
                TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().toTypedArray().forEach{
                    it.setRecordStart()
                }
            }
        }
        val volume = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).musicTtsVolume.toFloat() / 100
        ModeUtil.setEarbudsVolume(volume)
    }

    /**
     * Shows the disconnect dialog and blocks message changes; if translation was playing, it is
     * stopped through the usual toggle. The floating window then switches to its disconnected
     * layout.
     */
    override fun bleDisconnectedEvent() {
        super.bleDisconnectedEvent()
        showBleDisconnectDialog()
        canInsertData = false
        if(isPlaying){
            updatePlayingStatus()
        }
        changeFloatViewByState(FloatState.DISCONNECTED)
    }

    /**
     * Same as the BLE case but with no dialog, and message changes are blocked only after the stop
     * toggle.
     */
    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        if(isPlaying){
            updatePlayingStatus()
        }
        canInsertData = false
        changeFloatViewByState(FloatState.DISCONNECTED)
    }

    /**
     * Reapplies the saved settings and shows the disconnect dialog if no device of any type is
     * connected. It then syncs the lists with messages that changed while the page was in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        updateSettingValue()
        if(TmkBleManager.connectedDevices.size <= 0){
            showBleDisconnectDialog()
        }
        refreshMainListFromMsgList()
    }

    /**
     * Compares the phone adapter's size with msgList. Example: 5 stored messages against 3 shown
     * rows resets all four adapters from a copy and scrolls both page lists to index 4. Equal
     * sizes only redraw in place.
     */
    private fun refreshMainListFromMsgList() {
        val items = msgList.toMutableList()
        if (phoneAdapter.data.size != items.size) {
            phoneAdapter.setList(items)
            earbudsAdapter.setList(items)
            sourceAdapter.setList(items)
            targetAdapter.setList(items)
            if (items.isNotEmpty()) {
                mBinding.rvPhoneData.scrollToPosition(items.size - 1)
                mBinding.rvEarbudsData.scrollToPosition(items.size - 1)
            }
        } else {
            phoneAdapter.notifyDataSetChanged()
            earbudsAdapter.notifyDataSetChanged()
            sourceAdapter.notifyDataSetChanged()
            targetAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies the saved speech speed, system volume, TTS volume (a percent turned into a fraction)
     * and TTS on/off to the earbuds and the view model.
     */
    private fun updateSettingValue(){
        val productSetting = TransManager.getProductSetting(
            HomeServiceImplWrap.getUserProduct()
        )
        mViewModel.updateTtsSpeed()
        volumeChangeHelper.setSystemVolume(productSetting.musicSystemVolume)
        val volume = productSetting.musicTtsVolume.toFloat() / 100
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "更新设置，当前TTS音量的百分比：$volume", TAG, "翻译页"
        )
        ModeUtil.setEarbudsVolume(volume)
        if(productSetting.isOpenTts){
            ModeUtil.enableTtsAndPlay()
        }else{
            ModeUtil.disableTtsAndPlay()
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
     * Both permission outcomes call start(), so the toggle happens whether or not the notification
     * permission is granted. The record service is started only on grant, and only when it has not
     * been started and translation is paused.
     */
    fun updatePlayingStatus() {
        checkNotificationPermissions({
            printPageLog(
                HomeServiceImplWrap.getUserProduct().productName,
                "音视频翻译通知权限获取成功", TAG, "翻译页"
            )
            if (!startedService && !isPlaying) {
                W4RecordService.start(this, serviceConnection = serviceConnection)
            }
            start()
        }, {
            printPageLog(
                HomeServiceImplWrap.getUserProduct().productName,
                "音视频翻译通知权限获取失败", TAG, "翻译页"
            )
            start()
        })
    }

    /**
     * In offline mode, the self flag and showVoiceSelect are ignored, and the offline dialog
     * receives both saved codes. Online, the flag picks the language direction being changed.
     */
    fun showLanguageDialog(self: Boolean,showVoiceSelect:Boolean = true) {
        if(TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())){
            val selfCode = TransServiceImplWrap.getW4SelfCode()
            val otherCode = TransServiceImplWrap.getW4OtherCode()
            BottomOfflineLanChooseDialog.newInstance(TranslateMode.W4_PRO_MUSIC,selfCode,otherCode).show(supportFragmentManager, "MusicMode")

        }else{
            W4LanguageChooseDialog.newInstance(
                if (self) LanDirection.Mine else LanDirection.Other,
                TranslateMode.W4_PRO_MUSIC,
                null,
                showVoiceSelect
            ).show(supportFragmentManager, "")
        }

    }

    /**
     * The fragment is created once and reused. The isAdded check stops it from being shown a
     * second time while it is already attached, which the FragmentManager does not allow.
     */
    fun showBottomDialog() {
        if (null == dialog) {
            dialog = BottomListenFontSizeSettingFragment.newInstance().apply {
                setW4ListenFontSizeUpdateListener {
                    changeRvFontSizeBySettings(it)
                    changeAdapterFontSize(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
                }
            }
        }
        if (dialog?.isAdded == true) {
            return
        }
        dialog?.show(supportFragmentManager, "MusicMode")
    }

    /**
     * Reapplies the saved setting to the earbuds and floating adapters, then overrides only the
     * floating ones with the given size.
     */
    private fun changeRvFontSize(size: FontSize) {
        changeAdapterFontSize(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
        sourceAdapter.changeFontSize(size)
        targetAdapter.changeFontSize(size)
    }

    /**
     * Maps the setting's Small, Normal and Big to FontSize Small, Default and Large, applies it to
     * the floating lists and scrolls them to the end.
     */
    private fun changeRvFontSizeBySettings(fontSize: SettingEnum.W4ListenFontSize) {
        val size = when (fontSize) {
            SettingEnum.W4ListenFontSize.Small -> FontSize.Small
            SettingEnum.W4ListenFontSize.Normal -> FontSize.Default
            SettingEnum.W4ListenFontSize.Big -> FontSize.Large
        }
        sourceAdapter.changeFontSize(size)
        targetAdapter.changeFontSize(size)
        rvFloatTarget?.scrollBy(0, Int.MAX_VALUE)
        rvFloatSource?.scrollBy(0, Int.MAX_VALUE)
    }

    private fun changeViewHeight(value: Int) {
        val layoutParams = mBinding.clTimeGroup.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = value
        mBinding.clTimeGroup.layoutParams = layoutParams
    }

    /**
     * Starts the view model's mode only when every device is in MUSIC. Otherwise it shows the
     * auto-start tip; workModeChangedEvent starts the mode later, when a MUSIC report arrives
     * while playing.
     */
    private fun commonStart() {
        if (checkIsMusicMode()) {
            isNeedShowReadyTip = false
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
            mViewModel.startMode(mViewModel.currentMode)
        } else {
            mBinding.tvPlayTip.visible()
            mBinding.tvPlayTip.text = getString(R.string.translate_w4_video_auto_start_tip)
            floatViewReadyTip?.visible()
        }
    }

    private fun dealMsgList(dealMsgList: List<MsgBean>) {
        // Ignored when empty or while canInsertData is false. Auto-scroll happens only when the
        // list did not shrink and remainSecond is 0.
        if (dealMsgList.isNotEmpty() && canInsertData) {
            val oldSize = msgList.size
            msgList.clear()
            msgList.addAll(dealMsgList)
            phoneAdapter.setList(dealMsgList)
            earbudsAdapter.setList(dealMsgList)
            if (oldSize <= msgList.size) {
                hasNewMsgIn = true
                if (remainSecond == 0) {
                    if (!RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData))
                        SignalHelpers.smoothScrollWithLinear(mBinding.rvPhoneData, 0, Int.MAX_VALUE)
                }
                if (remainSecond == 0) {
                    if (!RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData))
                        SignalHelpers.smoothScrollWithLinear(mBinding.rvEarbudsData, 0, Int.MAX_VALUE)
                }
            }
            sourceAdapter.setList(msgList)
            targetAdapter.setList(msgList)
            rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
            rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
        }
    }

    /**
     * Replaces the intro panel with the two message groups; called each time playback starts.
     */
    private fun hideIntro() {
        mBinding.clModeIntro.gone()
        mBinding.groupEarbuds.visible()
        mBinding.groupPhone.visible()
    }

    /**
     * Each tick adds the elapsed time to totalTime. The page shows it in DateUtils.getGapTimeMS
     * format and the floating window in getGapTimeMinutes format.
     */
    private fun startTimerJob() {
        timerJob = mViewModel.timerJob { time ->
            mViewModel.totalTime = mViewModel.totalTime + time
            mBinding.tvTimeTotal.text = DateUtils.getGapTimeMS(mViewModel.totalTime)
            tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        }
    }

    /**
     * On each tick, if no sample arrived in the last 40 ms, a level of 0 is pushed so the spectrum
     * falls. The wave is redrawn on every tick either way.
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
     * isPlaying flips right away, but when the time group is visible, commonStart runs only after
     * its 300 ms collapse. Timers, intro hiding, start time and mic icon are all handled before
     * the mode actually starts.
     */
    private fun start() {
        if (isPlaying) {
            mViewModel.pauseMode(true)
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
        } else {
            if (mBinding.clTimeGroup.isVisible) {
                transformViewOffset(false) {
                    mBinding.clTimeGroup.gone()
                    commonStart()
                }
            } else {
                commonStart()
            }
        }
        // Every branch below reads the new value of isPlaying.
        isPlaying = !isPlaying

        if (isPlaying) {
            startTimerJob()
            startVolumeTimerJob()
            hideIntro()
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
            updateButtonStatus(isPlaying,true)
        } else {
            timerJob?.cancel()
            volumeRefreshJob?.cancel()
            updateButtonStatus(isPlaying,true)
        }

        if (isPlaying) {
            // The recording animation is loaded only if it is not already running. Pausing cancels
            // it and puts back the still icon.
            if (!mBinding.lottieRecording.isAnimating) {
                mBinding.lottieRecording.setAnimation("lottie/ani_recording_micro_blue.json")
                mBinding.lottieRecording.playAnimation()
                mBinding.lottieRecording.resumeAnimation()
            }
        } else {
            mBinding.lottieRecording.cancelAnimation()
            mBinding.lottieRecording.clearAnimation()
            mBinding.lottieRecording.setImageResource(R.mipmap.language_staus_icon_record_blue)
        }
    }

    /**
     * Animates the time group's height between 1 and its first measured height over 300 ms.
     * Example: with 240 px measured, collapsing goes from 240 to 1 and then hides the group before
     * endAction runs.
     */
    private fun transformViewOffset(topViewVisible: Boolean = false,endAction: (() -> Unit)? = null) {
        mBinding.clTimeGroup.post {
            // Measuring inside post makes sure the height is read after layout. The value is kept
            // only the first time, while the group is still at full size.
            if (initialTimeGroupViewHeight == 0) {
                initialTimeGroupViewHeight = mBinding.clTimeGroup.height
            }
            if (topViewVisible) {
                ValueAnimator.ofInt(1, initialTimeGroupViewHeight).apply {
                    duration = 300
                    doOnStart {
                        mBinding.clTimeGroup.visible()
                    }
                    doOnEnd {
                        endAction?.invoke()
                    }
                    addUpdateListener {
                        changeViewHeight(it.animatedValue as Int)
                    }
                    start()
                }
            } else {
                ValueAnimator.ofInt(initialTimeGroupViewHeight, 1).apply {
                    duration = 300
                    doOnEnd {
                        mBinding.clTimeGroup.gone()
                        endAction?.invoke()
                    }
                    addUpdateListener {
                        changeViewHeight(it.animatedValue as Int)
                    }
                    start()
                }
            }
        }
    }

    /**
     * Playing shows the enabled pause icon. Paused shows the enabled start icon when canUse is
     * true, and the disabled icon with clicks turned off when it is false.
     */
    private fun updateButtonStatus(isPlaying: Boolean, canUse: Boolean) {
        mBinding.ivMic.apply {
            if (isPlaying) {
                isEnabled = true
                context.run {
                    setImageResource(R.mipmap.translate_mode_icon_pause3)
                }
            } else {
                if (canUse) {
                    isEnabled = true
                    context.run {
                        setImageResource(R.mipmap.translate_mode_icon_start)
                    }
                } else {
                    isEnabled = false
                    context.run {
                        setImageResource(R.mipmap.translate_mode_icon_disable)
                    }
                }
            }
        }
    }

    /**
     * Each pair holds the language name first and the country second. An empty country hides its
     * label, although the label's text is still set.
     */
    private fun updateLanguage(codeEarbuds: String, codePhone: String) {
        val earbudsNamePair = TransLanguageTool.getFullLanguageNamePair(codeEarbuds)
        val phoneNamePair = TransLanguageTool.getFullLanguageNamePair(codePhone)
        mBinding.apply {
            tvLanguagePhoneCountry.isVisible = phoneNamePair.second.isNotEmpty()
            tvLanguagePhone.text = phoneNamePair.first
            tvLanguagePhoneSmall.text = phoneNamePair.first
            tvLanguagePhoneCountry.text = "(${phoneNamePair.second})"
            tvLanguageEarbudsCountry.isVisible = earbudsNamePair.second.isNotEmpty()
            tvLanguageEarbuds.text = earbudsNamePair.first
            tvLanguageEarbudsSmall.text = earbudsNamePair.first
            tvLanguageEarbudsCountry.text = "(${earbudsNamePair.second})"
        }
    }

    private val msgObserver = Observer<Pair<MsgBean, Ops>> {
        processMsgBean(it)
    }

    /**
     * Appends the message to msgList and all four adapters, so the new row has the same index
     * everywhere.
     */
    private fun insertMsgBean(msgBean: MsgBean){
        msgList.add(msgBean)
        sourceAdapter.addData(msgBean)
        targetAdapter.addData(msgBean)
        phoneAdapter.addData(msgBean)
        earbudsAdapter.addData(msgBean)
    }

    /**
     * Replaces the message at the index in the list and all adapters. The two page adapters then
     * redraw the row before it as well. Example: index 4 refreshes rows 3 and 4.
     */
    private fun applyMsgUpdate(index: Int, msgBean: MsgBean) {
        msgList[index] = msgBean
        sourceAdapter.setData(index, msgBean)
        targetAdapter.setData(index, msgBean)
        phoneAdapter.setData(index, msgBean)
        earbudsAdapter.setData(index, msgBean)
        earbudsAdapter.notifyItemRangeChanged(index - 1, 2)
        phoneAdapter.notifyItemRangeChanged(index - 1, 2)
    }

    /**
     * Drops changes while disconnected and drops messages whose session is 0. The first message
     * with the same session is treated as the same message: INSERT on an existing session becomes
     * an update, DELETE of an unknown session does nothing, and UPDATE of an unknown session falls
     * back to an insert.
     */
    private fun processMsgBean(msg: Pair<MsgBean, Ops>) {
        val (msgBean, ops) = msg
        if (!canInsertData || msgBean.session == 0L) {
            return
        }
        val oldSize = msgList.size
        val insertOrFindIndex = msgList.indexOfFirst { it.session == msgBean.session }
        when (ops) {
            Ops.INSERT -> {
                if (insertOrFindIndex == -1) {
                    insertMsgBean(msgBean)
                } else {
                        applyMsgUpdate(insertOrFindIndex, msgBean)
                }
            }

            Ops.DELETE -> {
                if (insertOrFindIndex != -1) {
                    msgList.removeAt(insertOrFindIndex)
                    sourceAdapter.removeAt(insertOrFindIndex)
                    targetAdapter.removeAt(insertOrFindIndex)
                    phoneAdapter.removeAt(insertOrFindIndex)
                    earbudsAdapter.removeAt(insertOrFindIndex)
                }
            }

            Ops.UPDATE -> {
                if (insertOrFindIndex != -1) {
                    applyMsgUpdate(insertOrFindIndex, msgBean)
                } else {
                    printPageLog(
                        HomeServiceImplWrap.getUserProduct().productName,
                        "music processMsgBean UPDATE, index = -1, 兜底插入, msgBean = $msgBean",
                        TAG, "音频模式"
                    )
                    insertMsgBean(msgBean)
                }
            }
        }
        val newSize = msgList.size
        // Auto-scrolls only in the foreground and only when the list did not shrink, so a delete
        // never jumps the view. remainSecond must also be 0, and the list must not already be
        // scrolling.
        if (LifecycleUtils.isForeground() && oldSize <= newSize) {
            hasNewMsgIn = true
                if(remainSecond == 0){
                    if(!RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData))
                        SignalHelpers.smoothScrollWithLinear(mBinding.rvPhoneData, 0, Int.MAX_VALUE)
                }

                if(remainSecond == 0){
                    if(!RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData))
                        SignalHelpers.smoothScrollWithLinear(mBinding.rvEarbudsData, 0, Int.MAX_VALUE)
                }
        }
        // The floating lists scroll on every change, with no foreground or size check.
        rvFloatTarget?.let { SignalHelpers.smoothScrollWithLinear(it, 0, Int.MAX_VALUE) }
        rvFloatSource?.let { SignalHelpers.smoothScrollWithLinear(it, 0, Int.MAX_VALUE) }

        // The first message change received while playing with all devices in MUSIC hides the
        // floating ready tip.
        if(checkIsMusicMode() && isPlaying){
            val readyTip = floatViewReadyTip
            if(readyTip!=null&&readyTip.visibility == View.VISIBLE){
                readyTip.gone()
            }
        }
    }

    /**
     * Every change resets the popup's timer. Only type 3 is saved, as a percent (for example 0.45
     * is stored as 45), and then shown in the popup.
     */
    override fun systemVolumeChange(volume: Float, type: Int) {
        musicCallVolumeDialog?.resetTimer()
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "系统音量改变， 类型 = $type, 当前音量百分比 = $volume", TAG, "翻译页"
        )
        if (type == 3) {
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.musicSystemVolume = (volume * 100).toInt()
            TransManager.saveProductSetting(productSetting)
            musicCallVolumeDialog?.updateVolumeUI(productSetting.musicSystemVolume)
        }
    }

    /**
     * Applies the setting to the earbuds adapter and the two floating adapters; the phone adapter
     * is not changed here.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        earbudsAdapter.setFontSize(setting.listenFontSize)
        changeRvFontSizeBySettings(setting.listenFontSize)
    }

    override fun deleteTextMsg(item: MsgBean) {
        mViewModel.deleteMsg(item)
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(item, oldText, newText)
    }

    /**
     * Reads the saved font size again, so the floating lists follow a change made on another
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFontSizeChangeEvent(event: MusicFontSizeChangeEvent) {
        changeRvFontSizeBySettings(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).listenFontSize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        // Stops the speech worker for the newest message's session and resets all audio channels.
        // With an empty msgList, last() throws, the catch swallows it and this step is skipped.
        try {
            AiSpeechManager.shareInstance().stopWorker(msgList.last().session)
            val channels = AiSpeechManager.shareInstance().audioChannels
            for (item in channels){
                item.setUnTriggered()
            }
        }catch (err: Exception){

        }
        // The new codes are stored before the page labels and the view model's language are
        // updated.
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "切换语言，selfCode = ${mViewModel.selfCode}, otherCode = ${mViewModel.otherCode}", TAG, "翻译页"
        )
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        mViewModel.updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
    }

    /**
     * Appends the mode and TWS role to the matching side's panel, but only once testView has
     * filled both panels.
     */
    private fun appendTestView(w4BlePeripheral: W4ProBleDevice) {
            if (mBinding.tvTestLeft.text.isNullOrEmpty() || mBinding.tvTestRight.text.isNullOrEmpty()) {
                return
            }
            if (w4BlePeripheral.role == TmkBleDevice.Role.Left) {
                mBinding.tvTestLeft.text =
                    StringBuilder(mBinding.tvTestLeft.text).append(", ${w4BlePeripheral.workMode} ${w4BlePeripheral.twsRole}").toString()
            }
            if (w4BlePeripheral.role == TmkBleDevice.Role.Right) {
                mBinding.tvTestRight.text =
                    StringBuilder(mBinding.tvTestRight.text).append(", ${w4BlePeripheral.workMode} ${w4BlePeripheral.twsRole}").toString()
            }
    }

    /**
     * On any event while playing with the ready-tip flag set, the tip is cleared. Each mode branch
     * acts only when the reported mode differs from the view model's mode. changeMode then stores
     * the reported mode, so the next event compares against it.
     */
    override fun workModeChangedEvent(w4WorkMode: WorkMode?, w4BlePeripheral: W4ProBleDevice?) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        val productName = HomeServiceImplWrap.getUserProduct().productName
        val previousMode = mViewModel.currentMode
        printPageLog(productName, "耳机WorkMode发生改变，回调过来的状态是：$w4WorkMode,之前是$previousMode", TAG, "翻译页")
        if (w4BlePeripheral != null) {
            appendTestView(w4BlePeripheral)
        }
        if(isNeedShowReadyTip && isPlaying){
            isNeedShowReadyTip = false
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
        }
        if (w4WorkMode != null) {
            // A MUSIC report while playing restarts the mode. This is also how a start that
            // commonStart held back begins.
            if(isPlaying && w4WorkMode == WorkMode.MUSIC){
                if(w4WorkMode != mViewModel.currentMode){
                    mViewModel.pauseMode(true)
                    mViewModel.startMode(w4WorkMode)
                }


            }
            // A CALL report while playing stops translation, shows the exit-call tip on the page
            // and in the floating window, and sets the mic with canUse false, which shows the
            // disabled icon whenever isPlaying is already false.
            if(isPlaying && w4WorkMode == WorkMode.CALL){
                if(w4WorkMode != mViewModel.currentMode){
                    getString(R.string.device_w4_lite_please_exit_tip).showToast()
                    updatePlayingStatus()
                    changeFloatViewByState(FloatState.WORK_MODE_CALL)
                    mBinding.tvPlayTip.setText(getString(R.string.device_w4_lite_please_exit_tip))
                    mBinding.tvPlayTip.visible()
                    updateButtonStatus(isPlaying,false)
                }
            }
            // NONE returns the floating window to its normal layout and makes the mic usable
            // again.
            if(w4WorkMode == WorkMode.NONE){
                if(w4WorkMode != mViewModel.currentMode){
                    changeFloatViewByState(FloatState.NORMAl)
                    updateButtonStatus(isPlaying,true)
                }
            }
            mViewModel.changeMode(w4WorkMode)
        }else{
            "music workModeChangedEvent w4WorkMode is null".logE()
        }

    }

}
