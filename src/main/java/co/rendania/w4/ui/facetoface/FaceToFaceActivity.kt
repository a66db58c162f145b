/*
 * Runs a face-to-face speech translation screen in three layouts: a standard single list, a
 * face-to-face split whose top and bottom lists each show one side's language, and a landscape
 * side-by-side split. Message changes from the view model reach handleMsgUpdate through
 * observeForever observers. msgBeanList is the master copy, mirrored into the standard adapter
 * and, while a split layout is active, into that layout's two adapters. Recording state sits in
 * isPlaying and isTtsPlaying, which toggleRecording, startRecording and the view model's turn
 * events change, and updateAllMicButtons with updateGuideTips repaints buttons, status rows and
 * tips from those flags. switchMode swaps layout, fullscreen, orientation and AutoSize density;
 * each split layout is inflated and wired on its first entry and only re-attached afterwards.
 */
package co.rendania.w4.ui.facetoface

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.agora.SpeechManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.ActivityFaceToFaceBinding
import co.rendania.module_translate.databinding.LayoutFaceToFaceModeBinding
import co.rendania.module_translate.databinding.LayoutSideBySideModeBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.w4.ixlefen.IxleFenAiFeaturePrefs
import co.rendania.w4.service.W4ListenRecordService
import co.rendania.w4.tools.HistoryRefineUsage
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.app.ui.activity.IxleFenSettingActivity
import co.rendania.app.ui.activity.SessionInteractionDialogs
import co.rendania.app.ui.activity.SettingActivity
import co.rendania.w4.ui.facetoface.adapter.FaceToFaceStandardAdapter
import co.rendania.w4.ui.facetoface.model.DisplayMode
import co.rendania.w4.ui.facetoface.model.IxleFenFaceToFaceConversationMode
import co.rendania.w4.ui.facetoface.vm.FaceToFaceViewModel
import co.rendania.w4.ui.facetoface.widget.HorizontalSplitDrawable
import co.rendania.w4.ui.facetoface.widget.OnboardingOverlayView
import co.rendania.w4.ui.vm.BaseW4ViewModel
import co.rendania.w4.util.W4Utils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.AiRefineSwitchEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.IxleFenAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The IxleFen settings screen, named by class name until it comes into the build. */

/**
 * 面对面翻译 Activity
 */
@KeepAtRuntime
@AndroidEntryPoint
class FaceToFaceActivity : Hilt_FaceToFaceActivity<ActivityFaceToFaceBinding, FaceToFaceViewModel>() {

    /**
     * Set true only in applyRecordingUI and false only in the stop branch of toggleRecording, so
     * it tracks the UI's recording state. That state can lag behind the view model while a start
     * waits on pendingStartRecording. Every mic button, status row and guide tip reads it.
     */
    internal var isPlaying: Boolean = false

    /**
     * workModeChangedEvent compares the device's reported work mode against this value and stops
     * recording when they differ.
     */
    override val translateMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.SPEAK

    // 从 Intent 读取的会话模式
    private var conversationModeFromIntent: IxleFenFaceToFaceConversationMode =
        IxleFenFaceToFaceConversationMode.ONE_EARBUD_EACH

    // 列表数据
    private val msgBeanList = mutableListOf<MsgBean>()
    /**
     * Cleared by bleDisconnectedEvent and btDisconnectedEvent and set again by reconnectedEvent.
     * While false, handleMsgUpdate returns at once, so updates that arrive during a disconnect are
     * dropped rather than queued, and the lists keep what they had.
     */
    private var canInsertData = true

    // 凌卡播放未就绪时先挂起，就绪后再进入录音 UI
    private var pendingStartRecording: Boolean = false

    // 各模式列表的 Adapter
    private val standardAdapter: FaceToFaceStandardAdapter by lazy {
        // All five adapters start from an empty list and share callback. This one receives every
        // message including intro items, while the four split adapters receive only items whose
        // isIntroText is false.
        FaceToFaceStandardAdapter(ArrayList(), callback)
    }
    private val faceToFaceTopAdapter: FaceToFaceStandardAdapter by lazy {
        // The top face-to-face adapter is the only one with reverseIntroDirection set; its
        // displayField and alignment flags are reassigned each time syncAllMsgToFaceToFaceAdapters
        // runs.
        FaceToFaceStandardAdapter(ArrayList(), callback).apply { reverseIntroDirection = true }
    }
    private val faceToFaceBottomAdapter: FaceToFaceStandardAdapter by lazy {
        FaceToFaceStandardAdapter(ArrayList(), callback)
    }
    private val sideBySideLeftAdapter: FaceToFaceStandardAdapter by lazy {
        // The side-by-side adapters get their displayField and alignment in
        // syncAllMsgToSideBySideAdapters. Being lazy, they are created on first access, which
        // changeAdapterFontSize can trigger before their layout exists.
        FaceToFaceStandardAdapter(ArrayList(), callback)
    }
    private val sideBySideRightAdapter: FaceToFaceStandardAdapter by lazy {
        FaceToFaceStandardAdapter(ArrayList(), callback)
    }
    
    // 模式 Binding - 延迟初始化
    // 使用 lazy 避免不必要的视图加载
    private val faceToFaceModeBinding: LayoutFaceToFaceModeBinding by lazy {
        // Every access outside setupFaceToFaceMode is guarded by faceToFaceModeInitialized, so
        // this layout is inflated the first time face-to-face mode is entered and not earlier.
        LayoutFaceToFaceModeBinding.inflate(layoutInflater)
    }
    private val sideBySideModeBinding: LayoutSideBySideModeBinding by lazy {
        // Inflated on the first setupSideBySideMode call, whose background assignment runs before
        // the initialized check; the remaining accesses are guarded by sideBySideModeInitialized.
        LayoutSideBySideModeBinding.inflate(layoutInflater)
    }

    // 引导层
    private val onboardingOverlay: OnboardingOverlayView by lazy {
        // Added to flOnboardingContainer in startOnboarding and dismissed in completeOnboarding;
        // its step callback moves through the three onboarding steps.
        OnboardingOverlayView(this)
    }

    // 标志：是否已完成首次模式设置
    private var faceToFaceModeInitialized = false
    /**
     * Both flags are set once, at the end of their layout's wiring, and are never cleared.
     * switchMode only detaches the root view, so a later entry re-attaches it instead of adding
     * the listeners a second time.
     */
    private var sideBySideModeInitialized = false

    // 计时器 Job
    private var timerJob: Job? = null
    /**
     * No code in this class resets it, so a new startTimer continues from the previous total:
     * stopping at 42 and starting again shows formatTimer(42) at once and formatTimer(43) a second
     * later.
     */
    private var timerSeconds: Int = 0

    // 音量变化防抖 Job
    private var debounceVolumeJob: Job? = null
    
    // 当前显示模式
    private var currentDisplayMode: DisplayMode = DisplayMode.STANDARD

    // TTS 播放状态：决定麦克风按钮显示静止图还是动画
    private var isTtsPlaying: Boolean = false

    // 麦克风相关状态
    private var micButtonOriginalParent: ViewGroup? = null
    /**
     * -1 together with a null liftedMicButton means no button is lifted. restoreMicButton checks
     * liftedMicButton first, so this -1 never reaches addView.
     */
    private var micButtonOriginalIndex: Int = -1
    private var micButtonOriginalParams: ViewGroup.LayoutParams? = null
    private var liftedMicButton: View? = null
    /**
     * Loaded in restoreRefineState and written back in saveRefineState. The view model's
     * currentRefineMode is computed in syncRefineMode from the preference checks, not from this
     * field.
     */
    private var isRefinePlus: Boolean = false

    /**
     * These are kept as fields so finish and onDestroy can remove the same instances that
     * observeForever registered.
     */
    private val msgObserver = Observer<Pair<MsgBean, BaseW4ViewModel.Ops>> { handleMsgUpdate(it) }
    /**
     * handleSpeakStart forwards the speech start to the standard adapter and to the pair of the
     * active split layout; the inactive split pair does not receive it.
     */
    private val speakStartObserver = Observer<SpeakMsgBean> { handleSpeakStart(it) }

    /**
     * viewModels() is a lazy delegate, so the first read creates or fetches the view model;
     * onCreate reads it only after super.onCreate has run.
     */
    override val mViewModel: FaceToFaceViewModel by viewModels()

    override fun ActivityFaceToFaceBinding.initView() {
        // The spacer is sized to the status bar height so the title sits below the bar when
        // content is laid out under it, as exitFullscreen requests with
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.
        mBinding.statusBarSpacer.layoutParams.height =
            ImmersionBar.getStatusBarHeight(this@FaceToFaceActivity)

        // initAdapter attaches the standard list before initLanguageLabels runs. That call's
        // updateGuideTips also repaints the mic status rows, and both read the language codes the
        // view model already holds.
        initAdapter()
        initLanguageLabels(mViewModel.selfCode, mViewModel.otherCode)
        applyConversationModeTitleIcons()
        updateGuideTips()

        // 初始化凌卡语音引擎
        mViewModel.initLingcastEngine()

        // 初始化 AI 模型设置
        mViewModel.updateUseAiModelType(IxleFenAiFeaturePrefs.isAiModelEnabled("face_to_face"))
        // restoreRefineState reads the stored flag into isRefinePlus. syncRefineMode then sets the
        // view model's refine mode from the "face_to_face" AI model and refine preferences.
        restoreRefineState()
        syncRefineMode()
    }

    /**
     * 根据模式应用 AutoSize 适配
     */
    private fun applyAutoSizeForMode(mode: DisplayMode) {
        // Runs on every mode switch, again after a rotation back from side-by-side, and from
        // onConfigurationChanged. It sets needGet and the global density, then rebinds the lists
        // of the target mode so existing item views pick up the new density.
        when (mode) {
            DisplayMode.STANDARD -> {
                // 标准模式：恢复 AutoSize 适配，并重绑列表让字号按新的 Density 重排
                needGet = true
                // Changing the density leaves already bound item views with their old sizes, so
                // the standard list is rebound right after.
                AutoSizeCompat.autoConvertDensityOfGlobal(resources)
                rebindStandardListAfterDensityChange()
            }
            DisplayMode.FACE_TO_FACE -> {
                // 面对面模式：取消 AutoSize 适配，需手动重绑
                needGet = false
                // cancelAdapt returns the resources to their unadapted density. The split lists
                // are rebound only when their layout is already wired, because touching the
                // binding earlier would inflate it.
                AutoSizeCompat.cancelAdapt(resources)
                if (faceToFaceModeInitialized) {
                    rebindSplitAdapters(
                        faceToFaceModeBinding.rvTopMessages to faceToFaceTopAdapter,
                        faceToFaceModeBinding.rvBottomMessages to faceToFaceBottomAdapter
                    )
                }
            }
            DisplayMode.SIDE_BY_SIDE -> {
                // 左右分屏模式：取消 AutoSize 适配，需手动重绑
                needGet = false
                AutoSizeCompat.cancelAdapt(resources)
                if (sideBySideModeInitialized) {
                    rebindSplitAdapters(
                        sideBySideModeBinding.rvLeftMessages to sideBySideLeftAdapter,
                        sideBySideModeBinding.rvRightMessages to sideBySideRightAdapter
                    )
                }
            }
        }
    }

