/*
 * Runs the listening-mode translation screen: it shows the translated messages held by the
 * activity-scoped TransViewModel in a RecyclerView and switches between an idle layout and a
 * full-screen recording layout. LiveData from the view model flows through the process* handlers
 * into msgList, which backs the adapter. Clicks go back to the view model, open language pickers
 * or bottom setting sheets, or start the settings activity. Auto-scroll is shared state across
 * processMsgList, the scroll listener and reTimingRemain: a user drag starts a five-second
 * countdown that holds back scrolling to new messages until it reaches zero.
 */
package co.rendania.module_translate.ui.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog
import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgListWrapper
import co.rendania.module_translate.bean.RoleState
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.TranslateFragmentListenBinding
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.ZeroSimualModeUtil
import co.rendania.module_translate.ui.activity.TranslateActivitySetting
import co.rendania.module_translate.ui.adapter.MsgAdapterListen
import co.rendania.module_translate.ui.fragment.base.BaseTransFragment
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomBreakTimeSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomFontSizeSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomTransTtsSettingFragment
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil
import co.rendania.module_translate.ui.vm.TransViewModel
import co.rendania.module_translate.ui.widget.LanguageChooseDialog
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import co.rendania.module_translate.ui.widget.LottieWaveView
import co.rendania.speech.AudioChannel
import co.rendania.speech.RecordManager
import co.rendania.speech.SpeakManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.StatusBarUtils
import tooltips.TooltipManager

/**
 * 收听模式翻译页面Fragment
 */
