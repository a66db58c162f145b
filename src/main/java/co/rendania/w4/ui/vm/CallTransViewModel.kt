/*
 * Runs the two-party call translation screen. It drives a W4CallModeUtil that sets up the audio
 * channels, takes speech callbacks from AiSpeechManager, and republishes message changes, volume
 * and "other side started speaking" events to the UI through LiveData. Callers are expected to
 * call initMode, then startMode, then pauseMode or exitMode. Recognition and translation callbacks
 * first let the base class update its message list, then post the matching MsgBean tagged with an
 * Ops value. TTS playback is sent by hand through sendTtsData, which counts finished sends, and
 * the session's history record points at one .aac path fixed at construction.
 */
package co.rendania.w4.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.blemanager.device.w_series.W4ProBleDevice.WorkMode
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4CallModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.module_translate.ui.uiutil.TestTool
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Acts as the AiSpeechManager listener. Each overridden callback calls super first, so the base
 * class's mMsgList is current before anything is posted to the UI.
 */
class CallTransViewModel(
    private val repository: MsgBeanRepository,
    private val translateRepo: TranslateRepo
) : BaseW4ViewModel(),
    AiSpeechManager.Listener {
    val TAG = "CallTransViewModel"
    val msgListLiveData = MutableLiveData<MutableList<MsgBean>>()
    val otherStartSpeakLiveData = MutableLiveData<Boolean>()
    val updatedMsgBeanLiveData = MutableLiveData<Pair<MsgBean, Ops>>()
    val volumeLiveData = MutableLiveData<Float>()
    private var sessionDate = Date()
    var currentMode: WorkMode = WorkMode.NONE
    /**
     * Built once per instance from the construction time in milliseconds. The init record,
     * getHistoryEntity and the audio path callback all share this one path.
     */
    private val audioOutputPath =
        "${BaseApp.context().getExternalFilesDir(null)}/call_mode/${System.currentTimeMillis()}.aac"

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below audioOutputPath or the path would still be null here.
     */
    init {
        initHistoryRecord(audioOutputPath, channelCount = 2)
    }

    /**
     * Created on first use. The callback replaces the saved state's audioFilePath with exactly two
     * entries: this ViewModel's own path first, then the reported one. For example, a reported
     * "x.pcm" gives [audioOutputPath, "x.pcm"].
     */
    private val modeUtil by lazy {
        W4CallModeUtil().apply {
            setAudioPathCallback { path ->
                TransManager.getUpdateAudioFileSavedState(TranslateMode.W4_PRO_CALL).let {
                    val tempList = mutableListOf(audioOutputPath)
                    logD("startMode audioPath = $path", TAG)
                    tempList.add(path)
                    it.audioFilePath = tempList
                    TransManager.setUpdateAudioFileSavedState(TranslateMode.W4_PRO_CALL, it)
                }
            }
        }
    }

    fun initMode(context: Context) {
        // enterMode runs before initMode, so the mode is entered before its languages and listener
        // are set.
        modeUtil.enterMode(context, null)
        modeUtil.initMode(selfCode, otherCode, this)
        //播放 tts 手动控制发送
        AiSpeechManager.shareInstance().synthesizeDisabled = true
        // Clears savedSuccess at the start of each session, so a success flag from an earlier
        // session is not carried over.
        TransManager.getUpdateAudioFileSavedState(TranslateMode.W4_PRO_CALL).let {
            it.savedSuccess = false
            TransManager.setUpdateAudioFileSavedState(TranslateMode.W4_PRO_CALL, it)
        }

        logD("current channel size = ${AiSpeechManager.shareInstance().audioChannels.size}", TAG)
    }

    fun startMode(workMode: WorkMode = WorkMode.CALL) {
        logD("music viewmodel startMode,selfCode = $selfCode,otherCode = $otherCode,workMode = $workMode", TAG)
        modeUtil.startMode(workMode)
        // The util's mode is started before the base class's startMode runs.
        super.startMode()
    }

    fun pauseMode(stopTts: Boolean) {
        modeUtil.stopMode(stopTts)
    }

    fun exitMode() {
        // Playback is stopped before the mode is exited. The listener is cleared last so no
        // further speech callbacks reach this ViewModel.
        modeUtil.stopMode()
        modeUtil.exitMode()
        AiSpeechManager.shareInstance().setListener(null)
    }

    override fun onCleared() {
        super.onCleared()
        // Reading modeUtil here creates it if it was never used, only to clear its callback.
        modeUtil.setAudioPathCallback(null)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    private fun updateOperation(session: Long, ops: Ops) {
        // Only the first message with that session is posted. If none exists, the event is only
        // logged and the UI gets nothing.
        mMsgList.find { it.session == session }?.let {
            updatedMsgBeanLiveData.postValue(Pair(it, ops))
        } ?: logE("updateOperation msgBean is null,session = $session,ops = $ops", TAG)
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    override fun editComplete(msgBean: MsgBean) {
        updateOperation(msgBean.session, Ops.UPDATE)
    }

    override fun deleteMsg(item: MsgBean) {
        // DELETE is posted before super removes the message, because once it is removed, find in
        // updateOperation would no longer match.
        updateOperation(item.session, Ops.DELETE)
        super.deleteMsg(item)
    }

    /**
     * The title keeps only the text before the first space of the formatted session time. The
     * messages list starts empty.
     */
    override fun getHistoryEntity(): HistoryEntity {
        return HistoryEntity(
            date = sessionDate,
            productTypeCode = TmkProductType.W4Pro.code,
            translateModeName = TranslateMode.W4_PRO_CALL.modeName,
            title = DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            messages = ArrayList(),
            recordFilePath = audioOutputPath,
        )
    }

    private fun startTestAddMsg() {
        viewModelScope.launch {
            delay(2000)

            val list = mutableListOf<MsgBean>()
            for (i in 1L..10L) {
                if (i % 2L == 1L) {
                    list.add(TestTool.makeW4LeftMsg(i))
                } else {
                    list.add(TestTool.makeW4RightMsg(i))
                }
            }
            msgListLiveData.postValue(list)
        }
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    fun updateLanguage(selfCode: String, otherCode: String) {
        // The base class's language codes are updated before the util's, so both hold the same
        // pair.
        this.languageUpdate(selfCode, otherCode)
        this.modeUtil.updateLang(selfCode, otherCode)
    }

    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        super.onActivity(channel, session, volume)
        volumeLiveData.postValue(volume)
    }

    /**
     * super runs first so that a message it creates for this session can be found when INSERT is
     * posted.
     */
    override fun onVadBegin(channel: AudioChannel, session: Long) {
        super.onVadBegin(channel, session)
        logD("onVadBegin session = $session", TAG)
        updateOperation(session, Ops.INSERT)

        // The channel role is stored as a string, so it is compared with the enum's toString form.
        if (channel.role == AudioChannel.Role.Other.toString()) {
            logD("其他人开始说话了", TAG)
            otherStartSpeakLiveData.postValue(true)
        }
    }

    fun translateText(
        text: String, code: String, dstCode: String, onComplete: ((String) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // An unsupported code falls back to the first supported code that starts with its part
            // before "-". For example, "en-GB" becomes the first supported code starting with
            // "en". If nothing matches, finalCode is null.
            val finalCode = if (!TransLanguageTool.supportCodesStandard.contains(code)) {
                val split = code.split("-")
                val text = split.firstOrNull() ?: "any"
                TransLanguageTool.supportCodesStandard.find { it.startsWith(text) }
            } else {
                code
            }
            logD(
                "text = $text, code = $code, dstCode = $dstCode, finalCode = $finalCode", TAG
            )

            AiSpeechManager.shareInstance().translate(
                text,
                finalCode,
                dstCode
            ) { onComplete?.invoke(it) }
        }
    }

    internal var totalTime: Long = 0

    /**
     * Uses a fresh MainScope instead of viewModelScope, so the caller must cancel the returned
     * Job. The flow waits 1 s, then emits 1000 every second for the caller to add up.
     */
    fun timerJob(onCollect: (Long) -> Unit): Job {
        val coroutineScope = MainScope()
        return coroutineScope.launch {
            flow {
                //每秒发送 1000
                delay(1000)
                while (true) {
                    emit(1000L)
                    delay(1000)
                }
            }.catch {
                logE(it.message ?: "timerJob Error")
            }.collect {
                onCollect.invoke(it)
            }
        }
    }

    /**
     * Same pattern with a 50 ms period. The emitted value is ignored and only the tick is passed
     * on.
     */
    fun volumeRefreshTimerJob(onCollect: () -> Unit): Job {
        val coroutineScope = MainScope()

        return coroutineScope.launch {
            flow {
                delay(50)
                while (true) {
                    //每50ms增加一次
                    emit(50)
                    delay(50)
                }
            }.catch {
                logE(it.message ?: "volumeRefreshTimerJob Error")
            }.collect {
                onCollect.invoke()
            }
        }
    }

    /**
     * Counts the sends whose second playText callback has run.
     */
    fun getTtsSendTimes(): Int {
        return ttsSendTimes
    }

    fun setTtsSendTimes(ttsSendTimes: Int) {
        this.ttsSendTimes = ttsSendTimes
    }

    internal var ttsSendTimes = 0

    private var ttsJob: Job? = null
    /**
     * Plays the translated text in otherCode on the first Other channel, then on the first Self
     * channel. endAction and the counter run only in the Self playback's callback. If either role
     * has no channel, nothing plays and endAction never runs.
     */
    fun sendTtsData(ttsMsgBean: MsgBean, endAction: () -> Unit) {
        ttsJob = viewModelScope.launch {
            val otherRoleChannel = modeUtil.getChannelsByRole(AudioChannel.Role.Other)
            val selfRoleChannel = modeUtil.getChannelsByRole(AudioChannel.Role.Self)
            if (otherRoleChannel.isNotEmpty() && selfRoleChannel.isNotEmpty()) {
                AiSpeechManager.shareInstance().playText(
                    otherRoleChannel[0],
                    ttsMsgBean.translateResult.text,
                    otherCode
                ) {
                    logD("play selfText: $it", "avoid-")
                }

                AiSpeechManager.shareInstance().playText(
                    selfRoleChannel[0],
                    ttsMsgBean.translateResult.text,
                    otherCode
                ) {
                    logD("play otherText: $it", "avoid-")
                    endAction()
                    ttsSendTimes++
                }
            } else {
                logE("sendTtsData otherRoleChannel or selfRoleChannel is empty", TAG)
            }
        }
    }

    /**
     * Cancels only the launched coroutine and drops the reference to it.
     */
    fun cancelTtsJob() {
        ttsJob?.cancel()
        ttsJob = null
    }

    fun getTotalTime(): Long {
        return totalTime
    }

    fun setTotalTime(totalTime: Long) {
        this.totalTime = totalTime
    }

    fun changeMode(mode: WorkMode) {
        currentMode = mode
    }

    /**
     * Compares only against the value last stored by changeMode, which starts as NONE.
     */
    fun isCurrentMode(mode: WorkMode) = currentMode == mode

    fun updateTtsSwitch(localTts: Boolean) {
        modeUtil.updateTtsSwitch(localTts)
    }

    /**
     * Reads the current speed setting on each call and applies it to the speaker type of every
     * registered audio channel.
     */
    fun updateTtsSpeed() {
        val ttsSpeed = TransManager.getProductSetting(TmkProductType.W4Pro).ttsSpeed.value
        logD("更新 TTS 语速 $ttsSpeed", TAG)
        val audioChannels = AiSpeechManager.shareInstance().audioChannels
        for (audioChannel in audioChannels) {
            SpeakManager.shareInstance().update(audioChannel.speakerType, ttsSpeed)
        }
    }

    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        super.onError(chkey, session, code, message)
        logD("onError session = $session, code = $code, message = $message", TAG)
        // Counts only code 5012 and shows the poor-network toast on every third occurrence (the
        // 3rd, the 6th, and so on), with the code added to the message.
        if (code == 5012) {
            errCount5012++
            if (errCount5012 % 3 == 0) {
                showToast("${BaseApp.context().getString(R.string.trans_current_network_is_poor)} ($code)")
            }
        }
    }
}
