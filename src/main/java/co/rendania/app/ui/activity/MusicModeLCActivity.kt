/*
 * Runs the audio and video translation screen. Translated messages appear in two main lists (phone
 * and earbuds) and in two lists inside an EasyFloat overlay that can stay up while the app is in
 * the background. Results reach msgList from the view model's LiveData as a MsgBean paired with an
 * INSERT, UPDATE or DELETE op. Each one is matched to msgList by session id and then applied at
 * the same index in all four adapters. Translation is toggled through updatePlayingStatus and then
 * start(), which flips isPlaying and starts or cancels the elapsed-time and volume-refresh jobs;
 * the mode itself starts only once the connected W4Pro devices report MUSIC. Disconnect events
 * stop translation and block inserts until reconnectedEvent. finish() tears down the overlay, the
 * jobs and the forever-observers before the base finish runs.
 */
package co.rendania.app.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.SpeakMsgBean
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
import co.rendania.w4.ixlefen.IxleFenAiFeaturePrefs
import co.rendania.w4.service.W4RecordService
import co.rendania.w4.signal.smoothScrollWithLinear
import co.rendania.w4.ui.adapter.CommonEarbudsAdapter
import co.rendania.w4.ui.adapter.CommonPhoneAdapter
import co.rendania.w4.ui.adapter.TranslateResultSingleAdapter
import co.rendania.w4.ui.vm.BaseW4ViewModel
import co.rendania.w4.ui.vm.MusicLCViewModel
import co.rendania.w4.util.StringUtils
import co.rendania.w4.util.W4Utils

import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.divider.MaterialDivider
import com.gyf.immersionbar.ImmersionBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.lzf.easyfloat.service.AccessService
import com.lzf.easyfloat.utils.LifecycleUtils
import com.lzf.easyfloat.widget.FloatButtonWidget
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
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
import com.rendania.upup.comm.CommApp
import com.rendania.upup.comm.R as AppCommRes
import com.rendania.upup.comm.bean.FontSize
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.helper.MusicSpectrumHelper
import com.rendania.upup.comm.model.MusicFontSizeChangeEvent
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.model.W4PlusSubscribeSuccessEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.IxleFenColorUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.floor
import kotlin.math.max

/**
 * Subclasses can override isIxleFenOwnedPage and ixleFenNavTitle to change the chrome, the AI
 * model preference, the analytics mode and the title behaviour of this screen.
 */
@KeepAtRuntime
open class MusicModeLCActivity : Hilt_MusicModeLCActivity<ActivityMusicModeBinding, MusicLCViewModel>() {
    /**
     * Set when the user asks to start or resume. It is cleared, and the ready tips are hidden,
     * once commonStart finds music mode or once a work-mode change arrives while playing.
     */
    private var isNeedShowReadyTip = false
    override val mViewModel: MusicLCViewModel by viewModels()
    override val enableAiSummaryFloating = true
    override val enableAiFeatureCard = true
    override var statusBarColorString = "#FFEBEBEC"
    override val translateMode = W4ProBleDevice.WorkMode.MUSIC
    /**
     * Full height of clTimeGroup, recorded on the first transformViewOffset run. Later animations
     * need this expanded size even after the group has been shrunk to 1.
     */
    private var initialTimeGroupViewHeight = 0
    private var musicCallVolumeDialog: MusicCallVolumePop? = null
    /**
     * Backing list for all four adapters. Position i here must match position i in each adapter,
     * because updates and deletes address the adapters by the index found in this list.
     */
    private val msgList = mutableListOf<MsgBean>()
    /**
     * The source and target adapters feed the overlay lists, and the phone and earbuds adapters
     * feed the main screen. All four are filled from msgList.
     */
    private val sourceAdapter by lazy { TranslateResultSingleAdapter(TranslateResultSingleAdapter.Type.Source) }
    private val targetAdapter by lazy { TranslateResultSingleAdapter(TranslateResultSingleAdapter.Type.Target) }
    /**
     * The lazy adapters capture the base class callback on first access, which happens in
     * initAdapter.
     */
    private val phoneAdapter by lazy { CommonPhoneAdapter(false, callback) }
    private val earbudsAdapter by lazy { CommonEarbudsAdapter(true, true, callback) }

    /**
     * True while translation runs. It is flipped only inside start(), so every path that starts or
     * stops goes through that method.
     */
    private var isPlaying = false
    /**
     * Cleared by the BLE and Bluetooth disconnect events and set again by reconnectedEvent. While
     * it is false, processMsgBean and dealMsgList drop incoming messages.
     */
    private var canInsertData = true
    private var timerJob: Job? = null
    /**
     * These stay null until bindFloatView runs inside showFloatView, so every use goes through a
     * null-safe call.
     */
    private var rvFloatTarget: AutoScrollRecyclerView? = null
    private var rvFloatSource: AutoScrollRecyclerView? = null

    /**
     * Lazy because it needs mBinding.musicView. The first access comes from dealVolume or the
     * volume refresh timer, both of which run after the binding exists.
     */
    private val musicHelper by lazy {
        val helper = MusicSpectrumHelper(mBinding.musicView)
        helper.initColorList(2)
        helper
    }

    private var tvFloatTime: TextView? = null
    private var volumeRefreshJob: Job? = null

    /**
     * Tap counters for the overlay's text-size and text-visibility buttons. Only their value
     * modulo 3 is used.
     */
    private var textSizeCount = 0
    private var floatCount = 0
    private var tvFloatNoSound: TextView? = null

    private var tvTips: TextView? = null
    private var tipsMainView: TextView? = null

    private var groupNoDuration: Group? = null

    private var floatViewClContent: ConstraintLayout? = null
    private var floatViewReadyTip: TextView? = null

    private var dataStartJob: Job? = null
    /**
     * Restarted by every volume sample. When it runs out after 40 ms, it clears
     * dealContinueVolume.
     */
    private var musicTimeoutJob: Job? = null

    private var isIxleFenOwnedPage = false

    private var sessionId = -1L

    private var currentMode = ""

    /**
     * Created once on the first showBottomDialog and reused after that, so its font size listener
     * is registered only once.
     */
    private var dialog: BottomSettingFragment<*>? = null

    /**
     * Set first in finish() so that onDestroy does not run the teardown a second time for a page
     * that has already finished.
     */
    private var finishCalled = false

    /**
     * Registered with observeForever in initObserve, so it is not tied to the lifecycle and keeps
     * msgList updated while the page is stopped. finish() must remove it.
     */
    private val msgObserver = Observer<Pair<MsgBean, BaseW4ViewModel.Ops>> { result ->
        processMsgBean(result)
    }

    /**
     * Passes each speak-start event to the earbuds list only. Like msgObserver, it is registered
     * forever and removed in finish().
     */
    private val speakStartObserver = Observer<SpeakMsgBean> {
        earbudsAdapter.setSpeakText(it)
    }

