/*
 * Runs a listen-mode session. modeUtil drives the earbud recorder, while agoraModeUtil and the
 * base class drive the LingCast room. After every recognition, translation, edit or delete, the
 * full message list is reposted to msgListLiveData. The room is started once with startLc; after
 * that, startMode and restartMode resume it through restartLCMode. onTranslate caches translated
 * text per chunk, and onHighlightMessage turns it into speaking start or end events. The session
 * is saved as a history entry that points at its own audio file.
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
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4ListenLCModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import co.rendania.w4.signal.SignalHelpers
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.w4.util.PhoneSpeaker
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.log.LogUtil
import com.rendania.upup.comm.model.RecordingEarbuds
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.AudioMixUtils
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import io.agora.rtc2.IRtcEngineEventHandler
import java.util.Date
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The listen mode (listen and speak pages) on LingCast: in the listen page the phone hears the
 * other party and the translation is spoken into the earbuds; in the speak page the recording
 * earbud hears the user and the translation is spoken by the phone. Both go through one room for
 * the two languages; the page's position picks the room's channel the audio is pushed on.
 */
class ListenLCViewModel(private val repository: MsgBeanRepository) : BaseW4LingCastViewModel() {

    internal val TAG = "ListenLCViewModel"

    /**
     * Lazy: the recording key callback is registered the first time modeUtil is used, before any
     * mode call reaches it.
     */
    val modeUtil: W4ListenLCModeUtil by lazy {
        W4ListenLCModeUtil().apply {
            setRecordingKeyChangeCallback(::onRecordingKeyChanged)
        }
    }

    /**
     * Lazy, so exitMode creates the instance if startLc never ran.
     */
    private val agoraModeUtil: W4SpeechModeUtil by lazy { W4SpeechModeUtil() }

    /** The phone's speaker for the speak page. */
    private val phoneSpeaker = PhoneSpeaker()

    val msgListLiveData = MutableLiveData<List<MsgBean>>()
    val modeChangeLiveData = MutableLiveData<Boolean>()
    val speakStartLiveData = MutableLiveData<SpeakMsgBean>()
    /**
     * true after startMode, false after pauseMode and stopMode.
     */
    val startOrStopLiveData = MutableLiveData<Boolean>()
    /**
     * Only posted when the LC_SHOW_NETWORK preference is set.
     */
    val lcNetWorkLiveData = MutableLiveData<String>()

    /**
     * A lazy job built by getRecordingEarBuds and started by onRecordingKeyChanged. A lazy Job
     * runs at most once, so later start() calls do nothing until getRecordingEarBuds builds a new
     * job.
     */
    private var action: Job? = null
    /**
     * The role last reported as recording. It is null until the first report, so the first report
     * always shows a tip.
     */
    private var selectEarBud: TmkBleDevice.Role? = null
    /**
     * The latest upload and download loss percentages. Each stats callback updates one of them and
     * shows both.
     */
    private var txLoss = 0
    private var rxLoss = 0
    /**
     * 0 means the listen page and 1 the speak page; onLcPullData routes audio to the phone only
     * for 1.
     */
    private var currentPosition = 0

    /** Translated messages by chunk, kept until the room's speech of the chunk ends. */
    private val cacheMessageSessionMap = HashMap<String, MessageTextData>()

    /**
     * Fixed when the ViewModel is created; it serves as the session start time, the history date
     * and the history title.
     */
    private val sessionDate: Date = Date()

    /**
     * Built once per ViewModel from the current milliseconds, so each session records to its own
     * file under listen_mode.
     */
    private val audioOutputPath: String =
        BaseApp.context().getExternalFilesDir(null).toString() + "/listen_mode/" +
            System.currentTimeMillis().toString() + ".aac"

    /**
     * Property initializers run in declaration order, so audioOutputPath is already set when this
     * block passes it on.
     */
    init {
        initHistoryRecord(audioOutputPath)
    }

    override val summarySessionStartTime: Long
        get() = sessionDate.time

