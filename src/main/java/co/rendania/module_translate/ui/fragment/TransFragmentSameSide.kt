/*
 * Shows a two-column conversation screen where the left column belongs to the Other role and the
 * right to the Self role, and the user starts recording, plays back messages and changes languages
 * from here. Setup runs in initView, then initListener and initObserve; each observer hands one
 * LiveData value from the activity-scoped TransViewModel to a process* method that updates the
 * bindings. Auto-scroll to the newest message depends on remainSecond, hasNewMsgIn and
 * jobNeedScrollToEnd: dragging starts a countdown, and new messages only scroll the list
 * immediately when no countdown is running. In simultaneous mode, pausing and resuming slides the
 * top control bar in and out.
 */
package co.rendania.module_translate.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgListWrapper
import co.rendania.module_translate.bean.RoleState
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.TranslateFragmentSameSideBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.activity.TranslateActivityLanSwitchMulti
import co.rendania.module_translate.ui.activity.TranslateActivitySetting
import co.rendania.module_translate.ui.adapter.MsgAdapterSameSide
import co.rendania.module_translate.ui.fragment.base.BaseTransFragment
import co.rendania.module_translate.ui.ktx.startSettingBtnAnim
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.vm.TransViewModel
import co.rendania.module_translate.ui.widget.LanguageChooseDialog
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import co.rendania.module_translate.ui.widget.LottieWaveView
import co.rendania.module_translate.ui.widget.LottieWaveViewThree
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.RecordManager
import co.rendania.speech.SpeakManager

import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.RichTextUtils
import com.rendania.upup.comm.utils.SensorsUtil