    /**
     * Public callback that runs micClick once the requested permission is granted. A denial does
     * nothing.
     */
    val onPermissionResult: OnPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
            if (isOpen) {
                micClick()
            }
        }
    }

    /**
     * Result handler with no action, passed to showPermissionDialog from initView where only the
     * prompt itself matters.
     */
    private val defaultPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
        }
    }

    /**
     * Used when overlay permission has to be requested from the float button. On grant it shows
     * the overlay, but unlike the direct path it does not leave the page.
     */
    private val floatViewPermissionResult = object : OnPermissionResult {
        override fun permissionResult(isOpen: Boolean) {
            if (isOpen) {
                showFloatView()
            }
        }
    }

    /**
     * True while volume samples keep arriving less than 40 ms apart. The volume refresh timer
     * reads it to decide whether to feed silence into the spectrum.
     */
    private val dealContinueVolume: AtomicBoolean = AtomicBoolean(false)

    private val netWorkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        }
    }

    override fun aiSummaryProvider(): MusicLCViewModel = mViewModel

    /**
     * Reports the MEDIA analytics mode only for an owned page. Any other page reports null.
     */
    override val ixleFenEventMode: IxleFenAnalytics.Mode?
        get() = if (isIxleFenOwnedPage()) IxleFenAnalytics.Mode.MEDIA else null

    override fun aiFeatureModeKey() = "music"

    /**
     * The pair lists the other language first and the self language second.
     */
    override fun ixleFenEventLanguages(): Pair<String, String> = mViewModel.otherCode to mViewModel.selfCode

    override fun aiSummaryPaywallTrigger() = "音视频翻译页点击Ai实时总结"

    open fun isIxleFenOwnedPage(): Boolean = isIxleFenOwnedPage

    open fun ixleFenNavTitle(): String? = null

    /**
     * Observed from the view model's join result. micClick starts the engine join and returns
     * early, so this retries micClick and the original tap goes on to start or pause translation.
     */
    private fun onLcJoinSuccess(success: Boolean) {
        micClick()
    }

    /**
     * Observed from startOrStopLiveData. Each emission toggles translation through
     * updatePlayingStatus.
     */
    fun startOrStop(isStart: Boolean) {
        updatePlayingStatus()
    }

    /**
     * The flag is set first. The overlay and the timer, volume and data jobs stop before the view
     * model exits the mode and saves history. The forever-observers are removed explicitly because
     * nothing else removes them. The selection analytics event is sent after super.finish(), using
     * the messages still in msgList.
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
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        NetworkUtils.unregisterNetworkStatusChangedListener(netWorkListener)
        callback = null
        super.finish()
        addSelectSensorsEvent(msgList, mViewModel.selfCode, mViewModel.otherCode)
    }

    /**
     * Builds the overlay from translate_float_common and binds its views into this page's fields.
     * It is kept visible in every app state and registered under TAG, which onResume, finish and
     * the close button use to find it.
     */
    private fun showFloatView() {
        EasyFloat.with(this)
            .setLayout(R.layout.translate_float_common) { view ->
                bindFloatView(view!!)
                // Posted so the check runs after the overlay has bound its views. The waiting tip
                // appears only when playing but the devices are not yet all in music mode.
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

        // Starts AccessService with the overlay TAG as key_tag. stopWindowRotateService stops it
        // again when the overlay is closed or dismissed.
        startWindowRotateService()
    }

    override fun resumeRoom() {
        mViewModel.resumeRecord()
    }

    /**
     * Sets up the main screen in this order: AI model type, language labels, highlighted intro
     * text, an empty spectrum, adapters, the initial work mode from the first device, then a
     * low-volume check. Owned pages get the fixed chrome and show the permission prompt at once.
     * Other pages build the AI selector title and show the prompt only from the GPT tip dialog's
     * callback.
     */
    override fun ActivityMusicModeBinding.initView() {
        mBinding.vTitleLayout.setStatusBarOffset()
        // Outside IxleFen the default AI model type is used. A IxleFen-owned page or a IxleFen
        // product reads the per-feature preference stored under "music".
        if (!isIxleFenOwnedPage() && HomeServiceImplWrap.getUserProduct() != TmkProductType.IxleFen) {
            mViewModel.updateUseAiModelType()
        } else {
            mViewModel.updateUseAiModelType(IxleFenAiFeaturePrefs.isAiModelEnabled("music"))
        }
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        initTextStyle()
        initMusicView()
        initAdapter()
        initWorkMode()
        showVolumeTips()
        // MODE_VIEW_SWITCH is a stored switch that reveals per-earbud mac, role and work mode text
        // for testing.
        if (SpUtils.getBoolean("MODE_VIEW_SWITCH", false)) {
            testView()
        }
        mViewModel.timeRemainLiveData.postValue(StateData.success(999))
        // initListener sets onTTSVolumeChanged on this pop through ?., so that assignment only
        // takes hold if this line has already run.
        musicCallVolumeDialog = MusicCallVolumePop(this@MusicModeLCActivity, TranslateMode.W4_PRO_MUSIC)
        if (isIxleFenOwnedPage()) {
            applyIxleFenOwnedChrome()
            showPermissionDialog(defaultPermissionResult)
        } else {
            // Maps the stored AI choice to its title string. Any other stored value leaves the
            // title empty.
            val aiTitle = when (CommSpUtil.getUseAi()) {
                "USE_RENDANIA" -> getString(AppCommRes.string.rendania_ai_title)
                "USE_AI_1" -> getString(AppCommRes.string.ai1_title)
                else -> ""
            }
            updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
            // Offline translation hides the AI title entirely, though its text is still set below.
            if (TransServiceImplWrap.isOfflineMode()) {
                mBinding.tvTitle.gone()
            }
            mBinding.tvTitle.text = aiTitle
            mViewModel.createGptTipDialog(
                this@MusicModeLCActivity,
                mBinding.tvTitle,
                mBinding.vTitleLayout,
                mViewModel,
                mTranslateMode
            ) { showPermissionDialog(defaultPermissionResult) }
        }
        // Only the two named product types swap in their coloured earbud images. Other products
        // keep the images from the layout.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
            mBinding.ivLeftEarbud.setImageResource(W4PlusColorUtil.fullImageLeft())
            mBinding.ivRightEarbud.setImageResource(W4PlusColorUtil.fullImageRight())
        } else if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
            mBinding.ivLeftEarbud.setImageResource(IxleFenColorUtil.fullImageLeft())
            mBinding.ivRightEarbud.setImageResource(IxleFenColorUtil.fullImageRight())
        }
    }

    /**
     * Applies the owned-page look: its own background, no help icon, a hidden arrow, and a bold
     * title with no drawables and no click handler. A null or blank ixleFenNavTitle() falls back
     * to the video translate string.
     */
    fun applyIxleFenOwnedChrome() {
        mBinding.root.setBackgroundResource(R.drawable.bg_ixlefen_mode)
        mBinding.ivQuestion.gone()
        mBinding.ivArrow.invisible()
        mBinding.tvTitle.apply {
            text = ixleFenNavTitle().orEmpty().ifBlank { getString(AppCommRes.string.home_card_video_translate) }
            visible()
            setTypeface(typeface, Typeface.BOLD)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            isClickable = false
            setOnClickListener(null)
        }
    }

    /**
     * Waits until the page is resumed, then reads the current volume as a fraction. A value at or
     * below 0.3 shows the low-volume toast, so 0.25 warns and 0.31 does not.
     */
    private fun showVolumeTips() {
        lifecycleScope.launchWhenResumed {
            val volume = volumeChangeHelper.getCurrentVolumePercent()
            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "当前音量:$volume", TAG, "翻译页")
            if (volume <= 0.3f) {
                showToast(getString(AppCommRes.string.translate_low_volume))
            }
        }
    }

    /**
     * Shows text only for the first two connected W4Pro devices: index 0 fills the left test view
     * and index 1 the right. Any further device is ignored.
     */
    private fun testView() {
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
            .forEachIndexed { index, peripheral ->
                if (index == 0) {
                    showTestView(peripheral, mBinding.tvTestLeft)
                }
                if (index == 1) {
                    showTestView(peripheral, mBinding.tvTestRight)
                }
            }
    }

    /**
     * Seeds the view model's mode from the first connected W4Pro device. A null workMode leaves
     * the mode unchanged, and no device only writes a log line.
     */
    private fun initWorkMode() {
        val w4BlePeripheral = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().firstOrNull()
        if (w4BlePeripheral != null) {
            printPageLog(
                HomeServiceImplWrap.getUserProduct().productName,
                "初始化WorkMode = ${w4BlePeripheral.workMode}",
                TAG,
                "翻译页"
            )
            w4BlePeripheral.workMode?.let { mViewModel.changeMode(it) }
        } else {
            printPageLog(
                HomeServiceImplWrap.getUserProduct().productName,
                "耳机状态异常！w4BlePeripherals is null",
                TAG,
                "翻译页"
            )
        }
    }

    /**
     * Posted so musicView has been laid out. It then draws 50 bars, all at value 1, with the blue
     * palette, giving a flat spectrum before any volume data arrives.
     */
    private fun initMusicView() {
        mBinding.root.post {
            val spectrumList = MutableList(50) { 1 }.toIntArray()
            mBinding.musicView.setData(spectrumList, mBinding.musicView.blueColorList.orEmpty())
        }
    }

    private fun showTestView(peripheral: W4ProBleDevice, textView: TextView) {
        val mac = peripheral.mac
        val role = peripheral.role
        val workMode = peripheral.workMode
        textView.text = "耳机Mac = $mac,$role workMode = $workMode"
    }

    /**
     * Both main lists start from msgList. Turning off change animations makes the frequent setData
     * calls on streamed text redraw in place instead of cross-fading.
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

        // SCROLL_STATE_DRAGGING filters out the smoothScrollWithLinear calls made when messages
        // arrive. Only a finger drag reaches reTimingRemain.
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
     * Language pickers open only while not playing, so languages cannot change during a session.
     * Phone-side controls pass true, which becomes the Mine direction, and earbud-side controls
     * pass false, which becomes Other.
     */
    override fun initListener() {
        mBinding.ivQuestion.clickDelay {
            startActivity(Intent(this, MusicQuestionActivity::class.java))
        }
        mBinding.tvLanguagePhone.setOnSingleClickListener {
            if (!isPlaying) {
                showLanguageDialog(true, true)
            }
        }
        mBinding.tvLanguageEarbuds.setOnSingleClickListener {
            if (!isPlaying) {
                showLanguageDialog(false, true)
            }
        }
        mBinding.tvLanguageEarbudsCountry.setOnSingleClickListener {
            if (!isPlaying) {
                showLanguageDialog(false, true)
            }
        }
        mBinding.tvLanguagePhoneCountry.setOnSingleClickListener {
            if (!isPlaying) {
                showLanguageDialog(true, true)
            }
        }
        mBinding.ivChangeLanguageIcon.setOnSingleClickListener {
            if (!isPlaying) {
                showLanguageDialog(true, true)
            }
        }
        mBinding.ivChangeEarbudsLanguageIcon.setOnSingleClickListener {
            if (!isPlaying) {
                showLanguageDialog(false, true)
            }
        }
        mBinding.tvLanguagePhoneSmall.setOnSingleClickListener {
            if (!isPlaying) {
                showLanguageDialog(true, true)
            }
        }
        mBinding.tvLanguageEarbudsSmall.setOnSingleClickListener {
            if (!isPlaying) {
                showLanguageDialog(false, true)
            }
        }
        // With overlay permission, the overlay is shown and the page is left through
        // onBackPressed. Without it, permission is requested and floatViewPermissionResult shows
        // the overlay on grant.
        mBinding.ivFloat.setOnSingleClickListener {
            if (PermissionUtils.checkPermission(this)) {
                showFloatView()
                onBackPressed()
            } else {
                PermissionUtils.requestPermission(this, floatViewPermissionResult)
            }
        }
        mBinding.vTitleRightIcon.setOnSingleClickListener {
            showBottomDialog()
        }
        // finish() runs before the exit analytics event, which still reports the current custom
        // switch value.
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
        // The pop reports TTS volume on a 0 to 100 scale. The value is stored as musicTtsVolume
        // and sent to the earbuds as a fraction, so 60 becomes 0.6.
        musicCallVolumeDialog?.onTTSVolumeChanged = { volume ->
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.musicTtsVolume = volume
            TransManager.saveProductSetting(productSetting)
            ModeUtil.setEarbudsVolume(volume / 100.0f)
        }
        // Only pages that are not owned get the AI selector drop-down. Both selections refresh the
        // title icon from the newly stored choice.
        if (!isIxleFenOwnedPage()) {
            mBinding.tvTitle.setOnClickListener {
                PopSelectAiHelper(this, W4Utils.getTranslateMusicMode(), object : PopSelectAiHelper.OnSelectAiClickListener {
                    override fun onAi1Clicked() {
                        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
                    }

                    override fun onRendaniaAiClicked() {
                        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
                    }
                }).showAsDropDown(mBinding.vTitleLayout)
            }
        }
    }

    /**
     * Online, this opens the picker for one direction, where self maps to LanDirection.Mine.
     * Offline, it opens a dialog that receives both current codes instead of a direction.
     */
    fun showLanguageDialog(self: Boolean, showVoiceSelect: Boolean = true) {
        if (!TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
            W4LanguageChooseDialog.newInstance(
                if (self) LanDirection.Mine else LanDirection.Other,
                TranslateMode.W4_PRO_MUSIC,
                showVoiceSelect = showVoiceSelect
            ).show(supportFragmentManager, "")
        } else {
            BottomOfflineLanChooseDialog.newInstance(
                TranslateMode.W4_PRO_MUSIC,
                TransServiceImplWrap.getW4SelfCode(),
                TransServiceImplWrap.getW4OtherCode()
            ).show(supportFragmentManager, "MusicMode")
        }
    }

    /**
     * For each of the two intro views, finds the first highlight tip contained in its text and
     * colours and bolds only the first occurrence of it. For the text "Tap Start now" and the key
     * "Start", indexOf gives 4 and both spans cover 4 to 9. A view whose text holds no tip keeps
     * its plain text.
     */
    private fun initTextStyle() {
        val checkedColor = "#FF0A85FF"
        val checkedTextList = mutableListOf(mBinding.tvIntro1, mBinding.ivPlayIntro)
        val highLightTips = StringUtils.getHighLightTips(TransServiceImplWrap.getW4SelfCode())
        checkedTextList.forEach { textView ->
            val key = highLightTips.firstOrNull { textView.text.contains(it) }
            if (key != null) {
                val index = textView.text.indexOf(key)
                val style = SpannableString(textView.text)
                style.setSpan(
                    ForegroundColorSpan(Color.parseColor(checkedColor)),
                    index,
                    index + key.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    index + key.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = style
            }
        }
    }

    /**
     * Appends to msgList and to all four adapters at the same time, which keeps their indexes
     * aligned.
     */
    private fun insertMsgBean(it: MsgBean) {
        msgList.add(it)
        sourceAdapter.addData(it)
        targetAdapter.addData(it)
        phoneAdapter.addData(it)
        earbudsAdapter.addData(it)
    }

    /**
     * Replaces position index in the list and in all four adapters. The two main lists also redraw
     * a range of two items starting one before index.
     */
    private fun applyMsgUpdate(index: Int, it: MsgBean) {
        msgList[index] = it
        sourceAdapter.setData(index, it)
        targetAdapter.setData(index, it)
        phoneAdapter.setData(index, it)
        earbudsAdapter.setData(index, it)
        earbudsAdapter.notifyItemRangeChanged(index - 1, 2)
        phoneAdapter.notifyItemRangeChanged(index - 1, 2)
    }

    /**
     * Merges one view-model result into the lists by session id. Messages with session 0, and
     * anything arriving while canInsertData is false, are dropped. INSERT and UPDATE both upsert:
     * a known session is replaced in place and an unknown one is appended. DELETE removes only a
     * known session. With sessions [11, 12], an UPDATE for 12 replaces index 1, an INSERT for 13
     * appends at index 2, and a DELETE for 14 does nothing.
     */
    private fun processMsgBean(result: Pair<MsgBean, BaseW4ViewModel.Ops>) {
        result.first.let { msgBean ->
            if (!canInsertData || msgBean.session == 0L) {
                return
            }
            val beforeSize = msgList.size
            // 先获取原有数据的位置，如果不为-1代表这次更新要更新原有的数据
            val index = msgList.indexOfFirst { it.session == msgBean.session }
            when (result.second) {
                BaseW4ViewModel.Ops.INSERT -> {
                    if (index == -1) {
                        insertMsgBean(msgBean)
                    } else {
                        applyMsgUpdate(index, msgBean)
                    }
                }

                BaseW4ViewModel.Ops.DELETE -> {
                    if (index != -1) {
                        msgList.removeAt(index)
                        sourceAdapter.removeAt(index)
                        targetAdapter.removeAt(index)
                        phoneAdapter.removeAt(index)
                        earbudsAdapter.removeAt(index)
                    }
                }

                BaseW4ViewModel.Ops.UPDATE -> {
                    if (index != -1) {
                        applyMsgUpdate(index, msgBean)
                    } else {
                        printPageLog(
                            HomeServiceImplWrap.getUserProduct().productName,
                            "music processMsgBean UPDATE, index = -1, 兜底插入, msgBean = $msgBean",
                            TAG,
                            "音频模式"
                        )
                        insertMsgBean(msgBean)
                    }
                }
            }
            // The size check skips auto-scroll after a DELETE, the only op that shrinks the list.
            // The foreground check keeps the main lists from scrolling while the app is in the
            // background.
            if (LifecycleUtils.isForeground() && beforeSize <= msgList.size) {
                hasNewMsgIn = true
                // Auto-scroll happens only while remainSecond is 0 and the list is not
                // already scrolling. User drags call reTimingRemain from the scroll listeners.
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                    mBinding.rvPhoneData.smoothScrollWithLinear(0, Int.MAX_VALUE)
                }
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                    mBinding.rvEarbudsData.smoothScrollWithLinear(0, Int.MAX_VALUE)
                }
            }
            // The overlay lists follow every change, deletions included, whether the app is in the
            // foreground or not.
            rvFloatTarget?.smoothScrollWithLinear(0, Int.MAX_VALUE)
            rvFloatSource?.smoothScrollWithLinear(0, Int.MAX_VALUE)
            // When a message comes in while playing in music mode, translation is under way, so
            // the overlay's waiting tip is hidden.
            if (checkIsMusicMode() && isPlaying) {
                if (floatViewReadyTip?.visibility == View.VISIBLE) {
                    floatViewReadyTip?.gone()
                }
            }
        }
    }

    /**
     * Resyncs the adapters with msgList on resume. If the sizes differ, all four adapters are
     * reset from a fresh copy and both main lists jump to the last item; if they match, the lists
     * only redraw. With 5 messages in msgList and 4 in phoneAdapter, everything is reset and both
     * main lists jump to position 4.
     */
    private fun refreshMainListFromMsgList() {
        val list = msgList.toMutableList()
        if (phoneAdapter.data.size != list.size) {
            phoneAdapter.setList(list)
            earbudsAdapter.setList(list)
            sourceAdapter.setList(list)
            targetAdapter.setList(list)
            if (list.isNotEmpty()) {
                mBinding.rvPhoneData.scrollToPosition(list.size - 1)
                mBinding.rvEarbudsData.scrollToPosition(list.size - 1)
            }
        } else {
            phoneAdapter.notifyDataSetChanged()
            earbudsAdapter.notifyDataSetChanged()
            sourceAdapter.notifyDataSetChanged()
            targetAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The message and speak observers are registered forever. Volume, start/stop and join results
     * use observeLiveData. The callback given to bindSessionInteractionDialogs pauses translation,
     * because start() with isPlaying true takes its pause branch.
     */
    override fun initObserve() {
        super.initObserve()
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        mViewModel.speakStartLiveData.observeForever(speakStartObserver)
        observeLiveData(mViewModel.volumeLiveData, ::dealVolume)
        observeLiveData(mViewModel.startOrStopLiveData, ::startOrStop)
        observeLiveData(mViewModel.onLcJoinSuccess, ::onLcJoinSuccess)
        bindSessionInteractionDialogs {
            if (isPlaying) {
                start()
            }
        }
    }

    /**
     * The speech engine is initialised before the view model's LingCast engine and mode. The
     * duration request comes last.
     */
    override fun initRequestData() {
        CommApp.mCommonApplication.initSpeechEngine()
        mViewModel.initLingcastEngine()
        mViewModel.initMode(this)
        mViewModel.reqDurationInfo()
    }

    /**
     * Replaces the whole list with a snapshot. An empty snapshot is ignored, and so is any
     * snapshot while inserts are blocked. The main adapters receive the argument, the overlay
     * adapters receive msgList, and auto-scroll follows the same rules as processMsgBean.
     */
    private fun dealMsgList(msgList: List<MsgBean>) {
        if (msgList.size >= 1) {
            if (!canInsertData) {
                return
            }
            val originSize = this.msgList.size
            this.msgList.clear()
            this.msgList.addAll(msgList)
            phoneAdapter.setList(msgList)
            earbudsAdapter.setList(msgList)
            if (originSize <= this.msgList.size) {
                hasNewMsgIn = true
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvPhoneData)) {
                    mBinding.rvPhoneData.smoothScrollWithLinear(0, Int.MAX_VALUE)
                }
                if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvEarbudsData)) {
                    mBinding.rvEarbudsData.smoothScrollWithLinear(0, Int.MAX_VALUE)
                }
            }
            sourceAdapter.setList(this.msgList)
            targetAdapter.setList(this.msgList)
            rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
            rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
        }
    }

    /**
     * Passes connectivity to the view model's model availability on the main thread.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        MainScope().launch(Dispatchers.Main) {
            mViewModel.updateModelEnable(isConnected)
        }
    }

    /**
     * The main lists take the stored listen font size directly. The overlay lists take it through
     * the size mapping in changeRvFontSizeBySettings.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        phoneAdapter.setFontSize(setting.listenFontSize)
        earbudsAdapter.setFontSize(setting.listenFontSize)
        changeRvFontSizeBySettings(setting.listenFontSize)
    }

    override fun deleteTextMsg(item: MsgBean) {
        mViewModel.deleteMsg(item)
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(item, oldText, newText)
    }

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
     * Caches the overlay's views in fields that processMsgBean, changeFloatViewByState and the
     * timer read later. It gives the two overlay lists the source and target adapters over
     * msgList, and scrolls them to the bottom so the newest line is visible.
     */
    private fun bindFloatView(itemView: View) {
        tvFloatTime = itemView.findViewById(R.id.tv_time)
        tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        val floatViewClose = itemView.findViewById<ImageView>(R.id.btn_close)
        val floatViewTextShow = itemView.findViewById<ImageView>(R.id.btn_text_show)
        val floatViewFavorite = itemView.findViewById<FloatButtonWidget>(R.id.fbw_button)
        val floatViewTextSize = itemView.findViewById<ImageView>(R.id.btn_text_size)
        val clMain: ConstraintLayout = itemView.findViewById(R.id.cl_main)
        tipsMainView = itemView.findViewById(R.id.tv_get_duration)
        tvTips = itemView.findViewById(R.id.tv_tips)
        val floatViewDivider = itemView.findViewById<MaterialDivider>(R.id.divider)
        tvFloatNoSound = itemView.findViewById<TextView>(R.id.tv_float_no_sound)

        groupNoDuration = itemView.findViewById(R.id.group_no_duration)
        floatViewClContent = itemView.findViewById(R.id.cl_content)
        floatViewReadyTip = itemView.findViewById(R.id.tv_show_ready_tip)

        rvFloatTarget = itemView.findViewById(R.id.rv_target)
        rvFloatSource = itemView.findViewById(R.id.rv_source)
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

        // The overlay root's layout params are captured once and changed by the scale listener.
        // Width and height therefore build up across successive drags.
        val params = clMain.layoutParams as FrameLayout.LayoutParams

        floatViewClose.setOnClickListener {
            EasyFloat.dismiss(TAG)
            stopWindowRotateService()
        }
        // The tip text tells the two cases apart. The continue string means a paused session,
        // which resumes if not playing. Any other text means a duration shortage and opens the
        // duration purchase route. The analytics event fires in both cases.
        tipsMainView?.setOnClickListener {
            if ((it as TextView).text == getString(AppCommRes.string.translation_interrupted_continue)) {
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
        floatViewTextSize.setOnSingleClickListener {
            changeFloatTextSize()
        }

        tvFloatNoSound?.setOnSingleClickListener {
            startActivity(Intent(this, MusicQuestionActivity::class.java))
        }

        floatViewTextShow.setOnSingleClickListener {
            changeFloatText(
                floatViewDivider,
                rvFloatSource!!,
                rvFloatTarget!!,
                floatViewTextShow
            )
        }

        // 拖动缩放悬浮窗，限制在最小尺寸与屏幕的 90% 之间
        floatViewFavorite.setOnScaledListener { dx, dy, _ ->
            val maxWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.9).toInt()
            // Example: a width of 800 px dragged by -600 gives 200, which is raised to 270 dp. On
            // a 1080 px wide screen, any width above 972 px is cut back to 972.
            params.width = max(params.width + dx.toInt(), 270f.dp2px)
            if (params.width > maxWidth) {
                params.width = maxWidth
            }
            params.height = max(params.height + dy.toInt(), 124f.dp2px)
            if (params.height > maxHeight) {
                params.height = maxHeight
            }
            EasyFloat.updateFloatSize(TAG, params.width, params.height)
        }
    }

    /**
     * Cycles the overlay's text layout on each tap. The first tap shows source only, the second
     * target only, and the third both lists with the divider, after which the cycle repeats. The
     * icon shows the single-list image for states 1 and 2 and the two-list image for state 0.
     */
    private fun changeFloatText(
        divider: MaterialDivider,
        tvSource: AutoScrollRecyclerView,
        tvTarget: AutoScrollRecyclerView,
        selfImageView: ImageView
    ) {
        when (++floatCount % 3) {
            1 -> {
                tvSource.visible()
                tvTarget.gone()
                divider.gone()
                selfImageView.setImageResource(R.mipmap.floating_windows_bar_icon_text02)
            }

            2 -> {
                tvSource.gone()
                tvTarget.visible()
                divider.gone()
                selfImageView.setImageResource(R.mipmap.floating_windows_bar_icon_text02)
            }

            0 -> {
                tvSource.visible()
                tvTarget.visible()
                divider.visible()
                selfImageView.setImageResource(R.mipmap.floating_windows_bar_icon_text01)
            }
        }
        rvFloatTarget?.let { RecycleViewUtil.scrollToBottom(it) }
        rvFloatSource?.let { RecycleViewUtil.scrollToBottom(it) }
    }

    /**
     * The first tap picks Default, the second Large and the third Small, then the cycle repeats.
     * The large scrollBy afterwards keeps both overlay lists at the bottom once item heights
     * change.
     */
    private fun changeFloatTextSize() {
        when (++textSizeCount % 3) {
            1 -> changeRvFontSize(FontSize.Default)
            2 -> changeRvFontSize(FontSize.Large)
            0 -> changeRvFontSize(FontSize.Small)
        }
        rvFloatTarget?.scrollBy(0, 1000000)
        rvFloatSource?.scrollBy(0, 1000000)
    }

    /**
     * The dialog is shown only if it is not already added, so repeated taps do not stack copies.
     * Its listener updates both the overlay lists and the main lists.
     */
    private fun showBottomDialog() {
        if (dialog == null) {
            dialog = BottomListenFontSizeSettingFragment.newInstance().apply {
                setW4ListenFontSizeUpdateListener {
                    changeRvFontSizeBySettings(it)
                    changeAdapterFontSize(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
                }
            }
        }
        if (dialog?.isAdded != true) {
            dialog?.show(supportFragmentManager, "MusicMode")
        }
    }

    /**
     * WORK_MODE_CALL hides the content and the duration group and shows the exit-call tip. NORMAl
     * shows the content again. DISCONNECTED shows the duration group with the disconnected tip but
     * hides the duration button.
     */
    private fun changeFloatViewByState(state: FloatState) {
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "切换悬浮窗UI State，当前状态 = $state",
            TAG,
            "翻译页"
        )
        when (state) {
            FloatState.WORK_MODE_CALL -> {
                floatViewClContent?.gone()
                groupNoDuration?.gone()

                tvTips?.visible()
                tvTips?.text = getString(AppCommRes.string.device_w4_lite_please_exit_tip)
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

                tvTips?.text = getString(AppCommRes.string.translate_w4_diconnected_tip)
            }
        }
    }

    /**
     * The main lists follow the stored setting, while only the overlay lists take the cycled size.
     * The overlay button never writes the stored setting.
     */
    private fun changeRvFontSize(fontSize: FontSize) {
        changeAdapterFontSize(TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()))
        sourceAdapter.changeFontSize(fontSize)
        targetAdapter.changeFontSize(fontSize)
    }

    /**
     * Maps Small to Small, Normal to Default and Big to Large, applies the result to the overlay
     * adapters, then scrolls both overlay lists to their end.
     */
    private fun changeRvFontSizeBySettings(fontSize: SettingEnum.W4ListenFontSize) {
        val currentFontSize = when (fontSize) {
            SettingEnum.W4ListenFontSize.Small -> FontSize.Small
            SettingEnum.W4ListenFontSize.Normal -> FontSize.Default
            SettingEnum.W4ListenFontSize.Big -> FontSize.Large
        }
        sourceAdapter.changeFontSize(currentFontSize)
        targetAdapter.changeFontSize(currentFontSize)

        rvFloatTarget?.scrollBy(0, Int.MAX_VALUE)
        rvFloatSource?.scrollBy(0, Int.MAX_VALUE)
    }


    /**
     * When playing, it waits 300 ms, then reapplies the current mode and restarts recording on
     * every connected W4Pro device. In every case it reapplies the stored TTS volume as a
     * fraction, so 80 becomes 0.8.
     */
    override fun singleReconnectedEvent() {
        super.singleReconnectedEvent()
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "收到单只回连状态，当前是否正在翻译 = $isPlaying",
            TAG,
            "翻译页"
        )
        if (isPlaying) {
            MainScope().launch {
                delay(300)
                mViewModel.modeUtil.updateModeToCurrent()
                TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().toTypedArray()
                    .forEach { it.setRecordStart() }
            }
        }
        ModeUtil.setEarbudsVolume(
            TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).musicTtsVolume.div(
                100.0f
            )
        )
    }

    /**
     * Blocks inserts, stops translation if it is running, and switches the overlay to its
     * disconnected state. Nothing here resumes translation, and reconnectedEvent only allows
     * inserts again.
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
     * Same effect as the BLE case without the disconnect dialog. Here playback stops before
     * inserts are blocked.
     */
    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        if (isPlaying) {
            updatePlayingStatus()
        }
        canInsertData = false
        changeFloatViewByState(FloatState.DISCONNECTED)
    }

    override fun reconnectedEvent() {
        super.reconnectedEvent()
        canInsertData = true
    }

    /**
     * Returns true only when every connected W4Pro device reports MUSIC, and also when none is
     * connected. Any single device in another mode makes it false, so [MUSIC, NONE] gives false.
     */
    private fun checkIsMusicMode(): Boolean {
        val w4BlePeripherals =
            TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        if (w4BlePeripherals.isNotEmpty()) {
            w4BlePeripherals.forEach { w4BlePeripheral ->
                printPageLog(
                    HomeServiceImplWrap.getUserProduct().productName,
                    "checkIsMusicMode, workMode = ${w4BlePeripheral.workMode}",
                    TAG,
                    "翻译页"
                )
                if (w4BlePeripheral.workMode != W4ProBleDevice.WorkMode.MUSIC) {
                    return false
                }
            }
            return true
        } else {
            return true
        }
    }

    /**
     * Returns true as soon as one connected W4Pro device is in CALL. With no devices connected it
     * returns false.
     */
    private fun checkIsCallMode(): Boolean {
        val w4BlePeripherals =
            TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        if (w4BlePeripherals.isNotEmpty()) {
            w4BlePeripherals.forEach { w4BlePeripheral ->
                printPageLog(
                    HomeServiceImplWrap.getUserProduct().productName,
                    "checkIsCallMode, workMode = ${w4BlePeripheral.workMode}",
                    TAG,
                    "翻译页"
                )
                if (w4BlePeripheral.workMode == W4ProBleDevice.WorkMode.CALL) {
                    return true
                }
            }
            return false
        } else {
            return false
        }
    }

    /**
     * The first tap before the engine is ready only starts the join, and onLcJoinSuccess calls
     * back in. After that, analytics are tracked, and a missing network stops here. Call mode
     * blocks starting but not pausing, so a session can always be stopped.
     */
    private fun micClick() {
        if (!mViewModel.isLingCastPlayInit) {
            mViewModel.startLc()
            return
        }
        if (!isPlaying) {
            isNeedShowReadyTip = true
            SensorsUtil.trackEvent("AudioVideoTranslationStartSpeakingButton")
        } else {
            trackIxleFenTranslation("Pause")
            SensorsUtil.trackEvent("AudioVideoTranslationPauseSpeakingButton")
        }
        if (!NetworkUtils.isConnected()) {
            showToast(getString(AppCommRes.string.common_network_anomaly))
            return
        }
        if (checkIsCallMode() && !isPlaying) {
            showToast(getString(AppCommRes.string.device_w4_lite_please_exit_tip))
            return
        } else {
            updatePlayingStatus()
        }
    }


    /**
     * Toggles translation through start() whether or not notification permission is granted. Only
     * the granted path starts the recording service, and only when starting and not already
     * started.
     */
    private fun updatePlayingStatus() {
        checkNotificationPermissions(
            {
                printPageLog(
                    HomeServiceImplWrap.getUserProduct().productName,
                    "音视频翻译通知权限获取成功",
                    TAG,
                    "翻译页"
                )
                if (!startedService && !isPlaying) {
                    W4RecordService.start(this@MusicModeLCActivity, serviceConnection = serviceConnection)
                }
                start()
            },
            {
                printPageLog(
                    HomeServiceImplWrap.getUserProduct().productName,
                    "音视频翻译通知权限获取失败",
                    TAG,
                    "翻译页"
                )
                start()
            }
        )
    }

    /**
     * Shows the pop if it is hidden, then sets its level to the floor of the volume percent, so
     * 0.456 becomes 45.
     */
    private fun showVolumeDialog() {
        if (musicCallVolumeDialog?.isShowing == false) {
            musicCallVolumeDialog?.show()
        }
        if (musicCallVolumeDialog?.isShowing == true) {
            musicCallVolumeDialog?.updateVolumeUI(
                floor(volumeChangeHelper.getCurrentVolumePercent() * 100).toInt(),
            )
        }
    }

    /**
     * Only music stream changes are stored: the fraction becomes an integer percent, so 0.45
     * becomes 45, is saved as musicSystemVolume and is shown in the pop. Other stream types only
     * reset the pop's timer and log.
     */
    override fun systemVolumeChange(volume: Float, type: Int) {
        musicCallVolumeDialog?.resetTimer()
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "系统音量改变， 类型 = $type, 当前音量百分比 = $volume",
            TAG,
            "翻译页"
        )
        if (type == AudioManager.STREAM_MUSIC) {
            val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
            productSetting.musicSystemVolume = (volume * 100).toInt()
            TransManager.saveProductSetting(productSetting)
            musicCallVolumeDialog?.updateVolumeUI(productSetting.musicSystemVolume)
        }
    }

    /**
     * On the first change while a start is pending, the ready tips are hidden. While playing, a
     * switch into MUSIC restarts the mode, and a switch into CALL stops translation and shows the
     * exit-call tip with the button disabled. A switch to NONE re-enables the button. The new mode
     * is stored last, so each comparison sees the previous mode.
     */
    override fun workModeChangedEvent(
        w4WorkMode: W4ProBleDevice.WorkMode?,
        w4BlePeripheral: W4ProBleDevice?
    ) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "耳机WorkMode发生改变，回调过来的状态是：$w4WorkMode,之前是${mViewModel.currentMode}",
            TAG,
            "翻译页"
        )
        // Adds the reported mode to the test views only when both views already show text.
        w4BlePeripheral?.let { appendTestView(it) }

        if (isNeedShowReadyTip && isPlaying) {
            isNeedShowReadyTip = false
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
        }

        if (w4WorkMode != null) {
            if (isPlaying) {
                if (w4WorkMode == W4ProBleDevice.WorkMode.MUSIC && w4WorkMode != mViewModel.currentMode) {
                    mViewModel.pauseMode(true)
                    mViewModel.startMode(w4WorkMode)
                }
            }

            if (isPlaying && w4WorkMode == W4ProBleDevice.WorkMode.CALL && w4WorkMode != mViewModel.currentMode) {
                showToast(getString(AppCommRes.string.device_w4_lite_please_exit_tip))
                updatePlayingStatus()
                changeFloatViewByState(FloatState.WORK_MODE_CALL)
                mBinding.tvPlayTip.text =
                    getString(AppCommRes.string.device_w4_lite_please_exit_tip)
                mBinding.tvPlayTip.visible()
                updateButtonStatus(isPlaying, false)
            }
            if (w4WorkMode == W4ProBleDevice.WorkMode.NONE && w4WorkMode != mViewModel.currentMode) {
                changeFloatViewByState(FloatState.NORMAl)
                updateButtonStatus(isPlaying, true)
            }
            mViewModel.changeMode(w4WorkMode)
        } else {
            logE("music workModeChangedEvent w4WorkMode is null")
        }
    }

    /**
     * Appends this device's work mode and TWS role to the test text for its side. Nothing is
     * appended unless testView has filled both the left and the right text.
     */
    private fun appendTestView(w4BlePeripheral: W4ProBleDevice) {
        val groupLeftVisible = mBinding.tvTestLeft.text.toString()
        val groupRightVisible = mBinding.tvTestRight.text.toString()
        if (groupLeftVisible.isEmpty() || groupRightVisible.isEmpty()) {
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

    // 40ms 内没有新的音量数据，则不再视为连续音量
    private fun startMusicTimeoutJob(): Job = lifecycleScope.launch {
        delay(40)
        dealContinueVolume.set(false)
    }

    /**
     * Each sample marks the stream as continuous, feeds the spectrum and restarts the 40 ms
     * timeout. If no sample follows within 40 ms, the flag drops and the volume timer feeds 0
     * instead. Samples 10 ms apart keep the flag true, while a 50 ms gap lets it fall.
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

    /**
     * Each tick adds its value to the view model's totalTime, which is not reset on pause, so time
     * keeps adding up across sessions. The main label and the overlay label are both updated.
     */
    private fun startTimerJob() {
        timerJob = mViewModel.timerJob {
            mViewModel.totalTime += it
            mBinding.tvTimeTotal.text = DateUtils.getGapTimeMS(mViewModel.totalTime)
            tvFloatTime?.text = DateUtils.getGapTimeMinutes(mViewModel.totalTime)
        }
    }

    /**
     * On each refresh, a lapsed volume stream is replaced with 0 so the bars fall back. The wave
     * is redrawn every time.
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
     * Playing always shows an enabled pause icon. When not playing, isClickable chooses between an
     * enabled start icon and a disabled icon.
     */
    private fun updateButtonStatus(isPlaying: Boolean, isClickable: Boolean) {
        if (isPlaying) {
            mBinding.ivMic.isEnabled = true
            mBinding.ivMic.setImageResource(AppCommRes.mipmap.translate_mode_icon_pause3)
        } else {
            if (isClickable) {
                mBinding.ivMic.isEnabled = true
                mBinding.ivMic.setImageResource(AppCommRes.mipmap.translate_mode_icon_start)
            } else {
                mBinding.ivMic.isEnabled = false
                mBinding.ivMic.setImageResource(AppCommRes.mipmap.translate_mode_icon_disable)
            }
        }
    }

    /**
     * The first code labels the earbuds side and the second the phone side. The second element of
     * each name pair is shown in parentheses and hidden when it is empty.
     */
    private fun updateLanguage(codeEarbuds: String, codePhone: String) {
        val earbudsNamePair = TransLanguageTool.getFullLanguageNamePair(codeEarbuds)
        val phoneNamePair = TransLanguageTool.getFullLanguageNamePair(codePhone)
        with(mBinding) {
            tvLanguagePhoneCountry.visibility =
                if (phoneNamePair.second.isNotEmpty()) View.VISIBLE else View.GONE
            tvLanguagePhone.text = phoneNamePair.first
            tvLanguagePhoneSmall.text = phoneNamePair.first
            tvLanguagePhoneCountry.text = "(${phoneNamePair.second})"
            tvLanguageEarbudsCountry.visibility =
                if (earbudsNamePair.second.isNotEmpty()) View.VISIBLE else View.GONE
            tvLanguageEarbuds.text = earbudsNamePair.first
            tvLanguageEarbudsSmall.text = earbudsNamePair.first
            tvLanguageEarbudsCountry.text = "(${earbudsNamePair.second})"
        }
    }

    private fun start() {
        // Pausing is always allowed. Starting needs the session interaction tracker's approval,
        // and when it refuses nothing changes at all.
        if (isPlaying || mViewModel.sessionInteractionTracker.allowsTranslationStart()) {
            if (isPlaying) {
                mViewModel.pauseMode(true)
                mBinding.tvPlayTip.gone()
                floatViewReadyTip?.gone()
            } else {
                // While the time group is visible, it collapses first and commonStart runs only
                // when the 300 ms animation ends. By then isPlaying has already been flipped
                // below.
                if (mBinding.clTimeGroup.visibility == View.VISIBLE) {
                    transformViewOffset(false) {
                        mBinding.clTimeGroup.gone()
                        commonStart()
                    }
                } else {
                    commonStart()
                }
            }
            // Flipped after the branch, so each call toggles the state: playing becomes paused and
            // paused becomes playing.
            isPlaying = !isPlaying
            if (isPlaying) {
                trackIxleFenTranslation("Start")
            }
            if (isPlaying) {
                collapseAiFeatureCard()
                trackTurnOnAiTranslationFeature(W4Utils.getTranslateMusicMode())
            }
            if (isPlaying) {
                startTimerJob()
                startVolumeTimerJob()
                hideIntro()
                mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
                updateButtonStatus(isPlaying, true)
            } else {
                // Pausing cancels both jobs, but totalTime keeps its value for the next start.
                timerJob?.cancel()
                volumeRefreshJob?.cancel()
                updateButtonStatus(isPlaying, true)
            }
            if (isPlaying) {
                if (!mBinding.lottieRecording.isAnimating) {
                    mBinding.lottieRecording.setAnimation("lottie/ani_recording_micro_blue.json")
                    mBinding.lottieRecording.playAnimation()
                    mBinding.lottieRecording.resumeAnimation()
                }
            } else {
                mBinding.lottieRecording.cancelAnimation()
                mBinding.lottieRecording.clearAnimation()
                mBinding.lottieRecording.setImageResource(AppCommRes.mipmap.language_staus_icon_record_blue)
            }
        }
    }

    /**
     * With every device in music mode, or none connected, the view model starts the current mode
     * right away. Otherwise the waiting tip is shown, and workModeChangedEvent starts the mode
     * once MUSIC is reported.
     */
    private fun commonStart() {
        if (checkIsMusicMode()) {
            isNeedShowReadyTip = false
            mBinding.tvPlayTip.gone()
            floatViewReadyTip?.gone()
            mViewModel.startMode(mViewModel.currentMode)
        } else {
            mBinding.tvPlayTip.visible()
            mBinding.tvPlayTip.text =
                getString(AppCommRes.string.translate_w4_video_auto_start_tip)
            floatViewReadyTip?.visible()
        }
    }

    /**
     * Writes the animated height back through layout params so the constraint layout relayouts on
     * every frame.
     */
    private fun changeViewHeight(value: Int) {
        val params = mBinding.clTimeGroup.layoutParams as ConstraintLayout.LayoutParams
        params.height = value
        mBinding.clTimeGroup.layoutParams = params
    }

    /**
     * Posted so the group's measured height is available. The first run records it as the full
     * height. Expanding animates from 1 to the full height over 300 ms and collapsing from the
     * full height to 1; endAction runs when the animation ends. With a full height of 240, a
     * collapse steps from 240 down to 1, and then start() hides the group.
     */
    private fun transformViewOffset(topViewVisible: Boolean = false, endAction: (() -> Unit)? = null) {
        mBinding.clTimeGroup.post {
            if (initialTimeGroupViewHeight == 0) {
                initialTimeGroupViewHeight = mBinding.clTimeGroup.height
            }
            if (topViewVisible) {
                val animator = ValueAnimator.ofInt(1, initialTimeGroupViewHeight)
                animator.duration = 300L
                animator.doOnStart {
                    mBinding.clTimeGroup.visible()
                }
                animator.doOnEnd {
                    endAction?.invoke()
                }
                animator.addUpdateListener { changeViewHeight(it.animatedValue as Int) }
                animator.start()
            } else {
                val animator = ValueAnimator.ofInt(initialTimeGroupViewHeight, 1)
                animator.duration = 300L
                animator.doOnEnd {
                    endAction?.invoke()
                }
                animator.addUpdateListener { changeViewHeight(it.animatedValue as Int) }
                animator.start()
            }
        }
    }

    /**
     * Swaps the intro block for both message groups. It runs on every start, with no effect after
     * the first.
     */
    private fun hideIntro() {
        mBinding.clModeIntro.gone()
        mBinding.groupEarbuds.visible()
        mBinding.groupPhone.visible()
    }

    /**
     * Reapplies the stored settings on every resume: TTS speed, TTS volume converted from a
     * percent to a fraction, and whether TTS plays at all.
     */
    private fun updateSettingValue() {
        val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        mViewModel.updateTtsSpeed()
        val musicTtsVolume = productSetting.musicTtsVolume.div(100.0f)
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "更新设置，当前TTS音量的百分比：$musicTtsVolume",
            TAG,
            "翻译页"
        )
        ModeUtil.setEarbudsVolume(musicTtsVolume)
        if (productSetting.isOpenTts) {
            ModeUtil.enableTtsAndPlay()
        } else {
            ModeUtil.disableTtsAndPlay()
        }
    }

    /**
     * Only pauses. When nothing is playing, updatePlayingStatus would start translation, so it is
     * not called.
     */
    override fun stopTranslatingForPaywall() {
        if (isPlaying) updatePlayingStatus()
    }

    /**
     * mTranslateMode is set before super.onCreate so it is already in place when the base class's
     * creation steps run. The view model's copy can only be set afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mTranslateMode = W4Utils.getTranslateMusicMode()
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = W4Utils.getTranslateMusicMode()
        NetworkUtils.registerNetworkStatusChangedListener(netWorkListener)
    }

    /**
     * Refreshes the settings and shows the disconnect dialog when no device is connected. It
     * resyncs the lists with messages that arrived in the background, then removes the overlay now
     * that the page is visible again.
     */
    override fun onResume() {
        super.onResume()
        updateSettingValue()
        if (TmkBleManager.getConnectedDevices().isNullOrEmpty()) {
            showBleDisconnectDialog()
        }
        refreshMainListFromMsgList()
        if (EasyFloat.isShow(TAG)) {
            EasyFloat.dismiss(TAG)
            stopWindowRotateService()
        }
    }

    /**
     * The overlay is shown only if permission was already granted. No permission request is made
     * from here.
     */
    override fun onStop() {
        super.onStop()
        // 页面正在结束或仍在前台时，不启动悬浮窗
        if (!isFinishing && !LifecycleUtils.isForeground() &&
            !EasyFloat.isShow(TAG) && PermissionUtils.checkPermission(this)
        ) {
            showFloatView()
        }
    }

    /**
     * Volume keys open the volume pop and are still passed to super, so the system volume changes
     * as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            super.onKeyDown(keyCode, event)
        } else {
            showVolumeDialog()
            super.onKeyDown(keyCode, event)
        }
    }

    private fun stopWindowRotateService() {
        val intent = Intent(this, AccessService::class.java)
        stopService(intent)
    }

    private fun startWindowRotateService() {
        val intent = Intent(this, AccessService::class.java)
        intent.putExtra("key_tag", TAG)
        startService(intent)
    }

    /**
     * Runs the full teardown if the page is destroyed without finish() having been called first.
     */
    override fun onDestroy() {
        if (!finishCalled) {
            finish()
        }
        super.onDestroy()
        stopWindowRotateService()
    }

    /**
     * Overlay display states that changeFloatViewByState switches between.
     */
    enum class FloatState {
        WORK_MODE_CALL,
        NORMAl,
        DISCONNECTED,
    }

    /**
     * EventBus subscribers run on the main thread because they touch views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFontSizeChangeEvent(event: MusicFontSizeChangeEvent) {
        changeRvFontSizeBySettings(
            TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).listenFontSize
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onW4PlusSubscribeSuccess(event: W4PlusSubscribeSuccessEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        // last() throws on an empty msgList. The catch lets the language update below run even
        // when no worker was stopped.
        try {
            AiSpeechManager.shareInstance().stopWorker(msgList.last().session)
            AiSpeechManager.shareInstance().audioChannels.forEach {
                it.setUnTriggered()
            }
        } catch (e: Exception) {
        }
        // Compared before the new codes overwrite the old ones, so the language analytics event
        // fires only on a real change.
        val languageChanged = mViewModel.selfCode != event.fromCode || mViewModel.otherCode != event.toCode
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        if (languageChanged) {
            trackIxleFenLanguage()
        }
        printPageLog(
            HomeServiceImplWrap.getUserProduct().productName,
            "切换语言，selfCode = ${mViewModel.selfCode}, otherCode = ${mViewModel.otherCode}",
            TAG,
            "翻译页"
        )
        updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        mViewModel.updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
    }

    companion object {
        /**
         * Serves as the overlay tag for EasyFloat and AccessService and as the log tag.
         */
        private const val TAG = "MusicModeActivity"
    }
}
