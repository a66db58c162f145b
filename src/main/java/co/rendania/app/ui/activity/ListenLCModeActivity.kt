/*
 * Runs a two-page live translation screen for earbuds, with a listen page and a speak page in a
 * non-swipeable ViewPager2 joined to a tab bar. The ViewModel feeds messages, speak-start events,
 * tab enabling, start/stop state and network test text through LiveData; this activity routes each
 * one to the fragment of the current page. The mic button, earbud taps, page changes and resume
 * all go through updatePlayingStatus and then start(), which asks the ViewModel to pause or start.
 * The isPlaying flag is set when startOrStopLiveData reports the new state. BLE, Bluetooth and
 * work-mode callbacks pause, exit or restart the mode and gate incoming messages through
 * canInsertData.
 */
package co.rendania.app.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import co.rendania.agora.SpeechManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.databinding.ActivityListenModeBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import co.rendania.w4.service.W4ListenRecordService
import co.rendania.w4.ui.adapter.W4ModePageAdapter
import co.rendania.w4.ui.fragment.ListenModeFragment
import co.rendania.w4.ui.fragment.SpeakModeFragment
import co.rendania.w4.ui.vm.ListenLCViewModel
import co.rendania.w4.util.W4Utils
import com.google.android.material.tabs.TabLayoutMediator
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setOnSingleClickListener
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.CommApp
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommTestFeedbackBinding
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.model.W4PlusSubscribeSuccessEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@KeepAtRuntime
@AndroidEntryPoint
class ListenLCModeActivity : Hilt_ListenLCModeActivity<ActivityListenModeBinding, ListenLCViewModel>() {

    override val mViewModel: ListenLCViewModel by viewModels()
    override val enableAiSummaryFloating: Boolean = true
    override val enableAiFeatureCard: Boolean = true

    /**
     * Index of the visible page, updated in onPageSelected. Message routing, speak-text routing,
     * volume handling and the listen/speak flag passed to the ViewModel all read it.
     */
    private var currentFragmentIndex = 0  //0听  1发言
    /**
     * Set by an earbud tap and cleared after the next settled page change, so a switch caused by
     * the earbud is not also tracked as a tab-button switch.
     */
    private var clickEarBuds = false
    /**
     * True until the first settled page change. This skips the switch-mode call and the
     * listen-button tracking for the initial page layout.
     */
    private var isFirstEnter = true
    /**
     * Both fragments are created on first access with the ViewModel's language codes at that
     * moment; later changes reach them only through updateLanguage.
     */
    private val listenFragment: ListenModeFragment by lazy {
        ListenModeFragment.newInstance(mViewModel.selfCode, mViewModel.otherCode)
    }
    private val speakFragment: SpeakModeFragment by lazy {
        SpeakModeFragment.newInstance(mViewModel.selfCode, mViewModel.otherCode)
    }

    override var translateMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.SPEAK

    override var statusBarColorString = "#FFEBEBEC"

    override fun aiSummaryProvider(): ListenLCViewModel {
        return mViewModel
    }

    override fun aiFeatureModeKey(): String {
        return "listen"
    }