import co.rendania.blemanager.TmkBleManager
import util.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import tooltips.TooltipBuilder
import tooltips.TooltipManager
import tooltips.TooltipShowAction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransFragmentSameSide : Hilt_TransFragmentSameSide<TranslateFragmentSameSideBinding, TransViewModel>() {

    /**
     * Countdown started by reTimingRemain; it is cancelled and replaced on every drag and
     * cancelled when simultaneous mode pauses.
     */
    private var jobNeedScrollToEnd: Job? = null
    internal var jobShowPleaseSpeak: Job? = null
    internal var mLayoutManager: LinearLayoutManager? = null
    /**
     * Scoped to the host activity, so this fragment reads and writes the same TransViewModel
     * instance as the activity's other screens.
     */
    override val mViewModel: TransViewModel by activityViewModels()
    val vmCustomTranslation: VMCustomTranslation by activityViewModels<VMCustomTranslation>()

    /**
     * Created in initView and used by the listeners and observers, so initView must run before
     * either.
     */
    internal lateinit var mMsgAdapter: MsgAdapterSameSide
    private lateinit var mToolTipsManager: TooltipManager

    /**
     * The same list instance is passed to the adapter; processMsgList refills it in place rather
     * than replacing it.
     */
    internal var msgList: MutableList<MsgBean> = mutableListOf()
    /**
     * True when a message arrived that has not been scrolled to yet. Starts true, is cleared when
     * a drag restarts the countdown, and is set again by processMsgList when the list does not
     * shrink.
     */
    private var hasNewMsgIn = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, not just its view's, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives plain string events on the main thread; any string other than the two checked is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (event == "CLICK_INTRO_CONTINUE") {
            // Plays the settings icon animation once the intro's continue button has been pressed.
            startSettingBtnAnim(mBinding.vTitleBar.vSettingIcon)
        }
        if (event == "MUTIL_ROLE_CHANGE") {
            logD("角色发生了变化，停止录音")
            // Any role change stops every recording channel.
            mViewModel.disableAllChannel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Nicknames only matter with more than two connected devices, the same threshold initView
        // uses to show them. They are refreshed on each resume so edits made in other screens
        // appear.
        if (TmkBleManager.getConnectedDevices().size > 2){
            mMsgAdapter.updateNickName()
        }
    }

    override fun TranslateFragmentSameSideBinding.initView() {
        mToolTipsManager = TooltipManager()
        // The adapter wraps msgList directly, which is why processMsgList mutates that list.
        mMsgAdapter = MsgAdapterSameSide(msgList)
        mLayoutManager = LinearLayoutManager(activity)
        vRecycleView.layoutManager = mLayoutManager
        vRecycleView.adapter = mMsgAdapter
        vTitleBar.vBackIv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            activity?.finish()
        }
        // The left column picks the Other language and the right column picks Mine. In offline
        // mode the view model's offline dialog is shown instead, and the tracking event fires in
        // both cases.
        llLeftRoot.clickDelay {
            if (TransManager.isOfflineMode(HomeServiceImplWrap.userProduct)) {
                mViewModel.showOfflineLanDialog()
            } else {
                LanguageChooseDialog.newInstance(LanDirection.Other, mTranslateMode)
                    .show(childFragmentManager, "")
            }
            SensorsUtil.trackEvent(
                "LanguageSelectionButton",
                hashMapOf("ModelType" to mViewModel.mTranslateMode.getTranslateModeForTrackEvent())
            )
        }
        llRightRoot.clickDelay {
            if (TransManager.isOfflineMode(HomeServiceImplWrap.userProduct)) {
                mViewModel.showOfflineLanDialog()
            } else {
                LanguageChooseDialog.newInstance(LanDirection.Mine, mTranslateMode)
                    .show(childFragmentManager, "")
            }
            SensorsUtil.trackEvent(
                "LanguageSelectionButton",
                hashMapOf("ModelType" to mViewModel.mTranslateMode.getTranslateModeForTrackEvent())
            )
        }
        // setOnClickListener replaces the listener set earlier on the same view, so this one is
        // the one that runs.
        vTitleBar.vBackIv.setOnClickListener{
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            activity?.finish()
        }
        vTitleBar.vLanguageSwitchIcon.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // The mode helper and the unnamed-device map go to the next activity through
            // IntentHelper under these string keys, not as intent extras, so the receiving screen
            // must read the same keys.
            IntentHelper.addObjectForKey(mViewModel.modeUtil, "ModeUtil")
            IntentHelper.addObjectForKey(mViewModel.unNameDeviceMap, "UnNameDeviceMap")
            activity?.apply { startActivity(Intent(this, TranslateActivityLanSwitchMulti::class.java)) }
        }
        initViewByTransMode()
        vTitleBar.vSettingIcon.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            context?.let{ context ->
                val intent = Intent(context, TranslateActivitySetting::class.java)
                intent.putExtra("TranslateMode", mTranslateMode as Parcelable)
                // Before settings opens, mic switching is turned off on the shared mode helper and
                // every recorder is muted; the helper object is then stored under "ModeUtil" for
                // the settings screen.
                mViewModel.modeUtil.allowSwitchMic = false
                IntentHelper.addObjectForKey(mViewModel.modeUtil, "ModeUtil")
                RecordManager.shareInstance().muteAllRecorder()
                context.startActivity(intent)
            }
        }

        // myOnCustomAction is a property initializer, so it already exists when initView runs.
        mMsgAdapter.onCustomAction = myOnCustomAction
        // Offsets the top control bar by the status bar height so it sits below the status bar.
        com.gyf.immersionbar.ImmersionBar.setTitleBar(
            requireActivity(),
            com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(requireActivity()),
            mBinding.llTopControl
        )
        // With three or more connected devices, the language switch icon and the nickname column
        // are shown; otherwise the icon is removed from the layout.
        if (TmkBleManager.getConnectedDevices().size > 2){
            vTitleBar.vLanguageSwitchIcon.visible()
            mMsgAdapter.setNicknameVisible(true)
        } else {
            vTitleBar.vLanguageSwitchIcon.gone()
        }

        lottieWaveLeft.setLottiePath("lottie/并排ani_volum_recording_half_low.json" , "lottie/并排ani_volum_recording_half_l.json")
        lottieWaveRight.setLottiePath("lottie/并排ani_volum_recording_half_low.json" , "lottie/并排ani_volum_recording_half_r.json")
        // The tap-to-speak hint appears only in touch and speaker modes. processRecordingRoles
        // hides it again as soon as either role sleeps or records.
        if (ModeJudgeUtil.isTouchMode(mTranslateMode) || ModeJudgeUtil.isSpeakerMode(mTranslateMode)) {
                llTapToSpeak.visible()
        }

        // A toast says custom translation is on, but only when it is switched on and the app is
        // not in offline mode.
        if (TransManager.customSwitch && !TransManager.isOfflineMode()) {
            showToast(getString(CommR.string.discover_custom_translate_opened))
        }

    }

    /**
     * The mode branches run first, then the product checks, and later checks override earlier
     * ones. For example, touch mode on WT2 first hides both device icons, then the WT2 block shows
     * them again with the plus icons and hides both text labels.
     */
    private fun initViewByTransMode() {
        if (ModeJudgeUtil.isSpeakerMode(mTranslateMode)) {
            mBinding.llSimulControl.invisible()
            mBinding.shadowLayout.visible()
            mBinding.vTvRight.gone()
            mBinding.vTvLeft.gone()
            mBinding.vTitleBar.vTitleTv.text = getString(CommR.string.trans_speaker_translation)
        } else if (ModeJudgeUtil.isTouchMode(mTranslateMode)) {
            mBinding.llSimulControl.invisible()
            mBinding.shadowLayout.visible()
            mBinding.vIconProduct.gone()
            mBinding.vIconPhone.gone()
            mBinding.vTitleBar.vTitleTv.text = getString(CommR.string.trans_touch_translation)
        } else if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
            mBinding.llSimulControl.visible()
            mBinding.shadowLayout.invisible()
            mBinding.vIconProduct.gone()
            mBinding.vIconPhone.gone()
            mBinding.vTitleBar.vTitleTv.text = getString(CommR.string.trans_simul_translation)
        }
        if ((ModeJudgeUtil.isSimulMode(mTranslateMode) || ModeJudgeUtil.isTouchMode(mTranslateMode))
            && HomeServiceImplWrap.userProduct == TmkProductType.WT2) {
            mBinding.vTvRight.gone()
            mBinding.vTvLeft.gone()
            mBinding.vIconPhone.visible()
            mBinding.vIconProduct.visible()
            mBinding.vIconPhone.setImageResource(CommR.mipmap.modesetting_plus_icon_l)
            mBinding.vIconProduct.setImageResource(CommR.mipmap.modesetting_plus_icon_r)
        }
        if (HomeServiceImplWrap.userProduct == TmkProductType.ZERO) {
            mBinding.vTvRight.gone()
            mBinding.vTvLeft.gone()
        }
    }

    /**
     * Rebuilds the tap hints inside the adapter footer when the languages change. It does nothing
     * if no footer is set, and skips each TextView the current footer lacks, such as the empty
     * footer.
     */
    private fun changeFooterViewTips(leftCode: String, rightCode: String) {
        val mView: View? = mMsgAdapter.footerLayout
        mView?.apply {
            val leftView = this.findViewById<TextView>(R.id.tv_tap_left)
            val right = this.findViewById<TextView>(R.id.tv_tap_right)
            right?.let {
                // The placeholder XXX in the localized prompt is replaced with the language's
                // tail, and that same tail is highlighted in the fixed color.
                it.text = RichTextUtils.getHighLightWordsArray(TransStringUtil.getPleaseSpeakString(rightCode)
                    .replace("XXX", TransStringUtil.getLanguageTail(rightCode)), mutableListOf(TransStringUtil.getLanguageTail(rightCode)), Color.parseColor("#0A85FF"))
            }
            leftView?.let {
                it.text =
                    RichTextUtils.getHighLightWordsArray(
                        TransStringUtil.getPleaseSpeakString(leftCode).replace("XXX", TransStringUtil.getLanguageTail(leftCode)),
                        mutableListOf(TransStringUtil.getLanguageTail(leftCode)),
                        Color.parseColor("#0A85FF"))
            }
        }
    }

    @SuppressLint("InflateParams")
    internal fun getEmptySpeakView(): View {
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_footer_empty, null)
    }
    @SuppressLint("InflateParams")
    internal fun getPleaseSpeakView(): View {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_footer_same_side, null)
        val rightView = view.findViewById<TextView>(R.id.tv_tap_right)
        val leftView = view.findViewById<TextView>(R.id.tv_tap_left)

        rightView.text = RichTextUtils.getHighLightWordsArray(TransStringUtil.getPleaseSpeakString(mViewModel.selfCode)
            .replace("XXX", TransStringUtil.getLanguageTail(mViewModel.selfCode)),
            mutableListOf(TransStringUtil.getLanguageTail(mViewModel.selfCode)),
            Color.parseColor("#0A85FF"))

        leftView.text = RichTextUtils.getHighLightWordsArray(TransStringUtil.getPleaseSpeakString(mViewModel.otherCode)
            .replace("XXX", TransStringUtil.getLanguageTail(mViewModel.otherCode)),
            mutableListOf(TransStringUtil.getLanguageTail(mViewModel.otherCode)),
            Color.parseColor("#0A85FF"))

        // Both hints start hidden, and each is shown only while its column's recording panel is
        // visible.
        rightView.gone()
        leftView.gone()

        if (mBinding.llBottomRightRecording.visibility == View.VISIBLE) {
            rightView.visible()
        }
        if (mBinding.llBottomLeftRecording.visibility == View.VISIBLE) {
            leftView.visible()
        }

        // Simultaneous mode always shows both hints, whatever the recording state.
        if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
            leftView.visible()
            rightView.visible()
        }

        return view
    }

    /**
     * Each column has an idle view and a recording view, and both call doOnTouchPhone with that
     * column's role. Only the idle views first check that at least one audio channel name exists.
     */
    override fun initListener() {
        mBinding.llBottomRight.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Switching the channel needs at least one connected device
            if (AiSpeechManager.shareInstance().audioChannelNames.isNotEmpty()) {
                showDebugToast("切换通道到右边")
                mViewModel.doOnTouchPhone(AudioChannel.Role.Self)
            } else {
                showDebugToast("没有连接设备！")
            }
        }
        mBinding.llBottomRightRecording.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            mViewModel.doOnTouchPhone(AudioChannel.Role.Self)
        }
        mBinding.llBottomLeft.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (AiSpeechManager.shareInstance().audioChannelNames.isNotEmpty()) {
                showDebugToast("切换通道到左边")
                mViewModel.doOnTouchPhone(AudioChannel.Role.Other)
            } else {
                showDebugToast("没有连接设备！")
            }
        }
        mBinding.llBottomLeftRecording.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            mViewModel.doOnTouchPhone(AudioChannel.Role.Other)
        }
        mBinding.llSimulControl.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            mViewModel.pauseOrResume()
        }

        // Only user drags restart the countdown; programmatic or fling movement without dragging
        // does not.
        mBinding.vRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                ) {
                    reTimingRemain()
                }
            }
        })

        // Clicks on the play button child are routed here. They are acted on only when the clicked
        // view is a LottiePlayAudioView.
        mMsgAdapter.addChildClickViewIds(R.id.v_play_btn)
        mMsgAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view is LottiePlayAudioView) {
                val item: MsgBean = adapter.data[position] as MsgBean
                // A playing item is stopped and marked not playing. Otherwise any current speech
                // is stopped first, so only one item plays at a time.
                if (view.playState == LottiePlayAudioView.PlayState.Playing) {
                    mViewModel.stopPlayText(item)
                    item.isPlaying = false
                    mViewModel.updateMsgBean(item)
                } else {
                    SpeakManager.shareInstance().stop()
                    mViewModel.playText(
                        item,
                        { _ ->
                            mViewModel.updateMsgBean(item.apply {
                                isPlaying = true
                            })
                        },
                        { _ ->
                            lifecycleScope.launch(Dispatchers.Main) {
                                mViewModel.updateMsgBean(item)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Each LiveData maps to exactly one process* method; those methods are internal and can also
     * be called directly with a value.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.liveMsgList) {
            processMsgList(it)
        }
        observeLiveData(mViewModel.liveSelfOtherLanguage) {
            processLanguageUpdate(it)
        }
        observeLiveData(mViewModel.liveRecordingRoles) {
            processRecordingRoles(it)
        }
        observeLiveData(mViewModel.liveIsPause) {
            processPauseOrResume(it)
        }
        observeLiveData(mViewModel.liveOfflineIsOn){
            processOfflineIsOn(it)
        }
        observeLiveData(mViewModel.liveFontEnum){
            processFontEnum(it)
        }

        observeLiveData(mViewModel.liveShowPleaseSpeak){
            processShowPleaseSpeak(it)
        }
        observeLiveData(mViewModel.liveAlreadyShowTapToSpeak){
            processShowTapToSpeak(it)
        }
    }

    /**
     * The adapter receives the enum's font value as an Int.
     */
    internal fun processFontEnum(fontEnum: SettingEnum.FontSize) {
        mMsgAdapter.setFont(fontEnum.fontValue.toInt())
    }

    /**
     * invisible rather than gone, so the title bar keeps its layout when the offline icon toggles.
     */
    internal fun processOfflineIsOn(isOn: Boolean) {
        if (isOn) {
            mBinding.vTitleBar.vOfflineIcon.visible()
        } else {
            mBinding.vTitleBar.vOfflineIcon.invisible()
        }
    }

    /**
     * Only simultaneous mode reacts. Pausing shows the top bar, cancels the countdown and resets
     * remainSecond to 0, so the next message can scroll at once after resuming. Resuming hides the
     * bar again.
     */
    internal fun processPauseOrResume(isPause: Boolean) {
        if (isPause) {
            if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                showTopBar()
                jobNeedScrollToEnd?.cancel()
                remainSecond = 0
            }
        } else {
            if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                hideControlBar()
            }
        }
    }

    /**
     * Right column follows Self and left follows Other. Disabled shows the idle view; Sleep and
     * Active show the recording view and set its wave, and also hide the tap-to-speak hint. A
     * missing role or any other state leaves that column unchanged.
     */
    internal fun processRecordingRoles(recordingRoles: Map<AudioChannel.Role, RoleState>) {
        when (recordingRoles[AudioChannel.Role.Self]) {
            RoleState.Disabled -> {
                mBinding.llBottomRight.visible()
                mBinding.llBottomRightRecording.invisible()
            }
            RoleState.Sleep -> {
                mBinding.llTapToSpeak.gone()
                mBinding.llBottomRight.invisible()
                mBinding.llBottomRightRecording.visible()
                mBinding.lottieWaveRight.updateWaveState(LottieWaveView.WaveState.Sleep)
            }
            RoleState.Active -> {
                mBinding.llTapToSpeak.gone()
                mBinding.llBottomRight.invisible()
                mBinding.llBottomRightRecording.visible()
                mBinding.lottieWaveRight.updateWaveState(LottieWaveView.WaveState.Active)
            }
            else -> {}
        }
        when (recordingRoles[AudioChannel.Role.Other]) {
            RoleState.Disabled -> {
                mBinding.llBottomLeft.visible()
                mBinding.llBottomLeftRecording.invisible()
            }
            RoleState.Sleep -> {
                mBinding.llTapToSpeak.gone()
                mBinding.llBottomLeft.invisible()
                mBinding.llBottomLeftRecording.visible()
                mBinding.lottieWaveLeft.updateWaveState(LottieWaveView.WaveState.Sleep)
            }
            RoleState.Active -> {
                mBinding.llTapToSpeak.gone()
                mBinding.llBottomLeft.invisible()
                mBinding.llBottomLeftRecording.visible()
                mBinding.lottieWaveLeft.updateWaveState(LottieWaveView.WaveState.Active)
            }
            else -> {}
        }
        // The combined wave is only visible after hideControlBar, that is, while simultaneous mode
        // is running. Example: Self Active and Other Sleep gives ActiveRight; neither active gives
        // Sleep.
        if (mBinding.lottieWaveSimul.visibility == View.VISIBLE) {
            if (recordingRoles[AudioChannel.Role.Self] == RoleState.Active
                && recordingRoles[AudioChannel.Role.Other] == RoleState.Active) {
                mBinding.lottieWaveSimul.updateWaveState(LottieWaveViewThree.WaveState.ActiveAll)
            } else if (recordingRoles[AudioChannel.Role.Other] == RoleState.Active) {
                mBinding.lottieWaveSimul.updateWaveState(LottieWaveViewThree.WaveState.ActiveLeft)
            } else if (recordingRoles[AudioChannel.Role.Self] == RoleState.Active) {
                mBinding.lottieWaveSimul.updateWaveState(LottieWaveViewThree.WaveState.ActiveRight)
            } else {
                mBinding.lottieWaveSimul.updateWaveState(LottieWaveViewThree.WaveState.Sleep)
            }
        }
    }

    /**
     * Animates llContent's top margin from minus (bar height minus status bar height) to 0 over
     * 300 ms. With a 200 px bar and a 60 px status bar, that is -140 to 0. Each frame writes the
     * margin back, and failures are printed and ignored.
     */
    private fun showTopBar() {
        val animator = ValueAnimator.ofInt(-(mBinding.llTopControl.layoutParams as ConstraintLayout.LayoutParams).height + StatusBarUtils.getStatusBarHeightPx(context), 0)
        animator.addUpdateListener { animation ->
            try {
                val lp = mBinding.llContent.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = animation.animatedValue as Int
                mBinding.llContent.layoutParams = lp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        animator.duration = 300
        animator.start()
        // While paused, the pause button replaces the combined wave.
        mBinding.lottieWaveSimul.gone()
        mBinding.ivPauseButton.visible()
        mBinding.llTopControl.animate().translationY(-0f).alpha(1f).setDuration(300).start()
    }

    /**
     * Runs showTopBar in reverse: the margin goes from 0 (validChildren) to minus (bar height
     * minus status bar height) over 350 ms, so content moves up into the bar's space while the bar
     * slides up by its own height and fades out.
     */
    private fun hideControlBar() {
        val validChildren = 0
        val animator = ValueAnimator.ofInt(validChildren, -(mBinding.llTopControl.layoutParams as ConstraintLayout.LayoutParams).height + StatusBarUtils.getStatusBarHeightPx(context))
        animator.addUpdateListener { animation ->
            val lp = mBinding.llContent.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = animation.animatedValue as Int
            mBinding.llContent.layoutParams = lp
        }
        animator.duration = 350
        animator.start()

        mBinding.ivPauseButton.gone()
        mBinding.lottieWaveSimul.visible()
        mBinding.llTopControl.animate().translationY(-mBinding.llTopControl.height.toFloat()).alpha(0f).setDuration(300).start()
    }

    /**
     * Replaces the shown messages with the wrapper's data on the main dispatcher. When the list
     * did not shrink, the scroll is skipped while the list is still scrolling, while simultaneous
     * mode is paused, or while a countdown is running (remainSecond not 0). hasNewMsgIn stays
     * true, so the countdown scrolls when it ends. Example: going from 3 to 4 messages with
     * remainSecond at 2 defers the scroll; going from 5 to 2 never scrolls.
     */
    internal fun processMsgList(listWrapper: MsgListWrapper) {
        lifecycleScope.launch(Dispatchers.Main) {
            val sizeOld = msgList.size
            msgList.clear()
            msgList.addAll(listWrapper.data)
            mMsgAdapter.setList(msgList)
            if (sizeOld <= msgList.size) {
                hasNewMsgIn = true
                if (RecycleViewUtil.isRecyclerViewScrolling(mBinding.vRecycleView)) {
                    return@launch
                }
                if (mViewModel.liveIsPause.value == true && ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                    return@launch
                }
                if (remainSecond == 0) {
                    RecycleViewUtil.scrollToBottom(mBinding.vRecycleView)
                }
            }
            // Usage tracking runs after every update, whatever the list size or scroll decision.
            mViewModel.trackModeUseEvent(mMsgAdapter.data.size)
        }
    }

    /**
     * Ignored in modes that do not need the prompt. The mode is checked again inside the coroutine
     * because the block may only run later, once the fragment reaches STARTED.
     */
    internal fun processShowPleaseSpeak(show: Boolean){
        if (ModeJudgeUtil.isNeedShowPleaseSpeak(mTranslateMode)) {
            lifecycleScope.launchWhenStarted {
                if (ModeJudgeUtil.isNeedShowPleaseSpeak(mTranslateMode)) {
                    if (show) {
                        mMsgAdapter.setFooterView(getPleaseSpeakView())
                    } else {
                        mMsgAdapter.setFooterView(getEmptySpeakView())
                    }
                } else {
                    mMsgAdapter.setFooterView(getEmptySpeakView())
                }
            }
        }
    }

    /**
     * If the tooltip was already seen, all tooltips are dismissed and that fact is saved for the
     * current product. Otherwise, in simultaneous mode only, a tooltip in the system language is
     * anchored to the pause button once the fragment is started.
     */
    internal fun processShowTapToSpeak(already: Boolean){
        if (already) {
            mToolTipsManager.dismissAll()
            TransManager.saveAlreadyShowClickToSpeak(HomeServiceImplWrap.userProduct )
        } else {
            if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                lifecycleScope.launchWhenStarted {
                    val tip = TooltipBuilder(requireContext(),mBinding.ivPauseButton, mBinding.root,
                        TransStringUtil.getTapToSpeakStringZero(com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().language), 0).also {
                        it.textAppearance = CommR.style.TooltipTextAppearance
                        it.maxWidth = com.blankj.utilcode.util.SizeUtils.dp2px(300f)
                        it.offset = -20
                    }
                    logD("显示点击麦克风说话的气泡")
                    mToolTipsManager.show(TooltipShowAction(tip))
                }
            }
        }
    }

    /**
     * Index 0 is the Self language for the right column and index 1 is Other for the left, so the
     * array needs at least two entries. Sub-labels, tap hints and footer tips change only when the
     * Self code contains a hyphen. For example, "en-US" gives "en" to getLanguageTail. The names
     * and eventMsgSize are always updated.
     */
    internal fun processLanguageUpdate(value : Array<LanguageJsonBeanChild>) {
        value.apply {
            mBinding.tvLanRight.text = this[0].language
            mBinding.tvLanLeft.text = this[1].language
            if (this[0].code.contains("-")) {
                mBinding.tvLanRightBottom.text = TransStringUtil.getLanguageTail(this[0].code.split("-")[0])
                mBinding.tvLanLeftBottom.text = TransStringUtil.getLanguageTail(this[1].code.split("-")[0])
                // Product ZERO and speaker mode use the Zero variant of the tap prompt; every
                // other case uses the standard one.
                mBinding.tvTapRight.text =
                    if(HomeServiceImplWrap.userProduct == TmkProductType.ZERO || ModeJudgeUtil.isSpeakerMode(mTranslateMode)) TransStringUtil.getTapToSpeakStringZero(this[0].code)
                    else TransStringUtil.getTapToSpeakString(this[0].code)
                mBinding.tvTapLeft.text =
                    if(HomeServiceImplWrap.userProduct == TmkProductType.ZERO || ModeJudgeUtil.isSpeakerMode(mTranslateMode)) TransStringUtil.getTapToSpeakStringZero(this[1].code)
                    else TransStringUtil.getTapToSpeakString(this[1].code)
                changeFooterViewTips( this[1].code, this[0].code )
            }
        }
        mViewModel.eventMsgSize = mMsgAdapter.data.size
    }

    override fun initRequestData() {
    }

    // Restarts the 5-second countdown after which the list scrolls to the newest message
    private fun reTimingRemain() {
        hasNewMsgIn = false
        jobNeedScrollToEnd?.cancel()
        jobNeedScrollToEnd =
            countDownCoroutines(5, lifecycleScope, { second: Int ->
                remainSecond = second
                if (second == 0 && hasNewMsgIn) {
                    hasNewMsgIn = false
                    RecycleViewUtil.scrollToBottom(mBinding.vRecycleView)
                }
            })
    }

    /**
     * Zero means no countdown is in progress, which lets processMsgList scroll immediately.
     */
    private var remainSecond = 0

    /**
     * Installed on the adapter in initView as its custom-action handler, with this fragment passed
     * in.
     */
    private val myOnCustomAction = TransFragmentSameSideMyOnCustomAction1(this)

    companion object {

        // Builds the fragment through BaseTransFragment.parentNewInstance, which receives the mode
        // and a fresh instance.
        fun newInstance(translateMode: TranslateMode): TransFragmentSameSide {
            return BaseTransFragment.parentNewInstance(translateMode, TransFragmentSameSide())
        }
    }
}
