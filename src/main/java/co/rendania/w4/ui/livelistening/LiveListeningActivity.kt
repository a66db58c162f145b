/*
 * Runs the live-listening screen: it starts and pauses a recording session through the view model,
 * mirrors translated messages into a local list, and shows them in a two-page ViewPager2 whose
 * first page holds the translation list and whose second holds a recap page. Message events from
 * the view model flow through handleMsgUpdate into msgBeanList and into whichever adapter is
 * active. After five idle seconds of recording with at least one card, the screen switches to an
 * immersive layout with a second adapter; a tap switches back. Bluetooth and work-mode events
 * pause recording and block further message inserts until a reconnect.
 */
package co.rendania.w4.ui.livelistening

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice.WorkMode
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.ActivityLiveListeningBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.w4.ixlefen.IxleFenAiFeaturePrefs
import co.rendania.w4.service.W4ListenRecordService
import co.rendania.app.ui.activity.IxleFenSettingActivity
import co.rendania.app.ui.activity.SessionInteractionDialogs
import co.rendania.w4.ui.livelistening.adapter.ImmersiveAdapter
import co.rendania.w4.ui.livelistening.adapter.LiveListeningAdapter
import co.rendania.w4.ui.livelistening.adapter.LiveListeningPagerAdapter
import co.rendania.w4.ui.livelistening.vm.LiveListeningViewModel
import co.rendania.w4.ui.vm.BaseW4ViewModel
import co.rendania.w4.util.W4Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.AiRefineSwitchEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.IxleFenAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The IxleFen settings screen, named by class name until it comes into the build. */

/**
 * 实时聆听 Activity（左侧展示对方语言，右侧展示我方语言）。
 */
