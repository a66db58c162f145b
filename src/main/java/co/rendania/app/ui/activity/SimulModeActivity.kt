/*
 * Runs the two-person simultaneous translation screen for W-series earbuds. Portrait shows one
 * list under a language header, and after rotation the screen shows two landscape lists, one per
 * speaker. Message operations arrive from the view model's updatedMsgBeanLiveData. dealMsgBean
 * applies each one to msgBeanList, to the portrait adapter and, once landscape has been shown, to
 * both landscape adapters, keeping their orders aligned by index. The mic buttons toggle recording
 * through start, which starts or cancels the timer, volume-wave and mode work together. Base-class
 * Bluetooth and work-mode events pause recording, block message updates or resend dataStart, and
 * finish cancels the running timers and unregisters the observer and idle handler before closing.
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
import co.rendania.w4.ui.vm.SimulViewModel
import co.rendania.w4.util.W4Utils
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.helper.MusicSpectrumHelper
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.raphets.roundimageview.RoundImageView
import screen.getFullScreenOffset
import java.util.concurrent.atomic.AtomicBoolean
import co.rendania.module_translate.R as TransR

private const val TAG = "SimulModeActivity"

@KeepAtRuntime
class SimulModeActivity :
    Hilt_SimulModeActivity<ActivitySimulBinding, SimulViewModel>() {
    /**
     * Job that keeps the header's change-language button disabled for five seconds after a tap;
     * finish cancels it.
     */
    private var changeLanguageTimer: Job? = null

    companion object {
        const val DATA_TAG = "data"

    }

    override val mViewModel: SimulViewModel by viewModels()
    /**
     * Landscape layout, inflated only on first use. Code outside the landscape path checks
     * initLandViewOnce before touching it, so a portrait-only session never inflates it.
     */
    private val landBinding by lazy { ActivitySimulLandBinding.inflate(layoutInflater) }
    private lateinit var headerView: View
    /**
     * Work mode this screen belongs to. workModeChangedEvent compares the earbuds' reported mode
     * with it to decide whether to resend dataStart.
     */
    override val translateMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.SIMUAL
    /**
     * Cleared on a BLE or Bluetooth disconnect and set again on reconnect. While it is false,
     * dealMsgBean drops every incoming message operation instead of queuing it.
     */
    private var canInsertData = true
    /**
     * Created lazily on mBinding.musicView the first time a volume sample or a volume timer tick
     * needs it.
     */
    private val musicHelper by lazy {
        MusicSpectrumHelper(mBinding.musicView).apply {
            initColorList(1)
        }
    }
    /**
     * Product name passed as the first argument to every page log line.
     */
    private val sku by lazy { HomeServiceImplWrap.getUserProduct().productName }
    /**
     * Stays true until a dataStart sent on returning to the translate mode reports success through
     * its callback; workModeChangedEvent and dealWorMode check it before resending.
     */
    private var needResendStartCmd = true
    override var needPortrait = false
    override var statusBarColorString = "#FFEBEBEC"

    /**
     * The adapter and header must exist before initLanguage runs, because updateHeaderViewLanguage
     * reads views out of headerView, a lateinit that initAdapter assigns.
     */
    override fun ActivitySimulBinding.initView() {
        mViewModel.updateUseAiModelType()
        initAdapter()
        initMusicView()
        initLanguage(mViewModel.selfCode, mViewModel.otherCode)
        // Debug overlay showing each earbud's MAC and work mode, enabled only by the
        // MODE_VIEW_SWITCH preference.
        if (SpUtils.getBoolean("MODE_VIEW_SWITCH", false)) {
            testView()
        }
        mViewModel.enterMode(this@SimulModeActivity, TransManager.getW4SimulModeFirstEntered())
        // Title text follows the stored AI choice: USE_RENDANIA and USE_AI_1 map to their titles,
        // and any other value leaves it blank. In offline mode the title is hidden, but the text
        // is still assigned below.
        val ai =
            when (CommSpUtil.getUseAi()) {
                "USE_RENDANIA" -> getString(R.string.rendania_ai_title)
                "USE_AI_1" -> getString(R.string.ai1_title)
                else -> ""
            }
        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
        if (TransServiceImplWrap.isOfflineMode()) {
            mBinding.tvTitle.gone()
        }

        mBinding.tvTitle.text = ai
        mViewModel.createGptTipDialog(
            this@SimulModeActivity,
            mBinding.tvTitle,
            mBinding.vTitleLayout,
            mViewModel,
            mTranslateMode
        )
    }

    /**
     * Compared in refreshDataStart against one exact model string.
     */
    private val phoneModel = Build.MODEL // 获取设备型号

    // 竖屏adapter
    private val w4MainAdapter by lazy { W4SimulMsgAdapter(ArrayList(), callback) }

    // 横屏左侧adapter
    private val w4LeftLandAdapter by lazy {
        // The left list is bound to otherCode and the right list to selfCode, matching the Left
        // and Right intro messages; updateLandView attaches the left one to rvOthersData and the
        // right one to rvMineData.
        W4SimulMsgLandAdapter(true).apply {
            setLanguageCode(mViewModel.otherCode)
        }
    }

    // 横屏右侧adapter
    private val w4RightLandAdapter by lazy {
        W4SimulMsgLandAdapter(false).apply {
            setLanguageCode(mViewModel.selfCode)
        }
    }

    /**
     * Source of truth for message order, intro messages included. Indexes found here are applied
     * directly to w4MainAdapter, so both must hold the same items in the same order.
     */
    private val msgBeanList = mutableListOf<MsgBean>()

    private fun initAdapter() {
        mBinding.rvData.adapter = w4MainAdapter
        //禁止动画播放
        mBinding.rvData.itemAnimator = null
        mBinding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only user drags restart the remain timer. Programmatic smoothScrollBy calls run
                // in the settling state, so they never trigger it.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //收到滑动，重启计时器
                    reTimingRemain(mBinding.rvData)
                }
            }
        })
        // W4 and W4Plus get the new intro header layout, and every other product gets the older
        // one. Both layouts must contain the view ids looked up here, in updateHeaderViewLanguage
        // and in initListener.
        headerView = LayoutInflater.from(this).inflate(
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
                TransR.layout.item_w4_new_header_intro
            } else {
                TransR.layout.item_w4_header_intro
            }, mBinding.rvData, false
        )
        val changeLanguage = headerView.findViewById<ImageView>(TransR.id.iv_change_language)
        val head = headerView.findViewById<RoundImageView>(TransR.id.riv_mine_head)
        val headImg = LoginServiceImplWrap.getUserInfo()?.avatar
        // The placeholder shows while loading and, since no fallback or error drawable is set,
        // also when the avatar is null.
        Glide.with(head).load(headImg).placeholder(R.mipmap.mine_head_def_man).fitCenter().into(head)
        // Swap sequence: disable the button for five seconds, swap the codes in the view model and
        // play its text, append a fresh intro pair in the new languages, refresh the labels, then
        // set isClickChangeLanguage so the scroll timer can return the list to the bottom after
        // five seconds at the top.
        changeLanguage.clickDelay {
            startTimer(changeLanguage)
            mViewModel.changeLanguage()
            mViewModel.playText()
            addIntroData()
            w4MainAdapter.setList(msgBeanList)
            initLanguage(mViewModel.selfCode, mViewModel.otherCode)
            isClickChangeLanguage = true
            SensorsUtil.trackEvent(
                "ShareEarbudsConversationExchangeLanguageButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
            )
        }
        // The header sits at position 0, above every message in msgBeanList.
        w4MainAdapter.addHeaderView(headerView, 0)
        w4MainAdapter.setList(msgBeanList)
    }

    //播放介绍
    private fun initIntroAndPlayText(isRestart: Boolean = false) {
        // Appends the intro pair. isRestart is true only on the mic-button path, which also
        // replays the intro speech, while initMode adds the text silently.
        addIntroData()
        if (isRestart) {
            mViewModel.playText()
        }
        w4MainAdapter.setList(msgBeanList)
        w4MainAdapter.notifyDataSetChanged()
    }

    /**
     * Each call appends two intro messages to both msgBeanList and the view model: Left uses
     * otherCode's intro text with the code order (otherCode, selfCode), and Right the reverse.
     * Nothing removes duplicates, so callers decide when a new pair is wanted; the mic button adds
     * one only when the list holds no intro.
     */
    private fun addIntroData() {
        val introBean1 = TestTool.makeAdapterMsg(
            System.currentTimeMillis(),
            mViewModel.getIntroText(mViewModel.otherCode),
            null,
            true,
            mViewModel.otherCode,
            mViewModel.selfCode,
            MsgDirection.Left
        )
        val introBean2 = TestTool.makeAdapterMsg(
            System.currentTimeMillis(),
            mViewModel.getIntroText(mViewModel.selfCode),
            null,
            true,
            mViewModel.selfCode,
            mViewModel.otherCode,
            MsgDirection.Right
        )
        msgBeanList.apply {
            add(introBean1)
            add(introBean2)
        }
        mViewModel.addOneMsg(introBean1)
        mViewModel.addOneMsg(introBean2)
    }

    /**
     * pair.first fills the language name and pair.second fills the parenthesized label. The label
     * is hidden when pair.second is empty, though its text is still set.
     */
    private fun updateHeaderViewLanguage() {
        val selfPair = TransLanguageTool.getFullLanguageNamePair(mViewModel.selfCode)
        val otherPair = TransLanguageTool.getFullLanguageNamePair(mViewModel.otherCode)
        val mineLanguageCountry =
            headerView.findViewById<TextView>(TransR.id.tv_mine_language_country)
        val othersLanguageCountry =
            headerView.findViewById<TextView>(TransR.id.tv_others_language_country)
        val languageItemMine = headerView.findViewById<TextView>(TransR.id.tv_card_mine_language)
        val languageItemOther = headerView.findViewById<TextView>(TransR.id.tv_others_language)
        mineLanguageCountry.visibility =
            if (selfPair.second.isNotEmpty()) View.VISIBLE else View.GONE
        mineLanguageCountry.text = String.format("(%s)", selfPair.second)
        othersLanguageCountry.visibility =
            if (otherPair.second.isNotEmpty()) View.VISIBLE else View.GONE
        othersLanguageCountry.text = String.format("(%s)", otherPair.second)
        languageItemMine.text = selfPair.first
        languageItemOther.text = otherPair.first
    }

    /**
     * Converted to the view model's W4 message form before deletion; editTextMsg below does the
     * same before an edit.
     */
    override fun deleteTextMsg(item: MsgBean) {
        val w4Msg = W4Utils.convertMsgBeanToW4Msg(item)
        mViewModel.deleteMsg(w4Msg)
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        val w4Msg = W4Utils.convertMsgBeanToW4Msg(item)
        mViewModel.editMsg(w4Msg, oldText, newText)
    }

    private var initCommonViewOnce = false
    private var initLandViewOnce = false
    /**
     * Whether recording is running. start flips it, addLottie draws from it, and the settings,
     * disconnect and work-mode handlers read it to decide whether to pause first.
     */
    var isPlaying = false
    private var isPlayText = false
    private var isClickChangeLanguage = false
    private var timerJob: Job? = null
    private var volumeTimerJob: Job? = null
    /**
     * Requires headerView to be set by initAdapter already, or the lookups below throw because the
     * property is lateinit.
     */
    override fun initListener() {
        printPageLog(sku, " 当前系统音量百分比 volume = ${volumeChangeHelper.getCurrentVolumePercent()}", "SimulModeActivity", "双人对话")
        //切换横竖屏
        mBinding.ivChangeOrientation.setOnSingleClickListener(100L) {
            changeOrientation()
        }
        // A running session is paused before the settings screen opens. The extra tells that
        // screen which mode opened it.
        mBinding.vTitleRightIcon.clickDelay {
            SensorsUtil.trackEvent(
                "ShareEarbudsConversationSettingsButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
            )
            if (isPlaying) {
                updatePlayingStatus()
            }
            printPageLog(sku, " 点击了设置按钮", "SimulModeActivity", "双人对话")
            val intent = Intent().setClassName(this@SimulModeActivity, SETTING_ACTIVITY)
            intent.putExtra("key_page_from", "param_simul_mode")
            startActivity(intent)
        }
        // finish runs its cleanup first; the exit event is tracked afterwards together with the
        // custom switch state.
        mBinding.vBackIv.setOnClickListener {
            finish()
            SensorsUtil.trackEvent(
                "ShareEarbudsConversationExitButton",
                hashMapOf(
                    "customswitch" to TransManager.customSwitch,
                    "ProductModel" to HomeServiceImplWrap.getUserProduct().productName
                )
            )
        }

        // Both popup choices only refresh the view model's AI model type; this listener does not
        // change the title text.
        mBinding.tvTitle.setOnClickListener {
            PopSelectAiHelper(this@SimulModeActivity, TranslateMode.W4_PRO_DUPLEX_SIMUL, object : PopSelectAiHelper.OnSelectAiClickListener {
                override fun onAi1Clicked() {
                    mViewModel.updateUseAiModelType()
                }

                override fun onRendaniaAiClicked() {
                    mViewModel.updateUseAiModelType()
                }
            }).showAsDropDown(mBinding.vTitleLayout)
        }
        //中间播放/暂停键
        mBinding.ivMic.clickDelay {
            // 列表中没有介绍语时先插入介绍语并播放
            if (w4MainAdapter.data.none { it.isIntroText }) {
                initIntroAndPlayText(true)
            }
            // Unless two earbuds are connected, nothing toggles and the disconnect dialog appears.
            // isPlaying is read before updatePlayingStatus flips it, so the tracked event names
            // the action about to happen.
            if (canUpdateStatus()) {
                if (isPlaying) {
                    SensorsUtil.trackEvent(
                        "ShareEarbudsConversationPauseSpeakingButton",
                        hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
                    )
                } else {
                    SensorsUtil.trackEvent(
                        "ShareEarbudsConversationStartSpeakingButton",
                        hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName)
                    )
                }
                printPageLog(sku, " 点击了开始播放按钮 播放状态 isPlaying = $isPlaying", "SimulModeActivity", "双人对话")
                updatePlayingStatus()
            }
        }
        // The first argument is 0 for this group and 1 for the others group below. Offline mode
        // opens a different dialog that receives both codes.
        headerView.findViewById<View>(TransR.id.cl_mine_language_group).clickDelay {
            if (!TransServiceImplWrap.isOfflineMode()) {
                TransServiceImplWrap.openW4ChangeLanguageDialog(0, this@SimulModeActivity)
            } else {
                TransServiceImplWrap.openW4BottomOfflineDialog(this@SimulModeActivity, mViewModel.selfCode, mViewModel.otherCode)
            }
        }
        headerView.findViewById<View>(TransR.id.cl_others_language_group).clickDelay {
            if (!TransServiceImplWrap.isOfflineMode()) {
                TransServiceImplWrap.openW4ChangeLanguageDialog(1, this@SimulModeActivity)
            } else {
                TransServiceImplWrap.openW4BottomOfflineDialog(this@SimulModeActivity, mViewModel.selfCode, mViewModel.otherCode)
            }
        }
        //滚动事件的时间刷新
        startScrollTimerJob()
    }

    /**
     * Exactly two connected devices are required. With zero, one or more than two, the disconnect
     * dialog appears, and its callback finishes the activity.
     */
    private fun canUpdateStatus(): Boolean {
        val devices = TmkBleManager.connectedDevices.map { it as WSeriesBleDevice }
        // 需要两只耳机都连接
        if (devices.size != 2) {
            showBleDisconnectDialog { finish() }
            return false
        }
        return true
    }

    /**
     * The callback runs on each tick of the view model's scroll timer. Example: after a language
     * swap with the list at position 0, the first tick records the time; a tick more than 5000 ms
     * later scrolls to the bottom and clears both the time and the flag. Scrolling away from the
     * top first clears them without scrolling.
     */
    private fun startScrollTimerJob() {
        val linearLayoutManager: LinearLayoutManager = mBinding.rvData.layoutManager as LinearLayoutManager
        // Captured by the callback, so it persists between ticks; 0 means the time has not been
        // recorded yet.
        var scrollTopLastTime = 0L
        // 切换语言后停留在顶部超过5秒，自动滚到底部
        scrollTimerJob = mViewModel.scrollBottomTimerJob {
            if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                if (scrollTopLastTime == 0L) {
                    scrollTopLastTime = System.currentTimeMillis()
                }
                if (System.currentTimeMillis() - scrollTopLastTime > 5000L && isClickChangeLanguage) {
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
     * Runs on lifecycleScope, so destroying the activity also cancels it.
     */
    private fun startTimer(changeTv: ImageView) {
        changeLanguageTimer = lifecycleScope.launch {
            changeTv.isEnabled = false
            delay(5000)
            changeTv.isEnabled = true
        }
    }

    /**
     * Toggles the session. Stopping cancels the timer and volume jobs before stopMode; starting
     * launches them, starts the mode and records the start time. isPlaying flips only afterwards,
     * and addLottie must run after the flip because it draws the icon for the new state. The
     * landscape mic is updated only if that layout has been shown.
     */
    private fun start() {
        if (isPlaying) {
            timerJob?.cancel()
            volumeTimerJob?.cancel()
            mViewModel.stopMode()
        } else {
            startTimerJob()
            startVolumeTimerJob()
            mViewModel.startMode()
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
        }
        isPlaying = !isPlaying
        addLottie(mBinding.ivMic)
        if (initLandViewOnce) {
            addLottie(landBinding.ivMic)
        }
    }

    /**
     * Either permission outcome toggles the session. The keep-alive record service starts only on
     * grant, only when it has not already started, and only when this toggle is a start, that is,
     * while isPlaying is still false.
     */
    private fun updatePlayingStatus() {
        checkNotificationPermissions({
            printPageLog(sku, "通知权限获取成功", "SimulModeActivity", "双人对话")
            if (!startedService && !isPlaying) {
                W4RecordService.start(this@SimulModeActivity, serviceConnection = serviceConnection)
            }
            start()
        }, {
            printPageLog(sku, "通知权限获取失败, 保活service无法启动", "SimulModeActivity", "双人对话")
            start()
        })
    }

    /**
     * The first two W4 Pro devices in connectedDevices order fill the left and right debug texts;
     * any further devices are skipped.
     */
    @SuppressLint("SetTextI18n")
    private fun testView() {
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()
        var flag = 0
        TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().forEach { peripheral ->
            if (flag == 0) {
                showTestView(peripheral, mBinding.tvTestLeft)
            }
            if (flag == 1) {
                showTestView(peripheral, mBinding.tvTestRight)
            }
            flag++
        }
    }

    /**
     * Appends a peripheral's new work mode to the debug text for its role, but only when both
     * texts already hold content; otherwise it returns early.
     */
    private fun appendTestView(peripheral: W4ProBleDevice) {
        val leftText = mBinding.tvTestLeft.text.toString()
        val rightText = mBinding.tvTestRight.text.toString()
        if (leftText.isEmpty() || rightText.isEmpty()) {
            return
        }
        if (peripheral.role == TmkBleDevice.Role.Left) {
            mBinding.tvTestLeft.text = "${mBinding.tvTestLeft.text}" + ", ${peripheral.workMode}"
        }
        if (peripheral.role == TmkBleDevice.Role.Right) {
            mBinding.tvTestRight.text = "${mBinding.tvTestRight.text}" + ", ${peripheral.workMode}"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showTestView(peripheral: W4ProBleDevice, textView: TextView) {
        textView.text = "耳机Mac = ${peripheral.mac},workMode = ${peripheral.workMode}"
    }

    /**
     * Reads the orientation from the current configuration: anything but portrait hides the status
     * and navigation bars, and portrait shows them. Below API 30 only FLAG_FULLSCREEN is toggled,
     * which affects the status bar alone.
     */
    private fun changeFullScreenMode() {
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars())
                window.insetsController?.hide(WindowInsets.Type.navigationBars())
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController?.show(WindowInsets.Type.statusBars())
                window.insetsController?.show(WindowInsets.Type.navigationBars())
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Toggles the requested orientation: LANDSCAPE becomes PORTRAIT, and any other value becomes
     * LANDSCAPE. The layout swap itself happens in onConfigurationChanged.
     */
    private fun changeOrientation() {
        requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Reapplies the stored product settings on every onResume, so changes made on the settings
     * screen take effect on return: TTS on or off, TTS speed, break time and font sizes.
     */
    private fun updateSettingValue() {
        val setting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        mViewModel.updateTtsSpeed()
        if (setting.isOpenTts) {
            ModeUtil.enableTtsAndPlay()
        } else {
            ModeUtil.disableTtsAndPlay()
        }
        // breakTime.timeValue is scaled by 1000 and converted to Int, so a value of 2 becomes
        // 2000.
        mViewModel.setBreakTime((setting.breakTime.timeValue * 1000).toInt())
        w4MainAdapter.setFont(setting.fontSize.fontValue.toInt())
        // Landscape sizes come from this fixed table instead of fontValue; for example, Normal
        // gives 20. changeAdapterFontSize repeats the same table, so both must change together,
        // and a new FontSize constant stops both when-expressions compiling until it gets a
        // branch.
        val landFontSize = when (setting.fontSize) {
            SettingEnum.FontSize.SmallSmall -> 14
            SettingEnum.FontSize.Small -> 17
            SettingEnum.FontSize.Normal -> 20
            SettingEnum.FontSize.Big -> 24
            SettingEnum.FontSize.BigBig -> 28
        }
        w4LeftLandAdapter.setFont(landFontSize)
        w4RightLandAdapter.setFont(landFontSize)
    }

    /**
     * Same font update as updateSettingValue, without the TTS and break-time changes.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        w4MainAdapter.setFont(setting.fontSize.fontValue.toInt())
        val landFontSize = when (setting.fontSize) {
            SettingEnum.FontSize.SmallSmall -> 14
            SettingEnum.FontSize.Small -> 17
            SettingEnum.FontSize.Normal -> 20
            SettingEnum.FontSize.Big -> 24
            SettingEnum.FontSize.BigBig -> 28
        }
        w4LeftLandAdapter.setFont(landFontSize)
        w4RightLandAdapter.setFont(landFontSize)
    }

    /**
     * Previous work mode, tracked only on the single device model that refreshDataStart checks.
     */
    private var lastWorkMode = W4ProBleDevice.WorkMode.OTHER

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it already holds the simul mode while the base class's
        // onCreate runs; the view model receives the same value right after.
        mTranslateMode = W4Utils.getTranslateSimulMode()
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = W4Utils.getTranslateSimulMode()
        // The status-bar offset is applied only when the requested orientation is not landscape;
        // the landscape layout offsets itself with a guideline in updateLandView.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mBinding.vTitleLayout.setStatusBarOffset() //根据状态栏设置相应的高度
        }
        // initMode is deferred until the main message queue next has no pending work.
        Looper.getMainLooper().queue.addIdleHandler(initModeIdleHandler)
    }

    /**
     * Returning false removes the handler after its first run, so initMode runs once. finish also
     * removes it in case it has not run yet.
     */
    private val initModeIdleHandler by lazy {
        MessageQueue.IdleHandler {
            initMode()
            false
        }
    }

    //进入模式时的初始化
    private fun initMode() {
        // Every entry resets the earbud volume to half and the system volume to 50 percent.
        ModeUtil.setEarbudsVolume(0.5f)
        volumeChangeHelper.setSystemVolume(50)
        // Recording starts and the intro is added without speech only while
        // getW4SimulModeFirstEntered() returns false; the setter below is called in every case.
        if (!TransManager.getW4SimulModeFirstEntered()) {
            updatePlayingStatus()
            initIntroAndPlayText(false)
        }
        TransManager.setW4SimulModeFirstEntered()
    }

    /**
     * For W4 and W4Plus, automatic reconnect is turned off before the dialog that closes the
     * screen appears. Recording is stopped, and clearing canInsertData blocks further message
     * operations.
     */
    override fun bleDisconnectedEvent() {
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
            vmDevice.setIsNeedReconnect(false)
        }
        showBleDisconnectDialog { finish() }
        if (isPlaying) {
            updatePlayingStatus()
        }
        canInsertData = false
    }

    /**
     * Message operations are accepted again, and the earbuds are set to the current system volume
     * percentage.
     */
    override fun reconnectedEvent() {
        super.reconnectedEvent()
        canInsertData = true
        ModeUtil.setEarbudsVolume(volumeChangeHelper.getCurrentVolumePercent())
    }

    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        if (isPlaying) {
            updatePlayingStatus()
        }
        canInsertData = false
    }

    /**
     * AutoSize adaptation is cancelled on every main-thread read of resources, so this screen uses
     * unadapted metrics. Reads from other threads return the resources unchanged.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // 先关闭自定义适配
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.cancelAdapt(resources)
        }

        return resources
    }

    override fun workModeChangedEvent(w4WorkMode: W4ProBleDevice.WorkMode?, w4BlePeripheral: W4ProBleDevice?) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        printPageLog(sku, "耳机 workmode 发生改变 = $w4WorkMode", "SimulModeActivity", "双人对话")
        // refreshDataStart also updates lastWorkMode. It is independent of the resend below, so on
        // that device model both can send dataStart for the same event.
        refreshDataStart(w4WorkMode, w4BlePeripheral)
        w4BlePeripheral?.also {
            appendTestView(it)
        }
        // The extra dataStart is resent on each return to the translate mode until one succeeds.
        w4WorkMode?.let { workMode ->
            lifecycleScope.launch {
                // 回到同传模式时，按需重新发送dataStart
                if (workMode == translateMode && needResendStartCmd) {
                    mViewModel.sendDataStartCmd { needResendStartCmd = false }
                }
            }
        } ?: logE(" simul w4WorkMode is null", "SimulModeActivity")
    }

    /**
     * Applies only when Build.MODEL equals "Pixel 8" exactly. Example: a previous mode of MUSIC
     * and a new mode of SIMUAL sends dataStart again and ignores the result; lastWorkMode then
     * becomes SIMUAL. A null mode is stored as SIMUAL.
     */
    fun refreshDataStart(w4WorkMode: W4ProBleDevice.WorkMode?, w4BlePeripheral: W4ProBleDevice?) {
        if (phoneModel == "Pixel 8") {
            // 从音乐切到翻译，需要重新dataStart
            if (lastWorkMode == W4ProBleDevice.WorkMode.MUSIC && (w4WorkMode == W4ProBleDevice.WorkMode.SIMUAL)
            ) {
                printPageLog(sku, "机型匹配，重新发送dataStart", "SimulModeActivity", "双人对话")
                mViewModel.sendDataStartCmd {}
            }
            lastWorkMode = w4WorkMode ?: W4ProBleDevice.WorkMode.SIMUAL
        }
    }

    /**
     * Cleanup order: cancel the language, timer, volume, scroll and volume-debounce jobs, leave
     * the mode and save history, drop the forever observer, then report the language choice with
     * intro messages filtered out. Removing the idle handler keeps initMode from running after
     * finish if the queue has not gone idle yet.
     */
    override fun finish() {
        changeLanguageTimer?.cancel()
        mViewModel.exitMode()
        mViewModel.saveHistory(null)
        timerJob?.cancel()
        volumeTimerJob?.cancel()
        scrollTimerJob?.cancel()
        debounceVolumeJob?.cancel()
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        addSelectSensorsEvent(
            msgBeanList.filter { !it.isIntroText },
            mViewModel.selfCode,
            mViewModel.otherCode
        )
        Looper.getMainLooper().queue.removeIdleHandler(initModeIdleHandler)
        super.finish()
    }

    /**
     * Refreshes the portrait labels from the arguments. The header, however, reads the view
     * model's codes, so callers must update the view model first for the two to agree. Landscape
     * labels update only once that layout exists.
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
     * Each label is the bold language name followed by the parenthesized second part in grey, both
     * read from the view model's codes.
     */
    private fun initLandLanguage() {
        val selfPair = TransLanguageTool.getFullLanguageNamePair(mViewModel.selfCode)
        val otherPair = TransLanguageTool.getFullLanguageNamePair(mViewModel.otherCode)
        SpanUtils.with(landBinding.tvMineLanguage).append(selfPair.first).setBold().append("(${selfPair.second})").setForegroundColor(ContextCompat.getColor(this, R.color.FF8C8C8C)).create()
        SpanUtils.with(landBinding.tvOtherLanguage).append(otherPair.first).setBold().append("(${otherPair.second})").setForegroundColor(ContextCompat.getColor(this, R.color.FF8C8C8C)).create()
    }

    private val msgObserver = Observer { result: Pair<MsgBean, BaseW4ViewModel.Ops> -> dealMsgBean(result) }

    override fun initRequestData() {
        // The list's text actions reach the base through the adapter's callback.
    }

    /**
     * True while volume samples keep arriving. Each sample sets it and restarts a 40 ms job that
     * clears it, and the volume timer flattens the wave once it reads false.
     */
    private val dealContinueVolume = AtomicBoolean(false)
    override fun initObserve() {
        super.initObserve()
        // The observer is not tied to the lifecycle. finish or onDestroy removes it.
        mViewModel.updatedMsgBeanLiveData.observeForever(msgObserver)
        observeLiveData(mViewModel.volumeLiveData, ::dealVolume)
        observeLiveData(mViewModel.languageUpdateLiveData, ::dealLanguageUpdate)
        mViewModel.testHardwareAlgorithm()
    }

    /**
     * EventBus delivers this on the main thread. The view model's codes are set first because
     * initLanguage's header refresh reads them; updateLanguage then receives the new pair.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        printPageLog(sku, " 收到语言切换的事件 selfCode: ${mViewModel.selfCode}, otherCode: ${mViewModel.otherCode}", "SimulModeActivity", "双人对话")
        initLanguage(event.fromCode, event.toCode)
        mViewModel.updateLanguage(event.fromCode, event.toCode)
    }

    /**
     * Applies one message operation from the view model. Messages are matched by session, and the
     * first match wins; an UPDATE or DELETE with no match returns early without scrolling.
     * Landscape adapters are touched only after landscape has been shown once, because refreshData
     * rebuilds them from msgBeanList on each switch.
     */
    private fun dealMsgBean(result: Pair<MsgBean, BaseW4ViewModel.Ops>) {
        if (!canInsertData) {
            logE("目前无法更新数据，因为设备已断开...")
            return
        }
        val (msgBean, operator) = result
        // Compared after the operation: INSERT grows the list and UPDATE keeps its size, so both
        // pass the auto-scroll check below, while a DELETE shrinks it and never scrolls.
        val oldMsgListSize = msgBeanList.size
        when (operator) {
            BaseW4ViewModel.Ops.INSERT -> {
                // Each message becomes one row in each landscape list, converted for that list's
                // side.
                w4MainAdapter.addData(msgBean)
                if (initLandViewOnce) {
                    w4LeftLandAdapter.addData(
                        mViewModel.convertMsgBeanToLandBean(
                            msgBean,
                            MsgDirection.Left
                        )
                    )
                    w4RightLandAdapter.addData(
                        mViewModel.convertMsgBeanToLandBean(
                            msgBean,
                            MsgDirection.Right
                        )
                    )
                }
                msgBeanList.add(msgBean)
            }

            BaseW4ViewModel.Ops.UPDATE -> {
                val updateIndex = msgBeanList.indexOfFirst {
                    it.session == msgBean.session
                }
                if (updateIndex >= 0) {//找到数据了
                    w4MainAdapter.setData(updateIndex, msgBean)
                    if (initLandViewOnce) {
                        //跟下标有关,和大列表不同,横屏没有introText
                        var realMainAdapterList = w4MainAdapter.data.take(updateIndex).filter { fl -> fl.isIntroText }
                        // Example: updateIndex 4 with two intro items among the first four
                        // portrait items gives realIndex 2.
                        val realIndex = updateIndex - realMainAdapterList.toList().size
                        if (realIndex >= 0) {
                            w4LeftLandAdapter.setData(
                                realIndex,
                                mViewModel.convertMsgBeanToLandBean(msgBean, MsgDirection.Left)
                            )
                            w4RightLandAdapter.setData(
                                realIndex,
                                mViewModel.convertMsgBeanToLandBean(msgBean, MsgDirection.Right)
                            )
                            w4LeftLandAdapter.notifyItemRangeChanged(updateIndex - 4, 2)
                            w4RightLandAdapter.notifyItemRangeChanged(updateIndex - 4, 2)
                        } else {
                            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "下标异常,updateIndex = $realIndex", "SimulModeActivity", logLevel = 2)
                        }
                    }
                    // msgBeanList is replaced last, after the adapters have been updated.
                    msgBeanList[updateIndex] = msgBean
                } else {//没找到，就return吧
                    // Logs every current session, concatenated with no separator, next to the
                    // session that was not found.
                    var allMsgIdStr = ""
                    msgBeanList.forEach { bean ->
                        allMsgIdStr += bean.session
                    }
                    printPageLog(sku, "无法update message信息！msgBean is null, msgBean.session = ${msgBean.session} , allSession= $allMsgIdStr", "SimulModeActivity", "双人对话")
                    return
                }
            }

            BaseW4ViewModel.Ops.DELETE -> {
                val deleteIndex = msgBeanList.indexOfFirst {
                    it.session == msgBean.session
                }
                if (deleteIndex >= 0) {
                    w4MainAdapter.removeAt(deleteIndex)
                    if (initLandViewOnce) {
                        // The landscape index is the portrait index minus the intro items before
                        // it. Intro items are never removed from the landscape lists.
                        val introCountBefore = msgBeanList.take(deleteIndex).count { it.isIntroText }
                        // Example: a list of [intro, intro, a, b] with deleteIndex 3 gives
                        // introCountBefore 2, so index 1 is removed from each landscape list. This
                        // check must read msgBeanList before the removeAt below.
                        if (!msgBeanList[deleteIndex].isIntroText) {//intro，不能删除
                            w4LeftLandAdapter.removeAt(deleteIndex - introCountBefore)
                            w4RightLandAdapter.removeAt(deleteIndex - introCountBefore)
                        }
                    }
                    msgBeanList.removeAt(deleteIndex)
                } else return
            }
        }
        //有对话刷新时，判断是否有新数据，如果有的话，自动滚到底部
        if (oldMsgListSize <= msgBeanList.size) {
            hasNewMsgIn = true
            // Scrolls to the bottom only when remainSecond is 0 and the list is not already
            // scrolling.
            if (remainSecond == 0) {
                if (!RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvData)) {
                    mBinding.rvData.smoothScrollBy(0, Int.MAX_VALUE)
                }
            }
        }
        // The landscape lists scroll under the same conditions, each one checked separately.
        if (initLandViewOnce && oldMsgListSize <= msgBeanList.size) {
            if (remainSecond == 0) {
                if (!RecycleViewUtil.isRecyclerViewScrolling(landBinding.rvMineData)) {
                    landBinding.rvMineData.smoothScrollBy(0, Int.MAX_VALUE)
                }

                if (!RecycleViewUtil.isRecyclerViewScrolling(landBinding.rvOthersData)) {
                    landBinding.rvOthersData.smoothScrollBy(0, Int.MAX_VALUE)
                }

            }
        }
    }

    private var musicTimeoutJob: Job? = null
    /**
     * Clears the continue flag 40 ms after launch, unless dealVolume cancels the job first because
     * a newer sample arrived.
     */
    private fun startMusicTimeoutJob() = lifecycleScope.launch {
        delay(40)
        dealContinueVolume.set(false)
    }

    /**
     * Logs the view model's current codes next to the received pair, then relabels from the pair.
     */
    private fun dealLanguageUpdate(pair: Pair<String, String>) {
        printPageLog(sku, "语言Code更新 selfCode: ${mViewModel.selfCode}, otherCode: ${mViewModel.otherCode}" + ",pair = $pair", "SimulModeActivity", "双人对话")
        initLanguage(pair.first, pair.second)
    }

    /**
     * Each sample updates the spectrum and restarts the 40 ms timeout. While samples arrive faster
     * than that, the flag stays true and the wave is never flattened.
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
     * The job is dispatched to the main thread instead of running inline, so a newer change that
     * arrives before it runs cancels it and only the latest volume reaches the earbuds.
     */
    override fun systemVolumeChange(volume: Float, type: Int) {
        debounceVolumeJob?.cancel()
        debounceVolumeJob = MainScope().launch {
            ModeUtil.setEarbudsVolume(volume)
        }
    }

    private var debounceVolumeJob: Job? = null
    /**
     * Regaining the network refetches the speech hosts. Losing it shows a toast unless offline
     * mode is on.
     */
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        if (isConnected) {
            AiSpeechManager.shareInstance().fetchHosts()
        }
        if (!isConnected && !TransManager.isOfflineMode()) {
            showToast(getString(R.string.common_network_anomaly))
        }
    }

    override fun onResume() {
        super.onResume()
        updateSettingValue()
    }

    /**
     * Removes the forever observer again. finish already does this, and removing an observer that
     * is absent has no effect.
     */
    override fun onDestroy() {
        mViewModel.updatedMsgBeanLiveData.removeObserver(msgObserver)
        super.onDestroy()
    }

    /**
     * On each switch to landscape, the landscape layout replaces the content: the first time,
     * updateLandView wires it up; later times, it is only refilled from msgBeanList. Both lists
     * then jump to their last item. Returning to portrait reattaches mBinding.root, whose views
     * kept their state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        printPageLog(sku, "屏幕发生旋转 newConfig = ${newConfig.orientation}", "SimulModeActivity", "双人对话")
        changeFullScreenMode()
        //切换到横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(landBinding.root)
            if (!initLandViewOnce) {
                initLandViewOnce = true
                updateLandView()
            } else {
                refreshData(msgBeanList, isPlaying)
            }
            landBinding.rvMineData.scrollToPosition(w4RightLandAdapter.data.size - 1)
            landBinding.rvOthersData.scrollToPosition(w4LeftLandAdapter.data.size - 1)
        } else {
            initCommonViewOnce = true
            setContentView(mBinding.root)
        }
    }

    /**
     * The guideline leaves room for the full-screen offset plus 16 dp. Change animations are
     * turned off on both lists so setData updates do not animate.
     */
    private fun updateLandView() {
        landBinding.guideline.setGuidelineBegin(getFullScreenOffset(this) + 16f.dp2px)
        landBinding.rvOthersData.adapter = w4LeftLandAdapter
        landBinding.rvMineData.adapter = w4RightLandAdapter
        (landBinding.rvMineData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (landBinding.rvOthersData.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        landBinding.rvMineData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //收到滑动，重启计时器
                    reTimingRemain(landBinding.rvMineData)
                }
            }
        })
        landBinding.rvOthersData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //收到滑动，重启计时器
                    reTimingRemain(landBinding.rvOthersData)
                }
            }
        })

        // The landscape mic calls start directly instead of updatePlayingStatus, so it neither
        // checks notification permission nor starts the record service.
        landBinding.ivMic.setOnSingleClickListener(100L) {
            if (canUpdateStatus()) {
                start()
            }
        }
        landBinding.ivChangeOrientation.setOnSingleClickListener(100L) {
            changeOrientation()
        }
        initLandLanguage()
        // Fills both landscape lists from msgBeanList and sets the mic icon.
        refreshData(msgBeanList, isPlaying)

    }

    private var scrollTimerJob: Job? = null

    /**
     * Each tick adds recordTime to the view model's running total and shows it in portrait. The
     * total keeps accumulating across stop and restart.
     */
    private fun startTimerJob() {
        timerJob = mViewModel.timerJob { recordTime ->
            mViewModel.totalTime += recordTime
            mBinding.tvTimeTotal.text = DateUtils.getGapTimeMS(mViewModel.totalTime)
        }
    }

    /**
     * Each tick feeds a 0 sample when no real sample arrived within the last 40 ms, then redraws
     * the wave.
     */
    private fun startVolumeTimerJob() {
        volumeTimerJob = mViewModel.volumeRefreshTimerJob {
            if (dealContinueVolume.get().not()) {
                musicHelper.calculateVolume(0f)
                musicTimeoutJob?.cancel()
            }
            musicHelper.refreshVolumeWave()
        }
    }

    /**
     * Posted so the view exists before it receives a flat initial spectrum of 50 entries of 1.
     */
    private fun initMusicView() {
        mBinding.root.post {
            val initData = mutableListOf<Int>().apply {
                repeat(50) {
                    add(1)
                }
            }
            mBinding.musicView.setData(
                initData.toIntArray(),
                mBinding.musicView.blackColorList.orEmpty()
            )
        }
    }

    //更新文本内容
    private fun refreshData(list: List<MsgBean>, isPlaying: Boolean) {
        // Both landscape lists are rebuilt from the whole list, so after each switch to landscape
        // they match msgBeanList. addLottie reads the isPlaying field.
        lifecycleScope.launch {
            w4LeftLandAdapter.setList(mViewModel.convertMsgBeanToLandBean(list, MsgDirection.Left))
            w4RightLandAdapter.setList(
                mViewModel.convertMsgBeanToLandBean(
                    list,
                    MsgDirection.Right
                )
            )
            addLottie(landBinding.ivMic)
        }
    }

    //设置按钮为下一个状态的图标
    private fun addLottie(mic: LottieAnimationView) {
        // Shows the next action. While playing, the pause animation is loaded only if nothing is
        // animating yet, so repeated calls do not restart it. When stopped, the animation is
        // cancelled and the start icon is shown.
        if (isPlaying) {
            if (!mic.isAnimating) {
                mic.setAnimation("ani_translate_mode_pause2.json")
                mic.playAnimation()
                mic.resumeAnimation()
            }
        } else {
            mic.cancelAnimation()
            mic.clearAnimation()
            mic.setImageResource(R.mipmap.translate_mode_icon_start)
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(TransR.color.white)
            .fitsSystemWindows(false)
            .transparentNavigationBar()
            .init()
    }


}
