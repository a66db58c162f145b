/*
 * Runs the music translation screen for W4 earbuds. It starts and stops recording and translation
 * through the view model, shows translated messages in phone and earbud lists and in a floating
 * window, and tracks the user's remaining paid time. Message changes arrive as (MsgBean, Ops)
 * pairs from updatedMsgBeanLiveData and are applied to msgList and four adapters at the same
 * index. Starting goes micClick → updatePlayingStatus → start → commonStart, and start flips
 * isPlaying, so each call of updatePlayingStatus toggles playback. Bluetooth, network, work-mode
 * and EventBus callbacks adjust canInsertData, isPlaying and the FloatState of the floating
 * window. finish stops the timers, saves the recording and history, and removes the forever
 * observers.
 */
package co.rendania.w4.ui.activity

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import co.rendania.app.ui.activity.MusicQuestionActivity
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.UserCostBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.ActivityW4LiteMusicModeBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.decoration.FloatItemDecoration
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomListenFontSizeSettingFragment
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.w4.service.W4RecordService
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import co.rendania.w4.ui.adapter.CommonPhoneAdapter
import co.rendania.w4.ui.adapter.TranslateResultSingleAdapter
import co.rendania.w4.ui.vm.BaseW4ViewModel
import co.rendania.w4.ui.vm.W4LiteMusicViewModel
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
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.bean.FontSize
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.MusicDurationDialogTipsBinding
import com.rendania.upup.comm.helper.MusicSpectrumHelper
import com.rendania.upup.comm.model.DurationUpdateEvent
import com.rendania.upup.comm.model.MusicFontSizeChangeEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends the generated Hilt base with the music-mode binding and view model. The Bluetooth,
 * network, volume and message-edit callbacks overridden below are declared higher in that base
 * chain.
 */
