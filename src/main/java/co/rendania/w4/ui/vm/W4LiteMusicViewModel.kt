/*
 * Runs a music-mode recording and translation session for the W4 device. It drives a
 * W4MusicModeUtil and turns the speech engine's callbacks (voice start, recognize and translate
 * results, errors, volume) into LiveData for the UI. On save, it mixes the recorded channel into
 * one wav file. It also wraps the time-cost and remaining-duration requests of TranslateRepo as
 * StateData LiveData. initMode enters and configures the mode before startMode starts it, and
 * exitMode stops and leaves it and detaches the speech listener. The audio path callback stores
 * saved-file state in TransManager under the translate music mode, and onCleared removes that
 * callback.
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
import co.rendania.module_translate.bean.UserCostBean
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4MusicModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.module_translate.ui.uiutil.TestTool
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.RecordManager
import co.rendania.speech.SpeakManager
import co.rendania.speech.utils.SoundUtil
import co.rendania.w4.ui.vm.BaseW4ViewModel.Ops
import co.rendania.w4.util.W4Utils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import java.io.File
import java.util.Date
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class W4LiteMusicViewModel(
    private val repository: MsgBeanRepository,
    private val translateRepo: TranslateRepo
) : BaseW4ViewModel() {

    /**
     * Built on first access. The callback set in createModeUtil keeps a reference to this
     * ViewModel until onCleared sets it to null.
     */
    val modeUtil: W4MusicModeUtil by lazy { createModeUtil(this) }

    private fun createModeUtil(model: W4LiteMusicViewModel): W4MusicModeUtil {
        return W4MusicModeUtil().apply {
            // The saved-state path list is rebuilt on each report as audioOutputPath followed by
            // the reported path, so only the latest report is kept. For example, reports of a.wav
            // and then b.wav leave the list as the output path followed by b.wav.
            setAudioPathCallback { audioPath ->
                TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateMusicMode())
                    .apply {
                        audioFilePath = mutableListOf(model.audioOutputPath).apply {
                            logD("startMode audioPath = $audioPath")
                            add(audioPath)
                        }
                    }.let {
                        TransManager.setUpdateAudioFileSavedState(
                            W4Utils.getTranslateMusicMode(),
                            it
                        )
                    }
            }
        }
    }

    internal val TAG = "MusicViewModel"

    val msgListLiveData = MutableLiveData<List<MsgBean>>()
    val timeCostLiveData = MutableLiveData<StateData<UserCostBean>>()
    val timeCostUpdateLiveData = MutableLiveData<StateData<Any>>()
    val timeRemainLiveData = MutableLiveData<StateData<Int>>()
    /**
     * Carries one changed message with its operation, so the observer can patch a single row
     * instead of reloading msgListLiveData.
     */
    val updatedMsgBeanLiveData = MutableLiveData<Pair<MsgBean, Ops>>()
    val volumeLiveData = MutableLiveData<Float>()

    /**
     * Fixed when the ViewModel is created. getHistoryEntity uses it for both the entry date and
     * the day text.
     */
    private var sessionDate = Date()

    var currentMode: WorkMode = WorkMode.NONE

    /**
     * Computed once per ViewModel from the current time in milliseconds. Every save and every
     * history entry of this instance points at the same file under music_mode.
     */
    private val audioOutputPath =
        "${BaseApp.context().getExternalFilesDir(null)}/music_mode/${System.currentTimeMillis()}.wav"

    /**
     * Enters the mode and passes the current language codes before switching the util to the
     * current mode. It turns off speech synthesis and resets savedSuccess to false, so the new
     * session counts as unsaved until updateSaveAudioStatus runs.
     */
    fun initMode(context: Context) {
        modeUtil.enterMode(context, null)
        modeUtil.initMode(selfCode, otherCode, this)
        modeUtil.updateModeToCurrent()
        AiSpeechManager.shareInstance().setSynthesizeDisabled(true)
        val savedState = TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateMusicMode())
        savedState.savedSuccess = false
        TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateMusicMode(), savedState)
        logD("current channel size = ${AiSpeechManager.shareInstance().audioChannels.size}", TAG)
    }

    /**
     * 开始模式
     */
    fun startMode(workMode: WorkMode = WorkMode.MUSIC) {
        logD(
            "music viewmodel startMode,selfCode = $selfCode,otherCode = $otherCode,workMode = $workMode",
            TAG
        )
        modeUtil.startMode(workMode)
        super.startMode()
    }

    override fun onError(utterance: String?, session: Long, errCode: Int, errMessage: String?) {
        super.onError(utterance, session, errCode, errMessage)
        logD("onError session = $session, code = $errCode, message = $errMessage", TAG)
        // Error 5012 only increments the shared counter. Because the counter is not reset here,
        // the toast appears on the 3rd, 6th, 9th and later occurrences.
        if (errCode == 5012) {
            // 网络连接异常
            errCount5012++
            // 3次异常提示
            if (errCount5012 % 3 == 0) {
                showToast(BaseApp.context().getString(R.string.trans_current_network_is_poor))
            }
        }
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        super.onVadBegin(channel, session)
        logD("onVadBegin session = $session", TAG)
        // Posts INSERT only if the base class has already put a message for this session into
        // mMsgList. Otherwise updateOperation just logs.
        updateOperation(session, Ops.INSERT)
    }

    fun saveAudioRecordFile(): String {
        // 保存指令结束时调用此接口，会停止本次指令录音
        RecordManager.shareInstance().stop2()
        var path = ""
        try {
            // 录制的音频通道列表
            val audioChannels = AiSpeechManager.shareInstance().audioChannels
            // Chooses the channel whose key matches the util's recording key. If no channel
            // matches, nothing is mixed, but the path is still returned and the saved state is
            // still updated.
            val audioChannel = audioChannels.find { it.key == modeUtil.getRecordingChannelKey() }
            val file = File(audioOutputPath)
            // The music_mode directory may not exist on the first save, so it is created before
            // the mix writes into it.
            file.parentFile?.let { parent ->
                if (parent.exists().not()) parent.mkdirs()
            }
            path = file.path
            val start = System.currentTimeMillis()
            audioChannel?.let {
                SoundUtil.Remix(path, it.audioPath)
            } ?: logE("saveAudioRecordFile path0 is null", TAG)
            val end = System.currentTimeMillis()
            logD("MusicMode 音频文件转换耗时: ${(end - start)}, path = $path,remix file path = ${audioChannel?.audioPath}", TAG)
            // Runs only if nothing above threw. An Exception or Error is logged, and the method
            // returns whatever path was set before the failure, which is empty if the failure came
            // before the path was assigned.
            updateSaveAudioStatus(W4Utils.getTranslateMusicMode())
        } catch (e: Exception) {
            logE("saveAudioRecordFile exception = ${e.message}", TAG)
        } catch (e: Error) {
            logE("saveAudioRecordFile error = ${e.message}", TAG)
        }
        return path
    }

    /**
     * 暂停模式
     */
    fun pauseMode(byManual: Boolean) {
        // byManual is passed to the util unchanged. pauseMode does not leave the mode or detach
        // the listener, which exitMode does.
        modeUtil.stopMode(byManual)
    }

    fun exitMode() {
        modeUtil.stopMode()
        modeUtil.exitMode()
        AiSpeechManager.shareInstance().setListener(null)
    }

    override fun getHistoryEntity(): HistoryEntity {
        val code = HomeServiceImplWrap.getUserProduct().code
        HomeServiceImplWrap.getUserProduct()
        // The day text is the part of the formatted date before its first space. The entry starts
        // with an empty message list, a zero duration and the same audioOutputPath that
        // saveAudioRecordFile writes.
        return HistoryEntity(
            sessionDate,
            code,
            W4Utils.getTranslateMusicMode().modeName,
            DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            false,
            mutableListOf(),
            0L,
            audioOutputPath
        )
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        super.onActivity(channel, session, volume)
        // postValue may drop intermediate volumes if several arrive before the main thread handles
        // them, so observers see only the latest value.
        volumeLiveData.postValue(volume)
    }

    var totalTime = 0L

    private fun startTestAddMsg() {
        viewModelScope.launch {
            delay(2000)
            val list = mutableListOf<MsgBean>()
            for (i in 1L..10L) {
                val msg = if (i % 2 == 1L) TestTool.makeW4LeftMsg(i) else TestTool.makeW4RightMsg(i)
                list.add(msg)
            }
            msgListLiveData.postValue(list)
        }
    }

    /**
     * Looks up the first message in mMsgList with the given session. That is why callers that
     * remove a message must notify before the removal.
     */
    private fun updateOperation(session: Long, ops: Ops) {
        mMsgList.firstOrNull { it.session == session }?.let {
            updatedMsgBeanLiveData.postValue(Pair(it, ops))
        } ?: logE("updateOperation msgBean is null,session = $session,ops = $ops", TAG)
    }

    fun changeMode(mode: WorkMode) {
        currentMode = mode
    }

    fun isCurrentMode(mode: WorkMode): Boolean {
        return currentMode == mode
    }

    fun timerJob(onCollect: (Long) -> Unit): Job =
        MainScope().launch {
            flow {
                delay(1000)
                while (true) {
                    emit(1000L)
                    delay(1000)
                }
            }.catch {
                logE("${it.message ?: "timerJob Error"}")
            }.collect {
                onCollect(it)
            }
        }

    fun volumeRefreshTimerJob(onCollect: () -> Unit): Job =
        MainScope().launch {
            flow {
                delay(50)
                while (true) {
                    emit(50)
                    delay(50)
                }
            }.catch {
                logE("${it.message ?: "volumeRefreshTimerJob Error"}")
            }.collect {
                onCollect()
            }
        }

    fun reqStartTimeCost() {
        viewModelScope.launch {
            translateRepo.requestStartTimeCost()
                .catch {
                    logE(it, "reqStartTimeCost error", TAG)
                    // A ReasonException passes its own code and reason to the UI. Any other
                    // failure is reported as code 0 with a fixed message.
                    if (it is ReasonException) {
                        timeCostLiveData.postValue(
                            StateData.error(
                                it.reasonCode,
                                it.reason
                            )
                        )
                    } else {
                        timeCostLiveData.postValue(
                            StateData.error(
                                0,
                                "start play error"
                            )
                        )
                    }
                }
                .collect {
                    timeCostLiveData.postValue(StateData.success(it))
                }
        }
    }

    /**
     * A successful update is only logged. Only failures reach timeCostUpdateLiveData, with a
     * ReasonException's code and reason or else code 0.
     */
    fun reqTimeCost(id: Long, commitFlag: Boolean) {
        viewModelScope.launch {
            translateRepo.requestUpdateTimeCost(id, commitFlag)
                .catch {
                    logE(it, "reqTimeCost error", TAG)
                    if (it is ReasonException) {
                        timeCostUpdateLiveData.postValue(
                            StateData.error(
                                it.reasonCode,
                                it.reason
                            )
                        )
                    } else {
                        timeCostUpdateLiveData.postValue(
                            StateData.error(
                                0,
                                "start time cost error"
                            )
                        )
                    }
                }
                .collect {
                    logD("reqTimeCost success...", TAG)
                }
        }
    }

    fun reqDurationInfo() {
        viewModelScope.launch {
            // The duration info result is only logged. The remaining time is then requested after
            // it completes, within the same coroutine.
            val requestBaseDurationInfo = MineServiceImplWrap.requestBaseDurationInfo()
            logD("reqDurationInfo result = $requestBaseDurationInfo", TAG)
            reqTimeRemain()
        }
    }

    fun reqTimeRemain() {
        viewModelScope.launch {
            translateRepo.requestTimeRemain()
                .onStart {
                    // A loading state is posted before the request, so the UI can show progress
                    // until success or error replaces it.
                    timeRemainLiveData.postValue(StateData.loading(null))
                }
                .catch {
                    logE(it, "reqStartTimeCost error", TAG)
                    timeRemainLiveData.postValue(StateData.error())
                }
                .collect {
                    // The remaining time is rounded up to a whole number. For example, a duration
                    // of 120 and a timeCost of 30.4 give 89.6, which becomes 90.
                    val remain = ceil(it.duration - it.timeCost).toInt()
                    logD("reqTimeRemain time = $remain,data = $it", TAG)
                    timeRemainLiveData.postValue(StateData.success(remain))
                }
        }
    }

    fun updateLanguage(selfCode: String, otherCode: String) {
        // The base class's language codes are updated first, then the util switches its
        // recognition and translation languages.
        languageUpdate(selfCode, otherCode)
        modeUtil.updateLang(selfCode, otherCode)
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        // The base class updates the message text first, so the UPDATE posted here carries the new
        // result.
        updateOperation(bean.session, Ops.UPDATE)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    //test
    fun startTestAddMsg2() {
        // Test helper that stresses the list. For each of 3000 messages it posts INSERT, then
        // appends "aa" to both texts eight times and posts UPDATE each time. Every UPDATE posts
        // the same mutated object.
        viewModelScope.launch {
            delay(1000)
            var index = 0L
            while (index < 3000) {
                index++
                delay(5)
                val msg = TestTool.makeW4LeftMsg(index)
                updatedMsgBeanLiveData.postValue(Pair(msg, Ops.INSERT))
                delay(5)
                repeat(8) {
                    msg.recognizeResult.text += "aa"
                    msg.translateResult.text += "aa"
                    updatedMsgBeanLiveData.postValue(Pair(msg, Ops.UPDATE))
                    if (it != 7) {
                        delay(5)
                    }
                }
            }
        }
    }

    override fun deleteMsg(item: MsgBean) {
        // DELETE is posted before the base deleteMsg runs, because updateOperation only finds
        // messages that are still in mMsgList.
        updateOperation(item.session, Ops.DELETE)
        super.deleteMsg(item)
    }

    override fun editComplete(msgBean: MsgBean) {
        // Only tells the UI to redraw the edited message. The base editComplete is not called.
        updateOperation(msgBean.session, Ops.UPDATE)
    }

    // 如果修改配置项，需要刷新 TTS 合成音语速
    fun updateTtsSpeed() {
        // The speed comes from the settings of the current user product. Each audio channel's
        // speaker type is updated, so both sides of the conversation use the new rate.
        val speed = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).ttsSpeed
        logD("更新 TTS 语速 ${speed.value}", TAG)
        AiSpeechManager.shareInstance().audioChannels.forEach {
            SpeakManager.shareInstance().update(it.speakerType, speed.value)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the callback so the util no longer holds this cleared ViewModel.
        modeUtil.setAudioPathCallback(null)
    }
}
