/*
 * Runs a music translation mode that pairs a local recognition and translation utility with a
 * one-to-one LingCast room. Speech callbacks update the base view model's message list, then post
 * a (message, operation) pair so the UI can change a single row. Translated text is cached by
 * chunk id, so later highlight callbacks can post when the matching bubble starts and stops being
 * spoken. Audio pulled from the room is forwarded to both earbuds, with a short tail of silence
 * allowed through. Start paths return early when the session tracker refuses, and exitMode stops
 * both mode utilities and detaches the speech listener.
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
import co.rendania.blemanager.device.w_series.W4ProBleDevice.WorkMode
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.bean.UserCostBean
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4MusicLCModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import co.rendania.w4.signal.SignalHelpers
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.StateData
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
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The repository backs the history insert and delete overrides, keeping history rows in the
 * message bean store.
 */
class MusicLCViewModel(
    private val repository: MsgBeanRepository,
    private val translateRepo: TranslateRepo,
    ) : BaseW4LingCastViewModel(),
    AiSpeechManager.Listener {
    private val TAG = "MusicViewLCModel"
    val msgListLiveData = MutableLiveData<List<MsgBean>>()
    val timeCostLiveData = MutableLiveData<StateData<UserCostBean>>()
    val timeRemainLiveData = MutableLiveData<StateData<Int>>()
    val startOrStopLiveData = MutableLiveData<Boolean>()
    val onLcJoinSuccess = MutableLiveData<Boolean>()//是否lc加入成功
    val speakStartLiveData = MutableLiveData<SpeakMsgBean>()
    /**
     * Posted by updateOperation, so observers get the changed bean together with whether to
     * insert, update or delete it.
     */
    val updatedMsgBeanLiveData = MutableLiveData<Pair<MsgBean, BaseW4ViewModel.Ops>>()


    var totalTime: Long = 0


    val volumeLiveData = MutableLiveData<Float>()

    // 录音会话开始时间
    private var sessionDate: Date = Date()

    /**
     * Only changeMode writes this and only isCurrentMode reads it; it starts as NONE.
     */
    var currentMode: WorkMode = WorkMode.NONE

    /**
     * Built once at construction from the current millisecond time, so every recording this
     * instance makes shares one .aac path. That path is reused in the history entity and as the
     * first entry of the saved audio path list.
     */
    private val audioOutputPath =
        BaseApp.context().getExternalFilesDir(null).toString() + "/music_mode/" + System.currentTimeMillis() + ".aac"

    /**
     * Lazy, so the LingCast mode utility is first built by startLc, or by exitMode if startLc
     * never ran.
     */
    private val agoraModeUtil: W4SpeechModeUtil by lazy {
        W4SpeechModeUtil()
    }

    /**
     * 缓存的消息 为了高亮朗读的文本
     */
    val cacheMessageSessionMap: HashMap<String, MessageTextData> = HashMap()

    /**
     * Registers the history record with the output path before any mode utility has been built.
     */
    init {
        initHistoryRecord(
            outputPath = audioOutputPath
        )
    }

    /**
     * When the utility reports an audio path, the saved-state record for music mode gets a new
     * list replacing the old one. A reported path p yields [audioOutputPath, p].
     */
    val modeUtil: W4MusicLCModeUtil by lazy {
        W4MusicLCModeUtil().apply {
            setAudioPathCallback {
                TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateMusicMode()).let { fileBean ->
                    val list = mutableListOf(audioOutputPath)
                    logD("startMode audioPath = $it", TAG)
                    list.add(it)
                    fileBean.audioFilePath = list
                    TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateMusicMode(), fileBean)
                }
            }
        }
    }

    /** The AI model is reached over the network: off while it is down, the user's choice once it is back. */
    fun updateModelEnable(isConnected: Boolean) {
        if (isConnected) updateUseAiModelType() else updateUseAiModelType(false)
    }

    /**
     * Restarts LC mode, hands the volume LiveData to the utility and starts it before the base
     * start runs; the work mode defaults to MUSIC.
     */
    fun startMode(workMode: WorkMode = WorkMode.MUSIC) {
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        logD(
            "music viewmodel startMode,selfCode = $selfCode,otherCode = $otherCode,workMode = $workMode",
            TAG
        )
        restartLCMode()
        modeUtil.setVolumeLiveData(volumeLiveData)
        modeUtil.startMode(workMode)
        super.startMode()
    }

    /**
     * Finds the first message whose session matches by linear search; if none matches, nothing is
     * posted and the miss is only logged.
     */
    override fun updateOperation(session: Long, ops: BaseW4ViewModel.Ops) {
        val msgBean = mMsgList.find { it.session == session }
        if (msgBean != null) {
            updatedMsgBeanLiveData.postValue(msgBean to ops)
        } else {
            logE("updateOperation msgBean is null,session = $session,ops = $ops", TAG)
        }
    }

    /**
     * The base handles the VAD start first, so the lookup in updateOperation sees the list after
     * the base has processed the event.
     */
    override fun onVadBegin(channel: AudioChannel, session: Long) {
        super.onVadBegin(channel, session)
        logD("onVadBegin session = $session", TAG)
        updateOperation(session, BaseW4ViewModel.Ops.INSERT)
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        updateOperation(bean.session, BaseW4ViewModel.Ops.UPDATE)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        updateOperation(bean.session, BaseW4ViewModel.Ops.UPDATE)
    }

    override fun startNextMode() {

    }

    /**
     * Only tells observers to stop; neither mode utility is stopped here.
     */
    override fun stopMode() {
        startOrStopLiveData.postValue(false)
    }

    override fun playText() {

    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    /**
     * DELETE is posted before the base deletion runs, while the bean can still be found by its
     * session.
     */
    override fun deleteMsg(item: MsgBean) {
        updateOperation(item.session, BaseW4ViewModel.Ops.DELETE)
        super.deleteMsg(item)
    }

    /**
     * Does not call the base; it only tells observers to redraw the edited row.
     */
    override fun editComplete(msgBean: MsgBean) {
        updateOperation(msgBean.session, BaseW4ViewModel.Ops.UPDATE)
    }

    /**
     * Stops and exits the music utility, detaches this listener from the shared speech manager,
     * then leaves both the general and the 1v1 LingCast modes.
     */
    override fun exitMode() {
        super.exitMode()
        modeUtil.stopMode()
        modeUtil.exitMode()
        AiSpeechManager.shareInstance().setListener(null)
        agoraModeUtil.exitMode()
        agoraModeUtil.exit1v1Mode()
    }

    /**
     * 初始化 lingcast引擎
     */
    fun initLingcastEngine() {
        val logDir = "${LogUtil.LOG_DIR}lingcast"
        // The same debug flag fills three LingCastParams slots, and the third slot is always true.
        // The header carries product code, app version, user id and the connected device serial.
        SpeechManager.init(
            BaseApp.application(),
            DINetworkModule.lingCastCaptainUrl,
            BusinessParams(
                TmkProjectType.RENDANIA_APP,
                DINetworkModule.lingCastBusinessUrl, TokenManager.accessToken
            ),
            LingCastParams(
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                true,
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                logDir
            ),
            LingCastHeaderParams(
                HomeServiceImplWrap.userProduct.code,
                "audiovideo-dialog",
                AppUtils.getAppVersionName(),
                LoginServiceImplWrap.userInfo?.id.toString(),
                ConnectedDeviceUtil.currentConnectedSn()
            )
        )
    }

    /**
     * Ignored when the tracker refuses a start; otherwise posts the join flag and then starts
     * playback with argument 1.
     */
    override fun onSuccess() {
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        super.onSuccess()
        onLcJoinSuccess.postValue(true)
        startPlay(1)
    }


    /**
     * 初始化模式
     */
    fun initMode(context: Context) {
        // Enters the mode without a second argument, binds the language pair and this listener,
        // then makes the mode current.
        modeUtil.enterMode(context, null)
        modeUtil.initMode(selfCode, otherCode, this)
        modeUtil.updateModeToCurrent()
        // Turns off speech synthesis on the shared speech manager while this mode is set up.
        AiSpeechManager.shareInstance().isSynthesizeDisabled = true
        // 重置音频保存状态
        TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateMusicMode()).let {
            it.savedSuccess = false
            TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateMusicMode(), it)
        }
        logD("current channel size = ${AiSpeechManager.shareInstance().audioChannels.size}", TAG)
    }

    fun updateLanguage(selfCode: String, otherCode: String) {
        languageUpdate(selfCode, otherCode)
        modeUtil.updateLang(selfCode, otherCode)
    }

    /**
     * Applies the product's stored TTS speed to the speaker type of each current audio channel.
     */
    fun updateTtsSpeed() {
        val ttsSpeed =
            TransManager.getProductSetting(HomeServiceImplWrap.userProduct).ttsSpeed
        logD("更新 TTS 语速 ${ttsSpeed.value}", TAG)
        AiSpeechManager.shareInstance().audioChannels.forEach {
            SpeakManager.shareInstance()
                .update(it.speakerType, ttsSpeed.value)
        }
    }

    /**
     * stopTts is handed to the music utility; LC mode is paused after it.
     */
    fun pauseMode(stopTts: Boolean) {
        modeUtil.stopMode(stopTts)
        pauseLCMode()
    }

    /**
     * Resumes by re-entering LC through startLc, so the same start gate applies.
     */
    fun resumeRecord() {
        logD("resumeRecord", TAG)
        startLc()
    }


    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    /**
     * The title is the first space-separated token of the formatted session time; for example, a
     * text of "A B" gives the title "A".
     */
    override fun getHistoryEntity(): HistoryEntity =
        HistoryEntity(
            sessionDate,
            HomeServiceImplWrap.userProduct.code,
            translateModeName = W4Utils.getTranslateMusicMode().modeName,
            title = DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            messages = ArrayList(),
            recordFilePath = audioOutputPath,
        )

    /**
     * 获取 AI 总结的会话开始时间
     */
    override val summarySessionStartTime: Long
        get() = sessionDate.time

    /**
     * Adds the AI summary JSON to the entity just before it is saved.
     */
    override fun onBeforeSaveHistory() {
        fillAiSummaryJson(entity)
    }

    fun isCurrentMode(mode: WorkMode): Boolean {
        return currentMode == mode
    }

    fun changeMode(mode: WorkMode) {
        currentMode = mode
    }

    override fun refreshToken() {
    }

    /**
     * Posts each activity volume so the UI can draw the level.
     */
    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        super.onActivity(channel, session, volume)
        volumeLiveData.postValue(volume)
    }

    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        super.onError(chkey, session, code, message)
        logD("onError session = $session, code = $code, message = $message", TAG)
        // Code 5012 is counted for this view model's lifetime, and a toast shows on the 3rd, 6th,
        // 9th and later multiples of three.
        if (code == 5012) {
            errCount5012++
            if (errCount5012 % 3 == 0) {
                showToast("$code (${BaseApp.context().getString(R.string.trans_current_network_is_poor)})")
            }
        }
    }

    override fun onTranslate(msg: SpeechMessage) {
        // Takes the text of the first key in the translations map; with an empty map, first()
        // throws before anything is cached.
        val data = MessageTextData(msg.bubble_id, msg.translations.getValue(msg.translations.keys.first()).text)
        cacheMessageSessionMap[msg.chunk_id] = data

        super.onTranslate(msg)
    }

    /**
     * A cached chunk posts a speak start with its text while is_end is false, and a stop with
     * empty text once it is true. The cached entry is removed at the end, so a later highlight for
     * that chunk posts nothing.
     */
    override fun onHighlightMessage(msg: SpeechMessage) {
        super.onHighlightMessage(msg)
        cacheMessageSessionMap[msg.chunk_id]?.let {
            if (!msg.is_end) {
                SignalHelpers.postSpeakMsg(true, it.text, it.bubble_id.toLong(), speakStartLiveData)
            } else {
                SignalHelpers.postSpeakMsg(false, "", it.bubble_id.toLong(), speakStartLiveData)
            }

            if (msg.is_end) {
                cacheMessageSessionMap.remove(msg.chunk_id)
            }
        }
    }

    override fun onCloseRoom(data: String?) {
        super.onCloseRoom(data)
    }

    override fun onLcPullData(pullDataArray: ByteArray) {
        // A silent frame is still pushed while pushNum is between 1 and 26; any frame that is not
        // pushed resets the count to 0. Leading silence is never pushed, because pushNum starts at
        // 0. Nothing reaches the earbuds unless isLCPlaying is true.
        if (isLCPlaying && (!isPCMDataSilent(pullDataArray) || (pushNum != 0 && pushNum <= 26))) {
            // 非静音数据，或静音后的前 26 帧仍继续推送到耳机
            pushNum++
            deviceLeft?.lingCastPlaySound(pullDataArray, null)
            // Each pushed frame goes to both earbuds, and a missing device is skipped.
            deviceRight?.lingCastPlaySound(pullDataArray, null)
        } else {
            // Worked example: after five voiced frames pushNum is 5, and silent frames keep being
            // pushed until pushNum reaches 27, which is 22 frames. The next silent frame lands
            // here and resets the count.
            pushNum = 0
        }
    }

    /**
     * Drops the audio path callback, which captures this view model's output path.
     */
    override fun onCleared() {
        super.onCleared()
        modeUtil.setAudioPathCallback(null)
    }

    /**
     * 进入并启动 1v1 的 LingCast 音频模式
     */
    fun startLc() {
        // The same start gate as startMode and onSuccess applies, so a refused start leaves the
        // state view unchanged.
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        changeStateView(hide = true)

        // Launched on viewModelScope, so the enter and start calls are cancelled with the view
        // model.
        viewModelScope.launch {
            // The media is pushed and its translation pulled as one channel
            agoraModeUtil.enter1v1Mode(
                channelCount = 1,
                transModeType = TransModeType.ONE_TO_ONE.apply { this.tmkModeName = "音频模式" },
                listener = this@MusicLCViewModel
            )

            // Checked against the user's product each time LC starts.
            val isIxleFenMode: Boolean = HomeServiceImplWrap.userProduct == TmkProductType.IxleFen
            // Only IxleFen products send an engine policy id; all others pass null.
            agoraModeUtil.startMode(
                "one_to_one",
                "translate_speech_to_speech",
                selfCode,
                otherCode,
                mRoomNum,
                HomeServiceImplWrap.userProduct.productName,
                W4Utils.getTranslateMusicMode().modeName,
                W4SpeechModeUtil.StartModeType.ONE_CHANNEL,
                aiSummaryEnabled,
                aiSummaryLocales,
                if (isIxleFenMode) {
                    // The false argument and the "music" key select the IxleFen engine policy for
                    // this mode.
                    W4SpeechModeUtil.buildIxleFenEnginePolicyId(false, "music")
                } else {
                    null
                },
                W4SpeechModeUtil.w4PlusAiModeKeyOrEmpty(
                    "music"
                )
            )
        }
    }

    /**
     * 更新时间
     */
    fun timerJob(onCollect: (Long) -> Unit) =
        MainScope().launch {
            // Runs on MainScope, not viewModelScope, so the caller must cancel the returned Job.
            // The first tick comes after one second, and each tick passes 1000 ms.
            flow {
                delay(1000)
                while (true) {
                    emit(1000L)
                    delay(1000)
                }
            }
            .catch { logE(it.message ?: "timerJob Error") }
            .collect { onCollect.invoke(it) }
        }

    fun volumeRefreshTimerJob(onCollect: () -> Unit) =
        MainScope().launch {
            // Also runs on MainScope, so the caller must cancel the returned Job. The first tick
            // comes after 50 ms, then one tick every 50 ms.
            flow {
                delay(50)
                while (true) {
                    emit(50)
                    delay(50)
                }
            }
            .catch { logE(it.message ?: "volumeRefreshTimerJob Error") }
            .collect { onCollect.invoke() }
        }

    /**
     * The duration info result is only logged here.
     */
    fun reqDurationInfo() {
        viewModelScope.launch {
            MineServiceImplWrap.requestBaseDurationInfo().apply {
                logD("reqDurationInfo result = $this", TAG)
            }
        }
    }

}
