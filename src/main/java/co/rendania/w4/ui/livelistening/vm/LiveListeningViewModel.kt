/*
 * Runs one live-listening translation session. It works online through the LingCast
 * `SpeechManager` and `agoraModeUtil`, or offline through the local `modeUtil` engine. `enterMode`
 * prepares both engines and the connected W4Pro earpieces. `startMode` and `onSuccess` start the
 * session, and `exitMode` tears it down. Recognition, translation and VAD callbacks first let the
 * base class update `mMsgList`, then post the changed message and an `Ops` value to the page by
 * session id. The mute flag, the first-translation flag and the chunk cache are shared between the
 * page-facing methods and the engine callbacks.
 */
package co.rendania.w4.ui.livelistening.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.agora.SpeechManager
import co.rendania.agora.common.enums.TmkProjectType
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.BusinessParams
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.net.model.AiSummaryPayload
import co.rendania.agora.net.model.MessageTextData
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.RecordManager
import co.rendania.speech.SpeakManager
import co.rendania.speech.jni.TmkCustomTranslationJni
import co.rendania.w4.signal.SignalHelpers
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.w4.ui.livelistening.model.RecapItem
import co.rendania.w4.ui.livelistening.util.LiveListeningModeUtil
import co.rendania.w4.ui.vm.BaseW4LingCastViewModel
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.log.LogUtil
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.AudioMixUtils
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository is used only to delete and insert the `HistoryEntity`; message state and engine
 * handling come from `BaseW4LingCastViewModel`.
 */
