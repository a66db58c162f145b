/*
 * Runs call translation for W4 Pro earbuds: it streams both earbud microphone feeds to a speech
 * service, posts recognition and translation results to LiveData for the UI, and plays the audio
 * that comes back on the earbuds. initLingcastEngine configures SpeechManager and sets modeUtil's
 * data callbacks. initMode enters the device mode, and startMode or startLc joins the translation
 * room. Microphone frames then go through launchPushData on pushDataThread, either as two mono
 * tracks in dual-UID mode or as one mixed stereo stream. cacheMessageSessionMap links each
 * translated chunk to its text until its highlight ends. Pulled audio is sent to the left or right
 * earbud depending on which one is the TWS host.
 */
package co.rendania.w4.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.agora.SpeechManager
import co.rendania.agora.common.enums.TmkProjectType
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.BusinessParams
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.net.model.MessageTextData
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice.WorkMode
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4CallLCModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.AudioChannel.Role
import co.rendania.speech.SpeakManager
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.w4.ui.bean.ModeAudioFileBean
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.log.LogUtil
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.AudioMixUtils
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import java.util.Date

class CallTransLCViewModel(
    private val repository: MsgBeanRepository, private val translateRepo: TranslateRepo
) : BaseW4LingCastViewModel(), AiSpeechManager.Listener {

    /**
     * Handles the speech room: startLc calls enter1v1Mode and startMode on it, launchPushData
     * sends mixed audio through it, and exitMode calls exit1v1Mode.
     */
    private val agoraModeUtil by lazy {
        W4SpeechModeUtil()
    }

    /**
     * Drives the device side of the mode. Its audio path callback rewrites the saved audio-file
     * state for the call mode, replacing any earlier path list.
     */
    private val modeUtil by lazy {
        W4CallLCModeUtil().apply {
            setAudioPathCallback { audioPath ->
                val updatedMsgBeanSavedState: ModeAudioFileBean = TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateCallMode())
                // The new list always starts with this view model's recording file, so it becomes
                // [audioOutputPath, audioPath].
                val audioFilePaths = mutableListOf<String>(audioOutputPath)
                logD("startMode audioPath = $audioPath", TAG)
                audioFilePaths.add(audioPath)
                updatedMsgBeanSavedState.audioFilePath = audioFilePaths
                TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateCallMode(), updatedMsgBeanSavedState)
            }
        }

    }


    private val TAG = "CallTransLCViewModel"

    val msgListLiveData = MutableLiveData<List<MsgBean>>()
    val otherStartSpeakLiveData = MutableLiveData<Boolean>()
    /**
     * Receives SpeakMsgBean(true, text, bubbleId) when a left-channel highlight starts and
     * SpeakMsgBean(false, "", bubbleId) when it ends.
     */
    val leftSpeakStartLiveData = MutableLiveData<SpeakMsgBean>()
    val rightSpeakStartLiveData = MutableLiveData<SpeakMsgBean>()

    /**
     * These strings are compared with SpeechMessage.channel and with the values in
     * dualUidTrackChannelMap, and are passed to getTrackIdForChannel, so they must match the
     * speech service's channel names.
     */
    val LEFT_CHANNEL = "left"
    val RIGHT_CHANNEL = "right"

    /**
     * Gets one (message, operation) pair for each insert, update or delete that the UI must apply
     * to a single bubble.
     */
    val updatedMsgBeanLiveData = MutableLiveData<Pair<MsgBean, BaseW4ViewModel.Ops>>()

    val volumeLiveData = MutableLiveData<Float>()

    /**
     * Fixed when the view model is created; the history entry's key date, its title and
     * summarySessionStartTime all derive from it.
     */
    private var sessionDate = Date()

    /**
     * The title is the part of the display time before the first space, which is the date part if
     * the text has the form "date time".
     */
    override fun getHistoryEntity(): HistoryEntity {
        return HistoryEntity(
            sessionDate,
            HomeServiceImplWrap.getUserProduct().code,
            translateModeName = W4Utils.getTranslateCallMode().modeName,
            title = DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            messages = ArrayList(),
            recordFilePath = audioOutputPath
        )
    }

    override val summarySessionStartTime: Long
        get() = sessionDate.time

    // 通话录音文件的保存路径
    private val audioOutputPath = "${BaseApp.context()
        .getExternalFilesDir(null)}/call_mode/${System.currentTimeMillis()}.aac"

    // 用于推送音频数据的单线程调度器
    private val pushDataThread: ExecutorCoroutineDispatcher = newSingleThreadContext("pushDataThread")


    /**
     * Set only through changeMode.
     */
    var currentMode: WorkMode = WorkMode.NONE

    /**
     * Looks up the message in mMsgList by session. If no message has that session, nothing is
     * posted and the UI gets no update.
     */
    override fun updateOperation(session: Long, ops: BaseW4ViewModel.Ops) {
        val msgBean = mMsgList.find { it.session == session }
        if (msgBean != null) {
            updatedMsgBeanLiveData.postValue(msgBean to ops)
        } else {
            logE("updateOperation msgBean is null,session = $session,ops = $ops", TAG)
        }
    }

    /** Shows [msgBean] in the lists as [ops] says, as a message of the mode does. */
    fun updateMsg(msgBean: MsgBean, ops: BaseW4ViewModel.Ops) {
        updatedMsgBeanLiveData.postValue(msgBean to ops)
    }

    /**
     * In this class only stopMode posts to it, and it posts false.
     */
    val startOrStopLiveData = MutableLiveData<Boolean>()
    fun changeMode(mode: WorkMode) {
        currentMode = mode
    }

    val onLcJoinSuccess = MutableLiveData<Boolean>()


    /**
     * Keyed by chunk_id: onTranslate fills it, onHighlightMessage reads it, and the entry is
     * removed once the chunk's highlight ends.
     */
    val cacheMessageSessionMap = HashMap<String, MessageTextData>()

    init {
        // Two channels, one per side of the call, to match the two streams passed to
        // inputHistoryMixData.
        initHistoryRecord(audioOutputPath, channelCount = 2)
    }

    /**
     * A snapshot taken at construction, so earbuds that connect later are not in this list or in
     * leftPeripherals.
     */
    val w4BlePeripherals: List<W4ProBleDevice> =
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()

    /**
     * The twsRole of this device decides how played audio is routed in onReadAudioData and
     * onLcPullData.
     */
    val leftPeripherals: W4ProBleDevice? = w4BlePeripherals.find { it.role == TmkBleDevice.Role.Left }


    override fun playText() {
    }

    override fun startNextMode() {
        // do nothing
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    override fun deleteMsg(item: MsgBean) {
        // Notifies the UI before the base class handles the delete, while updateOperation can
        // still find the message by its session.
        updateOperation(item.session, BaseW4ViewModel.Ops.DELETE)
        super.deleteMsg(item)
    }

    override fun refreshToken() {
    }


    override fun editComplete(msgBean: MsgBean) {
        updateOperation(msgBean.session, BaseW4ViewModel.Ops.UPDATE)
    }


    override fun exitMode() {
        super.exitMode()
        agoraModeUtil.exit1v1Mode()
        modeUtil.stopMode()
        modeUtil.exitMode()
        AiSpeechManager.shareInstance().setListener(null)
    }


    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        super.onError(chkey, session, code, message)
        logD("onError session = $session, code = $code, message = $message", TAG)
        // Every third 5012 error shows the poor-network toast (the 3rd, 6th, 9th and so on), so
        // the error code is not toasted on each occurrence.
        if (code == 5012) {
            errCount5012++
            if (errCount5012 % 3 == 0) {
                "${BaseApp.context().getString(R.string.trans_current_network_is_poor)} ($code)"
                    .showToast()
            }
        }
    }


    override fun onSuccess() {
        // If the tracker does not allow a start, the join success is ignored, and neither the base
        // handling nor onLcJoinSuccess runs.
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        super.onSuccess()
        onLcJoinSuccess.postValue(true)
    }


    override fun onVadBegin(channel: AudioChannel, session: Long) {
        super.onVadBegin(channel, session)
        logD("onVadBegin session = $session", TAG)
        // Each voice-activity start inserts the bubble for its session. The other party's channel
        // also sets otherStartSpeakLiveData.
        updateOperation(session, BaseW4ViewModel.Ops.INSERT)
        if (channel.role == Role.Other.toString()) {
            logD("其他人开始说话了", TAG)
            otherStartSpeakLiveData.postValue(true)
        }
    }

    override fun onHighlightMessage(message: SpeechMessage) {
        super.onHighlightMessage(message)
        val textData = cacheMessageSessionMap[message.chunk_id]
        // A highlight for a chunk that has no cached translation, or whose highlight already
        // ended, is ignored.
        if (textData == null) {
            return
        }

        val isEnd = message.is_end
        val text = textData.text
        val bubbleId = textData.bubble_id.toLong()

        if (isEnd) {
            // 只有当高亮的会话等于包含该分块的最后一条消息的高亮会话时才取消高亮
            val lastSession =
                mMsgList.findLast { it.translateResult.chunkList.contains(message.chunk_id) }?.recognizeResult?.lastSessionHighlight
            // If no message holds the chunk, lastSession is null and nothing is cleared. That way
            // an end event for an older session cannot clear a newer highlight.
            if (lastSession == message.session_id) {
                if (message.channel == LEFT_CHANNEL) {
                    leftSpeakStartLiveData.postValue(SpeakMsgBean(false, "", bubbleId))
                } else if (message.channel == RIGHT_CHANNEL) {
                    rightSpeakStartLiveData.postValue(SpeakMsgBean(false, "", bubbleId))
                }
            }
        } else {
            // Start of a highlight: the cached translated text goes with it. Channels other than
            // left and right are ignored.
            if (message.channel == LEFT_CHANNEL) {
                leftSpeakStartLiveData.postValue(SpeakMsgBean(true, text, bubbleId))
            } else if (message.channel == RIGHT_CHANNEL) {
                rightSpeakStartLiveData.postValue(SpeakMsgBean(true, text, bubbleId))
            }
        }
        if (isEnd) {
            // The entry is removed only after the end has been handled, so the lookup in this call
            // still worked.
            cacheMessageSessionMap.remove(message.chunk_id)
        }
    }

    override fun onTranslate(message: SpeechMessage) {
        // Caches the text of the first translation in the map, keyed by chunk, for later
        // highlights, before the base class handles the message.
        val textData =
            MessageTextData(message.bubble_id, message.translations.getValue(message.translations.keys.first()).text)
        cacheMessageSessionMap[message.chunk_id] = textData
        super.onTranslate(message)
    }

    override fun onCloseRoom(data: String?) {
        super.onCloseRoom(data)
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the audio path callback, because it refers to this view model, and then shuts
        // down the push thread.
        modeUtil.setAudioPathCallback(null)
        pushDataThread.close()
    }

    /**
     * Must run before audio arrives, since it sets the callbacks that forward microphone data. All
     * three debug flags come from the same IS_DEBUG_STATUS preference, and logs go to the lingcast
     * folder under the log directory.
     */
    fun initLingcastEngine() {
        val folderPath = LogUtil.LOG_DIR + "lingcast"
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
                folderPath
            ),
            LingCastHeaderParams(
                HomeServiceImplWrap.getUserProduct().code,
                "call-translation",
                AppUtils.getAppVersionName(),
                LoginServiceImplWrap.getUserInfo()?.id.toString(),
                ConnectedDeviceUtil.currentConnectedSn(),
            )
        )
        // Frames are dropped while isStop is true. Each accepted frame is pushed on pushDataThread
        // so that pushing never blocks the callback.
        modeUtil.onDataCallback = { data1, data1Index, data2, data2Index ->
            if (!isStop) {
                viewModelScope.launch(pushDataThread) {
                    launchPushData(data1, data1Index, data2)
                }
            }
        }

        // Used only in dual-UID mode: a single side's samples are pushed as 16 kHz mono to the
        // track mapped to that side.
        modeUtil.onSingleChannelDataCallback = { side, data ->
            if (!isStop && isDualUidEnabled()) {
                viewModelScope.launch(pushDataThread) {
                    val targetTrackId = SpeechManager.getTrackIdForChannel(side)
                    SpeechManager.pushMonoData(
                        buffer = data.toByteArray(),
                        sampleRate = 16000,
                        trackId = targetTrackId
                    )
                }
            }
        }
    }

    /**
     * While true, both data callbacks drop incoming frames.
     */
    private var isStop = false
    /**
     * Assigned in the mixed branch of launchPushData just before it is pushed.
     */
    private lateinit var mixData: ByteArray

    /**
     * data1Index picks the side. Any value other than 0, null included, treats data1 as left. For
     * example, data1Index = 0 sends data2 to the left track and data1 to the right track. The same
     * swap sets the argument order for mixPcmData.
     */
    private fun launchPushData(
        data1: ShortArray, data1Index: Int?, data2: ShortArray
    ) {
        // Posts the louder of the two buffers as the meter level.
        volumeLiveData.postValue(AudioMixUtils.getHighVolume(data1, data2))
        if (isDualUidEnabled()) {
            val leftTrackId = SpeechManager.getTrackIdForChannel(LEFT_CHANNEL)
            val rightTrackId = SpeechManager.getTrackIdForChannel(RIGHT_CHANNEL)
            if (data1Index != 0) {
                SpeechManager.pushMonoData(data1.toByteArray(), 16000, leftTrackId)
                SpeechManager.pushMonoData(data2.toByteArray(), 16000, rightTrackId)
            } else {
                SpeechManager.pushMonoData(data2.toByteArray(), 16000, leftTrackId)
                SpeechManager.pushMonoData(data1.toByteArray(), 16000, rightTrackId)
            }
        } else {
            mixData = if (data1Index != 0) {
                AudioMixUtils.mixPcmData(data1, data2).toByteArray()
            } else {
                AudioMixUtils.mixPcmData(data2, data1).toByteArray()
            }
            // The mixed buffer is sent as 16 kHz with 2 channels.
            agoraModeUtil.pushData(mixData, 16000, 2)
        }
        // The history recording always gets data1 and data2 in the order they arrived, whatever
        // data1Index is.
        inputHistoryMixData(data1, data2)
    }

    fun initMode(context: Context) {
        modeUtil.enterMode(context, null)
        modeUtil.initMode(selfCode, otherCode, this)
        // Turns off local synthesis while the mode runs, and marks the call mode's audio file as
        // not yet saved before recording starts.
        AiSpeechManager.shareInstance().setSynthesizeDisabled(true)
        val updatedMsgBeanSavedState: ModeAudioFileBean = TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateCallMode())
        updatedMsgBeanSavedState.savedSuccess = false
        TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateCallMode(), updatedMsgBeanSavedState)
        //获取到当前通道信息
        val channels = AiSpeechManager.shareInstance().getAudioChannels()
        logD(
            "current channel size = ${channels.size}", TAG
        )
    }


    /**
     * 按轨道对应的声道把拉取到的音频分发给左右耳机播放
     */
    override fun onReadAudioData(subscribeId: String, trackId: Int, audioData: ByteArray?) {
        // pushNum counts frames played since sound was last heard. A silent frame is dropped and
        // the count reset only when the count is 0 or above 26. After one loud frame (count 1), 26
        // silent frames still play (count 27), and the next silent one is dropped.
        if (isLCPlaying && audioData != null) {
            if (isPCMDataSilent(audioData) && (pushNum == 0 || pushNum > 26)) {
                pushNum = 0
                return
            }
            pushNum++

            val channelType =
                dualUidTrackChannelMap[trackId] ?: return
            // If the left earbud is the TWS host, the right track plays on deviceRight as "Other"
            // and the left track on deviceLeft as "Self". Otherwise the devices are swapped. A
            // track with no entry in dualUidTrackChannelMap is dropped.
            if (leftPeripherals?.twsRole == W4ProBleDevice.TwsRole.Host) {
                if (channelType == RIGHT_CHANNEL) {
                    deviceRight?.lingCastPlaySound(audioData, "Other")
                } else if (channelType == LEFT_CHANNEL) {
                    deviceLeft?.lingCastPlaySound(audioData, "Self")
                }
            } else {
                if (channelType == RIGHT_CHANNEL) {
                    deviceLeft?.lingCastPlaySound(audioData, "Other")
                } else if (channelType == LEFT_CHANNEL) {
                    deviceRight?.lingCastPlaySound(audioData, "Self")
                }
            }
        }
    }

    override fun onLcPullData(pullDataArray: ByteArray) {
        // Uses the same silence gate as onReadAudioData, but on the mixed stream. Each frame is
        // split into two halves: the first is played as "Other" and the second as "Self".
        if (isLCPlaying && (!isPCMDataSilent(pullDataArray) || pushNum != 0 && pushNum <= 26)) {
            pushNum++
            val pair = AudioMixUtils.splitPcmData(pullDataArray)
            if (leftPeripherals?.twsRole == W4ProBleDevice.TwsRole.Host) {
                deviceRight?.lingCastPlaySound(pair.first, "Other")
                deviceLeft?.lingCastPlaySound(pair.second, "Self")
            } else {
                deviceLeft?.lingCastPlaySound(pair.first, "Other")
                deviceRight?.lingCastPlaySound(pair.second, "Self")
            }
        } else {
            pushNum = 0
        }
    }

    fun resumeRecord() {
        logD("resumeRecord", TAG)
        startLc()
    }

    /**
     * The start is ignored if the tracker disallows it. Otherwise the LC session restarts before
     * the device mode starts, and the base start runs last.
     */
    fun startMode(workMode: WorkMode = WorkMode.CALL) {
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        logD("call viewmodel startMode,selfCode = $selfCode,otherCode = $otherCode,workMode = $workMode", TAG)
        restartLCMode()
        modeUtil.startMode(workMode)
        super.startMode()
    }

    /**
     * Only tells the UI to stop. pauseMode is what stops the device mode and pauses the LC
     * session.
     */
    override fun stopMode() {
        startOrStopLiveData.postValue(false)
    }

    var totalTime: Long = 0L
    var ttsSendTimes: Int = 0

    private var ttsJob: Job? = null

    fun cancelTtsJob() {
        ttsJob?.cancel()
        ttsJob = null
    }

    /**
     * Speaks the translated text with otherCode on the first Other channel and then on the first
     * Self channel. endAction runs, and ttsSendTimes increases, only in the second call's
     * callback. If either role has no channel, the error is logged and endAction is not invoked.
     */
    fun sendTtsData(ttsMsgBean: MsgBean, endAction: () -> Unit) {
        ttsJob = viewModelScope.launch {
            val otherChannels = modeUtil.getChannelsByRole(Role.Other)
            val selfChannels = modeUtil.getChannelsByRole(Role.Self)
            if (otherChannels.isNotEmpty() && selfChannels.isNotEmpty()) {
                AiSpeechManager.shareInstance().playText(
                    otherChannels[0],
                    ttsMsgBean.translateResult.text, otherCode
                ) {
                    logD("play selfText: $it", "avoid-")
                }
                AiSpeechManager.shareInstance().playText(
                    selfChannels[0],
                    ttsMsgBean.translateResult.text, otherCode
                ) {
                    logD("play otherText: $it", "avoid-")
                    endAction.invoke()
                    ttsSendTimes++
                }
            } else {
                logE("sendTtsData otherRoleChannel or selfRoleChannel is empty", TAG)
            }
        }
    }


    fun startLc() {
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        changeStateView(loading = true)
        viewModelScope.launch {
            // Dual-UID mode uses one channel per track and the DUAL_UID type. Otherwise a single
            // two-channel stream with ONE_TO_ONE is used.
            SpeechManager.isDualUidMode = isDualUidEnabled()
            agoraModeUtil.enter1v1Mode(
                channelCount = if (isDualUidEnabled()) 1 else 2,
                transModeType = if (isDualUidEnabled()) TransModeType.DUAL_UID.apply { tmkModeName = "电话翻译" } else TransModeType.ONE_TO_ONE.apply {
                    tmkModeName = "电话翻译"
                },
                listener = this@CallTransLCViewModel,
                isSwitchMode = isDualUidEnabled()
            )
            // Playback starts before the room is started.
            startPlay()

            val startModeType = if (isDualUidEnabled()) {
                W4SpeechModeUtil.StartModeType.DUAL_UID
            } else {
                W4SpeechModeUtil.StartModeType.NORMAL
            }
            agoraModeUtil.startMode(
                modeType = "one_to_one",
                roomType = "translate_speech_to_speech",
                selfCode = selfCode,
                otherCode = otherCode,
                roomId = mRoomNum,
                productName = HomeServiceImplWrap.getUserProduct().productName,
                translateMode = W4Utils.getTranslateCallMode().modeName,
                startMode = startModeType,
                aiSummaryEnabled = aiSummaryEnabled,
                aiSummaryLocales = aiSummaryLocales,
                engineConfigId = if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
                    W4SpeechModeUtil.buildIxleFenEnginePolicyId(false, modeKey = "call")
                } else {
                    null
                },
                mode = W4SpeechModeUtil.w4PlusAiModeKeyOrEmpty(modeKey = "call"),
            )
        }

    }

    fun pauseMode(isStopTts: Boolean) {
        modeUtil.stopMode(isStopTts)
        pauseLCMode()
    }

    /**
     * Ticks every 50 ms, starting after the first 50 ms. It runs on MainScope, not viewModelScope,
     * so it keeps going until the caller cancels the returned Job.
     */
    fun volumeRefreshTimerJob(onCollect: () -> Unit): Job {
        return MainScope().launch {
            flow {
                delay(50)
                while (true) {
                    emit(50)
                    delay(50)
                }
            }.catch { e ->
                logE(e.message ?: "volumeRefreshTimerJob Error")
            }.collect {
                onCollect.invoke()
            }
        }
    }

    /**
     * Passes 1000 on each tick, so after 3 s onCollect has run three times with 1000. It is not
     * tied to the view model, so the caller must cancel the returned Job.
     */
    fun timerJob(onCollect: (l: Long) -> Unit): Job {
        return MainScope().launch {
            flow {
                delay(1000)
                while (true) {
                    emit(1000L)
                    delay(1000)
                }
            }.catch { e ->
                logE(e.message ?: "timerJob Error")
            }.collect {
                onCollect.invoke(it)
            }
        }
    }

    override fun updateRecognizeMsg(msgBean: RecognizeResultBean) {
        super.updateRecognizeMsg(msgBean)
        // The base class applies the recognized text first, so the UI reads the updated bean.
        updateOperation(msgBean.session, BaseW4ViewModel.Ops.UPDATE)
    }

    fun updateLanguage(
        selfCode: String,
        otherCode: String
    ) {
        // Updates the base session and the device mode so that both use the new language pair.
        languageUpdate(selfCode, otherCode)
        modeUtil.updateLang(selfCode, otherCode)
    }

    override fun updateTranslateMsg(msgBean: TranslateResultBean) {
        super.updateTranslateMsg(msgBean)
        updateOperation(msgBean.session, BaseW4ViewModel.Ops.UPDATE)
    }

    fun updateTtsSwitch(isOpen: Boolean) {
        modeUtil.updateTtsSwitch(isOpen)
    }


    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        super.onActivity(channel, session, volume)
        // Meter level from voice activity, posted to the same LiveData as the pushed-audio level
        // in launchPushData.
        volumeLiveData.postValue(volume)
    }

    override fun onBeforeSaveHistory() {
        // Puts the AI summary into the entity just before the history is saved.
        fillAiSummaryJson(entity)
    }

    fun translateText(
        text: String, code: String, dstCode: String, onComplete: ((String?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A code in the supported list is used as is. Otherwise the part before the first "-"
            // is matched, so "fr-CA" becomes the first supported code starting with "fr", or null
            // if none does. The work runs on Dispatchers.IO.
            val correctSrcCode = if (TransLanguageTool.supportCodesStandard.contains(code)) {
                code
            } else {
                val
                        srcCodePrefix =
                            code.split("-").firstOrNull() ?: "any"
                TransLanguageTool.supportCodesStandard.find { supportCode -> supportCode.startsWith(srcCodePrefix) }
            }
            logD("text = $text, code = $code, dstCode = $dstCode, finalCode = $correctSrcCode", TAG)

            AiSpeechManager.shareInstance().translate(text, correctSrcCode, dstCode) { translateText ->
                onComplete?.invoke(translateText)
            }
        }
    }

    fun updateTtsSpeed() {
        // Reads the product's TTS speed setting and applies it to the speaker type of each current
        // audio channel.
        val updateSpeed = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).ttsSpeed.value
        logD("更新 TTS 语速 $updateSpeed", TAG)
        val channels = AiSpeechManager.shareInstance().getAudioChannels()
        channels.forEach {
            SpeakManager.shareInstance().update(it.speakerType, updateSpeed)
        }
    }

}
