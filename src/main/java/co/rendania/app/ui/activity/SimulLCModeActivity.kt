/*
 * Runs the two-person simultaneous conversation screen for connected earbuds. It keeps one message
 * list in SimulLCViewModel and mirrors it into a portrait adapter with a language header and, once
 * the screen has first turned to landscape, into two landscape adapters split by direction. The
 * view model drives the screen through LiveData: message updates cause full list refreshes,
 * start/stop posts flip the local isPlaying flag that owns the elapsed-time and volume-wave
 * timers, and volume samples feed the spectrum view. A user start or stop goes through
 * updatePlayingStatus, which checks notification permission, may launch W4RecordService and then
 * asks the view model to start or stop. Earbud or Bluetooth disconnects stop playback and block
 * list refreshes until reconnectedEvent, and an idle handler added in onCreate runs initMode after
 * the main thread first goes idle.
 */
package co.rendania.app.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.rendania.agora.SpeechManager
import co.rendania.agora.common.enums.TmkProjectType
import co.rendania.agora.common.models.BusinessParams
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.databinding.ActivitySimulBinding
import co.rendania.module_translate.databinding.ActivitySimulLandBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.uiutil.TestTool
import co.rendania.speech.AiSpeechManager
import co.rendania.w4.service.W4RecordService
import co.rendania.w4.ui.adapter.W4SimulMsgAdapter
import co.rendania.w4.ui.adapter.W4SimulMsgLandAdapter
import co.rendania.w4.ui.vm.BaseW4ViewModel
import co.rendania.w4.ui.vm.SimulLCViewModel
import co.rendania.w4.util.W4Utils
import co.rendania.module_translate.R as TransR
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.launch
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.CommApp
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.helper.MusicSpectrumHelper
import com.rendania.upup.comm.log.LogUtil
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.model.W4PlusSubscribeSuccessEvent
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.raphets.roundimageview.RoundImageView
import screen.ScreenUtil

/**
 * Screen for the simultaneous work mode; portrait content comes from mBinding, landscape content
 * from landBinding, and both read the same mViewModel.mMsgList.
 */