    override fun ActivityListenModeBinding.initView() {
        // Both engines are initialised before any mode work, because initMode and the permission
        // callback below run right after.
        CommApp.mCommonApplication.initSpeechEngine()
        mViewModel.initLingcastEngine()

        val activity = this@ListenLCModeActivity
        mViewModel.updateUseAiModelType()
        initModeFragment()
        // Picks the title from the stored AI choice; any value other than the two known keys
        // leaves the title empty.
        var titleText = when (CommSpUtil.getUseAi()) {
           "USE_RENDANIA" -> {
               getString(R.string.rendania_ai_title)
           }

            "USE_AI_1" -> {
                getString(R.string.ai1_title)
            }

            else -> ""
        }
        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
        checkAudioRecordPermissions(onGranted = {
            TransManager.setW4ListenModeFirstEntered()
            logD("w4 listen mode permission granted...")
            mViewModel.createGptTipDialog(activity, mBinding.tvTitle, mBinding.vTitleLayout, mViewModel, mTranslateMode)
        }, onDenied = {
            logD("w4 listen mode permission denied...")
        })

        mViewModel.initMode(activity)
        // Auto-start is attempted only when getW4ListenModeFirstEntered() returns false at this
        // point and the connected device is not a W4Plus.
        if (!TransManager.getW4ListenModeFirstEntered()) {
            if (currentDeviceType != TmkProductType.W4Plus){
                checkPlayStatus()
            }
        }
        // The three SpUtils flags below only reveal test panels and the feedback button; they
        // default to off.
        if (SpUtils.getBoolean("MODE_VIEW_SWITCH", false)) {
            testView()
        }

        if (SpUtils.getBoolean("LC_SHOW_NETWORK", false)) {
            testViewLcNetwork()
        }

        //tmk离线场景隐藏选择模型
        if (TransServiceImplWrap.isOfflineMode()) {
            mBinding.tvTitle.gone()
        }

        mBinding.tvTitle.setText(titleText)

        if (SpUtils.getBoolean("LC_TEST_FEEDBACK", false)) {
            tvFeedback.visible()
        }

    }


    /**
     * Cleared once the data-start command has been sent after a reconnect or a SPEAK work-mode
     * change, so the W4Pro resend in workModeChangedEvent happens once.
     */
    private var needResendStartCmd = true
    /**
     * Appends the earbud's new work mode to its side's test label. It only appends once testView
     * has filled at least one label, so with the test panel off nothing is written.
     */
    private fun appendTestView(w4BlePeripheral: W4ProBleDevice) {
        logD( "trace ----> appendTestView w4BlePeripheral = $w4BlePeripheral")
        val textLeft = mBinding.tvTestLeft.text.toString()
        val textRight = mBinding.tvTestRight.text.toString()
        if (textLeft.isEmpty() && textRight.isEmpty()) {
            return
        }
        if (w4BlePeripheral.role == TmkBleDevice.Role.Left) {
            mBinding.tvTestLeft.setText(StringBuilder().append(mBinding.tvTestLeft.text).append(", " + w4BlePeripheral.workMode))
        }
        if (w4BlePeripheral.role == TmkBleDevice.Role.Right) {
            mBinding.tvTestRight.setText(StringBuilder().append(mBinding.tvTestRight.text).append(", " + w4BlePeripheral.workMode))
        }
    }

    /**
     * An earbud tap is ignored while the disconnect dialog is showing. Otherwise it closes the GPT
     * tip, lets the ViewModel check the recording earbud and, on the speak page, refreshes the
     * recording earbuds.
     */
    override fun onBleSingleTouch(device: W4ProBleDevice) {
        if (mDialogDisconnect != null && mDialogDisconnect!!.isShowing) {
            return
        }
        printPageLog(
            HomeServiceImplWrap.userProduct.productName,
            "点击的耳机是:" + device.mac + ",commonTag = " + device.commonTag + ",workMode = " + device.workMode,
            tag, "翻译页"
        )
        mViewModel.dismissGptTipDialog()
        mViewModel.checkRecordingEarbud(device)
        if (currentFragmentIndex == 1) {//当前页模式是发言模式
            mViewModel.getRecordingEarBuds()
        }
        clickEarBuds = true
        SensorsUtil.trackEvent(
            "ListenToMeetingTranslationListenButton",
            hashMapOf(
                "switch_type" to "点击耳机",
                "ProductModel" to HomeServiceImplWrap.userProduct.productName
            )
        )

    }

    /**
     * Only ever enables tab selection. A false value from modeChangeLiveData leaves the tab state
     * as it is.
     */
    fun changeSelectTabStatus(result: Boolean) {
        if (result) {
            mBinding.tabLayout.canSelectTab = true
        }
    }


    /**
     * Asks for record permission first when it is missing and toggles playback only once it is
     * granted; a denial only logs.
     */
    fun checkPlayStatus() {
        if (!isPermissionGranted()) {
            checkAudioRecordPermissions(onGranted = {
                updatePlayingStatus()
            }, onDenied = {
                logD("w4 listen mode permission denied...")
            })
        } else {
            updatePlayingStatus()
        }
    }



