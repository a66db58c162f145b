/*
 * Runs a translator tutorial. `enterMode` starts simultaneous mode with `selfCode` and
 * `otherCode`, turns off speech synthesis on the Self channels, disables the Other channels, and
 * then pauses everything until `resumeMode` re-enables Self. While the user talks, each VAD start
 * adds a `MsgBean` for that session. Partial recognition and translation results are merged into
 * the matching bean, and the whole list is posted to `msgListLiveData`. When an ASR task finishes,
 * the utterance duration between VAD start and end is combined with the last recognized text to
 * rate speaking speed against a per-language ceiling, results are posted, and the mode is paused
 * again. Helpers also map language codes to native names, list downloaded mp4 files per tutorial
 * language, speak prompts on the first Other channel and translate text.
 */
package co.rendania.new_user.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.tools.WSeriesSimualModeUtil
import co.rendania.new_user.constant.TranslatorTypeConstants
import co.rendania.new_user.tools.PlayerUtils
import co.rendania.new_user.ui.bean.TranslateDataBean
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeechResponse
import co.rendania.speech.SpeechSessionContext
import co.rendania.speech.SpeechTask
import co.rendania.speech.jni.TmkCustomTranslationJni
import co.rendania.speech.utils.VolumeUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer

private const val TAG = "TranslatorIntroViewModel"

class TranslatorIntroViewModel : BaseViewModel(), AiSpeechManager.Listener {

    private val modeUtil by lazy { WSeriesSimualModeUtil() }

    /**
     * Set when VAD begins and when VAD ends respectively. `onFinished` turns their difference into
     * the speaking duration.
     */
    private var startTime = 0L
    private var endTime = 0L

    val recognizeLiveData = MutableLiveData<String>()
    val translateLiveData = MutableLiveData<TranslateDataBean>()
    val talkEndLiveData = MutableLiveData<Boolean>()
    val talkErrorLiveData = MutableLiveData<Boolean>()
    val voiceEnergyLiveData = MutableLiveData<Float>()

    /**
     * Receives true when the measured speaking rate is below the upper bound from
     * `getSpeakSpeedLevel`.
     */
    val speakSpeedLiveData = MutableLiveData<Boolean>()

    /**
     * Changed by `updateLanguage`. `localCode` keeps the code read at construction and is what
     * `playTranslatorText` uses unless free talk is requested.
     */
    var selfCode: String = getLocalLanguage()
    /**
     * Stays empty until `setOtherCode` runs. `enterMode` passes it to `startMode`, so set it
     * first.
     */
    var otherCode: String = ""
    private var localCode: String = getLocalLanguage()

    private val downloadFolder = PathUtils.getInternalAppFilesPath() + "/guide/"

    /**
     * True from ASR completion until the next VAD start. While it is set, recognition text no
     * longer overwrites `selfSpeakText` and no loudness check runs.
     */
    private var isFinish = false

    /**
     * Holds the latest non-empty recognition text of the current utterance. It is what
     * `onFinished` counts words or characters from.
     */
    private var selfSpeakText = ""

    private var isEnterMode = false
    /**
     * Collects every volume sample reported by `onActivity` and is cleared on each `onFinished`.
     */
    private val voiceEnergyList = arrayListOf<Float>()
    /**
     * Allows one loudness check per utterance. The check clears it, and ASR completion sets it
     * again.
     */
    private var showSpeakToast = true
    /**
     * Gets one entry per VAD start. Results are matched to entries by session id.
     */
    private var mMsgList: MutableList<MsgBean> = mutableListOf()
    val msgListLiveData = MutableLiveData<List<MsgBean>>()

    /**
     * Takes the first session seen after a reset to -1; ASR completion resets it.
     */
    private var currentSession = -1L

    /**
     * The `when` covers all four tutorial types, so each one maps to a full locale tag such as
     * "ja-JP".
     */
    fun setOtherCode(type: TranslatorTypeConstants.TranslatorType) {
        otherCode = when (type) {
            TranslatorTypeConstants.TranslatorType.TYPE_EN -> {
                "en-US"
            }
            TranslatorTypeConstants.TranslatorType.TYPE_ES -> {
                "es-ES"
            }
            TranslatorTypeConstants.TranslatorType.TYPE_ZH -> {
                "zh-CN"
            }
            TranslatorTypeConstants.TranslatorType.TYPE_JA -> {
                "ja-JP"
            }
        }
    }