@KeepAtRuntime
@AndroidEntryPoint
class SimulLCModeActivity :
    Hilt_SimulLCModeActivity<ActivitySimulBinding, SimulLCViewModel>() {
    /**
     * These overrides switch on the base class's AI summary floating control and feature card for
     * this screen, under the key "simul", with the view model supplying the summary.
     */
    override val enableAiSummaryFloating: Boolean = true
    override val enableAiFeatureCard: Boolean = true
    override fun aiFeatureModeKey(): String = "simul"
    override fun aiSummaryProvider(): SimulLCViewModel = mViewModel
    override val mViewModel: SimulLCViewModel by viewModels<SimulLCViewModel>()
    /**
     * Inflated only on first access, and every access below sits behind initLandViewOnce or the
     * landscape branch of onConfigurationChanged, so the landscape layout is built only after the
     * first rotation.
     */
    private val landBinding: ActivitySimulLandBinding by lazy {
        ActivitySimulLandBinding.inflate(layoutInflater)
    }
    override var needPortrait: Boolean = false
    private var initCommonViewOnce = false
    /**
     * Becomes true on the first landscape configuration change and never goes back; while false,
     * dealMsgBean, initLanguage and startOrStop skip all landscape work.
     */
    private var initLandViewOnce = false

    override val translateMode: W4ProBleDevice.WorkMode =
        W4ProBleDevice.WorkMode.SIMUAL
    /**
     * Cleared by bleDisconnectedEvent and btDisconnectedEvent and set again by reconnectedEvent;
     * while false, dealMsgBean returns before touching any adapter.
     */
    private var canInsertData = true

    /**
     * Built lazily on mBinding.musicView, so it always draws into the portrait spectrum view;
     * dealVolume and the volume timer job are its only callers.
     */
    private val musicHelper by lazy {
        MusicSpectrumHelper(mBinding.musicView).apply {
            initColorList(1)
        }
    }

    private var needResendStartCmd = true

    companion object {
        const val DATA_TAG = "data"
    }

    /**
     * Set by the header's change-language button and read by the scroll timer job, which
     * auto-scrolls to the bottom after five seconds at the top; the timer clears it as soon as the
     * list leaves the top.
     */
    private var isClickChangeLanguage = false
    override var statusBarColorString = "#FFEBEBEC"
    override fun ActivitySimulBinding.initView() {
        // Speech engines are set up before the adapters, language labels and enterMode below.
        // SpeechManager gets the captain URL, business params carrying the current access token,
        // and a header built from product code, app version, user id and connected serial. A null
        // userInfo gives the literal "null" as the id, because Kotlin's toString on a null
        // receiver returns that text. The same "IS_DEBUG_STATUS" preference fills three of the
        // LingCastParams flags, and the third flag is fixed to true.
        CommApp.mCommonApplication.initSpeechEngine()
        mViewModel.updateUseAiModelType()
        SpeechManager.init(
            BaseApp.application(),
            DINetworkModule.lingCastCaptainUrl,
            BusinessParams(
                TmkProjectType.RENDANIA_APP,
                DINetworkModule.lingCastBusinessUrl,
                TokenManager.accessToken
            ),
            LingCastParams(
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                true,
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                LogUtil.LOG_DIR + "lingcast"
            ),
            LingCastHeaderParams(
                HomeServiceImplWrap.userProduct.code,
                "dialog",
                AppUtils.getAppVersionName(),
                LoginServiceImplWrap.userInfo?.id.toString(),
                ConnectedDeviceUtil.currentConnectedSn()
            )
        )
        // initAdapter has to run before initLanguage. It assigns the lateinit headerView that
        // updateHeaderViewLanguage reads, and reversing the order throws
        // UninitializedPropertyAccessException.
        initAdapter()
        initMusicView()
        initLanguage(mViewModel.selfCode, mViewModel.otherCode)
        // Debug preferences alone decide whether the device test panels and the network text panel
        // are shown.
        if (SpUtils.getBoolean("MODE_VIEW_SWITCH", false)) {
            testView()
        }
        if (SpUtils.getBoolean("LC_SHOW_NETWORK", false)) {
            testViewLcNetwork()
        }
        // The first-entered flag is read here, and only initMode, which runs from the idle
        // handler, sets it.
        mViewModel.enterMode(this@SimulLCModeActivity, TransManager.getW4SimulModeFirstEntered())
        var engineName = ""
        // The stored AI choice picks the title: "USE_RENDANIA" gives the rendania title,
        // "USE_AI_1" gives the ai1 title, and any other value leaves the title empty.
        engineName = when (CommSpUtil.getUseAi()) {
            "USE_RENDANIA" -> {
                getString(R.string.rendania_ai_title)
            }

            "USE_AI_1" -> {
                getString(R.string.ai1_title)
            }

            else -> {
                ""
            }
        }
        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
        // In offline mode the title is hidden but still gets its text below, so showing the view
        // again shows the right engine name.
        if (TransServiceImplWrap.isOfflineMode()) {
            mBinding.tvTitle.gone()
        }
        mBinding.tvTitle.text = engineName
        // The GPT tip dialog is anchored to the title and its layout and receives the current
        // translate mode.
        mViewModel.createGptTipDialog(
            this@SimulLCModeActivity,
            mBinding.tvTitle,
            mBinding.vTitleLayout,
            mViewModel,
            mTranslateMode
        )
        if (SpUtils.getBoolean("LC_TEST_FEEDBACK", false)) {
            tvFeedback.visible()
        }
    }

    /**
     * On the main thread every resources lookup undoes AutoSize's density adaptation, so this
     * screen lays out with the system density. Lookups from other threads return the resources
     * untouched.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.cancelAdapt(res)
        }
        return res
    }

    /**
     * Builds one intro message per side, both stamped with the current time. The left one is in
     * the other language (other to self), the right one is in the user's language (self to other).
     * They are appended left then right. onDestroy filters intro messages out, and the mic button
     * re-adds them only when the adapter holds none.
     */
    private fun addIntroData() {
        val introTextLeft = TestTool.makeAdapterMsg(
            System.currentTimeMillis(),
            mViewModel.getIntroText(mViewModel.otherCode),
            null,
            true,
            mViewModel.otherCode,
            mViewModel.selfCode,
            MsgDirection.Left
        )
        val introTextRight = TestTool.makeAdapterMsg(
            System.currentTimeMillis(),
            mViewModel.getIntroText(mViewModel.selfCode),
            null,
            true,
            mViewModel.selfCode,
            mViewModel.otherCode,
            MsgDirection.Right
        )
        mViewModel.addOneMsg(introTextLeft)
        mViewModel.addOneMsg(introTextRight)
    }


    /**
     * The portrait adapter takes the setting's own fontValue, while both landscape adapters use a
     * fixed pixel table (SmallSmall 14, Small 17, Normal 20, Big 24, BigBig 28).
     * updateSettingValue repeats the same table, so a change here must be made there too. Because
     * the when is an expression it must be exhaustive, so a new FontSize constant will not compile
     * until it is mapped.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        w4MainAdapter.setFont(setting.fontSize.fontValue.toInt())
        val pixel = when (setting.fontSize) {
            SettingEnum.FontSize.SmallSmall -> 14
            SettingEnum.FontSize.Small -> 17
            SettingEnum.FontSize.Normal -> 20
            SettingEnum.FontSize.Big -> 24
            SettingEnum.FontSize.BigBig -> 28
        }
        w4LeftLandAdapter.setFont(pixel)
        w4RightLandAdapter.setFont(pixel)
    }

    /**
     * Edits and deletes are converted to the device message type and handed to the view model; no
     * adapter is touched here.
     */
    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        val w4Msg = W4Utils.convertMsgBeanToW4Msg(item)
        mViewModel.editMsg(w4Msg, oldText, newText)
    }

    override fun deleteTextMsg(item: MsgBean) {
        val w4Msg = W4Utils.convertMsgBeanToW4Msg(item)
        mViewModel.deleteMsg(w4Msg)
    }

    /**
     * Starts with an empty list and gets its real contents from mViewModel.mMsgList in
     * initAdapter, dealMsgBean and initIntroAndPlayText.
     */
    private val w4MainAdapter: W4SimulMsgAdapter by lazy {
        W4SimulMsgAdapter(mutableListOf(), callback)
    }

    /**
     * While playing, the pause animation is loaded and started only if nothing is already
     * animating, so repeated calls do not restart it mid-loop. When stopped, any animation is
     * cancelled and the static start icon replaces it.
     */
    private fun addLottie(lottie: LottieAnimationView) {
        if (isPlaying) {
            if (!lottie.isAnimating) {
                lottie.setAnimation("ani_translate_mode_pause2.json")
                lottie.playAnimation()
                lottie.resumeAnimation()
            }
        } else {
            lottie.cancelAnimation()
            lottie.clearAnimation()
            lottie.setImageResource(R.mipmap.translate_mode_icon_start)
        }
    }

    /**
     * The left landscape adapter shows the other speaker's language and the right one shows the
     * user's. Each language code is set once, when the adapter is first built.
     */
    private val w4LeftLandAdapter: W4SimulMsgLandAdapter by lazy {
        W4SimulMsgLandAdapter(true).apply {
            setLanguageCode(mViewModel.otherCode)
        }
    }

    private val w4RightLandAdapter: W4SimulMsgLandAdapter by lazy {
        W4SimulMsgLandAdapter(false).apply {
            setLanguageCode(mViewModel.selfCode)
        }
    }
    /**
     * timerJob and volumeTimerJob exist only while playing, since startOrStop starts and cancels
     * them. scrollTimerJob runs from initListener onward, and changeLanguageTimer covers the
     * one-second button lockout. onDestroy cancels all four.
     */
    private var timerJob: Job? = null
    private var volumeTimerJob: Job? = null
    private var scrollTimerJob: Job? = null
    private var changeLanguageTimer: Job? = null

    /**
     * Changed only inside startOrStop; the toggles in start and updatePlayingStatus read it to
     * decide between starting and stopping.
     */
    private var isPlaying = false

    /**
     * Each landscape label shows the bold language name followed by the region in parentheses in
     * grey. For example, a pair of ("English", "US") renders as a bold English and a grey (US).
     * The mine label uses the self code and the other label uses the other code.
     */
    private fun initLandLanguage() {
        val leftLang = TransLanguageTool.getFullLanguageNamePair(mViewModel.selfCode)
        val rightLang = TransLanguageTool.getFullLanguageNamePair(mViewModel.otherCode)
        SpanUtils.with(landBinding.tvMineLanguage)
            .append(leftLang.first).setBold()
            .append("(${leftLang.second})").setForegroundColor(
                ContextCompat.getColor(
                    this@SimulLCModeActivity,
                    R.color.FF8C8C8C
                )
            ).create()

        SpanUtils.with(landBinding.tvOtherLanguage)
            .append(rightLang.first).setBold()
            .append("(${rightLang.second})").setForegroundColor(
                ContextCompat.getColor(
                    this@SimulLCModeActivity,
                    R.color.FF8C8C8C
                )
            ).create()
    }

    /**
     * Only the portrait title texts use the arguments. The header and the landscape labels read
     * mViewModel.selfCode and otherCode, so the view model's codes must already be updated before
     * this is called.
     */
    private fun initLanguage(selfCode: String, otherCode: String) {
        val selfPair = TransLanguageTool.getFullLanguageNamePair(selfCode)
        val otherPair = TransLanguageTool.getFullLanguageNamePair(otherCode)
        mBinding.tvOtherLanguage.text = otherPair.first
        mBinding.tvMineLanguage.text = selfPair.first
        updateHeaderViewLanguage()
        if (initLandViewOnce) {
            initLandLanguage()
        }
    }

    /**
     * Kept in fields because they are registered with observeForever, which is not tied to the
     * lifecycle. onDestroy must remove these exact instances.
     */
    private val msgObserver =
        Observer<Pair<MsgBean, BaseW4ViewModel.Ops>> { result ->
            dealMsgBean(result)
        }

    private val startOrStopObserver = Observer<Boolean> {
        startOrStop(it)
    }

    private fun dealLanguageUpdate(languagePair: Pair<String, String>) {
        logD(
            "${commonTag} 语言Code更新 selfCode: ${mViewModel.selfCode}, otherCode: ${mViewModel.otherCode},pair = $languagePair",
            "SimulModeActivity"
        )
        initLanguage(languagePair.first, languagePair.second)
    }

    /**
     * Lazy, so onCreate adds and onDestroy removes the same handler instance. Removing it in
     * onDestroy also covers an activity destroyed before the main queue ever went idle.
     */
    private val initModeIdleHandler by lazy {
        // 主线程空闲时调用
        MessageQueue.IdleHandler {
            initMode()
            false // 返回 false 表示只执行一次
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The first callback stops the mode and drops the local state to stopped at once, but only
        // when playing. The second callback toggles through the normal permission-checked path.
        SessionInteractionDialogs(
            this,
            mViewModel,
            mTranslateMode,
            {
                if (isPlaying) {
                    mViewModel.stopMode()
                    startOrStop(false)
                }
            },
            { updatePlayingStatus() }
        )

        // The two forever observers stay active even while the activity is stopped; the remaining
        // observers go through observeLiveData.
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        mViewModel.startOrStopLiveData.observeForever(startOrStopObserver)
        observeLiveData(mViewModel.volumeLiveData) { dealVolume(it) }

        observeLiveData(mViewModel.languageUpdateLiveData) { dealLanguageUpdate(it) }

        observeLiveData(mViewModel.lcNetWorkLiveData) { refreshLcNetwork(it) }
        mViewModel.testHardwareAlgorithm()
    }

    /**
     * The pair's content is ignored: every update re-sets the whole list from mMsgList and redraws
     * all rows. Auto-scroll to the bottom happens only when remainSecond is zero (a drag restarts
     * it through reTimingRemain) and the list is not already scrolling. smoothScrollBy with
     * Int.MAX_VALUE simply scrolls as far as the content allows.
     */
    private fun dealMsgBean(result: Pair<MsgBean, BaseW4ViewModel.Ops>) {
        if (!canInsertData) {
            logE("目前无法更新数据，因为设备已断开...")
            return
        }
        w4MainAdapter.setList(mViewModel.mMsgList)
        // 执行更新ui
        w4MainAdapter.notifyDataSetChanged()
        if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvData)) {
            mBinding.rvData.smoothScrollBy(0, Int.MAX_VALUE)
        }
        // The landscape lists are set here and set again inside refreshData, which also refreshes
        // the landscape mic animation. Each landscape list auto-scrolls under the same
        // remainSecond and not-scrolling rule.
        if (initLandViewOnce) {
            w4LeftLandAdapter.setList(
                mViewModel.convertMsgBeanToLandBean(
                    mViewModel.mMsgList,
                    MsgDirection.Left
                )
            )
            w4RightLandAdapter.setList(
                mViewModel.convertMsgBeanToLandBean(
                    mViewModel.mMsgList,
                    MsgDirection.Right
                )
            )
            refreshData(mViewModel.mMsgList)
            w4LeftLandAdapter.notifyDataSetChanged()
            w4RightLandAdapter.notifyDataSetChanged()
            if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(landBinding.rvMineData)) {
                landBinding.rvMineData.smoothScrollBy(0, Int.MAX_VALUE)
            }
            if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(landBinding.rvOthersData)) {
                landBinding.rvOthersData.smoothScrollBy(0, Int.MAX_VALUE)
            }
        }
    }

    /**
     * Each volume sample restarts this 40 ms countdown. Only a gap longer than that lets it clear
     * dealContinueVolume.
     */
    private fun startMusicTimeoutJob() =
        lifecycleScope.launch {
            delay(40)
            dealContinueVolume.set(false) // 40毫秒后没有收到数据就认为音量来源关闭了
        }

    private var musicTimeoutJob: Job? = null

    /**
     * Stays true while samples arrive less than 40 ms apart. For example, samples at 0, 20 and 50
     * ms keep it true; with no sample after 50 ms it drops at about 90 ms, and the next volume
     * timer tick draws silence.
     */
    private val dealContinueVolume = AtomicBoolean(false)

    /**
     * Each sample marks the volume source as live, feeds the spectrum helper and replaces the
     * previous timeout job with a fresh one.
     */
    private fun dealVolume(volume: Float) {
        lifecycleScope.launch {
            dealContinueVolume.set(true)
            // 音量变化了
            musicHelper.calculateVolume(volume)
            musicTimeoutJob?.cancel()
            musicTimeoutJob = startMusicTimeoutJob()
            musicTimeoutJob?.start()
        }
    }

    /**
     * Assigned in initAdapter; updateHeaderViewLanguage and initListener both read it, so neither
     * may run before initAdapter.
     */
    private lateinit var headerView: View

    /**
     * Portrait shows the system bars and landscape hides them. On API 30 and above the insets
     * controllers handle both status and navigation bars. Older versions only toggle
     * FLAG_FULLSCREEN, which affects the status bar alone, so on those versions the navigation bar
     * stays visible in landscape.
     */
    private fun changeFullScreenMode() {
        val resources = resources
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController?.show(WindowInsets.Type.statusBars());
                window.insetsController?.show(WindowInsets.Type.navigationBars())
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars());
                window.insetsController?.hide(WindowInsets.Type.navigationBars())
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
    }

    private fun initAdapter() {
        // With the item animator removed, the full notifyDataSetChanged on every message redraws
        // rows without animation.
        mBinding.rvData.adapter = w4MainAdapter
        (mBinding.rvData.itemAnimator) = null
        // Only scrolls made while the user is dragging restart the remain countdown. The code's
        // own smoothScrollBy calls scroll in the settling state and leave the countdown alone.
        mBinding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) { //1拖动触发的滚动
                    reTimingRemain(mBinding.rvData)
                }
            }
        })
        // Inflate the header layout
        val headerRes = if (HomeServiceImplWrap.userProduct == TmkProductType.W4) {
            TransR.layout.item_w4_new_header_intro
        } else if (HomeServiceImplWrap.userProduct == TmkProductType.W4Plus) {
            TransR.layout.item_w4plus_header_intro
        } else {
            TransR.layout.item_w4_header_intro
        }
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter adds it as a header at position 0.
        headerView = LayoutInflater.from(this).inflate(headerRes, mBinding.rvData, false)

        if (HomeServiceImplWrap.userProduct == TmkProductType.W4Plus) {
            headerView.findViewById<ImageView>(TransR.id.iv_w4_left)
                ?.setImageResource(W4PlusColorUtil.fullImageLeft())
            headerView.findViewById<ImageView>(TransR.id.iv_w4_right)
                ?.setImageResource(W4PlusColorUtil.fullImageRight())
        }

        headerView.apply {
            val ivChangeLanguage = findViewById<ImageView>(TransR.id.iv_change_language)
            val roundImageView = findViewById<RoundImageView>(TransR.id.riv_mine_head)
            val userIcon = LoginServiceImplWrap.userInfo?.avatar
            // A missing avatar or one still loading shows the default head image.
            Glide.with(roundImageView).load(userIcon).placeholder(R.mipmap.mine_head_def_man)
                .centerInside()
                .into(roundImageView)
            // The tap raises isClickChangeLanguage for the scroll timer and disables the button
            // for one second through startTimer.
            ivChangeLanguage.clickDelay {
                mViewModel.launch {
                    isClickChangeLanguage = true
                    startTimer(ivChangeLanguage)
                }
            }
        }
        w4MainAdapter.addHeaderView(headerView, 0)
        w4MainAdapter.setList(mViewModel.mMsgList)
    }


    /**
     * Built once when the activity object is constructed, before onCreate, from whatever
     * currentDeviceType holds at that moment.
     */
    private val commonTag = "$currentDeviceType-双人对话"

    private fun testViewLcNetwork() {
        mBinding.nsvLcTest.visible()
    }

    /**
     * A null text leaves the test TextView empty.
     */
    fun refreshLcNetwork(text: String?) {
        mBinding.tvTestLc.text = text
    }

    /**
     * Only W4ProBleDevice instances are listed: the first fills the left test text and the second
     * the right, and any further devices are ignored.
     */
    private fun testView() {
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()
        val connectedDevices = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        connectedDevices.toList().forEachIndexed { index, device ->
            if (index == 0) {
                showTestView(device, mBinding.tvTestLeft)
            }
            if (index == 1) {
                showTestView(device, mBinding.tvTestRight)
            }
        }
    }

    /**
     * Starts as OTHER and is updated on every work-mode event in refreshDataStart.
     */
    private var lastWorkMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.OTHER
    private val phoneModel = Build.MODEL

    private fun showTestView(device: W4ProBleDevice, textView: TextView) {
        val content = "耳机Mac = " + device.mac + ",workMode = " + device.workMode
        textView.text = content
    }

    /**
     * Appends the new work mode to the left or right test text by device role. It only does this
     * once both texts already hold content, which in practice means testView found two devices.
     */
    private fun appendTestView(device: W4ProBleDevice) {
        val leftStr = mBinding.tvTestLeft.text.toString()
        val rightStr = mBinding.tvTestRight.text.toString()
        if (leftStr.isEmpty() || rightStr.isEmpty()) {
            return
        }
        if (device.role == TmkBleDevice.Role.Left) {
            val content = StringBuilder(mBinding.tvTestLeft.text)
                .append(", " + device.workMode)
            mBinding.tvTestLeft.text = content.toString()
        }
        if (device.role == TmkBleDevice.Role.Right) {
            val content = StringBuilder(mBinding.tvTestRight.text)
                .append(", " + device.workMode)
            mBinding.tvTestRight.text = content.toString()
        }
    }

    /**
     * After a reconnect, list refreshes are allowed again and the current system volume percent is
     * pushed back to the earbuds.
     */
    override fun reconnectedEvent() {
        super.reconnectedEvent()
        canInsertData = true
        ModeUtil.setEarbudsVolume(
            volumeChangeHelper.getCurrentVolumePercent()
        )
    }

    private fun updateLandView() {
        logD("${commonTag} trace ----> w4 activity updateLandView", "avoid-")
        // The guideline sits 16 dp below the top inset, because landscape runs fullscreen under
        // the status bar area.
        landBinding.guideline.setGuidelineBegin(ScreenUtil.getTopInset(this) + 16f.dp2px)
        // The mine list shows the right adapter (the user's language) and the others list shows
        // the left adapter.
        landBinding.rvMineData.adapter = w4RightLandAdapter
        landBinding.rvOthersData.adapter = w4LeftLandAdapter
        (landBinding.rvMineData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (landBinding.rvOthersData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        landBinding.rvMineData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) { //1拖动触发的滚动
                    val rv = landBinding.rvMineData
                    reTimingRemain(rv)
                }
            }
        })
        landBinding.rvOthersData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) { //1拖动触发的滚动
                    val rv = landBinding.rvOthersData
                    reTimingRemain(rv)
                }
            }
        })
        // The landscape mic only checks the device count and toggles. Unlike the portrait mic it
        // neither re-adds intro messages nor sends tracking events.
        landBinding.ivMic.setOnSingleClickListener(100L) {
            if (canUpdateStatus()) {
                updatePlayingStatus()
            }
        }

        landBinding.ivChangeOrientation.setOnSingleClickListener(100L) {
            changeOrientation()
        }

        initLandLanguage()

        refreshData(mViewModel.mMsgList)
    }

    /**
     * lifecycleScope runs on the main immediate dispatcher, so when called on the main thread this
     * body runs right away. It rebuilds both landscape lists from the given messages and syncs the
     * landscape mic animation.
     */
    private fun refreshData(msgList: List<MsgBean>) {

        lifecycleScope.launch {
            w4LeftLandAdapter.setList(
                mViewModel.convertMsgBeanToLandBean(
                    msgList,
                    MsgDirection.Left
                )
            )
            w4RightLandAdapter.setList(
                mViewModel.convertMsgBeanToLandBean(
                    msgList,
                    MsgDirection.Right
                )
            )
            addLottie(landBinding.ivMic)
        }
    }

    /**
     * Acts as a toggle: whatever the permission result, start() runs and either starts or stops
     * the mode depending on isPlaying. The foreground record service is launched only when
     * permission was granted, it has not been started yet, and playback is currently off.
     */
    private fun updatePlayingStatus() {
        checkNotificationPermissions(
            { // isGranted
                logD("${commonTag} 通知权限获取成功", "SimulModeActivity")
                if (!startedService) {
                    if (!isPlaying) {
                        W4RecordService.start(
                            this@SimulLCModeActivity,
                            serviceConnection = serviceConnection
                        )
                    }
                }
                start()
            },
            {// isDeniedOrPermanentlyDenied
                logD(
                    "${commonTag} 通知权限获取失败, 保活service无法启动",
                    "SimulModeActivity"
                )
                start()
            })
    }

    /**
     * Repeated posts of the same state return at once, so timers are never doubled. For example,
     * two true posts in a row start the timers only once.
     */
    private fun startOrStop(isStart: Boolean) {
        if (isPlaying == isStart) {
            return
        }
        // Stopping cancels the elapsed-time and volume timers. Starting launches them and stamps
        // the history start time, all before isPlaying changes.
        if (isPlaying) {
            timerJob?.cancel()
            volumeTimerJob?.cancel()
        } else {
            startTimerJob()
            startVolumeTimerJob()
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
        }
        isPlaying = isStart

        // Only the transition into playing collapses the AI feature card and records the
        // translation-start tracking event.
        if (isStart) {
            collapseAiFeatureCard()
            trackTurnOnAiTranslationFeature(W4Utils.getTranslateSimulMode())
        }

        addLottie(mBinding.ivMic)
        if (initLandViewOnce) {
            addLottie(landBinding.ivMic)
        }
    }

    private var isPlayText: Boolean = false

    private var debounceVolumeJob: Job? = null

    /**
     * Each change cancels the previous job before launching a new one. Because MainScope's
     * dispatcher posts the launch, a burst of changes handled before the main queue runs applies
     * only the last volume. The type argument is ignored, and onDestroy cancels the last job.
     */
    override fun systemVolumeChange(volume: Float, type: Int) {
        debounceVolumeJob?.cancel()
        debounceVolumeJob = MainScope().launch {
            ModeUtil.setEarbudsVolume(volume)
        }
    }

    /**
     * On each tick, if no volume sample arrived within the last 40 ms, a zero level is fed and the
     * pending timeout is dropped. The wave is redrawn either way.
     */
    private fun startVolumeTimerJob() {
        volumeTimerJob = mViewModel.volumeRefreshTimerJob {
            if (!dealContinueVolume.get()) {
                musicHelper.calculateVolume(0f)
                musicTimeoutJob?.cancel()
            }
            musicHelper.refreshVolumeWave()
        }
    }

    /**
     * Each tick adds the elapsed amount to the view model's totalTime, so the shown total keeps
     * growing across pauses instead of restarting.
     */
    private fun startTimerJob() {
        timerJob = mViewModel.timerJob { time ->
            mViewModel.totalTime += time
            mBinding.tvTimeTotal.text = DateUtils.getGapTimeMS(mViewModel.totalTime)
        }
    }

    private fun startScrollTimerJob() {
        // Position 0 is the header view, so being at the top means the header is visible. For
        // example, after a language tap with the header on screen, the first tick records the
        // time. The first tick more than 5000 ms later scrolls to the bottom and clears the flag.
        // Leaving the top earlier clears both the flag and the timestamp, so no auto-scroll
        // follows.
        val layoutManager = mBinding.rvData.layoutManager as LinearLayoutManager
        var scrollTopLastTime = 0L
        scrollTimerJob = mViewModel.scrollBottomTimerJob {
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                if (scrollTopLastTime == 0L) { // 刚刚进入顶部
                    scrollTopLastTime = System.currentTimeMillis()
                }
                // 点击切换语言后在顶部停留超过5秒，自动滚动到底部
                if ((System.currentTimeMillis() - scrollTopLastTime) > 5000 && isClickChangeLanguage) {
                    mBinding.rvData.smoothScrollBy(0, Int.MAX_VALUE)
                    scrollTopLastTime = 0L
                    isClickChangeLanguage = false
                }
            } else {
                isClickChangeLanguage = false
                scrollTopLastTime = 0L
            }
        }
    }

    /**
     * Runs on every onResume, so changes made on the settings screen apply when the user comes
     * back. TTS speaker playback follows isOpenTts. The break time is sent in milliseconds, so a
     * timeValue of 1.5 gives 1500. The font table matches changeAdapterFontSize.
     */
    private fun updateSettingValue() {
        val w4ProSettings = TransManager.getProductSetting(HomeServiceImplWrap.userProduct)
        mViewModel.updateTtsSpeed()
        // 处理扬声器播放
        if (w4ProSettings.isOpenTts) {
            ModeUtil.enableTtsAndPlay()
        } else {
            ModeUtil.disableTtsAndPlay()
        }
        // 更新断句时间
        mViewModel.setBreakTime((w4ProSettings.breakTime.timeValue * 1000).toInt())
        // 更新字号
        w4MainAdapter.setFont(w4ProSettings.fontSize.fontValue.toInt())
        val pixel = when (w4ProSettings.fontSize) {
            SettingEnum.FontSize.SmallSmall -> 14
            SettingEnum.FontSize.Small -> 17
            SettingEnum.FontSize.Normal -> 20
            SettingEnum.FontSize.Big -> 24
            SettingEnum.FontSize.BigBig -> 28
        }
        w4LeftLandAdapter.setFont(pixel)
        w4RightLandAdapter.setFont(pixel)
    }

    /**
     * 初始化模式
     */
    private fun initMode() {
        // Earbud volume is restored first. Only on the very first entry to this mode is playback
        // started automatically (skipped for W4Plus) and the intro messages added. The flag is
        // then set, so later entries skip both.
        volumeChangeHelper.setEarbudsVolumeAfterA2dpOff()
        if (!TransManager.getW4SimulModeFirstEntered()) {
            if (currentDeviceType != TmkProductType.W4Plus) {
                updatePlayingStatus()
            }
            initIntroAndPlayText()
        }
        // 将状态置为已经入过双人模式
        TransManager.setW4SimulModeFirstEntered()
    }

    /**
     * Adds both intro messages, plays text only when asked (every caller here passes false or
     * relies on the default), and redraws the portrait list in full.
     */
    private fun initIntroAndPlayText(needPlayText: Boolean = false) {
        addIntroData()
        if (needPlayText) {
            mViewModel.playText()
        }
        w4MainAdapter.setList(mViewModel.mMsgList)
        w4MainAdapter.notifyDataSetChanged()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun changeOrientation() {
        // Any requested orientation other than landscape, including unspecified, switches to
        // landscape; landscape switches back to portrait.
        requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun initMusicView() {
        // Posted so the spectrum view is measured before it gets its first data: fifty entries,
        // each set to 1, along with the view's own black color list or an empty one.
        mBinding.root.post {
            val colors = MutableList(50) { 1 }.toIntArray()
            mBinding.musicView.setData(colors, mBinding.musicView.blackColorList.orEmpty())
        }
    }

    private fun canUpdateStatus(): Boolean {
        // Exactly two connected devices are required; any other count shows the disconnect dialog,
        // which finishes the screen. The cast expects every connected device to be a
        // WSeriesBleDevice.
        val devices = TmkBleManager.connectedDevices.map { it as WSeriesBleDevice }
        if (devices.size != 2) {
            showBleDisconnectDialog {
                finish()
            }
            return false
        }
        return true
    }

    /**
     * On reconnect the speech hosts are fetched again. A lost connection shows a toast unless
     * translation is in offline mode.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        if (isConnected) {
            AiSpeechManager.shareInstance().fetchHosts()
        }
        if (!isConnected && !TransManager.isOfflineMode()) {
            logD("SimulModeActivity 弹出网络异常")
            showToast(getString(R.string.common_network_anomaly))
        }
    }

    /**
     * 耳机断开回调
     */
    override fun bleDisconnectedEvent() {
        // For W4, W4Plus and IxleFen, automatic reconnection is switched off before the dialog
        // appears. If playing, a stop is requested. isPlaying changes only when the view model
        // posts the new state, while list refreshes are blocked at once.
        if (HomeServiceImplWrap.userProduct == TmkProductType.W4 || HomeServiceImplWrap.userProduct == TmkProductType.W4Plus || HomeServiceImplWrap.userProduct == TmkProductType.IxleFen) {
            vmDevice.setIsNeedReconnect(false)
        }
        showBleDisconnectDialog {
            finish()
        }
        if (isPlaying) {
            updatePlayingStatus()
        }
        canInsertData = false
    }

    override fun stopTranslatingForPaywall() {
        if (isPlaying) {
            updatePlayingStatus()
        }
    }

    /**
     * Same stop-and-block handling as an earbud disconnect, but with no dialog and reconnection
     * left unchanged.
     */
    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        if (isPlaying) {
            updatePlayingStatus()
        }
        canInsertData = false
    }

    private fun start() {
        // The session tracker can block a start but never a stop. In offline mode every start also
        // asks for the welcome prompt.
        if (!isPlaying && !mViewModel.sessionInteractionTracker.allowsTranslationStart()) {
            return
        }
        if (isPlaying) {
            mViewModel.stopMode()
        } else {
            mViewModel.startMode()
            if (TransServiceImplWrap.isOfflineMode()) {
                mViewModel.playWelcomeOnce()
            }
        }
    }

    override fun finish() {
        // The mode is exited and the history saved before the base finish runs.
        mViewModel.exitMode()
        //保存历史数据
        mViewModel.saveHistory(null)
        super.finish()
        logD("SimulLCModeActivity onFinish...")
    }

    override fun initListener() {
        mBinding.ivChangeOrientation.setOnSingleClickListener(100L) {
            changeOrientation()
        }

        // Opening settings first stops playback if it is running. The settings screen is started
        // by class name, and the extra tells it which mode opened it.
        mBinding.vTitleRightIcon.clickDelay {
            SensorsUtil.trackEvent(
                "ShareEarbudsConversationSettingsButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
            )
            if (isPlaying) {
                updatePlayingStatus()
            }
            logD("${commonTag} 点击了设置按钮", "SimulModeActivity")
            startActivity(
                Intent().setClassName(this, SETTING_ACTIVITY).apply {
                    putExtra("key_page_from", "param_simul_mode")
                }
            )
        }
        // The exit event is tracked after finish() has already saved history and exited the mode.
        mBinding.vBackIv.setOnClickListener {
            finish()
            SensorsUtil.trackEvent(
                "ShareEarbudsConversationExitButton",
                hashMapOf(
                    "customswitch" to TransManager.customSwitch,
                    "ProductModel" to HomeServiceImplWrap.userProduct.code
                )
            )
        }
        // Choosing an engine in the popup updates the title text, the view model's model type and
        // the title icon, in that order.
        mBinding.tvTitle.setOnClickListener {
            val helper = PopSelectAiHelper(
                this,
                W4Utils.getTranslateSimulMode(),
                object : PopSelectAiHelper.OnSelectAiClickListener {
                    override fun onAi1Clicked() {
                        mBinding.tvTitle.text = getString(R.string.ai1_title)
                        mViewModel.updateUseAiModelType()
                        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
                    }

                    override fun onRendaniaAiClicked() {
                        mBinding.tvTitle.text = getString(R.string.rendania_ai_title)
                        mViewModel.updateUseAiModelType()
                        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
                    }
                }
            )
            helper.showAsDropDown(mBinding.vTitleLayout)
        }
        // Intro messages are re-added only when the portrait list holds none; then the device
        // count is checked, the start or pause event is tracked by the current state, and playback
        // toggles.
        mBinding.ivMic.clickDelay {
            if (w4MainAdapter.data.none { it.isIntroText }) {
                initIntroAndPlayText(false)
            }
            if (canUpdateStatus()) {
                if (isPlaying) {
                    SensorsUtil.trackEvent(
                        "ShareEarbudsConversationPauseSpeakingButton",
                        hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
                    )
                } else {
                    SensorsUtil.trackEvent(
                        "ShareEarbudsConversationStartSpeakingButton",
                        hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.code)
                    )
                }
                logD(
                    "${commonTag} 点击了开始播放按钮 播放状态 isPlaying = $isPlaying",
                    "SimulModeActivity"
                )
                updatePlayingStatus()
            }
        }
        // Group index 0 opens the language dialog for the user's side and index 1 for the other
        // side. Offline mode opens the bottom offline dialog with both current codes instead.
        headerView.findViewById<View>(TransR.id.cl_mine_language_group).clickDelay {
            if (!TransServiceImplWrap.isOfflineMode()) {
                TransServiceImplWrap.openW4ChangeLanguageDialog(0, this@SimulLCModeActivity)
            } else {
                TransServiceImplWrap.openW4BottomOfflineDialog(
                    this@SimulLCModeActivity,
                    mViewModel.selfCode,
                    mViewModel.otherCode
                )
            }
        }

        headerView.findViewById<View>(TransR.id.cl_others_language_group).clickDelay {
            if (!TransServiceImplWrap.isOfflineMode()) {
                TransServiceImplWrap.openW4ChangeLanguageDialog(1, this@SimulLCModeActivity)
            } else {
                TransServiceImplWrap.openW4BottomOfflineDialog(
                    this@SimulLCModeActivity,
                    mViewModel.selfCode,
                    mViewModel.otherCode
                )
            }
        }
        mBinding.tvFeedback.setOnClickListener {
            logD("测试点击反馈时间点----------------------------------------------------\n\n")
            logD("测试点击反馈双人对话录音时间：${mBinding.tvTimeTotal.text}----------------------------------------------------")
            //测试代码
            DialogFactory.createTestFeedbackDialog(this, mBinding.tvTimeTotal.text.toString())
        }
        // The scroll watcher starts only after the header listeners, because it reads the portrait
        // layout manager.
        startScrollTimerJob()
    }


    /**
     * The region text is hidden when the pair's second part is empty. It is still assigned its
     * parenthesised text, so it shows "()" if made visible.
     */
    private fun updateHeaderViewLanguage() {
        val selfLanguage = TransLanguageTool.getFullLanguageNamePair(mViewModel.selfCode)
        val otherLanguage = TransLanguageTool.getFullLanguageNamePair(mViewModel.otherCode)
        val mineCountryTv = headerView.findViewById<TextView>(TransR.id.tv_mine_language_country)
        val otherCountryTv = headerView.findViewById<TextView>(TransR.id.tv_others_language_country)
        val mineName = headerView.findViewById<TextView>(TransR.id.tv_card_mine_language)
        val otherName = headerView.findViewById<TextView>(TransR.id.tv_others_language)
        mineCountryTv.visibility =
            if (selfLanguage.second.isNotEmpty()) View.VISIBLE else View.GONE
        mineCountryTv.text = "(${selfLanguage.second})"
        otherCountryTv.visibility =
            if (otherLanguage.second.isNotEmpty()) View.VISIBLE else View.GONE
        otherCountryTv.text = "(${otherLanguage.second})"
        mineName.text = selfLanguage.first
        otherName.text = otherLanguage.first
    }

    override fun initRequestData() {
        // The list's text actions reach the base through the adapter's callback.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        logD(
            "${commonTag} 收到语言切换的事件 selfCode: ${mViewModel.selfCode}, otherCode: ${mViewModel.otherCode}",
            "SimulModeActivity"
        )
        initLanguage(event.fromCode, event.toCode)
        mViewModel.updateLanguage(event.fromCode, event.toCode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logD(
            "${commonTag}  屏幕发生旋转 newConfig = ${newConfig.orientation}",
            "SimulModeActivity"
        )
        // Fullscreen follows the new orientation first. Landscape then swaps in the landscape
        // layout, building it once and only refreshing it later. The mine list scrolls by the
        // right adapter's size and the others list by the left adapter's, matching how the
        // adapters were bound.
        changeFullScreenMode()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(landBinding.root)
            if (!initLandViewOnce) {
                initLandViewOnce = true
                updateLandView()
            } else {
                refreshData(mViewModel.mMsgList)
            }
            landBinding.rvMineData.scrollToPosition(w4RightLandAdapter.data.size - 1)
            landBinding.rvOthersData.scrollToPosition(w4LeftLandAdapter.data.size - 1)
        } else {
            // Portrait re-attaches the existing portrait binding, so its views, adapter and header
            // keep their state.
            initCommonViewOnce = true
            setContentView(mBinding.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mTranslateMode is set before super.onCreate so it already holds the mode while the base
        // class creates the screen; the view model gets the same mode afterwards.
        mTranslateMode = W4Utils.getTranslateSimulMode()
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = W4Utils.getTranslateSimulMode()
        logD(
            "${commonTag} 同传页面初始化 onCreate, srcCode = ${mViewModel.selfCode},dstCode = ${mViewModel.otherCode}"
        )
        // The status bar offset is applied only when landscape was not requested; in landscape the
        // guideline handles the inset.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setStatusBarOffset(mBinding.vTitleLayout)
        }
        Looper.getMainLooper().queue.addIdleHandler(initModeIdleHandler)
    }

    override fun onDestroy() {
        // Every job is cancelled and the forever observers removed before the base teardown. The
        // tracking event gets only real messages, with intro messages filtered out.
        changeLanguageTimer?.cancel()
        timerJob?.cancel()
        volumeTimerJob?.cancel()
        scrollTimerJob?.cancel()
        debounceVolumeJob?.cancel() // 取消防抖volume任务
        // 移除observer
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        mViewModel.startOrStopLiveData.removeObserver(startOrStopObserver)
        val msgList = mViewModel.mMsgList.filter { !it.isIntroText }
        addSelectSensorsEvent(msgList, mViewModel.selfCode, mViewModel.otherCode)
        Looper.getMainLooper().queue.removeIdleHandler(initModeIdleHandler)
        super.onDestroy()
        logD("SimulLCModeActivity onDestroy...")
    }

    override fun onResume() {
        super.onResume()
        updateSettingValue()
    }

    /**
     * Disables the view for one second so repeated taps cannot trigger the change-language flow
     * twice.
     */
    private fun startTimer(view: ImageView) {
        changeLanguageTimer = lifecycleScope.launch {
            view.isEnabled = false
            delay(1000)
            view.isEnabled = true
        }
    }

    /**
     * A successful W4Plus subscription closes this screen, which runs the finish path that exits
     * the mode and saves history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onW4PlusSubscribeSuccess(event: W4PlusSubscribeSuccessEvent) {
        finish() //关闭双人模式
    }

    override fun workModeChangedEvent(
        w4WorkMode: W4ProBleDevice.WorkMode?,
        w4BlePeripheral: W4ProBleDevice?
    ) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        logD(
            "${commonTag} 耳机 workmode 发生改变 = $w4WorkMode",
            "SimulModeActivity"
        )
        // refreshDataStart runs before the test text is appended; a null work mode is logged as an
        // error and otherwise ignored here.
        refreshDataStart(w4WorkMode, w4BlePeripheral)
        if (w4BlePeripheral != null) {
            appendTestView(w4BlePeripheral)
        }
        w4WorkMode?.let {
            lifecycleScope.launch {
                logD("${commonTag} simul w4WorkMode = $it", "SimulModeActivity")
            }
        } ?: logE("${commonTag} simul w4WorkMode is null", "SimulModeActivity")
    }

    fun refreshDataStart(
        w4WorkMode: W4ProBleDevice.WorkMode?,
        w4BlePeripheral: W4ProBleDevice?
    ) {
        // Only a MUSIC to SIMUAL transition resends the data-start command. For example, OTHER to
        // MUSIC sends nothing and MUSIC to SIMUAL sends once. A null mode sends nothing but is
        // stored as SIMUAL for the next comparison.
        if (lastWorkMode == W4ProBleDevice.WorkMode.MUSIC && w4WorkMode == W4ProBleDevice.WorkMode.SIMUAL) {
            logD("机型匹配，重新发送dataStart", "SimulModeActivity")
            mViewModel.sendDataStartCmd {}
        }
        lastWorkMode = w4WorkMode ?: W4ProBleDevice.WorkMode.SIMUAL
    }

    override fun setStatusBar() {
        // The status bar is transparent with dark text, and the 0.2 alpha darkens it on devices
        // that cannot show dark status-bar text. The content is not fitted to system windows,
        // which is why onCreate offsets the title layout instead.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)  // 状态栏字体是深色，不写默认为亮色
            .statusBarColor(TransR.color.white)
            .fitsSystemWindows(false)
            .transparentNavigationBar()
            .init()
    }

}