    /**
     * Both branches pass the event on unchanged. The event goes to the fragment of the current
     * page, and an index other than 0 or 1 drops it.
     */
    private fun dealSpeakStartStatus(result: SpeakMsgBean) {
        when (currentFragmentIndex) {
            0 -> {
                if (result.isStart) {
                    listenFragment.refreshSpeakText(result)
                } else {
                    listenFragment.refreshSpeakText(result)
                }

            }

            1 -> {
                if (result.isStart) {
                    speakFragment.refreshSpeakText(result)
                } else {
                    speakFragment.refreshSpeakText(result)
                }

            }
        }
    }


    private fun initModeFragment() {
        // The list order sets the page indices: 0 is listen and 1 is speak. The tab labels and
        // every currentFragmentIndex check rely on this order.
        val fragments = mutableListOf<Fragment>(listenFragment, speakFragment)
        val pageAdapter = W4ModePageAdapter(fragments, this)
        mBinding.vpModeContainer.apply {
            adapter = pageAdapter
            isUserInputEnabled = false //禁止左右滑动
            // A limit of 2 keeps both fragments alive off-screen, so calls on the hidden page's
            // fragment still reach a created view.
            offscreenPageLimit = 2
        }
        mBinding.tabLayout.apply {
            this.tabRippleColor = null
            // Tabs stay unselectable until modeChangeLiveData reports true through
            // changeSelectTabStatus.
            canSelectTab = false
        }
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.vpModeContainer
        ) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.trans_w4listen_listen)
                }

                1 -> {
                    tab.text = getString(R.string.trans_w4listen_speak)
                }
            }
        }.attach()
    }

    /**
     * Toggles the mode in the ViewModel without touching isPlaying; the flag changes only when
     * startOrStopLiveData reports back. A new start is refused when the session tracker disallows
     * it, but a pause always goes through.
     */
    private fun start() {
        if (!isPlaying && !mViewModel.sessionInteractionTracker.allowsTranslationStart()) {
            return
        }
        if (isPlaying) {
            mViewModel.pauseMode(currentFragmentIndex == 0)
        } else {
            mViewModel.startMode(currentFragmentIndex == 0)
            // The history start time is stamped only on start, not on pause.
            mViewModel.updateHistoryBeanStartTime(System.currentTimeMillis())
        }
    }

    var isPlaying = false
    /**
     * Receives the ViewModel's start/stop state. It stores the state, folds the AI feature card on
     * start, and syncs the mic animation and both fragments.
     */
    fun startOrStop(isStart: Boolean) {
        isPlaying = isStart
        if (isStart) {
            collapseAiFeatureCard()
            trackTurnOnAiTranslationFeature(W4Utils.getTranslateListenMode())
        }
        if (isPlaying) {
            // The pause animation is loaded only when the mic is not already animating, so
            // repeated true values do not restart it.
            if (!mBinding.ivMic.isAnimating) {
                mBinding.ivMic.setAnimation("ani_translate_mode_pause2.json")
                mBinding.ivMic.playAnimation()
                mBinding.ivMic.resumeAnimation()
            }
        } else {
            mBinding.ivMic.cancelAnimation()
            mBinding.ivMic.clearAnimation()
            mBinding.ivMic.setImageResource(R.mipmap.translate_mode_icon_start)
        }

        speakFragment.updateAnimation(isPlaying)
        listenFragment.updateText(isPlaying)
        listenFragment.updateAnimation(isPlaying)
    }


    override fun initListener() {
        // Earbud volume is applied before any listener is registered.
        volumeChangeHelper.setEarbudsVolumeAfterA2dpOff()
        mBinding.vBackIv.setOnClickListener {
            finish()
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationExitButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
            )
        }
        mBinding.vpModeContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // A zero pixel offset means the pager has settled on a page. The mode-switch logic
                // runs only then, not on every scroll frame.
                if (positionOffsetPixels == 0) {
                    if (position == 0) {
                        speakFragment.showInitialView()
                        if (!clickEarBuds && !isFirstEnter) {
                            SensorsUtil.trackEvent(
                                "ListenToMeetingTranslationListenButton",
                                hashMapOf(
                                    "switch_type" to "点击倾听按钮",
                                    "ProductModel" to HomeServiceImplWrap.userProduct.productName
                                )
                            )
                        }
                    } else {
                        speakFragment.showIntroView()
                        // Landing on the speak page starts playback if it was stopped. isPlaying
                        // is then forced to true here, before the ViewModel reports its state.
                        if (!isPlaying) {
                            updatePlayingStatus()
                        }
                        isPlaying = true
                        if (!clickEarBuds) {
                            SensorsUtil.trackEvent(
                                "ListenToMeetingTranslationSpeakButton",
                                hashMapOf(
                                    "switch_type" to "点击发言按钮",
                                    "ProductModel" to HomeServiceImplWrap.userProduct.productName
                                )
                            )
                        }
                        mViewModel.getRecordingEarBuds()
                    }
                    clickEarBuds = false
                    //如果不是第一次进入才需要切换模式
                    if (!isFirstEnter) {
                        // Passes the play state and whether the new page is listen. On the first
                        // settled page this is skipped, because the mode was already set up by
                        // initMode.
                        mViewModel.switchMode(isPlaying, position == 0)
                    }

                    isFirstEnter = false

                    // The ViewModel's mode follows the settled page: page 0 maps to the listen
                    // translate mode and page 1 to the speak translate mode.
                    val mode = if (position == 0) {
                        W4Utils.getTranslateListenMode()
                    } else {
                        W4Utils.getTranslateSpeakMode()
                    }
                    mViewModel.changeMode(mode)
                }
            }

            override fun onPageSelected(position: Int) {
                // This runs before currentFragmentIndex is updated, so the reset goes to the page
                // being left. For example, a move from 0 to 1 clears the speak text in
                // listenFragment.
                dealSpeakStartStatus(SpeakMsgBean(false))
                super.onPageSelected(position)
                currentFragmentIndex = position
                // The mic button is shown only on the listen page.
                mBinding.ivMic.visibility = if (position == 1) View.GONE else View.VISIBLE
                mViewModel.setCurrentPosition(position)
            }
        })

        // A 200 ms single-click guard stops fast double taps from toggling twice. Tracking uses
        // the state from before the toggle.
        mBinding.ivMic.setOnSingleClickListener(200) {
            if (isPlaying) {
                SensorsUtil.trackEvent("ListenToMeetingTranslationPauseSpeakingButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
                )
            } else {
                SensorsUtil.trackEvent(
                    "ListenToMeetingTranslationStartSpeakingButton",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
                )
            }
            logD("click ivMic,isPlaying = $isPlaying", this@ListenLCModeActivity.tag)
            checkPlayStatus()
        }

        mBinding.vTitleRightIcon.setOnSingleClickListener {
            // Playback is paused before opening settings, and pending speaker TTS is flushed when
            // online. onResume then reapplies the settings.
            if (isPlaying) {
                updatePlayingStatus()
            }
            if (!TransServiceImplWrap.isOfflineMode()) {
                mViewModel.flushSpeakerTts()
            }
            logD("click setting icon")
            val intent = Intent().setClassName(this@ListenLCModeActivity, SETTING_ACTIVITY)
            intent.putExtra("key_page_from", "param_listen_mode")
            startActivity(intent)
            SensorsUtil.trackEvent(
                "ListenToMeetingTranslationSettingsButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
            )
        }

        mBinding.tvTitle.setOnClickListener {
            showAiSelectionPopup(mBinding.tvTitle, mBinding.vTitleLayout)
        }

        mBinding.tvFeedback.setOnClickListener {
            logD("测试点击反馈时间点----------------------------------------------------\n\n")
            // Two timestamps are taken: currentTimePoint in ISO-like form for the offset, and dt
            // with a space separator for the submission line. Both use the default locale.
            val currentTimePoint = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
            val scene = if (currentFragmentIndex == 0) "倾听模式" else "发言模式"
            logD( "测试点击反馈现场收听时间（$scene）：$currentTimePoint----------------------------------------------------")
            val dialog = Dialog(this, R.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(true)
            val dt = SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
            val feedbackBinding = CommTestFeedbackBinding.inflate(dialog.layoutInflater)
            feedbackBinding.vConfirmTv.setOnClickListener {
                dialog.dismiss()
                logD("测试提交反馈内容，以下----------------------------------------------------")
                // The saved record holds the click time, the speech room number, the offset
                // timestamp and the typed text.
                val feedback = "点击反馈："+dt+" 房间号："+SpeechManager.room_no+" 偏移："+currentTimePoint+" 反馈内容："+ feedbackBinding.etFeedback.text.toString()
                logD(feedbackBinding.etFeedback.text.toString())
                SpeechManager.saveTestFeedback(feedback)
                logD("测试提交反馈内容，以上----------------------------------------------------")
            }
            feedbackBinding.vCancelTv.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(feedbackBinding.root)
            dialog.show()
        }

    }

    private fun showAiSelectionPopup(anchorView: View, parentView: View) {
        // Both choices update the title text, let the ViewModel reload the model type, and redraw
        // the title icon from the newly stored AI choice.
        val aiSelectHelper = PopSelectAiHelper(this, W4Utils.getTranslateListenMode(), object : PopSelectAiHelper.OnSelectAiClickListener {
                    override fun onAi1Clicked() {
                        mBinding.tvTitle.setText(getString(R.string.ai1_title))
                        mViewModel.updateUseAiModelType()
                        updateAiSelectTitleImg(mBinding.tvTitle,CommSpUtil.getUseAi())
                    }

                    override fun onRendaniaAiClicked() {
                        mBinding.tvTitle.setText(getString(R.string.rendania_ai_title))
                        mViewModel.updateUseAiModelType()
                        updateAiSelectTitleImg(mBinding.tvTitle,CommSpUtil.getUseAi())
                    }

                })
        aiSelectHelper.showAsDropDown(parentView)
    }

    override fun initObserve() {
        super.initObserve()

        // The first callback pauses and resets the UI directly when playing. The second goes
        // through the normal updatePlayingStatus toggle.
        SessionInteractionDialogs(this, mViewModel, mTranslateMode, {
            if (isPlaying) {
                mViewModel.pauseMode(currentFragmentIndex == 0)
                startOrStop(false)
            }
        }, {
            updatePlayingStatus()
        })
        // These observers are not tied to the lifecycle; they are removed in finish() and onDestroy().
        mViewModel.msgListLiveData.observeForever(msgObserver)
        mViewModel.speakStartLiveData.observeForever(speakStartObserver)
        // These three go through the lifecycle-bound helper, so they need no manual removal.
        observeLiveData(mViewModel.modeChangeLiveData, ::changeSelectTabStatus)
        observeLiveData(mViewModel.startOrStopLiveData, ::startOrStop)
        observeLiveData(mViewModel.lcNetWorkLiveData, ::refreshLcNetwork)
        mViewModel.testHardwareAlgorithm()
    }

    override fun initRequestData() {
        // Both fragments share one long-click action.
        speakFragment.setOnLongClickCustomAction(callback)
        listenFragment.setOnLongClickCustomAction(callback)
    }

    //测试
    fun refreshLcNetwork(strTest: String?) {
        mBinding.tvTestLc.setText(strTest)
    }

    /**
     * Edits and deletes arrive as MsgBean and are converted to the ViewModel's W4 message type
     * before being passed on.
     */
    override fun deleteTextMsg(item: MsgBean) {
        mViewModel.deleteMsg(W4Utils.convertMsgBeanToW4Msg(item))
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        mViewModel.editMsg(W4Utils.convertMsgBeanToW4Msg(item), oldText, newText)
    }

    private val msgObserver = Observer<List<MsgBean>> { msgList -> processMsgList(msgList) }

    private val speakStartObserver = Observer<SpeakMsgBean> { msg -> dealSpeakStartStatus(msg) }

    /**
     * The full list is filtered by translate mode for the visible page only. While a disconnect
     * has cleared canInsertData, updates are dropped entirely; the hidden page catches up on the
     * next update after the page is switched.
     */
    private fun processMsgList(msgList: List<MsgBean>) {
        if (!canInsertData) return
        logD("processMsgList msgList = $msgList")
        when (currentFragmentIndex) {
            0 -> {
                val listenData = msgList.filter { it.currentTranslateMode == W4Utils.getTranslateListenMode() }
                listenFragment.refreshData(listenData)
            }

            1 -> {
                val speakData = msgList.filter { it.currentTranslateMode == W4Utils.getTranslateSpeakMode() }
                speakFragment.refreshData(speakData.toMutableList())
            }
        }
    }

    /**
     * Observers are removed and history saved here rather than in onDestroy, so a finished session
     * stops receiving messages at once.
     */
    override fun finish() {
        super.finish()
        mViewModel.msgListLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        mViewModel.saveHistory(null)
        mViewModel.exitMode()
        addSelectSensorsEvent(mViewModel.mMsgList, mViewModel.selfCode, mViewModel.otherCode)
        logD("ListenModeActivity onFinish...")
    }


    //音量改变
    override fun systemVolumeChange(volume: Float, type: Int) {
        // Both pages set the earbud volume the same way; only the log label differs.
        when (currentFragmentIndex) {
            0 -> {
                ModeUtil.setEarbudsVolume(volume)
                logD("currentEarbudsVolume = $volume")
            }

            1 -> {
                ModeUtil.setEarbudsVolume(volume)
                logD("currentPhoneVolume = $volume")
            }
        }
    }

    /**
     * Cleared on BLE or Bluetooth disconnect and set again in reconnectedEvent; processMsgList
     * drops updates while it is false.
     */
    private var canInsertData = true
    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        // The toast is shown only when the connection is lost while not in offline mode.
        if (!isConnected && !TransManager.isOfflineMode()) {
            showToast(getString(R.string.common_network_anomaly))
        }
    }

    override fun bleDisconnectedEvent() {
        super.bleDisconnectedEvent()
        // The connected list is used here only for the logged count.
        val allDevices = TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
        logD("bleDisconnectedEvent....,size = ${allDevices.size}")
        showBleDisconnectDialog()
        canInsertData = false
        if (isPlaying) {
            //这个时候点停止
            updatePlayingStatus()
        }
        // Unlike btDisconnectedEvent, a BLE loss also shows the disconnect dialog and exits the
        // mode.
        mViewModel.exitMode()
    }

    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        canInsertData = false
        if (isPlaying) {
            updatePlayingStatus()
        }
    }

    override fun reconnectedEvent() {
        super.reconnectedEvent()
        logD("ListenModeActivity reconnectedEvent...")
        // Only W4 and W4Plus refresh the device mode. Every product re-enables inserts, restarts a
        // running mode on the current page and resends the data-start command.
        if (HomeServiceImplWrap.userProduct == TmkProductType.W4 || HomeServiceImplWrap.userProduct == TmkProductType.W4Plus) {
            mViewModel.updateMode()
        }
        canInsertData = true
        if (isPlaying) {
            mViewModel.restartMode(currentFragmentIndex == 0)
        }
        mViewModel.sendDataStartCmd {
            needResendStartCmd = false
        }


    }

    override fun changeAdapterFontSize(setting: ProductSetting) {
        listenFragment.changeAdapterFontSize(setting)
        speakFragment.changeAdapterFontSize(setting)
    }

    /**
     * Reapplies TTS speed, TTS on/off and the pause length each time the screen resumes.
     */
    private fun updateSettingValue() {
        val productSetting = TransManager.getProductSetting(HomeServiceImplWrap.userProduct)
        mViewModel.updateTtsSpeed()
        if (productSetting.isOpenTts) {
            ModeUtil.enableTtsAndPlay()
        } else {
            ModeUtil.disableTtsAndPlay()
        }
        if (TransManager.isOfflineMode(HomeServiceImplWrap.userProduct)) {
            // Offline mode uses a fixed 1000 ms pause. Online mode converts the setting from
            // seconds, so for example a breakTime value of 1.5 gives 1500 ms.
            mViewModel.setBreakTime(1000)
        } else {
            mViewModel.setBreakTime((productSetting.breakTime.timeValue * 1000).toInt())
        }
    }

    override fun onResume() {
        super.onResume()
        updateSettingValue()
        // When returning to the speak page while stopped, playback is started again.
        if (currentFragmentIndex == 1 && !isPlaying) {
            //发言模式在listenMode模式resume是回去更新播放的状态
            updatePlayingStatus()
        }
    }

    fun updatePlayingStatus() {
        // Notification permission only decides whether the recording service is started. start()
        // runs whether it is granted or denied.
        checkNotificationPermissions(onGranted = {
            logD("listen mode checkNotificationPermissions onGranted")
            if (!startedService && !isPlaying) {
                // The service is started only when it is not already running and playback is
                // stopped, that is, on a start and not on a pause.
                W4ListenRecordService.start(this, serviceConnection)
            }
            start()
        }, onDenied = {
            logD("listen mode checkNotificationPermissions onDenied")
            start()
        })
    }

    private fun testView() {
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()
        // Fills the left and right test labels from each connected W4 earbud by its role; earbuds
        // with any other role are skipped.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().toList().forEachIndexed { index, peripheral ->
            if (peripheral.role == TmkBleDevice.Role.Left) {
                showTestView(peripheral, mBinding.tvTestLeft)
            }
            if (peripheral.role == TmkBleDevice.Role.Right) {
                showTestView(peripheral, mBinding.tvTestRight)
            }
        }
    }

    private fun showTestView(w4BlePeripheral: W4ProBleDevice, tvTest: TextView) {
        tvTest.setText("耳机Mac = " + w4BlePeripheral.mac + ",workMode = " + w4BlePeripheral.workMode)
    }


    private fun testViewLcNetwork() {
        mBinding.nsvLcTest.visible()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        logD("listen mode selfCode = ${mViewModel.selfCode}, otherCode = ${mViewModel.otherCode}")
        listenFragment.updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
        speakFragment.updateLanguage(mViewModel.otherCode, mViewModel.selfCode)
        mViewModel.updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onW4PlusSubscribeSuccess(event: W4PlusSubscribeSuccessEvent) {//订阅成功退出会话
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The translate mode is set before super.onCreate, so anything the base class runs during
        // creation already sees listen mode.
        mTranslateMode = W4Utils.getTranslateListenMode()
        super.onCreate(savedInstanceState)
        mViewModel.mTranslateMode = W4Utils.getTranslateListenMode()
    }

    override fun onDestroy() {
        // These removals repeat those in finish() and also cover a destroy that did not go through
        // finish().
        mViewModel.msgListLiveData.removeObserver(msgObserver)
        mViewModel.speakStartLiveData.removeObserver(speakStartObserver)
        super.onDestroy()
    }

    /**
     * Runs the base handling first, then updates the test label and reacts to the new work mode on
     * the lifecycle scope.
     */
    override fun workModeChangedEvent(w4WorkMode: W4ProBleDevice.WorkMode?, w4BlePeripheral: W4ProBleDevice?) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)

        w4BlePeripheral?.let {
            appendTestView(it)
        }

        w4WorkMode?.let { workMode ->
            lifecycleScope.launch {
                logD("listenMode workModeChangedEvent workMode = $workMode")
                when (workMode) {
                    // CALL mode shows a dialog that finishes the screen and pauses playback if it
                    // is running. SPEAK mode does nothing here but goes on to the resend check,
                    // and every other mode returns.
                    W4ProBleDevice.WorkMode.CALL -> {
                        showModeChangeDialog {
                            finish()
                        }
                        if (isPlaying) {
                            updatePlayingStatus()
                        }
                    }

                    W4ProBleDevice.WorkMode.SPEAK -> {}

                    else -> return@launch
                }

                // The resend applies only to W4Pro in SPEAK mode while the flag is still set. The
                // flag is cleared before sending, so a second event cannot send the command again.
                if (workMode == W4ProBleDevice.WorkMode.SPEAK && HomeServiceImplWrap.userProduct == TmkProductType.W4Pro && needResendStartCmd) {
                    needResendStartCmd = false
                    mViewModel.sendDataStartCmd {
                        needResendStartCmd = false
                    }
                }
            }
        } ?: logE("listen workModeChangedEvent w4WorkMode is null")
    }

}