    /**
     * The three debug flags in LingCastParams all come from the same IS_DEBUG_STATUS preference.
     * The header names the scene "listen-dialog" and turns the user id into text, which becomes
     * "null" when no user info is present.
     */
    fun initLingcastEngine() {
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
                LogUtil.LOG_DIR + "lingcast"
            ),
            LingCastHeaderParams(
                HomeServiceImplWrap.getUserProduct().code,
                "listen-dialog",
                AppUtils.getAppVersionName(),
                LoginServiceImplWrap.userInfo?.id.toString(),
                ConnectedDeviceUtil.currentConnectedSn()
            )
        )
    }

    /**
     * The order matters: the recorder enters the mode and gets both languages before the earbuds
     * are switched to recording.
     */
    fun initMode(context: Context) {
        modeUtil.enterMode(context, null)
        modeUtil.initMode(selfCode, otherCode, this)
        updateCurrentMode()
        // Reads the listen mode's saved-file state, marks it as not yet saved for this session and
        // writes it back.
        TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateListenMode()).let {
            it.savedSuccess = false
            TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateListenMode(), it)
        }
        modeChangeLiveData.postValue(true)
        logD("current channel size = ${AiSpeechManager.shareInstance().audioChannels.size}", TAG)
    }

    /** The earbuds are put in the listen mode's work mode and start recording. */
    private fun updateCurrentMode() {
        // Only connected W4ProBleDevice instances are told to start recording; other devices are
        // left alone.
        modeUtil.updateModeToCurrent()
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
            .forEach { it.setRecordStart() }
    }

    /**
     * Starts recording for the page ([isListenMode]: the listen page) and, the first time, the
     * LingCast room; later starts resume it.
     */
    fun startMode(isListenMode: Boolean) {
        // When the tracker refuses, nothing starts and no LiveData is posted.
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        logD("listen startMode,selfCode = $selfCode,otherCode = $otherCode,isListenMode = $isListenMode", TAG)
        modeUtil.isPlaying(true)
        modeUtil.startMode(isListenMode)
        super.startMode()
        // In offline mode the room is skipped entirely and only the local recorder runs.
        if (!TransServiceImplWrap.isOfflineMode()) {
            if (!isLingCastPlayInit) {
                startLc()
            } else {
                restartLCMode()
            }
        }
        startOrStopLiveData.postValue(true)
    }

    private fun startLc() {
        changeStateView(loading = true)
        // Inside one coroutine the room is entered in 1v1 mode first, then playback starts, then
        // the session is started with both languages and the room number.
        viewModelScope.launch {
            agoraModeUtil.enter1v1Mode(
                transModeType = TransModeType.ONE_TO_ONE.apply { tmkModeName = "收听模式" },
                listener = this@ListenLCViewModel
            )
            startPlay()
            agoraModeUtil.startMode(
                "one_to_one",
                "translate_speech_to_speech",
                selfCode,
                otherCode,
                mRoomNum,
                HomeServiceImplWrap.getUserProduct().productName,
                W4Utils.getTranslateListenMode().modeName,
                W4SpeechModeUtil.StartModeType.NORMAL,
                aiSummaryEnabled,
                aiSummaryLocales,
                null,
                W4SpeechModeUtil.w4PlusAiModeKeyOrEmpty("listen")
            )
        }
    }

    fun pauseMode(isListenMode: Boolean) {
        modeUtil.isPlaying(false)
        modeUtil.pauseMode(isListenMode)
        // The room is paused only if it is online and already started; startOrStopLiveData gets
        // false in every case.
        if (!TransServiceImplWrap.isOfflineMode() && isLingCastPlayInit) {
            pauseLCMode()
        }
        startOrStopLiveData.postValue(false)
    }

    /**
     * Unlike startMode, this skips the interaction check, the offline check and the LiveData post,
     * and it calls restartLCMode whether or not the room was ever started.
     */
    fun restartMode(isListenMode: Boolean) {
        logD("listen restartMode,selfCode = $selfCode,otherCode = $otherCode,isListenMode = $isListenMode", TAG)
        modeUtil.isPlaying(true)
        modeUtil.startMode(isListenMode)
        restartLCMode()
    }

    fun switchMode(isPlaying: Boolean, isListenMode: Boolean) {
        modeUtil.switchMode(isPlaying, isListenMode)
    }

    /** The room's channel the recorded audio goes on: 0 for the listen page, 1 for the speak page. */
    fun setCurrentPosition(position: Int) {
        // Stored for onLcPullData and also passed on to the recorder.
        currentPosition = position
        modeUtil.setCurrentPosition(position)
    }

    fun checkRecordingEarbud(device: W4ProBleDevice) {
        modeUtil.checkRecordingEarbud(device)
    }

    /** Tells which earbud records once the recorder reports it (a tip on a change of earbud). */
    fun getRecordingEarBuds() {
        // Created lazily, so nothing runs until onRecordingKeyChanged starts it.
        action = viewModelScope.launch(start = CoroutineStart.LAZY) {
            val w4Devices = ArrayList(TmkBleManager.getConnectedDevices()).filterIsInstance<W4ProBleDevice>()
            val recordingKey = modeUtil.getCurrentRecordingKey()
            // With a single W4 device, that device is taken whatever the key. Otherwise the device
            // whose mac equals the key is chosen. For example, two buds with the key matching the
            // right bud's mac give role Right.
            val recordingBud = if (w4Devices.size == 1) w4Devices[0] else w4Devices.find { it.mac == recordingKey }
            // When no device matches, the role is null and left is false, so the right-earbud tip
            // and channel 1 are used.
            val left = recordingBud?.role == TmkBleDevice.Role.Left
            // A tip is shown on the first report, or whenever the recording role differs from the
            // one reported last.
            if (selectEarBud == null || selectEarBud != recordingBud?.role) {
                showToast(
                    BaseApp.context().getString(
                        if (left) R.string.translate_w4listen_switch_l_recording_tip
                        else R.string.translate_w4listen_switch_r_recording_tip
                    )
                )
            }
            selectEarBud = recordingBud?.role
            // Posts 0 for the left earbud and 1 in every other case.
            EventBusUtils.postEvent(RecordingEarbuds(if (left) 0 else 1))
        }
    }

    private fun onRecordingKeyChanged(recordingKey: String) {
        // The phone channel key is ignored; any other key starts the pending earbud check.
        if (recordingKey != W4ListenLCModeUtil.PHONE_CHANNEL_NAME) {
            action?.start()
        }
    }

    fun sendDataStartCmd(onSuccess: () -> Unit) {
        // onSuccess runs only after resetMode returns inside the coroutine.
        viewModelScope.launch {
            modeUtil.resetMode()
            onSuccess()
        }
    }

    fun updateMode() {
        viewModelScope.launch {
            modeUtil.resetMode()
        }
    }

    fun setBreakTime(breakTime: Int) {
        logD("更新停顿时长 $breakTime", TAG)
        modeUtil.setBreakTime(breakTime)
    }

    fun updateTtsSpeed() {
        // The speed from the product settings is applied to the speaker type of every audio
        // channel.
        val value = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).ttsSpeed.value
        AiSpeechManager.shareInstance().audioChannels.forEach {
            SpeakManager.shareInstance().update(it.speakerType, value)
        }
    }

    /**
     * The base class languages are updated before the recorder's languages.
     */
    fun updateLanguage(selfCode: String, otherCode: String) {
        languageUpdate(selfCode, otherCode)
        modeUtil.updateLang(selfCode, otherCode)
    }

    /** Drops what the room is still speaking on both channels. */
    fun flushSpeakerTts() {
        // Nothing is flushed when offline or before the room has started; otherwise both the
        // "left" and "right" speakers are flushed.
        if (TransServiceImplWrap.isOfflineMode() || !isLingCastPlayInit) return
        viewModelScope.launch {
            SpeechManager.flushSpeakerTts("left")
            SpeechManager.flushSpeakerTts("right")
        }
    }

    /**
     * The base class exits first, then the recorder stops and exits. After that the speech
     * listener is cleared, the room mode is left, and finally the phone speaker is released.
     */
    override fun exitMode() {
        super.exitMode()
        modeUtil.stopMode()
        modeUtil.exitMode()
        AiSpeechManager.shareInstance().setListener(null)
        agoraModeUtil.exitMode()
        agoraModeUtil.exit1v1Mode()
        phoneSpeaker.release()
    }

    override fun stopMode() {
        // Only tells the UI that recording stopped; the recorder and the room are not touched
        // here.
        startOrStopLiveData.postValue(false)
    }

    override fun playText() {}

    override fun startNextMode() {}

    override fun refreshToken() {}

    override fun updateOperation(session: Long, ops: BaseW4ViewModel.Ops) {
        // Each message change reposts the whole mMsgList rather than a single item.
        msgListLiveData.postValue(mMsgList)
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        super.onVadBegin(channel, session)
        msgListLiveData.postValue(mMsgList)
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        msgListLiveData.postValue(mMsgList)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        msgListLiveData.postValue(mMsgList)
    }

    override fun deleteMsg(item: MsgBean) {
        super.deleteMsg(item)
        msgListLiveData.postValue(mMsgList)
    }

    override fun editComplete(msg: MsgBean) {
        // Does not call the base editComplete; it only reposts the list.
        msgListLiveData.postValue(mMsgList)
    }

    override fun onTranslate(msg: SpeechMessage) {
        // Only the first translation is cached. A message with no translation caches nothing, so
        // its highlights post no speaking events.
        msg.translations.values.firstOrNull()?.let {
            cacheMessageSessionMap[msg.chunk_id] = MessageTextData(msg.bubble_id, it.text)
        }
        super.onTranslate(msg)
    }

    override fun onHighlightMessage(msg: SpeechMessage) {
        super.onHighlightMessage(msg)
        // While the chunk is not finished, a start event with its text is posted. At the end, a
        // stop event with empty text is posted and the entry is removed, so each entry lives from
        // translation to its final highlight. Highlights for unknown chunks are ignored.
        cacheMessageSessionMap[msg.chunk_id]?.let {
            if (!msg.is_end) {
                SignalHelpers.postSpeakMsg(true, it.text, it.bubble_id.toLong(), speakStartLiveData)
            } else {
                SignalHelpers.postSpeakMsg(false, "", it.bubble_id.toLong(), speakStartLiveData)
                cacheMessageSessionMap.remove(msg.chunk_id)
            }
        }
    }

    /**
     * On the speak page the room's right channel, the translation of the user's speech (pushed on
     * the right), plays on the phone; the listen page's audio goes to the earbuds.
     */
    override fun onLcPullData(pullDataArray: ByteArray) {
        // On the listen page the base class handles the pulled audio.
        if (currentPosition != 1) return super.onLcPullData(pullDataArray)
        // Audio is played while the room plays and the buffer holds a non-zero byte, or while a
        // run has already started and pushNum is at most 26. After 10 voiced frames, 17 silent
        // frames still play, until pushNum reaches 27. After 30 voiced frames, the first silent
        // frame resets the count.
        if (isLCPlaying && (pullDataArray.any { it != 0.toByte() } || (pushNum != 0 && pushNum <= 26))) {
            pushNum++
            phoneSpeaker.play(AudioMixUtils.splitPcmData(pullDataArray).second)
        } else {
            pushNum = 0
        }
    }

    override fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {
        super.onLocalAudioStats(stats)
        // Null stats count as 0% loss.
        txLoss = stats?.txPacketLossRate ?: 0
        // The text pairs the new upload loss with the last known download loss.
        if (SpUtils.getBoolean("LC_SHOW_NETWORK", false)) {
            lcNetWorkLiveData.postValue("房间：${SpeechManager.room_no}  上丢（${txLoss}%）  下丢（${rxLoss}%）")
        }
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        super.onRemoteAudioStats(stats)
        rxLoss = stats?.audioLossRate ?: 0
        if (SpUtils.getBoolean("LC_SHOW_NETWORK", false)) {
            lcNetWorkLiveData.postValue("房间：${SpeechManager.room_no}  上丢（${txLoss}%）  下丢（${rxLoss}%）")
        }
    }

    override fun onBeforeSaveHistory() {
        // Writes the AI summary into the entity just before it is saved.
        fillAiSummaryJson(entity)
    }

    /**
     * The title is the date text up to its first space. The entry starts with an empty message
     * list and points at this session's audio file.
     */
    override fun getHistoryEntity(): HistoryEntity =
        HistoryEntity(
            sessionDate,
            HomeServiceImplWrap.getUserProduct().code,
            translateModeName = W4Utils.getTranslateListenMode().modeName,
            title = DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            messages = ArrayList(),
            recordFilePath = audioOutputPath
        )

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling a lazy job that never started means it will never run.
        action?.cancel()
        action = null
    }
}