@KeepAtRuntime
@AndroidEntryPoint
class LiveListeningActivity :
    Hilt_LiveListeningActivity<ActivityLiveListeningBinding, LiveListeningViewModel>() {

    /** 计时任务 */
    private var timerJob: Job? = null
    /** 已录制秒数 */
    private var timerSeconds = 0

    /** 是否正在播放 */
    private var isPlaying = false

    /**
     * Local mirror of the shown messages, matched by session; the adapters are refilled from
     * copies of it when switching layouts, and its size drives the guide tip and the immersive
     * timer.
     */
    private val msgBeanList: MutableList<MsgBean> = ArrayList()
    /**
     * Cleared on Bluetooth or BT disconnect and set again on reconnect; while false,
     * handleMsgUpdate drops every incoming message event.
     */
    private var canInsertData = true
    override val mViewModel: LiveListeningViewModel by viewModels()

    /** 非沉浸式模式 adapter */
    private val liveListeningAdapter: LiveListeningAdapter by lazy { LiveListeningAdapter(ArrayList()) }
    /** 沉浸式模式 adapter */
    private val immersiveAdapter: ImmersiveAdapter by lazy { ImmersiveAdapter(ArrayList()) }
    /** ViewPager2 adapter */
    private val pagerAdapter: LiveListeningPagerAdapter by lazy { LiveListeningPagerAdapter(this) }
    /** TranslationListFragment RecyclerView */
    private var translationRecyclerView: RecyclerView? = null
    /** 当前是否为沉浸模式 */
    private var isImmersiveMode = false
    /** 沉浸模式下按下时的触摸坐标，用于区分点击与滑动 */
    private var immersiveTouchDownX = 0f
    private var immersiveTouchDownY = 0f
    /**
     * 已请求开始录音，但 LingCast 尚未就绪，等就绪回调后再更新录音 UI。
     */
    private var pendingStartRecording = false
    /** 沉浸模式倒计时 Job */
    private var immersiveTimerJob: Job? = null
    /**
     * IMMERSIVE_TIMEOUT is the idle delay before entering immersive mode, ANIMATION_DURATION the
     * fade time of the title and bottom bars, and CLICK_THRESHOLD the largest move per axis that
     * still counts as a tap.
     */
    companion object {
        private const val TAG = "LiveListeningActivity"
        /** 沉浸模式超时时间（毫秒） */
        private const val IMMERSIVE_TIMEOUT = 5000L
        /** 动画时长（毫秒） */
        private const val ANIMATION_DURATION = 250L
        /** 点击与滑动的判断阈值 */
        private const val CLICK_THRESHOLD = 20f
    }

    /**
     * This screen reports SIMUAL as its device work mode; workModeChangedEvent treats a switch to
     * CALL as a reason to leave.
     */
    override val translateMode = WorkMode.SIMUAL

    /**
     * Makes the status bar transparent with light icons; exitImmersiveMode repeats the same
     * settings so the bar looks the same after leaving immersive mode.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this).run {
            barParams.statusBarColor = 0
            transparentStatusBar()
            statusBarDarkFont(false)
            init()
        }
    }

    /**
     * Analytics events from this screen are tagged with the LISTEN mode.
     */
    override val ixleFenEventMode: IxleFenAnalytics.Mode?
        get() = IxleFenAnalytics.Mode.LISTEN

    /**
     * Holds the pending earbud volume write so that a newer system volume change can cancel it.
     */
    private var debounceVolumeJob: Job? = null

    /**
     * Switches the UI into recording state; it is called either right away from startRecording or
     * later from handleLcReady. isPlaying is set after startTimer and updateMicButton but before
     * the tip, status and mute refreshes, because those read it.
     */
    private fun applyRecordingUI() {
        startTimer()
        updateMicButton(true)
        isPlaying = true
        updateGuideTips()
        updateMicStatus()
        updateMuteIcon()
    }

    /**
     * Kept as fields so the same instances can be passed to removeObserver in finish and
     * onDestroy.
     */
    private val msgObserver: Observer<Pair<MsgBean, BaseW4ViewModel.Ops>> =
        Observer { handleMsgUpdate(it) }

    private val speakStartObserver: Observer<SpeakMsgBean> =
        Observer { handleSpeakStart(it) }

    /**
     * Reports the other party's language as source and the user's own language as target.
     */
    override fun ixleFenEventLanguages(): Pair<String, String> {
        val source = mViewModel.otherCode
        val target = mViewModel.selfCode
        return source to target
    }

    /**
     * Offline mode ignores refine switch events, so currentRefineMode keeps whatever
     * syncRefineMode last set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiRefineSwitchEvent(event: AiRefineSwitchEvent) {
        if (TransServiceImplWrap.isOfflineMode) return
        syncRefineMode()
    }

    /**
     * The event's fromCode becomes the user's language and toCode the other party's. The language
     * change is tracked only when the pair differs, but labels and the view model are refreshed
     * every time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        // Example: self en, other ja and an event from en to ja gives changed = false, so no
        // tracking event is sent.
        val changed = !(mViewModel.selfCode == event.fromCode && mViewModel.otherCode == event.toCode)
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        if (changed) {
            trackIxleFenLanguage()
        }
        initLanguageLabel()
        mViewModel.updateLanguage(event.fromCode, event.toCode)
    }

    /**
     * mTranslateMode is set before super.onCreate so the base class reads the face-to-face mode
     * during creation; the view model gets the same mode before enterMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mTranslateMode = TranslateMode.LIVE_TALK_FACE_TO_FACE
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = TranslateMode.LIVE_TALK_FACE_TO_FACE
        mViewModel.enterMode(this)
    }

    /**
     * Taps are wired here; all of them except the back arrow go through clickDelay.
     */
    override fun initListener() {
        mBinding.run {
            vBackIv.setOnClickListener {
                // On the recap page, back returns to the list page instead of closing the screen,
                // just as onTranslateBackPressed does.
                if (viewPager.currentItem == 1) {
                    viewPager.setCurrentItem(0, true)
                } else {
                    finish()
                }
            }
            // The settings screen is opened with LIVE_TALK_LISTEN even though onCreate sets
            // LIVE_TALK_FACE_TO_FACE.
            vSettingIcon.clickDelay {
                IxleFenSettingActivity.start(this@LiveListeningActivity, TranslateMode.LIVE_TALK_LISTEN, false, true)
            }

            // The mic button passes userInitiated = true, so only a user pause is tracked as
            // "Pause"; pauses forced by disconnects or mode changes are not.
            flMicButton.clickDelay { toggleRecording(true) }
            // Left-side taps choose the other party's language and right-side taps choose the
            // user's own, in line with initLanguageLabel.
            tvLeftLang.clickDelay { showLanguageDialog(false) }
            ivLeftLangIcon.clickDelay { showLanguageDialog(false) }
            tvRightLang.clickDelay { showLanguageDialog(true) }
            ivRightLangIcon.clickDelay { showLanguageDialog(true) }
            ivSwapLang.clickDelay { swapLanguages() }
            ivMutePlayback.clickDelay { toggleTranslationMute() }
            // The recap hint switches to page 1 even while swiping is still disabled.
            tvRecapHint.clickDelay { viewPager.setCurrentItem(1, true) }
        }
    }

    /**
     * Sets up the pager, labels, tips and mute icon, then initialises the LingCast engine and
     * copies the AI model and refine switches for "listen" into the view model.
     */
    override fun ActivityLiveListeningBinding.initView() {
        // The spacer is sized to the real status bar height, because the bar is transparent and
        // content is drawn behind it.
        mBinding.statusBarSpacer.layoutParams.height = ImmersionBar.getStatusBarHeight(this@LiveListeningActivity)
        setupViewPager()
        initLanguageLabel()
        updateGuideTips()
        updateMuteIcon()
        // 初始化 LingCast 引擎
        mViewModel.initLingcastEngine()
        // 同步 AI 模型开关状态
        mViewModel.updateUseAiModelType(IxleFenAiFeaturePrefs.isAiModelEnabled("listen"))
        syncRefineMode()
    }

    /**
     * 同步 AI-Refine 模式到 ViewModel。
     * 仅在线且 AI 模型开关与润色开关均打开时启用。
     */
    private fun syncRefineMode() {
        // Both switches are read under the "listen" key; the refine mode becomes 2 only when
        // online and both are on, otherwise 0.
        val modelEnabled = IxleFenAiFeaturePrefs.isAiModelEnabled("listen")
        val refineEnabled = IxleFenAiFeaturePrefs.isRefineEnabled("listen")
        val mode = if (!TransServiceImplWrap.isOfflineMode && modelEnabled && refineEnabled) {
            2
        } else {
            0
        }
        mViewModel.currentRefineMode = mode
    }

    /** 记录 tvRecapHint 在普通模式下的屏幕 Y 坐标（vTitleLayout 底部 + 顶部外边距） */
    private var recapHintNormalScreenY: Int? = null

    /**
     * 同步 tvRecapHint 的 Y 坐标，使其在沉浸模式下与普通模式屏幕位置对齐。
     * post 确保 tvRecapHint 布局稳定后再设置。
     */
    private fun alignImmersiveRecapHintY() {
        // Does nothing until enterImmersiveMode has recorded the normal-mode position.
        recapHintNormalScreenY?.let { screenY ->
            mBinding.tvRecapHint.post {
                // The post can run after the user has already left immersive mode; the check stops
                // it from shifting the hint then.
                if (!isImmersiveMode) return@post
                val loc = IntArray(2)
                mBinding.tvRecapHint.getLocationOnScreen(loc)
                // The view's current offset is adjusted by the gap between target and actual
                // position. Example: translationY 0, target 300, actual top 180 gives translationY
                // 120.
                mBinding.tvRecapHint.translationY = mBinding.tvRecapHint.translationY + (screenY - loc[1])
            }
        }
    }

    /**
     * 初始化 - 状态变化
     */
    override fun initObserve() {
        // super.initObserve runs first, so the base class observers are registered before this
        // screen's own.
        super.initObserve()
        // observeForever is not tied to the lifecycle, so these two observers keep delivering
        // while the activity is stopped. They must be removed in finish and onDestroy.
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        mViewModel.speakStartLiveData.observeForever(speakStartObserver)
        // Volume and LingCast readiness are observed through observeLiveData, unlike the two
        // message observers above.
        observeLiveData(mViewModel.volumeLiveData, ::handleVolume)
        observeLiveData(mViewModel.lcReadyLiveData, ::handleLcReady)
        // The first callback drops any pending start and pauses a running session; the second
        // starts recording through startRecording, which checks allowsTranslationStart itself.
        SessionInteractionDialogs(
            this,
            mViewModel,
            TranslateMode.LIVE_TALK_LISTEN,
            {
                pendingStartRecording = false
                if (isPlaying) {
                    toggleRecording()
                }
            },
            { startRecording() },
        )
        // 首次翻译完成后允许滑动切页并显示复盘入口
        mViewModel.firstTranslationCompleteLiveData.observe(this) {
            // Offline sessions never unlock swiping or show the recap hint, even after a
            // translation completes.
            if (it && !TransServiceImplWrap.isOfflineMode) {
                mBinding.viewPager.isUserInputEnabled = true
                mBinding.tvRecapHint.visibility = View.VISIBLE
                if (isImmersiveMode) {
                    alignImmersiveRecapHintY()
                }
            }
        }
    }

    /**
     * Nothing is requested here; data arrives through the LiveData observers.
     */
    override fun initRequestData() {
    }

    /**
     * The system back key follows the same rule as the back arrow: the recap page returns to page
     * 0 first.
     */
    override fun onTranslateBackPressed() {
        if (mBinding.viewPager.currentItem == 1) {
            mBinding.viewPager.setCurrentItem(0, true)
            return
        }
        super.onTranslateBackPressed()
    }

    /**
     * TTS speed is refreshed on each resume, so changes made on the settings screen take effect
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.updateTtsSpeed()
    }

    /**
     * Called from the translation list while the user drags it; it forwards to reTimingRemain,
     * which takes part in the auto-scroll rule in handleMsgUpdate.
     */
    internal fun onTranslationListDragging(recyclerView: RecyclerView) {
        reTimingRemain(recyclerView)
    }

    /**
     * The listen font size goes to both adapters, so cards keep their size across layout switches.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        val fontValue = setting.listenFontSize.fontValue.toInt()
        liveListeningAdapter.setFont(fontValue)
        immersiveAdapter.setFont(fontValue)
    }

    /**
     * 删除文本消息
     * @param item
     */
    override fun deleteTextMsg(item: MsgBean) {
        // Edits and deletes are converted to the W4 message form before going to the view model;
        // the local list changes only when the view model sends a DELETE or UPDATE back.
        mViewModel.deleteMsg(W4Utils.convertMsgBeanToW4Msg(item))
    }

    /**
     * 编辑文本消息
     * @param item
     * @param oldText
     * @param newText
     */
    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(W4Utils.convertMsgBeanToW4Msg(item), oldText, newText)
    }

    /**
     * The session is exited and saved and the timers are cancelled before super.finish; the
     * analytics event gets the local message list and the current language pair.
     */
    override fun finish() {
        mViewModel.exitMode()
        mViewModel.saveHistory(null)
        timerJob?.cancel()
        immersiveTimerJob?.cancel()
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        addSelectSensorsEvent(
            msgBeanList,
            mViewModel.selfCode,
            mViewModel.otherCode,
        )
        super.finish()
    }

    /**
     * The observers are removed here as well, to cover destruction that does not go through
     * finish; removing an observer that is already gone is a no-op for LiveData.
     */
    override fun onDestroy() {
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        super.onDestroy()
    }

    /**
     * Only a switch to CALL matters here: it shows a dialog that closes the screen on confirm and
     * pauses any running session at once.
     */
    override fun workModeChangedEvent(
        workMode: WorkMode?,
        blePeripheral: W4ProBleDevice?,
    ) {
        super.workModeChangedEvent(workMode, blePeripheral)
        // A null work mode is ignored.
        workMode?.let {
            lifecycleScope.launch {
                logD("liveListening workModeChangedEvent workMode = $it")
                if (it == WorkMode.CALL) {
                    showModeChangeDialog { finish() }
                    if (isPlaying) {
                        toggleRecording()
                    }
                }
            }
        }
    }

    /**
     * 系统音量变化，防抖后同步到耳机
     */
    override fun systemVolumeChange(volume: Float, type: Int) {
        //防抖操作，0.5秒没有新事件再设置
        debounceVolumeJob?.cancel()
        // Example: changes at 0 ms and 200 ms; the first job is cancelled, and only the 200 ms
        // value reaches the earbuds, at about 700 ms.
        debounceVolumeJob = lifecycleScope.launch {
            delay(500)
            ModeUtil.setEarbudsVolume(volume)
        }
    }

    /**
     * The dialog is shown first, then recording is paused without tracking, and message inserts
     * are blocked until reconnectedEvent.
     */
    override fun bleDisconnectedEvent() {
        showBleDisconnectDialog {
            finish()
        }
        if (isPlaying) {
            toggleRecording()
        }
        canInsertData = false
    }

    /** 蓝牙断连补充处理 */
    override fun btDisconnectedEvent() {
        // Same pause and insert block as bleDisconnectedEvent, but the base class handles the
        // dialog.
        super.btDisconnectedEvent()
        if (isPlaying) {
            toggleRecording()
        }
        canInsertData = false
    }

    /**
     * 重连后重置标志
     */
    override fun reconnectedEvent() {
        // Allows message events to reach the list again; messages dropped while disconnected are
        // not replayed here.
        super.reconnectedEvent()
        canInsertData = true
    }

    /**
     * 初始化 ViewPager2 + Fragment 滑动功能
     */
    private fun setupViewPager() {
        // Page 0 is the translation list and page 1 the recap page, as the page callback below
        // treats them.
        mBinding.viewPager.adapter = pagerAdapter
        // 初始禁用用户滑动，首次翻译完成后再开启
        mBinding.viewPager.isUserInputEnabled = false
        // Keeps the neighbouring page alive, so the list fragment survives while the recap page is
        // shown.
        mBinding.viewPager.offscreenPageLimit = 1

        // Every visibility change between pages is made in this callback; updateGuideTips and
        // updateMicStatus also read currentItem to stay hidden off page 0.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Returning to the list shows the language header again; the bottom bar stays
                // hidden if immersive mode is still active.
                if (position == 0) {
                    // 回到翻译列表
                    if (!isImmersiveMode) {
                        mBinding.vBottomBar.visibility = View.VISIBLE
                    }
                    mBinding.llTitleLang.visibility = View.VISIBLE
                    mBinding.tvTitle.visibility = View.GONE
                    mBinding.vSettingIcon.visibility = View.VISIBLE
                    // The recap hint is shown only after the first translation is complete and
                    // only when online, the same rule as in initObserve.
                    mBinding.tvRecapHint.isVisible = mViewModel.firstTranslationCompleteLiveData.value == true && !TransServiceImplWrap.isOfflineMode
                    updateGuideTips()
                    updateMicStatus()
                    // The immersive countdown restarts only while recording and with at least one
                    // card, the same rule that startImmersiveTimer checks.
                    if (isPlaying && msgBeanList.isNotEmpty()) {
                        startImmersiveTimer()
                    }
                } else if (position == 1) {
                    // 切到复盘页
                    if (isImmersiveMode) {
                        exitImmersiveMode()
                    }
                    immersiveTimerJob?.cancel()
                    immersiveTimerJob = null
                    mBinding.vBottomBar.visibility = View.GONE
                    mBinding.llTitleLang.visibility = View.GONE
                    mBinding.tvTitle.text = getString(R.string.ai_setting_summary_title)
                    mBinding.tvTitle.visibility = View.VISIBLE
                    mBinding.vSettingIcon.visibility = View.GONE
                    mBinding.tvRecapHint.visibility = View.GONE
                    mBinding.tvGuideTip.visibility = View.GONE
                    mBinding.llMicStatus.visibility = View.GONE
                    // 确保 Header 正常显示
                    mBinding.vTitleLayout.visibility = View.VISIBLE
                    mBinding.vTitleLayout.alpha = 1f
                }
            }
        })
        // The list fragment's RecyclerView is looked up only after the pager has had a chance to
        // lay out and attach its first page.
        mBinding.viewPager.post {
            setupTranslationListFragment()
        }
    }

    /** 取到翻译列表页的 RecyclerView 并绑定普通模式 adapter */
    private fun setupTranslationListFragment() {
        // Looks for the page-0 fragment by the "f0" tag; if it is not found,
        // pagerAdapter.createFragment(0) is used instead.
        var fragment = supportFragmentManager.findFragmentByTag("f0") as? TranslationListFragment
        if (fragment == null) {
            fragment = pagerAdapter.createFragment(0) as? TranslationListFragment
        }
        // The RecyclerView is cached here, and the normal adapter is attached to it.
        val rv = fragment?.recyclerView
        translationRecyclerView = rv
        rv?.adapter = liveListeningAdapter
    }

    /** 从 Fragment 中获取 TranslationListFragment 的 RecyclerView */
    private fun getTranslationRecyclerView(): RecyclerView? {
        // Lazy fallback when setupTranslationListFragment found no view: it searches the attached
        // fragments by type and caches a non-null result.
        if (translationRecyclerView == null) {
            val fragment =
                supportFragmentManager.fragments.firstOrNull { it is TranslationListFragment } as? TranslationListFragment
            translationRecyclerView = fragment?.recyclerView
        }
        return translationRecyclerView
    }

    /**
     * 统一处理消息更新，将新增/修改/删除操作同步到数据列表和当前 adapter
     */
    private fun handleMsgUpdate(event: Pair<MsgBean, BaseW4ViewModel.Ops>) {
        // While blocked after a disconnect, events are dropped before they touch the list or an
        // adapter.
        if (!canInsertData) return
        val newMsg = event.first
        val ops = event.second
        val oldListSize = msgBeanList.size
        // Messages are matched by session, so a later event for the same session replaces the card
        // instead of adding one.
        val position = msgBeanList.indexOfFirst { it.session == newMsg.session }
        // The adapter is chosen once, so list and adapter change together on the layout that is
        // currently shown.
        val adapter = getCurrentAdapter()
        when (ops) {
            // An INSERT for a known session acts as an update. Example: sessions [a, b] and an
            // INSERT for b replaces index 1 and refreshes that row.
            BaseW4ViewModel.Ops.INSERT -> {
                if (position < 0) {
                    msgBeanList.add(newMsg)
                    adapter.addData(newMsg)
                    // 首条卡片出现后启动沉浸倒计时
                    if (msgBeanList.size == 1 && isPlaying) {
                        startImmersiveTimer()
                    }
                } else {
                    msgBeanList[position] = newMsg
                    adapter.notifyItemChanged(position)
                }
                updateGuideTips()
            }
            // An UPDATE for an unknown session is appended, so a card still appears if its INSERT
            // was missed.
            BaseW4ViewModel.Ops.UPDATE -> {
                if (position >= 0) {
                    msgBeanList[position] = newMsg
                    adapter.notifyItemChanged(position)
                } else {
                    msgBeanList.add(newMsg)
                    adapter.addData(newMsg)
                    if (msgBeanList.size == 1 && isPlaying) {
                        startImmersiveTimer()
                    }
                    updateGuideTips()
                }
            }
            // A DELETE for an unknown session returns early, which also skips the scroll step
            // below.
            BaseW4ViewModel.Ops.DELETE -> {
                if (position < 0) {
                    return
                }
                msgBeanList.removeAt(position)
                adapter.removeAt(position)
                updateGuideTips()
            }
        }
        // 列表未减少时标记有新消息，并在未倒计时时滚动到底部
        if (oldListSize <= msgBeanList.size) {
            hasNewMsgIn = true
            val rv = getTranslationRecyclerView()
            // Auto-scroll runs only when remainSecond is 0; otherwise only hasNewMsgIn is set.
            if (rv != null && remainSecond == 0) {
                // lastPosition is read inside the post from the adapter current at that time, so a
                // layout switch in between is allowed for.
                rv.post {
                    val lastPosition = getCurrentAdapter().itemCount - 1
                    if (lastPosition >= 0) {
                        rv.stopScroll()
                        (rv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(lastPosition, Int.MIN_VALUE)
                    }
                }
            }
        }
    }

    /** 开始播报时同步到两个 adapter */
    private fun handleSpeakStart(speakMsgBean: SpeakMsgBean) {
        // Both adapters get the spoken message, so the highlight is correct whichever layout is
        // shown.
        liveListeningAdapter.setSpeakText(speakMsgBean)
        immersiveAdapter.setSpeakText(speakMsgBean)
    }

    /**
     * 麦克风音量回调，当前为空实现
     */
    private fun handleVolume(volume: Float) {
    }

    /**
     * LingCast 就绪回调：若有待开始的录音则更新录音 UI
     */
    private fun handleLcReady(ready: Boolean) {
        // Readiness only counts when startRecording has deferred the UI; the flag is cleared first
        // so a repeated ready value does not start a second timer.
        if (ready && pendingStartRecording) {
            pendingStartRecording = false
            applyRecordingUI()
        }
    }

    /**
     * 初始化语言标签显示
     */
    private fun initLanguageLabel() {
        // The other party's language is shown on the left and the user's own on the right.
        val mine = TransLanguageTool.getLanguageNameByCode(mViewModel.selfCode)
        val other = TransLanguageTool.getLanguageNameByCode(mViewModel.otherCode)
        mBinding.tvLeftLang.text = other
        mBinding.tvRightLang.text = mine
    }

    /** 启动保活服务，需通知权限 */
    private fun startKeepAliveService() {
        // Without notification permission the service is not started and only a log line is
        // written; recording still goes ahead.
        checkNotificationPermissions(
            {
                // startedService keeps a second start from binding the service again.
                if (!startedService) {
                    W4ListenRecordService.start(this, serviceConnection)
                }
            },
            {
                logD("LiveListeningActivity 通知权限未授予，保活 service 无法启动")
            },
        )
    }

    /** 开始录音 */
    private fun startRecording() {
        // Returns without starting anything when the session tracker does not allow a start.
        if (!mViewModel.sessionInteractionTracker.allowsTranslationStart()) {
            return
        }

        // The start is tracked before the service and mode are started, so it is recorded even if
        // the UI update is deferred.
        trackIxleFenTranslation("Start")

        startKeepAliveService()

        mViewModel.startMode()
        // The history start time is stamped at each start, including a resume after a pause.
        mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())

        // 在线且 LingCast 未就绪时延后更新 UI，由 handleLcReady 完成
        if (TransServiceImplWrap.isOfflineMode || mViewModel.isLingCastPlayInit) {
            // Offline, or online with LingCast already set up, the recording UI appears at once.
            applyRecordingUI()
        } else {
            pendingStartRecording = true
        }
    }

    /**
     * 切换翻译播放/暂停
     */
    fun toggleRecording(userInitiated: Boolean = false) {
        // Pausing stops the mode, both timers and immersive mode; starting goes through the audio
        // permission check, and a denial does nothing.
        if (isPlaying) {
            if (userInitiated) {
                trackIxleFenTranslation("Pause")
            }
            // timerSeconds is not reset here, so the timer resumes from the previous total on the
            // next start.
            mViewModel.stopMode()
            timerJob?.cancel()
            immersiveTimerJob?.cancel()
            immersiveTimerJob = null
            // Immersive mode is left before isPlaying is cleared, so exitImmersiveMode does not
            // restart the countdown.
            if (isImmersiveMode) {
                exitImmersiveMode()
            }
            // isPlaying is cleared before the tip and status refresh, so they show the idle state.
            isPlaying = false
            updateMicButton(false)
            updateGuideTips()
            updateMicStatus()
        } else {
            checkAudioRecordPermissions({ startRecording() }, { })
        }
    }

    /**
     * 更新麦克风按钮状态
     */
    private fun updateMicButton(recording: Boolean) {
        // Exactly one of the idle and recording layouts is visible.
        if (recording) {
            mBinding.llMicIdleState.visibility = View.GONE
            mBinding.llRecordingState.visibility = View.VISIBLE
        } else {
            mBinding.llMicIdleState.visibility = View.VISIBLE
            mBinding.llRecordingState.visibility = View.GONE
        }
    }

    /**
     * 更新引导文字：仅在普通模式的翻译列表页且无记录时显示
     */
    private fun updateGuideTips() {
        // Off page 0 or in immersive mode the tip is always hidden, whatever the recording state.
        if (isImmersiveMode || mBinding.viewPager.currentItem != 0) {
            mBinding.tvGuideTip.visibility = View.GONE
            return
        }

        // Once a card exists the tip stays hidden until the list is empty again.
        if (msgBeanList.isNotEmpty()) {
            mBinding.tvGuideTip.visibility = View.GONE
            return
        }

        mBinding.tvGuideTip.visibility = View.VISIBLE
        // An empty list shows a recording hint while recording and a start hint when idle, each in
        // its own colour.
        if (isPlaying) {
            mBinding.tvGuideTip.setText(R.string.live_listening_pickup_listen_tip)
            mBinding.tvGuideTip.setTextColor(Color.parseColor("#FF40A9FF"))
        } else {
            mBinding.tvGuideTip.setText(R.string.face_to_face_hint)
            mBinding.tvGuideTip.setTextColor(Color.parseColor("#FF0A85FF"))
        }
    }

    /**
     * 更新聆听模式下的播报状态（自动播放开启/暂停）
     */
    private fun updateMicStatus() {
        // The status row appears only while recording on page 0 outside immersive mode; otherwise
        // it is hidden.
        if (!isPlaying || isImmersiveMode || mBinding.viewPager.currentItem != 0) {
            mBinding.llMicStatus.visibility = View.GONE
            return
        }
        mBinding.llMicStatus.visibility = View.VISIBLE
        // The muted state uses the mute-on icon and paused text in one colour; the unmuted state
        // uses mute-off and enabled text in another.
        if (mViewModel.translationPlaybackMuted) {
            mBinding.ivMicStatusIcon.setImageResource(co.rendania.module_translate.R.mipmap.ftf_ic_mute_on)
            mBinding.ivMicStatusIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFFF4D4F"))
            mBinding.tvMicStatus.setText(R.string.live_listen_auto_play_translation_paused_tip)
            mBinding.tvMicStatus.setTextColor(Color.parseColor("#FFFF4D4F"))
        } else {
            mBinding.ivMicStatusIcon.setImageResource(co.rendania.module_translate.R.mipmap.ftf_ic_mute_off)
            mBinding.ivMicStatusIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF40A9FF"))
            mBinding.tvMicStatus.setText(R.string.live_listen_auto_play_translation_enabled_tip)
            mBinding.tvMicStatus.setTextColor(Color.parseColor("#FF40A9FF"))
        }
    }

    /** 更新静音图标 */
    private fun updateMuteIcon() {
        // The bottom bar icon follows the view model's mute flag, the same flag updateMicStatus
        // reads.
        val icon = when {
            mViewModel.translationPlaybackMuted -> co.rendania.module_translate.R.mipmap.ftf_ic_mute_on
            else -> co.rendania.module_translate.R.mipmap.ftf_ic_mute_off
        }
        mBinding.ivMutePlayback.setImageResource(icon)
    }

    /** 切换翻译播放静音，完成后刷新图标并提示 */
    private fun toggleTranslationMute() {
        // The new value is computed from the current flag; the icon, status row and toast are
        // refreshed only inside the view model's completion callback.
        val nextMuted = !mViewModel.translationPlaybackMuted
        mViewModel.setTranslationPlaybackMuted(nextMuted) {
            updateMuteIcon()
            updateMicStatus()
            if (nextMuted) {
                showToast(getString(R.string.live_listen_auto_play_translation_paused_tip))
            } else {
                showToast(getString(R.string.live_listen_auto_play_translation_enabled_tip))
            }
        }
    }

    /** 交换双端语言 */
    private fun swapLanguages() {
        // The swap runs in the view model; the labels and tip are refreshed only on success, and a
        // failure just shows a toast.
        mViewModel.swapLanguages(
            {
                trackIxleFenLanguage()
                initLanguageLabel()
                updateGuideTips()
                showToast(getString(R.string.face_to_face_lang_swapped))
            },
            {
                showToast(getString(R.string.face_to_face_lang_swap_failed))
            },
        )
    }

    /**
     * 弹出语言选择弹框
     * @param isSelf true 表示选择右侧（我方）语言，false 选择左侧（对方）语言
     */
    private fun showLanguageDialog(isSelf: Boolean) {
        // Offline, a single dialog for both languages is shown and the tapped side is ignored.
        if (TransManager.isOfflineMode()) {
            val dialog = BottomOfflineLanChooseDialog.newInstance(
                W4Utils.getTranslateSimulMode(),
                mViewModel.selfCode,
                mViewModel.otherCode,
            )
            dialog.show(supportFragmentManager, "LiveListeningOfflineLanguage")
            return
        }

        // Online, the tapped side becomes the direction passed to the dialog.
        val direction = if (isSelf) LanDirection.Mine else LanDirection.Other
        val dialog = W4LanguageChooseDialog.newInstance(
            lanDirection = direction,
            translateMode = W4Utils.getTranslateSimulMode(),
        )
        dialog.show(supportFragmentManager, "LiveListeningLanguage")
    }


    /** 每秒自增并刷新计时文案 */
    private fun startTimer() {
        // The current total is shown at once, so a resume does not briefly show 0. Example: after
        // a pause at 65 s the label shows 65 s and then counts on from there.
        mBinding.tvTimer.text = LiveListeningViewModel.formatTimer(timerSeconds)
        timerJob = lifecycleScope.launch {
            while (true) {
                delay(1000)
                timerSeconds++
                mBinding.tvTimer.text = LiveListeningViewModel.formatTimer(timerSeconds)
            }
        }
    }

    // ═══════════════════════════════════════════
    //  沉浸模式 (Immersive Mode)
    // ═══════════════════════════════════════════

    /** 获取当前正在使用的 adapter（普通模式 or 沉浸式） */
    private fun getCurrentAdapter(): BaseQuickAdapter<MsgBean, BaseViewHolder> {
        // The adapter follows isImmersiveMode, so anything that flips the flag must also swap the
        // RecyclerView adapter, as the enter and exit methods do.
        return if (isImmersiveMode) immersiveAdapter else liveListeningAdapter
    }

    /**
     * 启动沉浸模式倒计时
     * - 仅在用户处于首页 + 正在录制 + 有翻译卡片时启动
     * - 重复调用时先取消上一次倒计时，重新开始 5 秒
     */
    private fun startImmersiveTimer() {
        // The old countdown is always cancelled, even when the checks below then refuse to start a
        // new one.
        immersiveTimerJob?.cancel()
        if (!isPlaying || mBinding.viewPager.currentItem != 0 || msgBeanList.isEmpty()) return
        immersiveTimerJob = lifecycleScope.launch {
            delay(IMMERSIVE_TIMEOUT)
            // State is checked again after the delay, because a pause, page change or manual entry
            // can happen while it waits.
            if (isPlaying && !isImmersiveMode && msgBeanList.isNotEmpty()) {
                enterImmersiveMode()
            }
        }
    }

    /**
     * 任意触摸重置沉浸模式倒计时
     * - 沉浸模式下点击退出回普通模式
     * - 录音中时重启 5 秒倒计时
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // In immersive mode a press only records where it started; in normal mode while recording,
        // any press restarts the five-second countdown.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (isImmersiveMode) {
                immersiveTouchDownX = ev.x
                immersiveTouchDownY = ev.y
            } else if (isPlaying) {
                startImmersiveTimer()
            }
        } else if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            if (isImmersiveMode) {
                // Example: a lift 10 px right and 5 px down of the press counts as a tap and
                // exits; a 25 px move is treated as a scroll and passed on.
                val deltaX = kotlin.math.abs(ev.x - immersiveTouchDownX)
                val deltaY = kotlin.math.abs(ev.y - immersiveTouchDownY)
                if (deltaX < CLICK_THRESHOLD && deltaY < CLICK_THRESHOLD) {
                    exitImmersiveMode()
                    // The tap that exits immersive mode is consumed, so it does not also reach the
                    // card under the finger.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /** 进入沉浸模式：隐藏标题栏 / 底部操作区 / 引导文字，切换 adapter */
    private fun enterImmersiveMode() {
        // The guards stop a second entry and stop entry into an empty list, where there would be
        // nothing to show.
        if (isImmersiveMode) return
        if (msgBeanList.isEmpty()) return
        // 先重置平移再测量位置
        mBinding.tvRecapHint.translationY = 0f
        // 记录普通模式下 tvRecapHint 的屏幕 Y（vTitleLayout 底部）
        val vTitleLoc = IntArray(2)
        // The offset is cleared above so the target is measured from the untranslated layout.
        mBinding.vTitleLayout.getLocationOnScreen(vTitleLoc)
        val mlp = mBinding.tvRecapHint.layoutParams as? ViewGroup.MarginLayoutParams
        val topMargin = mlp?.topMargin ?: 0
        // Example: title bar top at 80, height 120 and margin 16 give a target screen Y of 216 for
        // the hint.
        recapHintNormalScreenY = vTitleLoc[1] + mBinding.vTitleLayout.height + topMargin
        // The flag is set before the fades, so getCurrentAdapter and touch handling switch to
        // immersive behaviour at once.
        isImmersiveMode = true
        // 隐藏标题栏 + 底部操作栏
        mBinding.vTitleLayout.animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction {
            mBinding.vTitleLayout.visibility = View.GONE
            alignImmersiveRecapHintY()
        }
        mBinding.vBottomBar.animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction {
            mBinding.vBottomBar.visibility = View.GONE
        }
        // The recap hint keeps the same online and first-translation rule in immersive mode.
        mBinding.tvRecapHint.isVisible = mViewModel.firstTranslationCompleteLiveData.value == true && !TransServiceImplWrap.isOfflineMode
        mBinding.tvGuideTip.visibility = View.GONE
        mBinding.llMicStatus.visibility = View.GONE
        // The status bar is hidden for full screen; exitImmersiveMode shows it again and restores
        // the transparent style.
        ImmersionBar.with(this).run {
            barParams.fullScreen = true
            hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            init()
        }
        // The top mask's height is used below as the list's top padding.
        mBinding.vImmersiveTopMask.visibility = View.VISIBLE

        // 切换 adapter，并设置顶部 padding 避免卡片滚到状态栏下方
        val topPadding = mBinding.vImmersiveTopMask.layoutParams.height
        // With clipToPadding off, cards can still scroll under the padded top area.
        getTranslationRecyclerView()?.let { rv ->
            rv.clipToPadding = false
            rv.setPadding(0, topPadding, 0, 0)
        }
        (getTranslationRecyclerView()?.layoutManager as? LinearLayoutManager)?.stackFromEnd = false
        // The last visible position is read before the adapter swap, so the new layout opens near
        // the same card.
        val rv = getTranslationRecyclerView()
        val lastVisible = (rv?.layoutManager as? LinearLayoutManager)
            ?.findLastVisibleItemPosition() ?: 0
        // The adapter gets a copy, so its list and msgBeanList stay separate objects.
        immersiveAdapter.setList(msgBeanList.toMutableList())
        rv?.adapter = immersiveAdapter
        rv?.scrollToPosition(lastVisible)
    }

    /** 退出沉浸模式：恢复标题栏 / 操作区 / 引导文字，切换回普通 adapter */
    private fun exitImmersiveMode() {
        // isImmersiveMode is cleared first, so a pending alignImmersiveRecapHintY post does
        // nothing.
        if (!isImmersiveMode) return
        isImmersiveMode = false
        // 重置 tvRecapHint 偏移
        mBinding.tvRecapHint.translationY = 0f
        // Clearing the target makes alignImmersiveRecapHintY a no-op until the next entry records
        // a new one.
        recapHintNormalScreenY = null
        // 恢复标题栏 + 底部操作栏
        mBinding.vTitleLayout.visibility = View.VISIBLE
        // The bars are made visible at zero alpha and then faded in, which reverses the fade-out
        // in enterImmersiveMode.
        mBinding.vTitleLayout.alpha = 0f
        mBinding.vTitleLayout.animate().alpha(1f).setDuration(ANIMATION_DURATION)
        mBinding.vBottomBar.visibility = View.VISIBLE
        mBinding.vBottomBar.alpha = 0f
        mBinding.vBottomBar.animate().alpha(1f).setDuration(ANIMATION_DURATION)
        // The hint is only shown here, never hidden; otherwise its visibility stays as it was.
        if (mViewModel.firstTranslationCompleteLiveData.value == true && !TransServiceImplWrap.isOfflineMode) {
            mBinding.tvRecapHint.visibility = View.VISIBLE
        }
        // Restores the same bar style as setStatusBar.
        ImmersionBar.with(this).run {
            barParams.fullScreen = false
            hideBar(BarHide.FLAG_SHOW_BAR)
            barParams.statusBarColor = 0
            transparentStatusBar()
            statusBarDarkFont(false)
            init()
        }
        // The list's top padding is removed again in the next step.
        mBinding.vImmersiveTopMask.visibility = View.GONE
        // 恢复普通模式 adapter，并去掉顶部 padding
        getTranslationRecyclerView()?.let { rv ->
            rv.clipToPadding = true
            rv.setPadding(0, 0, 0, 0)
        }
        (getTranslationRecyclerView()?.layoutManager as? LinearLayoutManager)?.stackFromEnd = false
        val rv = getTranslationRecyclerView()
        val lastVisible = (rv?.layoutManager as? LinearLayoutManager)
            ?.findLastVisibleItemPosition() ?: 0
        // The normal adapter is refilled from a copy of the current list, so it includes messages
        // that arrived while immersive mode was shown.
        liveListeningAdapter.setList(msgBeanList.toMutableList())
        rv?.adapter = liveListeningAdapter
        rv?.scrollToPosition(lastVisible)
        // 恢复引导文字和状态
        updateGuideTips()
        updateMicStatus()
        // 若仍在播放，重新启动沉浸倒计时
        if (isPlaying) {
            // While recording, the countdown restarts, so the screen goes back to immersive mode
            // after another five idle seconds.
            startImmersiveTimer()
        }
    }
}
