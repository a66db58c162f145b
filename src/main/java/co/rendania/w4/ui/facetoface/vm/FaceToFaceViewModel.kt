/*
 * Runs a face-to-face translation session for W4Pro earbuds: engine recognition and translation
 * messages become chat bubbles, and translated audio goes to the earbuds or to the phone speaker.
 * Setup runs through enterMode and then startMode, which either opens the online room through
 * W4SpeechModeUtil or, offline, calls startNextMode directly. Online, onSuccess later calls
 * startNextMode. onRecognize and onTranslate share mMsgList and sessionLocaleMap: onRecognize
 * records each session's locale and speaker side, and onTranslate uses that record to pick the
 * target language and the bubble side. Bubble changes reach the UI through updateOperation, and
 * exitMode tears down the engine, the writer coroutine and the AudioTrack.
 */
package co.rendania.w4.ui.facetoface.vm

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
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
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.IxleFenFaceToFaceModeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.RecordManager
import co.rendania.speech.jni.TmkCustomTranslationJni
import co.rendania.w4.EarbudStreamPlayGate
import co.rendania.w4.PcmSilenceTracker
import co.rendania.w4.signal.SignalHelpers
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.w4.ui.facetoface.model.ChannelDirection
import co.rendania.w4.ui.facetoface.model.DisplayMode
import co.rendania.w4.ui.facetoface.model.IxleFenFaceToFaceConversationMode
import co.rendania.w4.ui.vm.BaseW4LingCastViewModel
import co.rendania.w4.ui.vm.BaseW4ViewModel.Ops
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
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends the LingCast base view model and also listens to AiSpeechManager, so the same bubble
 * list is fed both by the online engine callbacks (onRecognize, onTranslate) and by the local
 * engine callbacks (onRecognizeResult, onTranslateResult).
 */
