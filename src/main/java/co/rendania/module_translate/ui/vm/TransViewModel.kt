/*
 * Runs one translation session screen. It picks a mode helper from the product and mode, gives it
 * the language pair and local settings, and receives speech callbacks through the
 * AiSpeechManager.Listener methods. Voice-activity, recognition and translation callbacks build
 * and update MsgBean entries in mMsgList, keyed by session id, and each change reaches the UI as a
 * MsgListWrapper on liveMsgList. Taps on the phone or the headset switch the active channel, and
 * the result is mirrored in liveRecordingRoles. setProductAndMode must run before startMode
 * because it creates modeUtil; startMode then starts a once-per-second history save that stopMode
 * cancels.
 */
package co.rendania.module_translate.ui.vm

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.custom_translation.util.CustomTransManager
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.bean.CosplayCode
import co.rendania.module_translate.bean.CustomTranslateBean
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.MsgListWrapper
import co.rendania.module_translate.bean.MsgOperation
import co.rendania.module_translate.bean.OfflineUiEvent
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.RoleState
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.OfflineTool
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.tools.VoiceTtsUtil
import co.rendania.module_translate.tools.W4CosplayModeUtil
import co.rendania.module_translate.tools.WSeriesCosplayModeUtil
import co.rendania.module_translate.tools.WSeriesListenModeUtil
import co.rendania.module_translate.tools.WSeriesManualModeUtil
import co.rendania.module_translate.tools.WSeriesSimualModeUtil
import co.rendania.module_translate.tools.WSeriesSpeakerModeUtil
import co.rendania.module_translate.tools.ZeroConferenceModeUtil
import co.rendania.module_translate.tools.ZeroInterviewModeUtil
import co.rendania.module_translate.tools.ZeroSimualModeUtil
import co.rendania.module_translate.tools.ZeroTouchModeUtil
import co.rendania.module_translate.ui.activity.TranslateActivityMain
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.new_user.ui.bean.CosplayResponse
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.OfflineManager
import co.rendania.speech.SpeakManager
import co.rendania.speech.SpeechResponse
import co.rendania.speech.SpeechSessionContext
import co.rendania.speech.SpeechTask
import co.rendania.speech.jni.TmkCustomTranslationJni
import co.rendania.tmkengine.TmkSpeechClient
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.ShowOfflineLanDialogEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.SensorsUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

/**
 * Holds both repositories: repository stores the HistoryEntity row for this session, and
 * translateRepo fetches cosplay text. The view model passes itself to modeUtil.startMode as the
 * speech listener. UI state changed inside those callbacks is published with postValue, which
 * LiveData accepts from any thread.
 */
