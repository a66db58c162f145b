/*
 * Base view model for the two-earbud live translation session: it joins the speech service, turns
 * its recognition and translation callbacks into message bubbles, and routes received audio to the
 * left and right earbuds. Audio arrives one of two ways. In the single-stream path, startPlay
 * pulls mixed frames into onLcPullData. In the dual-track path, onJoinedDualUidChannel wires
 * per-track buffers that feed onReadAudioData. Both paths send audio only while isLCPlaying is
 * true. Session analytics flow through sessionInteractionTracker, which gates onSuccess and
 * onCloseRoom. AI summary nodes are kept in insertion order, posted to the UI and other pages, and
 * written into history.
 */
package co.rendania.w4.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.agora.SpeechManager
import co.rendania.agora.common.enums.ErrorCode
import co.rendania.agora.net.model.AiSummaryPayload
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.agora.speech.interf.SpeechCallback
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.TransManager
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.w4.DualUidAudioBufferPool
import co.rendania.w4.PcmSilenceTracker
import co.rendania.w4.PullAudioFrameManager
import co.rendania.w4.stat.AgoraStat
import co.rendania.w4.stat.LingCastStat
import co.rendania.w4.ui.bean.SpeechState
import co.rendania.w4.ui.livelistening.model.RecapItem
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionHints
import co.rendania.w4.ui.livelistening.model.SubTopic
import co.rendania.w4.ui.livelistening.model.SummaryNode
import co.rendania.w4.ui.ixlefen.IxleFenUsageBalancePolicy
import co.rendania.w4.util.W4Utils
import com.google.gson.Gson
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.subscription.SubscriptionSummaryCache
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.AudioMixUtils
import com.rendania.upup.comm.utils.ByteArrayPool
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.SessionInteractionTracker
import io.agora.rtc2.IRtcEngineEventHandler
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.jeremyliao.liveeventbus.LiveEventBus

abstract class BaseW4LingCastViewModel : BaseW4ViewModel(), SpeechCallback, AiSpeechManager.Listener, PullAudioFrameManager.LcDataCallback, SpeechManager.DualUidCallback, DualUidAudioBufferPool.Callback {

    companion object {
        const val TAG = "SpeechViewModel1v1"
        const val TAG_SPEECH = "New1v1语音回调"
        const val MODE = "one_to_one"
        const val SCENARIO = "translate_speech_to_speech"
    }

    /**
     * Set true once the service reports success in onSuccess; cleared by exitMode and onCloseRoom.
     */
    var isLingCastPlayInit = false
    /**
     * Read once when the view model is built, so later product changes do not alter the session
     * labels.
     */
    private val sessionInteractionProduct = HomeServiceImplWrap.getUserProduct()
    private var sessionInteractionMode: TranslateMode? = null

    val sessionInteractionChanged = MutableLiveData<Unit>()
    /**
     * The tracker gets a millisecond clock, an analytics sink and a change hook. The hook uses
     * postValue, so it can fire off the main thread and observers still get it on main.
     */
    internal val sessionInteractionTracker = SessionInteractionTracker(
        System::currentTimeMillis,
        { event, properties -> SensorsUtil.trackEvent(event, properties) },
        { sessionInteractionChanged.postValue(Unit) }
    )

    /**
     * Keeps the state behind isPCMDataSilent for both audio paths.
     */
    private val pcmSilenceTracker = PcmSilenceTracker()

    /**
     * Cancelled by onSuccess and onError, so a pending loading timeout cannot fire after the
     * service has answered.
     */
    private var loadingTimeoutJob: Job? = null
    private var playJob: Job? = null
    /**
     * Counts consecutive remote-audio reports with loss of 15 or more; any lower report resets it
     * to 0.
     */
    var rxLossNum: Int = 0
    /**
     * Time of the last weak-network toast. It starts at 0, so the first lossy report after launch
     * can toast at once.
     */
    var weakNetworkToastTime = 0L
    /**
     * Frames sent since sound was last detected on the single-stream path; used by onLcPullData to
     * limit trailing silence.
     */
    var pushNum = 0
    /**
     * Master switch for sending audio to the earbuds; toggled by onSuccess, restartLCMode,
     * pauseLCMode and exitMode.
     */
    var isLCPlaying = false
    /**
     * Same role as pushNum but for the dual-track path; one counter is shared by every track.
     */
    private var dualUidPushNum = 0

    /**
     * Copied onto each new recognition bubble when it is created; existing bubbles keep the value
     * they were made with.
     */
    var currentRefineMode: Int = 0

    /**
     * Resolved from the connected devices by startPlay or startDualUidPlay; stays null when no
     * earbud with that role is connected, and audio for it is then dropped.
     */
    var deviceLeft: W4ProBleDevice? = null
    var deviceRight: W4ProBleDevice? = null

    /**
     * Room number captured from the speech service in onSuccess.
     */
    var mRoomNum = ""

    /**
     * First call wins; later calls are ignored, so the mode used for session analytics stays fixed
     * for the view model's life.
     */
    fun configureSessionInteraction(mode: TranslateMode) {
        if (sessionInteractionMode == null) {
            sessionInteractionMode = mode
        }
    }

