/*
 * Runs a two-speaker translation screen that shows one conversation in three layouts: a single
 * standard list, a top/bottom face-to-face split and a landscape side-by-side split. Message
 * changes from the view model arrive through a forever-observer into msgBeanList. Each change is
 * copied to the standard adapter and to the adapter pair of the split layout on screen. A split
 * pair is rebuilt from msgBeanList whenever its layout is entered, swapped or relabelled. UI state
 * from the view model sets the talk-button icons, status hints, guide tips and keep-alive service
 * start. Talk-button taps check permissions and then hand the chosen side to the view model.
 */
package co.rendania.w4.ui.facetoface.dualearbud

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
import co.rendania.module_translate.databinding.ActivityFaceToFaceDualEarbudsBinding
import co.rendania.module_translate.databinding.LayoutDualEarbudsFaceToFaceModeBinding
import co.rendania.module_translate.databinding.LayoutDualEarbudsSideBySideModeBinding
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
import co.rendania.w4.ui.facetoface.FaceToFaceTips
import co.rendania.w4.ui.facetoface.adapter.FaceToFaceStandardAdapter
import co.rendania.w4.ui.facetoface.model.DisplayMode
import co.rendania.w4.ui.facetoface.widget.HorizontalSplitDrawable
import co.rendania.w4.ui.facetoface.widget.OnboardingOverlayView
import co.rendania.w4.ui.vm.BaseW4ViewModel
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.AiRefineSwitchEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.IxleFenAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * IxleFen 面对面模式（双耳机版）。
 */