    /**
     * Only the session and language pair are filled here. The recognition and translation results
     * are attached later by the update methods.
     */
    private fun createMsg(channel: AudioChannel, session: Long): MsgBean {
        val msg = MsgBean()
        msg.session = session
        msg.srcCode = channel.srcCode
        msg.dstCode = channel.dstCode
        return msg
    }

    private fun getLocalLanguage(): String {
        return TransStringUtil.getNewUserLocalCodes()
    }

    /**
     * Returns (lower, upper) rates for the current `selfCode`, in the same units `onFinished`
     * computes: words or characters per minute. Codes are tested by substring in the order written
     * and the first hit wins, so "en-US" gives 120 to 180. Any code that matches none of the
     * listed languages gets 120 to 200. Only the upper value is used.
     */
    private fun getSpeakSpeedLevel(): Pair<Int, Int> {
        logD("selfCode = $selfCode")
        return if (selfCode.contains("en")) {
            120 to 180
        } else if (selfCode.contains("es")) {
            160 to 220
        } else if (selfCode.contains("fr")) {
            100 to 170
        } else if (selfCode.contains("de")) {
            100 to 170
        } else if (selfCode.contains("ja")) {
            300 to 400
        } else if (selfCode.contains("zh")) {
            130 to 420
        } else if (selfCode.contains("it")) {
            120 to 180
        } else if (selfCode.contains("th")) {
            120 to 730
        } else {
            120 to 200
        }
    }

    private fun setVolume() {
        val peripherals = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        val list = peripherals.toMutableList()
        list.forEach {
            it.setDeviceVolume(0.7f)
        }
    }

    /**
     * Merges a new recognition chunk into the bean with the same session. If the stored result was
     * not final, its last segment was a partial, so it is dropped before the new text is appended.
     * The segments are then joined with no separator. For example, stored ["Hello "] (final) plus
     * "how" gives ["Hello ", "how"] and "Hello how"; a further "how are", arriving while the
     * stored result is not final, replaces "how". If no bean matches, nothing is stored, but the
     * list is still posted.
     */
    private fun updateRecognizeMsg(newRecognizeData: RecognizeResultBean) {
        val msgBean = mMsgList.find { it.session == newRecognizeData.session }
        msgBean?.recognizeResult?.let {
            if (!it.isLast) {
                if (it.texts.size > 0)
                    it.texts.removeAt(it.texts.size - 1)
            }
            it.texts.add(newRecognizeData.text ?: "")
            var newText = ""
            it.texts.forEach { text ->
                newText += text
            }
            // The new bean takes over the accumulated segments and the joined text, so the
            // assignment below keeps the history instead of losing it.
            newRecognizeData.text = newText
            newRecognizeData.texts = it.texts
        }
        msgBean?.recognizeResult = newRecognizeData
        logD("updateRecognizeMsg final msgBean = ${msgBean},list = ${msgListLiveData}")
        msgListLiveData.postValue(mMsgList)
    }

    /**
     * Applies the same replace-last-partial and concatenate rule as `updateRecognizeMsg`, but to
     * translation results.
     */
    private fun updateTranslateMsg(newTranslateData: TranslateResultBean) {
        val msgBean = mMsgList.find { it.session == newTranslateData.session }
        logD("updateTranslateMsg msgBean = $msgBean")
        msgBean?.translateResult?.let {
            if (!it.isLast) {
                if (it.texts.size > 0)
                    it.texts.removeAt(it.texts.size - 1)
            }
            it.texts.add(newTranslateData.text ?: "")
            var newText = ""
            it.texts.forEach { text ->
                newText += text
            }
            newTranslateData.text = newText
            newTranslateData.texts = it.texts
        }
        msgBean?.translateResult = newTranslateData
        msgListLiveData.postValue(mMsgList)
    }

    fun enterMode(context: Context) {
        modeUtil.enterMode(context, null)
        modeUtil.startMode(selfCode, otherCode, this)

        // Sets the end-of-speech silence threshold for the speech manager to 2500, in whatever
        // unit `setVadEnd` uses.
        AiSpeechManager.shareInstance().setVadEnd(2500)

        /***************Disable other channel*********************/
        val roleChannel = modeUtil.getChannelsByRole(AudioChannel.Role.Self)
        val otherRoleChannel = modeUtil.getChannelsByRole(AudioChannel.Role.Other)
        // Self channels keep recognizing and translating but produce no synthesized speech.
        roleChannel.forEach { audioChannel ->
            audioChannel.isSynthesizeEnabled = false
        }
        otherRoleChannel.forEach { otherRoleChannel ->
            otherRoleChannel.disable()
        }

        /***********disable channel by pause mode*******************/
        pauseMode()
    }