    /**
     * Builds the analytics context from the configured mode, or mTranslateMode if none was set.
     * For the IxleFen product, listen and speak share one label, and any mode not listed falls
     * into the face-to-face label.
     */
    private fun sessionInteractionContext(): SessionInteractionTracker.Context {
        val mode = sessionInteractionMode ?: mTranslateMode
        val modeName = if (sessionInteractionProduct == TmkProductType.IxleFen) {
            when (mode) {
                TranslateMode.LIVE_TALK_CALL -> "IxleFen-通话翻译"
                TranslateMode.LIVE_TALK_MUSIC -> "IxleFen-音视频翻译"
                TranslateMode.LIVE_TALK_LISTEN, TranslateMode.LIVE_TALK_SPEAK -> "IxleFen-收听翻译"
                else -> "IxleFen-面对面翻译"
            }
        } else {
            mode.getTranslateModeForTrackEvent()
        }
        // The W4Plus condition reads as (product is W4Plus and purchased) or subscribed or has an
        // active grant, because && binds tighter than ||. Any other product gets the fixed "无"
        // label.
        val plan = when (sessionInteractionProduct) {
            TmkProductType.IxleFen -> IxleFenAnalytics.status(IxleFenSubscriptionHints.currentOverview())
            TmkProductType.W4Plus -> {
                val summary = SubscriptionSummaryCache.shared.loadForLoggedInUser(TmkProductType.W4Plus.code)
                if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus
                    && SubscriptionManager.isPurchasedVersion()
                    || summary?.isSubscribed() == true
                    || summary?.hasActiveGrant == true
                ) {
                    "W4 Plus-无限时长计划"
                } else {
                    "W4 Plus-Free"
                }
            }
            else -> "无"
        }
        // The room number is read live from SpeechManager, not from mRoomNum.
        return SessionInteractionTracker.Context(modeName, plan, SpeechManager.room_no)
    }

    override fun onCleared() {
        // Clears the tracker before the base class tears down the scope.
        sessionInteractionTracker.clear()
        super.onCleared()
    }

    /**
     * Returns null when the tracker has no pending recovery request. Otherwise the callback keeps
     * that request's time and reports the connect result on the main thread, immediately if
     * already there.
     */
    override fun captureConnectionResult(): ((Boolean) -> Unit)? {
        val requestTime = sessionInteractionTracker.recoveryRequest() ?: return null
        return { connected ->
            viewModelScope.launch(Dispatchers.Main.immediate) {
                sessionInteractionTracker.connectionResult(requestTime, connected)
            }
        }
    }

    /**
     * Order: stop sending, stop the single-stream pull, drop the dual-track routing and buffers,
     * cancel the pull job, then empty the shared byte pool.
     */
    open fun exitMode() {
        isLingCastPlayInit = false
        isLCPlaying = false
        PullAudioFrameManager.stop()
        clearDualUidAudioRoute()
        playJob?.cancel()
        ByteArrayPool.clearPool()
    }

    /**
     * Builds a 4-byte marker: role key, then hour, minute and second. For a Self role at 14:23:05
     * the bytes are [2,14,23,5] and the key is "2" + "02142305" = "202142305", so the role digit
     * appears twice. The marker is sent only when the matching stat accepts the start; otherwise
     * this returns false and nothing is sent.
     */
    fun sendAudioMetadata(role: String, offsetTime: Int, finishCall: (String) -> Unit): Boolean {
        val statKey = if (role == AudioChannel.Role.Self.toString()) "2" else "1"
        val timeStamp =
            SimpleDateFormat("HHmmss").format(Date())
        val byteArrayOutputStream = ByteArrayOutputStream(4)
        byteArrayOutputStream.write(byteArrayOf(statKey.toByte()))
        byteArrayOutputStream.write(byteArrayOf(timeStamp.substring(0, 2).toByte()))
        byteArrayOutputStream.write(byteArrayOf(timeStamp.substring(2, 4).toByte()))
        byteArrayOutputStream.write(byteArrayOf(timeStamp.substring(4, 6).toByte()))
        val byteArray = byteArrayOutputStream.toByteArray()
        val key =
            byteArray[0].toString() + byteArray.joinToString("") { "%02d".format(it.toInt()) }
        // Null until initLingCastStat has run, in which case the safe call yields null and the
        // method returns false.
        val lingCastStat = getLingCastStat(statKey)
        if (lingCastStat?.audioStart(role, key, offsetTime, finishCall) == true) {
            logD("sendAudioMetadata $key", TAG)
            SpeechManager.sendAudioMetadata(byteArray)
            return true
        }
        return false
    }

    /**
     * Resumes sending audio without re-joining; the flag alone gates onLcPullData and
     * onReadAudioData.
     */
    fun restartLCMode() {
        isLCPlaying = true
    }

    fun pauseLCMode() {
        isLCPlaying = false
    }

    /**
     * Does nothing offline. Earbuds are looked up by role first, so both paths have a target. In
     * dual-track mode only the callback is registered; otherwise pulled frames with channelCount
     * channels go to onLcPullData, where they are split into two halves.
     */
    fun startPlay(channelCount: Int = 2) {
        if (TransServiceImplWrap.isOfflineMode()) {
            return
        }
        deviceLeft =
            TmkBleManager.getConnectedDevices()
                .find { (it as W4ProBleDevice).role == TmkBleDevice.Role.Left } as? W4ProBleDevice
        deviceRight =
            TmkBleManager.getConnectedDevices()
                .find { (it as W4ProBleDevice).role == TmkBleDevice.Role.Right } as? W4ProBleDevice

        if (SpeechManager.isDualUidMode) {
            startDualUidPlay()
            return
        }

        playJob = viewModelScope.launch(Dispatchers.IO) {
            // If the engine is null nothing is pulled, and the job ends without a callback being
            // set.
            SpeechManager.engine?.let { engine ->
                PullAudioFrameManager.setDataCallBack(this@BaseW4LingCastViewModel)
                PullAudioFrameManager.start(engine, 20, 16000, channelCount, false)
            }
        }
    }

    /**
     * Resolves the earbuds again so this can be called directly, then makes this object the
     * receiver of dual-track join and audio callbacks.
     */
    fun startDualUidPlay() {
        deviceLeft =
            TmkBleManager.getConnectedDevices()
                .find { (it as W4ProBleDevice).role == TmkBleDevice.Role.Left } as? W4ProBleDevice
        deviceRight =
            TmkBleManager.getConnectedDevices()
                .find { (it as W4ProBleDevice).role == TmkBleDevice.Role.Right } as? W4ProBleDevice

        SpeechManager.dualUidCallback = this
    }

    /**
     * Track lookups filled by onJoinedDualUidChannel: speaker channel to track, track to channel
     * (read by onReadAudioData), and subscribe id to track. All are cleared together on rejoin or
     * exit.
     */
    private val dualUidChannelTrackMap = ConcurrentHashMap<String, Int>()
    val dualUidTrackChannelMap = ConcurrentHashMap<Int, String>()
    private val dualUidSubscribeTrackMap = ConcurrentHashMap<String, Int>()

    /**
     * True only when the stored flag is on (default true) and the user's product is W4Plus.
     */
    fun isDualUidEnabled(): Boolean {
        return SpUtils.getBoolean("IS_DUAL_UID_AUDIO_ENABLED", true)
                && HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus
    }

    /**
     * Uses the first connected device of the focus-me series; returns 0 when none is connected.
     */
    fun getDeviceJointEncryptionType(): Int {
        val device = TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()
            .firstOrNull { it.isFocusMeSeriesDevice }
        return device?.jointEncryptionType ?: 0
    }

    fun isFocusMeEnabled(): Boolean = getDeviceJointEncryptionType() == 2

    /**
     * The messaging join starts only after the channel join succeeds. A channel failure restores
     * the state view; a messaging failure is only logged.
     */
    fun joinDualUidChannelAndRtm() {
        SpeechManager.joinDualUidChannel({
            logD("双UID: joinDualUidChannel 成功")
            SpeechManager.joinDualUidRtm({
                logD("双UID: joinDualUidRtm 成功")
            }, {
                logD("双UID: joinDualUidRtm 失败")
            })
        }, {
            logD("双UID: joinDualUidChannel 失败")
            changeStateView(true)
        })
    }

    /**
     * Also stops every track buffer and drops the temporary dual-track token, so the next join
     * starts with empty routes.
     */
    fun clearDualUidAudioRoute() {
        dualUidChannelTrackMap.clear()
        dualUidTrackChannelMap.clear()
        dualUidSubscribeTrackMap.clear()
        DualUidAudioBufferPool.stopAll()
        SpeechManager.clearDualUidTemporaryToken()
    }

    /**
     * Raw track audio is only queued here; it comes back framed through onReadAudioData once
     * startAll has run.
     */
    override fun onDualUidAudioData(subscribeId: String, audioData: ByteArray) {
        DualUidAudioBufferPool.append(subscribeId, audioData)
    }

    abstract fun stopMode()

    abstract fun playText()

    /**
     * If the tracker refuses the start, the success is ignored entirely: no flags change and the
     * loading timeout is left running.
     */
    override fun onSuccess() {
        if (!sessionInteractionTracker.allowsTranslationStart()) {
            return
        }
        logD("onSuccess room_no = " + SpeechManager.room_no)
        mRoomNum = SpeechManager.room_no
        loadingTimeoutJob?.cancel()
        isLingCastPlayInit = true
        isLCPlaying = true
        changeStateView(true)
        // In simul or listen mode, startNextMode runs only when that mode's first-entered flag is
        // false. Other modes never advance here.
        if (mTranslateMode == W4Utils.getTranslateSimulMode()) {
            if (!TransManager.getW4SimulModeFirstEntered()) {
                startNextMode()
            }
        } else if (mTranslateMode == W4Utils.getTranslateListenMode()) {
            if (!TransManager.getW4ListenModeFirstEntered()) {
                startNextMode()
            }
        }
    }

    abstract fun startNextMode()

    /**
     * Ignored offline. The first argument tells the tracker whether the close came from the
     * session duration limit. If the tracker rejects the close, the channel is kept.
     */
    override fun onCloseRoom(data: String?) {
        if (TransServiceImplWrap.isOfflineMode()) {
            return
        }
        if (!sessionInteractionTracker.close(data == "session_duration_limit", sessionInteractionContext())) {
            return
        }
        SpeechManager.leaveChannel()
        isLingCastPlayInit = false
        logD("onCloseRoom room_no = " + SpeechManager.room_no + " data = " + data)
    }

    /**
     * The state view is restored before any toast or paywall, so the UI leaves its loading state
     * on every error.
     */
    override fun onError(msg: SpeechError) {
        logD("onError: " + msg.message + "  room_no = " + SpeechManager.room_no)
        loadingTimeoutJob?.cancel()
        changeStateView(true)

        // Code 1004 triggers a token refresh; the user still sees the error handling below.
        if (msg.code == 1004) {
            refreshToken()
        }

        // When the policy says the balance is exhausted, the paywall opens on the main thread
        // instead of a toast.
        if (IxleFenUsageBalancePolicy.shouldOpenPaywall(msg.code, mTranslateMode)) {
            // 无剩余时长不 toast，直接跳转订阅页面
            viewModelScope.launch(Dispatchers.Main) {
                OpenIxleFenPaywall()()
            }
        } else {
            // A debug flag adds the server message to the toast; otherwise only the code is shown.
            if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
                showToast(BaseApp.context().getString(R.string.common_network_error_need_retry) + " (${msg.code}) (msg:${msg.message})")
            } else {
                showToast(BaseApp.context().getString(R.string.common_network_error_need_retry) + " (" + msg.code + ")")
            }
        }

        // Join failures and all other errors are logged under different event names.
        if (msg.code == ErrorCode.JOIN_ERROR.code) {
            SensorsUtil.trackEvent(
                "LingCastJoinChannelFail",
                hashMapOf("ModelType" to mTranslateMode.modeName)
            )
        } else {
            SensorsUtil.trackEvent(
                "LingCastCreateDialogOrRoomFail",
                hashMapOf("ModelType" to mTranslateMode.modeName)
            )
        }
    }

    abstract fun refreshToken()

    /**
     * Broadcast on the event bus with the LOGIN_EXPIRED payload for a listener to handle.
     */
    override fun onTokenExpired() {
        LiveEventBus.get<String>("TO_LOGIN").post("LOGIN_EXPIRED")
    }

    /**
     * Bubbles are matched by bubble_id against each message's session, searching from the newest.
     * Each completed sentence is stored in texts with a trailing space. sessionTextsMap records
     * which texts indices came from each session_id, so a later refined (FINAL) result can replace
     * them.
     */
    override fun onRecognize(msg: SpeechMessage) {
        logD("onRecognize: $msg")

        // Compared as strings, so an empty bubble_id never matches; it creates a bubble with
        // session -1.
        var msgBean = mMsgList.findLast { it.session.toString() == msg.bubble_id }
        val srcText = msg.text
        // The right channel means the wearer speaks (speak mode, target otherCode); the left
        // channel means listening (listen mode, target selfCode).
        var isRightChannel = msg.channel == "right"
        when (msgBean) {
            // 首条消息
            null -> {
                msgBean = createMsg(msg).apply {
                    session = msg.bubble_id.ifEmpty { "-1" }.toLong()
                    refineMode = currentRefineMode
                    srcCode = msg.locale
                    dstCode = when (isRightChannel) {
                        true -> otherCode
                        false -> selfCode
                    }
                    recognizeResult.text = srcText
                    recognizeResult.session = session
                    currentTranslateMode = if (isRightChannel) {
                        W4Utils.getTranslateSpeakMode()
                    } else {
                        W4Utils.getTranslateListenMode()
                    }
                    modeStartTime = System.currentTimeMillis()
                    val last = msg.state == SpeechState.COMPLETED.state

                    // An interim first result is shown as raw text only; nothing is stored in
                    // texts until the state is COMPLETED.
                    if (msg.state == SpeechState.COMPLETED.state) {

                        recognizeResult.texts.add("$srcText ")

                        recognizeResult.sessionTextsMap.getOrPut(msg.session_id)
                        { mutableListOf() }
                            .add(recognizeResult.texts.size - 1)

                        // Keeps at most 5 sessions by dropping the first key in the map's
                        // iteration order. A FINAL for a dropped session finds no indices and
                        // changes nothing.
                        if (recognizeResult.sessionTextsMap.size > 5) {
                            recognizeResult.sessionTextsMap.remove(
                                recognizeResult.sessionTextsMap.keys.first()
                            )
                        }

                        recognizeResult.addItem(msg.session_id)
                        recognizeResult.completedText = recognizeResult.texts.joinToString("")

                        recognizeResult.text = recognizeResult.completedText
                    }

                    recognizeResult.isLast = last
                    recognizeResult.srcCode = msg.locale
                    recognizeResult.dstCode = when (isRightChannel) {
                        true -> otherCode
                        false -> selfCode
                    }

                    // Inserted through addOneMsg and updateOperation, so new bubbles appear even
                    // online, where updateRecognizeMsg does nothing.
                    addOneMsg(this)
                    updateOperation(session, BaseW4ViewModel.Ops.INSERT)
                    recognizeResult.lastSessionHighlight = msg.session_id
                    saveHistoryByRecognizeSession(session)
                }
            }
            else -> {
                msgBean.recognizeResult.lastSessionHighlight = msg.session_id
                when (msg.state) {
                    // 精修结果，合并为一段
                    SpeechState.FINAL.state -> {
                        // Example: texts ["a ","b ","c ","d "], this session has [1,2], another
                        // has [3]. A FINAL of "bc" gives ["a ","bc ","d "], this session becomes
                        // [1], and the other's 3 shifts to 2. With an unknown session the block is
                        // skipped, and the method still returns below.
                        msgBean.recognizeResult.sessionTextsMap[msg.session_id]?.sorted()?.apply {
                            if (isEmpty()) return
                            // 保留第一个元素的索引
                            val lastElementIndex = this.first()
                            msgBean.recognizeResult.texts[lastElementIndex] = "$srcText "
                            // 从最后一个元素倒序删除至第二个元素
                            val removedIndices = this.drop(1)
                            // Removes from the highest index down, so earlier removals do not
                            // shift the indices still to be removed.
                            removedIndices.reversed().forEach { index ->
                                msgBean.recognizeResult.texts.removeAt(index)
                            }
                            msgBean.recognizeResult.sessionTextsMap[msg.session_id] =
                                mutableListOf(lastElementIndex)

                            // 调整后续索引
                            msgBean.recognizeResult.sessionTextsMap.forEach { (key, value) ->
                                if (key != msg.session_id) {
                                    // Each surviving index moves down by the number of removed
                                    // indices below it.
                                    value.replaceAll { index ->
                                        index - removedIndices.count { it < index }
                                    }
                                }
                            }

                            msgBean.recognizeResult.text = msgBean.recognizeResult.texts.joinToString("")
                            msgBean.recognizeResult.isRefined = true
                            updateRecognizeMsg(msgBean.recognizeResult)
                            saveHistoryByRecognizeSession(msgBean.session)
                        }
                        // A FINAL ends here, so the live-text and isLast updates below apply only
                        // to interim and COMPLETED results.
                        return
                    }
                    // 最终结果
                    SpeechState.COMPLETED.state -> {
                        // A repeated COMPLETED for a session already in sessionList adds no text;
                        // the text is still rebuilt below.
                        if (!msgBean.recognizeResult.sessionList.contains(msg.session_id)) {

                            msgBean.recognizeResult.texts.add("$srcText ")
                            msgBean.recognizeResult.sessionTextsMap.getOrPut(msg.session_id)
                            { mutableListOf() }.add(msgBean.recognizeResult.texts.size - 1)

                            // 清理一些无用数据
                            if (msgBean.recognizeResult.sessionTextsMap.size > 5) {
                                msgBean.recognizeResult.sessionTextsMap.remove(
                                    msgBean.recognizeResult.sessionTextsMap.keys.first()
                                )
                            }

                            msgBean.recognizeResult.addItem(msg.session_id)
                            msgBean.recognizeResult.completedText =
                                (msgBean.recognizeResult.completedText ?: "") + srcText + " "
                        }
                    }
                }

                // Interim results are appended to the stored sentences without being stored, so
                // the next update replaces the unfinished tail. For example, with texts ["Hi "]
                // and interim "how" the shown text is "Hi how".
                msgBean.recognizeResult.text =
                    if (msg.state == SpeechState.COMPLETED.state) {
                        msgBean.recognizeResult.texts.joinToString("")
                    } else {
                        msgBean.recognizeResult.texts.joinToString("") + srcText
                    }

                msgBean.recognizeResult.isLast = msg.state == SpeechState.COMPLETED.state

                updateRecognizeMsg(msgBean.recognizeResult)
                saveHistoryByRecognizeSession(msgBean.session)
            }
        }
    }

    /**
     * Works like onRecognize but also records each completed chunk's index in chunkTextsMap.
     * Chunks, not sessions, stop duplicates: a COMPLETED whose chunk_id is already in chunkList
     * adds nothing.
     */
    override fun onTranslate(msg: SpeechMessage) {
        logD("onTranslate: $msg")

        var msgBean = mMsgList.findLast { it.session.toString() == msg.bubble_id }
        // 下面方式获取 targetLanguage 有隐患
        val targetText = msg.translations.getValue(msg.translations.keys.first()).text
        var isRightChannel = msg.channel == "right"

        when (msgBean) {
            // 首条消息
            null -> {
                logD("onTranslate msgBean = null error: $msg")

                // 中间或者完成结果回来时 msgBean = null 的情况
                msgBean = createMsg(msg).apply {
                    session = msg.bubble_id.ifEmpty { "-1" }.toLong()
                    // Source and target follow the channel: right translates selfCode into
                    // otherCode, left does the reverse.
                    srcCode = when (isRightChannel) {
                        true -> selfCode
                        false -> otherCode
                    }
                    dstCode = when (isRightChannel) {
                        true -> otherCode
                        false -> selfCode
                    }
                    translateResult.text = targetText
                    translateResult.session = session
                    currentTranslateMode = if (isRightChannel) {
                        W4Utils.getTranslateSpeakMode()
                    } else {
                        W4Utils.getTranslateListenMode()
                    }
                    modeStartTime = System.currentTimeMillis()

                    val last = msg.state == SpeechState.COMPLETED.state

                    // As in recognition, only a COMPLETED first result is stored in texts; an
                    // interim one is shown as raw text.
                    if (msg.state == SpeechState.COMPLETED.state) {

                        translateResult.texts.add("$targetText ")
                        translateResult.chunkTextsMap[msg.chunk_id] =
                            translateResult.texts.size - 1

                        translateResult.sessionTextsMap.getOrPut(msg.session_id)
                        { mutableListOf() }
                            .add(translateResult.texts.size - 1)

                        translateResult.addItem(msg.chunk_id)
                        translateResult.completedText = translateResult.texts.joinToString("")

                        translateResult.text = translateResult.completedText
                    }

                    translateResult.isLast = last

                    addOneMsg(this)
                    updateOperation(session, BaseW4ViewModel.Ops.INSERT)
                    saveHistory(translateResult)
                }
            }
            else -> {
                // A bubble created by recognition may carry a translation with session -1; it
                // takes the bubble's session here before any save.
                if (msgBean.translateResult.session == -1L) {
                    msgBean.translateResult.session = msgBean.session
                }
                when (msg.state) {
                    // 精修结果，合并为一段
                    SpeechState.FINAL.state -> {
                        // Same merge as in recognition. Chunks pointing at removed indices are
                        // also dropped, and the rest are shifted down by the number of removed
                        // indices below them.
                        msgBean.translateResult.sessionTextsMap[msg.session_id]?.sorted()?.apply {
                            if (isEmpty()) return
                            // 保留第一个元素的索引
                            val lastElementIndex = this.first()
                            msgBean.translateResult.texts[lastElementIndex] = "$targetText "
                            // 从最后一个元素倒序删除至第二个元素
                            this.drop(1).reversed()
                                .forEach { index ->
                                    msgBean.translateResult.texts.removeAt(index)
                                }

                            // 更新 chunkTextsMap
                            val removedIndices = this.drop(1).toSet()
                            // Must run before the shift below. Otherwise a removed chunk's index
                            // could be shifted onto a surviving text.
                            msgBean.translateResult.chunkTextsMap.entries.removeAll { it.value in removedIndices }

                            msgBean.translateResult.chunkTextsMap.entries
                                .forEach { entry ->
                                    var removedCount = 0
                                    removedIndices.forEach { removedIndex ->
                                        if (removedIndex < entry.value) removedCount++
                                    }
                                    entry.setValue(entry.value - removedCount)
                                }

                            msgBean.translateResult.sessionTextsMap[msg.session_id] =
                                mutableListOf(lastElementIndex)

                            // 调整后续索引
                            msgBean.translateResult.sessionTextsMap.forEach { (key, value) ->
                                if (key != msg.session_id) {
                                    value.replaceAll { index ->
                                        index - removedIndices.count { it < index }
                                    }
                                }
                            }

                            // 这里需要对 msgBean.translateResult.text 进行修改，否则列表上该字段无法更新
                            msgBean.translateResult.text = msgBean.translateResult.texts.joinToString("")
                            msgBean.translateResult.isRefined = true
                            updateTranslateMsg(msgBean.translateResult)
                            saveHistory(msgBean.translateResult)
                        }
                        return
                    }
                    // 最终结果
                    SpeechState.COMPLETED.state -> {
                        // Here the cap of 5 applies to chunkTextsMap; sessionTextsMap is not
                        // trimmed in this branch.
                        if (!msgBean.translateResult.chunkList.contains(msg.chunk_id)) {
                            msgBean.translateResult.texts.add("$targetText ")
                            msgBean.translateResult.chunkTextsMap[msg.chunk_id] =
                                msgBean.translateResult.texts.size - 1

                            msgBean.translateResult.sessionTextsMap.getOrPut(msg.session_id)
                            { mutableListOf() }
                                .add(msgBean.translateResult.texts.size - 1)

                            // 清理一些无用数据
                            if (msgBean.translateResult.chunkTextsMap.size > 5) {
                                msgBean.translateResult.chunkTextsMap.remove(
                                    msgBean.translateResult.chunkTextsMap.keys.first()
                                )
                            }

                            msgBean.translateResult.addItem(msg.chunk_id)
                            msgBean.translateResult.completedText =
                                (msgBean.translateResult.completedText ?: "") + targetText + " "
                        }
                    }
                }

                // Interim translations are appended without being stored, so each new interim
                // replaces the previous tail.
                msgBean.translateResult.text =
                    if (msg.state == SpeechState.COMPLETED.state) {
                        msgBean.translateResult.texts.joinToString("")
                    } else {
                        msgBean.translateResult.texts.joinToString("") + targetText
                    }

                // Unlike recognition, isLast is not changed for an existing translation bubble.
                updateTranslateMsg(msgBean.translateResult)
                saveHistory(msgBean.translateResult)
            }
        }
    }

    /**
     * Rebuilds all three lookups from scratch and registers one buffer per subscribe id. All
     * buffers are then started with this object as the receiver of framed audio.
     */
    override fun onJoinedDualUidChannel(results: Map<Int, SpeechManager.DualUidJoinResult>) {
        logD("双UID: 加入多频道成功, results=$results")
        dualUidChannelTrackMap.clear()
        dualUidTrackChannelMap.clear()
        dualUidSubscribeTrackMap.clear()
        results.values.forEach { result ->
            dualUidChannelTrackMap[result.speakerChannel] = result.trackId
            dualUidTrackChannelMap[result.trackId] = result.speakerChannel
            dualUidSubscribeTrackMap[result.subscribeId] = result.trackId
            DualUidAudioBufferPool.addHandler(result.subscribeId, result.trackId)
        }
        DualUidAudioBufferPool.startAll(20, 16000, this)
    }

    /**
     * Audio for a track with no known channel is dropped. The shared silence counter is still
     * advanced for it.
     */
    override fun onReadAudioData(subscribeId: String, trackId: Int, audioData: ByteArray?) {
        if (isLCPlaying && audioData != null) {
            // 有声音后最多再推送 26 个静音包，之后丢弃静音包
            if (isPCMDataSilent(audioData)) {
                // Silence before any sound is dropped. Once sound starts, the counter rises on
                // every sent frame, voiced or silent. For example, after 3 voiced frames, 24 more
                // silent frames are sent; the next silent frame resets the counter and is dropped.
                if (dualUidPushNum == 0 || dualUidPushNum > 26) {
                    dualUidPushNum = 0
                    return
                }
            }
            dualUidPushNum++
            val channel = dualUidTrackChannelMap[trackId] ?: return
            if (channel == "left") {
                deviceLeft?.lingCastPlaySound(audioData, "Self")
            } else if (channel == "right") {
                deviceRight?.lingCastPlaySound(audioData, "Other")
            }
        }
    }

    /**
     * Same silence rule as onReadAudioData. Here the counter is also reset whenever sending is
     * paused, so a resume starts by dropping silence.
     */
    override fun onLcPullData(pullDataArray: ByteArray) {
        if (isLCPlaying) {
            // 有声音后最多再推送 26 个静音包，之后丢弃静音包
            if (isPCMDataSilent(pullDataArray)) {
                if (pushNum == 0 || pushNum > 26) {
                    pushNum = 0
                    return
                }
            }
            pushNum++
            val audioPair = AudioMixUtils.splitPcmData(pullDataArray)
            playLcChannels(audioPair.first, audioPair.second)
            return
        }
        pushNum = 0
    }

    /** Where a pulled frame's channels play: the right one on the left earbud, the left on the right. */
    open fun playLcChannels(left: ByteArray, right: ByteArray) {
        deviceLeft?.lingCastPlaySound(right, "Self")
        deviceRight?.lingCastPlaySound(left, "Other")
    }

    /**
     * Threshold 25.0 is the default passed to the tracker; both audio paths use it.
     */
    fun isPCMDataSilent(data: ByteArray, threshold: Double = 25.0): Boolean {
        return pcmSilenceTracker.isSilent(data, threshold)
    }

    /**
     * The explicit super is needed because several parent types declare this callback.
     */
    override fun onRemoteAudioStats(state: IRtcEngineEventHandler.RemoteAudioStats?) {
        super<SpeechCallback>.onRemoteAudioStats(state)
        // A missing stats object counts as zero loss.
        if ((state?.audioLossRate ?: 0) >= 15) {
            rxLossNum++
        } else {
            rxLossNum = 0
        }
        // 10分钟内最多弹一次
        if (rxLossNum >= 1 && System.currentTimeMillis() - weakNetworkToastTime > 10 * 60 * 1000) {
            rxLossNum = 0
            val toastStr =
                BaseApp.context().getString(R.string.lc_network_weak_toast)
            showToast(toastStr)
            weakNetworkToastTime = System.currentTimeMillis()
            val trackedParams = hashMapOf(
                "ProductModel" to HomeServiceImplWrap.getUserProduct().productName,
                "ModelType" to mTranslateMode.getTranslateModeForTrackEvent(),
            )
            SensorsUtil.trackEvent("LingCastPoorNetworkPrompt", trackedParams)
        }
    }

    /**
     * 轮次统计：first 对应 key "1"，second 对应 key "2"
     */
    internal var statPair: Pair<LingCastStat, LingCastStat>? = null

    /**
     * Any key other than "1" or "2", or a call before initLingCastStat, returns null.
     */
    fun getLingCastStat(channel: String): LingCastStat? =
        when (channel) {
            "1" -> statPair?.first
            "2" -> statPair?.second
            else -> null
        }

    /**
     * Same mapping as sendAudioMetadata: the "Self" role goes to the second stat, any other role
     * to the first.
     */
    fun vadEnd(role: String) {
        val statKey = if (role == "Self") "2" else "1"
        getLingCastStat(statKey)?.setVadEnd()
    }

    /**
     * Only the direction is set here; callers fill in session, codes and results.
     */
    private fun createMsg(msg: SpeechMessage) =
        MsgBean().apply {
            direction =
                if (msg.channel == "right") MsgDirection.Right else MsgDirection.Left
        }

    /**
     * Online this does nothing, so existing translation bubbles change in the list only through
     * other calls.
     */
    override fun updateTranslateMsg(bean: TranslateResultBean) {
        if (TransServiceImplWrap.isOfflineMode()) {
            super.updateTranslateMsg(bean)
        }
    }

    /**
     * 仅离线模式下刷新识别结果
     */
    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        if (TransServiceImplWrap.isOfflineMode()) {
            super.updateRecognizeMsg(bean)
        }
    }

    abstract fun updateOperation(session: Long, ops: BaseW4ViewModel.Ops)

    /**
     * Must run before sendAudioMetadata or vadEnd can reach a stat. Both stats get the same mode
     * and language codes, and the listener set on SpeechManager is built with the stats holder and
     * this view model.
     */
    fun initLingCastStat() {
        val agoraStat = AgoraStat()
        // 初始化轮次信息
        statPair =
            Pair(
                LingCastStat(mTranslateMode.modeName, selfCode, otherCode),
                LingCastStat(mTranslateMode.modeName, selfCode, otherCode)
            )
        // 初始化统计数据
        agoraStat.initData(HomeServiceImplWrap.getUserProduct().productName)
        SpeechManager.lingCastCommonListener = LingCastStatListener(agoraStat, this)
    }

    override fun onAiSummary(data: AiSummaryPayload) {
        handleAiSummary(data)
    }

    /**
     * AI总结节点数据，key = nodeId。
     */
    val summaryNodes = linkedMapOf<String, SummaryNode>()
    /**
     * Posted after every summary message, even when nothing changed.
     */
    val aiSummaryUpdateLiveData = MutableLiveData<Unit>()

    fun getSummaryNodes(): List<SummaryNode> = summaryNodes.values.toList()

    /** 总结区域的会话起始时间 */
    open val summarySessionStartTime: Long = System.currentTimeMillis()

    val summarySessionStartForUi: Long get() = summarySessionStartTime

    /**
     * Uses the history entity's start time when it is set (non-zero); otherwise the summary
     * session start.
     */
    fun getAiSummaryEntityAlignedStartMs(): Long =
        if (entity.startTime != 0L) entity.startTime else summarySessionStartTime

    /** 仅 W4Plus 启用 AI 总结 */
    val aiSummaryEnabled: Boolean
        get() = HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus

    /**
     * A single tag for the device's default locale, such as "en-US".
     */
    val aiSummaryLocales: List<String>
        get() = listOf(Locale.getDefault().toLanguageTag())

    /**
     * Nothing is saved when there are no nodes. Products other than W4Plus always save; W4Plus
     * saves only with full access.
     */
    private fun canPersistAiSummaryToHistory(): Boolean {
        if (summaryNodes.isEmpty()) return false
        if (HomeServiceImplWrap.getUserProduct() != TmkProductType.W4Plus) return true
        return SubscriptionManager.hasFullAccess()
    }

    /**
     * "create" always replaces a node with the same id, dropping its subtopics. "update" appends a
     * non-empty subtopic and changes the title only when a non-empty different one arrives. It
     * creates the node if missing, so updates arriving before their create are not lost. Other op
     * values change nothing but still notify.
     */
    fun handleAiSummary(data: AiSummaryPayload) {
        logD("$TAG handleAiSummary op=${data.op} nodeId=${data.nodeId} title=${data.title}")
        when (data.op) {
            "create" -> {
                val node = SummaryNode(
                    nodeId = data.nodeId,
                    title = data.title,
                    occurAtMs = data.occurAtMs,
                    locale = data.locale
                )
                // create 也可能携带 subTitle/subDetail，统一追加
                val subTitle = data.subTitle
                if (!subTitle.isNullOrEmpty()) {
                    node.subTopics.add(SubTopic(subTitle, data.subDetail.orEmpty()))
                }
                summaryNodes[data.nodeId] = node
            }
            "update" -> {
                val existing = summaryNodes[data.nodeId]
                if (existing != null) {
                    val subTitle = data.subTitle
                    if (!subTitle.isNullOrEmpty()) {
                        existing.subTopics.add(SubTopic(subTitle, data.subDetail.orEmpty()))
                    }
                    if (data.title.isNotEmpty() && data.title != existing.title) {
                        // The new node from copy shares the subtopic list that was just appended
                        // to, and keeps the node's position in the map.
                        summaryNodes[data.nodeId] = existing.copy(title = data.title)
                    }
                } else {
                    val node = SummaryNode(
                        nodeId = data.nodeId,
                        title = data.title,
                        occurAtMs = data.occurAtMs,
                        locale = data.locale
                    )
                    val subTitle = data.subTitle
                    if (!subTitle.isNullOrEmpty()) {
                        node.subTopics.add(SubTopic(subTitle, data.subDetail.orEmpty()))
                    }
                    summaryNodes[data.nodeId] = node
                }
            }
        }
        aiSummaryUpdateLiveData.postValue(Unit)
        notifyAiSummaryUpdatedAcrossActivity()
    }

    /** 将当前总结列表以 JSON 广播给其他页面 */
    private fun notifyAiSummaryUpdatedAcrossActivity() {
        // An empty string is posted when there are no nodes, so listeners can clear their lists.
        val summaryJson = if (summaryNodes.isNotEmpty()) {
            Gson().toJson(summaryNodes.values.toList())
        } else {
            ""
        }
        LiveEventBus.get<String>("W4PLUS_AI_SUMMARY_UPDATED").post(summaryJson)
    }

    /**
     * Stores null instead of an empty list when saving is not allowed or there is nothing to save.
     */
    fun fillAiSummaryJson(entity: HistoryEntity) {
        entity.aiSummaryJson = if (canPersistAiSummaryToHistory()) {
            Gson().toJson(summaryNodes.values.toList())
        } else {
            null
        }
    }

    /**
     * Flattens nodes into rows: a type 0 header per node, followed by a type 1 row per subtopic.
     * For nodes A with subtopics x and y, and B with none: A's header has isLastNode false, y has
     * isLastInNode true, and only B's header has isLastNode true.
     */
    fun buildRecapItemList(): List<RecapItem> {
        val list = mutableListOf<RecapItem>()
        val nodes = summaryNodes.values.toList()
        nodes.forEachIndexed { index, node ->
            val timeStr = formatTimeFromMs(node.occurAtMs)
            list.add(
                RecapItem(
                    type = 0,
                    nodeId = node.nodeId,
                    occurAtMs = node.occurAtMs,
                    timeLabel = timeStr,
                    title = node.title,
                    isLastNode = (index == nodes.size - 1)
                )
            )
            node.subTopics.forEachIndexed { subIndex, subTopic ->
                list.add(
                    RecapItem(
                        type = 1,
                        nodeId = node.nodeId,
                        occurAtMs = node.occurAtMs,
                        subTitle = subTopic.subTitle,
                        subDetail = subTopic.subDetail,
                        isLastInNode = (subIndex == node.subTopics.size - 1),
                        isLastNode = (index == nodes.size - 1) && (subIndex == node.subTopics.size - 1)
                    )
                )
            }
        }
        return list
    }

    /**
     * Elapsed time since the summary session start, clamped at zero. For example, 3725000 ms after
     * the start gives 3725 s, shown as "01:02:05". It does not use the entity-aligned start.
     */
    private fun formatTimeFromMs(occurAtMs: Long): String {
        val base = summarySessionStartTime
        val seconds = ((occurAtMs - base) / 1000L).toInt().coerceAtLeast(0)
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return "%02d:%02d:%02d".format(h, m, s)
    }

}