@AndroidEntryPoint
class TransFragmentListen :
    Hilt_TransFragmentListen<TranslateFragmentListenBinding, TransViewModel>() {

    /**
     * Countdown started by reTimingRemain; it is cancelled and replaced on every drag, so only one
     * countdown runs at a time.
     */
    private var jobNeedScrollToEnd: Job? = null
    /**
     * Assigned in initView; the listeners, handlers and setting sheets all read it or mMsgAdapter,
     * so initView must run before them.
     */
    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var mMsgAdapter: MsgAdapterListen
    private lateinit var mToolTipsManager: TooltipManager
    /**
     * Written by each countdown tick. processMsgList scrolls to the bottom only when this is 0,
     * which is also its initial value, so auto-scroll works before the first drag.
     */
    private var remainSecond = 0 // 距离下次滚动剩余时间，如果在滚动过程中不去干预

    /**
     * Scoped to the host activity, so the same instance is shared with any other fragment of that
     * activity that asks for it this way.
     */
    override val mViewModel: TransViewModel by activityViewModels()

    private val vmCustomTranslation: VMCustomTranslation by activityViewModels()

    /**
     * The bottom sheet currently open. showSettingPop ignores clicks while it is visible, and its
     * close listener sets this back to null.
     */
    private var mDialog: BottomSettingFragment<*>? = null

    override fun initRequestData() {

    }

    /**
     * Builds the adapter over msgList, the same list instance that processMsgList later refills in
     * place. It then applies the saved font size and extends the top bar under the status bar. It
     * also installs the long-press actions and the "tap to listen" empty view before any message
     * arrives.
     */
    override fun TranslateFragmentListenBinding.initView() {
        mToolTipsManager = TooltipManager()
        mMsgAdapter = MsgAdapterListen(msgList)
        vBackIv.setOnClickListener {
            activity?.finish()
        }
        mLayoutManager = LinearLayoutManager(activity)
        vRecycleView.apply {
            layoutManager = mLayoutManager
            adapter = mMsgAdapter
        }
        doOnFontSizeUpdate(mViewModel.setting.fontSize)
        reRenderStopView()
        mMsgAdapter.onCustomAction = myOnCustomAction
        mMsgAdapter.setEmptyView(getEmptyView())
        tvEarbud.text =
            HomeServiceImplWrap.getUserProduct().getSpannableString().toString()
        // The toast appears only when the custom-translation switch is on and offline mode is off.
        if (TransManager.customSwitch && !TransManager.isOfflineMode()) {
            showToast(getString(CommR.string.discover_custom_translate_opened))
        }
    }

    private fun doOnFontSizeUpdate(fontSize: SettingEnum.FontSize) {
        mMsgAdapter.setFont(
            getFontDpValue(
                fontSize
            )
        )
    }

    /**
     * Animates from 0 to 1 over 350 ms. The top bar's top margin goes down to -(height+1), so it
     * slides fully off-screen. The list's margin shrinks by moveTop until it sits just below the
     * status bar. For example, with a margin of 210 and a status bar of 60, the margin moves from
     * 210 to 60. The controls and record button fade out over the first half. The wave area stays
     * invisible until the midpoint, then fades in from 0 to 1 over the second half.
     */
    private fun enterFullScreen() {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val topHeight = mBinding.vTopLayout.height + 1
        val mTopMarginRecycleView = (mBinding.llRecycle.layoutParams as ConstraintLayout.LayoutParams).topMargin
        val moveTop = (mBinding.llRecycle.layoutParams as ConstraintLayout.LayoutParams).topMargin - StatusBarUtils.getStatusBarHeightPx(
            context
        )
        // 顶部栏上移隐藏，列表随之上移，按钮组隐藏，波形区出现
        valueAnimator.addUpdateListener {
            mBinding.vTopLayout.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = -((it.animatedValue as Float) * topHeight).toInt()
                layoutParams = params
            }
            (mBinding.llRecycle.layoutParams as ConstraintLayout.LayoutParams).run {
                topMargin = mTopMarginRecycleView - ((it.animatedValue as Float) * moveTop).toInt()
                mBinding.llRecycle.layoutParams = this
            }
            if ((it.animatedValue as Float) < 0.5f) {
                mBinding.llControl.alpha = 1f - (it.animatedValue as Float) * 2
                mBinding.vRecordBtn.alpha = 1f - (it.animatedValue as Float) * 2
                mBinding.llWave.alpha = it.animatedValue as Float
            } else {
                mBinding.llWave.visible()
                mBinding.llWave.alpha = (it.animatedValue as Float) * 2 - 1
                mBinding.llControl.invisible()
                mBinding.vRecordBtn.invisible()
            }
        }
        valueAnimator.duration = 350
        valueAnimator.start()
    }

    /**
     * Reverses enterFullScreen. The top bar's margin goes from -topHeight back to 0, and the list
     * margin goes from the status bar height to topHeight. The wave fades out over the first half,
     * and the controls fade in over the second half.
     */
    private fun exitFullScreen() {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val topHeight = mBinding.vTopLayout.height + 1
        val moveTop =
            topHeight - StatusBarUtils.getStatusBarHeightPx(context)
        valueAnimator.addUpdateListener {
            mBinding.vTopLayout.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = -topHeight + ((it.animatedValue as Float) * topHeight).toInt()
                layoutParams = params
            }
            (mBinding.llRecycle.layoutParams as ConstraintLayout.LayoutParams).run {
                topMargin =
                    StatusBarUtils.getStatusBarHeightPx(context) + ((it.animatedValue as Float) * moveTop).toInt()
                mBinding.llRecycle.layoutParams = this
            }
            if ((it.animatedValue as Float) < 0.5f) {
                mBinding.llWave.alpha = 1 - (it.animatedValue as Float) * 2
            } else {
                mBinding.llWave.invisible()
                mBinding.llControl.visible()
                mBinding.vRecordBtn.visible()
                mBinding.llControl.alpha = (it.animatedValue as Float) * 2 - 1
                mBinding.vRecordBtn.alpha = (it.animatedValue as Float) * 2 - 1
            }
        }
        valueAnimator.duration = 350
        valueAnimator.start()
        // The listener is attached after start() but still fires, because the 350 ms animation
        // ends on a later frame. It pins the final visible and invisible states once the animation
        // has finished.
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                mBinding.llControl.visible()
                mBinding.vRecordBtn.visible()
                mBinding.llWave.invisible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * A blank footer that replaces the "now listening" footer when processShowPleaseSpeak hides
     * the prompt.
     */
    fun getEmptySpeakView(): View {
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_footer_empty, null)
    }

    /**
     * Reads otherCode at build time and puts that language's name in place of the "XXX" token in
     * the prompt. The view must therefore be rebuilt after a language change, which
     * processLanguageUpdate does.
     */
    private fun getEmptyView(): View {
        val otherCode = mViewModel.otherCode
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_footer_listen, null).apply {
                findViewById<TextView>(R.id.tv_tap_to_listen).text =
                    BaseApp.context().getString(CommR.string.trans_click_icon_to_listen)
                        .replace(
                            "XXX",
                            TransLanguageTool.getLanguageNameByCode(otherCode)
                        )
            }
    }

    /**
     * Picks the size by the enum constant's position. For example, the third constant maps to 20f.
     * Only the first five positions have an entry.
     */
    private fun getFontDpValue(fontSize: SettingEnum.FontSize): Float {
        return mutableListOf(15f, 17f, 20f, 22f, 24f)[(SettingEnum.FontSize.values()
            .indexOf(fontSize))]
    }

    /**
     * Footer shown under the messages while the device is listening.
     */
    fun getPleaseSpeakView(): View {
        val otherCode = mViewModel.otherCode
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_footer_listen, null).apply {
                findViewById<TextView>(R.id.tv_tap_to_listen).text =
                    BaseApp.context().getString(CommR.string.trans_now_is_listening)
            }
    }



    /**
     * Routes each control to its handler. Font, TTS play and break-time clicks all go to
     * showSettingPop, which chooses a sheet by comparing views.
     */
    override fun initListener() {
        mBinding.run {
            vRecordBtn.setOnClickListener(::startRecordClick)
            llLeftRoot.setOnClickListener(::otherLanguageClick)
            llRightRoot.setOnClickListener(::mineLanguageClick)
            llSetting.setOnClickListener(::translateSettingClick)
            llFont.setOnClickListener(::settingClick)
            llSpeechPlay.setOnClickListener(::playButtonClick)
            llTtsSpeed.setOnClickListener(::moreSettingClick)
            llWave.setOnClickListener(::stopRecordClick)

            // Only scrolls that the user drags restart the countdown. Programmatic scrolls such as
            // scrollToBottom come through in a non-dragging state and leave the timer alone.
            vRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        reTimingRemain()
                    }
                }
            })
        }
        mMsgAdapter.run {
            addChildClickViewIds(R.id.v_play_btn)
            setOnItemChildClickListener(::itemChildClick)
        }
    }

    /**
     * Each view-model stream drives one process* handler below.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.liveMsgList, ::processMsgList)
        observeLiveData(mViewModel.liveSelfOtherLanguage, ::processLanguageUpdate)
        observeLiveData(mViewModel.liveRecordingRoles,::processRecordingRoles)
        observeLiveData(mViewModel.liveOfflineIsOn, ::processOfflineIsOn)
        observeLiveData(mViewModel.liveShowPleaseSpeak, ::processShowPleaseSpeak)

    }

    /**
     * Each setting is reported as its enum position minus 2. So the third constant reports 0, the
     * first reports -2 and the fifth reports 2.
     */
    override fun onDestroy() {
        super.onDestroy()
        val setting = mViewModel.setting
        SensorsUtil.trackEvent(
            "ListeningModeTranslationPagePauseDurationBtn",
            hashMapOf(Pair("SetValue", SettingEnum.BreakTime.values().indexOf(setting.breakTime) - 2))
        )
        SensorsUtil.trackEvent(
            "ListeningModeTranslationPageNoiseBtn",
            hashMapOf(
                Pair(
                    "SetValue",
                    SettingEnum.EnvironmentNoise.values().indexOf(setting.environmentNoise) - 2
                )
            )
        )
        SensorsUtil.trackEvent(
            "ListeningModeTranslationPageFontBtn",
            hashMapOf(Pair("SetValue", SettingEnum.FontSize.values().indexOf(setting.fontSize) - 2))
        )
    }

    /**
     * Reapplies the font on every resume, using the product setting from TransManager rather than
     * mViewModel.setting. This way a size changed on another screen shows up on return.
     */
    override fun onResume() {
        super.onResume()
        doOnFontSizeUpdate(
            TransManager.getProductSetting(
                HomeServiceImplWrap.getUserProduct()
            ).fontSize
        )
    }