    /**
     * 标题旁语种图标隐藏，显示耳机标签
     */
    private fun applyConversationModeTitleIcons() {
        // Called once from initView; the title shows the ear labels in place of the language
        // icons.
        mBinding.ivLeftLangIcon.visibility = View.GONE
        mBinding.ivRightLangIcon.visibility = View.GONE
        mBinding.ivLeftEarLabel.visibility = View.VISIBLE
        mBinding.ivRightEarLabel.visibility = View.VISIBLE
    }

    /**
     * 应用采音期间的 UI 状态：
     * - 开始 Timer
     * - 标记 isPlaying
     * - 更新麦克风按钮和引导文案
     */
    private fun applyRecordingUI() {
        // Timer, flags and repaint run in this order because updateAllMicButtons and
        // updateGuideTips read isPlaying and isTtsPlaying; clearing isTtsPlaying makes a new
        // session start in the listening state. startTimer does not cancel an existing timerJob,
        // so each extra call adds another ticking job. handleLcReady clears pendingStartRecording
        // first, so one deferred start leads to exactly one call.
        startTimer()
        isPlaying = true
        isTtsPlaying = false
        updateAllMicButtons()
        updateGuideTips()
    }

    /**
     * 应用优化模式：已进房时先切换引擎策略，成功后再持久化；未进房时直接持久化。
     */
    private fun applyRefineMode(newIsRefinePlus: Boolean) {
        // With an empty room_no the new flag is stored at once. Otherwise the speaker engine is
        // switched first, and a failed response returns without storing, so the saved flag changes
        // only after a switch succeeds. The work runs in lifecycleScope and stops if the activity
        // is destroyed while it waits.
        lifecycleScope.launch {
            val mgr = SpeechManager
            // 未进房：直接持久化
            if (mgr.room_no.isEmpty()) {
                isRefinePlus = newIsRefinePlus
                saveRefineState()
                syncRefineMode()
                return@launch
            }

            val newPolicyId = W4SpeechModeUtil.buildIxleFenEnginePolicyId(
                refine = true,
                modeKey = "face_to_face",
            )
            // The self code comes first, then the other code, matching the order the view model
            // keeps them in.
            val languageCodes = listOf(mViewModel.selfCode, mViewModel.otherCode)
            val resp = mgr.switchSpeakerEngine(newPolicyId, languageCodes)
            if (!resp.isSuccess) {
                return@launch
            }

            // The policy is marked in history usage before isRefinePlus changes, and
            // saveRefineState then writes the product setting.
            HistoryRefineUsage.markIfPolicyApplied(newPolicyId)
            isRefinePlus = newIsRefinePlus
            saveRefineState()
            syncRefineMode()
        }
    }

    /**
     * 将单侧状态栏应用到指定容器
     * @param show 是否显示状态栏（false 时容器直接隐藏）
     * @param langCode 该侧语言代码，用于多语言文案
     */
    private fun bindSplitSideStatus(
        show: Boolean,
        langCode: String,
        container: View,
        iconView: ImageView,
        textView: TextView
    ) {
        // When show is false, hiding the container is enough. The icon and text keep whatever they
        // showed last and are rewritten on the next call with show true.
        if (!show) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE

        // Muted wins over playing, and playing wins over listening. Muted while TTS plays shows
        // the mute icon and paused tip; unmuted with isTtsPlaying true shows the playing tip;
        // otherwise the pickup tip appears. Each side passes its own langCode, so the two halves
        // can show their text in different languages.
        if (mViewModel.translationPlaybackMuted) {
            iconView.setImageResource(R.mipmap.ftf_ic_mute_on)
            iconView.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFFF4D4F"))
            textView.text = FaceToFaceTips.getStatusAutoPlayPausedTip(langCode)
            textView.setTextColor(Color.parseColor("#FFFF4D4F"))
        } else if (isTtsPlaying) {
            iconView.setImageResource(R.mipmap.ftf_ic_mute_off)
            iconView.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF40A9FF"))
            textView.text = FaceToFaceTips.getStatusPlayingWaitTip(langCode)
            textView.setTextColor(Color.parseColor("#FF40A9FF"))
        } else {
            iconView.setImageResource(R.mipmap.ftf_ic_mic_listening)
            iconView.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF40A9FF"))
            textView.text = FaceToFaceTips.getStatusPickupTranslatingTip(langCode)
            textView.setTextColor(Color.parseColor("#FF40A9FF"))
        }
    }


    /**
     * 检查并显示引导动画
     */
    private fun checkAndShowOnboarding() {
        // Only completeOnboarding writes this key as true, so onboarding keeps being offered until
        // the third step is confirmed.
        val hasShown = SpUtils.getBoolean(SP_FACE_TO_FACE_ONBOARDING_COMPLETED, false)
        if (hasShown) return

        // Posting lets the current layout pass finish before startOnboarding looks up the list's
        // view holders.
        mBinding.root.post { startOnboarding() }
    }

    /**
     * 完成引导：标记已完成并隐藏引导层
     */
    private fun completeOnboarding() {
        // The overlay is dismissed and its container hidden, and the stored flag stops
        // checkAndShowOnboarding from starting it again.
        onboardingOverlay.dismiss()
        mBinding.flOnboardingContainer.visibility = View.GONE
        SpUtils.putBoolean(SP_FACE_TO_FACE_ONBOARDING_COMPLETED, true)
    }

    /**
     * Each call builds a new drawable, so the root layout, the window and the side-by-side root
     * each get their own instance instead of sharing one.
     */
    private fun createSideBySideSplitBackground(): HorizontalSplitDrawable =
        HorizontalSplitDrawable(Color.parseColor("#FFE8F3FF"), Color.parseColor("#FFF6F6F7"))

    /**
     * 进入沉浸模式
     */
    private fun enterFullscreen() {
        // ── 1. 旧系统 UI Flags ──
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // Both bars are made transparent as well as hidden, so a bar revealed by a swipe shows the
        // window content beneath it.
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT

        // ── 2. Android 10+ ──
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later the system can draw a contrast scrim behind a transparent
            // navigation bar; turning enforcement off keeps the bar fully transparent.
            window.isNavigationBarContrastEnforced = false
        }

