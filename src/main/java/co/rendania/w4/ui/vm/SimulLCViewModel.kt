/*
 * Runs a two-person simultaneous interpretation session on earbuds, either offline through
 * modeUtil or online by streaming microphone audio into an RTC room through agoraModeUtil.
 * enterMode sets up the engines and collects the per-channel audio paths, startMode wires the
 * microphone callbacks and starts the session, and stopMode and exitMode pause and release them.
 * Recognition and translation results update mMsgList in the base class and are echoed to the UI
 * as (message, operation) pairs. All audio pushes share one dedicated thread that onCleared
 * closes, and the class also tracks RTC packet loss, a per-side pause between audio metadata
 * sends, and a one-time welcome prompt.
 */
package co.rendania.w4.ui.vm

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.agora.SpeechManager
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.speech.RtcState
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.tools.W4SimulLCModeUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.module_translate.ui.uiutil.TestTool
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.w4.util.W4Utils
import com.lzf.easyfloat.utils.LifecycleUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.repo.CommRepository
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.AudioFileWriter
import io.agora.rtc2.IRtcEngineEventHandler
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

class SimulLCViewModel(
    private val commRepository: CommRepository,
    private val repository: MsgBeanRepository
) : BaseW4LingCastViewModel(), AiSpeechManager.Listener {
    /**
     * Set to true by stopMode and to false by startMode; both microphone callbacks check it, so no
     * audio is pushed while stopped.
     */
    private var isStop = false
    /**
     * These counters feed logMicRate and are reset each time it logs, which happens at most once
     * per second.
     */
    private var micDataCbCount = 0
    private var micSingleCbCount = 0
    private var micPushCount = 0
    private var micLastLogTime = 0L
    @Volatile
    private var focusMeVolumeLeft = 0f
    @Volatile
    private var focusMeVolumeRight = 0f
    private lateinit var mixData: ByteArray

    internal val TAG: String = "SimulViewModel"

    /**
     * Posted with the whole mMsgList by startTestAddMsg.
     */
    val msgListLiveData: MutableLiveData<List<MsgBean>> = MutableLiveData<List<MsgBean>>()

    // 更新消息内容（基于 session）
    val updatedMsgBeanLiveData: MutableLiveData<Pair<MsgBean, Ops>> = MutableLiveData<Pair<MsgBean, Ops>>()

    // 音量
    val volumeLiveData: MutableLiveData<Float> = MutableLiveData<Float>()

    val lcNetWorkLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Latest uplink loss percentage. It is kept in a field so both stats callbacks can print the
     * newest uplink and downlink values together.
     */
    var txLoss = 0

    var rxLoss = 0

    var totalTime: Long = 0

    /**
     * Posts true from startNextMode and false from stopMode.
     */
    val startOrStopLiveData: MutableLiveData<Boolean> = MutableLiveData()

    // 输出文件路径
    private val audioOutputPath =
        "${BaseApp.context().getExternalFilesDir(null)}/simul_mode/${System.currentTimeMillis()}.aac"

    /**
     * Prefix for log lines, built once from currentDeviceType when the ViewModel is created.
     */
    internal val commonTag = "$currentDeviceType-双人对话"

    /**
     * agoraModeUtil handles the online RTC room; modeUtil handles the device side in both modes
     * and supplies the microphone data callbacks.
     */
    private val agoraModeUtil: W4SpeechModeUtil by lazy { W4SpeechModeUtil() }
    internal val modeUtil: W4SimulLCModeUtil by lazy { W4SimulLCModeUtil() }

    /**
     * 输出文件写入器
     */
    private val fileWriter by lazy {
        // Reads audioPaths[0] and audioPaths[1] on first access. enterMode pads the list to at
        // least two entries, so enterMode must run before the writer is first touched, which
        // happens in exitMode.
        AudioFileWriter(
            audioPaths[0],
            audioPaths[1],
        )
    }
    /**
     * Fixed when the ViewModel is created; it serves as both the history record date and
     * summarySessionStartTime.
     */
    private var sessionDate = Date()

    /**
     * A single thread keeps pushed audio frames in the order the callbacks produced them.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val pushDataThread: ExecutorCoroutineDispatcher = newSingleThreadContext("pushDataThread")

    /**
     * Holds the time each side's last metadata send completed, with 0 meaning a send is in flight.
     * The initial value of 1 lets the first VAD on each side pass the six-second check.
     */
    private var leftWaitTime = 1L
    private var rightWaitTime = 1L
    /**
     * The minimum gap in milliseconds between metadata sends on one side, as checked in
     * onVadBegin.
     */
    private val WAIT_TIME = 6 * 1000L

    /**
     * Keyed by a base language code, plus "zh-TW". Each text holds an XXX placeholder that
     * getIntroText replaces with the language name.
     */
    private val introTextMap by lazy {
        hashMapOf(
            "zh" to "请使用此耳机说XXX",
            "zh-TW" to "請使用此耳機說XXX",
            // English
            "en" to "Please speak XXX to this earbud.",
            // Japanese
            "ja" to "このイヤホンに向かってXXXを話してください。",
            // Korean
            "ko" to "이 이어폰에 대고 XXX를 말해주세요.",
            // Thai
            "th" to "กรุณาพูด XXX กับหูฟังนี้.",
            // Russian
            "ru" to "Пожалуйста, говорите XXX в этот наушник.",
            // Spanish
            "es" to "Por favor, habla XXX en este auricular.",
            // French
            "fr" to "Veuillez parler XXX dans cet écouteur.",
            // German
            "de" to "Bitte sprechen Sie XXX in diesen Ohrhörer.",
            // Italian
            "it" to "Per favore, parla XXX a questo auricolare.",
            // Portuguese
            "pt" to "Por favor, fale XXX neste fone de ouvido.",
            // Czech
            "cs" to "Prosím, mluvte XXX do tohoto sluchátka.",
            // Slovak
            "sk" to "Prosím, hovorte XXX do tohto slúchadla.",
            // Slovenian
            "sl" to "Prosimo, govorite XXX v to slušalko.",
            // Arabic
            "ar" to "يرجى قول XXX في هذه السماعة.",
            // Hindi
            "hi" to "कृपया इस ईयरबड में XXX बोलें।",
            // Telugu
            "te" to "దయచేసి ఈ ఇయర్\u200cబడ్\u200cకి XXX చెప్పండి.",
            // Urdu
            "ur" to "براہ کرم اس ایئربڈ میں XXX کہیں۔",
            // Malay
            "ms" to "Sila cakap XXX ke earbud ini.",
            // Swedish
            "sv" to "Vänligen säg XXX till denna öronsnäcka.",
            // Danish
            "da" to "Venligst sig XXX til denne øreprop.",
            // Catalan
            "ca" to "Si us plau, digues XXX a aquest auricular.",
            // Greek
            "el" to "Παρακαλώ πείτε XXX σε αυτό το ακουστικό.",
            // Polish
            "pl" to "Proszę powiedzieć XXX do tej słuchawki.",
            // Bulgarian
            "bg" to "Моля, кажете XXX на тази слушалка.",
            // Ukrainian
            "uk" to "Будь ласка, скажіть XXX до цієї гарнітури.",
            // Filipino / Tagalog
            "tl" to "Pakiusap, sabihin mo XXX sa earbud na ito.",
            // Indonesian
            "id" to "Silakan bicara XXX ke earbud ini.",
            // Tamil
            "ta" to "தயவுசெய்து இந்த காதுக்கருவி XXX பேசுங்கள்.",
            // Vietnamese
            "vi" to "Vui lòng nói XXX vào tai nghe này.",
            // Norwegian
            "no" to "Vennligst si XXX til denne øreproppen.",
            // Dutch
            "nl" to "Zeg alsjeblieft XXX tegen deze oordop.",
            // Filipino
            "fil" to "Pakiusap, sabihin mo XXX sa earbud na ito.",
            // Finnish
            "fi" to "Ole hyvä ja sano XXX tähän korvanappiin.",
            // Hebrew
            "he" to "בבקשה אמור XXX לאוזניה הזו.",
            // Hungarian
            "hu" to "Kérlek, mondj XXX a fülhallgatóba.",
            // Romanian
            "ro" to "Te rog, spune XXX la acest c\u0103\u0219ti.",
            // Serbian
            "sr" to "Molimo, recite XXX na ovoj slušalici.",
            // Turkish
            "tr" to "Lütfen bu kulaklığa XXX söyleyin.",
            // Icelandic
            "is" to "Vinsamlegast segðu XXX í þetta heyrnartól.",
            // Burmese
            "my" to "\u1024 \u1014\u102c\u1038\u1000\u103b\u1015\u103a \u1000\u102d\u102f\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1015\u103c\u102e\u1038 XXX \u1015\u103c\u1031\u102c\u1015\u102b",
            // Persian
            "fa" to "لطفاً XXX را در این هدفون بگو.",
            // Bengali
            "bn" to "এই হেডফোনটি ব্যবহার করে XXX বলুন",
            // Swahili
            "sw" to "Tafadhali zungumza XXX kwa vifaa hivi vya masikioni.",
            // Mongolian
            "mn" to "Энэ чихэвч рүү XXX гэж ярина уу.",
            // Uzbek
            "uz" to "Iltimos, ushbu quloqchinlarga XXX deb gapiring.",
            // Serbian (Cyrillic)
            "sr" to "Молимо вас да говорите XXX у ове слушалице.",
            // Lithuanian
            "lt" to "Prašome sakyti XXX į šias ausines.",
            // Azerbaijani
            "az" to "Zəhmət olmasa, bu qulaqlıqlara XXX deyin.",
            // Georgian
            "ka" to "გთხოვთ, უთხარით XXX ამ ყურსასმენებს.",
            // Latvian
            "lv" to "Lūdzu, runājiet XXX šajās austiņās.",
            // Estonian
            "et" to "Palun rääkige nendesse kõrvaklappidesse XXX.",
            // Lao
            "lo" to "ກະລຸນາເວົ້າ XXX ໃສ່ຫູຟັງນີ້.",
            // Albanian
            "sq" to "Ju lutem flisni XXX në këto kufje.",
            // Kazakh
            "kk" to "Осы құлаққапқа XXX тілінде сөйлеңіз.",
            // Khmer (Cambodian)
            "km" to "\u179f\u17bc\u1798\u1793\u17b7\u1799\u17b6\u1799 XXX \u1791\u17c5\u1780\u17b6\u1793\u17cb\u1780\u17b6\u179f\u179f\u17d2\u178f\u17b6\u1794\u17cb\u178f\u17d2\u179a\u1785\u17c0\u1780\u1793\u17c1\u17c7\u17d4",
        )

    }

    /**
     * Ensures the welcome prompt plays at most once per ViewModel, even if onSuccess fires
     * repeatedly.
     */
    private var hasPlayedWelcome = false

    /**
     * audioOutputPath is declared above this block, so it is already initialized here; moving the
     * block above that declaration would pass null.
     */
    init {
        initHistoryRecord(audioOutputPath)
    }

    /**
     * 各声道音频文件路径
     */
    private val audioPaths: MutableList<String> by lazy { mutableListOf() }

    /**
     * The saved-state file list puts the output file first, then the channel files, for example
     * [output.aac, left path, right path]. savedSuccess is reset to false for each new start.
     */
    override fun startNextMode() {
        modeUtil.startMode()
        super.startMode()
        TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateSimulMode()).let {
            it.savedSuccess = false
            val lists = mutableListOf<String>()
            lists.add(audioOutputPath)
            lists.addAll(audioPaths)
            it.audioFilePath = lists
            TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateSimulMode(), it)
        }
        startOrStopLiveData.postValue(true)
    }

    /**
     * RTC playback is paused only online; the device side is stopped in both modes.
     */
    override fun stopMode() {
        if (!TransServiceImplWrap.isOfflineMode()) {
            pauseLCMode()
        }
        isStop = true
        startOrStopLiveData.postValue(false)
        modeUtil.stopMode()
    }

    /**
     * 更新语言
     */
    fun updateLanguage(selfCode: String, otherCode: String) {
        languageUpdate(selfCode, otherCode)
        // Only in offline mode are the new codes also pushed straight to modeUtil.
        if (TransServiceImplWrap.isOfflineMode()) {
            modeUtil.updateLang(selfCode, otherCode)
        }
    }

    fun updateMode() {
        viewModelScope.launch {
            modeUtil.updateModeToCurrent()
        }
    }

    /**
     * Reapplies the current selfCode and otherCode after the base class has changed them.
     */
    override fun changeLanguage() {
        super.changeLanguage()
        updateLanguage(selfCode, otherCode)
    }

    override fun getHistoryEntity(): HistoryEntity {

        // Only the part of the display time before the first space is kept, so "A B" becomes "A".
        return HistoryEntity(
            sessionDate,
            HomeServiceImplWrap.getUserProduct().code,
            W4Utils.getTranslateSimulMode().modeName,
            DateUtils.getTimeShowText(sessionDate).split(" ")[0],
            false,
            mutableListOf(),
            0,
            audioOutputPath,
            null,
            false
        )
    }

    override val summarySessionStartTime: Long
        get() = sessionDate.time

    /**
     * Records are stored through MsgBeanRepository.
     */
    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        repository.insert(entity)
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {

    }

    /**
     * The DELETE notice is posted before super.deleteMsg runs, while the message can still be
     * found in mMsgList by its session.
     */
    override fun deleteMsg(item: MsgBean) {
        updateOperation(item.session, Ops.DELETE)
        super.deleteMsg(item)
    }

    override fun editComplete(msg: MsgBean) {
        updateOperation(msg.session, Ops.UPDATE)
    }

    /**
     * Notifies the UI using the first message whose session matches. If none matches, it only
     * logs, and the debug line lists every session in the list joined without separators.
     */
    override fun updateOperation(session: Long, ops: Ops) {
        mMsgList.firstOrNull { it.session == session }?.also {
            updatedMsgBeanLiveData.postValue(it to ops)
        } ?: let {
            logE("$commonTag updateOperation msgBean is null,session = $session,ops = $ops", TAG)
            var allSession = ""
            mMsgList.forEach {
                allSession += it.session
            }
            logD("$commonTag updateOperation msgBean is null,session = $session,ops = $ops, allSession= $allSession",
                TAG
            )

        }
    }

    /**
     * The base class applies the result first, so the posted message already carries the new text.
     */
    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        updateOperation(bean.session, Ops.UPDATE)
    }

    /**
     * Reads the product's TTS speed setting and applies it to the speaker type of every current
     * audio channel.
     */
    fun updateTtsSpeed() {
        val soundSpeed = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).ttsSpeed.value
        logD("$commonTag 更新 TTS 语速 $soundSpeed")
        AiSpeechManager.shareInstance().audioChannels.forEach { channel ->
            SpeakManager.shareInstance().update(channel.speakerType, soundSpeed)
        }
    }



    /**
     * 进入双人对话
     */
    fun enterMode(context: Context, isFirstEnterMode: Boolean) {

        // The device side is entered in both modes; the RTC room is joined only online.
        modeUtil.enterMode(context, null)

        // 在线模式
        if (!TransServiceImplWrap.isOfflineMode()) {

            // Dual UID mode uses one RTC channel and the DUAL_UID mode type; otherwise two
            // channels are used with ONE_TO_ONE.
            SpeechManager.isDualUidMode = isDualUidEnabled()

            agoraModeUtil.enter1v1Mode(
                channelCount = if (isDualUidEnabled()) 1 else 2,
                transModeType = (if (isDualUidEnabled()) TransModeType.DUAL_UID else TransModeType.ONE_TO_ONE).also {
                    it.tmkModeName = "双人对话"
                },
                listener = this
            )

        }
        modeUtil.initMode(selfCode, otherCode, this)

        // Channels without a path are skipped. Because paths are appended, entering twice adds
        // more entries, but fileWriter reads only the first two.
        AiSpeechManager.shareInstance().audioChannels.forEach { audioChannel ->
            audioChannel.audioPath?.also { path ->
                audioPaths.add(path)
            }
        }

        // Pads the list so indices 0 and 1 exist; one channel with path p gives [p, ""].
        while (audioPaths.size < 2) {
            audioPaths.add("")
        }

    }

    /**
     * 退出双人对话
     */
    override fun exitMode() {
        // Leaves the RTC room and device mode, closes the channel file writer, and then detaches
        // this listener from AiSpeechManager.
        super.exitMode()
        agoraModeUtil.exit1v1Mode()
        modeUtil.exitMode()
        fileWriter.close()
        AiSpeechManager.shareInstance().setListener(null)
    }

    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        super.onError(chkey, session, code, message)
        // errCount5012 accumulates across errors, so the toast appears on the 3rd, 6th and 9th
        // occurrence, and so on.
        if (code == 5012) {
            errCount5012++
            // 每累计3次提示一次
            if (errCount5012 % 3 == 0) {
                showToast("${
                    BaseApp.context()
                        .getString(R.string.trans_net_err_suggest_open_offline)
                } ($code)")
            }
        }
    }




    override fun onFinished(chkey: String?, session: Long, type: Int, engine: String?) {
        super.onFinished(chkey, session, type, engine)
        logD("$commonTag onFinished|session:$session|type:$type", TAG)
    }

    /**
     * Volume is forwarded only in offline mode; online events are ignored here.
     */
    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        if (TransServiceImplWrap.isOfflineMode()) {
            super.onActivity(channel, session, volume)
            volumeLiveData.postValue(volume)
        }
    }



    /**
     * Passes onSuccess through to modeUtil, which decides when to call it.
     */
    fun sendDataStartCmd(onSuccess: () -> Unit) {
        modeUtil.sendDataStartCmd(onSuccess)
    }

    /**
     * 当用户更新了停顿时间
     */
    fun setBreakTime(breakTime: Int) {
        logD("$commonTag 更新停顿时长 $breakTime")
        modeUtil.setBreakTime(breakTime)
    }


    /**
     * A null stats object counts as 0% loss. The network line is posted only when the
     * LC_SHOW_NETWORK preference is true.
     */
    override fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {
        super.onLocalAudioStats(stats)
        txLoss = stats?.txPacketLossRate ?: 0
        if (SpUtils.getBoolean("LC_SHOW_NETWORK", false)) {
            lcNetWorkLiveData.postValue("房间：${SpeechManager.room_no}  上丢（${txLoss}%）  下丢（${rxLoss}%）")
        }
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        super.onRemoteAudioStats(stats)
        rxLoss = stats?.audioLossRate ?: 0
        if (SpUtils.getBoolean("LC_SHOW_NETWORK", false)) {
            lcNetWorkLiveData.postValue("房间：${SpeechManager.room_no}  上丢（${txLoss}%）  下丢（${rxLoss}%）")
        }
    }

    /**
     * Fills the AI summary into the base class's entity just before it is saved.
     */
    override fun onBeforeSaveHistory() {
        fillAiSummaryJson(entity)
    }

    /**
     * Releases the push thread. Coroutines launched on it after this point cannot run.
     */
    override fun onCleared() {
        super.onCleared()
        pushDataThread.close()
    }

    override fun onCloseRoom(data: String?) {
        super.onCloseRoom(data)
    }

    override fun onRtcStats(state: RtcState) {
        super.onRtcStats(state)

    }

    /**
     * 更新token
     */
    override fun refreshToken() {
        // Uses -1 when no user is logged in. The flow is collected only so the request runs; its
        // values and errors are discarded.
        viewModelScope.launch {
            commRepository.refreshToken(LoginServiceImplWrap.getUserInfo()?.id ?: -1L)
                .catch {
                }
                .collect {

                }
        }
    }

    /**
     * Offline, each VAD start inserts a new message for the session. Online, the side's metadata
     * is sent only if no send is in flight and more than WAIT_TIME has passed. For example, if the
     * last send completed at 10,000 ms, a VAD at 14,000 is skipped and a VAD at 16,500 sends
     * again.
     */
    override fun onVadBegin(channel: AudioChannel, session: Long) {
        if (TransServiceImplWrap.isOfflineMode()) {
            "$commonTag onVadBegin|session:$session".also {
                logD(it, TAG)
            }
            super.onVadBegin(channel, session)
            updateOperation(session, Ops.INSERT)
        } else {
            val curTime = System.currentTimeMillis()
            // Self maps to the right timer and every other role maps to the left timer, matching
            // the callback below.
            val waitTime = if (channel.role == AudioChannel.Role.Self.toString()) {
                rightWaitTime
            } else {
                leftWaitTime
            }
            if (waitTime != 0L && curTime - waitTime > WAIT_TIME) {
                // 记录元数据发送后的等待起始时间
                sendAudioMetadata(channel.role, 240) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (it == AudioChannel.Role.Self.toString()) {
                        rightWaitTime = currentTimeMillis
                        logD("Self waitTime setWait time $currentTimeMillis", TAG)
                    } else {
                        leftWaitTime = currentTimeMillis
                        logD("Other waitTime setWait time $currentTimeMillis", TAG)
                    }
                }
                // Marks the side as pending until the completion callback stores a fresh
                // timestamp.
                if (channel.role == AudioChannel.Role.Self.toString()) {
                    rightWaitTime = 0
                } else {
                    leftWaitTime = 0
                }
            } else {
                "$commonTag, ${channel.role} waitTime not 6s, waitTime = $waitTime".also {
                    logD(it, TAG)
                }
            }
        }
    }

    /**
     * Online, ending speech goes through vadEnd with the channel role instead of the session-based
     * base handler.
     */
    override fun onVadEnd(channel: AudioChannel, session: Long) {
        if (TransServiceImplWrap.isOfflineMode()) {
            super.onVadEnd(channel, session)
        } else {
            vadEnd(channel.role)
        }
    }

    /**
     * 启动完毕
     */
    override fun onSuccess() {
        // If the interaction tracker blocks starting, neither base startup nor the welcome prompt
        // runs.
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        super.onSuccess()
        playWelcomeOnce()
    }

    fun playWelcomeOnce() {
        if (hasPlayedWelcome) return
        hasPlayedWelcome = true
        playText()
    }

    /**
     * On the first online start, before LingCast playback is initialized, this starts playback and
     * stats and opens the RTC mode. A later online start while playback is stopped restarts it and
     * then calls startNextMode. Offline, startNextMode runs directly.
     */
    override fun startMode() {
        if (!sessionInteractionTracker.allowsTranslationStart()) return
        "$commonTag 开始使用,selfCode = $selfCode,otherCode = $otherCode".also {
            logD(it, TAG)
        }
        isStop = false
        viewModelScope.launch {
            if (!TransServiceImplWrap.isOfflineMode() && !isLingCastPlayInit) {
                changeStateView(
                     false, true, false, false
                )
                startPlay()
                initLingCastStat()
                agoraModeUtil.startMode(
                    "one_to_one",
                    "translate_speech_to_speech",
                    selfCode, otherCode, mRoomNum, HomeServiceImplWrap.getUserProduct().productName,
                    W4Utils.getTranslateSimulMode().modeName,
                    if (isDualUidEnabled()) W4SpeechModeUtil.StartModeType.DUAL_UID else W4SpeechModeUtil.StartModeType.NORMAL,
                    aiSummaryEnabled, aiSummaryLocales,

                    mode = W4SpeechModeUtil.w4PlusAiModeKeyOrEmpty("simul")
                )
            } else if (!TransServiceImplWrap.isOfflineMode() && !isLCPlaying) {
                restartLCMode()
                startNextMode()
            }
        }
        if (TransServiceImplWrap.isOfflineMode()) {
            startNextMode()
        } else {
            // 左右声道合并数据回调
            modeUtil.onDataCallback = { data1, data2 ->
                logMicRate("data", data1.size, !isStop)
                if (!isStop) {
                    viewModelScope.launch(pushDataThread) {
                        agoraModeUtil.pushAudioData(data2, data1)
                    }
                }
            }
            // 单声道独立数据回调，仅双 uid 模式推送
            modeUtil.onSingleChannelDataCallback = { side, data ->
                logMicRate("single", data.size, !isStop && isDualUidEnabled())
                if (!isStop && isDualUidEnabled()) {
                    viewModelScope.launch(pushDataThread) {
                        agoraModeUtil.pushChannelAudioData(side, data)
                    }
                }
            }
        }
    }

    /**
     * "zh-TW" is matched before splitting, because splitting would reduce it to "zh". For example,
     * "en-US" becomes "en" and "pt-BR" becomes "pt". An unknown code returns an empty string.
     */
    fun getIntroText(code: String): String {
        val mapKey = if (code.contains("zh-TW")) {
            "zh-TW"
        } else {
            code.split("-").first()
        }
        return introTextMap[mapKey]?.replace(
            "XXX",
            TransStringUtil.getLanguageTail(code)
        ) ?: ""
    }

    /**
     * 播放语音，用于播放引导语，引导用户使用正确的方向录音
     */
    private var playTextJob: Job? = null
    /**
     * The prompt is played off the main thread, and its Job is kept in playTextJob.
     */
    override fun playText() {
        logD("simul play text offline")
        playTextJob = viewModelScope.launch(Dispatchers.IO) {
            simulLCPlayText(this@SimulLCViewModel)
        }
    }

    /**
     * Loops until viewModelScope is cancelled, adding a test message every 800 ms. Even indices
     * add right-side messages and odd indices add left-side ones, and each post sends the same
     * list instance.
     */
    fun startTestAddMsg() {
        viewModelScope.launch(Dispatchers.IO) {
            var index = 0L
            while (true) {
                delay(800L)
                if (index % 2 == 1L) {
                    mMsgList.add(TestTool.makeW4LeftMsg(index))
                } else {
                    mMsgList.add(TestTool.makeW4RightMsg(index))
                }
                index++
                msgListLiveData.postValue(mMsgList)
            }
        }
    }

    /**
     * Counts callbacks and pushes, then logs and resets them once at least 1000 ms have passed.
     * For example, 50 data callbacks within one second produce one line with dataCb=50.
     */
    private fun logMicRate(from: String, bytes: Int, pushed: Boolean) {
        if (from == "data") micDataCbCount++ else micSingleCbCount++
        if (pushed) micPushCount++

        val now = SystemClock.elapsedRealtime()
        if (now - micLastLogTime >= 1000L) {
            val fg = LifecycleUtils.isForeground()
            logD("micRate foreground=$fg dataCb=$micDataCbCount singleCb=$micSingleCbCount pushed=$micPushCount lastBytes=$bytes isStop=$isStop dualUid=${isDualUidEnabled()}", TAG)
            micLastLogTime = now
            micDataCbCount = 0
            micSingleCbCount = 0
            micPushCount = 0
        }
    }

    /**
     * The timer runs in its own MainScope rather than viewModelScope, so the caller must cancel
     * the returned Job. It reports 1, 2, 3 and so on, one value per second.
     */
    fun timerJob(onCollect: (Long) -> Unit): Job = MainScope().launch {
        var seconds = 0L
        while (true) {
            delay(1000L)
            onCollect(++seconds)
        }
    }

    /**
     * Calls onCollect every 100 ms until the returned Job is cancelled, since it does not end with
     * the ViewModel.
     */
    fun volumeRefreshTimerJob(onCollect: () -> Unit): Job = MainScope().launch {
        while (true) {
            delay(100L)
            onCollect()
        }
    }

    /**
     * Calls onCollect every 500 ms until the caller cancels the returned Job.
     */
    fun scrollBottomTimerJob(onCollect: () -> Unit): Job = MainScope().launch {
        while (true) {
            delay(500L)
            onCollect()
        }
    }

}