class FaceToFaceViewModel(
    private val repository: MsgBeanRepository,
) : BaseW4LingCastViewModel(), AiSpeechManager.Listener {
    /**
     * Translated text keyed by chunk_id. onTranslate fills it, and onHighlightMessage reads it to
     * show which text is being spoken, removing the entry once that chunk ends.
     */
    private val cacheMessageSessionMap: HashMap<String, MessageTextData> = hashMapOf()

    /**
     * Carries each changed bubble and the operation to apply. updateOperation is the only writer
     * in this class.
     */
    val updatedMsgBeanLiveData = MutableLiveData<Pair<MsgBean, Ops>>()

    override fun deleteMsg(item: MsgBean) {
        // The UI is told before the base class removes the bubble, because updateOperation looks
        // the bubble up in mMsgList and would find nothing after removal.
        updateOperation(item.session, Ops.DELETE)
        super.deleteMsg(item)
    }

    override fun editComplete(msg: MsgBean) {
        // Only notifies the UI. No base call is made, so any saving after an edit is left to the
        // caller.
        updateOperation(msg.session, Ops.UPDATE)
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    val volumeLiveData = MutableLiveData<Float>()

    val currentModeLiveData = MutableLiveData<DisplayMode>(DisplayMode.STANDARD)

    var conversationMode: IxleFenFaceToFaceConversationMode =
        IxleFenFaceToFaceConversationMode.ONE_EARBUD_EACH

    val speakStartLiveData = MutableLiveData<SpeakMsgBean>()
    val lcReadyLiveData = MutableLiveData<Boolean>()

    /** 一轮结束时，流式播报自动断开通知 */
    val turnCloseLiveData = MutableLiveData<Unit>()

    /** 一轮结束时，流式播报可以再次解锁通知 */
    val turnUnlockLiveData = MutableLiveData<Unit>()

    /**
     * When true, the mute toggle and turn-unlock paths leave modeUtil stopped instead of
     * restarting it.
     */
    var isUserStopped: Boolean = false

    /**
     * Set only in onTurnClose, from the last bubble's direction. While true, onLcPullData sends
     * pulled audio to the phone speaker queue instead of the earbuds.
     */
    private var playViaPhone: Boolean = false

    /**
     * Only swapChannels and toggleSplitDisplaySwap replace this, each flipping isSwapped. The
     * language codes are not touched by the toggle.
     */
    var channelDirection: ChannelDirection = ChannelDirection(isSwapped = false)
        private set

    // 手机端翻译音频是否静音（默认不静音）
    var translationPlaybackMuted: Boolean = false

    /**
     * Fixed at construction and used as the date of the history entry built by getHistoryEntity.
     */
    private var sessionDate: Date = Date()
    /**
     * Built once per view model from the current time, so initHistoryRecord and getHistoryEntity
     * both point at the same recording file.
     */
    private val audioOutputPath: String = BaseApp.context().getExternalFilesDir(null)
        .toString() + "/face_to_face/" + System.currentTimeMillis() + ".aac"

    val modeUtil: IxleFenFaceToFaceModeUtil by lazy { IxleFenFaceToFaceModeUtil() }

    // session -> (locale, isSelf)
    private val sessionLocaleMap = HashMap<String, Pair<String, Boolean>>()

    /**
     * Applies the phone-side mute inside a coroutine, so the flag changes only after launch.
     * onDone runs on Main after the local playback change, and the engine sync runs afterwards, so
     * the engine call's result does not delay the callback.
     */
    fun setTranslationPlaybackMuted(muted: Boolean, onDone: () -> Unit) {
        viewModelScope.launch {
            translationPlaybackMuted = muted
            if (muted) {
                // Muting empties the queued PCM and the AudioTrack buffer, so nothing already
                // received plays after the switch.
                stopLocalTranslationPlayback()

                // 静音时重新开启实时翻译，但不播放翻译音频
                if (!isUserStopped) {
                    modeUtil.startMode()
                }

                // 手机扬声器静音时也允许直接再次按下（解除等待）
                turnUnlockLiveData.postValue(Unit)
            } else {
                // Unmuting only restarts the AudioTrack. Audio dropped while muted is not
                // replayed, because onLcPullData and onReadAudioData return early while the flag
                // is set.
                resumeLocalTranslationPlayback()
            }
            withContext(Dispatchers.Main) {
                onDone()
            }

            // 房间存在时把翻译音频播放开关同步给引擎
            if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode()) {
                // The engine receives the inverse of muted as its TTS switch. A failed or null
                // response is only logged, and the local mute stays applied.
                SpeechManager.setSpeechRoomTts(
                    !muted,
                    selfCode,
                    otherCode,
                ).also {
                    if (it?.isSuccess != true) {
                        logD("FaceToFaceViewModel setSpeechRoomTts failed muted=$muted msg=${it?.message}")
                    }
                }
            }
        }
    }

    private fun resumeLocalTranslationPlayback() {
        try {
            // Plays only a track that initialized and is not already playing, so repeated unmutes
            // do not call play twice.
            if (audioTrack.state != AudioTrack.STATE_UNINITIALIZED && audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopLocalTranslationPlayback() {
        // tryReceive never suspends, so this loop drains whatever the writer coroutine has not yet
        // taken and stops at the first empty receive.
        while (audioChannel.tryReceive().isSuccess) { /* clear queue */
        }
        try {
            if (audioTrack.state != AudioTrack.STATE_UNINITIALIZED) {
                if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    // The track is paused before flush, because flush is only effective on a
                    // paused or stopped stream track.
                    audioTrack.pause()
                }
                audioTrack.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ========================
    // Agora 1v1 双 UID 接入
    // ========================

    private val agoraModeUtil: W4SpeechModeUtil by lazy { W4SpeechModeUtil() }

    /** 每个 trackId 的耳机播放闸门 */
    private val dualUidPlayGates = ConcurrentHashMap<Int, EarbudStreamPlayGate>()

    /** 每个 trackId 的静音检测器 */
    private val dualUidSilenceTrackers = ConcurrentHashMap<Int, PcmSilenceTracker>()

    /** 按 locale 的主语言部分（"-" 之前）与本人语言比较，判断是否为本人 */
    private fun isLocaleSelf(locale: String?): Boolean {
        // Compares only the primary language tag. For example, "zh-CN" against a selfCode of
        // "zh-TW" gives "zh" == "zh", so the locale counts as the user's own. A null or empty
        // locale always counts as the other party.
        if (locale.isNullOrEmpty()) return false
        val base = locale.substringBefore("-")
        val selfBase = selfCode.substringBefore("-")
        return base == selfBase
    }

    /** 按消息 locale 判断是否为本人所说 */
    private fun resolveIsSelf(msg: SpeechMessage): Boolean = isLocaleSelf(msg.locale)

    /** 当前固定为单耳对话模式 */
    private fun isMonoDialogMode(): Boolean = true

    /** 目标语言是否为对方语言 */
    private fun isTargetForOther(targetLocale: String?): Boolean {
        // Also compares only the part before "-". A null or empty target returns false, which
        // onTranslate then reads as the user not being the speaker.
        if (targetLocale.isNullOrEmpty()) return false
        return targetLocale.substringBefore("-") == otherCode.substringBefore("-")
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        logD("FaceToFaceViewModel onVadBegin|session:$session")
        // The base class sees the voice-activity start first, so the bubble for this session can
        // exist in mMsgList before the INSERT notice looks it up.
        super.onVadBegin(channel, session)
        updateOperation(session, Ops.INSERT)
    }

    /**
     * 返回 index 减去 removed 中小于它的下标个数，即删除这些下标后 index 的新位置。
     */
    private fun shiftIndexByRemovedIndices(index: Int, removed: List<Int>): Int {
        // Example: index 5 with removed [1, 3, 6] counts two smaller indices, so the result is 3.
        // Index 6 itself is not counted, because only strictly smaller removals shift a position.
        return index - removed.count { it < index }
    }

    /**
     * Re-decides the side of the newest bubble by majority vote over the locales of the sessions
     * it contains. Only sessions whose ids appear in the bubble's sessionTextsMap take part.
     */
    private fun recalculateLastMsgDirection() {
        val lastMsg = mMsgList.lastOrNull() ?: return

        // 分别统计本次会话中，各种语言的消息数量
        // Key: 语言代码, Value: 出现次数
        val langCounts = mutableMapOf<String, Int>()

        for ((sessionId, langInfo) in sessionLocaleMap) {
            // 只统计当前气泡包含的语句
            if (lastMsg.recognizeResult.sessionTextsMap.containsKey(sessionId)) {
                val locale = langInfo.first // 取出语言字符串，如 "zh-CN"
                langCounts[locale] = (langCounts[locale] ?: 0) + 1
            }
        }

        // No counted session means the bubble's direction is left as it is.
        if (langCounts.isEmpty()) return

        // 找出出现次数最多的那个语言
        val winnerLocale = langCounts.maxByOrNull { it.value }?.key

        // 根据赢家语言决定方向
        winnerLocale?.let { locale ->
            val isSelf = isLocaleSelf(locale)
            val newDirection = if (isSelf) MsgDirection.Right else MsgDirection.Left

            // The UI is notified only when the side actually flips, so repeated turn closes do not
            // post redundant updates.
            if (lastMsg.direction != newDirection) {
                lastMsg.direction = newDirection
                updateOperation(lastMsg.session, Ops.UPDATE)
            }
        }
    }

    /**
     * Swaps the user's and the other party's languages. With a live online room the engine must
     * accept the switch first, and a failed response calls onFailure and leaves selfCode and
     * otherCode unchanged.
     */
    fun swapFaceToFaceLanguages(onSuccess: () -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            val newSelf = otherCode
            val newOther = selfCode

            // 调用 Agora 切换语言（房间已建立时才需要）
            if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode()) {
                val monoDialog = isMonoDialogMode()
                val response = if (monoDialog) {
                    // isMonoDialogMode always returns true, so this branch is the one taken. The
                    // engine is told the new other language is the source and the new self
                    // language is the target.
                    SpeechManager.switchLanguageMonoDialog(
                        sourceLocales = listOf(newOther),
                        targetLocales = listOf(newSelf),
                    )
                } else {
                    SpeechManager.switchLanguageFaceToFace(listOf(newSelf, newOther))
                }
                if (!response.isSuccess) {
                    withContext(Dispatchers.Main) { onFailure() }
                    return@launch
                }
            }

            // Local codes change only after the engine succeeded, or when there is no room or the
            // app is offline.
            selfCode = newSelf
            otherCode = newOther

            // The new pair is also stored as the recently used mother and foreign languages.
            TransManager.saveW4RecentlyUseMotherLan(
                CommonLanguageBean(code = newSelf)
            )
            TransManager.saveW4RecentlyUseForeignLan(
                CommonLanguageBean(code = newOther)
            )

            // 单机交换：把内部 audioChannels 的区域码也对调
            swapAudioChannelLocales()

            languageUpdateLiveData.postValue(Pair(selfCode, otherCode))
            withContext(Dispatchers.Main) { onSuccess() }
        }
    }

    init {
        // Runs during construction, before the properties declared below it are initialized. It
        // receives audioOutputPath, which is declared above and already set, and mono channel
        // count 1.
        initHistoryRecord(audioOutputPath, channelCount = 1)
    }

    /**
     * The trace setting is read before the mode starts. modeUtil.enterMode runs synchronously, and
     * the rest runs in a coroutine.
     */
    fun enterMode(context: Activity, isFirstEntered: Boolean) {
        useTrack =
            SpUtils.getBoolean("IS_TRACE_UNI_SMART_ENABLED", false)
        modeUtil.enterMode(context, null)
        viewModelScope.launch {
            if (!TransServiceImplWrap.isOfflineMode()) {
                // Dual-UID mode is switched on only online, before the 1v1 room is entered.
                // Offline, no engine room is prepared at all.
                SpeechManager.isDualUidMode = true
                agoraModeUtil.enter1v1Mode(
                    false,
                    channelCount = 1,
                    transModeType = TransModeType.DUAL_UID.apply {
                        // apply changes the DUAL_UID enum entry itself, so this mode name stays
                        // set on that shared instance for any later user of it.
                        tmkModeName = "face_to_face_mono"
                    },
                    listener = this@FaceToFaceViewModel,
                )
            }

            // The local mode is initialized with the current language pair and this view model as
            // listener, in both online and offline cases.
            modeUtil.initMode(selfCode, otherCode, this@FaceToFaceViewModel)
            // Three passes over the connected W4Pro devices: all of them get the Self role, then
            // speak mode, then recording start, so each step reaches every device before the next
            // begins.
            TmkBleManager.connectedDevices
                .filterIsInstance(W4ProBleDevice::class.java)
                .forEach {
                    it.workRole = AudioChannel.Role.Self.toString()
                }
            TmkBleManager.connectedDevices
                .filterIsInstance(W4ProBleDevice::class.java)
                .forEach {
                    it.setModeSpeak()
                }
            TmkBleManager.connectedDevices
                .filterIsInstance(W4ProBleDevice::class.java)
                .forEach {
                    it.setRecordStart()
                }
        }

    }

    fun initLingcastEngine() {
        // Audio recording for the engine is enabled only when both the debug flag and the
        // record-audio flag are set. The same value fills the first two LingCastParams slots.
        val isRecordAudio = SpUtils.getBoolean("IS_DEBUG_STATUS", false) &&
                SpUtils.getBoolean("IS_RECORD_AUDIO_OPEN", false)
        val logDir = LogUtil.LOG_DIR + "lingcast"
        // Configures the engine with the captain and business URLs, the current access token and a
        // header built from the product code, app version, user id and connected device serial
        // number. A missing user gives the string "null" through toString.
        SpeechManager.init(
            BaseApp.application(),
            DINetworkModule.lingCastCaptainUrl,
            BusinessParams(
                TmkProjectType.RENDANIA_APP,
                DINetworkModule.lingCastBusinessUrl,
                TokenManager.accessToken
            ),
            LingCastParams(
                isRecordAudio,
                isRecordAudio,
                true,
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                logDir
            ),
            LingCastHeaderParams(
                HomeServiceImplWrap.getUserProduct().code,
                "interview",
                AppUtils.getAppVersionName(),
                LoginServiceImplWrap.getUserInfo()?.id.toString(),
                ConnectedDeviceUtil.currentConnectedSn()
            )
        )
    }

    /**
     * 开始翻译
     */
    override fun startMode() {
        // The tracker can veto a start. The same check guards onSuccess, so a rejected start is
        // not completed by a late engine callback.
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        logD(
            "FaceToFaceViewModel 开始使用, selfCode=$selfCode, otherCode=$otherCode, conversationMode=$conversationMode"
        )
        viewModelScope.launch {
            // The first online start joins the room and starts playback with startPlay(1), but
            // does not call startNextMode; that happens in onSuccess. A later start, once
            // initialized and not playing, restarts the LingCast mode and starts the next mode
            // right away.
            if (!TransServiceImplWrap.isOfflineMode() && !isLingCastPlayInit) {
                changeStateView(hide = true)
                startPlay(1)
                // The codes are copied when the coroutine runs, so the room is opened with one
                // consistent pair even if a swap changes the fields afterwards.
                val resolvedSelfCode = selfCode
                val resolvedOtherCode = otherCode
                agoraModeUtil.startMode(
                    modeType = "one_to_one",
                    roomType = "translate_speech_to_speech",
                    selfCode = resolvedSelfCode,
                    otherCode = resolvedOtherCode,
                    roomId = mRoomNum,
                    productName = HomeServiceImplWrap.getUserProduct().productName,
                    translateMode = "LIVE_TALK_FACE_TO_FACE",
                    startMode = W4SpeechModeUtil.StartModeType.MONO_DIALOG,
                    engineConfigId = W4SpeechModeUtil.buildIxleFenEnginePolicyId(
                        refine = true,
                        modeKey = "face_to_face",
                    ),
                )
            } else if (!TransServiceImplWrap.isOfflineMode() && !isLCPlaying) {
                restartLCMode()
                startNextMode()
            }
        }
        // This offline branch runs outside the coroutine, so offline recognition starts
        // synchronously within this call.
        if (TransServiceImplWrap.isOfflineMode()) {
            // 离线模式不走伴译长连接
            startNextMode()
        }
    }

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    override fun startNextMode() {
        // Calls the base startMode rather than this override, skipping the tracker guard and
        // engine setup, then starts the local mode.
        super.startMode()
        modeUtil.startMode()
    }

    override fun stopMode() {
        // Stops the recorder and pauses the LingCast mode without leaving the room, so startMode
        // can later take the restart branch.
        RecordManager.shareInstance().stop2()
        pauseLCMode()
    }

    override fun onSuccess() {
        // Signals readiness only after the local mode has started, so observers of lcReadyLiveData
        // see a running session.
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        super.onSuccess()
        startNextMode()
        lcReadyLiveData.postValue(true)
    }

    override fun onReadAudioData(subscribeId: String, trackId: Int, audioData: ByteArray?) {
        // Earbud stream audio is dropped while the phone side is muted or LingCast is not playing.
        if (translationPlaybackMuted) return
        if (!isLCPlaying) return
        // Each trackId gets its own play gate and silence tracker, created on first use and
        // cleared in exitMode.
        val gate = dualUidPlayGates.getOrPut(trackId) { EarbudStreamPlayGate() }
        // Null or empty data counts as silent without consulting the tracker, so an empty frame
        // never changes that track's silence history.
        val isSilent = if (audioData == null || audioData.isEmpty()) true else {
            val tracker = dualUidSilenceTrackers.getOrPut(trackId) { PcmSilenceTracker() }
            tracker.isSilent(audioData)
        }
        if (!gate.shouldSend(isSilent)) return

        // A frame the gate lets through with no data is replaced by the gate's
        // SILENCE_20MS_MONO_16K constant, so the earbud always receives a full buffer.
        val payload = if (audioData == null || audioData.isEmpty()) EarbudStreamPlayGate.SILENCE_20MS_MONO_16K else audioData

        // 按 trackId 映射的声道选择耳机
        val channel = dualUidTrackChannelMap[trackId] ?: return
        val device = when (channel) {
            "left" -> deviceLeft
            "right" -> deviceRight
            else -> null
        } ?: return

        device.lingCastPlaySound(payload, "Other")
        // Marked only after the send, so the gate counts frames that actually reached a device.
        gate.markSent()
    }

    override fun onCloseRoom(data: String?) {
        super.onCloseRoom(data)
    }

    override fun onHighlightMessage(msg: SpeechMessage) {
        super.onHighlightMessage(msg)
        // Highlights only chunks that onTranslate cached. An unknown chunk_id leaves
        // speakStartLiveData untouched.
        val messageTextData = cacheMessageSessionMap[msg.chunk_id] ?: return
        val content = messageTextData.text
        if (!msg.is_end) {
            // A chunk in progress posts a start with its translated text. The end posts a stop
            // with empty text for the same bubble id.
            SignalHelpers.postSpeakMsg(true, content, messageTextData.bubble_id.toLong(), speakStartLiveData)
        } else {
            SignalHelpers.postSpeakMsg(false, "", messageTextData.bubble_id.toLong(), speakStartLiveData)
        }
        if (msg.is_end) {
            cacheMessageSessionMap.remove(msg.chunk_id)
        }
    }

    override fun onLcPullData(pullDataArray: ByteArray) {
        if (translationPlaybackMuted) return
        // The phone path queues every frame, silent or not, for the IO writer and skips the earbud
        // silence gating.
        if (playViaPhone) {
            audioChannel.trySend(pullDataArray)
            return
        }
        // Silence is dropped when no frame has been sent since the last reset or after more than
        // 26 frames in a row. Otherwise it still goes out and increments pushNum. Example: after
        // speech sets pushNum to 1, silent frames keep playing until pushNum reaches 27, and the
        // next silent frame resets it to 0 and is dropped.
        if ((!isLCPlaying ||
                    (isPCMDataSilent(pullDataArray) && (pushNum == 0 || pushNum > 26)))
        ) {
            pushNum = 0
            return
        }
        pushNum++
        deviceLeft?.lingCastPlaySound(pullDataArray, "Other")
        deviceRight?.lingCastPlaySound(pullDataArray, "Other")
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    override fun updateOperation(session: Long, ops: Ops) {
        // The first bubble with this session is used. Sessions are numeric bubble ids or -1 when
        // the id was empty, so several -1 bubbles would all resolve to the earliest.
        val msgBean = mMsgList.firstOrNull { it.session == session }
        if (msgBean != null) {
            updatedMsgBeanLiveData.postValue(Pair(msgBean, ops))
        } else {
            logE("FaceToFaceViewModel updateOperation msgBean is null, session=$session, ops=$ops")
        }
    }

    override fun exitMode() {
        // Per-track playback state is cleared before the engines are torn down, so a new session
        // starts with fresh gates and silence trackers.
        dualUidPlayGates.clear()
        dualUidSilenceTrackers.clear()
        super.exitMode()
        agoraModeUtil.exitMode()
        agoraModeUtil.exit1v1Mode()

        modeUtil.stopMode()
        modeUtil.exitMode()

        // The AiSpeechManager listener is cleared before the audio path is closed, so local engine
        // callbacks stop arriving during teardown.
        AiSpeechManager.shareInstance().setListener(null)

        // The writer is cancelled and its channel closed before the track is released, so no write
        // reaches a released AudioTrack. Later trySend calls on the closed channel fail without
        // throwing.
        audioTrackWriterJob.cancel()
        audioChannel.close()
        try {
            if (audioTrack.state != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.stop()
                audioTrack.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTurnClose() {
        // isMonoDialogMode always returns true, so this method returns after logging. The
        // direction recalculation and the phone-routing choice below are not reached.
        if (isMonoDialogMode()) {
            logD("FaceToFaceViewModel onTurnClose ignored in mono-dialog")
            return
        }
        logD("FaceToFaceViewModel onTurnClose muted=$translationPlaybackMuted")
        recalculateLastMsgDirection()
        if (translationPlaybackMuted) return
        RecordManager.shareInstance().stop2()
        val lastMsg = mMsgList.lastOrNull()
        // A user-side (Right) bubble routes the following pulled audio to the phone speaker. An
        // other-side bubble, or none, routes it to the earbuds.
        playViaPhone = lastMsg?.direction == MsgDirection.Right
        logD("FaceToFaceViewModel onTurnClose playViaPhone=$playViaPhone, lastDirection=${lastMsg?.direction}")
        turnCloseLiveData.postValue(Unit)
    }

    override fun onTurnUnlock() {
        // Like onTurnClose, this always returns here because isMonoDialogMode is true.
        if (isMonoDialogMode()) {
            logD("FaceToFaceViewModel onTurnUnlock ignored in mono-dialog")
            return
        }
        logD("FaceToFaceViewModel onTurnUnlock muted=$translationPlaybackMuted")
        // Muted and unmuted paths do the same two steps: restart the local mode unless the user
        // stopped it, then post the unlock.
        if (translationPlaybackMuted) {
            if (!isUserStopped) {
                modeUtil.startMode()
            }
            turnUnlockLiveData.postValue(Unit)
            return
        }

        if (!isUserStopped) {
            modeUtil.startMode()
        }

        turnUnlockLiveData.postValue(Unit)
    }

    /**
     * Built on first access, which in practice is the writer coroutine's first write or a mute or
     * unmute call. The track is 16 kHz mono 16-bit PCM in stream mode, buffered to the platform
     * minimum, and starts playing as soon as it is built.
     */
    private val audioTrack: AudioTrack by lazy {
        val bufferSize = AudioTrack.getMinBufferSize(16000, 4, 2)
        val builder = AudioTrack.Builder()
        builder.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        ).setAudioFormat(
            AudioFormat.Builder().setSampleRate(16000).setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build()
        ).setTransferMode(AudioTrack.MODE_STREAM).setBufferSizeInBytes(bufferSize)
        builder.build().also {
            // 优先从手机内置扬声器播放
            try {
                val am =
                    BaseApp.context().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                val outputs = am?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                // Routing prefers the built-in speaker when the system lists one. If none is
                // found, or the lookup throws, the track keeps the system's default route.
                val speaker = outputs?.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
                if (speaker != null) it.setPreferredDevice(speaker)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.apply {
            if (!this.state.equals(AudioTrack.STATE_UNINITIALIZED) && this.playState != AudioTrack.PLAYSTATE_PLAYING) {
                this.play()
            }

        }
    }

    /**
     * Unlimited capacity lets onLcPullData call trySend on engine threads without blocking or
     * dropping frames. Frames wait here until the IO writer takes them.
     */
    private val audioChannel: Channel<ByteArray> = Channel(Channel.UNLIMITED)
    /**
     * Starts at construction. The blocking AudioTrack.write runs on an IO thread, not on the caller
     * of onLcPullData. The loop ends when audioChannel is closed.
     */
    private val audioTrackWriterJob = CoroutineScope(Dispatchers.IO).launch {
        for (bytes in audioChannel) {
            audioTrack.write(bytes, 0, bytes.size)
        }
    }

    override fun playText() {
    }

    override fun refreshToken() {
    }

    private fun swapAudioChannelLocales() {
        // Exchanges srcCode and dstCode on every local audio channel, so offline recognition
        // follows the swapped languages.
        for (channel in AiSpeechManager.shareInstance().audioChannels) {
            val srcCode = channel.srcCode
            channel.srcCode = channel.dstCode
            channel.dstCode = srcCode
        }
    }

    fun swapChannels() {
        // The also idiom swaps the pair in one expression: selfCode takes otherCode's old value
        // while otherCode receives selfCode's old value. Unlike swapFaceToFaceLanguages, no engine
        // call is made and no recent languages are saved.
        selfCode = otherCode.also { otherCode = selfCode }
        channelDirection = ChannelDirection(!channelDirection.isSwapped)
        languageUpdateLiveData.postValue(Pair(selfCode, otherCode))

        // 单机交换：把内部 audioChannels 的区域码也对调
        swapAudioChannelLocales()
    }

    fun toggleSplitDisplaySwap() {
        // Flips only the display orientation and leaves both language codes as they are.
        channelDirection = ChannelDirection(!channelDirection.isSwapped)
    }

    override fun getHistoryEntity(): HistoryEntity {
        return HistoryEntity(
            sessionDate,
            HomeServiceImplWrap.getUserProduct().code,
            W4Utils.getTranslateSimulMode().modeName,
            DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            messages = ArrayList(),
            recordFilePath = audioOutputPath,
        )
    }

    companion object {
        private const val TAG = "FaceToFaceViewModel"
        /**
         * Example: 125 seconds gives m=2 and s=5, formatted as "02:05". Minutes are not capped, so
         * 6000 seconds gives "100:00".
         */
        fun formatTimer(seconds: Int): String {
            val m = seconds / 60
            val s = seconds % 60
            return "%02d:%02d".format(m, s)
        }
    }

    /** 引擎上报 AI 实时 ASR 结果 */
    override fun onRecognize(msg: SpeechMessage) {
        val monoDialog = isMonoDialogMode()
        logD("FaceToFaceViewModel onRecognize: $msg mono=$monoDialog")
        val selfSpoke = resolveIsSelf(msg)
        // The locale and speaker side are recorded per session_id on every call, so a later
        // onTranslate for the same session can reuse this decision.
        sessionLocaleMap[msg.session_id] = Pair(msg.locale, selfSpoke)
        // The bubble is matched by comparing its numeric session as text with bubble_id. The last
        // match wins.
        val msgBean = mMsgList.lastOrNull { it.session.toString() == msg.bubble_id }
        val content = msg.text
        if (msgBean == null) {
            val newMsgBean = MsgBean()
            newMsgBean.direction = if (selfSpoke) MsgDirection.Right else MsgDirection.Left
            // An empty bubble_id gives session -1.
            newMsgBean.session =
                if (msg.bubble_id.isNotEmpty()) msg.bubble_id.toLong() else -1L
            newMsgBean.refineMode = currentRefineMode
            newMsgBean.srcCode = msg.locale
            newMsgBean.recognizeResult.session = newMsgBean.session
            newMsgBean.currentTranslateMode =
                if (selfSpoke) W4Utils.getTranslateSpeakMode() else W4Utils.getTranslateListenMode()
            newMsgBean.modeStartTime = System.currentTimeMillis()
            // A new bubble stores text only for "completed" messages. Any other state, including
            // "final", shows the raw content and leaves isLast false.
            val isFinal = msg.state == "completed"
            if (isFinal) {
                newMsgBean.recognizeResult.apply {
                    texts.add("$content ")
                    sessionTextsMap.getOrPut(msg.session_id) { mutableListOf() }
                        .add(texts.size - 1)
                    // sessionTextsMap keeps at most five sessions. The sixth removes whichever key
                    // the map yields first.
                    if (sessionTextsMap.size > 5) {
                        sessionTextsMap.remove(sessionTextsMap.keys.first())
                    }
                    addItem(msg.session_id)
                    completedText = texts.joinToString("")
                    text = completedText
                }
            } else {
                newMsgBean.recognizeResult.text = content
            }
            newMsgBean.recognizeResult.isLast = isFinal
            newMsgBean.recognizeResult.srcCode = msg.locale
            newMsgBean.recognizeResult.dstCode =
                if (selfSpoke) otherCode else selfCode
            addOneMsg(newMsgBean)
            updateOperation(newMsgBean.session, Ops.INSERT)
            newMsgBean.recognizeResult.lastSessionHighlight = msg.session_id
            // The history is saved right after insert, so a bubble exists in history even if no
            // further message arrives.
            saveHistoryByRecognizeSession(newMsgBean.session)
            return
        }

        sessionLocaleMap[msg.session_id] = Pair(msg.locale, selfSpoke)
        msgBean.recognizeResult.lastSessionHighlight = msg.session_id
        val newDirection = if (selfSpoke) MsgDirection.Right else MsgDirection.Left
        val newDstCode = if (selfSpoke) otherCode else selfCode
        // 方向或语言有变化时需要刷新气泡并保存
        val isChanged = !(msgBean.srcCode == msg.locale &&
                msgBean.recognizeResult.srcCode == msg.locale &&
                msgBean.recognizeResult.dstCode == newDstCode &&
                msgBean.direction == newDirection)
        msgBean.direction = newDirection
        msgBean.currentTranslateMode =
            if (selfSpoke) W4Utils.getTranslateSpeakMode() else W4Utils.getTranslateListenMode()
        val isSession = msg.state == "completed"
        msgBean.srcCode = msg.locale
        msgBean.dstCode = newDstCode
        msgBean.recognizeResult.srcCode = msg.locale
        msgBean.recognizeResult.dstCode = newDstCode
        if (isChanged) {
            updateOperation(msgBean.session, Ops.UPDATE)
            saveHistoryByRecognizeSession(msgBean.session)
        }

        // "final" replaces a session's earlier pieces with one refined text. With indices [2, 4,
        // 5], texts[2] takes the new content and 5 then 4 are removed, highest first so lower
        // indices stay valid. Another session's index 6 shifts to 4.
        if (msg.state == "final") {
            // A session with no recorded pieces, such as one whose entry was trimmed, has nothing
            // to refine, and the message is ignored.
            val sessionIndexList = msgBean.recognizeResult.sessionTextsMap[msg.session_id] ?: return
            val sessionList = sessionIndexList.sorted()
            if (sessionList.isEmpty()) return
            val firstIndex = sessionList.first()
            msgBean.recognizeResult.texts[firstIndex] = "$content "
            val removed = sessionList.drop(1)
            for (idx in removed.sortedDescending()) {
                msgBean.recognizeResult.texts.removeAt(idx)
            }
            msgBean.recognizeResult.sessionTextsMap[msg.session_id] = mutableListOf(firstIndex)
            for ((k, indexList) in msgBean.recognizeResult.sessionTextsMap) {
                if (k == msg.session_id) continue
                indexList.replaceAll { shiftIndexByRemovedIndices(it, removed) }
            }

            msgBean.recognizeResult.text = msgBean.recognizeResult.texts.joinToString("")
            msgBean.recognizeResult.isRefined = true
            updateRecognizeMsg(msgBean.recognizeResult)
            saveHistoryByRecognizeSession(msgBean.session)
            return
        }

        // A "completed" piece is appended only once per session_id. A repeated completion for the
        // same session just refreshes the text below.
        if (msg.state == "completed" && !msgBean.recognizeResult.sessionList.contains(
                msg.session_id
            )
        ) {
            // 按 session_id 推送到数组
            msgBean.recognizeResult.apply {
                texts.add("$content ")
                sessionTextsMap.getOrPut(msg.session_id) { mutableListOf() }
                    .add(texts.size - 1)
                if (sessionTextsMap.size > 5) {
                    sessionTextsMap.remove(sessionTextsMap.keys.first())
                }
                addItem(msg.session_id)
                completedText = (completedText ?: "") + "$content "
            }
        }

        // A partial result is shown after all completed pieces without being stored, so the next
        // message replaces it.
        msgBean.recognizeResult.text =
            if (msg.state == "completed") msgBean.recognizeResult.texts.joinToString("")
            else msgBean.recognizeResult.texts.joinToString("") + content
        // isLast follows whether this message is "completed". A "final" returns earlier and never
        // reaches this line.
        msgBean.recognizeResult.isLast = isSession
        updateRecognizeMsg(msgBean.recognizeResult)
        saveHistoryByRecognizeSession(msgBean.session)
    }

    /** 处理翻译结果 */
    override fun onTranslate(msg: SpeechMessage) {
        val monoDialog = isMonoDialogMode()
        logD("FaceToFaceViewModel onTranslate: $msg mono=$monoDialog")
        // The source locale comes from onRecognize's record. With locale "zh-CN" and translation
        // keys "zh-CN" and "en-US", the target is "en-US". If every key equals the source locale,
        // the first key is taken.
        val locale = sessionLocaleMap[msg.session_id]?.first
        val targetLocale = if (locale != null) {
            // 已知源语言时，优先取与源语言不同的目标语言
            msg.translations.keys.firstOrNull { it != locale }
                ?: msg.translations.keys.firstOrNull()
        } else {
            msg.translations.keys.firstOrNull()
        }
        // A message with no translations is ignored.
        if (targetLocale == null) return
        // The side is decided by the recorded session first, then by the message's own locale, and
        // only then by whether the target matches the other party's language.
        val selfSpoke = sessionLocaleMap[msg.session_id]?.second ?: if (!msg.locale.isNullOrEmpty()) {
            resolveIsSelf(msg)
        } else {
            isTargetForOther(targetLocale)
        }
        // getValue does not fail here, because targetLocale was taken from the same key set.
        val content = msg.translations.getValue(targetLocale).text
        // 按 chunk 缓存译文，供 highlight 使用
        val messageTextData = MessageTextData(msg.bubble_id, content)
        // Cached before the bubble lookup, so highlights work even when the translation arrives
        // before its recognition bubble.
        cacheMessageSessionMap[msg.chunk_id] = messageTextData
        val msgBean = mMsgList.lastOrNull { it.session.toString() == msg.bubble_id }
        if (msgBean == null) {
            logD("FaceToFaceViewModel onTranslate msgBean = null: $msg")
            val newMsgBean = MsgBean()
            newMsgBean.direction = if (selfSpoke) MsgDirection.Right else MsgDirection.Left
            newMsgBean.session =
                if (msg.bubble_id.isNotEmpty()) msg.bubble_id.toLong() else -1L
            // A bubble created by a translation takes its codes from the current pair by speaker
            // side, not from the message locale.
            newMsgBean.srcCode = if (selfSpoke) selfCode else otherCode
            newMsgBean.dstCode = if (selfSpoke) otherCode else selfCode
            newMsgBean.translateResult.text = content
            newMsgBean.translateResult.session = newMsgBean.session
            newMsgBean.currentTranslateMode =
                if (selfSpoke) W4Utils.getTranslateSpeakMode() else W4Utils.getTranslateListenMode()
            newMsgBean.modeStartTime = System.currentTimeMillis()
            val isFinal = msg.state == "completed"
            if (isFinal) {
                newMsgBean.translateResult.apply {
                    texts.add("$content ")
                    // Translation pieces are indexed both by chunk_id and by session_id, so the
                    // "final" merge can keep both maps consistent.
                    chunkTextsMap[msg.chunk_id] = texts.size - 1
                    sessionTextsMap.getOrPut(msg.session_id) { mutableListOf() }
                        .add(texts.size - 1)
                    addItem(msg.chunk_id)
                    completedText = texts.joinToString("")
                    text = completedText
                }
            }
            newMsgBean.translateResult.isLast = isFinal
            addOneMsg(newMsgBean)
            updateOperation(newMsgBean.session, Ops.INSERT)
            saveHistory(newMsgBean.translateResult)
            return
        }

        // A translation result left at session -1 is bound to its bubble's session before any
        // update.
        if (msgBean.translateResult.session == -1L) {
            msgBean.translateResult.session = msgBean.session
        }
        if (msg.state == "final") {
            val sessionIndexList = msgBean.translateResult.sessionTextsMap[msg.session_id] ?: return
            val sessionList = sessionIndexList.sorted()
            if (sessionList.isEmpty()) return
            val firstIndex = sessionList.first()
            msgBean.translateResult.texts[firstIndex] = "$content "
            val removed = sessionList.drop(1)
            for (idx in removed.sortedDescending()) {
                msgBean.translateResult.texts.removeAt(idx)
            }
            val removedSet = removed.toSet()
            // Chunk entries pointing at removed pieces are dropped, and the rest shift down by the
            // number of smaller removed indices. With removed {4, 5}, a chunk at 7 moves to 5.
            msgBean.translateResult.chunkTextsMap.entries.removeAll { it.value in removedSet }
            for (entry in msgBean.translateResult.chunkTextsMap.entries) {
                entry.setValue(entry.value - removedSet.count { it < entry.value })
            }
            msgBean.translateResult.sessionTextsMap[msg.session_id] = mutableListOf(firstIndex)
            for ((k, indexList) in msgBean.translateResult.sessionTextsMap) {
                if (k == msg.session_id) continue
                indexList.replaceAll { shiftIndexByRemovedIndices(it, removed) }
            }

            msgBean.translateResult.text = msgBean.translateResult.texts.joinToString("")
            msgBean.translateResult.isRefined = true

            updateTranslateMsg(msgBean.translateResult)
            saveHistory(msgBean.translateResult)
            return
        }

        // A completed chunk is appended only once per chunk_id. Here the five-entry trim applies
        // to chunkTextsMap, not to sessionTextsMap.
        if (msg.state == "completed" && !msgBean.translateResult.chunkList.contains(msg.chunk_id)) {
            // chunk_final：补充新增片段，并将 chunk_id 映射到 texts 下标，方便后续定点覆盖。
            msgBean.translateResult.apply {
                texts.add("$content ")
                chunkTextsMap[msg.chunk_id] = texts.size - 1
                sessionTextsMap.getOrPut(msg.session_id) { mutableListOf() }
                    .add(texts.size - 1)
                if (chunkTextsMap.size > 5) {
                    chunkTextsMap.remove(chunkTextsMap.keys.first())
                }
                addItem(msg.chunk_id)
                completedText = (completedText ?: "") + "$content "
            }
        }

        // As in onRecognize, a partial translation is appended for display only and is not stored
        // in texts.
        msgBean.translateResult.text = if (msg.state == "completed") {
            msgBean.translateResult.texts.joinToString("")
        } else {
            msgBean.translateResult.texts.joinToString("") + content
        }
        updateTranslateMsg(msgBean.translateResult)
        saveHistory(msgBean.translateResult)
    }

    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        super.onActivity(channel, session, volume)
        // Every volume report from the local engine is passed to the UI after the base class
        // handles it.
        volumeLiveData.postValue(volume)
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
        // The local engine's results reach the UI as an UPDATE for the session, after the base
        // class has applied them.
        updateOperation(session, Ops.UPDATE)
    }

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

    override fun onSpeakStart(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        super.onSpeakStart(chkey, session, text, speakerType, extData)
        // A speak start posts the spoken text for the session. onSpeakEnd posts a stop with empty
        // text for the same session, like the highlight path.
        SignalHelpers.postSpeakMsg(true, text, session, speakStartLiveData)
    }

    override fun onSpeakEnd(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        super.onSpeakEnd(chkey, session, text, speakerType, extData)
        SignalHelpers.postSpeakMsg(false, "", session, speakStartLiveData)
    }

}