//-------------------use view clicks-----------------------------------------------------------------

    /**
     * 麦克风点击，执行录音操作
     * */
    private fun startRecordClick(view: View) {
        "开始录音".showDebugToast()
        // Animates into the recording layout and toggles the recording state in the view model. It
        // then removes the "tap to listen" empty view so the list shows only messages and the
        // listening footer.
        enterFullScreen()
        mViewModel.pauseOrResume()
        mMsgAdapter.removeEmptyView()
        SensorsUtil.trackEvent("ListeningModeClickToStart")
    }

    /**
     * 选择左侧对方语言
     * */
    private fun otherLanguageClick(view: View) {
        // In offline mode the view model shows its offline language dialog instead of the picker.
        // The tracking event is sent in both cases.
        if (TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
            mViewModel.showOfflineLanDialog()
        } else {
            LanguageChooseDialog.newInstance(LanDirection.Other, mTranslateMode)
                .show(childFragmentManager, "")
        }
        SensorsUtil.trackEvent("LanguageSelectionButton",
            hashMapOf(Pair("ModelType", mViewModel.mTranslateMode.getTranslateModeForTrackEvent())))
    }

    /**
     * 选择右侧自己语言
     * */
    private fun mineLanguageClick(view: View) {
        // Same as otherLanguageClick, but the picker edits the user's own language.
        if (TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
            mViewModel.showOfflineLanDialog()
        } else {
            LanguageChooseDialog.newInstance(LanDirection.Mine, mTranslateMode)
                .show(childFragmentManager, "")
        }
        SensorsUtil.trackEvent("LanguageSelectionButton",
            hashMapOf(Pair("ModelType", mViewModel.mTranslateMode.getTranslateModeForTrackEvent())))

    }

    /**
     * 翻译设置页 点击
     * */
    private fun translateSettingClick(view: View) {
        // Does nothing while the fragment is detached. It disables mic switching on the shared
        // modeUtil and stores it under "ModeUtil" for the settings screen. It then mutes every
        // recorder before the activity starts.
        context?.let {
            val mode = mTranslateMode
            val modeUtil = mViewModel.modeUtil
            modeUtil.allowSwitchMic = false
            IntentHelper.addObjectForKey(modeUtil, "ModeUtil")
            val intent = Intent(it, TranslateActivitySetting::class.java)
            intent.putExtra("TranslateMode", mode as Parcelable?)
            RecordManager.shareInstance().muteAllRecorder()
            it.startActivity(intent)
        }
    }

    /**
     * 停止录音
     * */
    private fun stopRecordClick(view: View) {
        "停止录音".showDebugToast()
        // Mirrors startRecordClick. pauseOrResume is a toggle, so start and stop rely on being
        // called in alternation. The "tap to listen" prompt is restored afterwards.
        SensorsUtil.trackEvent("ListeningModeClickToPause")
        exitFullScreen()
        mViewModel.pauseOrResume()
        mMsgAdapter.setEmptyView(getEmptyView())

    }

    /**
     * 点击消息播放按钮
     * */
    private fun itemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the play button's LottiePlayAudioView is handled. Tapping a playing item stops it
        // and clears its flag. Otherwise any current speech is stopped first, then the item plays.
        // The start callback marks it as playing. The finish callback runs on the main thread and
        // clears the flag only if the finished session id still matches the item's, so a callback
        // from an older playback does not clear a newer one.
        if (view is LottiePlayAudioView) {
            val data = (adapter as MsgAdapterListen).data[position]
            if (view.playState == LottiePlayAudioView.PlayState.Playing) {
                mViewModel.stopPlayText(data)
                data.isPlaying = false
                mViewModel.updateMsgBean(data)
            } else {
                SpeakManager.shareInstance().stop()
                mViewModel.playText(data, {
                    data.isPlaying = true
                    mViewModel.updateMsgBean(data)
                }, { sessionId ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (data.session == sessionId) {
                            data.isPlaying = false
                            mViewModel.updateMsgBean(data)
                        }
                    }
                })
            }
        }
    }

    /**
     * 点字体设置
     * */
    private fun settingClick(view: View) {
        // Opens the font size sheet.
        showSettingPop(view)
    }

    /**
     * 点播放按钮
     * */
    private fun playButtonClick(view: View) {
        // Opens the TTS playback sheet and tracks the click.
        showSettingPop(view)
        SensorsUtil.trackEvent("ListeningModeTranslationPagePlayButton")

    }

    /**
     * 点停顿时间设置
     * */
    private fun moreSettingClick(view: View) {
        // Opens the break-time sheet.
        showSettingPop(view)
    }