    fun exitMode() {
        modeUtil.stopMode()
        modeUtil.exitMode()
    }

    /**
     * Maps a short language code to that language's name in its own script; any code not listed
     * returns an empty string.
     */
    fun getLanguageTail(shortLanguage: String) = when (shortLanguage) {
        "en" -> "English"
        "es" -> "Español"
        "fr" -> "Français"
        "ja" -> "日本語"
        "ko" -> "한국인"
        "zh" -> "中文"
        "ar" -> "\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629"
        "bg" -> "Български"
        "cs" -> "Čeština"
        "da" -> "Dansk"
        "de" -> "Deutsch"
        "el" -> "ελληνικά"
        "fi" -> "Suomi"
        "he" -> "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea"
        "hi" -> "हिन्दी"
        "hr" -> "Hrvatski"
        "hu" -> "Magyar"
        "id" -> "Bahasa Indonesia"
        "it" -> "Italiano"
        "ms" -> "Bahasa Melayu"
        "nl" -> "Nederlands"
        "nb" -> "Norsk Bokmål"
        "pl" -> "Polski"
        "pt" -> "Português"
        "ro" -> "Română"
        "ru" -> "Русский"
        "sv" -> "svenska"
        "th" -> "ภาษาไทย"
        "tr" -> "Türkçe"
        "uk" -> "Y\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430"
        "vi" -> "Tiếng Việt"
        "ca" -> "Català"
        "sk" -> "Slovenčina"
        "is" -> "Íslenska"
        "ta" -> "தமிழ்"
        "te" -> "తెలుగు"
        "fil" -> "Filipino"
        "sl" -> "Slovenščina"
        "ur" -> "اردو"
        else -> ""
    }

    /**
     * Speaks on the first Other-role channel. If there is none, nothing is played and `onComplete`
     * is never called. Free talk uses the current `selfCode`; otherwise the code captured at
     * construction is used, even after `updateLanguage`.
     */
    fun playTranslatorText(text: String, isFreeTalk: Boolean = false, onComplete: (() -> Unit)?) {
        val otherRoleChannel = modeUtil.getChannelsByRole(AudioChannel.Role.Other)
        logD("otherRoleChannel = $otherRoleChannel")
        val code = if (isFreeTalk) selfCode else localCode
        if (otherRoleChannel.isNotEmpty()) {
            AiSpeechManager.shareInstance().playText(otherRoleChannel[0], text, code) {
                onComplete?.invoke()
            }
        }
    }

    /**
     * The getter creates a new player on every read, so keep the returned instance rather than
     * reading the property again.
     */
    val player: IMediaPlayer
        get() = PlayerUtils.createPlayer()

