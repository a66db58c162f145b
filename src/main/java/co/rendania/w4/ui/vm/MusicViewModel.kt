/*
 * Runs the music mode of a W4 device. It wraps a lazily built W4MusicModeUtil and receives speech
 * callbacks as an AiSpeechManager.Listener. Recognition, translation, voice-activity, edit and
 * delete events are turned into insert, update or delete operations on the matching message, which
 * are posted through updatedMsgBeanLiveData. Each instance fixes one session date and one audio
 * output path, and both feed the history record. Callers are expected to call initMode before
 * startMode, and exitMode stops the mode, exits it and detaches the speech listener.
 */
package co.rendania.w4.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.bean.UserCostBean
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4MusicModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.module_translate.ui.uiutil.TestTool
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import co.rendania.w4.util.W4Utils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MusicViewModel(
    private val repository: MsgBeanRepository,
    private val translateRepo: TranslateRepo
): BaseW4ViewModel(), AiSpeechManager.Listener {
    private val TAG = "MusicViewModel"
    val msgListLiveData = MutableLiveData<List<MsgBean>>()

    /**
     * Taken once when the ViewModel is built, so the history date and title describe when the
     * session opened, not when it is saved.
     */
    private var sessionDate:Date=Date()

    var currentMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.NONE
    val timeCostLiveData = MutableLiveData<StateData<UserCostBean>>()
    val timeRemainLiveData = MutableLiveData<StateData<Int>>()
    val updatedMsgBeanLiveData = MutableLiveData<Pair<MsgBean, Ops>>()
    /**
     * Computed once per instance from the current milliseconds, giving a path like <external
     * files>/music_mode/<millis>.aac. This declaration must stay above the init block: property
     * initializers run in source order, so moving it below would pass an uninitialized path to
     * initHistoryRecord.
     */
    private val audioOutputPath: String =
        BaseApp.context().getExternalFilesDir(null).toString() + "/music_mode/${
            System.currentTimeMillis()
        }.aac"

    init {
        initHistoryRecord(audioOutputPath)
    }

    /**
     * Test helper that waits two seconds and then replaces the whole list with ten messages. Odd
     * ids 1, 3, 5, 7 and 9 come from makeW4LeftMsg, and even ids come from makeW4RightMsg.
     */
    private fun startTestAddMsg() {
        viewModelScope.launch {
            delay(2000)
            val list = mutableListOf<MsgBean>()
            for (i in 1L..10L) {
                val msg = if (i % 2 == 1L) {
                    TestTool.makeW4LeftMsg(i)
                } else {
                    TestTool.makeW4RightMsg(i)
                }
                list.add(msg)
            }
            this@MusicViewModel.msgListLiveData.postValue(list)
        }
    }

    /**
     * Only records the mode; isCurrentMode compares against it, and nothing here starts or stops
     * the device.
     */
    fun changeMode(mode: W4ProBleDevice.WorkMode) {
        currentMode = mode
    }

    val volumeLiveData = MutableLiveData<Float>()
    /**
     * Created on first access, and the audio path callback is registered once at that point.
     */
    val modeUtil: W4MusicModeUtil by lazy {
        W4MusicModeUtil().apply {
            // Records the mode's audio file together with the session's output path
            setAudioPathCallback { audioPath ->
                val updateAudioFileSavedState =
                    TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateMusicMode())
                // The list always starts with this session's output path, and the reported path is
                // appended after it, so the saved state holds [audioOutputPath, audioPath]. Each
                // callback builds a fresh list and replaces the stored one rather than adding to
                // it.
                val list = mutableListOf<String>(audioOutputPath)
                logD("startMode audioPath = ${audioPath}", TAG)
                list.add(audioPath)
                updateAudioFileSavedState.audioFilePath =
                    list
                TransManager.setUpdateAudioFileSavedState(
                    W4Utils.getTranslateMusicMode(),
                    updateAudioFileSavedState
                )
            }
        }
    }

    var totalTime = 0L


    /**
     * The order is enter, then init with the current language codes and this ViewModel, then sync
     * to the current mode. Speech synthesis is switched off, and savedSuccess is reset to false so
     * an earlier session's saved flag does not carry over.
     */
    fun initMode(context: Context) {
        modeUtil.enterMode(context, null)
        modeUtil.initMode(selfCode, otherCode, this)
        modeUtil.updateModeToCurrent()
        AiSpeechManager.shareInstance().setSynthesizeDisabled(true)
        val updateAudioFileSavedState =
            TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateMusicMode())
        updateAudioFileSavedState.savedSuccess = false
        TransManager.setUpdateAudioFileSavedState(
            W4Utils.getTranslateMusicMode(),
            updateAudioFileSavedState
        )
        logD("current channel size = ${AiSpeechManager.shareInstance().audioChannels.size}", TAG)
    }

    fun pauseMode(stopTts: Boolean) {
        modeUtil.stopMode(stopTts)
    }

    /**
     * The mode utility is started before the base class's startMode runs.
     */
    fun startMode(workMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.MUSIC) {
        logD("music viewmodel startMode,selfCode = $selfCode,otherCode = $otherCode,workMode = ${workMode}", TAG)
        modeUtil.startMode(workMode)

        super.startMode()
    }

    /**
     * postValue may merge rapid updates, so observers can see only the latest volume.
     */
    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        super.onActivity(channel, session, volume)
        volumeLiveData.postValue(volume)
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        super.onVadBegin(channel, session)
        logD("onVadBegin session = $session", TAG)
        updateOperation(session, Ops.INSERT)
    }

    /**
     * Only code 5012 is counted. The toast appears on the 3rd, 6th, 9th and later multiples of
     * three occurrences, so every poor-network error does not show it.
     */
    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        super.onError(chkey, session, code, message)
        logD("onError session = $session, code = $code, message = $message", TAG)
        if (code == 5012) {
            errCount5012++
            if (errCount5012 % 3 == 0) {
                showToast("${BaseApp.context().getString(R.string.trans_current_network_is_poor)} (${code})")
            }
        }
    }

    /**
     * Finds the first message in mMsgList with the same session. When none matches, nothing is
     * posted and the miss is only logged.
     */
    private fun updateOperation(session: Long, ops: Ops) {
        val msgBean = mMsgList.firstOrNull {
            it.session == session
        }

        if (msgBean != null) {
            updatedMsgBeanLiveData.postValue(msgBean to ops)
        } else {
            logE("updateOperation msgBean is null,session = ${session},ops = ${ops}", TAG)
        }
    }

    /**
     * Reads the speed from the current product's settings and applies it to the speaker type of
     * every active audio channel.
     */
    fun updateTtsSpeed() {
        val speed = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).ttsSpeed.value
        logD("更新 TTS 语速 $speed", TAG)
        AiSpeechManager.shareInstance().audioChannels.forEach { channel ->
            SpeakManager.shareInstance().update(channel.speakerType, speed)
        }
    }

    fun updateLanguage(selfCode: String, otherCode: String) {
        languageUpdate(selfCode, otherCode)
        modeUtil.updateLang(selfCode,otherCode)
    }

    /**
     * Clearing the callback means the mode utility no longer holds a lambda that refers to this
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        modeUtil.setAudioPathCallback(null)
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    /**
     * The operation is posted before the base deletion runs, so the lookup sees the list as it was
     * before the delete.
     */
    override fun deleteMsg(item: MsgBean) {
        updateOperation(item.session, Ops.DELETE)
        super.deleteMsg(item)
    }

    override fun editComplete(msgBean: MsgBean) {
        updateOperation(msgBean.session, Ops.UPDATE)
    }

    /**
     * The title keeps only the text before the first space of the time text; for example, "A B"
     * becomes "A". The entity starts with an empty message list.
     */
    override fun getHistoryEntity(): HistoryEntity {
        HomeServiceImplWrap.getUserProduct()
        return HistoryEntity(
            sessionDate,
            HomeServiceImplWrap.getUserProduct().code,
            translateModeName = W4Utils.getTranslateMusicMode().modeName,
            title = DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            messages = ArrayList(),
            recordFilePath = audioOutputPath
        )
    }


    /**
     * Emits 1000 every second, so each call to onCollect receives the milliseconds elapsed per
     * tick, not a remaining count. The job runs in its own MainScope and is not tied to
     * viewModelScope, so the caller must cancel the returned Job.
     */
    fun timerJob(onCollect: (remainSecond: Long) -> Unit): Job {
        return MainScope().launch {
            flow {
                while (true) {
                    delay(1000)
                    emit(1000L)
                }
            }.catch { e ->
                logE(e.message ?: "timerJob Error")
            }.collect {
                onCollect.invoke(it)
            }
        }
    }

    /**
     * Ticks every 50 ms until the returned Job is cancelled. Like timerJob, it lives outside
     * viewModelScope.
     */
    fun volumeRefreshTimerJob(onCollect: () -> Unit): Job {
        return MainScope().launch {
            flow {
                while (true) {
                    delay(50L)
                    emit(50)
                }
            }.catch { e ->
                logE(e.message ?: "volumeRefreshTimerJob Error")
            }.collect {
                onCollect.invoke()
            }
        }
    }

    /**
     * The result is only logged and is not posted to any LiveData.
     */
    fun reqDurationInfo() {
        viewModelScope.launch {
            val result = MineServiceImplWrap.requestBaseDurationInfo()
            logD("reqDurationInfo result = ${result}",TAG)
        }
    }

    fun isCurrentMode(mode: W4ProBleDevice.WorkMode):Boolean{
        return currentMode==mode
    }

    /**
     * Stops the mode before exiting it, then detaches the speech listener so no more callbacks
     * reach this ViewModel.
     */
    fun exitMode() {
        modeUtil.stopMode()
        modeUtil.exitMode()
        AiSpeechManager.shareInstance().setListener(null)
    }
}