@AndroidEntryPoint
@KeepAtRuntime
class DualEarbudsActivity :
    Hilt_DualEarbudsActivity<ActivityFaceToFaceDualEarbudsBinding, DualEarbudsViewModel>() {

    /**
     * Most update methods call currentUiState() on this view model when they run, rather than
     * keeping a copy of the last emitted state.
     */
    override val mViewModel: DualEarbudsViewModel by viewModels()

    /**
     * Fixed device work mode this screen reports to the base activity. The device's actual mode
     * arrives separately through workModeChangedEvent.
     */
    override val translateMode: W4ProBleDevice.WorkMode =
        W4ProBleDevice.WorkMode.SPEAK

    /**
     * Analytics mode tag. It is a getter, so it is evaluated on each read, but it always yields
     * FACE_TO_FACE.
     */
    override val ixleFenEventMode: IxleFenAnalytics.Mode?
        get() = IxleFenAnalytics.Mode.FACE_TO_FACE

    /**
     * True while the view model is in PICKUP. handleUiState sets it from the phase and
     * applyRecordingUI forces it true. Disconnect handlers use it to decide whether to stop
     * recording.
     */
    internal var isPlaying = false
    /**
     * While true, the next lcReady=true in handleLcReady clears it and applies the recording UI.
     * The session dialog's stop callback also clears it, so a cancelled start is not applied
     * later.
     */
    private var pendingStartRecording = false
    /**
     * Loaded from the product setting by restoreRefineState. It is written back by saveRefineState
     * only after applyRefineMode gets past the engine switch.
     */
    private var isRefinePlus: Boolean = false
    /**
     * Gate for handleMsgUpdate. While false, every insert, update and delete from the view model
     * is dropped. Disconnect events set it false and reconnectedEvent sets it true again.
     */
    private var canInsertData: Boolean = true

    /** 埋点时记录是哪一侧触发了开始翻译。 */
    private var ixleFenEventSide: DualEarbudsSide = DualEarbudsSide.LEFT

    /** 主列表数据。 */
    private val msgBeanList = ArrayList<MsgBean>()

    /** 主列表：标准模式单列布局。 */
    private val standardAdapter by lazy {
        // Adapter for the standard single-column list. It starts empty, and initAdapter hands it
        // msgBeanList.
        FaceToFaceStandardAdapter(ArrayList(), callback)
    }

    /** 面对面 / 左右分屏模式的 adapter。 */
    private val faceToFaceTopAdapter by lazy {
        // Only this adapter, the top one of the face-to-face pair, sets reverseIntroDirection. The
        // bottom adapter and both side-by-side adapters keep the default.
        FaceToFaceStandardAdapter(ArrayList(), callback).apply {
            reverseIntroDirection = true
        }
    }

    /**
     * The four split adapters are created lazily. They are filled only by syncAllMsgTo* and
     * syncMsgTo* once their layout is built. changeAdapterFontSize touches all five adapters,
     * which creates any that do not exist yet.
     */
    private val faceToFaceBottomAdapter by lazy {
        FaceToFaceStandardAdapter(ArrayList(), callback)
    }

    private val sideBySideLeftAdapter by lazy {
        FaceToFaceStandardAdapter(ArrayList(), callback)
    }

    private val sideBySideRightAdapter by lazy {
        FaceToFaceStandardAdapter(ArrayList(), callback)
    }

    /**
     * Inflated on first access but not attached. setupFaceToFaceMode adds its root to
     * flModeContainer, and switchMode removes it again when another mode is entered.
     */
    private val faceToFaceModeBinding by lazy {
        LayoutDualEarbudsFaceToFaceModeBinding.inflate(layoutInflater)
    }

    private val sideBySideModeBinding by lazy {
        LayoutDualEarbudsSideBySideModeBinding.inflate(layoutInflater)
    }

    /**
     * These flags turn true only in setupFaceToFaceMode and setupSideBySideMode. Every method that
     * touches a split binding or adapter checks its flag first, so the lazy bindings are not
     * inflated just to be updated.
     */
    private var faceToFaceModeInitialized = false
    private var sideBySideModeInitialized = false

    /** 新手引导蒙层 View，首次访问时创建。 */
    private val onboardingOverlay by lazy { OnboardingOverlayView(this) }

    /**
     * Holds the coroutine started by the latest systemVolumeChange, so the next change can cancel
     * it.
     */
    private var debounceVolumeJob: Job? = null

    companion object {
        private const val TAG = "DualEarbudsActivity"
        /**
         * Because this is false, showRecognitionOverlay and updateRecognitionOverlay return at
         * once.
         */
        private const val ENABLE_RECOGNITION_OVERLAY = false
        /**
         * Pixel tolerance for deciding that the overlay scroll is at its latest edge. With a 1000
         * px child in a 400 px ScrollView, a scrollY of 588 or more counts as the bottom.
         */
        private const val LATEST_THRESHOLD_PX = 12

        /**
         * Preference key read by checkAndShowOnboarding and set to true by completeOnboarding, so
         * the guide runs only until it has been finished once.
         */
        private const val SP_FACE_TO_FACE_ONBOARDING_COMPLETED = "sp_face_to_face_onboarding_completed"
        /**
         * Keys are base language codes without a region. The "en" entry must stay, because both
         * lookups below fall back to it with a non-null assertion.
         */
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
            "mn" to "Микрофон дээр дарж ярьж эхлээрэй",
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

        /**
         * Covers fewer languages than HINT_MAP. Any code missing here falls back to the English
         * text.
         */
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

        fun getHintByLanguageCode(code: String): String {
            // Strips the region and lowercases the code. For example, "zh-CN" becomes "zh" and
            // "PT-br" becomes "pt".
            val baseCode = code.substringBefore("-").lowercase()
            // Unknown base codes such as "xx" return the English hint rather than null.
            return HINT_MAP[baseCode] ?: HINT_MAP["en"]!!
        }

        fun getListeningHintByLanguageCode(code: String): String {
            // For example, "sv-SE" becomes "sv". That key is not in LISTENING_HINT_MAP, so the
            // result is "Listening...".
            val baseCode = code.substringBefore("-").lowercase()
            return LISTENING_HINT_MAP[baseCode] ?: LISTENING_HINT_MAP["en"]!!
        }
    }

    override fun ActivityFaceToFaceDualEarbudsBinding.initView() {
        // Sizes the spacer to the status bar height, so content drawn under the transparent bar
        // starts below it.
        mBinding.statusBarSpacer.layoutParams.height =
            ImmersionBar.getStatusBarHeight(this@DualEarbudsActivity)
        initAdapter()

        // Labels are set from the current codes before any split layout exists. The split branches
        // of updateGuideTips therefore do nothing here and only the standard status line is
        // refreshed.
        initLanguageLabels(mViewModel.selfCode, mViewModel.otherCode)
        applyConversationModeTitleIcons()
        updateGuideTips()

        // Engine setup, then the AI-model flag for the "face_to_face" key. The saved refine flag
        // is restored before syncRefineMode derives the view model's refine mode from preferences.
        mViewModel.initLingcastEngine()
        mViewModel.updateUseAiModelType(IxleFenAiFeaturePrefs.isAiModelEnabled("face_to_face"))
        restoreRefineState()
        syncRefineMode()
    }

    private fun initAdapter() {
        // Animations are disabled on every list in this screen, so in-place setData updates on a
        // growing message are not animated.
        mBinding.rvTranslationList.adapter = standardAdapter
        mBinding.rvTranslationList.itemAnimator = null
        standardAdapter.setList(msgBeanList)
    }

    override fun initObserve() {
        super.initObserve()
        // These observers have no lifecycle owner. finish() and onDestroy() must remove them, or
        // they keep receiving updates.
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        mViewModel.speakStartLiveData.observeForever(speakStartObserver)
        // These four observers use the observeLiveData helper. They are not among the two
        // observers that finish() and onDestroy() remove by hand.
        observeLiveData(mViewModel.currentModeLiveData, ::handleModeChange)
        observeLiveData(mViewModel.languageUpdateLiveData, ::handleLanguageUpdate)
        observeLiveData(mViewModel.lcReadyLiveData, ::handleLcReady)
        observeLiveData(mViewModel.uiStateLiveData, ::handleUiState)
        // Registers the shared session dialogs for this translate mode. The first callback cancels
        // a pending or running recording, and the second starts one through startRecording.
        SessionInteractionDialogs(
            this,
            mViewModel,
            TranslateMode.LIVE_TALK_FACE_TO_FACE,
            {
                // Clears the deferred start before stopping, so a later lcReady=true does not
                // switch the UI back to recording.
                pendingStartRecording = false
                if (isPlaying) {
                    toggleRecording()
                }
            },
            {
                // Goes through startRecording, which first asks the session tracker whether
                // translation may start.
                startRecording()
            }
        )
        // Marks a turn as playing, so the status hint can show playback. The button and status
        // refresh uses this flag.
        mViewModel.turnCloseLiveData.observe(this) {
            isTtsPlaying = true
            hideRecognitionOverlay()
            updateAllMicButtons()
            updateMicStatus()
        }
        // Clears the playing flag when the turn unlocks, then refreshes tips, buttons and status
        // with it.
        mViewModel.turnUnlockLiveData.observe(this) {
            isTtsPlaying = false
            hideRecognitionOverlay()
            updateGuideTips()
            updateAllMicButtons()
            updateMicStatus()
        }
    }

    override fun setStatusBar() {
        // Transparent status bar with light icons. exitFullscreen calls this method again after
        // its own ImmersionBar setup.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = Color.TRANSPARENT
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity's translate mode is set before super.onCreate. The view model's copy is set
        // after it, and only then is the mode entered.
        mTranslateMode = TranslateMode.LIVE_TALK_FACE_TO_FACE
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = TranslateMode.LIVE_TALK_FACE_TO_FACE
        // enterMode receives this activity and true. exitMode in finish() is its counterpart.
        mViewModel.enterMode(this, true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When a configuration change such as rotation reaches this activity, density adaptation
        // is reapplied for the current mode and the fullscreen look is restored. STANDARD needs
        // only the density step.
        applyAutoSizeForMode(currentDisplayMode)
        when (currentDisplayMode) {
            DisplayMode.FACE_TO_FACE -> {
                enterFullscreen()
                mBinding.rootLayout.setBackgroundResource(R.drawable.bg_face_to_face_mode)
                window.setBackgroundDrawableResource(R.drawable.bg_ftf_panel_light)
            }

            DisplayMode.SIDE_BY_SIDE -> {
                enterFullscreen()
                mBinding.rootLayout.background = createSideBySideSplitBackground()
                // Each call builds a new drawable, so the root layout, the window and the
                // side-by-side root never share one instance.
                window.setBackgroundDrawable(createSideBySideSplitBackground())
                if (sideBySideModeInitialized) {
                    sideBySideModeBinding.root.background = createSideBySideSplitBackground()
                }
            }

            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so playback settings changed on a settings screen take effect
        // on return.
        mViewModel.applyLocalPlaybackSettings()
    }

    override fun finish() {
        // The mode is exited and history saved first. Then the two forever-observers are removed,
        // and the analytics event is sent before the activity actually finishes.
        mViewModel.exitMode()
        mViewModel.saveHistory(null)
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        // Intro rows are filtered out, so only real conversation items are reported, with the
        // current self and other codes.
        addSelectSensorsEvent(
            ArrayList(msgBeanList.filter { it.isIntroText.not() }),
            mViewModel.selfCode,
            mViewModel.otherCode
        )
        super.finish()
    }

    override fun onDestroy() {
        // Removes the observers again for a destroy that did not go through finish(). LiveData
        // ignores removal of an observer that is not registered, so a second removal does nothing.
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        super.onDestroy()
    }

    override fun initListener() {
        // The back icon routes through finish(), so the exit bookkeeping above always runs.
        mBinding.vBackIv.setOnClickListener { finish() }

        // The left label shows otherCode (see initLanguageLabels), so it opens the dialog for
        // LanDirection.Other. The right label opens LanDirection.Mine.
        mBinding.tvLeftLang.clickDelay { showLanguageDialog(false) }
        mBinding.tvRightLang.clickDelay { showLanguageDialog(true) }
        mBinding.ivSwapLang.clickDelay { swapFaceToFaceLanguages() }
        // From the standard layout this button only enters FACE_TO_FACE. SIDE_BY_SIDE is reached
        // from the face-to-face layout's own button.
        mBinding.ivDisplayMode.clickDelay { switchMode(DisplayMode.FACE_TO_FACE) }
        mBinding.ivMutePlayback.clickDelay { toggleTranslationMute() }
        mBinding.vSettingIcon.clickDelay {
            // IxleFen users get the IxleFen settings screen for this mode. Everyone else gets the
            // generic settings screen, tagged with a page-from extra.
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
                IxleFenSettingActivity.start(
                    this,
                    TranslateMode.LIVE_TALK_FACE_TO_FACE,
                )
            } else {
                startActivity(Intent(this, SettingActivity::class.java).apply {
                    putExtra("key_page_from", "param_simul_mode")
                })
            }
        }

        // In the standard bar, the left button is always LEFT and the right button is always
        // RIGHT. Only the split layouts remap buttons through the swap state.
        mBinding.flLeftTalkButton.clickDelay {
            onTalkButtonClicked(DualEarbudsSide.LEFT)
        }
        mBinding.flRightTalkButton.clickDelay {
            onTalkButtonClicked(DualEarbudsSide.RIGHT)
        }

        mBinding.rvTranslationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only finger drags restart the timer. Programmatic smooth scrolls from
                // handleMsgUpdate do not, and those only run while remainSecond is 0.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain(mBinding.rvTranslationList)
                }
            }
        })
    }

    override fun initRequestData() {
        // Text tap actions from the base activity are wired only to the standard adapter.
        standardAdapter.onCustomAction = w4TextClickAction
    }

    override fun deleteTextMsg(item: MsgBean) {
        // The UI bean is converted to the view model's message type. The resulting DELETE then
        // comes back through handleMsgUpdate.
        mViewModel.deleteMsg(W4Utils.convertMsgBeanToW4Msg(item))
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        // Same conversion for edits. The edited message returns as an update through the observer.
        mViewModel.editMsg(W4Utils.convertMsgBeanToW4Msg(item), oldText, newText)
    }

    override fun ixleFenEventLanguages(): Pair<String, String> {
        // A LEFT trigger reports (otherCode, selfCode) and a RIGHT trigger reports (selfCode,
        // otherCode). This matches the left label showing otherCode.
        return if (ixleFenEventSide == DualEarbudsSide.LEFT) {
            mViewModel.otherCode to mViewModel.selfCode
        } else {
            mViewModel.selfCode to mViewModel.otherCode
        }
    }

    // ======================================================================
    // 观察者
    // ======================================================================

    internal fun handleLcReady(ready: Boolean) {
        // Applies the deferred recording UI only once, on the first ready=true while a start is
        // pending. A false value changes nothing.
        if (ready && pendingStartRecording) {
            pendingStartRecording = false
            applyRecordingUI()
        }
    }

    internal fun handleLanguageUpdate(languages: Pair<String, String>) {
        initLanguageLabels(languages.first, languages.second)
        if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
            updateFaceToFaceLanguageLabels()
        }
        if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
            updateSideBySideLanguageLabels()
        }
    }

    internal fun handleModeChange(mode: DisplayMode) {
        // Only logs. switchMode has already done all the layout work before it posts this value.
        logD("DualEarbudsActivity handleModeChange: $mode")
    }

    /**
     * Both observers are held in fields, so the exact instances registered with observeForever can
     * be removed later.
     */
    private val msgObserver = Observer<Pair<MsgBean, BaseW4ViewModel.Ops>> { result ->
        handleMsgUpdate(result)
    }

    private val speakStartObserver = Observer<SpeakMsgBean> { speakData ->
        handleSpeakStart(speakData)
    }

    private fun handleMsgUpdate(result: Pair<MsgBean, BaseW4ViewModel.Ops>) {
        // While disconnected, every op is discarded. Nothing is queued, so messages sent during
        // that time never reach msgBeanList.
        if (!canInsertData) return
        val (msgBean, ops) = result
        val beforeSize = msgBeanList.size
        // Messages are matched by session. For example, when INSERT repeats session 42, the
        // existing row at that index is replaced instead of a duplicate being added.
        val index = msgBeanList.indexOfFirst { it.session == msgBean.session }
        when (ops) {
            BaseW4ViewModel.Ops.INSERT -> {
                // A truly new session is appended to msgBeanList and the standard adapter, keeping
                // both in the same order. Only the split pair of the current mode is updated
                // incrementally. The other pair is rebuilt when its mode is entered.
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
                    // A repeated INSERT is treated as an update, so the split pair is sent UPDATE
                    // rather than a second INSERT.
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
                // Tips are refreshed after any insert, so the empty-list guide hides once the
                // first real message arrives.
                updateGuideTips()
            }

            BaseW4ViewModel.Ops.UPDATE -> {
                // An update for a known session replaces the item in place. The list size does not
                // change, so the auto-scroll below still runs.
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
                    // An update for an unknown session is handled like a new message. It is
                    // appended everywhere and the split pair is sent INSERT.
                    logD("DualEarbudsActivity handleMsgUpdate UPDATE index=-1, fallback insert session=${msgBean.session}")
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
                // Nothing is found to delete, so the method returns before the scroll step.
                if (index < 0) return
                msgBeanList.removeAt(index)
                // msgBeanList and the standard adapter are removed at the same index, because they
                // keep the same order.
                standardAdapter.removeAt(index)
                if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
                    syncMsgToFaceToFaceAdapters(msgBean, ops)
                }
                if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
                    syncMsgToSideBySideAdapters(msgBean, ops)
                }
            }
        }

        // 数据未减少时才自动滚到底（DELETE 不触发滚动）
        if (beforeSize <= msgBeanList.size) {
            // Set for insert and update alike, since the size did not shrink. For example, 3→4
            // items or 4→4 items reach here, while 4→3 on delete does not.
            hasNewMsgIn = true
            if (currentDisplayMode == DisplayMode.STANDARD) {
                // Auto-scrolls only when the timer has run out and the list is not already moving,
                // so a user reading older rows is not pulled down.
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvTranslationList)) {
                    // Int.MAX_VALUE scrolls as far down as the content allows, whatever the row
                    // heights are.
                    mBinding.rvTranslationList.smoothScrollBy(0, Int.MAX_VALUE)
                }
            } else if (currentDisplayMode == DisplayMode.FACE_TO_FACE && faceToFaceModeInitialized) {
                // In FACE_TO_FACE both halves are checked and scrolled separately, because one
                // half can be dragged while the other is idle.
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(faceToFaceModeBinding.rvTopMessages)) {
                    faceToFaceModeBinding.rvTopMessages.smoothScrollBy(0, Int.MAX_VALUE)
                }
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(faceToFaceModeBinding.rvBottomMessages)) {
                    faceToFaceModeBinding.rvBottomMessages.smoothScrollBy(0, Int.MAX_VALUE)
                }
            } else if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE && sideBySideModeInitialized) {
                // Same per-list rule for the two side-by-side columns.
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(sideBySideModeBinding.rvLeftMessages)) {
                    sideBySideModeBinding.rvLeftMessages.smoothScrollBy(0, Int.MAX_VALUE)
                }
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(sideBySideModeBinding.rvRightMessages)) {
                    sideBySideModeBinding.rvRightMessages.smoothScrollBy(0, Int.MAX_VALUE)
                }
            }
        }
    }

    private fun handleSpeakStart(speakData: SpeakMsgBean) {
        // The playing flag follows the start or stop flag of each speak event, and the speaking
        // text is marked in the standard list.
        isTtsPlaying = speakData.isStart
        standardAdapter.setSpeakText(speakData)
        // Only the visible split pair is told about the speaking text. The status hints are
        // refreshed for both layouts afterwards.
        if (currentDisplayMode == DisplayMode.FACE_TO_FACE) {
            faceToFaceTopAdapter.setSpeakText(speakData)
            faceToFaceBottomAdapter.setSpeakText(speakData)
        }
        if (currentDisplayMode == DisplayMode.SIDE_BY_SIDE) {
            sideBySideLeftAdapter.setSpeakText(speakData)
            sideBySideRightAdapter.setSpeakText(speakData)
        }
        updateMicStatus()
        updateSplitMicStatus()
    }

    // ======================================================================
    // 面对面 模式入口
    // ======================================================================

    fun switchMode(targetMode: DisplayMode) {
        // Selecting the current mode does nothing, so no toast, rotation or rebind happens.
        if (targetMode == currentDisplayMode) return
        logD("DualEarbudsActivity switchMode: $currentDisplayMode -> $targetMode")
        // Any recognition overlay is hidden before the layout under it changes.
        hideRecognitionOverlay()
        // The old mode is kept because the branches below decide on orientation and cleanup by
        // where the switch comes from.
        val fromMode = currentDisplayMode
        when (targetMode) {
            DisplayMode.STANDARD -> {
                // Leaves immersive mode, restores the gradient background and shows the title bar,
                // standard list and bottom bar again.
                exitFullscreen()
                mBinding.rootLayout.setBackgroundResource(R.drawable.bg_face_to_face_gradient)
                // Portrait is requested only when coming from SIDE_BY_SIDE, the one mode that
                // requests landscape.
                if (fromMode == DisplayMode.SIDE_BY_SIDE) requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Removes whichever split roots have been built. Their bindings and adapters stay
                // alive for the next visit.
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
                // FACE_TO_FACE sets both the root and the window background, so the area behind
                // the system bars matches.
                enterFullscreen()
                mBinding.rootLayout.setBackgroundResource(R.drawable.bg_face_to_face_mode)
                window.setBackgroundDrawableResource(R.drawable.bg_ftf_panel_light)
                if (fromMode == DisplayMode.SIDE_BY_SIDE) requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Only the other split root is removed. The face-to-face root is added or re-added
                // by setupFaceToFaceMode.
                if (sideBySideModeInitialized) {
                    mBinding.flModeContainer.removeView(sideBySideModeBinding.root)
                }
                mBinding.vTitleLayout.visibility = View.GONE
                mBinding.rvTranslationList.visibility = View.GONE
                mBinding.vBottomBar.visibility = View.GONE
                mBinding.flModeContainer.visibility = View.VISIBLE
                // Runs after the container is visible. It builds the split layout on first use and
                // refills its lists from msgBeanList.
                setupFaceToFaceMode()
            }

            DisplayMode.SIDE_BY_SIDE -> {
                enterFullscreen()
                // Root and window each get their own split drawable, so both halves extend behind
                // the hidden system bars.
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
                // Landscape is requested after the layout is set up. The resulting configuration
                // change reaches onConfigurationChanged, which reapplies density and the
                // background.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        // Assigned only after the branch, so the setup calls above still see the old mode. The
        // refresh calls below run again with the new one.
        currentDisplayMode = targetMode
        // Density is switched for the new mode, and the affected lists are rebound so their rows
        // are re-inflated.
        applyAutoSizeForMode(targetMode)
        if (targetMode == DisplayMode.STANDARD) {
            RecycleViewUtil.scrollToBottom(mBinding.rvTranslationList)
        }

        // Leaving the landscape mode, density and scroll are applied once more in a posted task
        // that runs after the current frame. The task is skipped if the mode changed again in
        // between.
        if (fromMode == DisplayMode.SIDE_BY_SIDE &&
            (targetMode == DisplayMode.STANDARD || targetMode == DisplayMode.FACE_TO_FACE)
        ) {
            mBinding.rootLayout.post {
                if (currentDisplayMode != targetMode) return@post
                applyAutoSizeForMode(targetMode)
                if (targetMode == DisplayMode.STANDARD) {
                    RecycleViewUtil.scrollToBottom(mBinding.rvTranslationList)
                }
            }
        }

        // postValue, so handleModeChange gets the value on a later main-thread pass.
        mViewModel.currentModeLiveData.postValue(targetMode)
        // Mute icons, all talk buttons and the guide tips are refreshed for the new mode.
        updateMuteButtons()
        updateAllMicButtons()
        updateGuideTips()

        // Each switch ends with a toast naming the new mode.
        val modeName = when (targetMode) {
            DisplayMode.STANDARD -> getString(CommR.string.face_to_face_toast_standard)
            DisplayMode.FACE_TO_FACE -> getString(CommR.string.face_to_face_toast_face_to_face)
            DisplayMode.SIDE_BY_SIDE -> getString(CommR.string.face_to_face_toast_side_by_side)
        }
        showToast(modeName)
    }

    private fun applyAutoSizeForMode(mode: DisplayMode) {
        when (mode) {
            DisplayMode.STANDARD -> {
                // STANDARD turns global density adaptation back on and sets needGet. It then
                // rebinds the standard list so its rows use the new density.
                needGet = true
                AutoSizeCompat.autoConvertDensityOfGlobal(resources)
                rebindStandardListAfterDensityChange()
            }

            DisplayMode.FACE_TO_FACE -> {
                needGet = false
                // Split modes cancel density adaptation. Only a pair that is already built is
                // rebound, because rebinding would otherwise inflate the lazy binding.
                AutoSizeCompat.cancelAdapt(resources)
                if (faceToFaceModeInitialized) {
                    rebindSplitAdapters(
                        faceToFaceModeBinding.rvTopMessages to faceToFaceTopAdapter,
                        faceToFaceModeBinding.rvBottomMessages to faceToFaceBottomAdapter
                    )
                }
            }

            DisplayMode.SIDE_BY_SIDE -> {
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

    private fun enterFullscreen() {
        // Legacy flags hide both bars and lay out under them. IMMERSIVE_STICKY lets a swipe show
        // the bars for a short time.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Android 10 and later would otherwise add a contrast scrim behind the transparent
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 and later use the insets controller as well. The bars are hidden and come
            // back only briefly on a swipe.
            window.setDecorFitsSystemWindows(false)
            val insetsController = window.insetsController
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                insetsController.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        // ImmersionBar is set to match, so its later init calls do not show the status bar again.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.fullScreen = true
        immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
        immersionBar.transparentNavigationBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    private fun exitFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Shows the bars through the insets controller first. Without this, the bars hidden by
            // it on Android 11 and later would stay hidden.
            window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.fullScreen = false
        immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
        immersionBar.barParams.statusBarColor = Color.TRANSPARENT
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        // Reapplies the standard status-bar setup after the fullscreen exit.
        setStatusBar()
    }

    private fun createSideBySideSplitBackground(): HorizontalSplitDrawable {
        // A new drawable with two fixed colors is created on every call, so callers never share
        // one instance.
        return HorizontalSplitDrawable(Color.parseColor("#FFE8F3FF"), Color.parseColor("#FFF6F6F7"))
    }

    private fun setupFaceToFaceMode() {
        // First visit only: attach the root, give each list its adapter, and register the scroll
        // and click listeners once, so they are never doubled.
        if (!faceToFaceModeInitialized) {
            mBinding.flModeContainer.addView(faceToFaceModeBinding.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
            faceToFaceModeBinding.rvTopMessages.adapter = faceToFaceTopAdapter
            // Animations are off in both halves, like the standard list.
            faceToFaceModeBinding.rvTopMessages.itemAnimator = null
            faceToFaceModeBinding.rvBottomMessages.adapter = faceToFaceBottomAdapter
            faceToFaceModeBinding.rvBottomMessages.itemAnimator = null
            // A drag in either half restarts the same timer that gates auto-scroll in
            // handleMsgUpdate.
            faceToFaceModeBinding.rvTopMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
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
            // Slot-to-side mapping is read on each tap, so the buttons follow the current swap
            // state without being rewired.
            faceToFaceModeBinding.flTopTalkButton.setOnClickListener {
                onTalkButtonClicked(sideForSplitSlot(DualEarbudsSplitSlot.FACE_TO_FACE_TOP))
            }
            faceToFaceModeBinding.flBottomTalkButton.setOnClickListener {
                onTalkButtonClicked(sideForSplitSlot(DualEarbudsSplitSlot.FACE_TO_FACE_BOTTOM))
            }
            // The face-to-face layout carries its own exits, because the title bar and bottom bar
            // are hidden in this mode.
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
                // Swaps which language each half shows. Unlike ivSwapLang in the standard bar, it
                // does not swap the languages themselves.
                swapSplitDisplay()
            }
            // Set only after every listener is attached. All guarded update methods check this
            // flag.
            faceToFaceModeInitialized = true
        } else if (faceToFaceModeBinding.root.parent == null) {
            // Later visits only re-add the root that switchMode removed. The parent check avoids
            // adding a view that already has a parent.
            mBinding.flModeContainer.addView(faceToFaceModeBinding.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
        // Runs on every entry, so the halves pick up messages, swap state and labels that changed
        // while they were hidden.
        syncAllMsgToFaceToFaceAdapters()
        updateFaceToFaceLanguageLabels()
        updateFaceToFaceMicButton()
    }

    private fun setupSideBySideMode() {
        // The background is reset on every entry, before the first-visit check, so each visit gets
        // a fresh split drawable.
        sideBySideModeBinding.root.background = createSideBySideSplitBackground()
        if (!sideBySideModeInitialized) {
            mBinding.flModeContainer.addView(sideBySideModeBinding.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
            // Both columns get their adapters and have item animations turned off, as in the other
            // layouts.
            sideBySideModeBinding.rvLeftMessages.adapter = sideBySideLeftAdapter
            sideBySideModeBinding.rvLeftMessages.itemAnimator = null
            sideBySideModeBinding.rvRightMessages.adapter = sideBySideRightAdapter
            sideBySideModeBinding.rvRightMessages.itemAnimator = null
            sideBySideModeBinding.rvLeftMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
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
            // Side-by-side taps also map slot to side through the current swap state.
            sideBySideModeBinding.flLeftTalkButton.setOnClickListener {
                onTalkButtonClicked(sideForSplitSlot(DualEarbudsSplitSlot.SIDE_BY_SIDE_LEFT))
            }
            sideBySideModeBinding.flRightTalkButton.setOnClickListener {
                onTalkButtonClicked(sideForSplitSlot(DualEarbudsSplitSlot.SIDE_BY_SIDE_RIGHT))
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
            // Set only after all listeners are attached.
            sideBySideModeInitialized = true
        } else if (sideBySideModeBinding.root.parent == null) {
            // Re-attaches the root that switchMode removed when the user left this mode.
            mBinding.flModeContainer.addView(sideBySideModeBinding.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
        syncAllMsgToSideBySideAdapters()
        // Posted because the lists were just refilled and have no layout yet. Scrolling
        // immediately could not reach the real last row.
        sideBySideModeBinding.rvLeftMessages.post {
            RecycleViewUtil.scrollToBottom(sideBySideModeBinding.rvLeftMessages)
        }
        sideBySideModeBinding.rvRightMessages.post {
            RecycleViewUtil.scrollToBottom(sideBySideModeBinding.rvRightMessages)
        }
        updateSideBySideLanguageLabels()
        updateSideBySideMicButton()
    }

    // ======================================================================
    // 业务
    // ======================================================================

    private fun onTalkButtonClicked(side: DualEarbudsSide, userInitiated: Boolean = true) {
        // The state is read before the permission check. The start branch reads currentUiState()
        // again, because the permission flow may finish later.
        val state = mViewModel.currentUiState()
        // Only warns. A tap without network still goes on to stop or start.
        if (shouldShowDualEarbudsNetworkAnomaly(
                NetworkUtils.isConnected(),
                TransManager.isOfflineMode()
            )
        ) {
            showToast(getString(CommR.string.common_network_anomaly))
        }
        // A tap on the side that is picking up stops it. Any other tap, including the other side
        // or any tap while idle, goes through the permission check to start.
        if (state.phase == DualEarbudsPhase.PICKUP && state.activeSide == side) {
            // 当前侧正在拾音 → 点击停止
            if (userInitiated) {
                // Only user taps are tracked. toggleRecording passes userInitiated=false, so its
                // stops are not tracked.
                trackIxleFenTranslation("Pause")
            }
            mViewModel.onSideClicked(side, userInitiated)
        } else {
            // The empty second lambda means a denied permission does nothing further.
            checkAudioRecordPermissions(
                {
                    // 主动触发开始才埋 Start，并记录是哪侧触发的
                    if (userInitiated) {
                        // The side is stored before tracking, so ixleFenEventLanguages reports the
                        // languages of the side that started.
                        ixleFenEventSide = side
                        trackIxleFenTranslation("Start")
                    }
                    // Only a user tap during TTS playback passes a target side: the active side,
                    // or else the last pickup side. Otherwise null is passed.
                    val targetSide = if (userInitiated && isTtsPlaying) {
                        mViewModel.currentUiState().activeSide ?: lastPickupSide
                    } else {
                        null
                    }
                    mViewModel.onSideClicked(side, userInitiated, targetSide)
                },
                {}
            )
        }
    }

    private fun applyRecordingUI() {
        // Marks the screen as recording and clears playback, then refreshes every button and tip.
        isPlaying = true
        isTtsPlaying = false
        updateAllMicButtons()
        updateGuideTips()
    }

    private fun startRecording() {
        // The session tracker can veto the start. When it allows it, the start always uses the
        // LEFT side.
        if (!mViewModel.sessionInteractionTracker.allowsTranslationStart()) return
        onTalkButtonClicked(DualEarbudsSide.LEFT)
    }

    fun toggleRecording() {
        // With an active side, that side is toggled. With none, the call starts or stops from
        // LEFT. Both are non-user calls, so they are not tracked and pass no target side.
        val active = mViewModel.currentUiState().activeSide
        if (active != null) {
            onTalkButtonClicked(active, userInitiated = false)
        } else {
            onTalkButtonClicked(DualEarbudsSide.LEFT, userInitiated = false)
        }
    }

    private fun startKeepAliveService() {
        // The service starts only once notification permission is granted and startedService is
        // still false. A refusal is only logged.
        checkNotificationPermissions(
            {
                if (!startedService) {
                    W4ListenRecordService.start(this, serviceConnection)
                }
            },
            {
                logD("DualEarbudsActivity 通知权限未授予，保活 service 无法启动")
            }
        )
    }

    private fun applyRefineMode(newIsRefinePlus: Boolean) {
        // Runs in lifecycleScope, so the engine switch and the state update stop if the activity
        // is destroyed.
        lifecycleScope.launch {
            val speechManager = SpeechManager
            // The engine switch is tried only when a room number exists. Without one, only the
            // local flag and the saved setting change.
            if (speechManager.room_no.isEmpty().not()) {
                // The policy id is built from true and "face_to_face". newIsRefinePlus is not part
                // of it.
                val policyId = W4SpeechModeUtil.buildIxleFenEnginePolicyId(
                    true,
                    "face_to_face"
                )

                val lanCodes = listOf(mViewModel.selfCode, mViewModel.otherCode)
                val response = speechManager.switchSpeakerEngine(policyId, lanCodes)
                // A failed switch returns early, leaving isRefinePlus, the saved setting and the
                // refine mode unchanged.
                if (response.isSuccess.not()) {
                    return@launch
                }
                // Only a policy that was applied is marked in history usage.
                HistoryRefineUsage.markIfPolicyApplied(policyId)
            }
            // Local flag first, then persisted, then the view model's refine mode is derived again
            // from preferences.
            isRefinePlus = newIsRefinePlus
            saveRefineState()
            syncRefineMode()
        }
    }

    private fun restoreRefineState() {
        // Reads the saved flag from the setting for the current user product.
        isRefinePlus = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).isRefinePlus
    }

    private fun saveRefineState() {
        // Read-modify-write of the whole product setting, so its other fields are saved unchanged.
        val productSetting =
            TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).apply {
                this.isRefinePlus = this@DualEarbudsActivity.isRefinePlus
            }
        TransManager.saveProductSetting(productSetting)
    }

    private fun syncRefineMode() {
        val isAiModelEnabled = IxleFenAiFeaturePrefs.isAiModelEnabled("face_to_face")
        val isRefineEnabled = IxleFenAiFeaturePrefs.isRefineEnabled("face_to_face")
        // Mode 2 only when both the AI-model and the refine preference are on for "face_to_face".
        // For example, AI on and refine off gives 0.
        mViewModel.currentRefineMode = if (isAiModelEnabled && isRefineEnabled) 2 else 0
    }

    private fun updateAiRefineButtonVisibility(isEnabled: Boolean) {
    }

    fun switchLanguageChannel() {
        // Public entry point for the same swap as ivSwapLang.
        swapFaceToFaceLanguages()
    }

    private fun swapFaceToFaceLanguages() {
        // The view model performs the swap. On success, TTS is flushed, the change is tracked,
        // labels and tips are rebuilt and a toast is shown. On failure, only a toast is shown.
        mViewModel.swapFaceToFaceLanguages(
            {
                flushTtsForLanguageChange()
                trackIxleFenLanguage()
                initLanguageLabels(mViewModel.selfCode, mViewModel.otherCode)
                updateGuideTips()
                showToast(getString(CommR.string.face_to_face_lang_swapped))
            },
            {
                showToast(getString(CommR.string.face_to_face_lang_swap_failed))
            }
        )
    }

    private fun swapSplitDisplay() {
        mViewModel.toggleSplitDisplaySwap()
        if (faceToFaceModeInitialized) {
            syncAllMsgToFaceToFaceAdapters()
        }
        if (sideBySideModeInitialized) {
            syncAllMsgToSideBySideAdapters()
        }
        updateFaceToFaceMicButton()
        updateSideBySideMicButton()
        updateGuideTips()
        updateSplitMicStatus()
    }

    private fun flushTtsForLanguageChange() {
        // Chooses the side to flush: the active side, else the last pickup side, else LEFT. A
        // flush therefore always has a side, even before any pickup.
        val targetSide = mViewModel.currentUiState().activeSide
            ?: lastPickupSide
            ?: DualEarbudsSide.LEFT
        mViewModel.flushTtsForLanguageChange(targetSide)
    }

    private fun showLanguageDialog(isSelf: Boolean) {
        // Online mode opens one dialog per direction. Offline mode opens a single dialog that gets
        // both current codes.
        if (!TransManager.isOfflineMode()) {
            W4LanguageChooseDialog.newInstance(
                if (isSelf) LanDirection.Mine else LanDirection.Other,
                W4Utils.getTranslateSimulMode()
            ).show(supportFragmentManager, "DualEarbudsLanguage")
        } else {
            BottomOfflineLanChooseDialog.newInstance(
                W4Utils.getTranslateSimulMode(),
                mViewModel.selfCode,
                mViewModel.otherCode
            ).show(supportFragmentManager, "DualEarbudsOfflineLanguage")
        }
    }

    /**
     * EventBus delivers on the main thread, so these handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiRefineSwitchEvent(event: AiRefineSwitchEvent) {
        updateAiRefineButtonVisibility(event.isEnabled)
        syncRefineMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        // Compares the event codes with the codes held before the update. For example, an event
        // carrying the current self and other codes gives false, and TTS is neither flushed nor
        // tracked.
        val languageChanged = mViewModel.selfCode != event.fromCode || mViewModel.otherCode != event.toCode
        if (languageChanged) {
            // TTS is flushed before the view model takes the new codes.
            flushTtsForLanguageChange()
        }
        // The update is applied even when nothing changed, so labels and observers are refreshed
        // on every event.
        mViewModel.languageUpdate(event.fromCode, event.toCode)
        if (languageChanged) {
            trackIxleFenLanguage()
        }
        // Labels are set here at once and again through the LiveData observer. The observer also
        // refills the visible split layout.
        initLanguageLabels(event.fromCode, event.toCode)
        mViewModel.languageUpdateLiveData.postValue(event.fromCode to event.toCode)
    }

    private fun toggleTranslationMute() {
        // Inverts the current flag. The toast and refresh run in the callback after the view model
        // has applied the change.
        val newValue = !mViewModel.translationPlaybackMuted
        // The paused or enabled toast follows the new value. The icons, buttons, status and tips
        // are refreshed afterwards, because the mute state overrides the status hint.
        mViewModel.setTranslationPlaybackMuted(newValue) {
            if (newValue) {
                showToast(getString(CommR.string.live_listen_auto_play_translation_paused_tip))
            } else {
                showToast(getString(CommR.string.live_listen_auto_play_translation_enabled_tip))
            }
            updateMuteButtons()
            updateAllMicButtons()
            updateMicStatus()
            updateGuideTips()
        }
    }

    /** 最近一次拾音的一侧。 */
    private var lastPickupSide: DualEarbudsSide? = null
    /**
     * Set by turn events, speak events and phase changes. Cleared on turn unlock, on the step from
     * PLAYBACK to IDLE and when pickup starts.
     */
    private var isTtsPlaying: Boolean = false

    /** 当前识别浮层对应的方向。 */
    private var currentOverlayDirection: MsgDirection? = null
    /**
     * -1 means that no session is tied to the overlay. hideRecognitionOverlay resets it to that
     * value.
     */
    private var currentOverlaySession: Long = -1L
    /**
     * Previous phase seen by handleUiState. It is used to detect entering PICKUP and leaving
     * PLAYBACK.
     */
    private var lastUiPhase: DualEarbudsPhase = DualEarbudsPhase.IDLE

    private fun getSplitSideLangCodes(): Pair<String, String> {
        // The channel direction maps self and other to the left and right split sides, so swapping
        // changes which language each half gets.
        val channelDirection = mViewModel.channelDirection
        return channelDirection.getLeftLanguage(mViewModel.selfCode, mViewModel.otherCode) to
            channelDirection.getRightLanguage(mViewModel.selfCode, mViewModel.otherCode)
    }

    private fun sideForSplitSlot(slot: DualEarbudsSplitSlot): DualEarbudsSide {
        // The swap flag decides which side a split slot controls.
        return dualEarbudsSideForSplitSlot(slot, mViewModel.channelDirection.isSwapped)
    }

    private fun getOverlayContainer(direction: MsgDirection): FrameLayout {
        // Returns the same container for every direction.
        return mBinding.flRecognitionOverlay
    }

    private fun currentStatusKind(): DualEarbudsStatusKind {
        val state = mViewModel.currentUiState()
        // The playback flag depends on the mode. Offline uses the local isTtsPlaying, online uses
        // the view model's isTurnPlaybackActive.
        return resolveDualEarbudsStatusKind(
            state.phase,
            lastPickupSide,
            if (TransServiceImplWrap.isOfflineMode()) {
                isTtsPlaying
            } else {
                state.isTurnPlaybackActive
            }
        )
    }

    private fun bindStatusHint(
        kind: DualEarbudsStatusKind,
        langCode: String,
        container: View,
        iconView: ImageView,
        textView: TextView
    ) {
        // The mute check comes first. A muted non-hidden hint always shows the paused tip in the
        // mute tint, whatever the kind.
        val muted = mViewModel.translationPlaybackMuted
        if (muted && kind != DualEarbudsStatusKind.HIDDEN) {
            // 静音优先：非 HIDDEN 时始终显示红色的自动播放已暂停提示。
            container.visibility = View.VISIBLE
            iconView.setImageResource(R.mipmap.ftf_ic_mute_on)
            iconView.imageTintList = ColorStateList.valueOf(
                Color.parseColor("#FFFF4D4F")
            )
            textView.text = FaceToFaceTips.getStatusAutoPlayPausedTip(langCode)
            textView.setTextColor(Color.parseColor("#FFFF4D4F"))
            return
        }
        // HIDDEN hides the whole container. This is also true while muted, because the branch
        // above excludes HIDDEN.
        if (kind == DualEarbudsStatusKind.HIDDEN) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        val color = Color.parseColor("#FF8E8E93")
        // Clears the tint that the mute branch may have left on this reused icon.
        iconView.imageTintList = null
        textView.setTextColor(color)
        when (kind) {
            DualEarbudsStatusKind.PICKUP -> iconView.setImageResource(R.drawable.dual_earbuds_status_pickup)
            DualEarbudsStatusKind.PHONE_PLAYING,
            DualEarbudsStatusKind.EARBUDS_PLAYING -> {
                iconView.setImageResource(R.drawable.dual_earbuds_status_playing)
            }
            // Needed to make the when exhaustive. HIDDEN has already returned above.
            DualEarbudsStatusKind.HIDDEN -> Unit
        }
        textView.text = FaceToFaceTips.textFor(kind, langCode)
    }

    private fun updateMicStatus() {
        // The standard status line is hidden in the split modes, which show their own per-half
        // hints.
        if (currentDisplayMode != DisplayMode.STANDARD) {
            mBinding.llMicStatus.visibility = View.GONE
            return
        }
        val kind = currentStatusKind()
        // The language of the hint is chosen from the kind and the active side between self and
        // other.
        val langCode = resolveDualEarbudsStandardStatusLangCode(
            kind,
            mViewModel.currentUiState().activeSide,
            mViewModel.selfCode,
            mViewModel.otherCode
        )
        bindStatusHint(
            kind = kind,
            langCode = langCode,
            container = mBinding.llMicStatus,
            iconView = mBinding.ivMicStatusIcon,
            textView = mBinding.tvMicStatus
        )
    }

    private fun updateSplitMicStatus() {
        val kind = currentStatusKind()
        // A local snapshot, so all four slot decisions use the same last pickup side.
        val lastPickupSide = lastPickupSide
        val isSwapped = mViewModel.channelDirection.isSwapped
        // Top and left slots use the left language, and bottom and right slots use the right one.
        // Each unbuilt layout is skipped.
        val (leftLangCode, rightLangCode) = getSplitSideLangCodes()
        if (faceToFaceModeInitialized) {
            val topKind = resolveDualEarbudsSlotStatusKind(
                kind,
                lastPickupSide,
                DualEarbudsSplitSlot.FACE_TO_FACE_TOP,
                isSwapped
            )
            bindStatusHint(
                kind = topKind,
                langCode = leftLangCode,
                container = faceToFaceModeBinding.llTopMicStatus,
                iconView = faceToFaceModeBinding.ivTopMicStatusIcon,
                textView = faceToFaceModeBinding.tvTopMicStatus
            )
            val bottomKind = resolveDualEarbudsSlotStatusKind(
                kind,
                lastPickupSide,
                DualEarbudsSplitSlot.FACE_TO_FACE_BOTTOM,
                isSwapped
            )
            bindStatusHint(
                kind = bottomKind,
                langCode = rightLangCode,
                container = faceToFaceModeBinding.llBottomMicStatus,
                iconView = faceToFaceModeBinding.ivBottomMicStatusIcon,
                textView = faceToFaceModeBinding.tvBottomMicStatus
            )
        }
        if (sideBySideModeInitialized) {
            val leftKind = resolveDualEarbudsSlotStatusKind(
                kind,
                lastPickupSide,
                DualEarbudsSplitSlot.SIDE_BY_SIDE_LEFT,
                isSwapped
            )
            bindStatusHint(
                kind = leftKind,
                langCode = leftLangCode,
                container = sideBySideModeBinding.llLeftMicStatus,
                iconView = sideBySideModeBinding.ivLeftMicStatusIcon,
                textView = sideBySideModeBinding.tvLeftMicStatus
            )
            val rightKind = resolveDualEarbudsSlotStatusKind(
                kind,
                lastPickupSide,
                DualEarbudsSplitSlot.SIDE_BY_SIDE_RIGHT,
                isSwapped
            )
            bindStatusHint(
                kind = rightKind,
                langCode = rightLangCode,
                container = sideBySideModeBinding.llRightMicStatus,
                iconView = sideBySideModeBinding.ivRightMicStatusIcon,
                textView = sideBySideModeBinding.tvRightMicStatus
            )
        }
    }

    // ======================================================================
    // UI 状态驱动
    // ======================================================================

    internal fun handleUiState(state: DualEarbudsUiState) {
        // The screen counts as recording only in PICKUP. PLAYBACK and IDLE both clear the flag.
        isPlaying = state.phase == DualEarbudsPhase.PICKUP
        // 记录最近一次拾音侧；仅在非 null 时更新。
        if (state.activeSide != null) lastPickupSide = state.activeSide
        // PLAYBACK sets the flag. Only the step from PLAYBACK to IDLE clears it. An IDLE repeated
        // after IDLE leaves it as it is.
        if (state.phase == DualEarbudsPhase.PLAYBACK) isTtsPlaying = true
        if (state.phase == DualEarbudsPhase.IDLE && lastUiPhase == DualEarbudsPhase.PLAYBACK) {
            isTtsPlaying = false
        }

        // True only on the transition into PICKUP, so a repeated PICKUP state does not restart the
        // service or reset the history start time.
        val pickupStarted =
            state.phase == DualEarbudsPhase.PICKUP && lastUiPhase != DualEarbudsPhase.PICKUP

        if (pickupStarted) {
            isTtsPlaying = false
            // A new pickup ends playback, makes sure the keep-alive service is running and records
            // the session start time.
            startKeepAliveService()
            // 记录录音开始时间
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
        }

        // Playback can also start the service if it is not already running.
        if (state.phase == DualEarbudsPhase.PLAYBACK && !startedService) {
            startKeepAliveService()
        }

        // Updated after all comparisons above, which depend on the previous phase.
        lastUiPhase = state.phase

        // Talk buttons are refreshed with the new state. The other refreshes read currentUiState()
        // themselves.
        updateTalkButtons(state)
        updateAllMicButtons()
        updateGuideTips()
    }

    private fun updateTalkButtons(state: DualEarbudsUiState) {
        updateDirectionalTalkIcon(mBinding.ivLeftTalkIcon, DualEarbudsSide.LEFT, state)
        updateDirectionalTalkIcon(mBinding.ivRightTalkIcon, DualEarbudsSide.RIGHT, state)
    }

    private fun updateAllMicButtons() {
        // Refreshes the standard buttons, both split pairs (each returns early if unbuilt) and all
        // status hints.
        updateMicButton()
        updateFaceToFaceMicButton()
        updateSideBySideMicButton()
        updateMicStatus()
        updateSplitMicStatus()
    }

    private fun updateFaceToFaceMicButton() {
        // Skipped until the face-to-face layout is built.
        if (!faceToFaceModeInitialized) return
        val state = mViewModel.currentUiState()

        updateSplitTalkButton(
            button = faceToFaceModeBinding.flTopTalkButton,
            iconView = faceToFaceModeBinding.ivTopTalkIcon,
            slot = DualEarbudsSplitSlot.FACE_TO_FACE_TOP,
            state = state
        )
        updateSplitTalkButton(
            button = faceToFaceModeBinding.flBottomTalkButton,
            iconView = faceToFaceModeBinding.ivBottomTalkIcon,
            slot = DualEarbudsSplitSlot.FACE_TO_FACE_BOTTOM,
            state = state
        )
    }

    private fun updateSideBySideMicButton() {
        if (!sideBySideModeInitialized) return
        val state = mViewModel.currentUiState()
        updateSplitTalkButton(
            button = sideBySideModeBinding.flLeftTalkButton,
            iconView = sideBySideModeBinding.ivLeftTalkIcon,
            slot = DualEarbudsSplitSlot.SIDE_BY_SIDE_LEFT,
            state = state
        )
        updateSplitTalkButton(
            button = sideBySideModeBinding.flRightTalkButton,
            iconView = sideBySideModeBinding.ivRightTalkIcon,
            slot = DualEarbudsSplitSlot.SIDE_BY_SIDE_RIGHT,
            state = state
        )
    }

    private fun updateSplitTalkButton(
        button: FrameLayout,
        iconView: ImageView,
        slot: DualEarbudsSplitSlot,
        state: DualEarbudsUiState
    ) {
        // The side is derived from the slot on each refresh. A swap therefore moves the phone and
        // earbud backgrounds between the two buttons.
        val slotSide = sideForSplitSlot(slot)
        button.setBackgroundResource(
            if (slotSide == DualEarbudsSide.LEFT) R.drawable.bg_dual_earbuds_phone_btn
            else R.drawable.bg_dual_earbuds_earbud_btn
        )
        updateDirectionalTalkIcon(iconView, slotSide, state)
    }

    /**
     * 每个按钮的 icon 独立：该侧需要显示暂停时用暂停图标，
     * 否则 LEFT 显示手机图标，RIGHT 显示耳机图标。
     */
    private fun updateDirectionalTalkIcon(
        iconView: ImageView,
        side: DualEarbudsSide,
        state: DualEarbudsUiState
    ) {
        // The pause flag comes from the state for the given side, not from the slot, so a swapped
        // slot follows its side's flag.
        val shouldShowPause = when (side) {
            DualEarbudsSide.LEFT -> state.leftShowsPause
            DualEarbudsSide.RIGHT -> state.rightShowsPause
        }
        // Pause wins over the side icon. Otherwise LEFT shows the phone icon and RIGHT shows the
        // earbud icon.
        iconView.setImageResource(
            if (shouldShowPause) R.drawable.ftf_ic_pause
            else if (side == DualEarbudsSide.LEFT) CommR.mipmap.bi_phone
            else CommR.mipmap.boxicons_earbuds
        )
    }

    private fun updateMicButton() {
        // Standard-bar refresh from a fresh state read.
        val state = mViewModel.currentUiState()
        updateTalkButtons(state)
    }

    private fun updateMuteButtons() {
        // One icon is chosen from the mute flag and applied to every mute button that exists.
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

    // ======================================================================
    // 蓝牙事件
    // ======================================================================

    override fun bleDisconnectedEvent() {
        // The disconnect dialog's callback finishes the activity. Recording is stopped right away
        // and incoming messages are blocked until reconnectedEvent.
        showBleDisconnectDialog {
            finish()
        }
        if (isPlaying) toggleRecording()
        canInsertData = false
    }

    override fun btDisconnectedEvent() {
        // Same handling after the base reaction, without the dialog.
        super.btDisconnectedEvent()
        if (isPlaying) toggleRecording()
        canInsertData = false
    }

    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        // Warns about a lost network only in online mode. Offline translation needs no connection.
        if (!isConnected && TransManager.isOfflineMode().not()) {
            showToast(getString(CommR.string.common_network_anomaly))
        }
    }

    override fun reconnectedEvent() {
        super.reconnectedEvent()
        // Lets handleMsgUpdate accept messages again. Messages dropped during the disconnect are
        // not replayed.
        canInsertData = true
    }

    override fun workModeChangedEvent(
        w4WorkMode: W4ProBleDevice.WorkMode?,
        w4BlePeripheral: W4ProBleDevice?
    ) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        // A null mode is ignored. A real mode is handled in a coroutine tied to the lifecycle.
        if (w4WorkMode != null) {
            lifecycleScope.launch {
                dualEarbudsActivityWorkModeChangedEvent(w4WorkMode)
            }
        }
    }

    override fun changeAdapterFontSize(setting: ProductSetting) {
        // The font value is converted to an Int and applied to all five adapters, so the hidden
        // layouts match when entered.
        val fontSize = setting.listenFontSize.fontValue.toInt()
        standardAdapter.setFont(fontSize)
        faceToFaceTopAdapter.setFont(fontSize)
        faceToFaceBottomAdapter.setFont(fontSize)
        sideBySideLeftAdapter.setFont(fontSize)
        sideBySideRightAdapter.setFont(fontSize)
    }

    override fun systemVolumeChange(volume: Float, type: Int) {
        // Cancels the previous job before starting the next one. When the handler suspends, only
        // the most recent volume change runs to the end.
        debounceVolumeJob?.cancel()
        debounceVolumeJob = lifecycleScope.launch {
            dualEarbudsActivitySystemVolumeChange(volume)
        }
    }

    // ======================================================================
    // 显示模式切换
    // ======================================================================

    private var currentDisplayMode = DisplayMode.STANDARD

    // ======================================================================
    // 顶部语言 bar + 气泡列表
    // ======================================================================

    private fun updateLanguageLabels(leftLang: String, rightLang: String) {
        // Falls back to the full-name pair when the short name for a code is blank.
        val leftName = TransLanguageTool.getLanguageNameByCode(leftLang)
            .ifBlank { TransLanguageTool.getFullLanguageNamePair(leftLang).first }
        val rightName = TransLanguageTool.getLanguageNameByCode(rightLang)
            .ifBlank { TransLanguageTool.getFullLanguageNamePair(rightLang).first }

        // The top labels get a dropdown mark. The talk-button labels below use the plain name.
        mBinding.tvLeftLang.text = "$leftName ▾"
        mBinding.tvRightLang.text = "$rightName ▾"

        // 底部两个讲者按钮的文字标签也随顶部语言更新
        mBinding.tvLeftTalkLabel.text = leftName
        mBinding.tvRightTalkLabel.text = rightName
    }

    private fun updateGuideTips() {
        // Local copy of the recording flag, so both tips use one value.
        val isPlaying = this.isPlaying
        val hasMessages = hasRealTranslationItems()
        val (leftLangCode, rightLangCode) = getSplitSideLangCodes()

        // Top and left halves get the left language's tip, and bottom and right halves get the
        // right one's.
        val topTip = FaceToFaceTips.tipFor(leftLangCode, isPlaying)
        val bottomTip = FaceToFaceTips.tipFor(rightLangCode, isPlaying)

        // The standard guide shows only in STANDARD and only while there are no real messages.
        // Intro rows do not count.
        mBinding.llGuideTip.visibility =
            if (hasMessages || currentDisplayMode != DisplayMode.STANDARD) View.GONE else View.VISIBLE
        val primaryState = mViewModel.currentUiState()
        // IDLE gives the idle tip. Both PICKUP and PLAYBACK give the ready tip, whose flag is true
        // unless the active side is RIGHT, null included.
        mBinding.tvGuidePrimary.text = when (primaryState.phase) {
            DualEarbudsPhase.IDLE -> FaceToFaceTips.getIdleTip(mViewModel.otherCode)
            DualEarbudsPhase.PICKUP,
            DualEarbudsPhase.PLAYBACK -> FaceToFaceTips.getReadyTip(
                mViewModel.otherCode,
                primaryState.activeSide != DualEarbudsSide.RIGHT
            )
        }
        // Same rule for the self-language line. The state is read a second time.
        val secondaryState = mViewModel.currentUiState()
        mBinding.tvGuideSecondary.text = when (secondaryState.phase) {
            DualEarbudsPhase.IDLE -> FaceToFaceTips.getIdleTip(mViewModel.selfCode)
            DualEarbudsPhase.PICKUP,
            DualEarbudsPhase.PLAYBACK -> FaceToFaceTips.getReadyTip(
                mViewModel.selfCode,
                secondaryState.activeSide != DualEarbudsSide.RIGHT
            )
        }

        if (faceToFaceModeInitialized) {
            // Split tips follow only the message check, because these layouts are shown only in
            // their own mode.
            val visible = if (hasMessages) View.GONE else View.VISIBLE
            faceToFaceModeBinding.tvTopGuideTip.visibility = visible
            faceToFaceModeBinding.tvBottomGuideTip.visibility = visible
            faceToFaceModeBinding.tvTopGuideTip.text = topTip
            faceToFaceModeBinding.tvBottomGuideTip.text = bottomTip
        }

        if (sideBySideModeInitialized) {
            val visible = if (hasMessages) View.GONE else View.VISIBLE
            sideBySideModeBinding.tvLeftGuideTip.visibility = visible
            sideBySideModeBinding.tvRightGuideTip.visibility = visible
            // Side-by-side reuses the top and bottom tips for left and right, matching the left
            // and right language codes.
            sideBySideModeBinding.tvLeftGuideTip.text = topTip
            sideBySideModeBinding.tvRightGuideTip.text = bottomTip
        }

        // Every tip refresh also refreshes both status areas.
        updateMicStatus()
        updateSplitMicStatus()
    }

    private fun hasRealTranslationItems(): Boolean {
        // True when any item is not an intro row. An empty list or a list of intro rows gives
        // false.
        return msgBeanList.any { item ->
            if (item.isIntroText) return@any false
            true
        }
    }

    // ======================================================================
    // 语言变更回调
    // ======================================================================

    private fun initLanguageLabels(lanFrom: String, lanTo: String) {
        // The arguments are swapped on purpose. The left label gets lanTo and the right label gets
        // lanFrom. This matches ixleFenEventLanguages and the guide tips, where the left side
        // stands for otherCode.
        updateLanguageLabels(lanTo, lanFrom)
        // Tips are refreshed as well, because they depend on the language codes and the channel
        // direction.
        updateGuideTips()
    }

    private fun applyConversationModeTitleIcons() {
        // Language icons are shown and the ear labels are hidden on every init.
        mBinding.ivLeftLangIcon.visibility = View.VISIBLE
        mBinding.ivRightLangIcon.visibility = View.VISIBLE
        mBinding.ivLeftEarLabel.visibility = View.GONE
        mBinding.ivRightEarLabel.visibility = View.GONE
    }

    // ======================================================================
    // Rebind helper
    // ======================================================================

    private fun rebindSplitAdapters(vararg pairs: Pair<RecyclerView, FaceToFaceStandardAdapter>) {
        pairs.forEach { (recyclerView, adapter) ->
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            // Remembers the first visible row. -1, when no row is laid out, becomes 0 through
            // coerceIn below.
            val scrollTarget = layoutManager?.findFirstVisibleItemPosition() ?: 0
            // Clears the pool and detaches the adapter, so no view holder inflated at the old
            // density is reused.
            recyclerView.recycledViewPool.clear()
            recyclerView.adapter = null
            recyclerView.adapter = adapter
            // Refills from a copy of the adapter's own data, which forces every row to rebind.
            adapter.setList(adapter.data.toMutableList())
            if (adapter.data.isNotEmpty()) {
                // Clamped to the new list. For example, a remembered row 7 with 5 items scrolls to
                // row 4.
                recyclerView.scrollToPosition(scrollTarget.coerceIn(0, adapter.data.lastIndex))
            }
            recyclerView.requestLayout()
        }
    }

    private fun rebindStandardListAfterDensityChange() {
        val recyclerView = mBinding.rvTranslationList
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // Same rebind for the standard list, refilled from a copy of msgBeanList instead of the
        // adapter's own data.
        val scrollTarget = layoutManager?.findFirstVisibleItemPosition() ?: 0
        recyclerView.recycledViewPool.clear()
        recyclerView.adapter = null
        recyclerView.adapter = standardAdapter
        standardAdapter.setList(msgBeanList.toMutableList())
        if (msgBeanList.isNotEmpty()) {
            // Skipped for an empty list, where lastIndex is -1 and clamping to it would fail.
            recyclerView.scrollToPosition(scrollTarget.coerceIn(0, msgBeanList.lastIndex))
        }
        recyclerView.requestLayout()
    }

    private fun syncAllMsgToFaceToFaceAdapters() {
        if (!faceToFaceModeInitialized) return
        // Intro rows are never shown in split layouts. The list is rebuilt from msgBeanList on
        // every call.
        val items = msgBeanList.filter { !it.isIntroText }.toMutableList()
        val isSwapped = mViewModel.channelDirection.isSwapped

        // swapped 时交换上下两列显示的语言与识别文字的对齐方向
        faceToFaceTopAdapter.displayField = if (isSwapped) {
            FaceToFaceStandardAdapter.DisplayField.SELF_LANGUAGE
        } else {
            FaceToFaceStandardAdapter.DisplayField.OTHER_LANGUAGE
        }
        // Top: the other language unswapped, self when swapped. Recognized text is aligned right
        // only when swapped. The bottom half does the opposite.
        faceToFaceTopAdapter.forceAlignRight = null
        faceToFaceTopAdapter.alignRecognizeRight = isSwapped

        faceToFaceBottomAdapter.displayField = if (isSwapped) {
            FaceToFaceStandardAdapter.DisplayField.OTHER_LANGUAGE
        } else {
            FaceToFaceStandardAdapter.DisplayField.SELF_LANGUAGE
        }
        faceToFaceBottomAdapter.forceAlignRight = null
        // The bottom half mirrors the top, so the two halves never show the same language or
        // alignment.
        faceToFaceBottomAdapter.alignRecognizeRight = !isSwapped

        // Each adapter gets its own copy, so the two lists are never the same object.
        faceToFaceTopAdapter.setList(items.toMutableList())
        faceToFaceBottomAdapter.setList(items.toMutableList())
        RecycleViewUtil.scrollToBottom(faceToFaceModeBinding.rvTopMessages)
        RecycleViewUtil.scrollToBottom(faceToFaceModeBinding.rvBottomMessages)
        updateGuideTips()
    }

    private fun syncAllMsgToSideBySideAdapters() {
        if (!sideBySideModeInitialized) return
        // Same filtering and rebuild for the two columns.
        val items = msgBeanList.filter { !it.isIntroText }.toMutableList()
        val isSwapped = mViewModel.channelDirection.isSwapped

        // swapped 时只交换左右两列显示的语言，识别文字始终右对齐
        sideBySideLeftAdapter.displayField = if (isSwapped) {
            FaceToFaceStandardAdapter.DisplayField.SELF_LANGUAGE
        } else {
            FaceToFaceStandardAdapter.DisplayField.OTHER_LANGUAGE
        }
        sideBySideLeftAdapter.forceAlignRight = null
        // Both columns keep recognized text aligned right. A swap only exchanges the languages.
        sideBySideLeftAdapter.alignRecognizeRight = true

        sideBySideRightAdapter.displayField = if (isSwapped) {
            FaceToFaceStandardAdapter.DisplayField.OTHER_LANGUAGE
        } else {
            FaceToFaceStandardAdapter.DisplayField.SELF_LANGUAGE
        }
        sideBySideRightAdapter.forceAlignRight = null
        sideBySideRightAdapter.alignRecognizeRight = true

        // Separate copies again. No scroll here, because setupSideBySideMode posts its own scroll
        // after layout.
        sideBySideLeftAdapter.setList(items.toMutableList())
        sideBySideRightAdapter.setList(items.toMutableList())
        updateGuideTips()
    }

    private fun updateFaceToFaceLanguageLabels() {
        if (!faceToFaceModeInitialized) return
        // A language change refills the halves, because their display fields depend on the channel
        // direction.
        syncAllMsgToFaceToFaceAdapters()
    }

    private fun updateSideBySideLanguageLabels() {
        if (!sideBySideModeInitialized) return
        syncAllMsgToSideBySideAdapters()
    }

    private fun syncMsgToFaceToFaceAdapters(msgBean: MsgBean, op: BaseW4ViewModel.Ops) {
        // Does nothing before the layout is built, and intro rows are always skipped.
        if (!faceToFaceModeInitialized || msgBean.isIntroText) return
        // INSERT appends to both halves, in step with msgBeanList, then refreshes tips so the
        // empty guide hides.
        if (op == BaseW4ViewModel.Ops.INSERT) {
            faceToFaceTopAdapter.addData(msgBean)
            faceToFaceBottomAdapter.addData(msgBean)
            updateGuideTips()
            return
        }

        listOf(faceToFaceTopAdapter, faceToFaceBottomAdapter).forEach { adapter ->
            val index = adapter.data.indexOfFirst { it.session == msgBean.session }
            when (op) {
                BaseW4ViewModel.Ops.UPDATE -> {
                    // UPDATE replaces by session and adds when the session is missing from that
                    // half.
                    if (index >= 0) adapter.setData(index, msgBean) else adapter.addData(msgBean)
                }

                BaseW4ViewModel.Ops.DELETE -> {
                    // DELETE removes only when the session is present. Each half is searched by
                    // itself.
                    if (index >= 0) adapter.removeAt(index)
                }

                else -> Unit
            }
        }
    }

    private fun syncMsgToSideBySideAdapters(msgBean: MsgBean, op: BaseW4ViewModel.Ops) {
        // Same rules for the two side-by-side columns.
        if (!sideBySideModeInitialized || msgBean.isIntroText) return
        if (op == BaseW4ViewModel.Ops.INSERT) {
            sideBySideLeftAdapter.addData(msgBean)
            sideBySideRightAdapter.addData(msgBean)
            updateGuideTips()
            return
        }

        listOf(sideBySideLeftAdapter, sideBySideRightAdapter).forEach { adapter ->
            val index = adapter.data.indexOfFirst { it.session == msgBean.session }
            when (op) {
                BaseW4ViewModel.Ops.UPDATE -> {
                    if (index >= 0) adapter.setData(index, msgBean) else adapter.addData(msgBean)
                }

                BaseW4ViewModel.Ops.DELETE -> {
                    if (index >= 0) adapter.removeAt(index)
                }

                else -> Unit
            }
        }
    }

    // ======================================================================
    // 新手引导相关
    // ======================================================================

    private fun checkAndShowOnboarding() {
        // Onboarding starts only while the completion flag is unset. An unset flag reads as false.
        val hasCompleted = SpUtils.getBoolean(
            SP_FACE_TO_FACE_ONBOARDING_COMPLETED,
            false
        )
        if (!hasCompleted) {
            // Posted so the list has laid out its first rows before step 1 looks them up.
            mBinding.root.post { startOnboarding() }
        }
    }

    private fun startOnboarding() {
        val container = mBinding.flOnboardingContainer
        container.visibility = View.VISIBLE
        // The overlay is added to the onboarding container over the whole screen.
        container.addView(onboardingOverlay, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        onboardingOverlay.setOnStepClickListener { step ->
            when (step) {
                // Each step's click moves on: 1 to 2, 2 to 3, and 3 completes and saves the flag.
                1 -> showOnboardingStep2()
                2 -> showOnboardingStep3()
                3 -> completeOnboarding()
            }
        }
        // 优先指向气泡，没有气泡时指向整个 item
        val itemView = mBinding.rvTranslationList.findViewHolderForAdapterPosition(0)?.itemView
        // Targets row 0's bubble, or the whole row when it has no bubble view.
        val target = itemView?.findViewById<View>(R.id.clBubble) ?: itemView
        // If row 0 is not laid out, no step is shown, and the container stays visible with the
        // empty overlay.
        if (target != null) {
            onboardingOverlay.showStep(
                1,
                target,
                getString(CommR.string.face_to_face_guide_step1),
                getString(CommR.string.face_to_face_guide_btn_next).replace("XXX", "1/3")
            )
        }
    }

    private fun showOnboardingStep2() {
        // Step 2 uses row 1 in the same way. No target means the chain stops at step 1.
        val itemView = mBinding.rvTranslationList.findViewHolderForAdapterPosition(1)?.itemView
        val target = itemView?.findViewById<View>(R.id.clBubble) ?: itemView
        if (target != null) {
            onboardingOverlay.showStep(
                2,
                target,
                getString(CommR.string.face_to_face_guide_step2),
                getString(CommR.string.face_to_face_guide_btn_next).replace("XXX", "2/3")
            )
        }
    }

    private fun showOnboardingStep3() {
        // Step 3 points at the left talk button, which is always present, and passes an extra 28f.
        onboardingOverlay.showStep(
            3,
            mBinding.flLeftTalkButton,
            getString(CommR.string.face_to_face_guide_step3),
            getString(CommR.string.face_to_face_guide_btn_done).replace("XXX", "3/3"),
            28f
        )
    }

    private fun completeOnboarding() {
        val container = mBinding.flOnboardingContainer
        onboardingOverlay.dismiss()
        container.visibility = View.GONE
        // The flag is saved only after the overlay is dismissed, so an interrupted guide runs
        // again next time.
        SpUtils.putBoolean(
            SP_FACE_TO_FACE_ONBOARDING_COMPLETED,
            true
        )
    }

    // ======================================================================
    // 识别浮层
    // ======================================================================

    private fun showRecognitionOverlay(msgBean: MsgBean) {
        // With the flag off, nothing is shown.
        if (!ENABLE_RECOGNITION_OVERLAY) return
    }

    private fun updateRecognitionOverlay(msgBean: MsgBean) {
        if (!ENABLE_RECOGNITION_OVERLAY) return
    }

    private fun hideRecognitionOverlay(animate: Boolean = true) {
        // Nothing to hide unless a container reference is held.
        val container = recognitionOverlayContainer ?: return

        if (animate) {
            // Fades out over 150 ms. Views are cleared and the mic button restored only when the
            // fade ends.
            container.animate()
                .alpha(0f)
                .setDuration(150)
                .withEndAction {
                    container.removeAllViews()
                    container.visibility = View.GONE
                    restoreMicButton()
                }
                .start()
        } else {
            // Without animation, any running fade is cancelled first, so its end action cannot run
            // a second time.
            container.animate().cancel()
            container.removeAllViews()
            container.visibility = View.GONE
            restoreMicButton()
        }

        // References and flags are cleared at once, before a running fade ends. The end action
        // keeps its own container reference.
        recognitionOverlayScroll?.setOnScrollChangeListener(null)
        recognitionOverlayScroll?.setOnTouchListener(null)
        recognitionOverlayScroll = null
        recognitionOverlayText = null
        recognitionOverlayContainer = null
        overlayUserScrolled = false
        overlayRotated = false
        // Resets the session and direction tied to the overlay.
        currentOverlaySession = -1L
        currentOverlayDirection = null
    }

    // ---- 覆盖层滚动相关成员变量 ----
    private var recognitionOverlayScroll: ScrollView? = null
    private var recognitionOverlayText: TextView? = null
    private var recognitionOverlayContainer: FrameLayout? = null
    private var overlayUserScrolled = false
    private var overlayRotated = false

    private fun setupOverlayAutoScroll(scrollView: ScrollView) {
        // 用户手动拖动时停止自动滚动
        scrollView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // Any finger move marks manual scrolling, which stops auto-scroll until the latest
                // edge is reached again.
                overlayUserScrolled = true
            }
            // Returning false lets the ScrollView still handle the touch.
            false
        }
        scrollView.setOnScrollChangeListener { view, _, scrollY, _, _ ->
            val scroll = view as ScrollView
            val child = scroll.getChildAt(0) ?: return@setOnScrollChangeListener
            // The rotated overlay treats the top as newest. For example, with a child of 1000 px
            // and a view of 400 px, scrollY of 588 or more counts as the bottom when not rotated.
            val atBottom = if (overlayRotated) {
                // 旋转后内容在顶部，触顶算"最新"
                scrollY <= LATEST_THRESHOLD_PX
            } else {
                // 普通状态，触底算"最新"
                scrollY >= child.height - scroll.height - LATEST_THRESHOLD_PX
            }
            // Reaching the latest edge gives auto-scroll back.
            if (atBottom) overlayUserScrolled = false
        }
    }

    private fun scrollOverlayToLatest() {
        val scroll = recognitionOverlayScroll ?: return
        // A user who has scrolled away is not pulled back.
        if (overlayUserScrolled) return
        if (overlayRotated) {
            // 旋转180°后，内容在顶部=最新
            scroll.scrollTo(0, 0)
        } else {
            val child = scroll.getChildAt(0) ?: return
            // Floored at 0. For example, 300 px of content in a 400 px view scrolls to 0, not to
            // -100.
            val maxScroll = (child.height - scroll.height).coerceAtLeast(0)
            scroll.scrollTo(0, maxScroll)
        }
    }

    // ======================================================================
    // 麦克风按钮上浮到识别浮层之上
    // ======================================================================

    private var liftedMicButton: View? = null
    private var micButtonOriginalParent: ViewGroup? = null
    private var micButtonOriginalIndex: Int = -1
    private var micButtonOriginalParams: ViewGroup.LayoutParams? = null

    /**
     * 将当前说话侧的麦克风按钮移到浮层上方的容器中。
     */
    private fun liftMicButtonAboveOverlay() {
        // Only split modes lift a button. Standard mode and an unbuilt layout return without
        // changes.
        val buttonToLift = when (currentDisplayMode) {
            DisplayMode.FACE_TO_FACE -> {
                if (!faceToFaceModeInitialized) return
                // With no active side, there is nothing to lift.
                val activeSide = mViewModel.currentUiState().activeSide ?: return
                val topSide = sideForSplitSlot(DualEarbudsSplitSlot.FACE_TO_FACE_TOP)
                if (activeSide == topSide) {
                    faceToFaceModeBinding.flTopTalkButton
                } else {
                    faceToFaceModeBinding.flBottomTalkButton
                }
            }

            DisplayMode.SIDE_BY_SIDE -> {
                if (!sideBySideModeInitialized) return
                val activeSide = mViewModel.currentUiState().activeSide ?: return
                val leftSide = sideForSplitSlot(DualEarbudsSplitSlot.SIDE_BY_SIDE_LEFT)
                if (activeSide == leftSide) {
                    sideBySideModeBinding.flLeftTalkButton
                } else {
                    sideBySideModeBinding.flRightTalkButton
                }
            }

            else -> return
        }
        // A button that is not inside a ViewGroup cannot be moved.
        val parent = buttonToLift.parent as? ViewGroup ?: return

        // 保存原始位置和布局参数
        micButtonOriginalParent = parent
        // The index is saved before removal, so restoreMicButton can put the button back in the
        // same position.
        micButtonOriginalIndex = parent.indexOfChild(buttonToLift)
        micButtonOriginalParams = buttonToLift.layoutParams

        val actualLocation = IntArray(2)
        // Screen coordinates are taken while the button is still attached.
        buttonToLift.getLocationOnScreen(actualLocation)

        // 从原父容器移除
        parent.removeView(buttonToLift)

        // 用屏幕坐标作为 margin 定位
        val params = FrameLayout.LayoutParams(
            buttonToLift.width,
            buttonToLift.height
        )
        // Margins equal the screen coordinates, so the button lands in the same place only when
        // the container's top-left is the screen origin.
        params.leftMargin = actualLocation[0]
        params.topMargin = actualLocation[1]

        // 清空容器，只保留麦克风按钮
        mBinding.flOverlayMicContainer.removeAllViews()
        // The button keeps its measured size in the container.
        mBinding.flOverlayMicContainer.addView(buttonToLift, params)
        mBinding.flOverlayMicContainer.visibility = View.VISIBLE

        // Recorded so that restoreMicButton knows what to move back.
        liftedMicButton = buttonToLift
    }

    /**
     * 恢复麦克风按钮到原始位置。
     */
    private fun restoreMicButton() {
        // Returns unless a lift recorded the button, its parent and its params.
        val button = liftedMicButton ?: return
        val parent = micButtonOriginalParent ?: return
        val params = micButtonOriginalParams ?: return

        // 从临时容器移除
        (button.parent as? ViewGroup)?.removeView(button)

        // 放回原父容器
        parent.addView(button, micButtonOriginalIndex, params)

        // 清空临时容器
        mBinding.flOverlayMicContainer.removeAllViews()
        // The lift container is emptied and hidden again.
        mBinding.flOverlayMicContainer.visibility = View.GONE

        // State is reset, so a second restore does nothing.
        liftedMicButton = null
        micButtonOriginalParent = null
        micButtonOriginalIndex = -1
        micButtonOriginalParams = null
    }

}
