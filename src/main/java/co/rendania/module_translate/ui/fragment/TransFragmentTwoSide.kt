/*
 * Runs a two-panel translation conversation screen: a bottom panel for the user (llMine) and a top
 * panel for the other speaker (llOther), both showing one shared message list. initView wires the
 * title bar and panels, initListener wires playback and scroll syncing, and initObserve sends each
 * LiveData change from the activity-scoped TransViewModel to a process* method that updates both
 * panels together. The panels share the msgList instance, the isManualScrolling flag that keeps
 * the two recycler views aligned after a drag, and the jobShowPleaseSpeak countdown. The fragment
 * is registered on the default EventBus from onCreate to onDestroy so it can react to string
 * events.
 */
package co.rendania.module_translate.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog
import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgListWrapper
import co.rendania.module_translate.bean.RoleState
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.TranslateFragmentTwoSideBinding
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.tools.VoiceTtsUtil
import co.rendania.module_translate.ui.activity.TranslateActivityLanSwitchMulti
import co.rendania.module_translate.ui.activity.TranslateActivitySetting
import co.rendania.module_translate.ui.fragment.base.BaseTransFragment
import co.rendania.module_translate.ui.ktx.startSettingBtnAnim
import co.rendania.module_translate.ui.vm.TransViewModel
import co.rendania.module_translate.ui.widget.LanguageChooseDialog
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import co.rendania.module_translate.ui.widget.TwoSideWidget
import co.rendania.speech.AudioChannel
import co.rendania.speech.RecordManager
import co.rendania.speech.SpeakManager
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logV
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.RichTextUtils
import com.rendania.upup.comm.utils.SensorsUtil
import co.rendania.blemanager.TmkBleManager
import tooltips.TooltipBuilder
import tooltips.TooltipManager
import tooltips.TooltipShowAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every update is applied to both panels in turn. Neither panel holds its own message data; both
 * read the same msgList reference.
 */
class TransFragmentTwoSide : Hilt_TransFragmentTwoSide<TranslateFragmentTwoSideBinding, TransViewModel>() {
    /**
     * Scoped to the host activity, so this fragment shares its translation state with the host
     * activity and any other fragment of that activity.
     */
    override val mViewModel: TransViewModel by activityViewModels()
    /**
     * Refilled in place by processMsgList, never replaced, so both panels keep pointing at the
     * same list. processShowPleaseSpeak uses its size to find the index of the last message.
     */
    var msgList = mutableListOf<MsgBean>()
    /**
     * One flag shared by both scroll listeners. It is set when either list starts a drag and
     * cleared by the first list that settles to idle, so only that list's position is copied to
     * the other and the sync never bounces back.
     */
    private var isManualScrolling = false
    /**
     * The pending countdown that adds the "please speak" footers. It is cancelled before a new one
     * starts and when the footers are hidden, so a stale countdown cannot add footers later.
     */
    var jobShowPleaseSpeak: Job? = null

    /**
     * Assigned in initView; processShowTapToSpeak reads it, so initView must run before that
     * observer fires.
     */
    private lateinit var mToolTipsManager: TooltipManager

    /**
     * Used only when a message is sent to the custom-translation editor.
     */
    private val vmCustomTranslation: VMCustomTranslation by activityViewModels()

    companion object {
        // Delegates to the base class so the new fragment carries the given mode as
        // mTranslateMode.
        fun newInstance(translateMode: TranslateMode): TransFragmentTwoSide {
            return BaseTransFragment.parentNewInstance(translateMode, TransFragmentTwoSide())
        }
    }