class TransViewModel(
    private val repository: MsgBeanRepository,
    private val translateRepo: TranslateRepo
) : BaseViewModel(), AiSpeechManager.Listener {

    /**
     * Assigned only by generateModeUtil, through setProductAndMode. As with any lateinit property,
     * a method that touches it before then throws UninitializedPropertyAccessException.
     */
    lateinit var modeUtil: ModeUtil

    /**
     * Each post carries the same mMsgList instance plus an operation. Only deletions fill in an
     * index and a session; every other operation passes 0 and 0.
     */
    var liveMsgList = MutableLiveData<MsgListWrapper>()
    var liveShowMode = MutableLiveData<TranslateActivityMain.ShowMode>()
    var liveSelfOtherLanguage = MutableLiveData<Array<LanguageJsonBeanChild>>()
    /**
     * Holds one mutable map that is edited in place and posted again. The init block seeds both
     * roles with Disabled, and the value!! reads in the touch and role methods rely on that seed.
     */
    var liveRecordingRoles =
        MutableLiveData<MutableMap<AudioChannel.Role, RoleState>>()
    /**
     * Starts as true, so the first pauseOrResume call takes the resume branch.
     */
    val liveIsPause = MutableLiveData(true)
    val liveOfflineIsOn = MutableLiveData(false)
    var liveFontEnum = MutableLiveData<SettingEnum.FontSize>()
    var liveOfflineUiEvent = MutableLiveData<OfflineUiEvent>()
    var liveShowPleaseSpeak = MutableLiveData(false)

    /**
     * Set directly in setProductAndMode from TransManager, and posted as true on every resume.
     */
    var liveAlreadyShowTapToSpeak = MutableLiveData<Boolean>()
    /**
     * Parent job of the interval history saver launched in startMode. Cancelling it in stopMode
     * ends that loop without cancelling the rest of viewModelScope.
     */
    private val historyJob = Job()

    /**
     * Filled in init from the W4Pro service codes when that device type is connected, and from the
     * cached codes otherwise. updateLanguage only replaces a code with a non-empty value, and
     * dealOffline may reload both codes from the cache.
     */
    var selfCode: String
    var otherCode: String
    /**
     * createMsg gives each onVadBegin session its own entry. Every later lookup uses the first
     * entry that carries that session id.
     */
    var mMsgList: MutableList<MsgBean> = mutableListOf()
    /**
     * Fixed at construction and used as the key of this session's history: the insert, the
     * periodic update and deleteHistoryByDate all pass it.
     */
    private val sessionCreateTime = Date()

    /**
     * Both start as UNKNOWN and are replaced only in setProductAndMode.
     */
    private var mProductType: TmkProductType
    var mTranslateMode: TranslateMode
        private set

    /**
     * The custom getter ignores the stored field and reads the product setting again on every
     * access, so a setting changed elsewhere is seen on the next read.
     */
    var setting: ProductSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        get() = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())

    /**
     * Countdown that shows the speak prompt when it reaches zero. At most one runs at a time,
     * because startPleaseSpeakCount cancels the previous one first.
     */
    private var pleaseSpeakJob: Job? = null

    /**
     * When non-null, the session produces cosplay output: new messages are stamped with this type,
     * onFinished requests cosplay text after ASR, and saveHistory does not save.
     */
    var cosplayType: String? = null

    /**
     * Fourth condition of the custom translation switch checked in updateLanguage and
     * configLocalSetting.
     */
    var isPageOpenCustomTranslation = true

    /**
     * The language codes are resolved before initWordsMap, because it loads the custom word map
     * for that pair.
     */
    init {

        selfCode = if (HomeServiceImplWrap.getConnectingDeviceType() == TmkProductType.W4Pro) {
            getW4SelfCode()
        } else {
            getCacheSelfCode()
        }
        otherCode = if (HomeServiceImplWrap.getConnectingDeviceType() == TmkProductType.W4Pro) {
            getW4OtherCode()
        } else {
            getCacheOtherCode()
        }

        mProductType = TmkProductType.UNKNOWN
        mTranslateMode = TranslateMode.UNKNOWN
        liveRecordingRoles.value = mutableMapOf(
            AudioChannel.Role.Self to RoleState.Disabled,
            AudioChannel.Role.Other to RoleState.Disabled,
        )

        initWordsMap()
    }

    /**
     * Builds the placeholder message for a new speech session. The direction comes from
     * convertMsgDirection with the current mode: in conference or interview the channel key
     * decides, otherwise the role string decides. The nickname is looked up by channel key, which
     * getNickName treats as a device address.
     */
    private fun createMsg(
        channel: AudioChannel,
        session: Long,
        role: String
    ): MsgBean {
        val msg = MsgBean()
        val chKey = channel.key
        msg.direction =
            convertMsgDirection(mTranslateMode, chKey, role)
        msg.session = session
        msg.srcCode = channel.srcCode
        msg.dstCode = channel.dstCode
        msg.nickName = getNickName(chKey)
        return msg
    }

    /**
     * 添加一条新消息并通知列表刷新
     */
    private fun addOneMsg(msg: MsgBean) {
        // Stamps the cosplay type at creation, so reqCosplayText can later choose which style to
        // request.
        cosplayType?.apply {
            msg.cosplayUserType = this
        }
        this.mMsgList.add(msg)
        // Add passes index and session as 0; the observer gets the whole list and is expected to
        // show the new last item.
        liveMsgList.postValue(
            MsgListWrapper(
                this.mMsgList,
                0,
                0,
                MsgOperation.Add
            )
        )
    }

    /**
     * Toggles on liveIsPause. Conference and interview use the helper's pause and resume; other
     * modes disable or enable every channel. Pausing hides the speak prompt. Resuming marks the
     * tap-to-speak hint as shown and starts the countdown with zero seconds.
     */
    fun pauseOrResume() {
        if (liveIsPause.value == false) {
            when (mTranslateMode) {
                TranslateMode.CONFERENCE, TranslateMode.INTERVIEW -> modeUtil.pauseMode2()
                else -> disableAllChannel()
            }
            liveIsPause.postValue(true)
            stopPleaseSpeakCount()
        } else {
            when (mTranslateMode) {
                TranslateMode.CONFERENCE, TranslateMode.INTERVIEW -> modeUtil.resumeMode2()
                else -> enableAllChannel()
            }
            liveAlreadyShowTapToSpeak.postValue(true)
            startPleaseSpeakCount(0)
            liveIsPause.postValue(false)
        }
    }

    /**
     * Handles a headset tap for one channel, and does nothing while modeUtil.allowSwitchMic is
     * false. If the tapped channel is already recording, W-series touch and speaker modes turn it
     * off and mark both roles Disabled; other combinations leave it as is. If it is not recording,
     * the tap takes the mic. On success the tapped role becomes Sleep and the other becomes
     * Disabled.
     */
    private fun doOnTouchHeadset(channel: AudioChannel, chKey: String?) {
        logD("点击了耳机，通道Role:${channel.role}  chKey:$chKey")
        val curStatus = liveRecordingRoles.value!!
        if (!modeUtil.allowSwitchMic) {
            logD("当前不允许点击切麦，到设置界面了")
            return
        }
        // 当前耳机正在录音
        if (modeUtil.isEnableChannel(chKey ?: "")) {
            // 耳机即使在录音，但没有和手机聊起来，不需要切换
            if ((ModeJudgeUtil.isTouchMode(mTranslateMode) && ModeJudgeUtil.isWSeriesProduct(
                    mProductType
                ))
                || (ModeJudgeUtil.isSpeakerMode(mTranslateMode) && ModeJudgeUtil.isWSeriesProduct(
                    mProductType
                ))
            ) {
                // A null key is passed as an empty key here and in the enabled check above.
                modeUtil.disableChannel(chKey ?: "")
                curStatus[AudioChannel.Role.Self] = RoleState.Disabled
                curStatus[AudioChannel.Role.Other] = RoleState.Disabled
                stopPleaseSpeakCount()
            } else {
                logD("已经是耳机在录音了，不需要切换")
            }
        } else {
            // With mic grabbing off, touch mode refuses a tap whenever any channel is active.
            if (!setting.isOpenGrabMic && modeUtil.hasActiveChannel()
                && ModeJudgeUtil.isTouchMode(mTranslateMode)
            ) {
                logD("触控，当前通道正在工作，不允许抢麦")
                showDebugToast("不允许抢麦")
                return
            }

            // With mic grabbing off, speaker mode blocks the tap only while an Other channel is
            // active. An active Self channel can still be taken over by a headset tap.
            if (!setting.isOpenGrabMic && modeUtil.getFirstActiveChannel()?.role?.equals(AudioChannel.Role.Other.toString()) == true
                && ModeJudgeUtil.isSpeakerMode(mTranslateMode)
            ) {
                logD("触控，当前耳机通道正在工作，不允许抢麦到手机")
                return
            }
            chKey?.run {
                switchToChannel(this)
            }
            // Roles are compared as strings because AudioChannel.role holds the toString form of
            // the role enum.
            if (channel.role == AudioChannel.Role.Self.toString()) {
                curStatus[AudioChannel.Role.Self] =
                    RoleState.Sleep
                curStatus[AudioChannel.Role.Other] =
                    RoleState.Disabled
            } else if (channel.role == AudioChannel.Role.Other.toString()) {
                curStatus[AudioChannel.Role.Self] =
                    RoleState.Disabled
                curStatus[AudioChannel.Role.Other] =
                    RoleState.Sleep
            }
            startPleaseSpeakCount(0)
        }
        // Posted even when nothing changed, so observers receive the same map object again.
        liveRecordingRoles.postValue(curStatus)
        autoStartUseTimeJob()
    }

    private fun switchToChannel(chkey: String) {
        modeUtil.switchToChannel(chkey)
    }

    /**
     * Public so the UI can stop every channel; both roles are then shown as Disabled.
     */
    fun disableAllChannel() {
        modeUtil.disableAllChannel()

        val curStatus = liveRecordingRoles.value!!
        curStatus[AudioChannel.Role.Self] =
            RoleState.Disabled
        curStatus[AudioChannel.Role.Other] =
            RoleState.Disabled
        liveRecordingRoles.postValue(curStatus)
    }

    private fun enableAllChannel() {
        modeUtil.enableAllChannel()
        val curStatus = liveRecordingRoles.value!!
        curStatus[AudioChannel.Role.Self] =
            RoleState.Sleep
        curStatus[AudioChannel.Role.Other] =
            RoleState.Sleep
        liveRecordingRoles.postValue(curStatus)
    }

    /**
     * Handles a tap on the phone screen for one role side. If no channel has that role, it shows a
     * debug toast and returns. If several do, it uses the first, except in W-series speaker mode,
     * where the last enabled channel of the role is chosen. Example: Self channels A (disabled)
     * and B (enabled) in speaker mode give B, so the tap turns B off instead of starting A. An
     * enabled target is disabled and both roles become Disabled. Otherwise the target is switched
     * to, unless grabbing is off and any channel is active, in any mode.
     */
    fun doOnTouchPhone(channelRole: AudioChannel.Role) {
        logD("点击了屏幕 ${channelRole.name} ")

        val curStatus = liveRecordingRoles.value!!

        val channelsByRole = modeUtil.getChannelsByRole(channelRole)

        // 有可能连按两只耳机，先简单处理，自动选择第一只
        if (channelsByRole.size > 1) {
            logD("连接了多只，自动选择第一只")
        } else if (channelsByRole.isEmpty()) {
            logD("连接了多只，自动选择第一只")
            showDebugToast("未连接设备，无法点击")
            return
        }

        var deviceChKey =
            channelsByRole[0].key

        if (ModeJudgeUtil.isSpeakerMode(mTranslateMode)
            && ModeJudgeUtil.isWSeriesProduct(this.mProductType)
        ) {
            if (channelsByRole.size > 1) {
                for (audioChannel in channelsByRole) {
                    if (modeUtil.isEnableChannel(audioChannel.key)) {
                        deviceChKey = audioChannel.key
                    }
                }
            }
        }

        // 如果这个通道已经在聊天了，就停用它，并且所有通道都可以点击屏幕
        if (modeUtil.isEnableChannel(deviceChKey ?: "")) {
            logD("${channelRole.name} 通道正在启用，禁用此通道")
            modeUtil.disableChannel(deviceChKey ?: "")

            curStatus[AudioChannel.Role.Self] = RoleState.Disabled
            curStatus[AudioChannel.Role.Other] = RoleState.Disabled
            stopPleaseSpeakCount()
        } else {

            logD("${channelRole.name} 通道未启用，启用此通道")

            // 如果 this 没启用，中间又有通道启用了，则不允许switch
            if (!setting.isOpenGrabMic && modeUtil.hasActiveChannel()) {
                logD("有通道正在工作，不允许抢麦")
                showDebugToast("不允许抢麦")
                return
            }

            deviceChKey?.run {
                modeUtil.switchToChannel(this)
            }
            if (channelRole == AudioChannel.Role.Self) {
                curStatus[AudioChannel.Role.Self] =
                    RoleState.Sleep
                curStatus[AudioChannel.Role.Other] =
                    RoleState.Disabled
            } else if (channelRole == AudioChannel.Role.Other) {
                curStatus[AudioChannel.Role.Self] =
                    RoleState.Disabled
                curStatus[AudioChannel.Role.Other] =
                    RoleState.Sleep
            }
            startPleaseSpeakCount(0)
        }
        liveRecordingRoles.postValue(curStatus)
        autoStartUseTimeJob()
    }

    /**
     * An empty argument keeps the current code, so passing "" for one side changes only the other
     * side. The helper and the UI get the new pair. isTracked is reset so trackModeUseEvent can
     * fire again for the new pair, and the offline state is checked again unless needDealOffline
     * is false. Custom translation is on only when the global switch is on, the pair is supported,
     * offline mode is off and the page allows it; the SDK pair is refreshed only in that case.
     */
    fun updateLanguage(self: String, other: String, needDealOffline: Boolean = true) {

        logD("更新语言，selfCode:$self toCode:$other")

        if (self.isNotEmpty()) {
            selfCode = self
        }
        if (other.isNotEmpty()) {
            otherCode = other
        }
        logD("更新语言后，selfCode:$selfCode toCode:$otherCode")

        val langSelf =
            LanguageJsonBeanChild(selfCode, TransLanguageTool.getLanguageNameByCode(selfCode))
        val langOther =
            LanguageJsonBeanChild(
                otherCode,
                TransLanguageTool.getLanguageNameByCode(otherCode)
            )
        modeUtil.updateLang(selfCode, otherCode)
        liveSelfOtherLanguage.postValue(arrayOf(langSelf, langOther))
        isTracked = false
        if (needDealOffline) {
            // dealOffline may call this method again with needDealOffline = false, which keeps it
            // from calling dealOffline a second time.
            dealOffline()
        }
        var customOn = (TransManager.customSwitch
                && CustomTransUtils.isSupportCodes(selfCode, otherCode)
                && !TransManager.isOfflineMode()
                && isPageOpenCustomTranslation
                )
        logD("update language, custom enable = $customOn")
        AiSpeechManager.shareInstance().enableCustomTranslation(customOn)
        if (customOn) {
            CustomTransUtils.updateSDK(selfCode to otherCode)
        }
    }

    /**
     * In conference and interview, the channel key in either capitalization maps to Up, Down, Left
     * or Right, and any other key falls back to Right. Other modes put Other on the Left and
     * everything else, Self included, on the Right. Example: CONFERENCE with key "left" gives
     * Left; WTX_LISTEN with role "Self" gives Right.
     */
    fun convertMsgDirection(
        translateMode: TranslateMode,
        chkey: String,
        role: String
    ): MsgDirection {
        return if (translateMode == TranslateMode.CONFERENCE || translateMode == TranslateMode.INTERVIEW) {
            when (chkey) {
                "Up",
                "up" -> {
                    MsgDirection.Up
                }

                "Down",
                "down" -> {
                    MsgDirection.Down
                }

                "Left",
                "left" -> {
                    MsgDirection.Left
                }

                "Right",
                "right" -> {
                    MsgDirection.Right
                }

                else -> {
                    MsgDirection.Right
                }
            }
        } else {
            when (role) {
                "Other", "other" -> {
                    MsgDirection.Left
                }

                else -> {
                    MsgDirection.Right
                }
            }
        }
    }

    /**
     * Replaces the entry that has the same session and posts an Update; an unknown session is
     * ignored. After a manual edit, both custom translation beans are cleared, so word lists that
     * came from the engine are not kept.
     */
    fun updateMsgBean(msgBean: MsgBean, isEdited: Boolean = false) {
        val index = this.mMsgList.indexOfFirst { it.session == msgBean.session }
        if (index >= 0) {
            this.mMsgList[index] = msgBean
            if (isEdited) {
                msgBean.recognizeResult.customTranslateBean = null
                msgBean.translateResult.customTranslateBean = null
            }
            this.liveMsgList.postValue(
                MsgListWrapper(
                    this.mMsgList,
                    0,
                    0,
                    MsgOperation.Update
                )
            )
        }
    }

    /**
     * Merges a streaming recognition result into the message for its session. When the stored
     * result was not final, its last text segment is dropped before the new text is appended, and
     * then all segments are joined. Example: texts ["Hello. ", "How a"] with isLast false and new
     * text "How are you" give ["Hello. ", "How are you"] and the text "Hello. How are you".
     */
    private fun updateRecognizeMsg(
        recognizeResult: RecognizeResultBean
    ) {
        val msg = this.mMsgList.find { it.session == recognizeResult.session }
        val curRes = msg?.recognizeResult
        if (curRes != null) {
            if (!curRes.isLast) {
                val lastIndex = curRes.texts.size
                if (lastIndex > 0) {
                    curRes.texts.removeAt(lastIndex - 1)
                }
            }
            // An incoming result without custom words takes over the stored bean. One that has its
            // own bean gets the stored words appended after its own.
            if (recognizeResult.customTranslateBean == null) {
                recognizeResult.customTranslateBean = curRes.customTranslateBean
            } else {
                if (curRes.customTranslateBean != null) {
                    curRes.customTranslateBean?.customRecognizeWordList?.forEach {
                        recognizeResult.customTranslateBean?.customRecognizeWordList?.add(it)
                    }
                    curRes.customTranslateBean?.customTranslateWordList?.forEach {
                        recognizeResult.customTranslateBean?.customTranslateWordList?.add(it)
                    }
                }
            }
            curRes.texts?.add(recognizeResult.text ?: "")
            var text = ""
            curRes.texts?.forEach {
                text += it
            }
            // When the IS_SHOW_ADDITIONAL preference is true, the speech host and the engine name
            // are added after the joined text.
            val isShowAdditional = SpUtils.getBoolean("IS_SHOW_ADDITIONAL", false)
            if (isShowAdditional) {
                val host = TmkSpeechClient.shareInstance().host
                val engine = recognizeResult.engine
                val t = "\n$host , engine = $engine"
                text.replace(t, "")
                text += t
            }
            // The new bean takes over the shared texts list, so the next partial result is merged
            // against it.
            recognizeResult.text = text
            recognizeResult.texts = curRes.texts!!
        }
        // If no message has this session, nothing is stored, but an Update is still posted.
        msg?.recognizeResult = recognizeResult
        this.liveMsgList.postValue(
            MsgListWrapper(
                this.mMsgList,
                0,
                0,
                MsgOperation.Update
            )
        )
    }

    /**
     * Uses the same merge as updateRecognizeMsg, where a non-final last segment is replaced, for
     * translation segments. No host or engine suffix is added.
     */
    private fun updateTranslateMsg(
        translateResult: TranslateResultBean
    ) {
        val msg = this.mMsgList.find { it.session == translateResult.session }
        val curRes = msg?.translateResult
        if (curRes != null) {
            if (!curRes.isLast) {
                val lastIndex = curRes.texts.size
                if (lastIndex > 0) {
                    curRes.texts.removeAt(lastIndex - 1)
                }
            }
            if (translateResult.customTranslateBean == null) {
                translateResult.customTranslateBean = curRes.customTranslateBean
            } else {
                if (curRes.customTranslateBean != null) {
                    curRes.customTranslateBean?.customRecognizeWordList?.forEach {
                        translateResult.customTranslateBean?.customRecognizeWordList?.add(it)
                    }
                    curRes.customTranslateBean?.customTranslateWordList?.forEach {
                        translateResult.customTranslateBean?.customTranslateWordList?.add(it)
                    }
                }
            }
            curRes.texts?.add(translateResult.text ?: "")
            var text = ""
            curRes.texts?.forEach {
                text += it
            }
            translateResult.text = text
            translateResult.texts = curRes.texts!!
        }
        msg?.translateResult = translateResult
        this.liveMsgList.postValue(
            MsgListWrapper(
                this.mMsgList,
                0,
                0,
                MsgOperation.Update
            )
        )
    }

    /**
     * Pushes the current product settings into the helper. The break time is multiplied by 1000
     * and truncated, so 0.8 becomes 800. TTS playback follows the setting, except that
     * ZeroSimualModeUtil always turns it off. Noise sensitivity is also set, and the four-part
     * custom translation switch from updateLanguage is applied.
     */
    private fun configLocalSetting() {
        modeUtil.setBreakTime((setting.breakTime.timeValue * 1000).toInt())
        if (modeUtil is ZeroSimualModeUtil) {
            ModeUtil.disableTtsAndPlay()
        } else {
            if (setting.isOpenTts) {
                ModeUtil.enableTtsAndPlay()
            } else {
                ModeUtil.disableTtsAndPlay()
            }
        }

        modeUtil.setSensitivity(setting.environmentNoise.value)
        var customOn = (TransManager.customSwitch
                && CustomTransUtils.isSupportCodes(selfCode, otherCode)
                && !TransManager.isOfflineMode()
                && isPageOpenCustomTranslation
                )
        logD("configLocalSetting, custom enable = $customOn")
        AiSpeechManager.shareInstance().enableCustomTranslation(customOn)
    }

    fun enterMode(context: Context) {
        modeUtil.enterMode(context, OfflineTool.getOfflineConfig())
    }

    /**
     * Inserts the history row keyed by sessionCreateTime. It then applies the pair without offline
     * handling and starts the helper with this view model as its listener. TTS voice, local
     * settings and TTS speed are applied after the start. Zero record modes call pauseOrResume
     * once; with liveIsPause still true, this resumes them.
     */
    fun startMode(translateMode: TranslateMode) {
        logE("开始模式：" + translateMode)
        insetHistoryEntity()
        updateLanguage(selfCode, otherCode, false)
        modeUtil.startMode(selfCode, otherCode, this)
        VoiceTtsUtil.updateTtsVoice()
        if (ModeJudgeUtil.isZeroRecordMode(mTranslateMode)) {
            pauseOrResume()
        }
        configLocalSetting()
        updateTtsSpeed()
        // 耳机触控：M 系列按左右耳找通道，W 系列按通道 key 找通道
        modeUtil.mOnTouchEventListener = { deviceRole, chKey ->
            if (ModeJudgeUtil.isMSeriesProduct(mProductType)) {
                // M-series devices report an earbud side: the right earbud maps to Self and the
                // left to Other, and the first channel of that role is used.
                val role = if (deviceRole == TmkBleDevice.Role.Right)
                    AudioChannel.Role.Self
                else AudioChannel.Role.Other
                val localChannels = AiSpeechManager
                    .shareInstance()
                    .getAudioChannels(
                        role.toString()
                    )
                if (localChannels != null && localChannels.size > 0) {
                    doOnTouchHeadset(localChannels[0], localChannels[0].key)
                }
            } else if (ModeJudgeUtil.isWSeriesProduct(
                    mProductType
                )
            ) {
                // W-series devices report a channel key, and the channel is fetched by that key.
                doOnTouchHeadset(
                    AiSpeechManager.shareInstance().getAudioChannel(chKey), chKey
                )
            }
        }
        // Saves at once and then every second on IO, until stopMode cancels historyJob.
        viewModelScope.launch(Dispatchers.IO + historyJob) {
            doTaskOnInterval(1000) {
                saveHistory()
            }
        }
        mapNickName()
        CustomTransManager.updateCustomTransSetting(modeUtil)
    }

    /**
     * In WTX_TOUCH_SIMUL, getNickName is called only for its side effect: unnamed devices are
     * numbered in connected-device order.
     */
    private fun mapNickName() {
        if (mTranslateMode == TranslateMode.WTX_TOUCH_SIMUL) {
            for (raw in TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()) {
                getNickName(raw.address)
            }
        }
    }

    /**
     * Runs the task at once and then after each interval. The loop ends only when cancellation
     * reaches delay, or when the task throws, so it must be launched in a job that can be
     * cancelled.
     */
    suspend fun doTaskOnInterval(intervalMillis: Long, task: suspend () -> Unit) {
        task()
        while (true) {
            delay(intervalMillis)
            task()
        }
    }

    suspend fun startTestAddMsg() {
    }

    fun autoStartUseTimeJob() {
        if (ModeJudgeUtil.isTouchMode(mTranslateMode)
            || ModeJudgeUtil.isSpeakerMode(mTranslateMode)
        ) {
        }
    }

    /**
     * Stops the helper and the history saver. In offline mode the current pair is saved as the
     * last offline pair, and the history row of a session without messages is deleted.
     */
    fun stopMode() {
        modeUtil.stopMode()
        historyJob.cancel()
        if (TransManager.isOfflineMode()) {
            TransManager.saveOfflineLanSelf(selfCode)
            TransManager.saveOfflineLanOther(otherCode)
        }
        clearHistoryIfEmpty()
    }

    /**
     * Analytics are sent before the base class clears, while the settings and the mode can still
     * be read.
     */
    public override fun onCleared() {
        collectSensorsData()
        super.onCleared()
    }

    /**
     * Sends one analytics event per setting. Enum settings are reported as their index minus 2, so
     * the option at index 2 reports 0 and index 0 reports -2. The TTS speed event also carries the
     * app version name.
     */
    private fun collectSensorsData() {
        logD("-----收集数据 start------")
        val item1 = hashMapOf<String, Any>()

        // 离线开关设置
        item1["SetValue"] =
            if (OfflineManager.getInstance().isEnable(selfCode, otherCode)) {
                "开"
            } else {
                "关"
            }
        item1["ModelType"] =
            mTranslateMode.modeName
        SensorsUtil.trackEvent(
            "OfflineTranslationSwitchSettingOption",
            item1
        )
        // 语音休顿
        SensorsUtil.trackEvent(
            "PauseDurationSettingOption",
            hashMapOf(
                "SetValue" to SettingEnum.BreakTime.values().indexOf(
                    setting.breakTime
                ).minus(2),
                "ModelType" to mTranslateMode.modeName
            )
        )
        // 环境噪音
        SensorsUtil.trackEvent(
            "AmbientNoiseSettingOption",
            hashMapOf(
                "SetValue" to SettingEnum.EnvironmentNoise.values().indexOf(
                    setting.environmentNoise
                ).minus(2),
                "ModelType" to mTranslateMode.modeName
            )
        )

        // 字号
        SensorsUtil.trackEvent(
            "FontSizeSettingOption",
            hashMapOf(
                "SetValue" to SettingEnum.FontSize.values().indexOf(
                    setting.fontSize
                ).minus(2),
                "ModelType" to mTranslateMode.modeName
            )
        )


        // TTS语速
        SensorsUtil.trackEvent(
            "PlaybackSpeedSettingOptions",
            hashMapOf(
                "SetValue" to setting.ttsSpeed.ordinal.minus(
                    2
                ),
                "ModelType" to mTranslateMode.modeName,
                "version_number" to AppUtils.getAppVersionName()
            )
        )

        // 自动切麦开关
        SensorsUtil.trackEvent(
            "AutoMicSwitchSettingOption",
            hashMapOf(
                "SetValue" to if (setting.isOpenGrabMic) "开" else "关",
                "ModelType" to mTranslateMode.modeName
            )
        )

        // 耳机灯光
        SensorsUtil.trackEvent(
            "HeadphoneLightSettingOption",
            hashMapOf(
                "SetValue" to if (setting.isOpenHeadsetLight) "开" else "关",
                "ModelType" to mTranslateMode.modeName
            )
        )
    }

    fun pauseMode() {
        modeUtil.pauseMode()
    }

    fun resumeMode() {
        modeUtil.resumeMode()

    }

    /**
     * Every connected W4Pro device is told to stop its mode before the helper exits.
     */
    fun exitMode() {
        logE("退出模式")
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.stopMode()
        }
        modeUtil.exitMode()

    }

    /**
     * Removes the entry for the item's session. Before removal it stops speech for that session on
     * the first channel whose role matches the message side: Right uses Self, and anything else
     * uses Other. The Delete post carries the old index and the session.
     */
    fun deleteMsg(item: MsgBean) {
        val index = this.mMsgList.indexOfFirst { it.session == item.session }
        if (index >= 0) {
            val channels = AiSpeechManager.shareInstance().audioChannels
            val chKey =
                channels.find { it.role == (if (item.direction == MsgDirection.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString() }
            chKey?.run {
                SpeakManager.shareInstance().stopWorker(this.speakerType, item.session)
            }
            this.mMsgList.removeAt(index)
            this.liveMsgList.postValue(
                MsgListWrapper(
                    this.mMsgList,
                    index,
                    item.session,
                    MsgOperation.Delete
                )
            )
        }
    }

    fun editMsg(msg: MsgBean, oldStr: String, newStr: String) {
        logE("编辑完成，旧内容：$oldStr，新内容：$newStr")
        msg.recognizeResult.text = msg.recognizeResult.text?.replace(oldStr, newStr)
        val channels = AiSpeechManager.shareInstance()
            .getAudioChannels(
                (if (msg.direction == MsgDirection.Right) AudioChannel.Role.Self else if (msg.direction == MsgDirection.Left) AudioChannel.Role.Other else AudioChannel.Role.Self).toString()
            )
        if (channels.isNullOrEmpty()) {
            showDebugToast("获取不到通道，无法翻译")
            logE("获取不到通道，无法翻译")
            return
        }
        val translateFinishCallback = object : Function1<String, Unit> {
            override fun invoke(text: String) {
                logD("翻译完成，结果 $text")
                msg.translateResult.text = text
                updateMsgBean(msg, isEdited = true)
            }
        }
        modeUtil.translate(
            channels[0],
            msg.recognizeResult.text!!,
            msg.srcCode!!,
            msg.dstCode!!,
            translateFinishCallback
        )
    }

    var curPageIndex = 0

    /**
     * The date field is the part of the formatted time before the first space. This method passes
     * mMsgList itself, while saveHistory passes a copy.
     */
    private fun insetHistoryEntity() {
        viewModelScope.launch {
            val entity = HistoryEntity(
                sessionCreateTime,
                mProductType.code,
                mTranslateMode.modeName,
                DateUtils.getTimeShowText(
                    sessionCreateTime
                ).split(" ")[0],
                messages = this@TransViewModel.mMsgList
            )
            repository.insert(entity)
        }
    }

    /**
     * Both cosplay modes use the fixed Level3 speed, and every other mode uses the setting. The
     * speed is set on the speaker of each channel. ZERO_DUPLEX_SIMUL then turns streaming TTS on
     * or off to match offline mode and turns TTS playback off.
     */
    fun updateTtsSpeed() {
        val speed =
            if (mTranslateMode == TranslateMode.WTX_COSPLAY
                || mTranslateMode == TranslateMode.W4_PRO_COSPLAY
            ) {
                SettingEnum.TtsSpeed.Level3.value
            } else {
                setting.ttsSpeed.value
            }
        logD("更新 TTS 语速 $speed")
        AiSpeechManager.shareInstance().getAudioChannels().forEach {
            SpeakManager.shareInstance().update(it.speakerType, speed)
        }
        if (this.mTranslateMode == TranslateMode.ZERO_DUPLEX_SIMUL) {
            AiSpeechManager.shareInstance()
                .setStreamTts(TransServiceImplWrap.isOfflineMode())
            ModeUtil.disableTtsAndPlay()
        }
    }

    /**
     * Any role string other than Self is stored under Other.
     */
    private fun updateRoleState(channel: AudioChannel, state: RoleState) {
        val roleStateMap = liveRecordingRoles.value!!
        if (channel.role == AudioChannel.Role.Self.toString()) {
            roleStateMap[AudioChannel.Role.Self] = state
        } else {
            roleStateMap[AudioChannel.Role.Other] = state
        }
        liveRecordingRoles.postValue(roleStateMap)
    }

    /**
     * Posts only when the result differs from the current value.
     */
    fun updateOfflineState() {
        val isOn = OfflineManager.getInstance().isEnable(
            selfCode,
            otherCode
        )
        if (liveOfflineIsOn.value != isOn) {
            liveOfflineIsOn.postValue(isOn)

        }
    }

    // 根据离线模式开关打开或关闭离线翻译
    @SuppressLint("MissingPermission")
    private fun dealOffline() {
        // In offline mode the codes are reloaded from the offline cache. If no last offline self
        // code is saved, or the pair is not ready, the cache is cleared, the pair is read again
        // (falling back to the first available offline pair) and applied through updateLanguage.
        // The helper then opens offline, and on success the choose dialog is shown unless
        // ALREADY_SHOW_OFFLINE_CHOOSE_DIALOG is true. Example: "en-US" and "zh-CN" are logged as
        // "en-zh".
        if (TransManager.isOfflineMode()) {
            selfCode = getCacheSelfCode()
            otherCode = getCacheOtherCode()
            val selfs = selfCode.split("-")[0]
            val others = otherCode.split("-")[0]
            val lang = "$selfs-$others"

            if (TransManager.getOfflineLastlyLanSelf()
                    .isEmpty() || !OfflineManager.getInstance().isReadyOffline(
                    selfCode,
                    otherCode
                ).vaild
            ) {
                TransManager.clearOfflineLanPairCache()
                selfCode = getCacheSelfCode()
                otherCode = getCacheOtherCode()
                updateLanguage(selfCode, otherCode, needDealOffline = false)
            }
            val vaildCodeResult = modeUtil.openOffline()
            if (vaildCodeResult.vaild) {
                logD("语言对 $lang 打开离线成功")
                showDebugToast("语言对 $lang 打开离线成功")
                updateOfflineState()
                val isAlreadyShowChooseDialog =
                    SpUtils.getBoolean(
                        "ALREADY_SHOW_OFFLINE_CHOOSE_DIALOG", false
                    )
                if (!isAlreadyShowChooseDialog) {
                    showOfflineLanDialog()
                }
            } else {
                logD("语言对 $lang 打开离线失败，资源不存在,  ${vaildCodeResult.sizes}, 需要去下载离线包")
                showDebugToast(
                    "$lang 离线打开失败，资源不存在, 缺少数量: ${
                        vaildCodeResult.sizes?.size
                    }, 需要去下载离线包"
                )
            }
        } else {
            // Online mode: offline is closed. When NetworkUtils.isConnected() is false, the UI is told NetWorkError if
            // the pair has no offline support or the mode is a zero record mode. Otherwise it is
            // told YouCanOpenOffline.
            modeUtil.closeOffline()
            // The connectivity check and the resulting event run on IO; nothing is posted while
            // the device is connected.
            viewModelScope.launch(Dispatchers.IO) {
                if (!NetworkUtils.isConnected()) {
                    if (!OfflineManager.getInstance()
                            .isSupport(selfCode, otherCode) || ModeJudgeUtil.isZeroRecordMode(
                            mTranslateMode)
                    ) {
                        liveOfflineUiEvent.postValue(OfflineUiEvent.NetWorkError)
                    } else {
                        liveOfflineUiEvent.postValue(OfflineUiEvent.YouCanOpenOffline)
                    }
                }
            }
        }
        // Runs after both branches, so liveOfflineIsOn matches the final pair.
        updateOfflineState()
    }

    /**
     * Only the interview and conference helpers supply a wave view; every other helper gives null.
     */
    fun getWaveView(): View? {
        return if (modeUtil is ZeroInterviewModeUtil) {
            (modeUtil as ZeroInterviewModeUtil).getWaveView()
        } else if (modeUtil is ZeroConferenceModeUtil) {
            (modeUtil as ZeroConferenceModeUtil).getWaveView()
        } else null
    }

    /**
     * Limits trackModeUseEvent to one event per language pair until updateLanguage resets it.
     */
    private var isTracked = false

    // 倒计时归零时提示用户说话
    private fun startPleaseSpeakCount(totalSecond: Int = 5) {
        // Cancels any running count first. Callers pass 0 after a tap or a resume, 7 after voice
        // ends and 5 after an error; 5 is also the default.
        pleaseSpeakJob?.cancel()
        pleaseSpeakJob = countDownCoroutines(
            totalSecond,
            viewModelScope,
            {
                if (it == 0) {
                    liveShowPleaseSpeak.postValue(true)
                }
            },
            {},
            {}
        )
    }

    /**
     * Hides the prompt and drops the count; with no count running it only posts false.
     */
    private fun stopPleaseSpeakCount() {
        liveShowPleaseSpeak.postValue(false)
        pleaseSpeakJob?.cancel()
        pleaseSpeakJob = null
    }

    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
    }

    /**
     * Must come before enterMode and startMode because it creates modeUtil for the mode.
     * liveAlreadyShowTapToSpeak is set with value rather than postValue, so LiveData requires this
     * call on the main thread.
     */
    fun setProductAndMode(productType: TmkProductType, translateMode: TranslateMode) {
        mProductType = productType
        mTranslateMode = translateMode
        generateModeUtil()

        liveAlreadyShowTapToSpeak.value = TransManager.alreadyShowClickToSpeak(
            HomeServiceImplWrap.getUserProduct(),
            mTranslateMode
        )
    }

    private fun getW4SelfCode(): String {
        return TransServiceImplWrap.getW4SelfCode()
    }

    private fun getW4OtherCode(): String {
        return TransServiceImplWrap.getW4OtherCode()
    }

    /**
     * Online, this is the last used mother language. Offline, it is the last offline self code; if
     * that is empty, the second half of the first available offline pair is expanded to a full
     * code. A pair without a dash gives "". Example: the pair "zh-en" gives self from "en".
     */
    private fun getCacheSelfCode(): String {
        return if (TransManager.isOfflineMode()) {
            var code = TransManager.getOfflineLastlyLanSelf()
            if (code.isEmpty()) {
                val pairCode = TransManager.getFirstAvailableOfflineLanPair()
                val codes = pairCode.split("-")
                logD("getCacheSelfCode, offline mode code pair = $codes")
                code = if (codes.size > 1) {
                    val selfCode = codes[1]
                    TransStringUtil.getDefaultFullCode(selfCode)
                } else ""
            }
            code
        } else {
            TransManager.lastlyUseLanguageMother
        }
    }

    /**
     * Mirror of getCacheSelfCode that takes the first half of the pair, so "zh-en" gives other
     * from "zh".
     */
    private fun getCacheOtherCode(): String {
        return if (TransManager.isOfflineMode()) {
            var code = TransManager.getOfflineLastlyLanOther()
            if (code.isEmpty()) {
                val pairCode = TransManager.getFirstAvailableOfflineLanPair()
                val codes = pairCode.split("-")
                logD("getCacheOtherCode, offline mode code pair = $codes")
                code = if (codes.size > 1) {
                    val otherCode = codes[0]
                    TransStringUtil.getDefaultFullCode(otherCode)
                } else ""
            }
            code
        } else {
            TransManager.lastlyUseLanguageOther
        }
    }

    /**
     * Each voice start creates a new message for its session, so later recognition and translation
     * results have an entry to update. The role state becomes Active only for enabled channels.
     */
    override fun onVadBegin(channel: AudioChannel, session: Long) {

        stopPleaseSpeakCount()
        logD("onVadBegin| session:$session chkey:${channel.key} role:${channel.role}", TAG_SPEECH)
        val msg = createMsg(channel, session, channel.role)
        addOneMsg(msg)
        if (channel.isEnabled) {
            updateRoleState(channel, RoleState.Active)
        }

        stopPleaseSpeakCount()
        autoStartUseTimeJob()
    }

    /**
     * Enabled channels go back to Sleep, and the speak prompt is scheduled after a count of 7.
     */
    override fun onVadEnd(channel: AudioChannel, session: Long) {
        logD("onVadEnd", TAG_SPEECH)
        if (channel.isEnabled) {
            updateRoleState(channel, RoleState.Sleep)
        }
        startPleaseSpeakCount(7)
    }

    /**
     * A message that still holds the text "..." is removed. Code 5012 is counted for the life of
     * the view model, and every third one shows a toast; when the helper supports offline, the
     * toast suggests turning offline on. Example: counts 3 and 6 show a toast, 4 and 5 do not.
     */
    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        logD("onError", TAG_SPEECH)
        val item = mMsgList.find { it.session == session }
        if (item != null) {
            if (item.recognizeResult.text == "...") {
                deleteMsg(item)
            }
        }
        startPleaseSpeakCount(5)
        if (code == 5012) {
            errCount5012++
            if (errCount5012 % 3 == 0) {
                if (!modeUtil.isSupportOffline()) {
                    showToast(BaseApp.context().getString(R.string.trans_current_network_is_poor))
                } else {
                    showToast(BaseApp.context().getString(R.string.trans_net_err_suggest_open_offline))
                }
            }
        }
    }

    override fun onSpeakEnd(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {
        logD("onSpeakEnd session:$session", TAG_SPEECH)
    }

    override fun onSpeakStart(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        logD("onSpeakStart session:$session", TAG_SPEECH)
    }

    override fun onSynthesizeCompleted(
        chkey: String?,
        session: Long,
        data: ByteArray?,
        engine: String?
    ) {
        logD("onSynthesizeCompleted", TAG_SPEECH)
    }

    /**
     * In cosplay output, a finished task whose type bits include ASR makes reqCosplayText run for
     * the session. Type is a bit mask, so tasks that combine ASR with other types also match.
     */
    override fun onFinished(
        chkey: String?,
        session: Long,
        type: Int,
        engine: String?
    ) {
        logD("onFinished", TAG_SPEECH)
        if (cosplayType != null) {
            if ((type and SpeechTask.TaskType.ASR.value()) == SpeechTask.TaskType.ASR.value()) {
                reqCosplayText(session)
            }
        }
    }

    /**
     * A final blank result deletes the session's message and returns. Otherwise the custom
     * translation result becomes two parallel lists of recognized and translated words, index by
     * index, and the bean is merged by updateRecognizeMsg.
     */
    override fun onRecognizeResult(
        chkey: String,
        session: Long,
        srcCode: String?,
        dstCode: String?,
        isLast: Boolean,
        text: String,
        engine: String?,
        ct: TmkCustomTranslationJni.TmkCustomTranslationResult?
    ) {
        logD(
            "onRecognizeResult|session:${session}|isLast:${isLast}|text:${text}",
            TAG_SPEECH
        )
        logD("onRecognizeResult : ct = ${ct?.toString()}", TAG_SPEECH)
        //如果是最终的，且text为空,就删除记录
        if (isLast && text.isBlank()) {
            val item = mMsgList.find { it.session == session }
            item?.run {
                deleteMsg(item)
            }
            return
        }
        val resultBean = RecognizeResultBean(
            chkey,
            session,
            srcCode,
            dstCode,
            isLast,
            if (text.isEmpty()) "" else text,
            engine
        )

        val customTranslation = ct
        val customBean = customTranslation?.let { ret ->
            logD("mrsList recognize size = ${ret.mrs?.size}", TAG_SPEECH)
            val recList = mutableListOf<String>()
            val tanslate = mutableListOf<String>()
            for (item in ret.mrs) {
                recList.add(item.crWord)
                tanslate.add(item.ctWord)
            }
            CustomTranslateBean(recList, tanslate)
        }
        resultBean.customTranslateBean = customBean

        updateRecognizeMsg(resultBean)
    }

    /**
     * Builds a TranslateResultBean with the same custom word conversion and passes it to
     * updateTranslateMsg. Unlike recognition, a blank final text is not deleted.
     */
    override fun onTranslateResult(
        chkey: String?,
        session: Long,
        isLast: Boolean,
        text: String?,
        engine: String?,
        originalText: String?,
        correctedText: String?,
        ct: TmkCustomTranslationJni.TmkCustomTranslationResult?
    ) {
        logD("onTranslateResult|session:${session}|isLast:${isLast}|text:${text}", TAG_SPEECH)
        logD("onTranslateResult : ct = ${ct?.toString()}", TAG_SPEECH)

        val resultBean = TranslateResultBean(
            chkey,
            session,
            isLast,
            text,
            engine
        )
        val customTranslation = ct
        val customBean = customTranslation?.let { ret ->
            logD("mrsList translate size = ${ret.mrs?.size}", TAG_SPEECH)
            val recList = mutableListOf<String>()
            val tanslate = mutableListOf<String>()
            for (item in ret.mrs) {
                recList.add(item.crWord)
                tanslate.add(item.ctWord)
            }
            CustomTranslateBean(recList, tanslate)
        }
        resultBean.customTranslateBean = customBean
        updateTranslateMsg(resultBean)
    }

    override fun onSpeechTranslationResult(
        channel: AudioChannel?,
        context: SpeechSessionContext?,
        msg: SpeechResponse.ResponseMessage?
    ) {
        logD("onSpeechTranslationResult,msg = $msg", TAG_SPEECH)
    }

    private fun initWordsMap() {
        CustomTransUtils.initWordsMap(
            selfCode to otherCode
        )
    }

    /**
     * Next number for an unnamed device label. It starts at 1 and only grows, so labels stay
     * distinct within this view model.
     */
    private var indexUnName = 1

    var unNameDeviceMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Returns the saved nickname for the address when TransManager has one. Otherwise it returns a
     * label made of the unnamed string plus a counter, created once per address and reused.
     * Example: the first unknown address gets suffix 1 and the second gets 2; the first keeps 1 on
     * later calls.
     */
    private fun getNickName(mac: String): String {
        val mapNickNameCache = TransManager.getNickNameMapCache()
        return if (mapNickNameCache.valueMap.containsKey(mac)) {
            mapNickNameCache.valueMap.getValue(mac)
        } else {
            if (unNameDeviceMap.containsKey(mac)) {
                unNameDeviceMap.getValue(mac)
            } else {
                unNameDeviceMap[mac] = BaseApp.context().getString(R.string.trans_unnamed) + indexUnName.toBigInteger()
                indexUnName++
                unNameDeviceMap.getValue(mac)
            }
        }
    }

    /**
     * Baseline subtracted from the list size in trackModeUseEvent.
     */
    var eventMsgSize = 0
    /**
     * Fires one language-use event when the list size differs from eventMsgSize by a non-zero
     * multiple of 10 and the pair has not been tracked yet. Example: with a baseline of 0, size 10
     * fires and size 15 does not; size 20 does not fire either until updateLanguage clears
     * isTracked. Conference and interview report only selfCode under a single-language event;
     * other modes report "self--other".
     */
    fun trackModeUseEvent(msgListSize: Int) {
        val result = (msgListSize - eventMsgSize) % 10
        logD("trackModeUseEvent,size = $eventMsgSize,msgListSize = $msgListSize,result = $result isTracked = $isTracked")
        if ((msgListSize - eventMsgSize) % 10 == 0 && !isTracked && msgListSize != eventMsgSize) {
            isTracked = true
            val modeType =
                mTranslateMode.modeName
            var languagePair =
                "${selfCode}--${otherCode}"
            var eventName = "UseOfLanguage"
            var trackPropertyName = "language_pair"
            when (modeType) {
                TranslateMode.CONFERENCE.modeName -> {
                    languagePair = selfCode
                    eventName = "UsingASingleLanguage"
                    trackPropertyName = "language"
                }

                TranslateMode.INTERVIEW.modeName -> {
                    languagePair = selfCode
                    eventName = "UsingASingleLanguage"
                    trackPropertyName = "language"
                }
            }
            logD("modelType = $modeType,languagePair = $languagePair")
            SensorsUtil.trackEvent(
                eventName,
                hashMapOf(
                    trackPropertyName to languagePair,
                    "model_type" to modeType
                )
            )
        }
    }

    companion object {
        const val TAG_SPEECH = "语音回调"
    }

    /**
     * The WT2 and WTX variants of a mode share one helper class. Any mode not listed, UNKNOWN
     * included, gets a plain ModeUtil.
     */
    private fun generateModeUtil() {
        modeUtil = when (mTranslateMode) {
            TranslateMode.WT2_LISTEN,
            TranslateMode.WTX_LISTEN -> WSeriesListenModeUtil()

            TranslateMode.WT2_COSPLAY,
            TranslateMode.WTX_COSPLAY -> WSeriesCosplayModeUtil()

            TranslateMode.W4_PRO_COSPLAY -> W4CosplayModeUtil()

            TranslateMode.WT2_SIMUL,
            TranslateMode.WTX_DUPLEX_SIMUL -> WSeriesSimualModeUtil()

            TranslateMode.WT2_MANUAL,
            TranslateMode.WTX_TOUCH_SIMUL -> WSeriesManualModeUtil()

            TranslateMode.WT2_SPEAK,
            TranslateMode.WTX_SPEAK_SIMUL -> WSeriesSpeakerModeUtil()

            TranslateMode.ZERO_TOUCH_SIMUL -> ZeroTouchModeUtil()
            TranslateMode.ZERO_DUPLEX_SIMUL -> ZeroSimualModeUtil()
            TranslateMode.INTERVIEW -> ZeroInterviewModeUtil()
            TranslateMode.CONFERENCE -> ZeroConferenceModeUtil()
            else -> ModeUtil()
        }
    }

    var errCount5012 = 0

    /**
     * 本次会话没有消息时删除对应的历史记录
     */
    private fun clearHistoryIfEmpty() {
        if (mMsgList.isEmpty()) {
            // Runs on BaseApp.mCoroutineScope rather than viewModelScope, so the delete is not
            // tied to this view model's scope.
            BaseApp.mCoroutineScope.launch {
                repository.deleteHistoryByDate(sessionCreateTime)
            }
        }
    }

    /**
     * Plays the message's translation on the first channel of its side: Left uses Other, and every
     * other direction uses Self. startCallBack runs before playback and finishCallback runs when
     * the helper reports completion, both with the session id. If there is no channel, neither
     * callback runs.
     */
    fun playText(
        msg: MsgBean,
        startCallBack: (Long) -> Unit,
        finishCallback: (Long) -> Unit
    ) {
        val channels = AiSpeechManager.shareInstance()
            .getAudioChannels(
                (if (msg.direction == MsgDirection.Right) AudioChannel.Role.Self else
                    if (msg.direction == MsgDirection.Left) AudioChannel.Role.Other else AudioChannel.Role.Self).toString()
            )
        if (channels.isEmpty()) {
            showDebugToast("没有获取到通道，无法播放")
            return
        } else {
            startCallBack(msg.session)
            val channel = channels[0]
            modeUtil.playText(
                channel,
                msg.session,
                msg.translateResult.text!!,
                msg.dstCode!!
            ) { finishCallback(msg.session) }
        }
    }

    /**
     * Skipped in cosplay output and for an empty list. Zero record modes also store the recording
     * path from the interview or conference helper. The entity holds a copy of the list, and the
     * update runs on BaseApp.mCoroutineScope; the has-history flag is set only when the update
     * reports success. The entity is returned before the update finishes.
     */
    fun saveHistory(): HistoryEntity? {
        if (cosplayType != null) return null
        if (mMsgList.isEmpty()) return null
        var recordFilePath: String? = null
        if (ModeJudgeUtil.isZeroRecordMode(
                mTranslateMode
            )
        ) {
            if (modeUtil is ZeroInterviewModeUtil) {
                recordFilePath = (modeUtil as ZeroInterviewModeUtil).getRecordFilePath()
            } else if (modeUtil is ZeroConferenceModeUtil) {
                recordFilePath = (modeUtil as ZeroConferenceModeUtil).getRecordFilePath()
            }
        }
        val entity = HistoryEntity(
            sessionCreateTime,
            mProductType.code,
            mTranslateMode.modeName,
            DateUtils.getTimeShowText(
                sessionCreateTime
            ).split(" ")[0],
            messages = mMsgList.toMutableList(),
            recordFilePath = recordFilePath
        )
        BaseApp.mCoroutineScope.launch {
            val success = repository.update(entity)
            if (success) {
                CommSpUtil.saveHasHistory(true)
            }
        }
        return entity
    }

    /**
     * Unlike playText, stops the session on every channel of the message's side.
     */
    fun stopPlayText(msg: MsgBean) {
        val channels = AiSpeechManager.shareInstance()
            .getAudioChannels(
                (if (msg.direction == MsgDirection.Right) AudioChannel.Role.Self else
                    if (msg.direction == MsgDirection.Left) AudioChannel.Role.Other else AudioChannel.Role.Self).toString()
            )
        if (channels.isEmpty()) {
            showDebugToast("没有获取到通道，无法停止播放")
            return
        } else {
            for (channel in channels) {
                AiSpeechManager.shareInstance().stopWorker(msg.session, channel.key)
            }
        }
    }

    /**
     * For the first message with this session, maps its cosplay type to the request type: love 0,
     * humor 1, work 2, anything else 1. It clears cosplayText and posts an Update, then collects
     * the remote flow on IO. A flow error marks the message with CosplayCode.cosplayError, and
     * each emitted response goes to refreshCosplay.
     */
    fun reqCosplayText(session: Long) {
        SensorsUtil.trackEvent("AIPageAICharacterGenerateTranslation")
        for (mMsgBean in mMsgList) {
            if (mMsgBean.session == session) {
                var type = 1
                when (mMsgBean.cosplayUserType) {//接口type 0关系 1搞笑 2职场
                    "COSPLAY_LOVE_TYPE" -> {
                        type = 0
                    }

                    "COSPLAY_HUMOR_TYPE" -> {
                        type = 1
                    }

                    "COSPLAY_WORK_TYPE" -> {
                        type = 2
                    }
                }
                mMsgBean.cosplayText = ""
                liveMsgList.postValue(
                    MsgListWrapper(
                        this.mMsgList,
                        0,
                        0,
                        MsgOperation.Update
                    )
                )
                viewModelScope.launch(Dispatchers.IO) {
                    translateRepo.getCosplayText(
                        type,
                        mMsgBean.srcCode!!,
                        mMsgBean.dstCode!!,
                        mMsgBean.recognizeResult.text!!,
                        mMsgBean.session.toString()
                    )
                        .catch {
                            // The message is looked up again by session, so a message deleted in
                            // the meantime is skipped.
                            mMsgList.find { msg -> msg.session == session }?.cosplayText =
                                CosplayCode.cosplayError
                            liveMsgList.postValue(
                                MsgListWrapper(
                                    mMsgList,
                                    0,
                                    0,
                                    MsgOperation.Update
                                )
                            )
                        }
                        .collect {
                            refreshCosplay(it)
                        }
                }
                break
            }
        }
    }

    /**
     * Matches the response's session id to a message; null or empty content marks that message
     * with the error code. Otherwise the text is stored and played on the first channel of the
     * message side, and an Update is posted. A session id that is not a number throws
     * NumberFormatException, which the catch logs.
     */
    fun refreshCosplay(cosplayResponse: CosplayResponse) {
        try {
            for (mMsgBean in mMsgList) {
                if (mMsgBean.session == cosplayResponse.sessionId.toLong()) {
                    if (cosplayResponse.content == null || cosplayResponse.content?.isEmpty() == true) {
                        mMsgBean.cosplayText = CosplayCode.cosplayError
                        liveMsgList.postValue(
                            MsgListWrapper(
                                this.mMsgList,
                                0,
                                0,
                                MsgOperation.Update
                            )
                        )
                        return
                    }
                    mMsgBean.cosplayText = cosplayResponse.content
                    val channels = AiSpeechManager.shareInstance()
                        .getAudioChannels(
                            (if (mMsgBean.direction == MsgDirection.Right) AudioChannel.Role.Self else
                                if (mMsgBean.direction == MsgDirection.Left) AudioChannel.Role.Other else AudioChannel.Role.Self).toString()
                        )
                    val msgBeanLast = mMsgBean
                    if (!channels.isNullOrEmpty()) modeUtil.playText(
                        channels[0],
                        msgBeanLast.session,
                        msgBeanLast.cosplayText!!,
                        msgBeanLast.dstCode!!
                    ) { }
                    liveMsgList.postValue(
                        MsgListWrapper(
                            this.mMsgList,
                            0,
                            0,
                            MsgOperation.Update
                        )
                    )
                    return
                }
            }
        } catch (e: Exception) {
            logE("refreshCosplay error: ${e.message}")
        }
    }

    /**
     * Posts the event on the event bus, where a subscriber shows the offline language dialog.
     */
    fun showOfflineLanDialog() {
        EventBusUtils.postEvent(
            ShowOfflineLanDialogEvent()
        )
    }

}
