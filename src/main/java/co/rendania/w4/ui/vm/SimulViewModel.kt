/*
 * Runs the two-person simultaneous translation screen for a W4 Pro earbud device. It moves speech
 * events from AiSpeechManager into message updates and volume levels that the UI watches, and it
 * stores the session as a history record backed by an audio file. The expected call order is
 * enterMode, then startMode, then stopMode or exitMode. Mode switching, languages and pause length
 * are passed on to a lazily built W4SimulModeUtil. Repeating timers are returned as Jobs in
 * MainScope, outside viewModelScope.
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
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.tools.W4SimulModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.module_translate.ui.uiutil.TestTool
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import co.rendania.w4.util.W4Utils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SimulViewModel(
    private val translateRepo: TranslateRepo,
    private val repository: MsgBeanRepository,
) : BaseW4ViewModel(), AiSpeechManager.Listener {

    var totalTime = 0L

    internal val TAG = "SimulViewModel"
    val msgListLiveData = MutableLiveData<List<MsgBean>>()

    /**
     * Carries one changed message together with the kind of change, so the UI can update a single
     * row without reposting the whole list.
     */
    val updatedMsgBeanLiveData = MutableLiveData<Pair<MsgBean, Ops>>()
    val volumeLiveData = MutableLiveData<Float>()


    /**
     * Built once when the view model is constructed, so the file name uses that moment's
     * millisecond timestamp. The same path goes to initHistoryRecord, getHistoryEntity and
     * startMode.
     */
    private val audioOutputPath =
        "${BaseApp.context().getExternalFilesDir(null)}/simul_mode/${System.currentTimeMillis()}.aac"

    /**
     * Prefix used on every log line in this class, built from the current device type.
     */
    internal val commonTag = "$currentDeviceType-双人对话"

    /**
     * Audio file paths of the speech channels, collected in enterMode and saved next to
     * audioOutputPath in startMode.
     */
    private val audioPaths = mutableListOf<String>()

    private var sessionDate = Date()

    /**
     * Kotlin runs initializers in the order they are declared, so audioOutputPath above is already
     * set when it is passed here.
     */
    init {
        initHistoryRecord(audioOutputPath)
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {
        repository.deleteHistoryList(listOf(entity))
    }

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    internal val modeUtil by lazy {
        W4SimulModeUtil()
    }

    override fun changeLanguage() {
        super.changeLanguage()
        updateLanguage(selfCode, otherCode)
    }


    override fun deleteMsg(item: MsgBean) {
        updateOperation(item.session, Ops.DELETE)
        super.deleteMsg(item)
    }

    override fun editComplete(msg: MsgBean) {
        updateOperation(msg.session, Ops.UPDATE)
    }

    /**
     * Describes the current session for the history store. The date label is the part of the
     * displayed time text before its first space, and the record points at audioOutputPath.
     */
    override fun getHistoryEntity(): HistoryEntity {
        return HistoryEntity(
            sessionDate,
            HomeServiceImplWrap.userProduct.code,
            W4Utils.getTranslateSimulMode().modeName,
            DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            false,
            ArrayList(),
            0L,
            audioOutputPath,
            null,
            false,
        )
    }


    /**
     * The tracking flag is read from preferences before the mode starts. This view model is passed
     * to initMode as the listener. Channels that have no audio path are skipped. The spoken intro
     * plays only when this is not the first entry into the mode.
     */
    fun enterMode(context: Context, isFirstEnterMode: Boolean) {
        useTrack = SpUtils.getBoolean("IS_TRACE_UNI_SMART_ENABLED", false)
        modeUtil.enterMode(context, null)
        modeUtil.initMode(selfCode, otherCode, this)
        AiSpeechManager.shareInstance().getAudioChannels().forEach {
            val audioPath = it.audioPath
            if (audioPath != null) {
                audioPaths.add(audioPath)
            }
        }
        if (!isFirstEnterMode) {
            playText()
        }
    }

    /**
     * Intro prompts keyed by language code. In each one, XXX is later replaced with that
     * language's name.
     */
    private val introTextMap by lazy {
        hashMapOf(
            "zh" to "请使用此耳机说XXX",
            "zh-TW" to "請使用此耳機說XXX",
            "en" to "Please speak XXX to this earbud.",
            "ja" to "このイヤホンに向かってXXXを話してください。",
            "ko" to "이 이어폰에 대고 XXX를 말해주세요.",
            "th" to "กรุณาพูด XXX กับหูฟังนี้.",
            "ru" to "Пожалуйста, говорите XXX в этот наушник.",
            "es" to "Por favor, habla XXX en este auricular.",
            "fr" to "Veuillez parler XXX dans cet écouteur.",
            "de" to "Bitte sprechen Sie XXX in diesen Ohrhörer.",
            "it" to "Per favore, parla XXX a questo auricolare.",
            "pt" to "Por favor, fale XXX neste fone de ouvido.",
            "cs" to "Prosím, mluvte XXX do tohoto sluchátka.",
            "sk" to "Prosím, hovorte XXX do tohto slúchadla.",
            "sl" to "Prosimo, govorite XXX v to slušalko.",
            "ar" to "يرجى قول XXX في هذه السماعة.",
            "hi" to "कृपया इस ईयरबड में XXX बोलें।",
            "te" to "దయచేసి ఈ ఇయర్‌బడ్‌కి XXX చెప్పండి.",
            "ur" to "براہ کرم اس ایئربڈ میں XXX کہیں۔",
            "ms" to "Sila cakap XXX ke earbud ini.",
            "sv" to "Vänligen säg XXX till denna öronsnäcka.",
            "da" to "Venligst sig XXX til denne øreprop.",
            "ca" to "Si us plau, digues XXX a aquest auricular.",
            "el" to "Παρακαλώ πείτε XXX σε αυτό το ακουστικό.",
            "pl" to "Proszę powiedzieć XXX do tej słuchawki.",
            "bg" to "Моля, кажете XXX на тази слушалка.",
            "uk" to "Будь ласка, скажіть XXX до цієї гарнітури.",
            "tl" to "Pakiusap, sabihin mo XXX sa earbud na ito.",
            "id" to "Silakan bicara XXX ke earbud ini.",
            "ta" to "தயவுசெய்து இந்த காதுகருவி XXX பேசுங்கள்.",
            "vi" to "Vui lòng nói XXX vào tai nghe này.",
            "no" to "Vennligst si XXX til denne øreproppen.",
            "nl" to "Zeg alsjeblieft XXX tegen deze oordop.",
            "fil" to "Pakiusap, sabihin mo XXX sa earbud na ito.",
            "fi" to "Ole hyvä ja sano XXX tähän korvanappiin.",
            "he" to "בבקשה אמור XXX לאוזנייה הזו.",
            "hu" to "Kérlek, mondj XXX a fülhallgatóba.",
            "ro" to "Te rog, spune XXX la acest căști.",
            "sr" to "Molimo, recite XXX na ovoj slušalici.",
            "tr" to "Lütfen bu kulaklığa XXX söyleyin.",
            "is" to "Vinsamlegast segðu XXX í þetta heyrnartól.",
            "my" to "၉ ဗန်းကျပ် ကိုအသုံးပြုပြီး XXX ပြောပါ",
            "fa" to "لطفاً XXX را در این هدفون بگو.",
            "bn" to "এই হেডফোনটি ব্যবহার করে XXX বলুন",
            "kk" to "Осы құлақпаққа XXX тілінде сөйлеңіз.",
            "km" to "សូមនិយាយ XXX ទៅកាន់កាសស្តាប់តត្រចៀកនេះ។",
        )
    }

    /**
     * A code starting with zh-TW uses the zh-TW entry. Any other code is looked up by its part
     * before the first dash, so "fr-FR" uses "fr". An unknown language gives the empty string, and
     * the replace call leaves that unchanged.
     */
    fun getIntroText(code: String): String {
        val introText = if (code.startsWith("zh-TW")) {
            introTextMap["zh-TW"]
        } else {
            introTextMap[code.split("-").first()]
        } ?: ""
        return introText.replace("XXX", TransStringUtil.getLanguageTail(code))
    }

    /**
     * Exits without playing if no W4ProBleDevice is connected. Otherwise it checks the work mode
     * every 50 ms and waits one more second after SIMUAL is reached. The Job is kept so that
     * onCleared can stop this polling loop.
     */
    fun playText() {
        playTextJob = viewModelScope.launch(Dispatchers.IO) {
            val connectedDevice = TmkBleManager.getConnectedDevices()
                .filterIsInstance<W4ProBleDevice>()
                .firstOrNull() ?: return@launch
            // Wait until the device has switched to simultaneous mode before playing the intro
            while (connectedDevice.workMode != W4ProBleDevice.WorkMode.SIMUAL) {
                delay(50)
            }
            delay(1000)
            prepareTextPlayback(this@SimulViewModel)
        }
    }

    private var playTextJob: Job? = null
    /**
     * Plays nothing unless both an Other-role and a Self-role channel exist. Any current
     * SpeakManager speech is stopped first. The Other channel then hears the prompt in selfCode,
     * and the Self channel hears it in otherCode. Each playback result is only logged.
     */
    private fun prepareTextPlayback(model: SimulViewModel) {
        val otherRoleChannel = model.modeUtil.getChannelsByRole(AudioChannel.Role.Other)
        val selfRoleChannel = model.modeUtil.getChannelsByRole(AudioChannel.Role.Self)
        logD(model.commonTag + " 播放前置TTS playText,otherRoleChannel = $otherRoleChannel,selfRoleChannel = $selfRoleChannel", model.TAG)
        if (otherRoleChannel.isNotEmpty() && selfRoleChannel.isNotEmpty()) {
            SpeakManager.shareInstance().stop()
            model.viewModelScope.launch(Dispatchers.IO) {
                AiSpeechManager.shareInstance()
                    .playText(
                        otherRoleChannel[0],
                        model.getIntroText(model.selfCode),
                        model.selfCode
                    ) { logSelfTextPlay(model, it) }
                AiSpeechManager.shareInstance()
                    .playText(
                        selfRoleChannel[0],
                        model.getIntroText(model.otherCode),
                        model.otherCode
                    ) { logOtherTextPlay(model, it) }
            }
        }
    }

    private fun logOtherTextPlay(
        model: SimulViewModel,
        l: Long?
    ) {
        logD("${model.commonTag} play otherText: ${l}", "avoid-")
    }

    private fun logSelfTextPlay(
        model: SimulViewModel,
        l: Long?
    ) {
        logD("${model.commonTag} play selfText: ${l}", "avoid-")
    }



    /**
     * Clearing the AiSpeechManager listener last means later speech callbacks no longer reach this
     * view model.
     */
    fun exitMode() {
        modeUtil.stopMode()
        modeUtil.exitMode()
        AiSpeechManager.shareInstance().setListener(null)
    }


    /**
     * Updates the base-class language state first, then sends the same pair to the mode helper.
     */
    fun updateLanguage(selfCode: String, otherCode: String) {
        languageUpdate(selfCode, otherCode)
        modeUtil.updateLang(selfCode, otherCode)
    }


    fun updateMode() {
        viewModelScope.launch {
            modeUtil.updateModeToCurrent()
        }
    }

    /**
     * After both mode starts, the saved-file state for the current simul mode is reset to not
     * saved. Its path list is replaced with audioOutputPath followed by the channel paths from
     * enterMode.
     */
    override fun startMode() {
        logD(commonTag + " 开始使用,selfCode = $selfCode,otherCode = $otherCode", TAG)
        modeUtil.startMode()
        super.startMode()
        TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateSimulMode()).apply {
            savedSuccess = false
            audioFilePath = mutableListOf<String>().apply {
                add(audioOutputPath)
                addAll(audioPaths)
            }
            TransManager.setUpdateAudioFileSavedState(
                W4Utils.getTranslateSimulMode(),
                this
            )
        }
    }


    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }


    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    /**
     * Posts the first message in mMsgList whose session matches. If no message has that session,
     * nothing is posted and the session ids present are logged instead. With postValue, only the
     * last of several quick posts may reach observers.
     */
    private fun updateOperation(session: Long, ops: Ops) {
        val bean = mMsgList.firstOrNull { it.session == session }
        if (bean != null) {
            updatedMsgBeanLiveData.postValue(bean to ops)
        } else {
            logE("$commonTag updateOperation msgBean is null,session = $session,ops = $ops",TAG)
            logD("$commonTag updateOperation msgBean is null,session = $session,ops = $ops, allSession= ${mMsgList.fold("") { acc, msgBean -> acc + msgBean  .session }}", TAG)
        }
    }

    override fun onFinished(chkey: String?, session: Long, type: Int, engine: String?) {
        super.onFinished(chkey, session, type, engine)
        logD("$commonTag onFinished|session:$session|type:$type", TAG)
    }

    /**
     * updateOperation runs after super, so its lookup sees any change super made to mMsgList for
     * this session.
     */
    override fun onVadBegin(channel: AudioChannel, session: Long) {
        logD("$commonTag onVadBegin|session:$session", TAG)
        super.onVadBegin(channel, session)
        updateOperation(session, Ops.INSERT)
    }

    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        super.onActivity(channel, session, volume)
        volumeLiveData.postValue(volume)
    }

    fun setBreakTime(breakTime: Int) {
        logD("$commonTag 更新停顿时长 $breakTime")
        modeUtil.setBreakTime(breakTime)
    }

    /**
     * For code 5012 the base counter grows by one, and a toast appears only on every third
     * occurrence (3, 6, 9…). This keeps repeated failures from flooding the screen.
     */
    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        super.onError(chkey, session, code, message)
        if (code == 5012) {
            errCount5012++
            if (errCount5012 % 3 == 0) {
                showToast(
                    BaseApp.context()
                        .getString(R.string.trans_net_err_suggest_open_offline) + " (" + code + ")"
                )
            }
        }
    }


    /**
     * The first tick arrives one second after launch, then one arrives every second, each passing
     * 1000 ms to onCollect. The Job runs in its own MainScope, so the caller must cancel it. catch
     * covers failures in the emitting loop only, not in onCollect.
     */
    fun timerJob(onCollect: (Long) -> Unit): Job {
        return MainScope().launch {
            flow<Long> {
                delay(1000)
                while (true) {
                    emit(1000L)
                    delay(1000)
                }
            }.catch {
                logE(it.message ?: "timerJob Error")
            }.collect {
                onCollect(it)
            }
        }
    }


    fun stopMode() {
        modeUtil.stopMode()
    }

    fun sendDataStartCmd(onSuccess: () -> Unit) {
        modeUtil.sendDataStartCmd(onSuccess)
    }

    /**
     * Same pattern as timerJob with a 200 ms period. Each tick lets the caller scroll the list to
     * the bottom.
     */
    fun scrollBottomTimerJob(onCollect: () -> Unit): Job {
        return MainScope().launch {
            flow<Int> {
                delay(200)
                while (true) {
                    emit(200)
                    delay(200)
                }
            }.catch {
                logE(it.message ?: "scrollBottomTimerJob Error")
            }.collect {
                onCollect()
            }
        }
    }

    /**
     * Same pattern with a 50 ms period, used to redraw the volume level.
     */
    fun volumeRefreshTimerJob(onCollect: () -> Unit): Job {
        return MainScope().launch {
            flow<Int> {
                delay(50)
                while (true) {
                    emit(50)
                    delay(50)
                }
            }.catch {
                logE(it.message ?: "volumeRefreshTimerJob Error")
            }.collect {
                onCollect()
            }
        }
    }

    /**
     * Reads the speed from the current product's settings and applies it to the speaker type of
     * every audio channel.
     */
    fun updateTtsSpeed() {
        val ttsSpeed = TransManager.getProductSetting(HomeServiceImplWrap.userProduct).ttsSpeed
        logD("$commonTag 更新 TTS 语速 ${ttsSpeed.value}")
        AiSpeechManager.shareInstance().getAudioChannels()
            .forEach {
                SpeakManager.shareInstance()
                    .update(
                        it.speakerType, ttsSpeed.value
                    )
            }
    }

    /**
     * Adds a fake message every 800 ms until viewModelScope ends, starting with session 0. Odd
     * sessions use the left-side sample and even sessions the right-side one. The same list object
     * is posted each time.
     */
    fun startTestAddMsg() {
        viewModelScope.launch(Dispatchers.IO) {
            var session = 0L
            delay(800)
            while (true) {
                if (session % 2 == 1L) {
                    mMsgList.add(TestTool.makeW4LeftMsg(session))
                } else {
                    mMsgList.add(TestTool.makeW4RightMsg(session))
                }
                session++
                msgListLiveData.postValue(mMsgList)
                delay(800)
            }
        }
    }

    /**
     * Cancels the intro wait first so it cannot keep polling the device after the view model is
     * gone.
     */
    override fun onCleared() {
        playTextJob?.cancel()
        super.onCleared()
    }

}
