/*
 * Every change of the session goes through dispatchSessionEvent. It passes the event and the
 * offline flag to reduceDualEarbuds, stores the new state, publishes it, then runs each returned
 * command through runCommand. Taps, room callbacks (onSuccess, onTurnClose, onTurnUnlock), speech
 * end and silence timers all enter as events. pickupEpoch and vadBeginEpoch tie a VAD end and its
 * timer to the pickup they began in. Message changes reach the screen as one row at a time through
 * updatedMsgBeanLiveData, and history entries go to the repository.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.agora.SpeechManager
import co.rendania.agora.common.enums.TmkProjectType
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.BusinessParams
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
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
import co.rendania.w4.signal.SignalHelpers
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.w4.ui.facetoface.model.ChannelDirection
import co.rendania.w4.ui.facetoface.model.DisplayMode
import co.rendania.w4.ui.vm.BaseW4LingCastViewModel
import co.rendania.w4.ui.vm.BaseW4ViewModel.Ops
import co.rendania.w4.util.PhoneSpeaker
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.log.LogUtil
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "earbuds and phone" face-to-face session. The phone's microphone picks up one side at a
 * time, as the two talk buttons choose: LEFT is the other party (heard into the room's left
 * channel, translated to the earbuds), RIGHT the wearer (right channel, translated to the phone).
 * [reduceDualEarbuds] decides every step; this view model runs its commands on the recorder, the
 * LingCast room (online, a two-channel dialog whose turns the room closes on silence) or the
 * offline PHONE channel (whose silence the [DualEarbudsVadSilenceGate] times).
 */