//--------------------use data processors------------------------------------------------------

    /**
     * 语言切换之后 更新按钮区语言
     * */
    fun processLanguageUpdate(languageJsonBeanChildArray: Array<LanguageJsonBeanChild>) {
        // Index 1 holds the other party's language (left) and index 0 the user's own (right). The
        // empty view is rebuilt so its prompt names the new language. eventMsgSize is then synced
        // to the current message count.
        mBinding.run {
            tvLanLeft.text =
                languageJsonBeanChildArray[1].language
            tvLanRight.text =
                languageJsonBeanChildArray[0].language
        }
        if (msgList.isEmpty()) {
            mMsgAdapter.setEmptyView(getEmptyView())
        }

        mViewModel.eventMsgSize = mMsgAdapter.data.size
    }

    /**
     * 已加工处理的msgLis，更新到页面可见列表，并滚动
     * */
    fun processMsgList(msgListWrapper: MsgListWrapper) {
        // Replaces the whole list with the wrapper's data. A size that stays the same or grows
        // counts as a new or edited message. For example, going from 4 to 4 or from 4 to 5 sets
        // hasNewMsgIn, while going from 4 to 3 after a delete does not scroll. During a drag the
        // method returns before tracking. While the countdown is running, remainSecond is above 0,
        // so the scroll is left to the countdown's end.
        val oldCount = msgList.size
        msgList.let {
            it.clear()
            it.addAll(msgListWrapper.data)
        }
        mMsgAdapter.setList(msgList)
        if (oldCount <= msgList.size) {//列表长度 新增或者替换更新
            hasNewMsgIn = true

            if (RecycleViewUtil.isRecyclerViewScrolling(mBinding.vRecycleView)) {//在拖拽中需要不刷新rv
                return
            }

            if (remainSecond == 0) {
                RecycleViewUtil.scrollToBottom(mBinding.vRecycleView)
            }
        }
        mViewModel.trackModeUseEvent(mMsgAdapter.data.size)
    }

    /**
     * 离线模式控制图标
     * */
    fun processOfflineIsOn(offline: Boolean) {
        // Shows the offline icon only while offline mode is on.
        if (offline) {
            mBinding.ivOffline.visible()
        } else {
            mBinding.ivOffline.gone()
        }
    }

    /**
     * 设置录音时显示不同波形
     * */
    fun processRecordingRoles(rolesState: Map<AudioChannel.Role, RoleState>) {
        // Only the Other role drives the wave. A missing entry or any other state leaves the wave
        // as it is.
        when (rolesState[AudioChannel.Role.Other]) {
            RoleState.Sleep -> {
                mBinding.lottieWaveView.updateWaveState(LottieWaveView.WaveState.Sleep)
            }
            RoleState.Active -> {
                mBinding.lottieWaveView.updateWaveState(LottieWaveView.WaveState.Active)
            }
            else -> {

            }
        }
    }

    /**
     * 设置是否显示底部"请开始说话 的控件"
     * */
    private fun processShowPleaseSpeak(isShown: Boolean) {
        // Applies only to modes that ModeJudgeUtil allows, and runs once the lifecycle is at least
        // STARTED. After 50 ms it checks the pause state again, so the prompt does not appear if
        // recording was paused in between. It follows the footer only when the user is near the
        // bottom. For example, with 10 messages and the last visible item at position 8 or higher,
        // it scrolls to itemCount-1, which is the footer.
        if (ModeJudgeUtil.isNeedShowPleaseSpeak(mTranslateMode)) {
            lifecycleScope.launchWhenStarted {
                if (isShown) {
                    delay(50)
                    if (mViewModel.liveIsPause.value == true) {
                        return@launchWhenStarted
                    }
                    mMsgAdapter.setFooterView(getPleaseSpeakView())
                    if (mLayoutManager.findLastVisibleItemPosition() >= msgList.size - 2) {
                        if (msgList.isNotEmpty()) {
                            mBinding.vRecycleView.scrollToPosition(mMsgAdapter.itemCount - 1)
                        }
                    }
                } else {
                    mMsgAdapter.setFooterView(getEmptySpeakView())
                }
            }
        }
    }

    //    ------------------------------  计算前置条件的函数集合------------------------------------------------------------------------
    val msgList = mutableListOf<MsgBean>()

    /**
     * Set when a message arrives. It is cleared when a drag starts and when the countdown's end
     * scroll uses it up.
     */
    private var hasNewMsgIn = true//是否接收到新消息

    /**
     * Uses the top bar's declared layout height, not its measured one. The bar is extended by the
     * status bar height so it reaches under the status bar, and the list is placed below it. For
     * example, a declared height of 150 with a 60 px status bar gives a 210 px bar and a list
     * margin of 210.
     */
    private fun reRenderStopView() {
        val topHeight = mBinding.vTopLayout.layoutParams.height
        val mTopMarginRecycleView = topHeight + StatusBarUtils.getStatusBarHeightPx(context)
        (mBinding.vTopLayout.layoutParams as ConstraintLayout.LayoutParams).run {
            height += StatusBarUtils.getStatusBarHeightPx(context)
            mBinding.vTopLayout.layoutParams = this
        }
        (mBinding.llRecycle.layoutParams as ConstraintLayout.LayoutParams).run {
            topMargin = mTopMarginRecycleView
            mBinding.llRecycle.layoutParams = this
        }
    }

    /**
     * Long-press actions from the message adapter: custom translation, delete and edit.
     */
    private val myOnCustomAction = object : OnLongClickCustomAction {
        // The item must have both srcCode and dstCode, because `!!` throws on null. The dialog is
        // opened with id 0 and the selected text. Submitting it saves the resulting entry through
        // vmCustomTranslation.
        override fun onSelectCustom(item: MsgBean, text: String, position: Int) {
            // 自定义翻译
            val srcLang =
                CustomTransUtils.convertSupportCodes(item.srcCode!!)
            val dstLang =
                CustomTransUtils.convertSupportCodes(item.dstCode!!)
            vmCustomTranslation.updateLanguagePair(srcLang, dstLang)
            val dialog = CustomTranslateEditDialog.newInstance(
                "translate",
                CustomTranslateBean(0L, text, "", srcLang, dstLang)
            )
            dialog.setOnSubmitClickListener { bean ->
                vmCustomTranslation.saveCustomListById(
                    bean.sourceCode,
                    bean.targetCode,
                    bean.sourceText,
                    bean.translationText,
                    bean.customTranslationText
                )
            }
            dialog.show(childFragmentManager, "CustomTranslateEditDialog")
        }

        // Deletion goes through the view model, which then republishes the list to processMsgList.
        override fun onSelectDelete(item: MsgBean) {
            mViewModel.deleteMsg(item)
        }

        // Opens an input dialog on the parent fragment manager, and hands both the old and new
        // text to the view model.
        override fun onSelectEdit(item: MsgBean, text: String, position: Int) {
            BottomAboveInputDialog(text)
                .apply {
                    editFinishListener = object :
                        BottomAboveInputDialog.EditFinishListener {
                        override fun onEditFinish(oldContent: String, newContent: String) {
                            mViewModel.editMsg(item, oldContent, newContent)
                        }
                    }
                }
                .show(parentFragmentManager, "")
        }
    }

    /**
     * 剩余秒数控制自动滚动 在5秒自动滚动条件下有效
     * */
    private fun reTimingRemain() {
        // Clearing hasNewMsgIn first means only messages that arrive after this drag trigger the
        // end scroll. Any earlier countdown is cancelled, and a new five-second one mirrors each
        // tick into remainSecond. At zero it scrolls to the bottom once, if a message came in.
        hasNewMsgIn = false
        jobNeedScrollToEnd?.cancel()
        jobNeedScrollToEnd = countDownCoroutines(
            5,
            lifecycleScope,
            {
                remainSecond = it
                if (remainSecond == 0 && hasNewMsgIn) {
                    hasNewMsgIn = false
                    RecycleViewUtil.scrollToBottom(mBinding.vRecycleView)
                }
            })

    }

