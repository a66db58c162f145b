/*
 * Runs Listen Live mode by handing recording, language and timing work to a W4ListenLiveModeUtil
 * and reacting to the speech engine callbacks that arrive because this view model is passed as the
 * listener to initMode. enterMode must run before startMode. enterMode sets up the util with the
 * current language pair and gathers each audio channel's recording path, and startMode then stores
 * those paths after the session's own WAV path in the mode's saved-audio state. While the mode
 * runs, recognition, translation, edit and delete updates repost the shared message list to
 * msgListLiveData. Speech starting on a BLE channel mutes the phone recorder until that channel's
 * speech ends, and history entries point at the session WAV path.
 */
package co.rendania.w4.ui.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4ListenLiveModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.SpeakManager
import co.rendania.w4.util.W4Utils

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel for Listen Live mode.
 * Uses W4ListenLiveModeUtil for business logic
 */
class ListenLiveViewModel(
    private  val translateRepo: TranslateRepo,
    private val repository: MsgBeanRepository
) : BaseW4ViewModel(),
    AiSpeechManager.Listener {

    private val TAG = "ListenLiveViewModel"

    val msgListLiveData = MutableLiveData<List<MsgBean>>()
    val playStartAnimatorLiveData = MutableLiveData<String>()
    val showPlayAnimatorLiveData = MutableLiveData<Boolean>()
    val volumeLiveData = MutableLiveData<Float>()

    /**
     * Built once per instance from the current time in milliseconds, so each view model gets its
     * own WAV file name under listen_live in app-specific external storage.
     */
    private val audioOutputPath = "${BaseApp.context().getExternalFilesDir(null)}/listen_live/${System.currentTimeMillis()}.wav"

    val modeUtil by lazy {
        W4ListenLiveModeUtil()
    }

    /**
     * Only enterMode fills this, so calling enterMode twice appends every channel path a second
     * time.
     */
    private val audioPaths by lazy {
        mutableListOf<String>()
    }

    var totalTime = 0L
    private var vadBeginSession = 0L
    private var playTextJob: Job? = null

    /**
     * Captured at construction and used both as the history record's date and to derive its day
     * label.
     */
    private var sessionDate: Date = Date()

    /**
     * Uses selfCode and otherCode from the base class and skips channels whose audioPath is null.
     */
    fun enterMode(context: Context, isFirstEnterMode: Boolean) {
        modeUtil.enterMode(context, null)
        modeUtil.initMode(selfCode, otherCode, isFirstEnterMode, this)
        AiSpeechManager.shareInstance().audioChannels.forEach {
            it.audioPath?.let { path -> audioPaths.add(path) }
        }
    }


    fun changeBleRecording():Boolean{
        return modeUtil.changeBleRecording()
    }

    fun checkRecordingEarbud(device: W4ProBleDevice) {
        modeUtil.checkRecordingEarbud(device)
    }

    override fun startMode() {
        logD("ListenLive startMode,selfCode = $selfCode,otherCode = $otherCode", TAG)
        modeUtil.startMode()
        super.startMode()

        // Marks the listen mode's audio as unsaved and replaces its file list with a copy of
        // audioPaths that has audioOutputPath inserted at index 0, so channel paths [a, b] become
        // [audioOutputPath, a, b] and audioPaths itself is unchanged.
        TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateListenMode()).let {
            it.savedSuccess = false
            it.audioFilePath = audioPaths.toMutableList().apply {
                add(0, audioOutputPath)
            }
            TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateListenMode(),it)
        }
    }

    fun stopMode() {
        modeUtil.stopMode()
    }

    /**
     * The util is stopped before it exits, and the listener is then cleared so no further speech
     * callbacks reach this view model.
     */
    fun exitMode() {
        modeUtil.stopMode()
        modeUtil.exitMode()
        AiSpeechManager.shareInstance().setListener(null)
    }

    /**
     * Acts only on connected W4ProBleDevice instances, enabling or disabling each one's channel by
     * its MAC; with no such device connected, nothing changes.
     */
    fun switchMode(isDialogue: Boolean) {
        val devices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        if (isDialogue) {
            logD("ListenLive switchMode：启动ble录音")
            devices.forEach { device ->
                AiSpeechManager.shareInstance().unmuteRecorder("BLE")
                AiSpeechManager.shareInstance().enableAudioChannel(device.mac)
            }
        } else {
            logD("ListenLive switchMode：禁止ble录音")
            devices.forEach { device ->
                AiSpeechManager.shareInstance().muteRecorder("BLE")
                AiSpeechManager.shareInstance().disableAudioChannel(device.mac)
            }
        }
    }

    fun updateLanguage(selfCode: String, otherCode: String) {
        languageUpdate(selfCode, otherCode)
        modeUtil.updateLang(selfCode, otherCode)
    }

    /**
     * Passes the selfCode and otherCode values held after the base change on to the util.
     */
    override fun changeLanguage() {
        super.changeLanguage()
        updateLanguage(selfCode, otherCode)
    }

    /**
     * Reads the speed from the current product's settings and applies it to the speaker type of
     * every audio channel, not only the active one.
     */
    fun updateTtsSpeed() {
        val setting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        val speed = setting.ttsSpeed.value
        logD("更新 TTS 语速 $speed")
        // 修改所有音源的语速
        AiSpeechManager.shareInstance().audioChannels.forEach {
            SpeakManager.shareInstance().update(it.speakerType, speed)
        }
    }

    /**
     * Launched in viewModelScope, so the update is cancelled if the view model is cleared first.
     */
    fun updateMode() {
        viewModelScope.launch {
            modeUtil.updateModeToCurrent()
        }
    }

    /**
     * The day label is the first space-separated part of the formatted session date, and the
     * record's audio path is the same file that startMode lists first.
     */
    override fun getHistoryEntity(): HistoryEntity {
        return HistoryEntity(
            sessionDate,
            HomeServiceImplWrap.getUserProduct().code,
            W4Utils.getTranslateListenMode().modeName,
            DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            false,
            arrayListOf(),
            0,
            audioOutputPath,
            null
        )
    }

    override suspend   fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    /**
     * Each message change posts mMsgList after the base update; postValue allows these overrides
     * to be called off the main thread.
     */
    override fun deleteMsg(item: MsgBean) {
        super.deleteMsg(item)
        msgListLiveData.postValue(mMsgList)
    }

    override fun editComplete(msg: MsgBean) {
        msgListLiveData.postValue(mMsgList)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        msgListLiveData.postValue(mMsgList)
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        msgListLiveData.postValue(mMsgList)
    }

    override fun onCleared() {
        playTextJob?.cancel()
        super.onCleared()
    }

    /**
     * errCount5012 is kept by the base class and counts across calls. The toast appears only on
     * every third 5012 error: counts 3, 6 and 9 show it, while counts 1, 2, 4 and 5 do not. The
     * message ends with the code in parentheses.
     */
    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        super.onError(chkey, session, code, message)
        when (code) {
            5012 -> {
                errCount5012++
                if (errCount5012 % 3 == 0) {
                    showToast(
                        buildString {
                            append(
                                BaseApp.context()
                                    .getString(R.string.trans_net_err_suggest_open_offline)
                            )
                            append(" (")
                            append(code)
                            append(")")
                        }
                    )
                }
            }
        }
    }


    override fun onFinished(chkey: String?, session: Long, type: Int, engine: String?) {
        super.onFinished(chkey, session, type, engine)
        logD("onFinished|session:$session|type:$type", TAG)
    }

    override fun onSpeakEnd(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {
        super.onSpeakEnd(chkey, session, text, speakerType, extData)
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        logD("onVadBegin|session:$session", TAG)
        logD("onVadBegin|recorder:${channel.recorder}", TAG)
        super.onVadBegin(channel, session)
        // Every channel's speech start restarts the start animation and reposts the message list,
        // whichever recorder it came from.
        playStartAnimatorLiveData.postValue("") // Empty string postValue
        msgListLiveData.postValue(mMsgList)

        // When an earbud channel starts speaking, phone capture is both muted and its channel
        // disabled, and the play animation is hidden.
        if (channel.recorder == ISpeechConstant.RECORDER.BLE.toString()) {
            logD("耳机正在说话，暂停手机录音","Auto==")
            showPlayAnimatorLiveData.postValue(false)
            AiSpeechManager.shareInstance().muteRecorder("PHONE")
            AiSpeechManager.shareInstance().disableAudioChannel(ISpeechConstant.RECORDER.PHONE.toString())
            vadBeginSession = session
        }
    }

    /**
     * Undoes the BLE branch of onVadBegin by unmuting the phone recorder, enabling its channel and
     * showing the animation again; a VAD end from the phone channel changes nothing here.
     */
    override fun onVadEnd(channel: AudioChannel, session: Long) {
        super.onVadEnd(channel, session)
        if (channel.recorder == ISpeechConstant.RECORDER.BLE.toString()) {
            showPlayAnimatorLiveData.postValue(true)
            AiSpeechManager.shareInstance().unmuteRecorder("PHONE")
            AiSpeechManager.shareInstance().enableAudioChannel(ISpeechConstant.RECORDER.PHONE.toString())
        }
    }

    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        super.onActivity(channel, session, volume)
        // All channels feed this single value, so it shows whichever channel reported most
        // recently.
        volumeLiveData.postValue(volume)
    }

    fun setBreakTime(breakTime: Int) {
        logD("更新停顿时长 $breakTime")
        modeUtil.setBreakTime(breakTime)
    }

}
