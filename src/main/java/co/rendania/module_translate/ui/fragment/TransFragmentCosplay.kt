/*
 * Drives a chat-style translation screen themed by a selectable character type: view model
 * LiveData feeds the message list, language labels, recording wave, pause bar and a tap-to-speak
 * tooltip. Message updates replace msgList in place and scroll to the bottom unless the user is
 * dragging, simultaneous mode is paused, or a five-second countdown started by the last drag is
 * still running. Startup runs initView, then either the AI warning dialog or dealPermission, which
 * opens role selection now or on the next onResume. BLE listener callbacks and device view model
 * reconnect events share one disconnect dialog slot.
 */
package co.rendania.module_translate.ui.fragment

import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgListWrapper
import co.rendania.module_translate.bean.RoleState
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.TranslateFragmentCosplayBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.adapter.MsgAdapterCosplay
import co.rendania.module_translate.ui.dialog.CosplaySelectFragment
import co.rendania.module_translate.ui.fragment.base.BaseTransFragment
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.vm.TransDeviceViewModel
import co.rendania.module_translate.ui.vm.TransViewModel
import co.rendania.module_translate.ui.widget.LanguageChooseDialog
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import co.rendania.module_translate.ui.widget.LottieWaveViewThree
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SizeUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.model.LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.module_home.tool.ClassicBtLink
import com.rendania.upup.comm.utils.RichTextUtils
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.compat.PermissionChecker
import tooltips.TooltipBuilder
import tooltips.TooltipManager
import tooltips.TooltipShowAction

private const val TAG = "TransFragmentCosplay"