@KeepAtRuntime
class W4LiteMusicModeActivity :
    Hilt_W4LiteMusicModeActivity<ActivityW4LiteMusicModeBinding, W4LiteMusicViewModel>() {
    override var statusBarColorString: String = "#FFEBEBEC"
    /**
     * Scoped to this activity by viewModels(), so message and timer state survive configuration
     * changes of the same activity.
     */
    override val mViewModel: W4LiteMusicViewModel by viewModels()
    /**
     * Reported to the base class as this screen's work mode, and used as the log tag in
     * showVolumeTips.
     */
    override val translateMode: W4ProBleDevice.WorkMode
        get() = W4ProBleDevice.WorkMode.MUSIC
    /**
     * Holds messages in arrival order. The adapters are filled from it in initAdapter,
     * bindFloatView, dealMsgList and onResume.
     */
    private val msgList = ArrayList<MsgBean>()
    /**
     * Source and target adapters feed the two lists of the floating window. They exist before the
     * window does, so processMsgBean can update them at any time.
     */
    private val sourceAdapter: TranslateResultSingleAdapter by lazy {
        TranslateResultSingleAdapter(
            TranslateResultSingleAdapter.Type.Source
        )
    }
    private val targetAdapter: TranslateResultSingleAdapter by lazy {
        TranslateResultSingleAdapter(
            TranslateResultSingleAdapter.Type.Target
        )
    }
    /**
     * Phone-side and earbud-side lists of the main screen. Both adapters receive callback, which
     * finish sets to null.
     */
    private val phoneAdapter: CommonPhoneAdapter by lazy {
        CommonPhoneAdapter(
            false,
            callback
        )
    }
    private val earbudsAdapter: CommonEarbudsAdapter by lazy {
        CommonEarbudsAdapter(
            true,
            true,
            callback
        )
    }
    /**
     * Turned off by bleDisconnectedEvent when no device is left and by btDisconnectedEvent; turned
     * back on in reconnectedEvent. While it is off, single message changes and full list loads are
     * dropped, not queued for later.
     */
    private var canInsertData: Boolean = true
    /**
     * Set when a message change arrives while the app is not in the foreground, so onResume knows
     * to rebuild the phone and earbud lists.
     */
    private var phoneListsStale = false
    /**
     * Id of the billing session from the start-cost reply. It stays -1 until the first SUCCESS in
     * dealTimeStart and is sent with each reqTimeCost.
     */
    private var sessionId = -1L
    private var currentMode: String = ""
    private var timerJob: Job? = null
    private var dataStartJob: Job? = null

    /**
     * Remaining minutes as last returned by the server. Int.MIN_VALUE means not loaded yet, and
     * refreshFloatViewState treats that differently from a real zero.
     */
    private var timeRemain: Int = Int.MIN_VALUE
    private var volumeRefreshJob: Job? = null
    /**
     * A 40 ms timer that restarts on each volume sample. When it runs out, dealContinueVolume goes
     * false and the spectrum falls back to silence.
     */
    private var musicTimeoutJob: Job? = null
    private var tipsMainView: TextView? = null
    private var tvTips: TextView? = null
    private var tvFloatNoSound: TextView? = null
    /**
     * Views of the floating window, cached in bindFloatView. They stay null until the float is
     * first shown, so every use goes through a safe call.
     */
    var groupNoDuration: Group? = null
    private var dialog: BottomSettingFragment<*>? = null

    /**
     * Built on first use and then reused. Outside taps do not close it, but back does. Both
     * buttons dismiss it, and the confirm button also opens the purchase page.
     */
    private val durationTipsDialog: Dialog by lazy {
        Dialog(this, CommR.style.comm_transparent_dialog).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            val binding = MusicDurationDialogTipsBinding.inflate(layoutInflater)
            binding.vSureBtn.setOnClickListener {
                if (isShowing) {
                    dismiss()
                }
                startActivityByRoute("/module_mine/DurationPayActivity")
            }
            binding.ivClose.setOnClickListener {
                if (isShowing) {
                    dismiss()
                }
            }
            setContentView(binding.root)
        }
    }

    /**
     * Lazy because mBinding.musicView is only reachable once the binding has been inflated.
     */
    private val musicHelper: MusicSpectrumHelper by lazy {
        MusicSpectrumHelper(mBinding.musicView).apply {
            this.initColorList(2)
        }
    }

    /**
     * Kept in a field because it is registered with observeForever in initObserve, and finish must
     * pass the same instance to removeObserver.
     */
    private val msgObserver = Observer<Pair<MsgBean, BaseW4ViewModel.Ops>> {
        processMsgBean(it)
    }

    private var floatViewClContent: ConstraintLayout? = null
    private var floatViewReadyTip: TextView? = null
    /**
     * Set when the user starts from the mic or from the float's continue button. Cleared once the
     * earbuds report a fitting work mode, which also hides the ready tip.
     */
    private var isNeedShowReadyTip = false

    /**
     * Latest work mode reported by workModeChangedEvent. micClick refuses to start while a W4 is
     * in CALL.
     */
    private var mWorkMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.NONE

    /**
     * msgList and the four adapters are kept index-aligned, so findIndex is valid for all of them.
     * The phone and earbuds adapters are only touched in the foreground; onResume rebuilds them
     * when a change was skipped in the background or their size differs from msgList.
     */
    private fun processMsgBean(pair: Pair<MsgBean, BaseW4ViewModel.Ops>) {
        val msgBean = pair.first
        // While the gate is closed, changes that arrive here are lost, not replayed later.
        if (!canInsertData) {
            return
        }

        // Session 0 is treated as no session, so such beans never enter the list.
        if (msgBean.session == 0L) {
            return
        }
        val size = msgList.size
        // Messages are matched by session, so the first bean with that session is the one updated
        // or removed. The index is -1 when no bean matches.
        val findIndex = msgList.indexOfFirst { it.session == msgBean.session }
        when (pair.second) {
            // INSERT always appends. The floating-window adapters get the bean even in the
            // background, while the phone and earbud adapters wait for onResume.
            BaseW4ViewModel.Ops.INSERT -> {
                msgList.add(msgBean)
                sourceAdapter.addData(msgBean)
                targetAdapter.addData(msgBean)
                if (LifecycleUtils.isForeground()) {
                    phoneAdapter.addData(msgBean)
                    earbudsAdapter.addData(msgBean)
                }
            }
            // A DELETE or UPDATE for an unknown session is ignored.
            BaseW4ViewModel.Ops.DELETE -> {
                if (findIndex != -1) {
                    msgList.removeAt(findIndex)
                    sourceAdapter.removeAt(findIndex)
                    targetAdapter.removeAt(findIndex)
                    if (LifecycleUtils.isForeground()) {
                        phoneAdapter.removeAt(findIndex)
                        earbudsAdapter.removeAt(findIndex)
                    }
                }
            }
            BaseW4ViewModel.Ops.UPDATE -> {
                if (findIndex != -1) {
                    msgList[findIndex] = msgBean
                    sourceAdapter.setData(findIndex, msgBean)
                    targetAdapter.setData(findIndex, msgBean)
                    if (LifecycleUtils.isForeground()) {
                        phoneAdapter.setData(findIndex, msgBean)
                        earbudsAdapter.setData(findIndex, msgBean)
                        // Refresh the updated item together with the one before it
                        earbudsAdapter.notifyItemRangeChanged(findIndex - 1, 2)
                        phoneAdapter.notifyItemRangeChanged(findIndex - 1, 2)
                    }
                }
            }
        }
        // Any change made while in the background marks the phone lists stale, even when the float
        // adapters already received it.
        if (!LifecycleUtils.isForeground()) {
            phoneListsStale = true
        }
        // This is true unless a DELETE removed an item. With 5 items, an INSERT gives 5 <= 6, an
        // UPDATE gives 5 <= 5, and a matched DELETE gives 5 <= 4, which is false.
        val addNewItem = size <= msgList.size
        if (LifecycleUtils.isForeground() && addNewItem) {
            hasNewMsgIn = true
            // Dragging a list calls reTimingRemain. The jump to the end waits until
            // remainSecond is 0 and the list is idle, so a user's manual scroll is not
            // overridden. RecyclerView clamps scrollBy(Int.MAX_VALUE) at the last item.
            if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                mBinding.rvPhoneData.scrollBy(0, Int.MAX_VALUE)
            }
            if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                mBinding.rvEarbudsData.scrollBy(0, Int.MAX_VALUE)
            }
        }
        // The floating lists always follow new text, unlike the main lists, which respect the
        // user's manual scroll.
        rvFloatTarget?.scrollBy(0, Int.MAX_VALUE)
        rvFloatSource?.scrollBy(0, Int.MAX_VALUE)
        // Text arriving while playing in music mode shows that translation is running, so the
        // float's waiting tip is removed.
        if (checkIsMusicMode() && isPlaying && floatViewReadyTip?.isVisible == true) {
            floatViewReadyTip?.gone()
        }
    }

    /**
     * Replaces the whole list at once; an empty input keeps the current messages. The main lists
     * jump to the end only when the new list is at least as long as the old one: going from 3 to 7
     * messages scrolls, going from 7 to 3 does not.
     */
    private fun dealMsgList(msgList: List<MsgBean>) {
        if (msgList.isEmpty() || !canInsertData) {
            return
        }
        val size = this.msgList.size
        this.msgList.clear()
        this.msgList.addAll(msgList)

        phoneAdapter.setList(msgList)
        earbudsAdapter.setList(msgList)
        val addNewItem = size <= this.msgList.size
        if (addNewItem) {
            hasNewMsgIn = true
            if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                mBinding.rvPhoneData.scrollBy(0, Int.MAX_VALUE)
            }
            if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                mBinding.rvEarbudsData.scrollBy(0, Int.MAX_VALUE)
            }
        }

        // The float lists are always sent to the bottom, since no manual-scroll timer guards them.
        sourceAdapter.setList(this.msgList)
        targetAdapter.setList(this.msgList)
        rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
        rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
    }


    /**
     * EventBus delivers this on the main thread, so views can be touched directly. It updates the
     * view model codes first, then the labels, then the view model's translation setup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        logD("music mode selfCode = ${mViewModel.selfCode}, otherCode = ${mViewModel.otherCode}")
        val (selfCode, otherCode) = Pair(
            mViewModel.selfCode,
            mViewModel.otherCode
        )
        updateLanguage(
            selfCode,
            otherCode
        )
        mViewModel.updateLanguage(
            selfCode,
            otherCode
        )
    }

    /**
     * Draws under a transparent status bar with dark icons. initView then pushes vTitleLayout down
     * with setStatusBarOffset.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(false)
            .transparentNavigationBar()
            .init()
    }

    /**
     * While playing, it waits 300 ms, re-applies the current mode and restarts recording on every
     * connected W4. The earbud volume is reset from musicTtsVolume in every case; that value is a
     * percent, so 80 becomes 0.8f.
     */
    override fun singleReconnectedEvent() {
        super.singleReconnectedEvent()
        logE("singleReconnectedEvent,isPlaying = $isPlaying")
        if (isPlaying) {
            MainScope().launch {
                delay(300)
                mViewModel.modeUtil.updateModeToCurrent()
                val devices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
                devices.forEach {
                    it.setRecordStart()
                }
            }
        }
        ModeUtil.setEarbudsVolume(
            TransManager.getProductSetting(
                HomeServiceImplWrap.getUserProduct()
            ).musicTtsVolume / 100.0f
        )
    }

    /**
     * Only a reconnection is acted on. While playing, the float returns to its normal content;
     * otherwise the remaining time is fetched again. The work is launched on Dispatchers.Main
     * because it touches float views.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        logD("networkConnectChange isConnected = $isConnected")
        MainScope().launch(Dispatchers.Main) {
            if (isConnected) {
                if (isPlaying) {
                    changeFloatViewByState(FloatState.NORMAl)
                } else {
                    mViewModel.reqTimeRemain()
                }
            }
        }
    }

    /**
     * Refetches the remaining minutes and clears the duration-not-enough float state at once,
     * before the new value arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDurationUpdateEvent(event: DurationUpdateEvent) {
        mViewModel.reqTimeRemain()
        changeFloatViewByState(FloatState.NORMAl)
    }

    /**
     * Reads the saved listen font size rather than the event payload and applies it to the
     * floating lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFontSizeChangeEvent(event: MusicFontSizeChangeEvent) {
        changeRvFontSizeBySettings(
            TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).listenFontSize
        )
    }

    /**
     * The three observeForever registrations are not tied to the lifecycle, and finish removes
     * them. The volume and remaining-time streams go through observeLiveData and are not removed
     * in finish.
     */
    override fun initObserve() {
        super.initObserve()
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        mViewModel.timeCostLiveData.observeForever(timeCostObserver)
        mViewModel.timeCostUpdateLiveData.observeForever(timeCostUpdateObserver)
        observeLiveData(mViewModel.volumeLiveData, ::dealVolume)
        observeLiveData(mViewModel.timeRemainLiveData, ::dealTimeRemain)
        mViewModel.testHardwareAlgorithm()
    }

    /**
     * True while volume samples keep arriving within 40 ms of each other. The volume refresh timer
     * reads it to decide whether to show silence.
     */
    private val dealContinueVolume = AtomicBoolean(false)
    /**
     * Each sample marks volume as live, feeds the spectrum and restarts the 40 ms timeout. Samples
     * every 20 ms keep the flag true; a gap longer than 40 ms lets it drop.
     */
    private fun dealVolume(volume: Float) {
        lifecycleScope.launch {
            dealContinueVolume.set(true)
            musicHelper.calculateVolume(volume)
            musicTimeoutJob?.cancel()
            musicTimeoutJob = startMusicTimeoutJob()
            musicTimeoutJob?.start()
        }
    }

    private fun startMusicTimeoutJob(): Job {
        return lifecycleScope.launch {
            delay(40L)
            dealContinueVolume.set(false)
        }
    }

    /**
     * Handles the remaining-time reply. On success, after 200 ms the loading animation stops,
     * timeRemain is stored, the mic is enabled and the time UI is drawn. A value of zero or less
     * also switches the float to DURATION_NOT_ENOUGH. Errors only show a debug toast.
     */
    private fun dealTimeRemain(result: StateData<Int>) {

        when (result.status) {
            StateData.DataStatus.ERROR -> {
                showDebugToast("接口获取信息出错:${result}")
            }

            StateData.DataStatus.SUCCESS -> {
                val data = result.data
                if (data != null) {
                    lifecycleScope.launch {
                        delay(200L)
                        mBinding.vLottie.cancelAnimation()
                        mBinding.vLottie.gone()
                        timeRemain = data
                        mBinding.tvTimeRemain.text =
                            getString(CommR.string.remaining_time).replace("XX", "")
                        // The mic must be enabled before updateW4LiteUI runs, because that method
                        // returns early while the mic is disabled.
                        mBinding.ivMic.isEnabled = true
                        updateW4LiteUI(mWorkMode)
                        updateTimeRemainUi(data)
                        if (data <= 0) {
                            changeFloatViewByState(FloatState.DURATION_NOT_ENOUGH)
                        }
                    }
                } else {
                    logE("dealTimeRemain result.data is null")
                }
            }

            StateData.DataStatus.LOADING -> {

            }

            else -> {
                logD("dealTimeStart result = $result")
            }
        }

    }

    /**
     * Picks one of two styles at a 30-minute threshold. At 30 or more, the next arrow shows and
     * the purchase button is hidden. At 29 or less, including 0, the arrow is hidden and the
     * purchase button shows.
     */
    private fun updateTimeRemainUi(remainMinutes: Int) {
        mBinding.tvTimeRemainDetail.text =
            getString(CommR.string.xx_minutes).replace("XX", remainMinutes.toString())
        mBinding.tvTimeRemainDetail.visible()
        if (remainMinutes >= 30) {
            mBinding.tvTimeRemainDetail.setTextColor(Color.parseColor("#ff0a85ff"))
            mBinding.tvTimeRemain.setTextColor(Color.parseColor("#ff0a85ff"))
            mBinding.ivTimeIcon.setImageResource(R.mipmap.translate_media_icon_time01)
            mBinding.ivIconNext.visible()
            mBinding.tvGetDurationBtn.gone()
            mBinding.clTimeGroup.backgroundTintList =
                ContextCompat.getColorStateList(this@W4LiteMusicModeActivity, CommR.color.FFF6FAFF)
        } else {
            mBinding.tvTimeRemainDetail.setTextColor(Color.parseColor("#FFFF640A"))
            mBinding.tvTimeRemain.setTextColor(Color.parseColor("#FFFF640A"))
            mBinding.ivTimeIcon.setImageResource(R.mipmap.translate_media_icon_time02)
            mBinding.ivIconNext.gone()
            mBinding.tvGetDurationBtn.visible()
            mBinding.clTimeGroup.backgroundTintList =
                ContextCompat.getColorStateList(this@W4LiteMusicModeActivity, CommR.color.FFFFF9F7)
        }
    }

    private val timeCostObserver = Observer<StateData<UserCostBean>> {
        dealTimeStart(it)
    }

    /**
     * Reply to reqStartTimeCost. ERROR stops playback if it is running and, for the
     * not-enough-duration code, shows the purchase dialog. SUCCESS makes sure playback is on,
     * resets the float and keeps the session id for later cost reports.
     */
    private fun dealTimeStart(result: StateData<UserCostBean>) {

        when (result.status) {
            StateData.DataStatus.ERROR -> {
                // updatePlayingStatus toggles, so it is called here only when playing, to turn
                // playback off.
                if (isPlaying) updatePlayingStatus()
                if (result.errCode == ReasonCodeEnum.DurationUnEnough.code) {
                    showDurationNotEnoughDialog()
                    changeFloatViewByState(FloatState.DURATION_NOT_ENOUGH)
                }
                showDebugToast("接口获取信息出错:${result}")
            }

            StateData.DataStatus.SUCCESS -> {
                // Toggles only when not playing, so a reply that arrives after start() already
                // flipped isPlaying leaves playback running.
                if (!isPlaying) {
                    updatePlayingStatus()
                }
                logD("dealTimeStart success result = $result")
                changeFloatViewByState(FloatState.NORMAl)
                val data = result.data
                if (data != null) {
                    sessionId = data.id
                } else {
                    logE("dealTimeStart result is null")
                }
            }

            else -> {
                logD("dealTimeStart result = $result")
            }
        }
    }

    private val timeCostUpdateObserver = Observer<StateData<Any>> {
        dealTimeCostUpdate(it)
    }

    /**
     * Reply to the periodic and final reqTimeCost calls. Only failures change state, and they are
     * handled the same way as a failed start.
     */
    private fun dealTimeCostUpdate(result: StateData<out Any>) {
        when (result.status) {
            StateData.DataStatus.ERROR -> {
                if (isPlaying) {
                    updatePlayingStatus()
                }
                if (result.errCode == ReasonCodeEnum.DurationUnEnough.code) {
                    showDurationNotEnoughDialog()
                    changeFloatViewByState(FloatState.DURATION_NOT_ENOUGH)
                }
            }

            StateData.DataStatus.SUCCESS -> {
                logD("dealTimeCostUpdate success result = $result")
            }

            else -> {
                logD("dealTimeStart result = $result")
            }
        }
    }

    /**
     * Starts the view model's mode handling and asks for duration info before any user action.
     */
    override fun initRequestData() {
        mViewModel.initMode(this)
        mViewModel.reqDurationInfo()
    }

    /**
     * Sets up the screen once: a loading state for the remaining time, product-specific images,
     * labels, text highlights, spectrum, lists and the device's current work mode. The debug
     * device panel appears only when MODE_VIEW_SWITCH is stored as true.
     */
    override fun ActivityW4LiteMusicModeBinding.initView() {
        logD("music initView")
        mBinding.vLottie.resumeAnimation()
        mBinding.tvTimeRemain.text = getString(CommR.string.refreshing_remaining_time)
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4) {
            mBinding.ivIntro1.setImageResource(R.mipmap.translate_mode_guide_img_app_w4)
            ivLeftEarbud.setImageResource(CommR.mipmap.home_w4_img_full_l)
            ivRightEarbud.setImageResource(CommR.mipmap.home_w4_img_full_r)
        }
        mBinding.vTitleLayout.setStatusBarOffset()
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        initTextStyle()
        initMusicView()
        initAdapter()
        initWorkMode()
        showVolumeTips()
        if (SpUtils.getBoolean(
                "MODE_VIEW_SWITCH",
                false
            )
        ) {
            testView()
        }
    }

    /**
     * Runs once the activity reaches RESUMED. A volume at or below 30 percent, for example 0.25f,
     * shows a low-volume toast.
     */
    private fun showVolumeTips() {
        lifecycleScope.launchWhenResumed {
            val currentVolume = volumeChangeHelper.getCurrentVolumePercent()
            logD("BaseTranslateActivity onCreate currentVolume = $currentVolume", translateMode.name)
            if (currentVolume <= 0.3f) {
                showToast(getString(CommR.string.translate_low_volume))
            }
        }
    }

    /**
     * Fills 50 bars of height 1, so the spectrum shows a flat line before any sound arrives.
     */
    private fun fillMusicSpectrum() {
        val data = mutableListOf<Int>()
        repeat(50) {
            val value = 1
            data.add(value)
        }
        mBinding.musicView.setData(
            data.toIntArray(),
            mBinding.musicView.blueColorList.orEmpty()
        )
    }

    /**
     * Both posts run after layout, so the spectrum already has a size and the time group's
     * measured height can be saved for the collapse animation.
     */
    private fun initMusicView() {
        mBinding.root.post {
            fillMusicSpectrum()
        }

        mBinding.clTimeGroup.post {
            initialTimeGroupViewHeight =
                mBinding.clTimeGroup.height
        }

        // Enabled again once the remaining time has been loaded
        mBinding.ivMic.isEnabled = false
    }

    /**
     * Full height of clTimeGroup before it collapses. start() animates from this value down to 1.
     */
    private var initialTimeGroupViewHeight = 0

    /**
     * Each intro text is checked against the highlight phrases for the current self language. The
     * first phrase it contains is coloured and bolded at its first occurrence; texts with no match
     * are left as they are.
     */
    private fun initTextStyle() {

        val list = mutableListOf(
            mBinding.tvIntro1,
            mBinding.ivPlayIntro
        )
        val tips = StringUtils.getHighLightTips(TransServiceImplWrap.getW4SelfCode())
        list.forEach {
            val highLightText = tips.find { text ->
                it.text.contains(text)
            } ?: return@forEach
            val start = it.text.indexOf(highLightText)
            val spannableString = SpannableString(it.text)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
                start,
                start + highLightText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + highLightText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = spannableString
        }
    }

    /**
     * Both main lists start from msgList. Change animations are off, so setData and
     * notifyItemRangeChanged redraw rows in place without a crossfade.
     */
    private fun initAdapter() {
        mBinding.rvEarbudsData.adapter = earbudsAdapter.apply { setList(msgList) }
        mBinding.rvPhoneData.adapter = phoneAdapter.apply { setList(msgList) }
        (mBinding.rvEarbudsData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (mBinding.rvPhoneData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Only finger drags report SCROLL_STATE_DRAGGING and call reTimingRemain. The programmatic
        // scrollBy calls in processMsgBean do not restart the timer.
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
     * The phone side shows the other language and the earbud side the user's own. The country part
     * is hidden when the pair's second value is empty and shown in brackets otherwise.
     */
    private fun updateLanguage(
        selfCode: String,
        otherCode: String
    ) {

        val mineLanguagePair =
            TransLanguageTool.getFullLanguageNamePair(selfCode)
        val otherLanguagePair =
            TransLanguageTool.getFullLanguageNamePair(otherCode)
        logD("mineLanguagePair:$mineLanguagePair,otherLanguagePair:$otherLanguagePair")
        with(mBinding) {
            tvLanguagePhoneCountry.isVisible = otherLanguagePair.second.isNotEmpty()
            tvLanguagePhone.text = otherLanguagePair.first
            tvLanguagePhoneSmall.text = otherLanguagePair.first
            tvLanguagePhoneCountry.text = "(${otherLanguagePair.second})"
            tvLanguageEarbudsCountry.isVisible = mineLanguagePair.second.isNotEmpty()
            tvLanguageEarbuds.text = mineLanguagePair.first
            tvLanguageEarbudsSmall.text = mineLanguagePair.first
            tvLanguageEarbudsCountry.text = "(${mineLanguagePair.second})"
        }
    }

    /**
     * Seeds the view model with the work mode of the first connected W4 device. With no device or
     * a null mode, nothing changes.
     */
    private fun initWorkMode() {
        val devices =
            TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        val w4BlePeripheral = devices.firstOrNull()
        if (w4BlePeripheral != null) {
            logD("initWorkMode current workMode = ${w4BlePeripheral.workMode}")
            w4BlePeripheral.workMode?.let { mViewModel.changeMode(it) }
        } else {
            logE("initWorkMode w4BlePeripherals is null")
        }
    }

    /**
     * With no devices left, playback stops, messages are blocked and the float shows the
     * disconnected state. With one device left while playing, that device is put back into music
     * mode (W4 product only) and recording restarts, then the view model mode is paused and
     * started again. With two or more devices, nothing happens.
     */
    override fun bleDisconnectedEvent() {
        super.bleDisconnectedEvent()
        val devices =
            TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
        when (devices.size) {
            0 -> {
                showBleDisconnectDialog()
                canInsertData = false
                if (isPlaying) {
                    updatePlayingStatus()
                }
                changeFloatViewByState(FloatState.DISCONNECTED)
            }

            1 -> {
                if (isPlaying) {
                    MainScope().launch {
                        val devices =
                            TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
                        devices.forEach {
                            if (TmkProductType.W4 == HomeServiceImplWrap.getUserProduct()) {
                                it.setModeMusic()
                            }
                            it.setRecordStart()
                        }

                        mViewModel.pauseMode(false)
                        mViewModel.startMode(mViewModel.currentMode)
                    }
                }
            }
        }
    }

    /**
     * Unlike bleDisconnectedEvent, this does not look at the device count. It always blocks
     * messages, stops playback if running and shows the disconnected float.
     */
    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        if (isPlaying) {
            updatePlayingStatus()
        }
        canInsertData = false
        changeFloatViewByState(FloatState.DISCONNECTED)
    }

    override fun deleteTextMsg(item: MsgBean) {
        mViewModel.deleteMsg(item)
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(item, oldText, newText)
    }

    /**
     * Wires the controls. Each language label, and its small and country variants, opens the
     * picker for its side. The two swap icons exchange the self and other codes. The title, back,
     * time and mic views open settings, close the screen, buy time or toggle playback.
     */
    override fun initListener() {
        logD("trace ----> volume = ${volumeChangeHelper.getCurrentVolumePercent()}")

        mBinding.ivQuestion.clickDelay {
            startActivity(Intent(this@W4LiteMusicModeActivity, MusicQuestionActivity::class.java))
        }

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


        // The codes are swapped in the view model first, then the labels and the translation setup
        // follow. ivChangeEarbudsLanguageIcon below does the same.
        mBinding.ivChangeLanguageIcon.setOnSingleClickListener {
            val newSelfCode: String = mViewModel.otherCode
            val newOtherCode: String = mViewModel.selfCode
            mViewModel.selfCode = newSelfCode
            mViewModel.otherCode = newOtherCode
            updateLanguage(
                newSelfCode,
                newOtherCode
            )
            mViewModel.updateLanguage(newSelfCode, newOtherCode)
            logD("music mode swap language, selfCode = $newSelfCode, toCode = $newOtherCode")
        }

        mBinding.ivChangeEarbudsLanguageIcon.setOnSingleClickListener {
            val newSelfCode: String = mViewModel.otherCode
            val newOtherCode: String = mViewModel.selfCode
            mViewModel.selfCode = newSelfCode
            mViewModel.otherCode = newOtherCode
            updateLanguage(
                newSelfCode,
                newOtherCode
            )
            mViewModel.updateLanguage(newSelfCode, newOtherCode)
            logD("music mode swap language, selfCode = $newSelfCode, toCode = $newOtherCode")
        }
        mBinding.tvLanguagePhoneSmall.setOnSingleClickListener {
            showLanguageDialog(false)
        }
        mBinding.tvLanguageEarbudsSmall.setOnSingleClickListener {
            showLanguageDialog(true)
        }
        mBinding.ivFloat.setOnSingleClickListener {
            showFloatView()
        }

        mBinding.vTitleRightIcon.setOnSingleClickListener {
            showBottomDialog()
        }

        mBinding.vBackIv.setOnClickListener {
            finish()
            SensorsUtil.trackEvent("AudioVideoTranslationExitButton")
        }

        mBinding.run {
            clTimeGroup.setOnSingleClickListener {
                startActivityByRoute("/module_mine/DurationPayActivity")
            }
            ivMic.setOnSingleClickListener {
                micClick()
            }
        }
    }

    /**
     * Called by the mic button and by onPermissionResult. A W4 in CALL mode blocks any toggle.
     * When starting, the float is shown and the ready tip is armed before the network check, so
     * both appear even if the toggle is then refused. With no remaining time, the purchase dialog
     * shows instead of a toggle.
     */
    private fun micClick() {
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 && mWorkMode == W4ProBleDevice.WorkMode.CALL) {
            showToast(getString(CommR.string.device_w4_lite_please_exit_tip))
            return
        }
        if (isPlaying) {
            SensorsUtil.trackEvent("AudioVideoTranslationPauseSpeakingButton")
        } else {
            showFloatView()
            isNeedShowReadyTip = true
            SensorsUtil.trackEvent("AudioVideoTranslationStartSpeakingButton")
        }
        // When NetworkUtils.isConnected() is false, the toggle is skipped and only a toast is shown.
        if (!NetworkUtils.isConnected()) {
            showToast(getString(CommR.string.common_network_anomaly))
            return
        }
        // Int.MIN_VALUE, meaning not loaded, also counts as no time here. The mic button stays
        // disabled until dealTimeRemain stores a real value.
        if (timeRemain <= 0) {
            showDurationNotEnoughDialog()
        } else {
            updatePlayingStatus()
        }
    }

    /**
     * Online, the W4 picker opens for one side. Offline, a single dialog with both stored codes
     * opens, and isMine is not used.
     */
    private fun showLanguageDialog(isMine: Boolean, isSelected: Boolean = true) {
        if (!TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
            W4LanguageChooseDialog.newInstance(
                if (isMine) LanDirection.Mine else LanDirection.Other,
                W4Utils.getTranslateMusicMode(),
                showVoiceSelect = isSelected
            ).show(supportFragmentManager, "")
        } else {
            val w4SelfCode = TransServiceImplWrap.getW4SelfCode()
            val w4OtherCode = TransServiceImplWrap.getW4OtherCode()
            BottomOfflineLanChooseDialog.newInstance(
                W4Utils.getTranslateMusicMode(),
                w4SelfCode,
                w4OtherCode
            ).show(supportFragmentManager, "MusicMode")
        }
    }

    /**
     * Reopens the message gate and restores the normal float content. Playback is not restarted
     * here.
     */
    override fun reconnectedEvent() {
        super.reconnectedEvent()
        changeFloatViewByState(FloatState.NORMAl)
        canInsertData = true
    }

    /**
     * Only the earbud adapter follows the saved listen font size; the floating lists get it
     * through changeRvFontSizeBySettings.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        earbudsAdapter.setFontSize(setting.listenFontSize)
        changeRvFontSizeBySettings(setting.listenFontSize)
    }

    /**
     * Shows only while resumed and not already up, so callbacks in the background or two in a row
     * do not stack dialogs.
     */
    private fun showDurationNotEnoughDialog() {

        if (!durationTipsDialog.isShowing && lifecycle.currentState == Lifecycle.State.RESUMED) {
            durationTipsDialog.show()
        }
    }

    /**
     * The settings sheet is built once and kept in dialog. Its listener applies a new listen font
     * size to the floating and earbud lists. It is shown only when not already added, so a double
     * tap does not add it twice.
     */
    private fun showBottomDialog() {
        if (dialog == null) {
            dialog = BottomListenFontSizeSettingFragment.newInstance().apply {
                setW4ListenFontSizeUpdateListener {
                    changeRvFontSizeBySettings(it)
                    changeAdapterFontSize(
                        TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
                    )
                }
            }
        }
        if (dialog != null && dialog!!.isAdded) {
        } else {
            dialog?.show(supportFragmentManager, "MusicMode")
        }
    }

    /**
     * Every path ends in start(), which flips playback, so each call is a toggle. Granted
     * notification permission also starts the recording service when no service has been started
     * and playback is off. Denial skips the service but still toggles.
     */
    private fun updatePlayingStatus() {
        checkNotificationPermissions(
            onGranted = {
                logD("music mode checkNotificationPermissions onGranted")
                if (!startedService && !isPlaying) {
                    W4RecordService.start(this@W4LiteMusicModeActivity, serviceConnection = serviceConnection)
                }
                start()
            },
            onDenied = {
                logD("music mode checkNotificationPermissions onDenied")
                start()
            }
        )
    }

    /**
     * Click counters for the float's text buttons. Each count modulo 3 picks the next state.
     */
    private var floatCount = 0
    private var textSizeCount = 0
    /**
     * Flipped by start() and by the show branch of transformViewOffset. Most handlers branch on
     * it.
     */
    var isPlaying = false
    private var rvFloatSource: AutoScrollRecyclerView? = null
    private var rvFloatTarget: AutoScrollRecyclerView? = null

    /**
     * The float carries the tag MusicModeActivity, which dismiss and resize use. It is shown in
     * the foreground and background, centred horizontally and offset 100 from the top.
     * AccessService is started with the same tag.
     */
    private fun showFloatView() {
        EasyFloat.with(this)
            .setLayout(R.layout.translate_float_common) { onFloatViewCreated(it!!) }
            .setTag("MusicModeActivity")
            .setGravity(Gravity.CENTER_HORIZONTAL, 0, 100)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setAnimator(null)
            .show()
        startWindowRotateService()
    }

    private var tvFloatTime: TextView? = null
    private var tvW4CallTip: TextView? = null
    /**
     * Looks up and caches the float's views, connects the float lists to the shared source and
     * target adapters, and wires the buttons. tv_get_duration acts as continue when it shows the
     * continue text set by WORK_MODE_CALL, and as buy-time otherwise.
     */
    private fun bindFloatView(view: View) {
        tvFloatTime = view.findViewById(R.id.tv_time)
        tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        val btnClose = view.findViewById<ImageView>(R.id.btn_close)
        val btnChangeText = view.findViewById<ImageView>(R.id.btn_text_show)
        val btnScaled = view.findViewById<FloatButtonWidget>(R.id.fbw_button)
        val btnTextSize = view.findViewById<ImageView>(R.id.btn_text_size)
        val clMain = view.findViewById<ConstraintLayout>(R.id.cl_main)
        tipsMainView = view.findViewById(R.id.tv_get_duration)
        tvTips = view.findViewById(R.id.tv_tips)
        val divider = view.findViewById<MaterialDivider>(R.id.divider)
        tvFloatNoSound = view.findViewById(R.id.tv_float_no_sound)
        groupNoDuration = view.findViewById(R.id.group_no_duration)

        floatViewClContent = view.findViewById(R.id.cl_content)
        floatViewReadyTip = view.findViewById(R.id.tv_show_ready_tip)
        tvW4CallTip = view.findViewById(R.id.tv_w4_call_tip)

        rvFloatTarget = view.findViewById(R.id.rv_target)
        rvFloatSource = view.findViewById(R.id.rv_source)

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
        val params = clMain.layoutParams as FrameLayout.LayoutParams
        btnClose.setOnClickListener {
            EasyFloat.dismiss("MusicModeActivity")
            stopWindowRotateService()
        }
        // The button's current text decides its role. Continue restarts playback only when it is
        // not already playing; both roles send the same tracking event.
        tipsMainView?.setOnClickListener { v ->
            if ((v as TextView).text == getString(CommR.string.translation_interrupted_continue)) {
                if (!isPlaying) {
                    if (durationTipsDialog.isShowing) {
                        durationTipsDialog.dismiss()
                    }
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
            // Toggles TTS in the saved product setting, so the choice persists, and applies it to
            // the earbuds at once.
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.isOpenTts = !productSetting.isOpenTts
            TransManager.saveProductSetting(productSetting)
            if (productSetting.isOpenTts) {
                ModeUtil.enableTtsAndPlay()
            } else {
                ModeUtil.disableTtsAndPlay()
            }
        }
        btnChangeText.setOnSingleClickListener {
            changeFloatText(
                divider,
                rvFloatSource!!,
                rvFloatTarget!!,
                btnChangeText
            )
        }
        // Drag deltas grow or shrink the float. Size is clamped to at least 270 by 124 dp and at
        // most 90 percent of the screen; on a 1080 px wide screen, width stays at or below 972 px.
        btnScaled.setOnScaledListener { x, y, _ ->
            val maxWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.9).toInt()
            params.width = (params.width + x.toInt()).coerceAtLeast(270f.dp2px)
            if (params.width > maxWidth) {
                params.width = maxWidth
            }
            params.height = (params.height + y.toInt()).coerceAtLeast(124f.dp2px)
            if (params.height > maxHeight) {
                params.height = maxHeight
            }
            EasyFloat.updateFloatSize("MusicModeActivity", params.width, params.height)
        }
    }

    /**
     * Cycles on the stored count: the first tap gives Default, the second Large, the third Small,
     * then it repeats.
     */
    private fun changeFloatTextSize() {
        textSizeCount++
        when (textSizeCount % 3) {
            0 -> changeRvFontSize(FontSize.Small)
            1 -> changeRvFontSize(FontSize.Default)
            2 -> changeRvFontSize(FontSize.Large)
        }
        // Large offsets keep both float lists at the end after their rows change height.
        rvFloatTarget?.scrollBy(0, 1000000)
        rvFloatSource?.scrollBy(0, 1000000)
    }

    /**
     * Cycles the float content: the first tap shows source only, the second target only, the third
     * both again. The icon changes with each state.
     */
    private fun changeFloatText(
        divider: MaterialDivider,
        sourceRV: AutoScrollRecyclerView,
        targetRV: AutoScrollRecyclerView,
        imageView: ImageView
    ) {
        floatCount++
        when (floatCount % 3) {
            0 -> {
                sourceRV.visible()
                targetRV.visible()
                divider.visible()
                imageView.setImageResource(R.mipmap.floating_windows_bar_icon_text01)
            }

            1 -> {
                sourceRV.visible()
                targetRV.gone()
                divider.gone()
                imageView.setImageResource(R.mipmap.floating_windows_bar_icon_text02)
            }

            2 -> {
                sourceRV.gone()
                targetRV.visible()
                divider.gone()
                imageView.setImageResource(R.mipmap.floating_windows_bar_icon_text02)
            }
        }
        rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
        rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
    }

    /**
     * The state refresh is posted so it runs after the float's views are attached and bound.
     */
    private fun onFloatViewCreated(view: View) {
        bindFloatView(view)
        view.post {
            refreshFloatViewState()
        }
    }

    /**
     * Brings a newly created float in line with the current state. Zero or negative time shows the
     * purchase state unless time is still unloaded. Playing while the earbuds are not yet in music
     * mode shows the ready tip. A visible W4 call tip on the main screen is copied over.
     */
    private fun refreshFloatViewState() {
        if (timeRemain <= 0 && timeRemain != Int.MIN_VALUE) {
            changeFloatViewByState(FloatState.DURATION_NOT_ENOUGH)
        } else {
            if (checkIsMusicMode().not() && isPlaying) {
                floatViewReadyTip?.visible()
            }
        }
        if (mBinding.tvW4LiteCallTip.isVisible) {
            tvW4CallTip?.visible()
        }
    }

    /**
     * Each state switches between the message content and the tip group and sets the tip and
     * button texts. Only NORMAl shows the messages.
     */
    private fun changeFloatViewByState(state: FloatState) {
        logD("changeFloatViewByState state = $state")
        when (state) {
            FloatState.DURATION_NOT_ENOUGH -> {
                floatViewClContent?.gone()
                groupNoDuration?.visible()
                tipsMainView?.visible()
                tvTips?.visible()
                tvTips?.text = getString(CommR.string.remaining_time_zero)
                tipsMainView?.text = getString(CommR.string.purchase_more_time)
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
                tvTips?.text = getString(CommR.string.translate_w4_diconnected_tip)
            }
            FloatState.WORK_MODE_CALL -> {
                floatViewClContent?.gone()
                groupNoDuration?.visible()
                tvTips?.gone()
                tipsMainView?.visible()
                tipsMainView?.text = getString(CommR.string.translation_interrupted_continue)
            }
        }
    }

    /**
     * Restores the earbud list to the saved size, then sets the floating lists to the chosen size,
     * which is not saved.
     */
    private fun changeRvFontSize(size: FontSize) {
        changeAdapterFontSize(
            TransManager.getProductSetting(
                HomeServiceImplWrap.getUserProduct()
            )
        )
        sourceAdapter.changeFontSize(size)
        targetAdapter.changeFontSize(size)
    }

    /**
     * Maps the saved setting to a FontSize (Small to Small, Normal to Default, Big to Large), then
     * keeps the floating lists at the bottom.
     */
    private fun changeRvFontSizeBySettings(size: SettingEnum.W4ListenFontSize) {
        val fontSize = when (size) {
            SettingEnum.W4ListenFontSize.Small -> {
                FontSize.Small
            }

            SettingEnum.W4ListenFontSize.Normal -> {
                FontSize.Default
            }

            SettingEnum.W4ListenFontSize.Big -> {
                FontSize.Large
            }
        }
        sourceAdapter.changeFontSize(fontSize)
        targetAdapter.changeFontSize(fontSize)
        rvFloatTarget?.scrollBy(0, Integer.MAX_VALUE)
        rvFloatSource?.scrollBy(0, Integer.MAX_VALUE)
    }

    private fun startWindowRotateService() {
        val intent = Intent(this, AccessService::class.java)
        intent.putExtra("key_tag", "MusicModeActivity")
        startService(intent)
    }

    private fun stopWindowRotateService() {
        stopService(Intent(this, AccessService::class.java))
    }

    /**
     * The core toggle. When playing, it pauses the mode and reports the final cost. When stopped,
     * it starts either at once or after the time panel collapses. isPlaying flips right after, so
     * timers, intro and mic icon follow the new state even while the collapse animation is still
     * running.
     */
    private fun start() {
        if (isPlaying) {
            mViewModel.pauseMode(true)
            mViewModel.reqTimeCost(sessionId, true)
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
        } else {
            // A visible time panel collapses over 300 ms and starting waits for the animation end.
            // Once restartAfterHide has hidden the panel, later starts run commonStart at once.
            if (mBinding.clTimeGroup.isVisible) {
                transformViewOffset(
                    false
                ) {
                    restartAfterHide()
                }
            } else {
                commonStart()
            }
        }
        isPlaying = !isPlaying
        if (isPlaying) {
            startTimerJob()
            startVolumeTimerJob()
            hideIntro()
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
        } else {
            timerJob?.cancel()
            volumeRefreshJob?.cancel()
            // Stopping refreshes the remaining time, so the panel reflects the time just used.
            mViewModel.reqTimeRemain()

        }

        val playMicResource =
            if (isPlaying) CommR.mipmap.translate_mode_icon_pause3 else CommR.mipmap.translate_mode_icon_start
        mBinding.ivMic.setBackgroundResource(playMicResource)

        if (isPlaying) {
            // The recording animation is loaded only when it is not already running, so a repeated
            // start does not reset it.
            if (!mBinding.lottieRecording.isAnimating) {
                mBinding.lottieRecording.setAnimation("lottie/ani_recording_micro_blue.json")
                mBinding.lottieRecording.playAnimation()
                mBinding.lottieRecording.resumeAnimation()
            }
        } else {
            // When stopped, the animation is replaced by a static icon.
            mBinding.lottieRecording.cancelAnimation()
            mBinding.lottieRecording.clearAnimation()
            mBinding.lottieRecording.setImageResource(CommR.mipmap.language_staus_icon_record_blue)
        }
    }

    /**
     * Opens a billing session, then starts translation only if every connected W4 is in a fitting
     * work mode. Otherwise the ready tip shows, and workModeChangedEvent starts the mode when the
     * earbuds switch.
     */
    private fun commonStart() {
        mViewModel.reqStartTimeCost()
        if (checkIsMusicMode()) {
            isNeedShowReadyTip = false
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
            mViewModel.startMode(mViewModel.currentMode)
        } else {
            mBinding.tvPlayTip.visible()
            floatViewReadyTip?.visible()
        }
    }

    private fun restartAfterHide() {
        mBinding.clTimeGroup.gone()
        commonStart()
    }

    /**
     * Returns true when no W4 is connected or when all of them pass isFillW4WorkMode. The first
     * failing device returns false.
     */
    private fun checkIsMusicMode(): Boolean {
        val w4BlePeripherals =
            TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        if (w4BlePeripherals.isEmpty()) {
            return true
        }
        w4BlePeripherals.forEach {
            logD("checkIsMusicMode w4 workMode = ${it.workMode}")
            if (!mViewModel.modeUtil.isFillW4WorkMode(it.workMode)) {
                return false
            }
        }
        return true
    }

    private fun showTestView(device: W4ProBleDevice, textView: TextView) {
        textView.text = "耳机Mac = ${device.mac}" + ",workMode = ${device.workMode}"
    }

    /**
     * Debug panel. The first two connected W4 devices fill the left and right test views; any
     * further devices are skipped.
     */
    private fun testView() {
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()
        val devices =
            TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().toList()
        var index = 0
        devices.forEach {
            if (index == 0) {
                showTestView(it, mBinding.tvTestLeft)
            }
            if (index == 1) {
                showTestView(it, mBinding.tvTestRight)
            }
            index++
        }
    }

    /**
     * Animates the height of clTimeGroup over 300 ms between its saved height and 1, then calls
     * function at the end. The work is posted so the saved height is already measured. The show
     * branch also sets isPlaying when the animation starts.
     */
    private fun transformViewOffset(
        show: Boolean = false,
        function: (() -> Unit)? = null
    ) {
        mBinding.clTimeGroup.post {
            val anim =
                if (show) {
                    ValueAnimator.ofInt(1, initialTimeGroupViewHeight).apply {
                        duration = 300
                        doOnStart {
                            isPlaying = true
                        }
                        doOnEnd {
                            function?.invoke()
                        }
                        addUpdateListener {
                            val value = it.animatedValue as Int
                            logD("start value = $value")
                            changeViewHeight(value)
                        }
                    }
                } else {
                    ValueAnimator.ofInt(initialTimeGroupViewHeight, 1).apply {
                        duration = 300
                        doOnEnd {
                            function?.invoke()
                        }
                        addUpdateListener {
                            val value = it.animatedValue as Int
                            logD("end value = $value")
                            changeViewHeight(value)
                        }
                    }
                }
            anim.start()
        }
    }

    /**
     * The height is written through the layout params and assigned back, so the ConstraintLayout
     * lays out again on each frame.
     */
    private fun changeViewHeight(value: Int) {
        val layoutParams = mBinding.clTimeGroup.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).height = value
        mBinding.clTimeGroup.layoutParams = layoutParams
    }

    /**
     * Each tick adds its elapsed milliseconds to totalTime and refreshes the main and float
     * clocks.
     */
    private fun startTimerJob() {
        timerJob = mViewModel.timerJob {
            mViewModel.totalTime += it
            // A cost report is sent whenever the total lands exactly on a multiple of 30000. With
            // 1000 ms ticks, that is on the 30th, 60th and each following 30th tick.
            if (mViewModel.totalTime % (30 * 1000) == 0L) {
                mViewModel.reqTimeCost(sessionId, false)
            }
            mBinding.tvTimeTotal.text = DateUtils.getGapTimeMS(mViewModel.totalTime)
            tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        }
    }

    /**
     * The spectrum wave is redrawn on every refresh. If no sample arrived within the last 40 ms,
     * it is fed 0 first, so the bars fall when sound stops.
     */
    private fun startVolumeTimerJob() {
        volumeRefreshJob = mViewModel.volumeRefreshTimerJob {
            if (dealContinueVolume.get().not()) {
                musicHelper.calculateVolume(0.0f)
                musicTimeoutJob?.cancel()
            }
            musicHelper.refreshVolumeWave()
        }
    }

    /**
     * Swaps the intro for the two language groups once playback starts.
     */
    private fun hideIntro() {
        mBinding.clModeIntro.gone()
        mBinding.groupEarbuds.visible()
        mBinding.groupPhone.visible()
    }

    /**
     * Runs on each resume so settings changed on other screens reach the earbuds: TTS speed,
     * volume from a 0 to 100 percent value, and TTS on or off.
     */
    private fun updateSettingValue() {
        val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        mViewModel.updateTtsSpeed()
        val volumePercent = productSetting.musicTtsVolume / 100.0f
        logD("tts volume percent = $volumePercent")
        ModeUtil.setEarbudsVolume(volumePercent)
        if (productSetting.isOpenTts) {
            ModeUtil.enableTtsAndPlay()
        } else {
            ModeUtil.disableTtsAndPlay()
        }
    }

    /**
     * Order matters here. The recording is saved before exitMode, to the file the history names. The
     * observers registered with observeForever must be removed here because they are not
     * lifecycle-bound. onDestroy calls finish only if it has not run yet.
     */
    private var finishCalled = false

    override fun finish() {
        finishCalled = true
        EasyFloat.dismiss("MusicModeActivity", true)
        if (isPlaying) {
            // Leaving mid-playback sends a final cost report for the open session.
            mViewModel.reqTimeCost(sessionId, true)
        }
        timerJob?.cancel()
        volumeRefreshJob?.cancel()
        dataStartJob?.cancel()
        mViewModel.saveAudioRecordFile()
        mViewModel.exitMode()
        mViewModel.saveHistory(null)
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        mViewModel.timeCostLiveData.removeObserver(timeCostObserver)
        mViewModel.timeCostUpdateLiveData.removeObserver(timeCostUpdateObserver)
        NetworkUtils.unregisterNetworkStatusChangedListener(netWorkListener)
        callback = null
        super.finish()
        msgList.addSelectSensorsEvent(mViewModel.selfCode, mViewModel.otherCode)
        logD("$TAG onFinish...")
    }

    override fun onDestroy() {
        // finishCalled keeps the teardown from running a second time when finish already ran
        // before destruction.
        if (!finishCalled) {
            finish()
        }
        super.onDestroy()
        stopWindowRotateService()
    }

    /**
     * mTranslateMode is set before super.onCreate, so the base class has it during its own
     * onCreate. The network listener registered here is removed in finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mTranslateMode = W4Utils.getTranslateMusicMode()
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = W4Utils.getTranslateMusicMode()
        NetworkUtils.registerNetworkStatusChangedListener(netWorkListener)
    }

    /**
     * Each resume reapplies settings and warns when no device is connected. When background
     * changes were skipped or the phone adapter's size differs from msgList, it rebuilds the phone
     * and earbud lists and scrolls both to the last item.
     */
    override fun onResume() {
        super.onResume()
        updateSettingValue()
        if (TmkBleManager.getConnectedDevices().size <= 0) {
            showBleDisconnectDialog()
        }
        if (phoneListsStale || phoneAdapter.data.size != msgList.size) {
            phoneListsStale = false
            phoneAdapter.setList(msgList)
            earbudsAdapter.setList(msgList)
            mBinding.rvPhoneData.scrollToPosition(msgList.size - 1)
            mBinding.rvEarbudsData.scrollToPosition(msgList.size - 1)
        }
    }

    /**
     * On reconnect, the remaining time is fetched only if it never loaded, which shows as its
     * detail text still being hidden.
     */
    private val netWorkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            if (!mBinding.tvTimeRemainDetail.isVisible) {
                mViewModel.reqTimeRemain()
            }
        }

        override fun onDisconnected() {
            // Do Nothing
        }
    }

    /**
     * When the reported permission is open, the mic click is retried.
     */
    val onPermissionResult: OnPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
            if (isOpen) {
                micClick()
            }
        }
    }

    /**
     * Records the reported mode, clears the ready tip once the earbuds fit, and updates the W4
     * Lite controls. While playing, it moves the view model to a new fitting mode by pausing and
     * starting it. A null mode only logs.
     */
    override fun workModeChangedEvent(
        w4WorkMode: W4ProBleDevice.WorkMode?,
        w4BlePeripheral: W4ProBleDevice?
    ) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        mWorkMode = w4WorkMode ?: W4ProBleDevice.WorkMode.NONE
        val currentMode = mViewModel.currentMode
        logD("music workModeChangedEvent w4WorkMode = $w4WorkMode,current mode = $currentMode")

        w4BlePeripheral?.let { appendTestView(it) }
        if (isNeedShowReadyTip && isPlaying && mViewModel.modeUtil.isFillW4WorkMode(w4WorkMode)) {
            isNeedShowReadyTip = false
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
        }
        updateW4LiteUI(w4WorkMode)
        w4WorkMode?.let {
            // The mode restarts only when it differs from the view model's current one, so a
            // repeated report does no work.
            if (isPlaying && mViewModel.modeUtil.isFillW4WorkMode(w4WorkMode)) {
                if (w4WorkMode != mViewModel.currentMode) {
                    val currentMode = mViewModel.currentMode
                    logD("music workModeChangedEvent send data start,workMode = $w4WorkMode,current mode = $currentMode")
                    mViewModel.pauseMode(true)
                    mViewModel.startMode(w4WorkMode)
                }

            }
            mViewModel.changeMode(w4WorkMode)
        } ?: logE("music workModeChangedEvent w4WorkMode is null")
    }

    /**
     * Does nothing until the first remaining-time reply enables the mic. For non-W4 products, only
     * the mic icon is synced. For W4, entering CALL stops playback with a toast, greys the mic and
     * shows the call tips. Leaving CALL hides the tips and restores the start icon if stopped.
     */
    private fun updateW4LiteUI(w4WorkMode: W4ProBleDevice.WorkMode?) {
        if (!mBinding.ivMic.isEnabled) {
            return
        }
        if (HomeServiceImplWrap.getUserProduct() != TmkProductType.W4) {
            mBinding.ivMic.setBackgroundResource(
                if (isPlaying) CommR.mipmap.translate_mode_icon_pause3
                else CommR.mipmap.translate_mode_icon_start
            )
        } else {
            logD("updateW4LiteUI w4WorkMode = $w4WorkMode")
            if (w4WorkMode == W4ProBleDevice.WorkMode.CALL) {
                if (isPlaying) {
                    updatePlayingStatus()
                    showToast(getString(CommR.string.device_w4_lite_please_exit_tip))
                }
                mBinding.ivMic.setBackgroundResource(CommR.mipmap.translate_mode_icon_disable)
                mBinding.tvW4LiteCallTip.visible()
                tvW4CallTip?.visible()
            } else {
                if (!isPlaying) {
                    mBinding.ivMic.setBackgroundResource(CommR.mipmap.translate_mode_icon_start)
                }
                mBinding.tvW4LiteCallTip.gone()
                tvW4CallTip?.gone()
            }
        }
    }

    /**
     * Appends only when both test views already hold text, which testView supplies. The mode goes
     * to the view that matches the device's role.
     */
    private fun appendTestView(w4BlePeripheral: W4ProBleDevice) {
        logD("trace ----> appendTestView w4BlePeripheral = $w4BlePeripheral")
        if (mBinding.tvTestLeft.text.isNullOrEmpty() || mBinding.tvTestRight.text.isNullOrEmpty()) {
            return
        }
        if (w4BlePeripheral.role == TmkBleDevice.Role.Left) {
            mBinding.tvTestLeft.text =
                mBinding.tvTestLeft.text.toString() + ", ${w4BlePeripheral.workMode}"
        }
        if (w4BlePeripheral.role == TmkBleDevice.Role.Right) {
            mBinding.tvTestRight.text =
                mBinding.tvTestRight.text.toString() + ", ${w4BlePeripheral.workMode}"
        }
    }

    /**
     * Saves the system volume as a whole percent, truncated, so 0.47f becomes 47.
     */
    override fun systemVolumeChange(currentVolume: Float, maxVolume: Int) {
        logD("trace ----> music volume = $currentVolume")
        val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        productSetting.musicSystemVolume = (currentVolume * 100).toInt()
        TransManager.saveProductSetting(productSetting)
    }

    companion object {
        private const val TAG = "MusicModeActivity"
    }

    /**
     * Float window states applied by changeFloatViewByState. WORK_MODE_CALL offers continue,
     * DURATION_NOT_ENOUGH offers buying time, DISCONNECTED only explains, and NORMAl shows the
     * messages.
     */
    enum class FloatState {
        WORK_MODE_CALL,
        DURATION_NOT_ENOUGH,
        NORMAl,
        DISCONNECTED
    }
}