        // ── 3. Android 11+（API 30+）：使用新 API 隐藏系统栏 ──
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the window stops fitting system windows, and both bar types are
            // hidden through the insets controller; a swipe shows them briefly before they hide
            // again.
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        // ── 4. ImmersionBar 同步设置 ──
        val immersionBar = ImmersionBar.with(this)
        // ImmersionBar gets full-screen, hidden-status and transparent-navigation settings that
        // match the flags set above, so its init call applies the same state.
        immersionBar.barParams.fullScreen = true
        immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
        immersionBar.transparentNavigationBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }
    
    /**
     * 退出沉浸模式
     */
    private fun exitFullscreen() {
        // ── 1. Android 11+（API 30+）：恢复系统栏 ──
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the bars are shown again through the insets controller. The
            // legacy flags below keep layout-fullscreen, so content still extends under the status
            // bar.
            window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        }

        // ── 2. 恢复旧系统 UI Flags ──
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // ── 3. ImmersionBar 同步设置 ──
        val immersionBar = ImmersionBar.with(this)
        // ImmersionBar is switched back to showing bars with a transparent status bar, and
        // setStatusBar repeats the transparent, light-font setup used outside the split modes.
        immersionBar.barParams.fullScreen = false
        immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
        immersionBar.barParams.statusBarColor = Color.TRANSPARENT
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        // 恢复状态栏
        setStatusBar()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun getOverlayContainer(direction: MsgDirection?): FrameLayout {
        // Every direction, including null, maps to the same overlay frame.
        return mBinding.flRecognitionOverlay
    }

    /**
     * 分屏两侧（上/左、下/右）的语言代码
     */
    private fun getSplitSideLangCodes(): Pair<String, String> {
        // channelDirection decides which of the self and other codes goes left and which goes
        // right. The first code feeds the top or left half and the second the bottom or right
        // half, in both tips and status rows.
        val channelDirection = mViewModel.channelDirection
        return channelDirection.getLeftLanguage(mViewModel.selfCode, mViewModel.otherCode) to
                channelDirection.getRightLanguage(mViewModel.selfCode, mViewModel.otherCode)
    }

    /**
     * Reached through languageUpdateLiveData, which onLanguageChangeEvent posts after it has
     * already called initLanguageLabels, so one event sets the title labels twice. Only the active
     * split layout is re-synced here; the other is re-synced by its setup method the next time it
     * is entered.
     */
    internal fun handleLanguageUpdate(pair: Pair<String, String>) {
        initLanguageLabels(pair.first, pair.second)
        if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
            updateFaceToFaceLanguageLabels()
        }
        if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
            updateSideBySideLanguageLabels()
        }
    }

    /**
     * A false value, or true with no start pending, changes nothing. The flag is cleared before
     * applyRecordingUI, so a repeated ready signal cannot start the timer a second time.
     */
    internal fun handleLcReady(ready: Boolean) {
        if (ready && pendingStartRecording) {
            pendingStartRecording = false
            applyRecordingUI()
        }
    }

    /**
     * The mode posted by switchMode arrives here for logging only; switchMode has already done all
     * the layout work.
     */
    internal fun handleModeChange(mode: DisplayMode) {
        logD("FaceToFaceActivity handleModeChange: $mode")
    }

    /**
     * 处理消息增删改，并同步到当前分屏模式的 Adapter
     */
    private fun handleMsgUpdate(result: Pair<MsgBean, BaseW4ViewModel.Ops>) {
        // msgBean.session is the key that ties an item in msgBeanList to the same item in every
        // adapter. Standard-adapter positions are taken from msgBeanList indexes, so the code
        // relies on this method changing both lists together.
        if (!canInsertData) return
        val msgBean = result.first
        val ops = result.second
        // oldSize is compared with the final size at the end to tell a removal apart from an
        // insert or update.
        val oldSize = msgBeanList.size
        val index = msgBeanList.indexOfFirst { it.session == msgBean.session }
        when (ops) {
            // An INSERT for a session already in the list replaces the item in place and reaches
            // the split adapters as UPDATE; only a new session is appended. In both cases the
            // guide tips are refreshed, since the first real item hides them.
            BaseW4ViewModel.Ops.INSERT -> {
                if (index < 0) {
                    msgBeanList.add(msgBean)
                    standardAdapter.addData(msgBean)
                    if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
                        syncMsgToFaceToFaceAdapters(msgBean, ops)
                    }
                    if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
                        syncMsgToSideBySideAdapters(msgBean, ops)
                    }
                    showRecognitionOverlay(msgBean)
                } else {
                    msgBeanList[index] = msgBean
                    standardAdapter.setData(index, msgBean)
                    if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
                        syncMsgToFaceToFaceAdapters(msgBean, BaseW4ViewModel.Ops.UPDATE)
                    }
                    if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
                        syncMsgToSideBySideAdapters(msgBean, BaseW4ViewModel.Ops.UPDATE)
                    }
                    updateRecognitionOverlay(msgBean)
                }
                updateGuideTips()
            }
            BaseW4ViewModel.Ops.UPDATE -> {
                // An UPDATE for an unknown session is appended as if it were an INSERT, so the
                // item appears instead of being lost.
                if (index >= 0) {
                    msgBeanList[index] = msgBean
                    standardAdapter.setData(index, msgBean)
                    if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
                        syncMsgToFaceToFaceAdapters(msgBean, ops)
                    }
                    if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
                        syncMsgToSideBySideAdapters(msgBean, ops)
                    }
                    updateRecognitionOverlay(msgBean)
                } else {
                    // 找不到对应 session 时按插入处理
                    logD("FaceToFaceActivity handleMsgUpdate UPDATE index=-1, fallback insert session=${msgBean.session}")
                    msgBeanList.add(msgBean)
                    standardAdapter.addData(msgBean)
                    if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
                        syncMsgToFaceToFaceAdapters(msgBean, BaseW4ViewModel.Ops.INSERT)
                    }
                    if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
                        syncMsgToSideBySideAdapters(msgBean, BaseW4ViewModel.Ops.INSERT)
                    }
                    showRecognitionOverlay(msgBean)
                    updateGuideTips()
                }
            }
            BaseW4ViewModel.Ops.DELETE -> {
                // Deleting an unknown session returns here, before the scroll step.
                if (index < 0) return
                msgBeanList.removeAt(index)
                standardAdapter.removeAt(index)
                if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
                    syncMsgToFaceToFaceAdapters(msgBean, ops)
                }
                if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
                    syncMsgToSideBySideAdapters(msgBean, ops)
                }
            }
        }
        // Only a successful delete shrinks the list. With 5 items, an insert gives 6 and an update
        // keeps 5, and both pass this check; a delete gives 4 and skips the scroll. Scrolling to
        // the end happens only when remainSecond is 0 and the user is not scrolling that list, and
        // the Int.MAX_VALUE distance stops at the end of the content.
        if (oldSize <= msgBeanList.size) {
            hasNewMsgIn = true
            // 用户未在滚动时自动滚到最新
            if (currentDisplayMode == DisplayMode.STANDARD) {
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvTranslationList)) {
                    mBinding.rvTranslationList.smoothScrollBy(0, Int.MAX_VALUE)
                }
            } else if (currentDisplayMode == DisplayMode.FACE_TO_FACE && faceToFaceModeInitialized) {
                val rvTopMessages = faceToFaceModeBinding.rvTopMessages
                val rvBottomMessages = faceToFaceModeBinding.rvBottomMessages
                // Each split list is checked on its own, so one half can follow new messages while
                // the other keeps the position the user scrolled to.
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(rvTopMessages)) {
                    rvTopMessages.smoothScrollBy(0, Int.MAX_VALUE)
                }
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(rvBottomMessages)) {
                    rvBottomMessages.smoothScrollBy(0, Int.MAX_VALUE)
                }
            } else if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE && sideBySideModeInitialized) {
                val rvLeftMessages = sideBySideModeBinding.rvLeftMessages
                val rvRightMessages = sideBySideModeBinding.rvRightMessages
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(rvLeftMessages)) {
                    rvLeftMessages.smoothScrollBy(0, Int.MAX_VALUE)
                }
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(rvRightMessages)) {
                    rvRightMessages.smoothScrollBy(0, Int.MAX_VALUE)
                }
            }
        }
    }

    /**
     * Only the standard adapter and the two adapters of the active split layout receive the start
     * of speech; the other pair keeps its previous speak state.
     */
    private fun handleSpeakStart(speakMsgBean: SpeakMsgBean) {
        standardAdapter.setSpeakText(speakMsgBean)
        if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
            faceToFaceTopAdapter.setSpeakText(speakMsgBean)
            faceToFaceBottomAdapter.setSpeakText(speakMsgBean)
        }
        if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
            sideBySideLeftAdapter.setSpeakText(speakMsgBean)
            sideBySideRightAdapter.setSpeakText(speakMsgBean)
        }
    }

    /**
     * 是否存在引导文案以外的翻译消息
     */
    private fun hasRealTranslationItems(): Boolean {
        // Guide tips show only while this is false, so intro items alone never hide them.
        return msgBeanList.any { !it.isIntroText }
    }

    private fun hideRecognitionOverlay(animate: Boolean = true) {
        // Without a container the method returns before resetting the remaining overlay fields, so
        // they keep their values.
        val container = recognitionOverlayContainer ?: return
        // The fade lasts 150 ms. Its end action uses the captured local container because the
        // field is set to null just below, before the animation ends. The mic button is restored
        // only when the fade finishes.
        if (animate) {
            container.animate()
                .alpha(0f)
                .setDuration(150L)
                .withEndAction {
                    container.removeAllViews()
                    container.visibility = View.GONE
                    restoreMicButton()
                }
                .start()
        } else {
            // Without animation, any running fade is cancelled first, so its end action cannot
            // later clear the frame or restore the button a second time.
            container.animate().cancel()
            container.removeAllViews()
            container.visibility = View.GONE
            restoreMicButton()
        }
        // The listeners set in setupOverlayAutoScroll are removed so the dropped ScrollView no
        // longer writes overlayUserScrolled.
        recognitionOverlayScroll?.setOnScrollChangeListener(null)
        recognitionOverlayScroll?.setOnTouchListener(null)
        recognitionOverlayScroll = null
        recognitionOverlayText = null
        recognitionOverlayContainer = null
        overlayUserScrolled = false
        overlayRotated = false
        currentOverlaySession = -1L
        currentOverlayDirection = null
    }

    /**
     * Returning true makes updateMicStatus hide the standard status row and makes
     * updateSplitMicStatus hide all split status rows in every state.
     */
    private fun isMonoDialogConversation(): Boolean = true

    /**
     * 把当前分屏模式的麦克风按钮临时移到覆盖层之上
     */
    private fun liftMicButtonAboveOverlay() {
        // Only the split layouts have a button to lift, and only once their layout is wired; in
        // standard mode the method returns without changing anything.
        val micButton: View = when (currentDisplayMode) {
            DisplayMode.FACE_TO_FACE -> {
                if (!faceToFaceModeInitialized) return
                faceToFaceModeBinding.ivMicFaceToFace
            }
            DisplayMode.SIDE_BY_SIDE -> {
                if (!sideBySideModeInitialized) return
                sideBySideModeBinding.ivMicSideBySide
            }
            else -> return
        }
        // Parent, index and layout params are saved before the view leaves its parent, so
        // restoreMicButton can put it back in the same slot with the same params.
        val parent = micButton.parent as? ViewGroup ?: return
        micButtonOriginalParent = parent
        micButtonOriginalIndex = parent.indexOfChild(micButton)
        micButtonOriginalParams = micButton.layoutParams
        // The button's screen position becomes its left and top margins inside
        // flOverlayMicContainer, which places it over its old spot when that container's top-left
        // corner is at the screen origin. Width and height are copied so its size does not change.
        val location = IntArray(2)
        micButton.getLocationOnScreen(location)
        parent.removeView(micButton)
        val params = FrameLayout.LayoutParams(micButton.width, micButton.height)
        params.leftMargin = location[0]
        params.topMargin = location[1]
        mBinding.flOverlayMicContainer.removeAllViews()
        mBinding.flOverlayMicContainer.addView(micButton, params)
        mBinding.flOverlayMicContainer.visibility = View.VISIBLE
        liftedMicButton = micButton
    }

    /**
     * 密度变化后重绑分屏列表，并尽量保持原来的首个可见位置
     */
    private fun rebindSplitAdapters(vararg pairs: Pair<RecyclerView, FaceToFaceStandardAdapter>) {
        // Each pair is handled the same way: remember the first visible position, drop the views
        // built at the old density, rebind the adapter's own items and scroll back.
        for ((recyclerView, adapter) in pairs) {
            // findFirstVisibleItemPosition gives -1 when nothing is visible. The coerceIn below
            // turns that into 0, and turns a position past the end, such as 12 with 8 items, into
            // 7.
            val firstVisible =
                (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            // Clearing the pool and setting the adapter to null and back forces new view holders,
            // so no item keeps sizes measured at the old density.
            recyclerView.recycledViewPool.clear()
            recyclerView.adapter = null
            recyclerView.adapter = adapter
            // setList receives a copy of the adapter's current data rather than the list the
            // adapter already holds.
            adapter.setList(adapter.data.toMutableList())
            if (adapter.data.isNotEmpty()) {
                // Skipped for an empty adapter, where lastIndex is -1 and coerceIn(0, -1) would
                // throw.
                recyclerView.scrollToPosition(firstVisible.coerceIn(0, adapter.data.lastIndex))
            }
            recyclerView.requestLayout()
        }
    }

    /**
     * 密度变化后重绑标准列表
     */
    private fun rebindStandardListAfterDensityChange() {
        // Same steps as rebindSplitAdapters, except that the items come from a copy of msgBeanList
        // instead of the adapter's data.
        val rvTranslationList = mBinding.rvTranslationList
        val firstVisible =
            (rvTranslationList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        rvTranslationList.recycledViewPool.clear()
        rvTranslationList.adapter = null
        rvTranslationList.adapter = standardAdapter
        standardAdapter.setList(msgBeanList.toMutableList())
        if (msgBeanList.isNotEmpty()) {
            rvTranslationList.scrollToPosition(firstVisible.coerceIn(0, msgBeanList.lastIndex))
        }
        rvTranslationList.requestLayout()
    }

    /**
     * 把临时提升的麦克风按钮放回原父容器
     */
    private fun restoreMicButton() {
        // If any saved piece is missing, the method returns without moving anything; this covers
        // calls from hideRecognitionOverlay when no button was lifted.
        val button = liftedMicButton ?: return
        val originalParent = micButtonOriginalParent ?: return
        val originalParams = micButtonOriginalParams ?: return
        (button.parent as? ViewGroup)?.removeView(button)
        // A view can have only one parent, so it is removed from the overlay frame before being
        // re-added at its saved index with its saved params. The saved fields are then reset to
        // their not-lifted values.
        originalParent.addView(button, micButtonOriginalIndex, originalParams)
        mBinding.flOverlayMicContainer.removeAllViews()
        mBinding.flOverlayMicContainer.visibility = View.GONE
        liftedMicButton = null
        micButtonOriginalParent = null
        micButtonOriginalIndex = -1
        micButtonOriginalParams = null
    }

    /**
     * The product setting is looked up for the user's current product, so each product keeps its
     * own refine flag.
     */
    private fun restoreRefineState() {
        isRefinePlus = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).isRefinePlus
    }

    /**
     * Read, modify, save: only isRefinePlus changes in the setting that is written back.
     */
    private fun saveRefineState() {
        val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        productSetting.isRefinePlus = isRefinePlus
        TransManager.saveProductSetting(productSetting)
    }

    /**
     * 悬浮层滚到最新端（旋转时为顶部，否则为底部）
     */
    private fun scrollOverlayToLatest() {
        // Nothing happens without an overlay, or after the user has scrolled it by hand. When not
        // rotated, the target is the child's height minus the view's height: 900 and 400 give 500,
        // and a child shorter than the view gives 0.
        val scrollView = recognitionOverlayScroll ?: return
        if (overlayUserScrolled) return
        if (overlayRotated) {
            scrollView.scrollTo(0, 0)
        } else {
            val child = scrollView.getChildAt(0) ?: return
            scrollView.scrollTo(0, (child.height - scrollView.height).coerceAtLeast(0))
        }
    }
    
    /**
     * Wired once, then only re-attached. switchMode detaches the root when leaving this mode, so
     * later entries add it back if it has no parent. The full re-sync, labels and mic button
     * refresh at the end run on every entry.
     */
    private fun setupFaceToFaceMode() {
        // lazy 初始化：首次使用时才 inflate
        if (!faceToFaceModeInitialized) {
            // 将 binding.root 添加到容器中
            mBinding.flModeContainer.addView(faceToFaceModeBinding.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
            
            // 设置 Adapter，关闭 item 动画
            faceToFaceModeBinding.rvTopMessages.adapter = faceToFaceTopAdapter
            // Item animations are turned off for both lists, as initAdapter does for the standard
            // list.
            faceToFaceModeBinding.rvTopMessages.itemAnimator = null
            faceToFaceModeBinding.rvBottomMessages.adapter = faceToFaceBottomAdapter
            faceToFaceModeBinding.rvBottomMessages.itemAnimator = null

            // 滚动监听
            faceToFaceModeBinding.rvTopMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Only scrolls the user drags call reTimingRemain; programmatic scrolls such as
                // smoothScrollBy in handleMsgUpdate settle without the dragging state.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        reTimingRemain(faceToFaceModeBinding.rvTopMessages)
                    }
                }
            })
            
            faceToFaceModeBinding.rvBottomMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        reTimingRemain(faceToFaceModeBinding.rvBottomMessages)
                    }
                }
            })
            
            // 设置点击事件
            faceToFaceModeBinding.ivMicFaceToFace.setOnClickListener {
                toggleRecording(true)
            }
            
            // 面对面模式专属的切换按钮
            faceToFaceModeBinding.ivRestoreStandard.setOnClickListener {
                switchMode(DisplayMode.STANDARD)
            }
            faceToFaceModeBinding.ivSwitchSideBySide.setOnClickListener {
                switchMode(DisplayMode.SIDE_BY_SIDE)
            }
            faceToFaceModeBinding.ivMuteFaceToFace.setOnClickListener {
                toggleTranslationMute()
            }
            
            faceToFaceModeBinding.ivSwapLangFaceToFace.setOnClickListener {
                swapSplitDisplay()
            }
            
            // Set after every listener is attached; from here on, the guarded methods start
            // touching this layout.
            faceToFaceModeInitialized = true
        } else {
            // 已初始化，检查是否需要重新添加到容器
            if (faceToFaceModeBinding.root.parent == null) {
                mBinding.flModeContainer.addView(faceToFaceModeBinding.root, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
            }
        }
        
        // 同步数据到面对面 Adapter
        syncAllMsgToFaceToFaceAdapters()
        // updateFaceToFaceLanguageLabels runs the same full sync as the line above, and the mic
        // button icon is then set from the current recording flags.
        updateFaceToFaceLanguageLabels()
        updateFaceToFaceMicButton()
    }

    /**
     * The touch listener returns false, so the ScrollView still receives and handles every touch
     * itself.
     */
    private fun setupOverlayAutoScroll(scrollView: ScrollView) {
        // 用户拖动时标记为手动滚动，暂停自动滚动
        scrollView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // A drag sets overlayUserScrolled, which stops scrollOverlayToLatest from moving
                // the view.
                overlayUserScrolled = true
            }
            false // 不消费事件
        }

        scrollView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
            val sv = v as ScrollView
            val child = sv.getChildAt(0) ?: return@setOnScrollChangeListener
            // 当前滚动位置是否已接近最新端：
            // - 非旋转时滚到底部
            // - 旋转时滚到顶部
            val isLatest = if (overlayRotated) {
                scrollY <= LATEST_THRESHOLD_PX
            } else {
                // With a child of 1000 and a view of 400, maxScroll is 600, so any scrollY of 588
                // or more counts as latest; when rotated, a scrollY of 12 or less does. Reaching
                // the latest end turns auto scrolling back on.
                val maxScroll = child.height - sv.height
                scrollY >= maxScroll - LATEST_THRESHOLD_PX
            }
            if (isLatest) {
                overlayUserScrolled = false
            }
        }
    }

    private fun setupSideBySideMode() {
        // The background is reassigned on each entry, and on the first call this access is what
        // inflates the layout.
        sideBySideModeBinding.root.background = createSideBySideSplitBackground()
        
        // lazy 初始化：首次使用时才 inflate
        if (!sideBySideModeInitialized) {
            // 将 binding.root 添加到容器中
            mBinding.flModeContainer.addView(sideBySideModeBinding.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
            
            // 设置 Adapter，关闭 item 动画
            sideBySideModeBinding.rvLeftMessages.adapter = sideBySideLeftAdapter
            sideBySideModeBinding.rvLeftMessages.itemAnimator = null
            sideBySideModeBinding.rvRightMessages.adapter = sideBySideRightAdapter
            sideBySideModeBinding.rvRightMessages.itemAnimator = null

            // 滚动监听
            sideBySideModeBinding.rvLeftMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // As in the face-to-face layout, only drag scrolls reach reTimingRemain.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        reTimingRemain(sideBySideModeBinding.rvLeftMessages)
                    }
                }
            })
            
            sideBySideModeBinding.rvRightMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        reTimingRemain(sideBySideModeBinding.rvRightMessages)
                    }
                }
            })

            // 设置点击事件
            sideBySideModeBinding.ivMicSideBySide.setOnClickListener {
                toggleRecording(true)
            }
            sideBySideModeBinding.ivSwitchFaceToFace.setOnClickListener {
                switchMode(DisplayMode.FACE_TO_FACE)
            }
            sideBySideModeBinding.ivRestoreStandard.setOnClickListener {
                switchMode(DisplayMode.STANDARD)
            }
            sideBySideModeBinding.ivMuteSideBySide.setOnClickListener {
                toggleTranslationMute()
            }
            sideBySideModeBinding.ivSwapLangSideBySide.setOnClickListener {
                swapSplitDisplay()
            }

            sideBySideModeInitialized = true
        } else {
            // 已初始化，检查是否需要重新添加到容器
            if (sideBySideModeBinding.root.parent == null) {
                mBinding.flModeContainer.addView(sideBySideModeBinding.root, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
            }
        }
        
        // 同步数据到左右分屏 Adapter
        syncAllMsgToSideBySideAdapters()
        
        // 滚动到底部
        sideBySideModeBinding.rvLeftMessages.post {
            // The scroll to the bottom is posted so it runs after the lists have laid out the
            // items the sync above just set.
            RecycleViewUtil.scrollToBottom(sideBySideModeBinding.rvLeftMessages)
        }
        sideBySideModeBinding.rvRightMessages.post {
            RecycleViewUtil.scrollToBottom(sideBySideModeBinding.rvRightMessages)
        }
        
        // 更新语言标签和按钮状态
        updateSideBySideLanguageLabels()
        updateSideBySideMicButton()
    }
    
    private fun showLanguageDialog(isSelf: Boolean) {
        // Online, the language dialog opens for the side that was tapped. Offline, the offline
        // dialog opens with both codes and isSelf is not used. Each dialog is shown under its own
        // fragment tag.
        if (!TransManager.isOfflineMode()) {
            W4LanguageChooseDialog.newInstance(
                lanDirection = if (isSelf) LanDirection.Mine else LanDirection.Other,
                translateMode = W4Utils.getTranslateSimulMode(),
            ).show(supportFragmentManager, "FaceToFaceLanguage")
            return
        }
        BottomOfflineLanChooseDialog.newInstance(
            mode = W4Utils.getTranslateSimulMode(),
            selfLanguage = mViewModel.selfCode,
            otherLanguage = mViewModel.otherCode
        ).show(supportFragmentManager, "FaceToFaceOfflineLanguage")
    }
    
    /**
     * 进入第二步：聚焦到第二个气泡
     */
    private fun showOnboardingStep2() {
        // 定位到第二个消息气泡
        val viewHolder = mBinding.rvTranslationList.findViewHolderForAdapterPosition(1)
        // Finding this view holder needs a laid-out second item; with fewer items the holder is
        // null and no step is shown. The bubble view is preferred, with the whole item view as
        // fallback.
        val targetView = viewHolder?.itemView?.findViewById<View>(R.id.clBubble)
            ?: viewHolder?.itemView
        
        targetView?.let {
            onboardingOverlay.showStep(
                step = 2,
                targetView = it,
                tipText = getString(com.rendania.upup.comm.R.string.face_to_face_guide_step2),
                nextText = getString(com.rendania.upup.comm.R.string.face_to_face_guide_btn_next).replace("XXX", "2/3")
            )
        }
    }
    
    /**
     * 进入第三步：聚焦到麦克风按钮
     */
    private fun showOnboardingStep3() {
        // 定位到麦克风按钮（使用更大的圆孔，确保完整包含按钮）
        onboardingOverlay.showStep(
            step = 3,
            targetView = mBinding.flMicButton,
            tipText = getString(com.rendania.upup.comm.R.string.face_to_face_guide_step3),
            nextText = getString(com.rendania.upup.comm.R.string.face_to_face_guide_btn_done).replace("XXX", "3/3"),
            customHoleRadiusOffsetDp = 32f  // 增加 32dp 偏移，确保麦克风按钮完整显示
        )
    }


    /**
     * 识别悬浮层：当前已关闭，不做处理。
     */
    @Suppress("UNUSED_PARAMETER")
    private fun showRecognitionOverlay(msgBean: MsgBean) {
    }

    /**
     * 启动保活服务
     * - 已启动则跳过
     * - 无通知权限则只打日志
     */
    private fun startKeepAliveService() {
        // When permission is granted, the service starts only if startedService is false. When it
        // is denied, only a log line is written and recording goes on without the service.
        checkNotificationPermissions(
            onGranted = {
                if (!startedService) {
                    W4ListenRecordService.start(this, serviceConnection)
                }
            },
            onDenied = {
                logD("${TAG} 通知权限未授予，保活 service 无法启动")
            }
        )
    }

    /**
     * 启动引导动画（第一步）
     */
    private fun startOnboarding() {
        // The overlay is added full size over the screen before the first step is shown, and each
        // step's button either moves to the next step or finishes.
        mBinding.flOnboardingContainer.apply {
            visibility = View.VISIBLE
            addView(onboardingOverlay, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
        
        // 设置引导步骤点击监听
        onboardingOverlay.setOnStepClickListener { step ->
            when (step) {
                // Step numbers other than 1 to 3 are ignored by this when.
                1 -> showOnboardingStep2() // 点击第一步的下一步 → 显示第二步
                2 -> showOnboardingStep3() // 点击第二步的下一步 → 显示第三步
                3 -> completeOnboarding()  // 点击第三步的完成 → 完成并隐藏
            }
        }
        
        // 定位到第一个消息气泡
        val viewHolder = mBinding.rvTranslationList.findViewHolderForAdapterPosition(0)
        // Same lookup as step two but at position 0. If the list has no laid-out first item, no
        // step is shown even though the overlay is already attached.
        val targetView = viewHolder?.itemView?.findViewById<View>(R.id.clBubble)
            ?: viewHolder?.itemView
        
        targetView?.let {
            onboardingOverlay.showStep(
                step = 1,
                targetView = it,
                tipText = getString(com.rendania.upup.comm.R.string.face_to_face_guide_step1),
                nextText = getString(com.rendania.upup.comm.R.string.face_to_face_guide_btn_next).replace("XXX", "1/3")
            )
        }
    }

    /**
     * 开始录音
     */
    private fun startRecording() {
        // 前置拦截：会话交互进行中时禁止开录
        if (!mViewModel.sessionInteractionTracker.allowsTranslationStart()) {
            // While a session interaction is in progress the start is refused, before any tracking
            // or state change.
            return
        }

        // Tracking runs before the start, so a start that later waits for the playback engine is
        // still counted.
        trackIxleFenTranslation("Start")

        // 开始录音；顺带清除之前的 userStopped 标记
        mViewModel.isUserStopped = false
        // 启动保活前台 service（若未启动）
        startKeepAliveService()
        // isUserStopped is cleared and the keep-alive service requested before startMode starts
        // the view model's mode.
        mViewModel.startMode()

        // 更新翻译历史的开始时间
        mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())

        // 凌卡播放未初始化时，等就绪后再进入录音 UI
        if (!mViewModel.isLingCastPlayInit) {
            // The view model has already started at this point; only the timer and the UI are held
            // back until handleLcReady sees the ready signal.
            pendingStartRecording = true
            return
        }
        applyRecordingUI()
    }
    
    /**
     * 启动计时器
     */
    private fun startTimer() {
        // The current total is shown at once. The loop then adds one per second until timerJob is
        // cancelled or lifecycleScope ends with the activity. Any previous timerJob is not
        // cancelled here.
        mBinding.tvTimer.text = FaceToFaceViewModel.formatTimer(timerSeconds)

        // 每秒更新计时器
        timerJob = lifecycleScope.launch {
            while (true) {
                delay(1000)
                timerSeconds++
                mBinding.tvTimer.text = FaceToFaceViewModel.formatTimer(timerSeconds)
            }
        }
    }
    
    /**
     * 交换面对面语言，成功后刷新 UI
     */
    private fun swapFaceToFaceLanguages() {
        // Labels, tips and the success toast change only in onSuccess; a failure shows its own
        // toast and leaves the labels as they were.
        mViewModel.swapFaceToFaceLanguages(
            onSuccess = {
                trackIxleFenLanguage()
                initLanguageLabels(mViewModel.selfCode, mViewModel.otherCode)
                updateGuideTips()
                showToast(getString(com.rendania.upup.comm.R.string.face_to_face_lang_swapped))
            },
            onFailure = {
                showToast(getString(com.rendania.upup.comm.R.string.face_to_face_lang_swap_failed))
            },
        )
    }

    private fun swapSplitDisplay() {
        // The view model's swap toggle is followed by full re-syncs because those read
        // channelDirection.isSwapped to choose each half's displayField. The tips and status rows
        // read it through getSplitSideLangCodes.
        mViewModel.toggleSplitDisplaySwap()
        if (faceToFaceModeInitialized) {
            syncAllMsgToFaceToFaceAdapters()
        }
        if (sideBySideModeInitialized) {
            syncAllMsgToSideBySideAdapters()
        }
        updateGuideTips()
        updateSplitMicStatus()
    }
    
    private fun syncAllMsgToFaceToFaceAdapters() {
        if (!faceToFaceModeInitialized) return
        // Intro items are left out of both split lists, matching the skip in
        // syncMsgToFaceToFaceAdapters.
        val all = msgBeanList.filter { !it.isIntroText }
        val displayList = all.toMutableList()
        // Unswapped, the top half shows the other language and the bottom half the self language,
        // with recognized text aligned right only at the bottom. Swapped, both choices are
        // reversed.
        val swapped = mViewModel.channelDirection.isSwapped
        val topField = if (swapped) FaceToFaceStandardAdapter.DisplayField.SELF_LANGUAGE else FaceToFaceStandardAdapter.DisplayField.OTHER_LANGUAGE
        val bottomField = if (swapped) FaceToFaceStandardAdapter.DisplayField.OTHER_LANGUAGE else FaceToFaceStandardAdapter.DisplayField.SELF_LANGUAGE
        faceToFaceTopAdapter.displayField = topField
        faceToFaceTopAdapter.forceAlignRight = null
        faceToFaceTopAdapter.alignRecognizeRight = swapped
        faceToFaceBottomAdapter.displayField = bottomField
        faceToFaceBottomAdapter.forceAlignRight = null
        faceToFaceBottomAdapter.alignRecognizeRight = !swapped
        // Each adapter gets its own copy, so a later addData or removeAt on one half does not
        // touch the other half's list.
        faceToFaceTopAdapter.setList(displayList.toMutableList())
        faceToFaceBottomAdapter.setList(displayList.toMutableList())
        // Both lists jump to the end after a rebuild, and updateGuideTips then shows or hides the
        // split tips for the new contents.
        RecycleViewUtil.scrollToBottom(faceToFaceModeBinding.rvTopMessages)
        RecycleViewUtil.scrollToBottom(faceToFaceModeBinding.rvBottomMessages)
        
        // 更新引导文案（根据新的数据列表）
        updateGuideTips()
    }

    private fun syncAllMsgToSideBySideAdapters() {
        if (!sideBySideModeInitialized) return
        val all = msgBeanList.filter { !it.isIntroText }
        val displayList = all.toMutableList()
        val swapped = mViewModel.channelDirection.isSwapped
        val leftField = if (swapped) FaceToFaceStandardAdapter.DisplayField.SELF_LANGUAGE else FaceToFaceStandardAdapter.DisplayField.OTHER_LANGUAGE
        val rightField = if (swapped) FaceToFaceStandardAdapter.DisplayField.OTHER_LANGUAGE else FaceToFaceStandardAdapter.DisplayField.SELF_LANGUAGE
        sideBySideLeftAdapter.displayField = leftField
        sideBySideLeftAdapter.forceAlignRight = null
        // Unlike face-to-face mode, recognized text aligns right in both halves whatever the swap
        // state; only displayField follows the swap.
        sideBySideLeftAdapter.alignRecognizeRight = true
        sideBySideRightAdapter.displayField = rightField
        sideBySideRightAdapter.forceAlignRight = null
        sideBySideRightAdapter.alignRecognizeRight = true
        // Each adapter again gets a separate copy, as in the face-to-face sync.
        sideBySideLeftAdapter.setList(displayList.toMutableList())
        sideBySideRightAdapter.setList(displayList.toMutableList())
        
        // 更新引导文案（根据新的数据列表）
        updateGuideTips()
    }

    /**
     * 同步消息到面对面模式的 Adapter
     */
    private fun syncMsgToFaceToFaceAdapters(msgBean: MsgBean, type: BaseW4ViewModel.Ops) {
        // Nothing is kept in sync before the layout is wired; setupFaceToFaceMode rebuilds both
        // lists from msgBeanList on entry instead.
        if (!faceToFaceModeInitialized || msgBean.isIntroText) return
        
        when (type) {
            // INSERT appends without a session check. That holds because handleMsgUpdate sends
            // INSERT only for a session that was not yet in msgBeanList.
            BaseW4ViewModel.Ops.INSERT -> {
                faceToFaceTopAdapter.addData(msgBean)
                faceToFaceBottomAdapter.addData(msgBean)
                // 更新引导文案（列表为空 → 有消息，需要切换文案）
                updateGuideTips()
            }
            else -> {
                faceToFaceTopAdapter.let { adp ->
                    when (type) {
                        BaseW4ViewModel.Ops.UPDATE -> {
                            val index = adp.data.indexOfFirst { it.session == msgBean.session }
                            if (index >= 0) {
                                adp.setData(index, msgBean)
                            } else {
                                // An UPDATE for a session this adapter lacks is appended, so both
                                // halves end up with the item even if an earlier insert never
                                // reached them.
                                adp.addData(msgBean)
                            }
                        }
                        BaseW4ViewModel.Ops.DELETE -> {
                            val index = adp.data.indexOfFirst { it.session == msgBean.session }
                            if (index >= 0) {
                                adp.removeAt(index)
                            }
                        }
                        else -> {}
                    }
                }
                faceToFaceBottomAdapter.let { adp ->
                    when (type) {
                        BaseW4ViewModel.Ops.UPDATE -> {
                            val index = adp.data.indexOfFirst { it.session == msgBean.session }
                            if (index >= 0) {
                                adp.setData(index, msgBean)
                            } else {
                                adp.addData(msgBean)
                            }
                        }
                        BaseW4ViewModel.Ops.DELETE -> {
                            val index = adp.data.indexOfFirst { it.session == msgBean.session }
                            if (index >= 0) {
                                adp.removeAt(index)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
    /**
     * 同步消息到左右分屏模式的 Adapter
     */
    private fun syncMsgToSideBySideAdapters(msgBean: MsgBean, type: BaseW4ViewModel.Ops) {
        // Same rules as the face-to-face sync: nothing before wiring, intro items skipped, inserts
        // appended, unknown updates appended, unknown deletes ignored.
        if (!sideBySideModeInitialized || msgBean.isIntroText) return
        
        when (type) {
            BaseW4ViewModel.Ops.INSERT -> {
                sideBySideLeftAdapter.addData(msgBean)
                sideBySideRightAdapter.addData(msgBean)
                // 更新引导文案（列表为空 → 有消息，需要切换文案）
                updateGuideTips()
            }
            else -> {
                // UPDATE 和 DELETE 操作：先检查 session 是否存在
                sideBySideLeftAdapter.let { adp ->
                    when (type) {
                        BaseW4ViewModel.Ops.UPDATE -> {
                            val index = adp.data.indexOfFirst { it.session == msgBean.session }
                            if (index >= 0) {
                                adp.setData(index, msgBean)
                            } else {
                                adp.addData(msgBean)
                            }
                        }
                        BaseW4ViewModel.Ops.DELETE -> {
                            val index = adp.data.indexOfFirst { it.session == msgBean.session }
                            if (index >= 0) {
                                adp.removeAt(index)
                            }
                        }
                        else -> {}
                    }
                }
                sideBySideRightAdapter.let { adp ->
                    when (type) {
                        BaseW4ViewModel.Ops.UPDATE -> {
                            val index = adp.data.indexOfFirst { it.session == msgBean.session }
                            if (index >= 0) {
                                adp.setData(index, msgBean)
                            } else {
                                adp.addData(msgBean)
                            }
                        }
                        BaseW4ViewModel.Ops.DELETE -> {
                            val index = adp.data.indexOfFirst { it.session == msgBean.session }
                            if (index >= 0) {
                                adp.removeAt(index)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
    
    private fun syncRefineMode() {
        // 有 AI 模型时按优化开关切换，无 AI 模型时固定标准模式
        val useAiModel = IxleFenAiFeaturePrefs.isAiModelEnabled("face_to_face")
        val refineEnabled = IxleFenAiFeaturePrefs.isRefineEnabled("face_to_face")
        // Mode 2 needs both switches on. An enabled AI model with refine off gives 0, and so does
        // a disabled AI model.
        mViewModel.currentRefineMode = if (useAiModel && refineEnabled) 2 else 0
    }

    private fun toggleTranslationMute() {
        // The new value is computed from the current one and passed to the view model. The toast
        // and repaint run in the callback, after the view model has applied it.
        val nextMuted = !mViewModel.translationPlaybackMuted
        mViewModel.setTranslationPlaybackMuted(nextMuted) {
            if (nextMuted) {
                showToast(getString(com.rendania.upup.comm.R.string.live_listen_auto_play_translation_paused_tip))
            } else {
                showToast(getString(com.rendania.upup.comm.R.string.live_listen_auto_play_translation_enabled_tip))
            }
            updateMuteButtons()
            updateAllMicButtons()
            updateMicStatus()
            updateGuideTips()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun updateAiRefineButtonVisibility(isEnabled: Boolean) {
    }

    /**
     * Inside their methods, the split buttons and rows are skipped while their layouts are not
     * wired.
     */
    private fun updateAllMicButtons() {
        updateMicButton()
        updateFaceToFaceMicButton()
        updateSideBySideMicButton()
        updateMicStatus()
        updateSplitMicStatus()
    }

    private fun updateFaceToFaceLanguageLabels() {
        if (!faceToFaceModeInitialized) return
        syncAllMsgToFaceToFaceAdapters()
    }

    private fun updateFaceToFaceMicButton() {
        if (!faceToFaceModeInitialized) return
        // The playing icon needs recording, TTS playback and unmuted output all at once. Muted
        // while TTS plays shows the listening icon, and not recording shows the start icon
        // whatever the other flags are.
        val ttsPlaying = isPlaying && isTtsPlaying && !mViewModel.translationPlaybackMuted
        val resId = when {
            !isPlaying -> R.mipmap.ftf_ic_mic_start
            ttsPlaying -> R.mipmap.ftf_ic_mic_playing
            else -> R.mipmap.ftf_ic_mic_listening
        }
        faceToFaceModeBinding.ivMicFaceToFace.setImageResource(resId)
    }

    /**
     * 刷新各模式下的引导文案与显隐
     */
    private fun updateGuideTips() {
        // Split tips follow channelDirection through getSplitSideLangCodes, while the standard
        // tips use fixed roles: other language first, self language second.
        val playing = isPlaying
        val hasRealItems = hasRealTranslationItems()
        val (firstLangCode, secondLangCode) = getSplitSideLangCodes()
        val firstTip = FaceToFaceTips.tipFor(firstLangCode, playing)
        val secondTip = FaceToFaceTips.tipFor(secondLangCode, playing)
        // The standard tip block shows only in standard mode with no real items; in the split
        // modes their own tips take over.
        mBinding.llGuideTip.visibility =
            if (!hasRealItems && currentDisplayMode == DisplayMode.STANDARD) View.VISIBLE else View.GONE
        mBinding.tvGuidePrimary.text = FaceToFaceTips.tipFor(mViewModel.otherCode, playing)
        mBinding.tvGuideSecondary.text = FaceToFaceTips.tipFor(mViewModel.selfCode, playing)
        if (faceToFaceModeInitialized) {
            // In the split layouts the tips follow only the list contents; while another mode is
            // active, that layout's root is detached from the container.
            val visibility = if (hasRealItems) View.GONE else View.VISIBLE
            faceToFaceModeBinding.tvTopGuideTip.visibility = visibility
            faceToFaceModeBinding.tvBottomGuideTip.visibility = visibility
            faceToFaceModeBinding.tvTopGuideTip.text = firstTip
            faceToFaceModeBinding.tvBottomGuideTip.text = secondTip
        }
        if (sideBySideModeInitialized) {
            val visibility = if (hasRealItems) View.GONE else View.VISIBLE
            sideBySideModeBinding.tvLeftGuideTip.visibility = visibility
            sideBySideModeBinding.tvRightGuideTip.visibility = visibility
            sideBySideModeBinding.tvLeftGuideTip.text = firstTip
            sideBySideModeBinding.tvRightGuideTip.text = secondTip
        }
        // Every tip refresh also repaints the standard and split status rows.
        updateMicStatus()
        updateSplitMicStatus()
    }

    private fun updateMicButton() {
        // Exactly one of the three states is visible: idle when not recording, playing when TTS
        // plays unmuted, recording otherwise.
        val ttsPlaying = isPlaying && isTtsPlaying && !mViewModel.translationPlaybackMuted
        val recording = isPlaying && !ttsPlaying
        mBinding.llMicIdleState.visibility = if (!isPlaying) View.VISIBLE else View.GONE
        mBinding.llRecordingState.visibility = if (recording) View.VISIBLE else View.GONE
        mBinding.llMicPlayingState.visibility = if (ttsPlaying) View.VISIBLE else View.GONE
    }

    private fun updateMicStatus() {
        // The row can appear only in standard mode while recording. Its icon and text follow the
        // same muted, playing, listening order as bindSplitSideStatus, using string resources
        // instead of per-language tips.
        if (isPlaying && currentDisplayMode == DisplayMode.STANDARD && !isMonoDialogConversation()) {
            mBinding.llMicStatus.visibility = View.VISIBLE
            if (mViewModel.translationPlaybackMuted) {
                mBinding.ivMicStatusIcon.setImageResource(R.mipmap.ftf_ic_mute_on)
                mBinding.ivMicStatusIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFFF4D4F"))
                mBinding.tvMicStatus.setText(com.rendania.upup.comm.R.string.live_listen_auto_play_translation_paused_tip)
                mBinding.tvMicStatus.setTextColor(Color.parseColor("#FFFF4D4F"))
            } else if (isTtsPlaying) {
                mBinding.ivMicStatusIcon.setImageResource(R.mipmap.ftf_ic_mute_off)
                mBinding.ivMicStatusIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF40A9FF"))
                mBinding.tvMicStatus.setText(com.rendania.upup.comm.R.string.face_to_face_status_playing_wait_tip)
                mBinding.tvMicStatus.setTextColor(Color.parseColor("#FF40A9FF"))
            } else {
                mBinding.ivMicStatusIcon.setImageResource(R.mipmap.ftf_ic_mic_listening)
                mBinding.ivMicStatusIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF40A9FF"))
                mBinding.tvMicStatus.setText(com.rendania.upup.comm.R.string.face_to_face_translation_pickup_translating_tip)
                mBinding.tvMicStatus.setTextColor(Color.parseColor("#FF40A9FF"))
            }
            return
        }
        mBinding.llMicStatus.visibility = View.GONE
    }

    private fun updateMuteButtons() {
        // One icon choice is applied to the standard button and to each wired split button.
        val muteIcon = if (mViewModel.translationPlaybackMuted) {
            R.mipmap.ftf_ic_mute_on
        } else {
            R.mipmap.ftf_ic_mute_off
        }
        mBinding.ivMutePlayback.setImageResource(muteIcon)
        if (faceToFaceModeInitialized) {
            faceToFaceModeBinding.ivMuteFaceToFace.setImageResource(muteIcon)
        }
        if (sideBySideModeInitialized) {
            sideBySideModeBinding.ivMuteSideBySide.setImageResource(muteIcon)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun updateRecognitionOverlay(msgBean: MsgBean) {
    }

    private fun updateSideBySideLanguageLabels() {
        if (!sideBySideModeInitialized) return
        syncAllMsgToSideBySideAdapters()
    }

    private fun updateSideBySideMicButton() {
        if (!sideBySideModeInitialized) return
        // Same rule as updateFaceToFaceMicButton, applied to the side-by-side button.
        val ttsPlaying = isPlaying && isTtsPlaying && !mViewModel.translationPlaybackMuted
        val resId = when {
            !isPlaying -> R.mipmap.ftf_ic_mic_start
            ttsPlaying -> R.mipmap.ftf_ic_mic_playing
            else -> R.mipmap.ftf_ic_mic_listening
        }
        sideBySideModeBinding.ivMicSideBySide.setImageResource(resId)
    }

    /**
     * 刷新分屏两侧的状态栏
     */
    private fun updateSplitMicStatus() {
        // show is shared by all four rows. The first code goes to the top and left rows, and the
        // second to the bottom and right rows.
        val show = isPlaying && !isMonoDialogConversation()
        val (firstLangCode, secondLangCode) = getSplitSideLangCodes()
        if (faceToFaceModeInitialized) {
            bindSplitSideStatus(
                show,
                firstLangCode,
                faceToFaceModeBinding.llTopMicStatus,
                faceToFaceModeBinding.ivTopMicStatusIcon,
                faceToFaceModeBinding.tvTopMicStatus
            )
            bindSplitSideStatus(
                show,
                secondLangCode,
                faceToFaceModeBinding.llBottomMicStatus,
                faceToFaceModeBinding.ivBottomMicStatusIcon,
                faceToFaceModeBinding.tvBottomMicStatus
            )
        }
        if (sideBySideModeInitialized) {
            bindSplitSideStatus(
                show,
                firstLangCode,
                sideBySideModeBinding.llLeftMicStatus,
                sideBySideModeBinding.ivLeftMicStatusIcon,
                sideBySideModeBinding.tvLeftMicStatus
            )
            bindSplitSideStatus(
                show,
                secondLangCode,
                sideBySideModeBinding.llRightMicStatus,
                sideBySideModeBinding.ivRightMicStatusIcon,
                sideBySideModeBinding.tvRightMicStatus
            )
        }
    }
    
    /**
     * 切换录音状态。
     *
     * @param userInitiated 是否由用户点击触发；为 true 时上报 "Pause" 埋点。
     */
    fun toggleRecording(userInitiated: Boolean = false) {
        // Stopping tells the view model first, then marks the stop as the user's, cancels the
        // timer and clears TTS before isPlaying, so the repaint sees the idle state. Disconnects,
        // work-mode changes and paused interactions also stop through here with userInitiated
        // false, so only taps are tracked as "Pause". Starting goes through the audio permission
        // check, and startRecording runs only on grant.
        if (isPlaying) {
            // 停止采音
            if (userInitiated) {
                trackIxleFenTranslation("Pause")
            }
            mViewModel.stopMode()
            mViewModel.isUserStopped = true
            timerJob?.cancel()
            isTtsPlaying = false

            isPlaying = false
            updateAllMicButtons()
            // 更新引导文案，提示用户下一步操作
            updateGuideTips()
        } else {
            // 开始采音：先判断权限
            checkAudioRecordPermissions(
                onGranted = {
                    // 权限通过，go on
                    startRecording()
                },
                onDenied = {
                    // 这里不用任何操作，checkAudioRecordPermissions会自动弹出提示Dialog
                }
            )
        }
    }

    override fun reconnectedEvent() {
        super.reconnectedEvent()
        // Inserts are accepted again; updates dropped during the disconnect are not replayed.
        canInsertData = true
    }

    override fun bleDisconnectedEvent() {
        // The dialog's callback finishes the activity, but recording is stopped and inserts are
        // blocked right away, without waiting for the dialog. Unlike btDisconnectedEvent, this
        // override does not call the base implementation.
        showBleDisconnectDialog {
            finish()
        }
        // 停止采音
        if (isPlaying) {
            toggleRecording()
        }
        canInsertData = false
    }

    override fun btDisconnectedEvent() {
        // After the base handling, recording stops and message updates are ignored until
        // reconnectedEvent.
        super.btDisconnectedEvent()
        // 停止采音
        if (isPlaying) {
            toggleRecording()
        }
        canInsertData = false
    }

    override fun changeAdapterFontSize(setting: ProductSetting) {
        // The font value is truncated to Int and sent to all five adapters, including split
        // adapters whose layout may not exist yet; reading them creates them.
        val fontValue = setting.listenFontSize.fontValue.toInt()
        standardAdapter.setFont(fontValue)
        faceToFaceTopAdapter.setFont(fontValue)
        faceToFaceBottomAdapter.setFont(fontValue)
        sideBySideLeftAdapter.setFont(fontValue)
        sideBySideRightAdapter.setFont(fontValue)
    }

    override fun deleteTextMsg(item: MsgBean) {
        // Deletes and edits go to the view model in its own message type; the lists here change
        // only through handleMsgUpdate.
        mViewModel.deleteMsg(W4Utils.convertMsgBeanToW4Msg(item))
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(W4Utils.convertMsgBeanToW4Msg(item), oldText, newText)
    }

    /**
     * A public entry that performs the same language swap as the title's swap button.
     */
    fun switchLanguageChannel() {
        swapFaceToFaceLanguages()
    }

    /**
     * 切换显示模式（标准 / 面对面 / 左右分屏）
     */
    fun switchMode(targetMode: DisplayMode) {
        val previousMode = currentDisplayMode
        // Switching to the current mode returns before anything is redrawn or toasted.
        if (targetMode == previousMode) return
        logD("FaceToFaceActivity switchMode: $previousMode -> $targetMode")
        // Any recognition overlay is faded out first, which also returns a lifted mic button to
        // its layout once the fade ends.
        hideRecognitionOverlay()
        // Captured before currentDisplayMode changes, because the portrait request and the
        // post-layout density pass below depend on where the switch started.
        val fromSideBySide = currentDisplayMode == DisplayMode.SIDE_BY_SIDE
        when (targetMode) {
            DisplayMode.STANDARD -> {
                exitFullscreen()
                mBinding.rootLayout.setBackgroundResource(R.drawable.bg_face_to_face_gradient)
                // Portrait is requested only when leaving side-by-side; otherwise the orientation
                // stays as it was.
                if (fromSideBySide) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                // Standard mode detaches both split roots and hides the container; the split
                // bindings and adapters stay in memory for the next entry.
                if (sideBySideModeInitialized) {
                    mBinding.flModeContainer.removeView(sideBySideModeBinding.root)
                }
                if (faceToFaceModeInitialized) {
                    mBinding.flModeContainer.removeView(faceToFaceModeBinding.root)
                }
                mBinding.flModeContainer.visibility = View.GONE
                mBinding.vTitleLayout.visibility = View.VISIBLE
                mBinding.rvTranslationList.visibility = View.VISIBLE
                mBinding.vBottomBar.visibility = View.VISIBLE
            }
            DisplayMode.FACE_TO_FACE -> {
                enterFullscreen()
                mBinding.rootLayout.setBackgroundResource(R.drawable.bg_face_to_face_mode)
                // The window background is set as well as the root's, so areas outside the root
                // show the same panel.
                window.setBackgroundDrawableResource(R.drawable.bg_ftf_panel_light)
                if (fromSideBySide) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                if (sideBySideModeInitialized) {
                    mBinding.flModeContainer.removeView(sideBySideModeBinding.root)
                }
                mBinding.vTitleLayout.visibility = View.GONE
                mBinding.rvTranslationList.visibility = View.GONE
                mBinding.vBottomBar.visibility = View.GONE
                mBinding.flModeContainer.visibility = View.VISIBLE
                // Setup runs after the container is made visible; on the first entry it inflates
                // and wires the layout.
                setupFaceToFaceMode()
            }
            DisplayMode.SIDE_BY_SIDE -> {
                enterFullscreen()
                mBinding.rootLayout.background = createSideBySideSplitBackground()
                window.setBackgroundDrawable(createSideBySideSplitBackground())
                if (faceToFaceModeInitialized) {
                    mBinding.flModeContainer.removeView(faceToFaceModeBinding.root)
                }
                mBinding.vTitleLayout.visibility = View.GONE
                mBinding.rvTranslationList.visibility = View.GONE
                mBinding.vBottomBar.visibility = View.GONE
                mBinding.flModeContainer.visibility = View.VISIBLE
                setupSideBySideMode()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        // The mode is stored before the density pass and the repaint calls, which read
        // currentDisplayMode.
        currentDisplayMode = targetMode
        applyAutoSizeForMode(targetMode)
        if (targetMode == DisplayMode.STANDARD) {
            RecycleViewUtil.scrollToBottom(mBinding.rvTranslationList)
        }
        // 从横屏切回竖屏后，等布局完成再重新适配一次
        if (fromSideBySide && (targetMode == DisplayMode.STANDARD || targetMode == DisplayMode.FACE_TO_FACE)) {
            // After leaving landscape, the density is applied again once the rotated layout has
            // run, and only if no other switch happened in between.
            mBinding.rootLayout.post {
                if (currentDisplayMode == targetMode) {
                    applyAutoSizeForMode(targetMode)
                    if (targetMode == DisplayMode.STANDARD) {
                        RecycleViewUtil.scrollToBottom(mBinding.rvTranslationList)
                    }
                }
            }
        }
        // postValue delivers the mode later on the main thread, where handleModeChange only logs
        // it.
        mViewModel.currentModeLiveData.postValue(targetMode)
        updateMuteButtons()
        updateAllMicButtons()
        updateGuideTips()
        val toastText = when (targetMode) {
            DisplayMode.STANDARD -> getString(com.rendania.upup.comm.R.string.face_to_face_toast_standard)
            DisplayMode.FACE_TO_FACE -> getString(com.rendania.upup.comm.R.string.face_to_face_toast_face_to_face)
            DisplayMode.SIDE_BY_SIDE -> getString(com.rendania.upup.comm.R.string.face_to_face_toast_side_by_side)
        }
        showToast(toastText)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiRefineSwitchEvent(event: AiRefineSwitchEvent) {
        // syncRefineMode recomputes the refine mode from the stored preferences; the event's own
        // flag is passed only to updateAiRefineButtonVisibility.
        updateAiRefineButtonVisibility(event.isEnabled)
        // 有 AI 模型时按优化开关切换，无 AI 模型时固定标准模式
        syncRefineMode()
    }

    /**
     * 从设置页同步语言后，刷新本页。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        // selfChanged is true when either the self or the other code differs. Tracking runs only
        // then, while the codes and labels are written on every event.
        val selfChanged = mViewModel.selfCode != event.fromCode || mViewModel.otherCode != event.toCode
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        if (selfChanged) {
            trackIxleFenLanguage()
        }
        initLanguageLabels(event.fromCode, event.toCode)
        // Posting to languageUpdateLiveData makes handleLanguageUpdate run later, which re-syncs
        // the active split layout.
        mViewModel.languageUpdateLiveData.postValue(Pair(event.fromCode, event.toCode))
    }

    private fun initAdapter() {
        // 标准模式使用基础适配器
        mBinding.rvTranslationList.adapter = standardAdapter
        // 关闭 item 动画
        mBinding.rvTranslationList.itemAnimator = null
        // The master list is handed to the adapter at start; later changes go through
        // handleMsgUpdate, which updates both together.
        standardAdapter.setList(msgBeanList)
    }

    override fun initListener() {
        // 返回按钮
        mBinding.vBackIv.setOnClickListener {
            finish()
        }
        
        // 左侧语言按钮（对方语言，点击弹出列表）
        mBinding.tvLeftLang.clickDelay { showLanguageDialog(false) }
        
        // 右侧语言按钮（本人语言，点击弹出列表）
        mBinding.tvRightLang.clickDelay { showLanguageDialog(true) }
        
        // 交换语言：交换本人与对方语言
        mBinding.ivSwapLang.clickDelay { swapFaceToFaceLanguages() }

        // 切换到面对面模式
        mBinding.ivDisplayMode.clickDelay { switchMode(DisplayMode.FACE_TO_FACE) }

        // The same toggle as the split layouts' mute buttons, so all three reflect one muted
        // state.
        mBinding.ivMutePlayback.clickDelay { toggleTranslationMute() }

        // 设置入口
        mBinding.vSettingIcon.clickDelay {
            // IxleFen users go to the IxleFen settings page with local settings forced; other
            // products go to the generic settings page.
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
                IxleFenSettingActivity.start(
                    context = this,
                    translateMode = TranslateMode.LIVE_TALK_FACE_TO_FACE,
                )
            } else {
                val intent = Intent(this, SettingActivity::class.java)
                intent.putExtra("key_page_from", "param_simul_mode")
                startActivity(intent)
            }
        }
        
        // 麦克风按钮
        mBinding.flMicButton.clickDelay { toggleRecording(userInitiated = true) }

        // 滚动监听
        mBinding.rvTranslationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvTranslationList)
                }
            }
        })
    }
    
    override fun initObserve() {
        // observeForever keeps the message and speak observers active regardless of lifecycle, so
        // updates are applied even while the activity is stopped. They are removed in finish and
        // again in onDestroy, and removing an observer that is already gone has no effect. The
        // other observers here are bound to the activity's lifecycle.
        super.initObserve()

        // 消息列表更新
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        // speak 开始通知
        mViewModel.speakStartLiveData.observeForever(speakStartObserver)

        // 模式切换
        observeLiveData(mViewModel.currentModeLiveData) { mode ->
            handleModeChange(mode)
        }

        // 语言切换
        observeLiveData(mViewModel.languageUpdateLiveData) { (from, to) ->
            handleLanguageUpdate(from to to)
        }

        // 凌卡播放流 ready
        observeLiveData(mViewModel.lcReadyLiveData) { ready ->
            handleLcReady(ready)
        }

        // 会话交互弹窗
        SessionInteractionDialogs(
            activity = this,
            viewModel = mViewModel,
            mode = TranslateMode.LIVE_TALK_FACE_TO_FACE,
            pauseTranslation = {
                pendingStartRecording = false
                if (isPlaying) {
                    // A pause also cancels a deferred start and stops recording only if it is
                    // running. resumeTranslation calls startRecording directly, without the audio
                    // permission check that toggleRecording performs.
                    toggleRecording()
                }
            },
            resumeTranslation = { startRecording() },
        )
        mViewModel.turnCloseLiveData.observe(this) {
            // A closed turn marks TTS playback: the buttons switch to the playing look and any
            // overlay is hidden.
            isTtsPlaying = true
            hideRecognitionOverlay()
            updateAllMicButtons()
            updateMicStatus()
        }
        mViewModel.turnUnlockLiveData.observe(this) {
            // An unlocked turn returns to listening; updateGuideTips also repaints the status rows
            // for the new state.
            isTtsPlaying = false
            hideRecognitionOverlay()
            updateGuideTips()
            updateAllMicButtons()
            updateMicStatus()
        }
    }
    
    override fun initRequestData() {
        // w4TextClickAction is attached to the standard adapter only; no custom action is set on
        // the split adapters here.
        standardAdapter.onCustomAction = w4TextClickAction
    }

    override fun finish() {
        // exitMode and saveHistory run before the observers are removed, and the reported count
        // leaves out intro items.
        mViewModel.exitMode()
        mViewModel.saveHistory(null)
        // 取消计时器
        timerJob?.cancel()
        // Removed here as well as in onDestroy, so no message reaches the lists once finish has
        // started.
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        // 过滤掉引导文案后上报
        val actualTranslateCount = msgBeanList.filter { !it.isIntroText }
        addSelectSensorsEvent(actualTranslateCount, mViewModel.selfCode, mViewModel.otherCode)
        super.finish()
    }

    override fun onDestroy() {
        // This second removal covers activities destroyed without finish; removing an absent
        // observer has no effect.
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        super.onDestroy()
    }

    override val ixleFenEventMode: IxleFenAnalytics.Mode?
        get() = IxleFenAnalytics.Mode.FACE_TO_FACE

    /**
     * The other language comes first, then self, the reverse of the view model's self-first order.
     */
    override fun ixleFenEventLanguages(): Pair<String, String> = Pair(mViewModel.otherCode, mViewModel.selfCode)

    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        // The warning appears only on losing the connection while not in offline mode.
        if (!isConnected && !TransManager.isOfflineMode()) {
            showToast(getString(com.rendania.upup.comm.R.string.common_network_anomaly))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The translate mode and the intent's conversation mode are set before super.onCreate; the
        // view model receives them only after it, followed by enterMode.
        val mode = TranslateMode.LIVE_TALK_FACE_TO_FACE
        mTranslateMode = mode
        // getStringExtra returns null when the extra is absent, and that null is passed to
        // fromIntentValue unchanged.
        conversationModeFromIntent = IxleFenFaceToFaceConversationMode.fromIntentValue(
            intent.getStringExtra("extra_ixlefen_ftf_conversation_mode")
        )
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = mode
        mViewModel.conversationMode = conversationModeFromIntent
        logD(
            "FaceToFaceActivity conversationMode=${mViewModel.conversationMode} intentExtra=" +
                    intent.getStringExtra("extra_ixlefen_ftf_conversation_mode")
        )
        // enterMode is the last step of creation; its counterpart, exitMode, runs in finish.
        mViewModel.enterMode(this, true)
    }

    override fun setStatusBar() {
        // A transparent status bar with light font; exitFullscreen calls this after leaving the
        // split modes.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = Color.TRANSPARENT
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    override fun systemVolumeChange(volume: Float, type: Int) {
        // 防抖：快速的音量变化只处理最后一次
        debounceVolumeJob?.cancel()
        debounceVolumeJob = lifecycleScope.launch {
        }
    }

    override fun workModeChangedEvent(
        w4WorkMode: W4ProBleDevice.WorkMode?,
        w4BlePeripheral: W4ProBleDevice?
    ) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        // A null work mode is ignored. The check runs in lifecycleScope on the main thread and
        // stops a running recording when the device reports a mode other than SPEAK.
        w4WorkMode?.let { workMode ->
            lifecycleScope.launch {
                // 设备切到其他工作模式时停止本页采音
                if (workMode != translateMode && isPlaying) {
                    toggleRecording()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Density is re-applied first so the split lists are rebound for the new configuration.
        // Fullscreen and backgrounds are then set again for the split modes, and standard mode
        // needs nothing more.
        applyAutoSizeForMode(currentDisplayMode)

        when (currentDisplayMode) {
            DisplayMode.FACE_TO_FACE -> {
                // 面对面模式：旋转后重新应用沉浸模式
                enterFullscreen()
                
                // 重新设置背景样式
                mBinding.rootLayout.setBackgroundResource(R.drawable.bg_face_to_face_mode)
                window.setBackgroundDrawableResource(R.drawable.bg_ftf_panel_light)
            }
            DisplayMode.SIDE_BY_SIDE -> {
                // 左右分屏模式：旋转后重新应用沉浸模式
                enterFullscreen()
                
                // 重新设置背景样式
                mBinding.rootLayout.background = createSideBySideSplitBackground()
                window.setBackgroundDrawable(createSideBySideSplitBackground())
                // The side-by-side root's background is replaced only when that layout exists, so
                // a rotation does not inflate it.
                if (sideBySideModeInitialized) {
                    sideBySideModeBinding.root.background = createSideBySideSplitBackground()
                }
            }
            DisplayMode.STANDARD -> {}
        }
    }

    private fun initLanguageLabels(selfLang: String, otherLang: String) {
        // The arguments are passed swapped: the other language goes to the left label and the self
        // language to the right.
        updateLanguageLabels(otherLang, selfLang)
        updateGuideTips()
    }

    private fun updateLanguageLabels(leftLang: String, rightLang: String) {
        // 根据语言代码获取语言名称
        fun getLanguageName(code: String): String {
            // When the short name is blank, the first element of the full-name pair is used; there
            // is no further fallback.
            var langText = TransLanguageTool.getLanguageNameByCode(code)
            if (langText.isBlank()) {
                // 取不到时使用完整语言名称
                langText = TransLanguageTool.getFullLanguageNamePair(code).first
            }
            return langText
        }
        
        val leftName = getLanguageName(leftLang)
        val rightName = getLanguageName(rightLang)
        // 显示语言名称和下拉指示
        mBinding.tvLeftLang.text = "$leftName ▾"
        // Each label shows the name followed by a dropdown mark.
        mBinding.tvRightLang.text = "$rightName ▾"
    }

    /**
     * -1 and null mean no overlay is shown; hideRecognitionOverlay resets both fields to these
     * values.
     */
    private var currentOverlaySession: Long = -1L
    private var currentOverlayDirection: MsgDirection? = null

    /** 识别悬浮层容器 */
    private var recognitionOverlayContainer: FrameLayout? = null
    /** 当前 overlay 内的 ScrollView 引用 */
    private var recognitionOverlayScroll: ScrollView? = null
    /** 当前 overlay 内的 TextView 引用 */
    private var recognitionOverlayText: TextView? = null
    /** 用户是否手动滚动过 overlay（true 时暂停自动滚动到底部） */
    private var overlayUserScrolled = false
    /** overlay 是否已旋转（内容反序展示时为 true） */
    private var overlayRotated = false

    companion object {
        /** 判定是否视为已滚到"最新端"的像素容差 */
        private const val LATEST_THRESHOLD_PX = 12
        /**
         * TAG prefixes the keep-alive log line in startKeepAliveService.
         */
        private const val TAG = "FaceToFaceActivity"

        // 关闭面对面悬浮识别区
        private const val ENABLE_RECOGNITION_OVERLAY = false

        /**
         * The key checked by checkAndShowOnboarding and set to true by completeOnboarding.
         */
        private const val SP_FACE_TO_FACE_ONBOARDING_COMPLETED = "sp_face_to_face_onboarding_completed"

        // 核心语言的开始说话提示文字
        private val HINT_MAP = mapOf(
            "zh" to "请点击麦克风开始说话",
            "en" to "Please tap the mic and start speaking",
            "ja" to "マイクをタップして話し始めてください",
            "ko" to "마이크를 탭하고 말하기 시작하세요",
            "fr" to "Appuyez sur le micro et commencez à parler",
            "de" to "Tippen Sie auf das Mikrofon und beginnen Sie zu sprechen",
            "es" to "Toque el micrófono y comience a hablar",
            "pt" to "Toque no microfone e comece a falar",
            "it" to "Tocca il microfono e inizia a parlare",
            "ru" to "Нажмите на микрофон и начните говорить",
            "ar" to "يرجى النقر على الميكروفون والبدء بالتحدث",
            "th" to "กรุณาแตะไมโครโฟนแล้วเริ่มพูด",
            "cs" to "Klepněte na mikrofon a začněte mluvit",
            "sk" to "Klepnite na mikrofón a začnite hovoriť",
            "sl" to "Tapnite mikrofon in začnite govoriti",
            "id" to "Ketuk mikrofon dan mulai berbicara",
            "hi" to "माइक पर टैप करें और बोलना शुरू करें",
            "vi" to "Nhấn vào micro và bắt đầu nói",
            "ms" to "Ketik mikrofon dan mula bercakap",
            "tr" to "Mikrofona dokunun ve konuşmaya başlayın",
            "pl" to "Dotknij mikrofonu i zacznij mówić",
            "nl" to "Tik op de microfoon en begin te spreken",
            "sv" to "Tryck på mikrofonen och börja prata",
            "da" to "Tryk på mikrofonen og begynd at tale",
            "fi" to "Napauta mikrofonia ja ala puhua",
            "nb" to "Trykk på mikrofonen og begynn å snakke",
            "el" to "Πατήστε το μικρόφωνο και αρχίστε να μιλάτε",
            "hu" to "Érintse meg a mikrofont és kezdjen beszélni",
            "ro" to "Atingeți microfonul și începeți să vorbiți",
            "bg" to "Докоснете микрофона и започнете да говорите",
            "hr" to "Dodirnite mikrofon i počnite govoriti",
            "uk" to "Натисніть на мікрофон і почніть говорити",
            "he" to "הקש על המיקרופון והתחל לדבר",
            "fa" to "روی میکروفون ضربه بزنید و شروع به صحبت کنید",
            "bn" to "মাইক ট্যাপ করুন এবং কথা বলা শুরু করুন",
            "te" to "మైక్ ట్యాప్ చేసి మాట్లాడటం ప్రారంభించండి",
            "ta" to "மைக்கைத் தட்டி பேசத் தொடங்குங்கள்",
            "ur" to "مائیکروفون کو تھپتھپائیں اور بولنا شروع کریں",
            "fil" to "I-tap ang mikropono at magsimulang magsalita",
            "my" to "မိုက်ခရိုဖုန်းကိုနှိပ်ပြီး စကားပြောပါ",
            "sw" to "Gusa kipaza sauti na uanze kuzungumza",
            "mn" to "Микрофон дээр дарж яриж эхлээрэй",
            "sr" to "Додирните микрофон и почните да говорите",
            "lt" to "Bakstelėkite mikrofoną ir pradėkite kalbėti",
            "az" to "Mikrofona toxunun və danışmağa başlayın",
            "lv" to "Pieskarieties mikrofonam un sāciet runāt",
            "lo" to "ແຕະໄມໂຄຣໂຟນແລ້ວເລີ່ມເວົ້າ",
            "sq" to "Prekni mikrofonin dhe fillo të flasësh",
            "is" to "Ýttu á hljóðnemann og byrjaðu að tala",
            "uz" to "Mikrofonga bosing va gapira boshlang",
            "ca" to "Toqueu el micròfon i comenceu a parlar"
        )
        
        // "正在听取" 文字映射
        private val LISTENING_HINT_MAP = mapOf(
            "zh" to "正在听取...",
            "en" to "Listening...",
            "ja" to "聞き取り中...",
            "ko" to "듣는 중...",
            "fr" to "Écoute en cours...",
            "de" to "Zuhören...",
            "es" to "Escuchando...",
            "pt" to "Ouvindo...",
            "it" to "In ascolto...",
            "ru" to "Слушаю...",
            "ar" to "...جارٍ الاستماع",
            "th" to "กำลังฟัง..."
        )
        
        /**
         * 根据语言代码获取提示文字
         */
        fun getHintByLanguageCode(code: String): String {
            // 去掉 "-" 及其后面的部分，转小写
            val key = code.substringBefore("-").lowercase()
            // The code is cut at the first hyphen and lowercased: "zh-CN" gives "zh" and "PT-br"
            // gives "pt". A code with no entry, such as "xx", gets the "en" text, and since that
            // entry exists, the non-null assertion holds.
            return HINT_MAP[key] ?: HINT_MAP["en"]!! // 默认英文
        }
        
        /**
         * 根据语言代码获取 "正在听取" 文字
         */
        fun getListeningHintByLanguageCode(code: String): String {
            val key = code.substringBefore("-").lowercase()
            // The same key rule is applied to the shorter listening map, so a code such as "cs"
            // that has a start hint but no listening entry falls back to "en".
            return LISTENING_HINT_MAP[key] ?: LISTENING_HINT_MAP["en"]!! // 默认英文
        }
    }
}