    override fun TranslateFragmentTwoSideBinding.initView() {
        // 初始化 ToolTip 管理器
        mToolTipsManager = TooltipManager()
        vTitleBar.vBackIv.setOnClickListener {
            activity?.finish()
        }
        vTitleBar.vTitleTv.text = getString(R.string.trans_simul_translation)

        // Opening settings hands the mode over as a Parcelable extra keyed by the TranslateMode
        // class's simple name. The shared modeUtil is passed through IntentHelper under the key
        // "ModeUtil".
        vTitleBar.vSettingIcon.setOnClickListener {
            context?.let {
                val transMode = mTranslateMode
                val modeUtil = mViewModel.modeUtil
                // Mic switching is turned off on the shared modeUtil before the settings screen
                // receives it.
                modeUtil.allowSwitchMic = false
                IntentHelper.addObjectForKey(modeUtil, "ModeUtil")
                val settingIntent = Intent(it, TranslateActivitySetting::class.java).apply {
                    putExtra(TranslateMode::class.java.simpleName, transMode as Parcelable)
                }
                // All recorders are muted before the settings activity starts, so audio capture is
                // silenced while that screen is in front.
                RecordManager.shareInstance().muteAllRecorder()
                it.startActivity(settingIntent)
            }
        }
        // Fixes the layout roles: the user's own panel sits at the bottom and the other speaker's
        // panel at the top.
        llMine.direction = TwoSideWidget.WidgetDirection.Bottom
        llOther.direction = TwoSideWidget.WidgetDirection.Top

        vTitleBar.vLanguageSwitchIcon.setOnClickListener {
            activity?.run {
                startActivity(Intent(this, TranslateActivityLanSwitchMulti::class.java))
            }
        }

        // Tapping a panel tells the view model which role touched the phone. In simultaneous mode
        // the same tap also toggles pause/resume.
        llOther.shadowLayout.setOnClickListener {
            mViewModel.doOnTouchPhone(AudioChannel.Role.Other)
            if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                mViewModel.pauseOrResume()
            }
        }
        llMine.shadowLayout.setOnClickListener {
            mViewModel.doOnTouchPhone(AudioChannel.Role.Self)
            if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                mViewModel.pauseOrResume()
            }
        }

        initViewByTransMode()

        // The language-switch icon shows only with more than two connected devices. For example, 3
        // devices make it visible and 2 hide it.
        if (TmkBleManager.getConnectedDevices().size > 2) {
            vTitleBar.vLanguageSwitchIcon.visible()
        } else {
            vTitleBar.vLanguageSwitchIcon.gone()
        }

        // In offline mode the offline language dialog replaces the per-side chooser. The tracking
        // event is sent in both cases.
        llMine.llLanguage.setOnClickListener {
            if (TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
                mViewModel.showOfflineLanDialog()
            } else {
                LanguageChooseDialog.Companion.newInstance(LanDirection.Mine, mTranslateMode).show(childFragmentManager, "")
            }
            SensorsUtil.trackEvent("LanguageSelectionButton", hashMapOf("ModelType" to mViewModel.mTranslateMode.getTranslateModeForTrackEvent()))
        }
        // The voice icons are refreshed again in processLanguageUpdate and onResume, so they
        // follow later changes to the saved voice choice.
        llMine.setVoiceSelectIcon(VoiceTtsUtil.getVoiceTtsDrawable(VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_SELF"), requireContext()))
        llOther.setVoiceSelectIcon(VoiceTtsUtil.getVoiceTtsDrawable(VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_OTHER"), requireContext()))

        llOther.llLanguage.setOnClickListener {
            if (TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
                mViewModel.showOfflineLanDialog()
            } else {
                LanguageChooseDialog.Companion.newInstance(LanDirection.Other, mTranslateMode).show(childFragmentManager, "")
            }
            SensorsUtil.trackEvent("LanguageSelectionButton", hashMapOf("ModelType" to mViewModel.mTranslateMode.getTranslateModeForTrackEvent()))
        }

        // Both panels share one long-press handler. It acts only on the item and text it receives,
        // so it needs no knowledge of which panel raised the action.
        llOther.setOnCustomAction(myOnCustomAction)
        llMine.setOnCustomAction(myOnCustomAction)

        // The notice appears only when the custom translation switch is on and the app is not in
        // offline mode.
        if (TransManager.customSwitch && !TransManager.isOfflineMode()) {
            showToast(getString(R.string.discover_custom_translate_opened))
        }
    }

    /**
     * Being a property initializer, this handler exists as soon as the fragment is constructed.
     * That is before initView reads it, even though it is declared below initView.
     */
    private val myOnCustomAction = object : OnLongClickCustomAction {
        override fun onSelectEdit(item: MsgBean, content: String, position: Int) {
            // The edit dialog starts with the selected text. When editing finishes, the old and
            // new text go to the view model, which applies the change to the message.
            BottomAboveInputDialog(content).run {
                editFinishListener = object : BottomAboveInputDialog.EditFinishListener {
                    override fun onEditFinish(oldText: String, newText: String) {
                        mViewModel.editMsg(item, oldText, newText)
                    }
                }
                // Returns the dialog from run so show can be chained onto it.
                this
            }.show(parentFragmentManager, "")
        }

        override fun onSelectDelete(item: MsgBean) {
            mViewModel.deleteMsg(item)
        }

        override fun onSelectCustom(item: MsgBean, content: String, position: Int) {
            // Both language codes must be non-null here, because the !! throws otherwise. They are
            // converted to the custom-translation module's supported codes before use.
            val srcCode = CustomTransUtils.convertSupportCodes(item.srcCode!!)
            val dstCode = CustomTransUtils.convertSupportCodes(item.dstCode!!)
            // The language pair is pushed to the custom-translation view model before the editor
            // opens.
            vmCustomTranslation.updateLanguagePair(srcCode, dstCode)
            // The new entry starts with id 0 and an empty translation, using the message text as
            // the source.
            CustomTranslateEditDialog.newInstance("translate", CustomTranslateBean(0, content, "", srcCode, dstCode)).apply {
                setOnSubmitClickListener {
                    vmCustomTranslation.saveCustomListById(it.sourceCode, it.targetCode, it.sourceText, it.translationText, it.customTranslationText)
                }
            }.show(childFragmentManager, CustomTranslateEditDialog::class.java.simpleName)
        }
    }

    private fun getEmptySpeakView(): View {
        return LayoutInflater.from(requireContext()).inflate(co.rendania.module_translate.R.layout.layout_footer_empty, null)
    }

    /**
     * Builds the footer prompt by replacing the "XXX" placeholder with the language tail for the
     * code. It then highlights that same tail in blue. For example, if the tail were T, every T in
     * the prompt comes back coloured.
     */
    private fun getFooterTips(code: String): SpannableString {
        val footerTip =
            TransStringUtil.getPleaseSpeakString(code).replace("XXX", TransStringUtil.getLanguageTail(code))
        return RichTextUtils.getHighLightWordsArray(
            footerTip,
            mutableListOf(TransStringUtil.getLanguageTail(code)),
            Color.parseColor("#0A85FF")
        )
    }

    /**
     * Inflates the footer with no parent and fills in the prompt for the given code. The prompt
     * starts hidden.
     */
    private fun getPleaseSpeakView(lanCode: String, view: TwoSideWidget): View {
        return LayoutInflater.from(requireContext())
            .inflate(co.rendania.module_translate.R.layout.layout_footer_two_side, null).apply {
                val vTapTipsTvRight = findViewById<TextView>(co.rendania.module_translate.R.id.tv_tap_right)
                vTapTipsTvRight.text = getFooterTips(lanCode)
                // Touch 默认不显示
                vTapTipsTvRight.gone()

                // The two checks below can only show the prompt. It stays hidden only when the
                // mode is not simultaneous and the panel's role state is Disabled.
                if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                    vTapTipsTvRight.visible()
                }

                if (view.roleState != RoleState.Disabled) {
                    vTapTipsTvRight.visible()
                }
            }
    }

    /**
     * Applies mode-specific chrome. Touch and speaker modes get a white toolbar and hide the top
     * control; every other mode gets a grey toolbar with the top control shown. Status-bar padding
     * is applied in both branches.
     */
    private fun initViewByTransMode() {
        // 首先处理共同的
        ModeJudgeUtil.run {
            if (isTouchMode(mTranslateMode) || isSpeakerMode(mTranslateMode)) {
                mBinding.toolbar.setBackgroundColor(Color.WHITE)
                com.gyf.immersionbar.ImmersionBar.setTitleBar(requireActivity(), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(requireActivity()), mBinding.toolbar)
                mBinding.llTopControl.gone()
            } else {
                // default
                mBinding.toolbar.setBackgroundColor(Color.parseColor("#EBEBEC"))
                com.gyf.immersionbar.ImmersionBar.setTitleBar(requireActivity(), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(requireActivity()), mBinding.toolbar)
                mBinding.llTopControl.visible()
            }

            mBinding.llMine.translateMode = mTranslateMode
            mBinding.llOther.translateMode = mTranslateMode

            // A mode that is none of the three keeps the simultaneous title set in initView and
            // leaves llSimulControl's visibility unchanged.
            if (isSimulMode(mTranslateMode)) {
                mBinding.llSimulControl.visible()
                mBinding.vTitleBar.vTitleTv.setText(R.string.trans_simul_translation)
            } else if (isTouchMode(mTranslateMode)) {
                mBinding.llSimulControl.gone()
                mBinding.vTitleBar.vTitleTv.setText(R.string.trans_touch_translation)
            } else if (isSpeakerMode(mTranslateMode)) {
                mBinding.llSimulControl.gone()
                mBinding.vTitleBar.vTitleTv.setText(R.string.trans_speaker_translation)
            }

            // With a WT2 product in simultaneous or touch mode, both panels get the plus-style
            // device icons.
            if ((isSimulMode(mTranslateMode) || isTouchMode(mTranslateMode)) && HomeServiceImplWrap.getUserProduct() == TmkProductType.WT2) {
                mBinding.llMine.setDeviceIcon(R.mipmap.modesetting_plus_icon_r)
                mBinding.llOther.setDeviceIcon(R.mipmap.modesetting_plus_icon_l)
            }

            // Speaker mode marks the other side as the phone and the user's side as the product.
            if (isSpeakerMode(mTranslateMode)) {
                mBinding.llOther.setDeviceIcon(co.rendania.module_translate.R.mipmap.topbar_icon_phone_def)
                mBinding.llMine.setDeviceIcon(co.rendania.module_translate.R.mipmap.topbar_icon_product_def)
            }
        }

    }

    /**
     * If this message is playing, it is stopped and marked idle. Otherwise any speech is stopped
     * first and the message is played, then marked playing on start. The end callback checks the
     * session id before marking it idle.
     */
    private fun onPlayBtnClick(msgBean: MsgBean, view: LottiePlayAudioView, position: Int) {
        logV("play position:$position")
        if (view.playState == LottiePlayAudioView.PlayState.Playing) {
            mViewModel.stopPlayText(msgBean)
            mViewModel.updateMsgBean(msgBean.apply { isPlaying = false })
        } else {
            // Stops any current speech so only one message speaks at a time.
            SpeakManager.shareInstance().stop()
            mViewModel.playText(msgBean, {
                mViewModel.updateMsgBean(msgBean.apply { isPlaying = true })
            }, {
                // The end callback is moved onto the main thread. It is ignored when its session
                // no longer matches the message's current session, so an earlier playback ending
                // cannot reset a newer one.
                lifecycleScope.launch(Dispatchers.Main) delay@{
                    if (msgBean.session != it) return@delay
                    mViewModel.updateMsgBean(msgBean.apply { isPlaying = false })
                }

            })
        }
    }


    /**
     * Both panels always get the same font size.
     */
    private fun processFontEnum(fontEnum: SettingEnum.FontSize) {
        mBinding.llOther.updateFontSize(fontEnum.fontValue.toInt())
        mBinding.llMine.updateFontSize(fontEnum.fontValue.toInt())
    }

    /**
     * Index 0 is the user's language and index 1 the other side's, so the array needs at least two
     * entries. The tap label uses only the part before the first "-", so "en-US" gives "en"; the
     * footer prompts use the full code.
     */
    private fun processLanguageUpdate(value: Array<LanguageJsonBeanChild>) {
        mBinding.llMine.language = value[0].language
        mBinding.llOther.language = value[1].language

        mBinding.llMine.tapShowLanguage = (TransStringUtil.getLanguageTail(value[0].code.split("-")[0]))
        mBinding.llOther.tapShowLanguage = (TransStringUtil.getLanguageTail(value[1].code.split("-")[0]))
        mBinding.llOther.changeFooterTips(getFooterTips(value[1].code))
        mBinding.llMine.changeFooterTips(getFooterTips(value[0].code))

        // Records the user panel's current item count on the view model.
        mViewModel.eventMsgSize = mBinding.llMine.getAdapterDataSize()
        mBinding.llMine.setVoiceSelectIcon(VoiceTtsUtil.getVoiceTtsDrawable(VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_SELF"), requireContext()))
        mBinding.llOther.setVoiceSelectIcon(VoiceTtsUtil.getVoiceTtsDrawable(VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_OTHER"), requireContext()))
    }


    /**
     * Runs in the view lifecycle scope, so a list arriving after the view is destroyed does not
     * touch the binding.
     */
    private fun processMsgList(listWrapper: MsgListWrapper) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Clears and refills in place so both panels, which hold this same list, see the new
            // content. The tracking count is read after both panels update.
            msgList.clear()
            msgList.addAll(listWrapper.data)
            mBinding.llMine.updateMsgList(msgList)
            mBinding.llOther.updateMsgList(msgList)
            mViewModel.trackModeUseEvent(mBinding.llMine.getAdapterDataSize())
        }
    }

    private fun processOfflineIsOn(isOn: Boolean) {
        mBinding.run {
            if (isOn) {
                vTitleBar.vOfflineIcon.visible()
            } else {
                // invisible rather than gone keeps the icon's space, so the title bar layout does
                // not shift when offline mode toggles.
                vTitleBar.vOfflineIcon.invisible()
            }
        }
    }

    /**
     * Acts only in simultaneous mode. Pausing shows the simul control, slides the top control back
     * down with alpha 1 over 300 ms, and cancels both panels' timers. Resuming hides the simul
     * control and slides the top control up by its own height while fading it out; for example, a
     * 120 px control moves to -120.
     */
    private fun processPauseOrResume(isPause: Boolean) {
        if (isPause) {
            if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                SensorsUtil.trackEvent("SimulModeClickToPause")
                mBinding.llSimulControl.visible()
                mBinding.llTopControl.animate()
                    .translationY(-0f)
                    .alpha(1f)
                    .setDuration(300)
                    .start()
                mBinding.llMine.cancelTimingRemain()
                mBinding.llOther.cancelTimingRemain()
            }
        } else {
            if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                SensorsUtil.trackEvent("SimulModeClickToStart")
                mBinding.llSimulControl.invisible()
                mBinding.llTopControl.animate()
                    .translationY(-mBinding.llTopControl.height.toFloat())
                    .alpha(0f)
                    .setDuration(300)
                    .start()
            }
        }
    }

    /**
     * The map must contain both roles, because a missing entry makes the !! throw.
     */
    private fun processRecordingRoles(recordingRoles: Map<AudioChannel.Role, RoleState>) {
        mBinding.llMine.roleState = (recordingRoles[AudioChannel.Role.Self]!!)
        mBinding.llOther.roleState = (recordingRoles[AudioChannel.Role.Other]!!)
    }

    /**
     * Modes that do not use the prompt skip it entirely. The work waits until the lifecycle is at
     * least started. Showing cancels any earlier countdown and removes old footers, then starts a
     * new countdown that adds the footers only on its tick with value 0.
     */
    private fun processShowPleaseSpeak(isShow: Boolean) {
        if (!ModeJudgeUtil.isNeedShowPleaseSpeak(mTranslateMode)) return
        lifecycleScope.launchWhenStarted {
            if (isShow) {
                jobShowPleaseSpeak?.cancel()

                mBinding.llOther.removeFooterView()
                mBinding.llMine.removeFooterView()
                jobShowPleaseSpeak = countDownCoroutines(4, lifecycleScope, { i ->
                    if (i == 0) {
                        mBinding.llOther.setFooterView(
                            getPleaseSpeakView(
                                mViewModel.otherCode,
                                mBinding.llOther
                            )
                        )
                        mBinding.llMine.setFooterView(
                            getPleaseSpeakView(
                                mViewModel.selfCode,
                                mBinding.llMine
                            )
                        )
                        val selfLayoutManager =
                            mBinding.llMine.mRecycleView.layoutManager as LinearLayoutManager
                        val otherLayoutManager =
                            mBinding.llOther.mRecycleView.layoutManager as LinearLayoutManager
                        // 最后一条可见时滚动到底部，让提示显示出来
                        if (selfLayoutManager.findLastVisibleItemPosition() == msgList.size - 1) {
                            mBinding.llMine.scrollToEnd()
                        }
                        if (otherLayoutManager.findLastVisibleItemPosition() == msgList.size - 1) {
                            mBinding.llOther.scrollToEnd()
                        }
                    }
                })
            } else {
                // Cancelling first stops a pending countdown from adding footers after they were
                // hidden.
                jobShowPleaseSpeak?.cancel()
                mBinding.llOther.removeFooterView()
                mBinding.llMine.removeFooterView()
            }
        }
    }

    /**
     * When the hint has not been shown yet, and only in simultaneous mode, it waits 100 ms after
     * the lifecycle reaches started. It then shows a tooltip on the pause button, worded in the
     * system language. Once shown, all tooltips are dismissed and the flag is saved for the
     * current product.
     */
    private fun processShowTapToSpeak(already: Boolean) {
        if (already.not()) {
            if (!ModeJudgeUtil.isSimulMode(mTranslateMode)) return
            lifecycleScope.launchWhenStarted {
                delay(100)
                mToolTipsManager.show(
                    TooltipShowAction(
                        TooltipBuilder(
                            requireContext(),
                            mBinding.ivPauseButton,
                            mBinding.root,
                            TransStringUtil.getTapToSpeakStringZero(com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().language),
                            0
                        ).apply {
                            textAppearance = R.style.TooltipTextAppearance
                            maxWidth = com.blankj.utilcode.util.SizeUtils.dp2px(300f)
                            offset = -20
                        }
                    )
                )
            }
        } else {
            mToolTipsManager.dismissAll()
            TransManager.saveAlreadyShowClickToSpeak(HomeServiceImplWrap.getUserProduct())
        }
    }

    override fun initListener() {
        mBinding.run {
            // The pause button has an effect only in simultaneous mode.
            ivPauseButton.setOnClickListener {
                if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
                    mViewModel.pauseOrResume()
                }
            }
            // Both panels use one play handler, so stop/play and session checks behave the same on
            // either side.
            llOther.setOnItemPlayClick { bean, view, i ->
                logD("点击了Other第 $i 条消息的播放按钮")
                onPlayBtnClick(bean, view, i)
            }

            llMine.setOnItemPlayClick { bean, view, i ->
                logD("点击了Self第 $i 条消息的播放按钮")
                onPlayBtnClick(bean, view, i)
            }

            // 同步Self的滚动
            llMine.mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // A drag on the user panel cancels both panels' scroll jobs and raises the shared
                // flag. When it settles, the other panel is aligned to the same first visible item
                // at offset 0. For example, if this panel shows item 7 first and the other shows
                // item 4, the other jumps to item 7.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isManualScrolling) {
                        // 滚动停止时同步滚动位置
                        val selfLayoutManager =
                            llMine.mRecycleView.layoutManager as LinearLayoutManager
                        val otherLayoutManager =
                            llOther.mRecycleView.layoutManager as LinearLayoutManager
                        val index = selfLayoutManager.findFirstVisibleItemPosition()
                        val currentIndex = otherLayoutManager.findFirstVisibleItemPosition()
                        if (currentIndex != index) {
                            logD("Self暂停滚动了，当前的index $index，开始滚动Other")
                            // A programmatic jump does not put the other list into a dragging
                            // state. Clearing the flag afterwards also keeps the other listener
                            // from syncing back.
                            otherLayoutManager.scrollToPositionWithOffset(index, 0)
                        }
                        isManualScrolling = false
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // 停止滚动的协程
                        llMine.cancelScrollJob()
                        llOther.cancelScrollJob()
                        // 标记为手动滚动
                        isManualScrolling = true
                    }
                }

                // Fires on every scroll step during a finger drag and restarts both panels' timers
                // each time.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 手动拖动时重新计时
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        llOther.reTimingRemain()
                        llMine.reTimingRemain()
                    }
                }
            })

            // 同步Other的滚动
            llOther.mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Mirror of the user panel's listener: the other panel drives the user panel after
                // a drag.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isManualScrolling) {
                        // 滚动停止时同步滚动位置
                        val selfLayoutManager =
                            llMine.mRecycleView.layoutManager as LinearLayoutManager
                        val otherLayoutManager =
                            llOther.mRecycleView.layoutManager as LinearLayoutManager
                        val index = otherLayoutManager.findFirstVisibleItemPosition()
                        val currentIndex = selfLayoutManager.findFirstVisibleItemPosition()
                        if (currentIndex != index) {
                            logD("Other暂停滚动了，当前的index $index，开始滚动Self")
                            // Aligns the user panel to the other panel's first visible item.
                            selfLayoutManager.scrollToPositionWithOffset(index, 0)
                        }
                        isManualScrolling = false
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // 停止滚动的协程
                        llMine.cancelScrollJob()
                        llOther.cancelScrollJob()
                        // 标记为手动滚动
                        isManualScrolling = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 手动拖动时重新计时
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        llOther.reTimingRemain()
                        llMine.reTimingRemain()
                    }
                }
            })
        }
    }

    /**
     * Each LiveData feeds exactly one process* method, which updates both panels.
     */
    override fun initObserve() {
        mViewModel.run {
            observeLiveData(liveMsgList) {
                processMsgList(it)
            }
            observeLiveData(liveIsPause) {
                processPauseOrResume(it)
            }
            observeLiveData(liveSelfOtherLanguage) {
                processLanguageUpdate(it)
            }
            observeLiveData(liveRecordingRoles) {
                processRecordingRoles(it)
            }
            observeLiveData(liveOfflineIsOn) {
                processOfflineIsOn(it)
            }
            observeLiveData(liveFontEnum) {
                processFontEnum(it)
            }
            observeLiveData(liveShowPleaseSpeak) {
                processShowPleaseSpeak(it)
            }

            observeLiveData(liveAlreadyShowTapToSpeak) {
                processShowTapToSpeak(it)
            }
        }
    }

    override fun initRequestData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with the unregister in onDestroy, so events reach the fragment
        // for its whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Any string other than "CLICK_INTRO_CONTINUE" is ignored; that
     * one animates the settings icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (event == "CLICK_INTRO_CONTINUE") {
            startSettingBtnAnim(mBinding.vTitleBar.vSettingIcon)
        }
    }

    /**
     * The voice icons are re-read each time the fragment resumes, including when the settings
     * activity opened from the title bar closes.
     */
    override fun onResume() {
        super.onResume()
        mBinding.llMine.setVoiceSelectIcon(VoiceTtsUtil.getVoiceTtsDrawable(VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_SELF"), requireContext()))
        mBinding.llOther.setVoiceSelectIcon(VoiceTtsUtil.getVoiceTtsDrawable(VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_OTHER"), requireContext()))
    }
}