class DualEarbudsViewModel(
    private val repository: MsgBeanRepository,
) : BaseW4LingCastViewModel() {

    /**
     * A message paired with whether it was inserted, updated or deleted, posted by updateOperation
     * so the list can change a single row.
     */
    val updatedMsgBeanLiveData = MutableLiveData<Pair<MsgBean, Ops>>()
    val currentModeLiveData = MutableLiveData(DisplayMode.STANDARD)
    /**
     * Posted by onSpeakStart with the spoken text and by onSpeakEnd with an empty text.
     */
    val speakStartLiveData = MutableLiveData<SpeakMsgBean>()
    /**
     * Posted true once the room is up, from onSuccess.
     */
    val lcReadyLiveData = MutableLiveData<Boolean>()
    /**
     * Posted after ServerTurnClose has gone through the reducer.
     */
    val turnCloseLiveData = MutableLiveData<Unit>()
    /**
     * Posted after PlaybackFinished has gone through the reducer.
     */
    val turnUnlockLiveData = MutableLiveData<Unit>()
    /**
     * Mirrors sessionState. It is set with value, which LiveData allows only on the main thread.
     */
    val uiStateLiveData = MutableLiveData(DualEarbudsUiState())

    /**
     * Flipped only by toggleSplitDisplaySwap.
     */
    var channelDirection: ChannelDirection = ChannelDirection(isSwapped = false)
        private set

    /**
     * While true, pulled room audio is dropped, onTurnClose does not mark turn playback active,
     * and the VAD-end and silence checks receive it.
     */
    var translationPlaybackMuted: Boolean = false
        private set

    /**
     * The copy that currentUiState returns at once, without waiting for LiveData delivery.
     */
    private var sessionState = DualEarbudsUiState()

    /** Counts pickups, so that a VAD end or a silence timer of an earlier pickup does nothing. */
    private var pickupEpoch = 0L
    /**
     * The pickupEpoch at the last VAD begin, checked against the current epoch when speech ends.
     */
    private var vadBeginEpoch = 0L
    /**
     * At most one pending silence timer: a new VAD end, STOP_PICKUP and exitMode each cancel it.
     */
    private var silenceJob: Job? = null
    /**
     * The coroutine that opens the room. startMode starts no second one while it is active.
     */
    private var roomJob: Job? = null
    /**
     * True from onSpeakStart to onSpeakEnd. A PLAY_HELD command ends playback at once only when
     * nothing is being spoken; otherwise onSpeakEnd does it.
     */
    private var offlineSpeaking = false

    private val modeUtil by lazy { DualEarbudsModeUtil() }
    private val agoraModeUtil by lazy { W4SpeechModeUtil() }
    private val silenceGate by lazy { DualEarbudsVadSilenceGate() }

    /** The phone's speaker for the wearer's translations, online. */
    private val phoneSpeaker = PhoneSpeaker()

    /**
     * One date for the whole session, reused by every history entity.
     */
    private val sessionDate = Date()
    /**
     * A new file per view model, named by its creation time in milliseconds.
     */
    private val audioOutputPath: String = BaseApp.context().getExternalFilesDir(null)
        .toString() + "/face_to_face/" + System.currentTimeMillis() + ".aac"

    init {
        initHistoryRecord(audioOutputPath, channelCount = 1)
    }

    fun currentUiState(): DualEarbudsUiState = sessionState

    /**
     * A tap on a side's talk button. [targetSide] names the side whose translation still plays and
     * gives way to the tap.
     */
    fun onSideClicked(side: DualEarbudsSide, userInitiated: Boolean, targetSide: DualEarbudsSide? = null) {
        logD("DualEarbudsViewModel onSideClicked side=$side userInitiated=$userInitiated flush=$targetSide")
        // The flush runs in its own coroutine, so the tap's state change does not wait for it.
        if (targetSide != null) {
            viewModelScope.launch { flushTts(targetSide) }
        }
        dispatchSessionEvent(DualEarbudsEvent.ClickSide(side))
    }

    /** Runs on the main thread: the screen reads [currentUiState] right after its taps. */
    fun dispatchSessionEvent(event: DualEarbudsEvent) {
        // Kept so that runCommand knows the side that was active before this event.
        val previous = sessionState
        // The offline flag is read on every event, so a switch between online and offline takes
        // effect at the next event.
        val (next, commands) = reduceDualEarbuds(previous, event, TransServiceImplWrap.isOfflineMode())
        logD("DualEarbudsViewModel $event: $previous -> $next $commands")
        // Stored before any command runs, so commands that read sessionState (startMode,
        // onSuccess) see the new state.
        sessionState = next
        uiStateLiveData.value = next
        // A null active side skips every command, because each one acts on a side. For example, a
        // state with activeSide null runs neither RESET_PHONE_VAD nor STOP_PICKUP.
        commands.forEach { runCommand(it, previous.activeSide, next.activeSide ?: return@forEach) }
    }

    private fun runCommand(command: DualEarbudsCommand, previousSide: DualEarbudsSide?, side: DualEarbudsSide) {
        when (command) {
            // The phone channel's VAD and the gate are reset together, so silence is counted from
            // zero for both.
            DualEarbudsCommand.RESET_PHONE_VAD -> {
                modeUtil.resetPhoneChannelVad()
                silenceGate.reset()
            }
            DualEarbudsCommand.START_PICKUP,
            DualEarbudsCommand.RESTART_PICKUP -> {
                // Raised before the side is applied, so a VAD end or timer left over from the
                // previous pickup no longer matches.
                pickupEpoch++
                modeUtil.applySide(side, selfCode, otherCode)
                startMode()
            }
            DualEarbudsCommand.STOP_PICKUP -> {
                // Cancelled first so that a pending timer cannot dispatch a timeout for a pickup
                // that has already stopped.
                silenceJob?.cancel()
                RecordManager.shareInstance().stop2()
            }
            DualEarbudsCommand.CLEAR_AUDIO -> {
                // The side that was active before the event is the one with audio to flush; the
                // new side is used only when there was none.
                val flushed = previousSide ?: side
                // Offline there is no room audio to flush.
                if (!TransServiceImplWrap.isOfflineMode()) viewModelScope.launch { flushTts(flushed) }
            }
            // The offline channel speaks each translation as it arrives; the playback phase ends
            // when it has nothing left to say.
            DualEarbudsCommand.PLAY_HELD_PHONE_TTS,
            DualEarbudsCommand.PLAY_HELD_EARBUDS_TTS -> if (!offlineSpeaking) playHeldTtsFinished()
            DualEarbudsCommand.CLOSE_TURN -> viewModelScope.launch { closeConsecutiveTurn() }
        }
    }

    fun enterMode(context: Activity, isFirstEntered: Boolean) {
        // Off unless the preference was set.
        useTrack = SpUtils.getBoolean("IS_TRACE_UNI_SMART_ENABLED", false)
        modeUtil.enterMode(context, null)
        if (!TransServiceImplWrap.isOfflineMode()) {
            // This mode sends one two-channel stream, so the dual-user layout is turned off before
            // the engine is made. The view model is the listener, so the room's callbacks reach
            // the overrides below.
            SpeechManager.isDualUidMode = false
            agoraModeUtil.enter1v1Mode(
                channelCount = 2,
                transModeType = TransModeType.ONE_TO_ONE,
                listener = this,
            )
        }
        // Runs online and offline alike, after the engine exists.
        modeUtil.initMode(selfCode, otherCode, this)
        // Every connected W4 Pro is switched to its speak mode.
        TmkBleManager.connectedDevices.filterIsInstance(W4ProBleDevice::class.java).forEach {
            it.setModeSpeak()
        }
    }

    fun initLingcastEngine() {
        // Audio is recorded only when both the debug and record preferences are on, and that one
        // flag is passed for both recording options.
        val isRecordAudio = SpUtils.getBoolean("IS_DEBUG_STATUS", false) &&
            SpUtils.getBoolean("IS_RECORD_AUDIO_OPEN", false)
        // When there is no user info, the id is passed as the text "null", since toString on a
        // null value gives that.
        SpeechManager.init(
            BaseApp.application(),
            DINetworkModule.lingCastCaptainUrl,
            BusinessParams(TmkProjectType.RENDANIA_APP, DINetworkModule.lingCastBusinessUrl, TokenManager.accessToken),
            LingCastParams(
                isRecordAudio,
                isRecordAudio,
                true,
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                LogUtil.LOG_DIR + "lingcast",
            ),
            LingCastHeaderParams(
                HomeServiceImplWrap.getUserProduct().code,
                "interview",
                AppUtils.getAppVersionName(),
                LoginServiceImplWrap.getUserInfo()?.id.toString(),
                ConnectedDeviceUtil.currentConnectedSn(),
            ),
        )
    }

    /** The speech interval ends a turn on silence: the room's online, the gate's offline. */
    fun applyLocalPlaybackSettings() {
        val setting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        // The gate's timeout is updated online too, so the offline channel has it whenever the
        // mode switches.
        silenceGate.timeoutMs = DualEarbudsVadSilenceGate.timeoutMsOf(setting.speechInterval.value)
        // Online settings need a running room, so without a room number only the gate is updated.
        if (SpeechManager.room_no.isEmpty() || TransServiceImplWrap.isOfflineMode()) return
        viewModelScope.launch {
            // The playback settings are applied before the TTS speed, one after the other in the
            // same coroutine.
            applyLocalPlaybackSettings(setting)
            updateTtsSpeed(setting.ttsSpeed.value)
        }
    }

    override fun startMode() {
        // Nothing starts while the interaction tracker disallows translation.
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        // Offline there is no room: the recorder and the offline channel start directly.
        if (TransServiceImplWrap.isOfflineMode()) {
            startNextMode()
            return
        }
        // When room playback is already set up, the room is resumed and recording starts at once.
        if (isLingCastPlayInit) {
            restartLCMode()
            startNextMode()
            return
        }
        // One room: a side switched while it is being opened only changes what is uploaded.
        if (roomJob?.isActive == true) return
        roomJob = viewModelScope.launch {
            changeStateView(hide = true)
            startPlay(2)
            // Recording does not start here: onSuccess starts it once the room is up, if the phase
            // is still PICKUP. The policy always includes accurate translation, and includes
            // refine only when the face_to_face AI setting is on.
            agoraModeUtil.startMode(
                modeType = "one_to_one",
                roomType = "translate_speech_to_speech",
                selfCode = selfCode,
                otherCode = otherCode,
                roomId = mRoomNum,
                productName = HomeServiceImplWrap.getUserProduct().productName,
                translateMode = "LIVE_TALK_FACE_TO_FACE",
                engineConfigId = W4SpeechModeUtil.buildIxleFenEnginePolicyId(refine = true, modeKey = "face_to_face"),
            )
        }
    }

    override fun startNextMode() {
        // The base start runs before this mode's own recorder start.
        super.startMode()
        modeUtil.startMode()
    }

    override fun stopMode() {
        RecordManager.shareInstance().stop2()
        pauseLCMode()
    }

    override fun onSuccess() {
        // The same gate as startMode, because the room can come up after the tracker has started
        // disallowing translation.
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        super.onSuccess()
        // Done only now, because the room settings need the room number.
        applyLocalPlaybackSettings()
        // The room may come up after the pickup was already stopped.
        if (sessionState.phase == DualEarbudsPhase.PICKUP) startNextMode()
        // Posted, because this callback need not arrive on the main thread.
        lcReadyLiveData.postValue(true)
    }

    override fun onTurnClose() {
        // The reducer handles the close first. Turn playback is then marked active outside it,
        // only when the new phase is PLAYBACK and translation audio is not muted.
        dispatchSessionEvent(DualEarbudsEvent.ServerTurnClose)
        if (sessionState.phase == DualEarbudsPhase.PLAYBACK && !translationPlaybackMuted) {
            sessionState = sessionState.copy(isTurnPlaybackActive = true)
            uiStateLiveData.value = sessionState
        }
        turnCloseLiveData.postValue(Unit)
    }

    override fun onTurnUnlock() {
        // Online, the room's unlock marks the end of the played translation.
        dispatchSessionEvent(DualEarbudsEvent.PlaybackFinished)
        turnUnlockLiveData.postValue(Unit)
    }

    override fun onLcPullData(pullDataArray: ByteArray) {
        // Muted frames are dropped before the base can split and play them.
        if (translationPlaybackMuted) return
        super.onLcPullData(pullDataArray)
    }

    /**
     * The room's left channel reaches the right earbud, as in the base; the right channel, the
     * translation of the wearer's speech (pushed on the right), plays on the phone, for the other
     * party, not in an earbud.
     */
    override fun playLcChannels(left: ByteArray, right: ByteArray) {
        // When there is no right earbud, the left channel is not played anywhere.
        deviceRight?.lingCastPlaySound(left, "Other")
        phoneSpeaker.play(right)
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        super.onVadBegin(channel, session)
        // Remembers which pickup this speech began in.
        vadBeginEpoch = pickupEpoch
        silenceGate.onVadBegin()
        // Posts nothing when no message has this session yet.
        updateOperation(session, Ops.INSERT)
    }

    override fun onVadEnd(channel: AudioChannel, session: Long) {
        super.onVadEnd(channel, session)
        // Run on the main thread, because the state is read there and dispatchSessionEvent sets
        // LiveData values.
        viewModelScope.launch(Dispatchers.Main) {
            val state = sessionState
            if (!shouldHandleDualEarbudsVadEnd(
                    state.phase, state.activeSide, vadBeginEpoch, pickupEpoch,
                    DualEarbudsPickupPolicy.AUTO_STOP_LEFT_ON_SILENCE, translationPlaybackMuted,
                )
            ) return@launch
            // The gate hears of the end only when it passes the check.
            silenceGate.onVadEnd()
            val side = state.activeSide ?: return@launch
            // Captured now and compared with the live values after the wait.
            val epoch = pickupEpoch
            // Only the latest VAD end keeps a timer running.
            silenceJob?.cancel()
            silenceJob = launch {
                // Waits for the timeout that applyLocalPlaybackSettings derived from the speech
                // interval.
                delay(silenceGate.timeoutMs)
                // The timeout fires only if the gate still agrees and the captured side and epoch
                // still fit the current phase, side, epoch and mute state.
                if (silenceGate.shouldFire() && shouldDispatchDualEarbudsSilenceTimeout(
                        side, epoch, sessionState.phase, sessionState.activeSide, pickupEpoch,
                        translationPlaybackMuted,
                    )
                ) {
                    dispatchSessionEvent(dualEarbudsSilenceTimeoutEvent(side))
                }
            }
        }
    }

    override fun onSpeakStart(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {
        super.onSpeakStart(chkey, session, text, speakerType, extData)
        // Set in both modes, but only the offline playback path reads it.
        offlineSpeaking = true
        SignalHelpers.postSpeakMsg(true, text, session, speakStartLiveData)
    }

    override fun onSpeakEnd(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {
        super.onSpeakEnd(chkey, session, text, speakerType, extData)
        offlineSpeaking = false
        SignalHelpers.postSpeakMsg(false, "", session, speakStartLiveData)
        // Online, the end of playback comes from onTurnUnlock instead.
        if (!TransServiceImplWrap.isOfflineMode()) return
        viewModelScope.launch(Dispatchers.Main) {
            // Offline, a finished utterance during PLAYBACK ends the held playback.
            if (sessionState.phase == DualEarbudsPhase.PLAYBACK) playHeldTtsFinished()
        }
    }

    fun setTranslationPlaybackMuted(muted: Boolean, onDone: () -> Unit) {
        // Set before the coroutine, so frames and VAD checks see the new value at once.
        translationPlaybackMuted = muted
        viewModelScope.launch {
            // Muting flushes the active side's queued translation audio first.
            if (muted) sessionState.activeSide?.let { flushTts(it) }
            withContext(Dispatchers.Main) { setTranslationPlaybackMuted(onDone) }
            // The room's own TTS is switched only while a room is running online.
            if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode()) {
                SpeechManager.setSpeechRoomTts(!muted, otherCode, selfCode)
            }
        }
    }

    fun flushTtsForLanguageChange(side: DualEarbudsSide) {
        if (TransServiceImplWrap.isOfflineMode()) return
        viewModelScope.launch { flushTts(side) }
    }

    /** Swaps the two languages, in the room first when there is one; a refusal changes nothing. */
    fun swapFaceToFaceLanguages(onSuccess: () -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            // The swapped codes are computed up front; the fields change only after the room
            // accepts them.
            val newSelf = otherCode
            val newOther = selfCode
            if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode()) {
                // A refusal calls onFailure and returns before any field or preference changes.
                if (!SpeechManager.switchLanguageFaceToFace(listOf(newSelf, newOther)).isSuccess) {
                    withContext(Dispatchers.Main) { swapFaceToFaceLanguagesFailed(onFailure) }
                    return@launch
                }
            }
            selfCode = newSelf
            otherCode = newOther
            // The swapped codes also become the saved recent languages.
            TransManager.saveW4RecentlyUseMotherLan(CommonLanguageBean(code = newSelf))
            TransManager.saveW4RecentlyUseForeignLan(CommonLanguageBean(code = newOther))
            // A pickup in progress is re-applied with the new codes.
            sessionState.activeSide?.let { modeUtil.applySide(it, selfCode, otherCode) }
            languageUpdateLiveData.postValue(Pair(selfCode, otherCode))
            withContext(Dispatchers.Main) { swapFaceToFaceLanguagesSucceeded(onSuccess) }
        }
    }

    fun toggleSplitDisplaySwap() {
        channelDirection = ChannelDirection(!channelDirection.isSwapped)
    }

    override fun exitMode() {
        // Cancelled first, so a timer cannot dispatch an event during teardown.
        silenceJob?.cancel()
        super.exitMode()
        // Leaves the room if one was joined.
        agoraModeUtil.exit1v1Mode()
        modeUtil.stopMode()
        modeUtil.exitMode()
        AiSpeechManager.shareInstance().setListener(null)
        // The phone speaker is released last, after the recorder and the room are stopped.
        phoneSpeaker.release()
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
        // Only the first message with the session is posted; if none has it, nothing is posted.
        mMsgList.firstOrNull { it.session == session }?.let { updatedMsgBeanLiveData.postValue(Pair(it, ops)) }
    }

    override fun deleteMsg(item: MsgBean) {
        // Posted before super removes the message, while updateOperation can still find it in
        // mMsgList.
        updateOperation(item.session, Ops.DELETE)
        super.deleteMsg(item)
    }

    override fun editComplete(msg: MsgBean) {
        // Only posts the update; it does not call the base.
        updateOperation(msg.session, Ops.UPDATE)
    }

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    /**
     * The day text is the first space-separated part of the session date's display text.
     */
    override fun getHistoryEntity(): HistoryEntity = HistoryEntity(
        sessionDate,
        HomeServiceImplWrap.getUserProduct().code,
        W4Utils.getTranslateSimulMode().modeName,
        DateUtils.getTimeShowText(sessionDate).split(" ")[0],
        messages = ArrayList(),
        recordFilePath = audioOutputPath,
    )

    override fun playText() {
    }

    override fun refreshToken() {
    }
}
