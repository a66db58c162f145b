/*
 * Runs the listen-mode screen for W-series earbuds. It drives a W4ListenModeUtil through entering,
 * starting, pausing, switching and exiting the mode, and posts the shared message list to LiveData
 * after each recognize, translate, edit or delete callback. Earbud tips are built as lazy
 * coroutine jobs held in action; the recording-key callback starts them once the recording source
 * is not the phone. The audio output path and the channel recording paths are saved through
 * TransManager, so initMode must run before the audio file state is read.
 */
package co.rendania.w4.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4ListenModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.module_translate.ui.uiutil.TestTool
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import co.rendania.w4.util.W4Utils
import co.rendania.w4.signal.SignalHelpers
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.RecordingEarbuds
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.WorkModeUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class ListenViewModel(private val repository: MsgBeanRepository) : BaseW4ViewModel(),
    AiSpeechManager.Listener {

    internal val TAG = "ListenViewModel"

    val modeUtil: W4ListenModeUtil by lazy {
        W4ListenModeUtil().apply {
            // Registering the callback here means the first access to modeUtil wires key changes
            // to onRecordingKeyChanged, which starts whatever lazy job action holds at that
            // moment.
            setRecordingKeyChangeCallback(::onRecordingKeyChanged)
        }
    }
    /**
     * Holds only the latest lazy earbud job; each getRecordingEarBuds or updateEarTip call
     * replaces the reference, and onCleared cancels whichever one is held.
     */
    private var action: Job? = null

    /**
     * Last known recording role, so the single-device branch shows a tip only when the role is
     * first learned or has changed.
     */
    private var selectEarBud: TmkBleDevice.Role? = null
    val msgListLiveData = MutableLiveData<List<MsgBean>>()
    val modeChangeLiveData = MutableLiveData<Boolean>()

    val speakStartLiveData = MutableLiveData<SpeakMsgBean>()

    private var sessionDate: Date = Date()
    internal val audioPaths: MutableList<String> = mutableListOf<String>()
    /**
     * Computed once per instance from the construction time in milliseconds, giving a path shaped
     * like <external files dir>/listen_mode/<millis>.aac that both the history record and the
     * saved file list use.
     */
    private val audioOutputPath: String =
        BaseApp.context()
            .getExternalFilesDir(null).toString() + "/listen_mode/" + System.currentTimeMillis()
            .toString() + ".aac"

    init {
        initHistoryRecord(audioOutputPath, 0, 1, 0)
    }

    /**
     * Sorts channel paths by position and name: any path containing "phone" in any case becomes
     * the phone path, with a later match replacing an earlier one. The first other path becomes
     * left, the second becomes right, and any further paths are dropped. For example,
     * ["x/Phone.aac","y/a.aac","z/b.aac","w/c.aac"] saves [output, x/Phone.aac, y/a.aac, z/b.aac].
     */
    internal fun addAudioPathsPre(audioChannels: List<String>) {
        var fileBean = TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateListenMode())
        var recordPhoneVoice = ""
        var recordLeftVoice = ""
        var recordRightVoice = ""
        audioChannels.forEach {
            if (it.lowercase().contains("phone")) {
                recordPhoneVoice = it
            } else {
                if (recordLeftVoice == "") {
                    recordLeftVoice = it
                } else {
                    if (recordRightVoice == "") {
                        recordRightVoice = it
                    }
                }
            }
        }
        val saveAudioFilePath = mutableListOf<String>()
        // The mixed output path always comes first, followed by phone, left and right, each added
        // only if it was found.
        saveAudioFilePath.add(audioOutputPath)
        if (recordPhoneVoice != "") {
            saveAudioFilePath.add(recordPhoneVoice)
        }
        if (recordLeftVoice != "") {
            saveAudioFilePath.add(recordLeftVoice)
        }
        if (recordRightVoice != "") {
            saveAudioFilePath.add(recordRightVoice)
        }
        fileBean.audioFilePath = saveAudioFilePath

        logD("addAudioPathsPre path = ${fileBean.audioFilePath}", "avoid-")

        // Reads the saved state, changes it and writes it back for the same listen mode, so other
        // fields of the state object keep their values.
        TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateListenMode(), fileBean)
    }

    /**
     * Adds one test message every 800 ms until the view model scope is cancelled. Odd counters add
     * a left message and even counters add a right one, so the sequence begins right, left, right.
     */
    private fun startTestAddMsg() {
        viewModelScope.launch(Dispatchers.IO) {
            var i = 0L
            delay(800)
            while (true) {
                if (i % 2 == 1L) {
                    mMsgList.add(TestTool.makeW4LeftMsg(i))
                } else {
                    mMsgList.add(TestTool.makeW4RightMsg(i))
                }
                i++
                msgListLiveData.postValue(mMsgList)
                delay(800)
            }
        }

    }

    fun checkRecordingEarbud(device: W4ProBleDevice) {
        modeUtil.checkRecordingEarbud(device)
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    override fun deleteMsg(item: MsgBean) {
        super.deleteMsg(item)
        msgListLiveData.postValue(mMsgList)
    }

    override fun editComplete(msg: MsgBean) {
        msgListLiveData.postValue(mMsgList)
    }

    fun exitMode() {
        modeUtil.stopMode()
        modeUtil.exitMode()
    }

    /**
     * The date field is the part of the formatted session time before the first space, and the
     * audio path is the same one used in init.
     */
    override fun getHistoryEntity(): HistoryEntity {
        return HistoryEntity(
            sessionDate,
            HomeServiceImplWrap.getUserProduct().code,
            W4Utils.getTranslateListenMode().modeName,
            DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            false,
            ArrayList(),
            0,
            audioOutputPath
        )
    }

    fun getRecordingEarBuds() {
        // Created in the LAZY state, so nothing runs until onRecordingKeyChanged calls start.
        action = viewModelScope.launch(start = CoroutineStart.LAZY) {
            val w4Devices = ArrayList(TmkBleManager.getConnectedDevices()).filterIsInstance<W4ProBleDevice>()
            // With zero devices or more than one, the recording earbud is found by matching its
            // mac to the current recording key. If no device matches, the role is null and the
            // else branch treats it as right, posting 1.
            if (w4Devices.size != 1) {
                val recordingKey = modeUtil.getCurrentRecordingKey()
                val currentRecordingBud = w4Devices.find {
                    it.mac == recordingKey
                }
                logD("当前录音耳机 key = $recordingKey,role = ${currentRecordingBud?.role.toString()}", TAG)
                selectEarBud = currentRecordingBud?.role
                if (currentRecordingBud?.role == TmkBleDevice.Role.Left) {
                    val tip = BaseApp.context().getString(R.string.translate_w4listen_switch_l_recording_tip)
                    showToast(tip)
                    EventBusUtils.postEvent(RecordingEarbuds(0))
                } else {
                    val tip = BaseApp.context().getString(R.string.translate_w4listen_switch_r_recording_tip)
                    showToast(tip)
                    EventBusUtils.postEvent(RecordingEarbuds(1))
                }
            } else {
                val recordingBud = w4Devices[0]
                logD("当前录音耳机 single key = ${recordingBud.mac},role = ${recordingBud.role}", TAG)
                // With exactly one device, its own role decides: Left posts 0 and anything else
                // posts 1. The toast is skipped when selectEarBud already equals that role.
                if (recordingBud.role == TmkBleDevice.Role.Left) {
                    if (selectEarBud == null) {
                        val tip =
                            BaseApp.context().getString(R.string.translate_w4listen_switch_l_recording_tip)
                        showToast(tip)
                    } else if (selectEarBud != recordingBud.role) {
                        val tip =
                            BaseApp.context().getString(R.string.translate_w4listen_switch_l_recording_tip)
                        showToast(tip)
                    }
                    selectEarBud = recordingBud.role
                    EventBusUtils.postEvent(RecordingEarbuds(0))
                } else {
                    if (selectEarBud == null) {
                        val tip =
                            BaseApp.context().getString(R.string.translate_w4listen_switch_r_recording_tip)
                        showToast(tip)
                    } else if (selectEarBud != recordingBud.role) {
                        val tip =
                            BaseApp.context().getString(R.string.translate_w4listen_switch_r_recording_tip)
                        showToast(tip)
                    }
                    selectEarBud = recordingBud.role
                    EventBusUtils.postEvent(RecordingEarbuds(1))
                }
            }
        }
    }

    fun initMode(context: Context) {
        // enterMode runs synchronously before the coroutine, and inside the coroutine the
        // suspending initMode finishes before the work mode is set.
        modeUtil.enterMode(context, null)
        viewModelScope.launch {
            modeUtil.initMode(selfCode, otherCode, this@ListenViewModel)

            // 设置工作模式
            when {
                // For W4Pro, the mode is updated only in the callback after the work mode change.
                // W4 and W4Plus update immediately and send record start to every connected
                // W4ProBleDevice, and other products skip this step.
                HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro ->
                    WorkModeUtils.changeWorkMode("Listen") { modeUtil.updateModeToCurrent() }

                HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> {
                    modeUtil.updateModeToCurrent()
                    TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
                        .forEach { w4Device ->
                            w4Device.setRecordStart()
                        }
                }
            }

            AiSpeechManager.shareInstance().audioChannels.forEach {
                // Channels without a path are skipped, and new paths are appended to whatever
                // audioPaths already holds before the list is saved.
                it.audioPath?.let(audioPaths::add)
            }
            addAudioPathsPre(audioPaths)

            // Posted only after the paths are saved, so observers see the mode change once the
            // file state is written.
            modeChangeLiveData.postValue(true)

            logD("current channel size = ${AiSpeechManager.shareInstance().audioChannels.size}", TAG)
        }
    }

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling a lazy job that was never started discards it without running its body.
        action?.cancel()
        action = null
    }

    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        super.onError(chkey, session, code, message);
        when (code) {
            5012 -> {
                // The counter is kept across calls, so the offline suggestion appears on the 3rd,
                // 6th, 9th occurrence and so on, not on every one.
                errCount5012++
                if (errCount5012 % 3 == 0) {
                    val tip =
                        BaseApp.context().getString(R.string.trans_net_err_suggest_open_offline) + " (" + code + ")"
                    showToast(tip)
                }
            }
            else -> {

            }
        }
    }

    override fun onSpeakEnd(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        super.onSpeakEnd(chkey, session, text, speakerType, extData)
        logD("onSpeakEnd session = $session", TAG)
        // The end event reuses speakStartLiveData with a false flag and empty text for the same
        // session, so observers get start and end on one stream.
        SignalHelpers.postSpeakMsg(false, "", session, speakStartLiveData)
    }

    override fun onSpeakStart(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        super.onSpeakStart(chkey, session, text, speakerType, extData)
        logD("onSpeakStart session = $session", TAG)
        SignalHelpers.postSpeakMsg(true, text, session, speakStartLiveData)
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        super.onVadBegin(channel, session)
        msgListLiveData.postValue(mMsgList)
    }

    fun pauseMode(isListenMode: Boolean) {
        modeUtil.pauseMode(isListenMode)
    }

    fun restartMode(isListenMode: Boolean) {
        logD("listen restartMode,selfCode = $selfCode,otherCode = $otherCode,isListenMode = $isListenMode", TAG)
        // Unlike startMode, this neither calls the base startMode nor clears savedSuccess, so the
        // audio file state from the current session is kept.
        modeUtil.startMode(isListenMode)
    }

    fun sendDataStartCmd(onSuccess: () -> Unit) {
        modeUtil.sendDataStartCmd(onSuccess)
    }

    fun setBreakTime(breakTime: Int) {
        logD("更新停顿时长 $breakTime", TAG)
        modeUtil.setBreakTime(breakTime)
    }

    fun startMode(isListenMode: Boolean) {
        logD("listen startMode,selfCode = $selfCode,otherCode = $otherCode,isListenMode = $isListenMode", TAG)
        modeUtil.startMode(isListenMode)
        super.startMode()
        var updateAudioFileSavedState =
            TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateListenMode())
        // Marks the listen-mode audio file as not yet saved for the session being started.
        updateAudioFileSavedState.savedSuccess = false
        TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateListenMode(), updateAudioFileSavedState)
    }

    fun switchMode(isPlaying: Boolean, isListenMode: Boolean) {
        modeUtil.switchMode(isPlaying, isListenMode)
    }

    fun updateEarTip() {
        // Chooses the earbud the same way as getRecordingEarBuds but shows no toast and leaves
        // selectEarBud unchanged.
        action = viewModelScope.launch(start = CoroutineStart.LAZY) {
            val w4Devices = ArrayList(TmkBleManager.getConnectedDevices()).filterIsInstance<W4ProBleDevice>()
            if (w4Devices.size != 1) {
                val recordingKey = modeUtil.getCurrentRecordingKey()
                val currentRecordingBud = w4Devices.find {
                    it.mac == recordingKey
                }
                if (currentRecordingBud?.role == TmkBleDevice.Role.Left) {
                    EventBusUtils.postEvent(RecordingEarbuds(0))
                } else {
                    EventBusUtils.postEvent(RecordingEarbuds(1))
                }
            } else {
                val recordingBud = w4Devices[0]
                if (recordingBud.role == TmkBleDevice.Role.Left) {
                    EventBusUtils.postEvent(RecordingEarbuds(0))
                } else {
                    EventBusUtils.postEvent(RecordingEarbuds(1))
                }
            }
        }
    }

    fun updateLanguage(selfCode: String, otherCode: String) {
        languageUpdate(selfCode, otherCode)
        modeUtil.updateLang(selfCode, otherCode)
        // The non-null assertion throws if the manager has no channel list.
        val audioChannels = AiSpeechManager.shareInstance()
            .audioChannels!!
        // All channels are disabled in a first pass before any is re-enabled, so no channel keeps
        // running on the old language while another restarts.
        audioChannels.forEach {
            AiSpeechManager.shareInstance()
                .disableAudioChannel(it.key)
        }
        audioChannels.forEach {
            AiSpeechManager.shareInstance().enableAudioChannel(it.key)
        }
    }

    fun updateMode() {
        viewModelScope.launch {
            // resetMode suspends, so it runs inside the view model scope and stops if the view
            // model is cleared.
            modeUtil.resetMode()
        }
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        msgListLiveData.postValue(mMsgList)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        msgListLiveData.postValue(mMsgList)
    }

    fun updateTtsSpeed() {
        // One speed value read from the product settings is applied to each channel's speaker
        // type, so channels sharing a speaker type get the same update more than once.
        val value = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).ttsSpeed.value
        logD("更新 TTS 语速 $value", TAG)
        val audioChannels = AiSpeechManager.shareInstance().audioChannels
        audioChannels.forEach {
            SpeakManager.shareInstance().update(it.speakerType, value)
        }
    }

    // Runs the pending lazy earbud job unless the recording source switched to the phone
    private fun onRecordingKeyChanged(recordingKey: String) {
        // Starting a job that has already started or finished has no effect, so repeated non-phone
        // keys run the pending tip at most once.
        if (recordingKey != "PHONE") {
            action?.start()
        }
    }
}