//    ---------------------- PopuWindow show-----------------------------------------------------------------------------------------------

    private fun showSettingPop(view: View) {
        // Prevents a second sheet from stacking on top of a visible one.
        if (mDialog?.isVisible == true) return

        // Captures the view model and binding in locals that the sheet callbacks below use.
        val viewModel = mViewModel
        val binding = mBinding
        when {
            view == binding.llFont -> {
                mDialog = BottomFontSizeSettingFragment.newInstance(mTranslateMode).apply {
                    setFontSizeUpdateListener { size ->
                        doOnFontSizeUpdate(size)
                    }
                }
            }
            view == binding.llSpeechPlay -> {
                mDialog = BottomTransTtsSettingFragment.newInstance(
                    true,
                    mTranslateMode ?: TranslateMode.UNKNOWN,
                    "翻译页",
                ).apply {
                    // Tells the TTS sheet whether the current mode util is the zero-simul variant.
                    onZeroSimualMode(viewModel.modeUtil is ZeroSimualModeUtil)
                }
            }
            view == binding.llTtsSpeed -> {
                mDialog = BottomBreakTimeSettingFragment().apply {
                    setBreakTimeChangeListener { breakTime ->
                        mViewModel.updateBreakTimeItem(breakTime)
                        // The break time is converted from seconds to milliseconds. For example,
                        // 1.5 becomes 1500.
                        viewModel.modeUtil.setBreakTime((SettingEnum.getBreakTimeValue(breakTime) * 1000).toInt())
                    }
                }
            }
        }
        // The clicked view's id is used as the fragment tag.
        mDialog?.show(childFragmentManager, view.id.toString())
        // On close, the TTS sheet triggers a speed refresh. Every sheet clears mDialog so the next
        // click can open a new one.
        mDialog?.setOnCloseListener {
            if (view == binding.llSpeechPlay) {
                viewModel.updateTtsSpeed()
            }
            mDialog = null
        }
    }
//    -----------------other tools----------------------------------------------------------------------------------------

    /**
     * 当前adapter是否没有数据或者是否可以滚动到底部
     * */
    @Suppress("unused")
    private fun isNeedToScroll(): Boolean {
        // Returns true for an empty list. Otherwise it returns true only when the last visible
        // item is within two of the end of the adapter.
        if (msgList.isEmpty()) {
            return true
        }
        val canScrollToBottom = (mLayoutManager.findLastVisibleItemPosition()
                >= (mLayoutManager.itemCount - 2))
        return canScrollToBottom
    }


    /**
     * Creates the fragment through the base class factory, which takes the translation mode.
     */
    companion object {

        fun newInstance(translateMode: TranslateMode) =
            BaseTransFragment.parentNewInstance(translateMode, TransFragmentListen())

    }
}