class LiveListeningViewModel(private val repository: MsgBeanRepository) :
    BaseW4LingCastViewModel(), AiSpeechManager.Listener {

    companion object {
        private const val TAG = "LiveListeningViewModel"

        /** 将秒数格式化为 mm:ss */
        fun formatTimer(seconds: Int): String {
            // Minutes are not capped at 59. For example, 125 gives "02:05" and 6000 gives
            // "100:00".
            return "%02d:%02d".format(seconds / 60, seconds % 60)
        }
    }

    /**
     * Drives the local recognition/translation mode. It is created on first use, started in
     * `startNextMode`, and stopped and exited in `exitMode`.
     */
    val modeUtil by lazy { LiveListeningModeUtil() }
    /**
     * Used only on the online paths, to enter, start and exit the LingCast 1v1 mode.
     */
    private val agoraModeUtil by lazy { W4SpeechModeUtil() }

    /** 首句翻译完成通知 */
    val firstTranslationCompleteLiveData = MutableLiveData<Boolean>()

    /** 攒句更新消息通知 */
    val updatedMsgBeanLiveData = MutableLiveData<Pair<MsgBean, Ops>>()

    /** 声波通知 */
    val volumeLiveData = MutableLiveData<Float>()

    /** LC 数据准备完成，通知页面模式可以开始 */
    val lcReadyLiveData = MutableLiveData<Boolean>()

    /** 当前聆听会话是否已出现首句可结束的翻译结果 */
    private var hasFirstTranslationCompleted = false

    /** 当前聆听会话日期（用于生成历史记录与纪要开始时间） */
    private var sessionDate: Date = Date()

    /** 当前聆听会话的原始录音文件路径 */
    private val audioOutputPath: String =
        "${BaseApp.context().getExternalFilesDir(null)}/live_listening/${System.currentTimeMillis()}.aac"

    /** 发言消息通知 */
    val speakStartLiveData = MutableLiveData<SpeakMsgBean>()

    /** 回顾数据通知 */
    val recapDataLiveData = MutableLiveData<List<RecapItem>>()

    /** 回顾加载中通知 */
    val recapLoadingLiveData = MutableLiveData<Boolean>()

    /** 当前翻译播报是否被页面静音，停留期间不回放 TTS / LC 下行音频 */
    var translationPlaybackMuted = false

    /** 发言缓存 */
    private val cacheMessageSessionMap = HashMap<String, MessageTextData>()

    /**
     * `audioOutputPath` is declared above this block, so it is already set when the history record
     * is initialised. The recording is mono, and the file name comes from the time this ViewModel
     * was built.
     */
    init {
        // 初始化历史记录
        initHistoryRecord(audioOutputPath, channelCount = 1)
    }

    /** 设置翻译播报静音，并同步云端 TTS 开关 */
    fun setTranslationPlaybackMuted(muted: Boolean, onDone: () -> Unit) {
        // The flag is set before anything else, so `onLcPullData` drops downlink audio at once,
        // whatever the server later replies.
        viewModelScope.launch {
            translationPlaybackMuted = muted
            // The caller is notified right after the local change and does not wait for the cloud
            // TTS request.
            withContext(Dispatchers.Main) { onDone() }
            // The server is only told when a LingCast room exists and the app is online; offline,
            // only the local flag changes.
            if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode()) {
                val enableTts = !muted
                val response = SpeechManager.setTtsEnable(enableTts)
                // A failed or null response is only logged, and the local mute state is kept.
                if (response?.isSuccess != true) {
                    logD(
                        "$TAG setTtsEnable failed muted=$muted msg=${response?.message}"
                    )
                }
            }
        }
    }


    /**
     * Built from the session start `Date` captured at construction. The title is the part of the
     * formatted date text before the first space. The message list starts empty, and the record
     * path is the same file passed to `initHistoryRecord`.
     */
    override fun getHistoryEntity(): HistoryEntity {
        val createTime = sessionDate
        return HistoryEntity(
            date = createTime,
            productTypeCode = HomeServiceImplWrap.getUserProduct().code,
            translateModeName = W4Utils.getTranslateListenMode().modeName,
            title = DateUtils.getTimeShowText(createTime).split(" ")[0],
            messages = mutableListOf(),
            recordFilePath = audioOutputPath
        )
    }

    /** 获取会话开始时间（毫秒时间戳，用于纪要接口） */
    override val summarySessionStartTime: Long
        get() = if (entity.startTime != 0L) entity.startTime else sessionDate.time

    /**
     * 初始化 LingCast 引擎
     */
    fun initLingcastEngine() {
        // Offline mode never initialises `SpeechManager`.
        if (TransServiceImplWrap.isOfflineMode()) return
        // 调试状态且打开录音开关时保留音频
        val isRecord = SpUtils.getBoolean("IS_DEBUG_STATUS", false)
            && SpUtils.getBoolean("IS_RECORD_AUDIO_OPEN", false)
        // The device-side and remote audio-keeping flags are both true only when the debug status
        // and the record-audio switch are both on.
        val device = isRecord
        val remote = isRecord
        val mixFlag = true
        // Observation follows the debug status alone, even when recording is off.
        val observe = SpUtils.getBoolean("IS_DEBUG_STATUS", false)
        // 日志目录
        val logDir = "${LogUtil.LOG_DIR}lingcast"

        // The access token, product code, user id and connected serial number are read at the
        // moment of this call.
        SpeechManager.init(
            context = BaseApp.application(),
            captainUrl = DINetworkModule.lingCastCaptainUrl,
            businessParams = BusinessParams(
                tmkProjectType = TmkProjectType.RENDANIA_APP,
                businessUrl = DINetworkModule.lingCastBusinessUrl,
                businessToken = TokenManager.accessToken
            ),
            lingCastParams = LingCastParams(
                device, remote,
                mixFlag, observe, logDir
            ),
            lingCastHeaderParams = LingCastHeaderParams(
                rendaniaDeviceModel = HomeServiceImplWrap.getUserProduct().code,
                rendaniaDeviceMode = "interview",
                rendaniaAppVersion = AppUtils.getAppVersionName(),
                rendaniaDeviceId = LoginServiceImplWrap.getUserInfo()?.id.toString(),
                rendaniaDeviceSn = ConnectedDeviceUtil.currentConnectedSn()
            )
        )
    }

    /**
     * [模型准备完成/离线模式]开始模式
     */
    override fun onSuccess() {
        // The interaction tracker can veto the start, in which case neither the base setup nor the
        // page notification happens.
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        super.onSuccess()
        startNextMode()
        // Posts true so the page knows LingCast data is ready and its mode may begin.
        lcReadyLiveData.postValue(true)
    }

    /**
     * Startup is skipped entirely when the interaction tracker does not allow a translation to
     * start.
     */
    override fun startMode() {
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        logD("LiveListeningViewModel 开始使用, selfCode=${selfCode}, otherCode=${otherCode}")
        viewModelScope.launch {
            if (!TransServiceImplWrap.isOfflineMode()) {
                // On the first start, LingCast playback is set up and the 1v1 mode is started.
                // `startNextMode` is not called in this branch; in the shown code it runs from
                // `onSuccess`.
                if (!isLingCastPlayInit) {
                    changeStateView(false, true, false, false)
                    startPlay(0x02)
                    // The AI summary is enabled for the device's default locale tag, for example
                    // "en-US".
                    agoraModeUtil.startMode(
                        "one_to_one",
                        "translate_speech_to_speech",
                        selfCode,
                        otherCode,
                        mRoomNum,
                        HomeServiceImplWrap.getUserProduct().productName,
                        "LIVE_TALK_LISTEN",
                        W4SpeechModeUtil.StartModeType.NORMAL,
                        aiSummaryEnabled = true,
                        aiSummaryLocales = listOf<String>(Locale.getDefault().toLanguageTag()),
                        engineConfigId = W4SpeechModeUtil.buildIxleFenEnginePolicyId(
                            true,
                            "listen"
                        )
                    )
                } else if (!isLCPlaying) {
                    // On later starts, while LingCast is not playing, the mode is restarted and
                    // the local mode is started straight away. If it is already playing, nothing
                    // happens.
                    restartLCMode()
                    startNextMode()
                }
            }
        }
        // This check runs outside the coroutine, so the offline start happens synchronously in
        // this call.
        if (TransServiceImplWrap.isOfflineMode()) {
            startNextMode()
            updateTtsSpeed()
        }
    }

    override fun startNextMode() {
        // This calls the base `startMode`, not this class's override, so the tracker gate and the
        // LingCast branch are not run again.
        super.startMode()
        modeUtil.startMode()
    }

    // 停止使用
    override fun stopMode() {
        // Recording is stopped in both modes, but `modeUtil` keeps its mode. Only `exitMode` stops
        // it.
        RecordManager.shareInstance().stop2()
        // 停止播放
        if (!TransServiceImplWrap.isOfflineMode()) {
            pauseLCMode()
        }
    }

    /**
     * The override has an empty body, so the base version never runs from this ViewModel.
     */
    override fun playText() {}

    /**
     * The override has an empty body, so the base token refresh is never invoked from here.
     */
    override fun refreshToken() {}

    // 退出模式
    override fun exitMode() {
        // The base teardown runs first, then the online LingCast modes are exited, then the local
        // mode is stopped and exited.
        super.exitMode()
        if (!TransServiceImplWrap.isOfflineMode()) {
            agoraModeUtil.exitMode()
            agoraModeUtil.exit1v1Mode()
        }
        modeUtil.stopMode()
        modeUtil.exitMode()
        // Clearing the listener stops further `AiSpeechManager` callbacks from reaching this
        // ViewModel.
        AiSpeechManager.shareInstance().setListener(null)
    }

    override fun onAiSummary(data: AiSummaryPayload) {
        handleAiSummary(data)
        // Online, the first AI summary marks the first finished translation. The flag is never
        // reset in this class, so the page is notified at most once per ViewModel.
        if (!hasFirstTranslationCompleted) {
            hasFirstTranslationCompleted = true
            firstTranslationCompleteLiveData.postValue(true)
        }
    }

    override fun onBeforeSaveHistory() {
        // Writes the collected AI summary into the entity just before it is saved.
        fillAiSummaryJson(entity)
    }

    fun enterMode(context: Activity) {
        // Whether tracking is used is read from preferences each time the mode is entered.
        useTrack = SpUtils.getBoolean("IS_TRACE_UNI_SMART_ENABLED", false)
        modeUtil.enterMode(context, null)
        viewModelScope.launch {
            // 在线模式下进入 1v1 模式
            if (!TransServiceImplWrap.isOfflineMode()) {
                // The 1v1 mode uses two audio channels. `apply` sets the mode name on the
                // `ONE_TO_ONE` enum constant itself, which is a single shared instance.
                agoraModeUtil.enter1v1Mode(
                    channelCount = 2,
                    transModeType = TransModeType.ONE_TO_ONE.apply { tmkModeName = "live_listening" },
                    listener = this@LiveListeningViewModel
                )
            }
            // 设置为监听模式
            modeUtil.initMode(selfCode, otherCode, this@LiveListeningViewModel)
            updateTtsSpeed()
            // 设置工作角色为 发言
            TmkBleManager.getConnectedDevices()
                .filterIsInstance<W4ProBleDevice>()
                .forEach { it.workRole = AudioChannel.Role.Self.toString() }
            // 设置 模式为 发言
            TmkBleManager.getConnectedDevices()
                .filterIsInstance<W4ProBleDevice>()
                .forEach {
                    // Each pass covers all connected W4Pro devices. Every device gets its role
                    // before any device is switched to speak mode, and recording starts only after
                    // that.
                    it.setModeSpeak()
                }
            // 开始录音
            TmkBleManager.getConnectedDevices()
                .filterIsInstance<W4ProBleDevice>()
                .forEach {
                    it.setRecordStart()
                }
        }
        // This is called outside the coroutine, so it does not wait for the suspending 1v1 setup
        // to finish.
        testHardwareAlgorithm()
    }

    /** LingCast 下行音频数据，推送到耳机播放 */
    override fun onLcPullData(pullDataArray: ByteArray) {
        // While muted, downlink frames are dropped without touching `pushNum`.
        if (translationPlaybackMuted) return
        // This reads as playing AND (non-silent OR 1 ≤ pushNum ≤ 26). `pushNum` counts the frames
        // pushed in the current run. For example, after one loud frame `pushNum` is 1, so up to 26
        // trailing silent frames are still pushed. A silent frame arriving after 30 pushed frames
        // ends the run.
        if (isLCPlaying && (!isPCMDataSilent(pullDataArray) || pushNum != 0 && pushNum <= 26)) {
            pushNum += 1
            // Both earpieces receive the first half of the split PCM pair.
            val data = AudioMixUtils.splitPcmData(pullDataArray)
            deviceLeft?.lingCastPlaySound(data.first, "Other")
            deviceRight?.lingCastPlaySound(data.first, "Other")
        } else {
            // Resetting to 0 means the next silent frame is dropped until a non-silent frame
            // starts a new run.
            pushNum = 0
        }
    }

    override fun onRecognizeResult(
        chkey: String,
        session: Long,
        srcCode: String?,
        dstCode: String?,
        isLast: Boolean,
        text: String?,
        engine: String?,
        ct: TmkCustomTranslationJni.TmkCustomTranslationResult?
    ) {
        // The base class runs first, so `mMsgList` already holds the result when `updateOperation`
        // looks up the session.
        super.onRecognizeResult(
            chkey,
            session,
            srcCode,
            dstCode,
            isLast,
            text,
            engine,
            ct
        )
        updateOperation(session, Ops.UPDATE)
        // Offline there is no AI summary, so the first recognition result fires the one-time
        // first-translation signal.
        if (!hasFirstTranslationCompleted && TransServiceImplWrap.isOfflineMode()) {
            hasFirstTranslationCompleted = true
            firstTranslationCompleteLiveData.postValue(true)
        }
    }

    override fun onTranslateResult(
        chkey: String?,
        session: Long,
        isLast: Boolean,
        text: String?,
        engine: String?,
        originalText: String?,
        correctedText: String?,   // 优化后的识别原文
        ct: TmkCustomTranslationJni.TmkCustomTranslationResult?
    ) {
        // The base class must update the message before the UPDATE post below can find it.
        super.onTranslateResult(
            chkey,
            session,
            isLast,
            text,
            engine,
            originalText,
            correctedText,
            ct
        )
        updateOperation(session, Ops.UPDATE)
    }

    override fun updateOperation(session: Long, ops: Ops) {
        // Takes the first message with a matching session. When none is found, nothing is posted
        // and an error is logged.
        val msgBean = mMsgList.find { it.session == session }
        if (msgBean != null) {
            // `postValue` keeps only the latest pending value, so several updates posted before
            // the main thread runs reach observers as one.
            updatedMsgBeanLiveData.postValue(msgBean to ops)
        } else {
            logE("$TAG updateOperation msgBean is null, session=${session}, ops=${ops}")
        }
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        // The base update is applied before the page is told to refresh this session.
        super.updateTranslateMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        // The same order applies here: the base class updates the recognition text first, then the
        // UPDATE is posted.
        super.updateRecognizeMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    override fun deleteMsg(item: MsgBean) {
        // DELETE is posted before `super.deleteMsg`, so the lookup runs against the list as it was
        // before the base deletion.
        updateOperation(item.session, Ops.DELETE)
        super.deleteMsg(item)
    }

    override fun editComplete(msg: MsgBean) {
        // Only the page refresh is posted; the base `editComplete` is not called.
        updateOperation(msg.session, Ops.UPDATE)
    }

    /** 删除档案数据 */
    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        // The entity is wrapped in a single-item list because the repository deletes in bulk.
        repository.deleteHistoryList(listOf(entity))
    }

    /** 写入档案数据 */
    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        super.onActivity(channel, session, volume)
        // Each activity callback forwards its volume to the page for the sound-wave display.
        volumeLiveData.postValue(volume)
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        logD("${TAG} onVadBegin|session:${session}")
        super.onVadBegin(channel, session)
        // INSERT is posted after the base VAD handling, which the lookup relies on to find a
        // message for this session.
        updateOperation(session, Ops.INSERT)
    }

    override fun onCloseRoom(data: String?) {
        super.onCloseRoom(data)
    }

    /**
     * 发言开始
     */
    override fun onSpeakStart(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        super.onSpeakStart(chkey, session, text, speakerType, extData)
        // The start text is posted with the session id, so the page can show what is being spoken.
        SignalHelpers.postSpeakMsg(true, text, session, speakStartLiveData)
    }

    /**
     * 发言结束
     */
    override fun onSpeakEnd(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        super.onSpeakEnd(chkey, session, text, speakerType, extData)
        // The end is posted with empty text for the same session.
        SignalHelpers.postSpeakMsg(false, "", session, speakStartLiveData)
    }

    override fun onHighlightMessage(msg: SpeechMessage) {
        super.onHighlightMessage(msg)
        // The cached translation is looked up by `chunk_id`. If `onTranslate` never cached this
        // chunk, nothing is posted.
        cacheMessageSessionMap[msg.chunk_id]?.run {
            // Until the chunk ends, its cached text is posted as speaking, using the bubble id as
            // the session. At the end, a stop is posted instead.
            if (!msg.is_end) {
                SignalHelpers.postSpeakMsg(
                    true,
                    text,
                    bubble_id.toLong(),
                    speakStartLiveData
                )
            } else {
                SignalHelpers.postSpeakMsg(false, "", bubble_id.toLong(), speakStartLiveData)
            }
            if (msg.is_end) {
                // The entry is removed only when the chunk ends, so repeated highlights of an
                // unfinished chunk reuse the cached text.
                cacheMessageSessionMap.remove(msg.chunk_id)
            }
        }
    }

    override fun onTranslate(msg: SpeechMessage) {
        // Caches the translation stored under the last key of `translations`, keyed by `chunk_id`,
        // for `onHighlightMessage`.
        val messageTextData = MessageTextData(
            bubble_id = msg.bubble_id,
            text = msg.translations.getValue(msg.translations.keys.last()).text
        )
        cacheMessageSessionMap[msg.chunk_id] = messageTextData
        // The cache is filled before the base class handles the message.
        super.onTranslate(msg)
    }

    /**
     * 更新语言
     */
    fun updateLanguage(selfCode: String, otherCode: String) {
        // The base language update always runs; the local engine is only re-targeted in offline
        // mode.
        languageUpdate(selfCode, otherCode)
        if (TransServiceImplWrap.isOfflineMode()) {
            modeUtil.updateLang(selfCode, otherCode)
        }
    }

    /**
     * 交换语言
     */
    fun swapLanguages(onSuccess: () -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            // Swapping means the new self language is the old other language, and the reverse.
            val newSelfLanguage = otherCode
            val newOtherLanguage = selfCode
            if(SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode()){
                // 交换生效
                val res = SpeechManager.switchLanguage(newOtherLanguage, newSelfLanguage)
                if (!res.isSuccess) {
                    withContext(Dispatchers.Main) { onFailure.invoke() }
                    return@launch
                }
            }
            // The local swap runs after server success, or directly when offline or without a
            // room.
            this@LiveListeningViewModel.selfCode = newSelfLanguage
            this@LiveListeningViewModel.otherCode = newOtherLanguage
            TransManager.saveW4RecentlyUseMotherLan(CommonLanguageBean(code = newSelfLanguage))
            TransManager.saveW4RecentlyUseForeignLan(CommonLanguageBean(code = newOtherLanguage))
            // Each audio channel has its source and target codes exchanged, so channel directions
            // match the new language pair.
            AiSpeechManager.shareInstance().audioChannels.forEach {
                val srcCode = it.srcCode
                it.srcCode = it.dstCode
                it.dstCode = srcCode
            }
            // 更新视图
            updateLanguage(newSelfLanguage, newOtherLanguage)
            // `onSuccess` runs on the main thread only after every local update above.
            withContext(Dispatchers.Main) { onSuccess.invoke() }
        }
    }

    fun updateTtsSpeed() {
        val productName = HomeServiceImplWrap.getUserProduct()
        // The speed comes from the current product's saved setting.
        val ttsSpeed = TransManager.getProductSetting(productName).ttsSpeed.value
        logD("$TAG 更新 TTS 语速 $ttsSpeed")
        // The same speed is applied to the speaker type of every audio channel.
        AiSpeechManager.shareInstance().audioChannels.forEach {
            SpeakManager.shareInstance().update(it.speakerType, ttsSpeed)
        }
    }

    /** 加载回顾数据 */
    fun loadRecapData() {
        // The recap list is built from the current session data, and the result is posted to the
        // page.
        val recaps = buildRecapItemList()
        recapDataLiveData.postValue(recaps)
    }
}