    /**
     * Looks in the folder named after the enum constant for a subfolder matching the type ("en",
     * "es", "zh" or "ja"). Each file whose path contains ".mp4" is keyed by its name up to the
     * first dot, so "step1.mp4" becomes "step1". Files that share a base name overwrite each other
     * in the map.
     */
    fun getVideoPathList(type: TranslatorTypeConstants.TranslatorType): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        val downloadDir = "$downloadFolder/${type.name}"
        logD("downloadDir = $downloadDir")
        val downloads = FileUtils.listFilesInDir(downloadDir)
        downloads.forEach { file ->
            logD("file = ${file.path}")
            when (type) {
                TranslatorTypeConstants.TranslatorType.TYPE_EN -> {
                    if (file.name == "en") {
                        file.listFiles()?.forEach { videoFile ->
                            if (videoFile.path.contains(".mp4")) {
                                val videoName = videoFile.name.split(".")[0]
                                logD("video name = $videoName")
                                map[videoName] = videoFile.path
                            }
                        }
                    }
                }
                TranslatorTypeConstants.TranslatorType.TYPE_ES -> {
                    if (file.name == "es") {
                        file.listFiles()?.forEach { videoFile ->
                            if (videoFile.path.contains(".mp4")) {
                                val videoName = videoFile.name.split(".")[0]
                                logD("video name = $videoName")
                                map[videoName] = videoFile.path
                            }
                        }
                    }
                }
                TranslatorTypeConstants.TranslatorType.TYPE_ZH -> {
                    if (file.name == "zh") {
                        file.listFiles()?.forEach { videoFile ->
                            if (videoFile.path.contains(".mp4")) {
                                val videoName = videoFile.name.split(".")[0]
                                logD("video name = $videoName")
                                map[videoName] = videoFile.path
                            }
                        }
                    }
                }
                TranslatorTypeConstants.TranslatorType.TYPE_JA -> {
                    if (file.name == "ja") {
                        file.listFiles()?.forEach { videoFile ->
                            if (videoFile.path.contains(".mp4")) {
                                val videoName = videoFile.name.split(".")[0]
                                logD("video name = $videoName")
                                map[videoName] = videoFile.path
                            }
                        }
                    }
                }
            }
        }
        return map
    }

    fun updateLanguage(self: String) {
        selfCode = self
        // Pushes both codes to the running mode. `otherCode` is sent unchanged.
        modeUtil.updateLang(selfCode, otherCode)
    }

    /***********************Listener*********************************/
    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
        // Every sample is posted for the UI and stored. When the stored count reaches a multiple
        // of 50, the utterance is not yet finished and the check is still allowed, the samples are
        // judged once. A quiet result shows the speak-louder tip, and the check is then switched
        // off until ASR completes.
        logD("onActivity,channel = $channel,session = $session,volume = ${volume}",
            tag = "TranslatorIntroViewModel" )
        voiceEnergyLiveData.postValue(volume)
        voiceEnergyList.add(volume)
        if (voiceEnergyList.size % 50 == 0 && !isFinish && showSpeakToast) {
            logD("voiceEnergyList = $voiceEnergyList")
            val judgeVolume = VolumeUtil.judgeVolume(voiceEnergyList)
            logD("judgeVolume result = $judgeVolume")
            if (!judgeVolume) {
                val tip = BaseApp.context().getString(R.string.tutorial_zone_prompt_louder_tip)
                showToast(tip)
            }
            showSpeakToast = false
        }
    }

    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        logE(
            "onError,code = " + code + ",message = " + message + ",session = " + session,
            tag = "TranslatorIntroViewModel"
        )
        showDebugToast("error code = $code")
        // Only these three codes count as a network failure: they show the network tip, post to
        // `talkErrorLiveData` and pause all channels. Any other code produces only the debug
        // toast.
        if (code == 4000 || code == 4004 || code == 5012) {
            val tip = BaseApp.context().getString(R.string.common_network_error_check_it)
            showToast(tip)
            talkErrorLiveData.postValue(true)
            pauseMode()
        }
    }

    override fun onFinished(chkey: String?, session: Long, type: Int, engine: String?) {
        logD("onFinished,type = $type，session = ${session},asr = ${SpeechTask.TaskType.ASR.value()},mt = ${SpeechTask.TaskType.MT.value()}",
            tag = "TranslatorIntroViewModel")
        voiceEnergyList.clear()
        // The type is a bit mask, so this matches any finish whose ASR bit is set, even when other
        // task bits are set too.
        if ((type and SpeechTask.TaskType.ASR.value()) == SpeechTask.TaskType.ASR.value()) {
            logD("ASR onFinished",
                tag = "TranslatorIntroViewModel")
            isFinish = true
            // Gives the duration in minutes minus 1/30 minute (2 s). For example, 12 s gives 0.2 -
            // 0.0333 = 0.1667 min, and 30 words over that is 180, which is not below the English
            // ceiling of 180. Utterances of 2 s or less make this zero or negative, so `level`
            // becomes very large or negative.
            val continueTime = (endTime - startTime) / 1000f / 60 - 1 / 30.0
            val texts = selfSpeakText.split(" ")
            // Text with no spaces is measured in characters instead of words. Empty text counts as
            // 0, which also skips the `talkEndLiveData` post below.
            val size = if (texts.size == 1) selfSpeakText.length else texts.size
            val level = (size / continueTime).toInt()
            logD("level = $level，continueTime = $continueTime,texts = ${texts.size},text = $selfSpeakText,size = $size,max = ${getSpeakSpeedLevel().second}",
                tag = "TranslatorIntroViewModel")
            val speedResult = level < getSpeakSpeedLevel().second
            logD("speak speed result = $speedResult")
            speakSpeedLiveData.postValue(speedResult)
            if (size != 0)
                talkEndLiveData.postValue(true)
            showSpeakToast = true
            // Re-arms the loudness check, disables all channels and clears the session marker, so
            // the next utterance needs `resumeMode`.
            pauseMode()
            currentSession = -1
        }
    }


    override fun onRecognizeResult(chkey: String?, session: Long, srcCode: String?, dstCode: String?, isLast: Boolean, text: String?, engine: String?, ct: TmkCustomTranslationJni.TmkCustomTranslationResult?) {
        logD("onRecognizeResult,srcCode = $srcCode,dstCode = $dstCode,session = $session,text = $text,isLast = $isLast,engine = $engine",tag = "TranslatorIntroViewModel")
        // Empty chunks are ignored. After ASR completion the message list still updates, but
        // `selfSpeakText` keeps the text that was measured.
        if (!text.isNullOrEmpty()) {
            val newRecognizeData = RecognizeResultBean(chkey ?: "",session,srcCode,dstCode,isLast,text,engine)
            updateRecognizeMsg(newRecognizeData)
            if (!isFinish)
                selfSpeakText = text
        }
    }

    override fun onSpeakEnd(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {
    }

    override fun onSpeakStart(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {
    }

    override fun onSpeechTranslationResult(channel: AudioChannel?, context: SpeechSessionContext?, msg: SpeechResponse.ResponseMessage?) {
        logD("onSpeechTranslationResult,channel = $channel,context = $context,msg = $msg",
            tag = "TranslatorIntroViewModel")
    }

    override fun onSynthesizeCompleted(chkey: String?, session: Long, data: ByteArray?, engine: String?) {
        logD("onSynthesizeCompleted,session = $engine,session = $engine",
            tag = "TranslatorIntroViewModel")
    }

    override fun onTranslateResult(chkey: String?, session: Long, isLast: Boolean, text: String?, engine: String?, originalText: String?, correctedText: String?, ct: TmkCustomTranslationJni.TmkCustomTranslationResult?) {
        logD("onTranslateResult,session = $session,text = $text,isLast = $isLast,engine = $engine",
            tag = "TranslatorIntroViewModel")
        // Empty translation chunks are ignored; others are merged into the bean for their session.
        if (!text.isNullOrEmpty()) {
            val newTranslateData = TranslateResultBean(chkey,session,isLast,text,engine)
            updateTranslateMsg(newTranslateData)
        }
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        logD("onVadBegin,channel = $channel,session = $session",
            tag = "TranslatorIntroViewModel")
        // Each VAD start opens a new message and a new timing window and clears the finished flag,
        // so volume checks and text capture run again.
        mMsgList.add(createMsg(channel, session))
        startTime = System.currentTimeMillis()
        isFinish = false
        if (currentSession == -1L) {
            currentSession = session
        }
    }

    override fun onVadEnd(channel: AudioChannel, session: Long) {
        logD("onVadEnd,channel = $channel,session = $session",
            tag = "TranslatorIntroViewModel")
        // Only the latest VAD end is kept, and it is what `onFinished` measures against.
        endTime = System.currentTimeMillis()

    }

    fun pauseMode() {
        // Disables every channel, including the Other ones. `resumeMode` re-enables only the Self
        // channels, so the Other channels stay off.
        modeUtil.disableAllChannel()
        logD("start pauseMode")
    }

    fun resumeMode() {
        val roleChannel = modeUtil.getChannelsByRole(AudioChannel.Role.Self)
        roleChannel.forEach { audioChannel ->
            audioChannel.enable()
        }
        logD("start resumeMode")
    }

    fun translateText(text: String, code: String, dstCode: String, onComplete: ((result: String) -> Unit)?) {
        // The call is started on the IO dispatcher, and `onComplete` receives the result from the
        // speech manager's callback.
        viewModelScope.launch(Dispatchers.IO) {
            logD("translateText start... code = $code,dstCode = $dstCode,text = $text")
            AiSpeechManager.shareInstance().translate(text, code, dstCode) { result ->
                logD("translateText code = $code,dstCode = $dstCode,text = $text,result = $result")
                onComplete?.invoke(result)
            }
        }
    }
}