class TransFragmentCosplay :
    Hilt_TransFragmentCosplay<TranslateFragmentCosplayBinding, TransViewModel>() {

    companion object {
        /**
         * Routes the new fragment through BaseTransFragment.parentNewInstance together with the
         * mode; the mTranslateMode read throughout this class is inherited from the base.
         */
        fun newInstance(translateMode: TranslateMode): TransFragmentCosplay =
            BaseTransFragment.parentNewInstance(translateMode, TransFragmentCosplay())
    }

    /**
     * Kept so showGuideIntroDialog can skip creating a second warning dialog while one is still
     * showing.
     */
    private var aiConfirmDialog: Dialog? = null
    /**
     * Set by dealPermission when RECORD_AUDIO is not granted; onResume consumes it once to open
     * the role selection dialog.
     */
    var isShowPermissions = false
    /**
     * Countdown started by reTimingRemain; cancelled and replaced on every new drag and cancelled
     * when simultaneous mode pauses.
     */
    private var jobNeedScrollToEnd: Job? = null
    internal var jobShowPleaseSpeak: Job? = null
    /**
     * Single slot for the disconnect dialog: showBleDisConnectDialog dismisses the old one before
     * storing a new one, and an all-reconnected event dismisses it.
     */
    var mDialogDisconnect: Dialog? = null
    internal var mLayoutManager: LinearLayoutManager? = null
    /**
     * Created in initView; initListener, the observers and onResume all use it, so touching it
     * before initView throws UninitializedPropertyAccessException.
     */
    internal lateinit var mMsgAdapter: MsgAdapterCosplay
    private lateinit var mToolTipsManager: TooltipManager
    /**
     * Mirrors the last onTick value of the post-drag countdown; processMsgList only auto-scrolls
     * while it is 0, and pausing in simultaneous mode forces it back to 0.
     */
    private var remainSecond = 0

    /**
     * Scoped to the host activity, so message and language state is shared with other fragments of
     * the same activity.
     */
    override val mViewModel: TransViewModel by activityViewModels()
    val vmDevice: TransDeviceViewModel by activityViewModels()
    private val vmCustomTranslation: VMCustomTranslation by activityViewModels()

    /**
     * The same list object is passed to the adapter and refilled in place by processMsgList.
     */
    internal val msgList = mutableListOf<MsgBean>()
    /**
     * True once a non-shrinking list update arrives; reTimingRemain clears it on drag so the
     * countdown's zero tick scrolls only if a new update came in during the countdown.
     */
    private var hasNewMsgIn = true
    private var mCosplayType = "COSPLAY_LOVE_TYPE"

    /**
     * Rebuilds both footer hints after a language change; selfCode goes into the view bound to
     * tv_tap_right and otherCode into tv_tap_left, the same mapping getPleaseSpeakView uses. Does
     * nothing when the adapter has no footer.
     */
    private fun changeFooterViewTips(otherCode: String, selfCode: String) {
        mMsgAdapter.footerLayout?.let {
            val tvTapRight = it.findViewById<TextView>(R.id.tv_tap_left)
            val tvTapLeft = it.findViewById<TextView>(R.id.tv_tap_right)

            tvTapLeft?.let {
                // The code's "please speak" template gets its "XXX" placeholder replaced by the
                // language tail, and that tail is then highlighted; e.g. a template "Speak XXX"
                // with tail "English" becomes "Speak English" with "English" colored.
                val tapLeftStr = TransStringUtil.getPleaseSpeakString(selfCode)
                    .replace(
                        "XXX",
                        TransStringUtil.getLanguageTail(selfCode)
                    )
                val wordsList =
                    mutableListOf<String>(TransStringUtil.getLanguageTail(selfCode))
                tvTapLeft.text =
                    RichTextUtils.getHighLightWordsArray(
                        tapLeftStr,
                        wordsList,
                        Color.parseColor("#0A85FF")
                    )
            }

            tvTapRight?.let {
                val tapRightStr = TransStringUtil.getPleaseSpeakString(otherCode)
                    .replace(
                        "XXX",
                        TransStringUtil.getLanguageTail(otherCode)
                    )
                val wordsList = mutableListOf<String>(TransStringUtil.getLanguageTail(otherCode))

                tvTapRight.text = RichTextUtils.getHighLightWordsArray(
                    tapRightStr,
                    wordsList,
                    Color.parseColor("#0A85FF")
                )
            }
        }
    }

    /**
     * Inflates a fresh footer each call with a null parent, fills both hints from the view model's
     * current self and other codes, and shows them only in simultaneous mode.
     */
    fun getPleaseSpeakView(): View {
        val footer = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_footer_same_side, null)
        val tapLeftView = footer.findViewById<TextView>(R.id.tv_tap_right)
        val tapRightView = footer.findViewById<TextView>(R.id.tv_tap_left)

        val tapLeftStr =
            TransStringUtil.getPleaseSpeakString(mViewModel.selfCode)
                .replace(
                    "XXX",
                    TransStringUtil.getLanguageTail(mViewModel.selfCode)
                )
        val wordsListLeft = mutableListOf<String>(TransStringUtil.getLanguageTail(mViewModel.selfCode))
        tapLeftView.text = RichTextUtils.getHighLightWordsArray(
            tapLeftStr,
            wordsListLeft,
            Color.parseColor("#0A85FF")
        )
        val tapRightStr =
            TransStringUtil.getPleaseSpeakString(mViewModel.otherCode)
                .replace(
                    "XXX",
                    TransStringUtil.getLanguageTail(mViewModel.otherCode)
                )
        val wordsListRight = mutableListOf<String>(TransStringUtil.getLanguageTail(mViewModel.otherCode))
        tapRightView.text = RichTextUtils.getHighLightWordsArray(
            tapRightStr,
            wordsListRight,
            Color.parseColor("#0A85FF")
        )
        // Both hints start hidden, so outside simultaneous mode the footer is inflated but shows
        // no text.
        tapLeftView.gone()
        tapRightView.gone()
        if ( ModeJudgeUtil.isSimulMode(mTranslateMode)){
            tapRightView.visible() // // 同传 上下
            tapLeftView.visible()
        }
        return footer
    }

    /**
     * Footer without hint text, used when the please-speak hints should not appear.
     */
    fun getEmptySpeakView(): View = LayoutInflater.from(requireContext())
        .inflate(R.layout.layout_footer_empty, null)

    override fun TranslateFragmentCosplayBinding.initView() {
        // Paired with removeEventListener in onDestroy; the listener object already exists because
        // property initializers run at construction.
        TmkBleManager.addEventListener(w4BleListener)

        mToolTipsManager = TooltipManager()

        // The adapter wraps msgList, so the in-place refills in processMsgList reach it.
        mMsgAdapter = MsgAdapterCosplay(msgList)
        mLayoutManager = LinearLayoutManager(getActivity())
        vRecycleView.setLayoutManager(mLayoutManager)
        vRecycleView.adapter = mMsgAdapter

        vBackIv.setOnClickListener { activity?.finish() }
        // Both language areas open the same chooser for LanDirection.Other in the current mode.
        llLeftRoot.clickDelay {
            LanguageChooseDialog.newInstance(LanDirection.Other, mTranslateMode)
                .show(childFragmentManager, "")
        }
        llRightRoot.clickDelay {
            LanguageChooseDialog.newInstance(LanDirection.Other, mTranslateMode)
                .show(childFragmentManager, "")
        }
        vBackIv.setOnClickListener { activity?.finish() }

        initViewByTransMode()

        // The field is restored before refreshBackgroundSelectUI because that method copies the
        // field, not its argument, into mViewModel.cosplayType; with nothing saved the love type
        // is used.
        mCosplayType = SpUtils.getString("COSPLAY_SELECT_TYPE", "COSPLAY_LOVE_TYPE")
        refreshBackgroundSelectUI(mCosplayType);
        mViewModel.isPageOpenCustomTranslation = false

        // Until the AI warning flag is set the warning dialog comes first and its OK button calls
        // dealPermission; otherwise permission handling starts right away.
        if (!TransManager.getShowAiWarn()) {
            showGuideIntroDialog()
        }else{
            dealPermission()
            // 选角色弹框
        }

    }
    /**
     * With RECORD_AUDIO granted the role dialog opens after 100 ms; without it only
     * isShowPermissions is set after 500 ms, deferring the dialog to the next onResume.
     */
    fun dealPermission(){
        if (PermissionChecker.check(requireContext(), Manifest.permission.RECORD_AUDIO)) {
            lifecycleScope.launch {
                delay(100)
                showSelectDialog()
            }
        }else{
            lifecycleScope.launch {
                delay(500)
                isShowPermissions = true
            }
        }
    }
    /**
     * The selection callback stores the chosen type and re-themes the screen, which also pushes
     * the type to the view model.
     */
    fun showSelectDialog(){
        val fragment = CosplaySelectFragment.newInstance();
        fragment.onSelectCallback {
            mCosplayType = it
            refreshBackgroundSelectUI(it)
        }
        fragment.show();
    }

    /**
     * Shows the control area whose click toggles pause in initListener.
     */
    private fun initViewByTransMode() {
        mBinding.llSimulControl.visible()
    }

    /**
     * Paused state: the pause button replaces the wave, and the tap-to-speak tooltip is anchored
     * to that button.
     */
    private fun showTopBar() {
        mBinding.lottieWaveSimul.gone()
        mBinding.ivPauseButton.visible()
    }

    /**
     * Running state: the wave returns, and processRecordingRoles animates only while it is
     * visible.
     */
    private fun hideControlBar() {
        mBinding.ivPauseButton.gone()
        mBinding.lottieWaveSimul.visible()
    }

    override fun initListener() {
        mBinding.llSimulControl.setOnClickListener {
            // The event is tracked only when the tap resumes from pause, i.e. before pauseOrResume
            // flips the state.
            if (mViewModel.liveIsPause.value == true) {
                SensorsUtil.trackEvent("AIPageAICharacterClickConversationButton")
            }
            mViewModel.pauseOrResume()
        }
        mBinding.vRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolls during an active finger drag restart the countdown; flings and the
                // programmatic scrollToBottom do not, so auto-scrolling never restarts its own
                // timer.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reTimingRemain()
                }
            }
        })
        // Registers child clicks for the play button; the handler below acts only when the clicked
        // view is a LottiePlayAudioView.
        mMsgAdapter.addChildClickViewIds(R.id.v_play_btn)
        mMsgAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view is LottiePlayAudioView) {
                val msg: MsgBean = (adapter as MsgAdapterCosplay).data[position]
                // A playing item is stopped and marked idle; otherwise any current speech is
                // stopped first so only one message plays, and the item is marked playing on start
                // and idle on finish.
                if (view.playState == LottiePlayAudioView.PlayState.Playing) {
                    mViewModel.stopPlayText(msg)
                    msg.isPlaying = false
                    mViewModel.updateMsgBean(msg)
                } else {
                    SpeakManager.shareInstance().stop()
                    mViewModel.playText(msg, {
                        msg.isPlaying = true
                        mViewModel.updateMsgBean(msg)
                    }, { workId: Long ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            msg.isPlaying = false
                            mViewModel.updateMsgBean(msg)
                        }
                    })
                }
            }
        }
        // Tapping the title reopens role selection.
        mBinding.tvCosplayTittle.setOnClickListener {
            showSelectDialog();
        }
    }

    override fun initObserve() {
        // Each handler runs on the fragment's main thread whenever the matching LiveData changes;
        // vmDevice supplies the reconnect events.
        observeLiveData(mViewModel.liveMsgList, ::processMsgList)
        observeLiveData(mViewModel.liveSelfOtherLanguage, ::processLanguageUpdate)
        observeLiveData(mViewModel.liveRecordingRoles, ::processRecordingRoles)
        observeLiveData(mViewModel.liveIsPause, ::processPauseOrResume)
        observeLiveData(mViewModel.liveOfflineIsOn, ::processOfflineIsOn)
        observeLiveData(mViewModel.liveFontEnum, ::processFontEnum)
        observeLiveData(mViewModel.liveAlreadyShowTapToSpeak, ::processShowTapToSpeak)
        observeLiveData(vmDevice.liveReConnectEvent, ::processReConnectEvent)
    }

    fun processMsgList(listWrapper: MsgListWrapper) {
        // Runs after the observer returns; the list is replaced wholesale, then scrolling is
        // considered only if the list did not shrink.
        lifecycleScope.launch(Dispatchers.Main) {
            val oldSize = msgList.size
            msgList.clear()
            msgList.addAll(listWrapper.data)
            mMsgAdapter.setList(msgList)
            if (oldSize <= msgList.size) {
                hasNewMsgIn = true
                // Early returns skip both the scroll and trackModeUseEvent. E.g. a drag 2 s ago
                // leaves remainSecond nonzero, so no scroll now; hasNewMsgIn stays true and the
                // countdown scrolls at zero.
                if (RecycleViewUtil.isRecyclerViewScrolling(mBinding.vRecycleView)) {
                    return@launch
                }
                if (mViewModel.liveIsPause.value == true && ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                    //同传的暂停模式，不滚动列表
                    return@launch
                }
                if (remainSecond == 0) {
                    RecycleViewUtil.scrollToBottom(mBinding.vRecycleView)
                }
            }
            // Reached when the list shrank or when the scroll checks all passed.
            mViewModel.trackModeUseEvent(mMsgAdapter.data.size)
        }
    }

    /**
     * Both roles active gives ActiveAll, only Other gives ActiveLeft, only Self gives ActiveRight,
     * anything else Sleep; a missing key counts as inactive because null never equals Active.
     */
    fun processRecordingRoles(stateMap: Map<AudioChannel.Role, RoleState>) {
        //录音时的录音波浪动画
        if (mBinding.lottieWaveSimul.visibility == View.VISIBLE) {
            if (stateMap[AudioChannel.Role.Self] == RoleState.Active && stateMap[AudioChannel.Role.Other] == RoleState.Active) {
                mBinding.lottieWaveSimul.updateWaveState(LottieWaveViewThree.WaveState.ActiveAll)
            } else if (stateMap[AudioChannel.Role.Other] == RoleState.Active) {
                mBinding.lottieWaveSimul.updateWaveState(LottieWaveViewThree.WaveState.ActiveLeft)
            } else if (stateMap[AudioChannel.Role.Self] == RoleState.Active) {
                mBinding.lottieWaveSimul.updateWaveState(LottieWaveViewThree.WaveState.ActiveRight)
            } else {
                mBinding.lottieWaveSimul.updateWaveState(LottieWaveViewThree.WaveState.Sleep)
            }
        }
    }

    fun processPauseOrResume(isPause: Boolean) {
        // Outside simultaneous mode both branches leave the UI unchanged.
        if (isPause) {
            if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                showTopBar()
                // Cancelling also resets remainSecond, so processMsgList auto-scrolls again after
                // resume.
                if(null != jobNeedScrollToEnd)  jobNeedScrollToEnd?.cancel()
                remainSecond = 0
            }
        } else {
            if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                hideControlBar()
            }
        }
    }

    /**
     * All reconnected dismisses the dialog; waiting or fully disconnected shows a fresh one; any
     * other status does nothing.
     */
    fun processReConnectEvent(vmDeviceConnData: TransDeviceViewModel.VMDeviceConnData) {
        when (vmDeviceConnData.status) {
            TransDeviceViewModel.VMDeviceConnData.VMDeviceConnState.ALL_ARE_RE_CONNECTED -> {
                mDialogDisconnect?.dismiss()
            }
            TransDeviceViewModel.VMDeviceConnData.VMDeviceConnState.WAIT_TO_RE_CONNECT -> {
                showBleDisConnectDialog()
            }
            TransDeviceViewModel.VMDeviceConnData.VMDeviceConnState.ALL_ARE_DISCONNECTED -> {
                showBleDisConnectDialog()
            }
        }
    }

    private fun processShowPleaseSpeak(allReady: Boolean) {
        if (ModeJudgeUtil.isNeedShowPleaseSpeak(mTranslateMode)) {
            lifecycleScope.launchWhenStarted {
                mMsgAdapter.removeAllFooterView()
                mMsgAdapter.addFooterView(if (allReady) getPleaseSpeakView() else getEmptySpeakView())
            }
        }
    }

    /**
     * True dismisses any tooltip and saves the shown flag for the user's product; false shows the
     * tooltip in simultaneous mode only, once the fragment is started.
     */
    internal fun processShowTapToSpeak(alreadyShowTapToSpeak: Boolean) {
        if (alreadyShowTapToSpeak) {
            mToolTipsManager.dismissAll()
            TransManager.saveAlreadyShowClickToSpeak(HomeServiceImplWrap.getUserProduct())
        } else {
            if (!ModeJudgeUtil.isSimulMode(mTranslateMode)) return
            lifecycleScope.launchWhenStarted {

                // The tooltip text follows the system language, not the selected translation
                // languages; 300 dp is converted to pixels for the maximum width.
                val builder = TooltipBuilder(
                    requireContext(),
                    mBinding.ivPauseButton,
                    mBinding.root, // Root view, where tooltip will be placed.
                    TransStringUtil.getTapToSpeakStringZero(LanguageUtils.getSystemLanguage().language), // Tooltip text
                    0
                ).apply {
                    textAppearance = com.rendania.upup.comm.R.style.TooltipTextAppearance
                    maxWidth = SizeUtils.dp2px(300f)
                    offset = (-20)
                }
                "显示点击麦克风说话的气泡".logD()
                mToolTipsManager.show(TooltipShowAction(builder))
            }
        }
    }

    fun processFontEnum(fontEnum: SettingEnum.FontSize) {
        // Forwards the size as an Int to the adapter.
        mMsgAdapter.setFont(fontEnum.fontValue.toInt())
    }

    fun processOfflineIsOn(isOn: Boolean) {
    }

    /**
     * Index 0 is treated as self and shown on the right, index 1 as other on the left; the array
     * needs at least two entries. Footer hints refresh only when the self code contains "-", e.g.
     * "en-US" but not "en".
     */
    fun processLanguageUpdate(value: Array<LanguageJsonBeanChild>) {
        mBinding.tvLanRight.text = value[0].language
        mBinding.tvLanLeft.text = value[1].language
        if (value[0].code.contains("-")) {
            changeFooterViewTips(value[1].code, value[0].code)
        }
        // Records how many messages were listed when the languages changed.
        mViewModel.eventMsgSize = mMsgAdapter.data.size
    }


    /**
     * Delivered on the main thread while registered, i.e. between onCreate and onDestroy; reports
     * the pair as "from-to" full names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageUpdate(event: LanguageUpdateEvent) {
        SensorsUtil.trackEvent("AIPageAICharacterLanguageSelection", hashMapOf<String, String>().apply {
            this["language_selection"] = (TransStringUtil.getChineseFullName(event.fromCode) + "-" + TransStringUtil.getChineseFullName(event.toCode))
        })
    }

    /**
     * Runs in lifecycleScope; the previous dialog is dismissed and cleared before a new one is
     * built, so repeated events leave one dialog.
     */
    private fun showBleDisConnectDialog(isCall : Boolean = false) {
        lifecycleScope.launch {
            mDialogDisconnect?.dismiss()
            mDialogDisconnect = null
            // The replace chain binds to the else expression only, so "XXX" becomes the product
            // name in the disconnect message and the isCall message is used as is.
            val msg = if(isCall) BaseApp.context()
                .getString(com.rendania.upup.comm.R.string.trans_w4video_work_mode_change)else BaseApp.context()
                .getString(com.rendania.upup.comm.R.string.Disconnect_pop_up_prompt)
                .replace(
                    "XXX",
                    HomeServiceImplWrap.getUserProduct().getProductNameString()
                )
            mDialogDisconnect = DialogFactory.createConfirmDialog(
                requireActivity(),
                title = BaseApp.context().getString(com.rendania.upup.comm.R.string.common_alert_tip),
                msg = msg,
                btnOkString = BaseApp.context().getString(com.rendania.upup.comm.R.string.common_ok)
            )
            mDialogDisconnect?.show()
        }
    }

    private fun showGuideIntroDialog() {
        // Waits until resumed, then bails if the activity is finishing or destroyed, a warning
        // dialog is already showing, or the warning flag is now set.
        lifecycleScope.launchWhenResumed {
            activity?.let { fragmentActivity ->
                if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
                    return@launchWhenResumed
                }
                if (aiConfirmDialog?.isShowing == true || TransManager.getShowAiWarn()) {
                    return@launchWhenResumed
                }
                // OK continues to dealPermission; Cancel finishes the activity, so the screen is
                // unusable without accepting.
                aiConfirmDialog = DialogFactory.createConfirmCancelButtonHorizontalDialog(
                    fragmentActivity,
                    title = "",
                    msg = getString(com.rendania.upup.comm.R.string.ai_feature_warning),
                    btnOkString = getString(com.rendania.upup.comm.R.string.common_ok),
                    btnCancelString = getString(com.rendania.upup.comm.R.string.common_cancel),
                    okCall = {
                        dealPermission()
                    },
                    cancelCall = {
                        fragmentActivity.finish()
                    }
                )
                aiConfirmDialog?.show()
            }
        }
    }

    /**
     * Each drag cancels any running countdown and starts a five-second one. E.g. drag, then a
     * message arrives 2 s later: processMsgList sees remainSecond nonzero and sets hasNewMsgIn,
     * and the tick reporting 0 scrolls once and clears the flag.
     */
    private fun reTimingRemain() {
        hasNewMsgIn = false
        if(null != jobNeedScrollToEnd) jobNeedScrollToEnd?.cancel()
        jobNeedScrollToEnd = countDownCoroutines(5, lifecycleScope, onTick = {
            remainSecond = it
            if (it == 0 && hasNewMsgIn) {
                hasNewMsgIn = false
                RecycleViewUtil.scrollToBottom(mBinding.vRecycleView)
            }
        })
    }

    override fun initRequestData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here rather than with the view so the subscription spans the whole fragment
        // life; unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Reports the final message count and the exit, then detaches from EventBus and the BLE
     * manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        SensorsUtil.trackEvent("AICharacterSimulUseNumber", hashMapOf("AICharacter_Simul_Use_Number" to msgList.size.toString() ))
        SensorsUtil.trackEvent("AIPageAICharacterExit")
        EventBus.getDefault().unregister(this)
        TmkBleManager.removeEventListener(w4BleListener)
    }


    /**
     * Receives every String posted on the default bus; only "MUTIL_ROLE_CHANGE" acts, disabling
     * all channels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        when (event) {
            "MUTIL_ROLE_CHANGE" -> {
                "角色发生了变化，停止录音".logD()
                mViewModel.disableAllChannel()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        if (isShowPermissions) {
            // Cleared before launching so the role dialog opens once, not on every later resume.
            isShowPermissions = false
            lifecycleScope.launch {
                delay(100)
                showSelectDialog()
            }
        }
        // Nicknames refresh only with more than two connected devices, e.g. 3 but not 2.
        if (TmkBleManager.getConnectedDevices().size > 2) {
            mMsgAdapter.updateNickName()
        }
    }

    /**
     * Themes header, list background, pause icon and title colors for one of three types; an
     * unknown string leaves the views as they are, though the view model still gets mCosplayType.
     */
    fun refreshBackgroundSelectUI(type: String) {
        mViewModel.cosplayType = mCosplayType
        when(type){
            "COSPLAY_HUMOR_TYPE"->{
                mBinding.vTitleLayout.setBackgroundResource(R.mipmap.ai_character_chat_bg02_up)
                mBinding.ivListBackground.setImageDrawable(resources.getDrawable(R.mipmap.ai_character_chat_bg02_down))
                mBinding.ivPauseButton.setImageDrawable(resources.getDrawable(R.mipmap.translate_character_icon_play02))
                mBinding.tvCosplayTittle.setText(com.rendania.upup.comm.R.string.cosplay_role_style_2)
                mBinding.tvCosplayTittle.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.ps_color_245F14))
                mBinding.tvCosplayTittle1.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.ps_color_245F14))
                mBinding.ivSelectIcon.setImageDrawable(resources.getDrawable(R.mipmap.nav_character_icon_exchange02))
            }
            "COSPLAY_LOVE_TYPE"->{
                mBinding.vTitleLayout.setBackgroundResource(R.mipmap.ai_character_chat_bg01_up)
                mBinding.ivListBackground.setImageDrawable(resources.getDrawable(R.mipmap.ai_character_chat_bg01_down))
                mBinding.ivPauseButton.setImageDrawable(resources.getDrawable(R.mipmap.translate_character_icon_play01))
                mBinding.tvCosplayTittle.setText(com.rendania.upup.comm.R.string.cosplay_role_style_1)
                mBinding.tvCosplayTittle.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.ps_color_AD4507))
                mBinding.tvCosplayTittle1.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.ps_color_AD4507))
                mBinding.ivSelectIcon.setImageDrawable(resources.getDrawable(R.mipmap.nav_character_icon_exchange01))
            }
            "COSPLAY_WORK_TYPE"->{
                mBinding.vTitleLayout.setBackgroundResource(R.mipmap.ai_character_chat_bg03_up)
                mBinding.ivListBackground.setImageDrawable(resources.getDrawable(R.mipmap.ai_character_chat_bg03_down))
                mBinding.ivPauseButton.setImageDrawable(resources.getDrawable(R.mipmap.translate_character_icon_play03))
                mBinding.tvCosplayTittle.setText(com.rendania.upup.comm.R.string.cosplay_role_style_3)
                mBinding.tvCosplayTittle.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.ps_color_056A8A))
                mBinding.tvCosplayTittle1.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.ps_color_056A8A))
                mBinding.ivSelectIcon.setImageDrawable(resources.getDrawable(R.mipmap.nav_character_icon_exchange03))
            }
        }
    }
    /**
     * Built at construction as a property initializer, so initView can register it even though it
     * is declared last.
     */
    private val w4BleListener = object : W4EventListener {
        override fun onBTDisconnected(device: W4ProBleDevice) {
            super.onBTDisconnected(device)
            printPageLog(
                HomeServiceImplWrap.getUserProduct().productName,
                "BT断开 耳机断开连接",
                TransFragmentCosplay::class.java.simpleName,
                "翻译页",
                logLevel = 1
            )
            // A classic Bluetooth drop always shows the disconnect dialog.
            showBleDisConnectDialog()
        }

        override fun onErrorEvent(error: TmkBleError) {

        }

        override fun onConnectionStateChanged(device: TmkBleDevice) {
            printPageLog(
                HomeServiceImplWrap.getUserProduct().productName,
                "趣味翻译页连接状态变化 tmkConnectionState = ${device.tmkConnectionState},   BT status = ${ClassicBtLink.isDeviceW4BtConnected()}",
                TransFragmentCosplay::class.java.simpleName,
                "翻译页"
            )
            // Other connection states are only logged.
            if(device.tmkConnectionState == TmkConnectionState.DISCONNECT){
                showBleDisConnectDialog()
            }
        }

        override fun onBluetoothAdapterStateChanged(state: Int) {

        }

        override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {

        }
    }
}
