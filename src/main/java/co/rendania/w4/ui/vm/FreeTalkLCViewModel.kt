/*
 * Runs a free-talk translation session between earbud wearers and a phone user, and publishes
 * messages, recording prompts, speaking highlights and room events to the UI through LiveData.
 * Online, initLingCast joins a one-to-one room through agoraModeUtil, and the recognize, translate
 * and highlight callbacks feed the shared message list; offline, startNextMode records locally
 * through modeUtil, and VAD and speak callbacks drive the session. Audio pulled from the room in
 * onLcPullData is split, checked for silence and used to move an IDLE/RUNNING/FINISH state machine
 * guarded by isValidStateTransition. onStateChanged then switches recording between phone and
 * earbuds and posts the matching prompt, while two timers, isActivity, stopFinish and otherStop
 * coordinate these callbacks until exitMode tears everything down.
 */
package co.rendania.w4.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.agora.SpeechManager
import co.rendania.agora.common.enums.TmkProjectType
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.BusinessParams
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.net.model.MessageTextData
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.tools.FreeTalkLCModeUtil
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import co.rendania.module_translate.ui.uiutil.TestTool
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.SpeakManager
import co.rendania.w4.tools.W4SpeechModeUtil
import co.rendania.w4.util.FreeTalkLCState
import co.rendania.w4.util.PhoneSpeaker
import co.rendania.w4.util.W4Utils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.launch
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.R
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.log.LogUtil
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.AudioMixUtils
import io.agora.rtc2.IRtcEngineEventHandler
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes itself as the listener to agoraModeUtil.enter1v1Mode and to modeUtil.initMode, so the
 * recognize, translate, VAD and speak callbacks below arrive here; repository only receives
 * inserted history entries.
 */
class FreeTalkLCViewModel(private val repository: MsgBeanRepository) : BaseW4LingCastViewModel(),
    AiSpeechManager.Listener {

    /**
     * Fixed when the ViewModel is created and reused by every getHistoryEntity call, both as the
     * entry's date and, cut at the first space of DateUtils.getTimeShowText, as its short text.
     */
    private var sessionDate = Date()

    val TAG = "FreeTalkLCViewModel"
    /**
     * While false, a right-channel translation on the speaker page toggles the state between
     * RUNNING and FINISH in onTranslate.
     */
    var isOpenTts = false
    /**
     * Page indexes compared against currentPage; only SPEAKER_PAGE enables silence-edge tracking
     * and phone-speaker playback in onLcPullData.
     */
    val SPEAKER_PAGE = 0
    /**
     * Channel names passed to SpeechManager.flushSpeakerTts; RIGHT_CHANNEL is also matched against
     * SpeechMessage.channel in onTranslate.
     */
    val LEFT_CHANNEL = "left"
    val RIGHT_CHANNEL = "right"
    val LISTEN_PAGE = 1
    /**
     * Latest packet loss rates from the room's remote and local audio stats, kept separately
     * because each stats callback refreshes only one side but posts both.
     */
    var rxLoss = 0
    var txLoss = 0
    /**
     * Drives local recording, earbud selection, break time and channel switching; created on first
     * use.
     */
    val modeUtil : FreeTalkLCModeUtil by lazy { FreeTalkLCModeUtil() }
    /**
     * Used only for entering, starting and leaving the online one-to-one room.
     */
    private val agoraModeUtil : W4SpeechModeUtil by lazy { W4SpeechModeUtil() }
    /**
     * Set when a recognized message with direction Right arrives and cleared at each VAD begin;
     * while set, the timeout started in onVadEnd leaves RUNNING alone.
     */
    private var isBubbleShow = false

    /**
     * True while recording is switched to the earbuds; then onRecognize and onTranslate drop
     * non-right-channel messages that would open a new bubble, while updates to existing bubbles
     * still pass.
     */
    var otherStop = false

    var currentPage = SPEAKER_PAGE

    private var silenceStartTime = 0L
    /**
     * Pending FINISH-to-IDLE countdown; null when none runs, which is what lets onStateChanged
     * start at most one at a time.
     */
    private var silenceTimerJob: Job? = null
    /**
     * Pending check started after a non-phone VAD end; the next VAD begin cancels it.
     */
    private var idleToRunningTimerJob: Job? = null
    /**
     * Milliseconds of FINISH before the state falls to IDLE, and of running without a right bubble
     * before onVadEnd's timer does the same.
     */
    private val SILENCE_THRESHOLD = 1000L
    private val IDLE_TO_RUNNING_TIMEOUT = 2000L

    /**
     * Posts mMsgList itself, so observers receive the same list instance that later mutations
     * change.
     */
    val msgListLiveData = MutableLiveData<List<MsgBean>>()
    /**
     * Carries ((prompt text, language name), isPhone); the Boolean is true for the phone prompt
     * and false for the headset prompt.
     */
    val recordLiveData = MutableLiveData<Pair<Pair<String, String>, Boolean>>()
    /**
     * Maps chunk_id to its bubble id and translated text; filled by onTranslate and emptied chunk
     * by chunk in onHighlightMessage when a highlight ends.
     */
    val cacheMessageSessionMap = HashMap<String, MessageTextData>()
    /**
     * Start or stop events for a spoken or highlighted bubble, identified by session or bubble id;
     * stop events always carry empty text.
     */
    val speakStartLiveData = MutableLiveData<SpeakMsgBean>()
    /**
     * Chunk last announced by onHighlightMessage, so a translation that arrives after its
     * highlight can still post a start event.
     */
    var lastHighlightChunkId = ""

    /**
     * True when startNextMode runs, false from stopMode and onCloseRoom.
     */
    val lcStartOrStopLiveData = MutableLiveData<Boolean>()
    val lcRoomCloseLiveData = MutableLiveData<Float>()
    val lcRoomSuccessLiveData = MutableLiveData<Unit>()

    /**
     * True between onVadBegin and onVadEnd; while true, a fall to silence in onLcPullData is
     * deferred through stopFinish instead of entering FINISH.
     */
    var isActivity = false

    /**
     * Filled in initMode from the preset channels that have a path, then handed to
     * addAudioPathsPre and modeUtil.
     */
    private val audioPaths = ArrayList<String>()

    /**
     * Fixed once per ViewModel under listen_mode in the app's external files directory, named by
     * the creation time in milliseconds; it heads the saved-state file list and is the history
     * entry's audio path.
     */
    private val audioOutputPath =
        BaseApp.context().getExternalFilesDir(null).toString() + "/listen_mode/" + System.currentTimeMillis() + ".wav"

    /**
     * Receives the room-number and loss-rate text only while the LC_SHOW_NETWORK preference is
     * true.
     */
    val lcNetWorkLiveData = MutableLiveData<String>()


    // 按语言前缀选择提示文案，XXX 替换为语言尾缀
    val W4FreeTalkHeadsetRecordTip: String
        get() {
            val tip = if (!selfCode.contains("") && !selfCode.contains("")) {
                if (selfCode == "") {
                    ""
                } else {
                    // Chooses a template by the part of the language code before the first hyphen,
                    // so a code like "xx-YY" is matched as "xx" and a code without a hyphen is
                    // matched whole; unmatched prefixes use the else template.
                    when (selfCode.split("-").first()) {
                        "" -> "\u0627\u0644\u0623\u0630\u0646\u064a\u0627\u062a-XXX"
                        "" -> "\u0421\u043b\u0443\u0448\u0430\u043b\u043a\u0438-XXX"
                        "" -> "\u0987\u09af\u09bc\u09be\u09b0\u09ab\u09cb\u09a8-XXX"
                        "" -> "Auriculars-XXX"
                        "" -> "Sluch\u00e1tka - XXX"
                        "" -> "H\u00f8retelefoner-XXX"
                        "" -> "Kopfh\u00f6rer - XXX"
                        "" -> "\u0391\u03ba\u03bf\u03c5\u03c3\u03c4\u03b9\u03ba\u03ac-XXX"
                        "" -> "earbuds - XXX"
                        "" -> "Auriculares - XXX"
                        "" -> "\u0644\u0637\u0641\u0627\u064b\u0647\u062f\u0641\u0648\u0646-XXX"
                        "" -> ""
                        "" -> "\u00c9couteurs - XXX"
                        "" -> "\u05d0\u05d5\u05d6\u05e0\u05d9\u05d5\u05ea-XXX"
                        "" -> "\u0908\u092f\u0930\u092b\u094b\u0928-XXX"
                        "" -> "Slu\u0161alice-XXX"
                        "" -> "F\u00fclhallgat\u00f3k-XXX"
                        "" -> "Earphone-XXX"
                        "" -> ""
                        "" -> "Cuffie - XXX"
                        "" -> "\u30d8\u30c3\u30c9\u30d5\u30a9\u30f3-XXX"
                        "" -> ""
                        "" -> ""
                        "" -> "\u1014\u102c\u1038\u1000\u103c\u1015\u103a-XXX"
                        "" -> "Vennligst si XXX til denne \u00f8reproppen."
                        "" -> "Koptelefoon-XXX"
                        "" -> "Hodetelefoner-XXX"
                        "" -> "S\u0142uchawki-XXX"
                        "" -> "Fones de ouvido - XXX"
                        "" -> "Casti-XXX"
                        "" -> "\u041d\u0430\u0443\u0448\u043d\u0438\u043a\u0438 - XXX"
                        "" -> "Sl\u00fachadl\u00e1 - XXX"
                        "" -> "Slu\u0161alke - XXX"
                        "" -> "H\u00f6rlurar-XXX"
                        "" -> "\u0bb9\u0bc6\u0b9f\u0bcd\u0baa\u0bcb\u0ba9\u0bcd-XXX"
                        "" -> "\u0c39\u0c46\u0c21\u0c4d\u0c2b\u0c4b\u0c28\u0c4d-XXX"
                        "" -> ""
                        "" -> "Kulakl\u0131klar-XXX"
                        "" -> "\u041d\u0430\u0432\u0443\u0448\u043d\u0438\u043a\u0438-XXX"
                        "" -> "\u0628\u0631\u0627\u06c1 \u06a9\u0631\u0645 \u0627\u0633 \u0627\u06cc\u0626\u0631\u0628\u0688 \u0645\u06cc\u06ba\u06c1\u06cc\u0688\u0641\u0648\u0646-XXX"
                        "" -> ""
                        "" -> ""
                        "" -> "Earphone-XXX"
                        else -> "earbuds - XXX"
                    }
                }
            } else {
                ""
            }
            // Every XXX in the chosen template is replaced by the language tail of selfCode; a
            // template without XXX comes back unchanged.
            return tip.replace("XXX", TransStringUtil.getLanguageTail(selfCode))
        }

    val W4FreeTalkPhoneRecordTip: String
        get() {
            val tip = if (!otherCode.contains("") && !otherCode.contains("")) {
                if (otherCode == "") {
                    ""
                } else {
                    // Uses the same prefix match as the headset tip, but keyed on otherCode.
                    when (otherCode.split("-").first()) {
                        "" -> "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0647\u0630\u0627 \u0627\u0644\u0633\u0645\u0627\u0639\u0629 \u0644\u0642\u0648\u0644\u064a\u0631\u062c\u0649 \u0642\u0648\u0644\u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0635\u0648\u062a\u064a \u0628\u0627\u0644\u0647\u0627\u062a\u0641-XXX"
                        "" -> "\u0422\u0435\u043b\u0435\u0444\u043e\u043d\u0435\u043d \u0437\u0430\u043f\u0438\u0441-XXX"
                        "" -> "\u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09b0\u09c7\u0995\u09b0\u09cd\u09a1\u09bf\u0982-XXX"
                        "" -> "Gravaci\u00f3 de veu del m\u00f2bil-XXX"
                        "" -> "Nahr\u00e1v\u00e1n\u00ed telefonu - XXX"
                        "" -> "Mobiloptagelse-XXX"
                        "" -> "Telefonaufnahme - XXX"
                        "" -> "\u0397\u03c7\u03bf\u03b3\u03c1\u03ac\u03c6\u03b7\u03c3\u03b7 \u03bc\u03b5 \u03ba\u03b9\u03bd\u03b7\u03c4\u03cc-XXX"
                        "" -> "Mobile phone recording - XXX"
                        "" -> "Grabaci\u00f3n de tel\u00e9fono - XXX"
                        "" -> "\u0644\u0637\u0641\u0627\u064b\u0636\u0628\u0637 \u0635\u062f\u0627 \u06af\u0648\u0634\u06cc \u0645\u0648\u0628\u0627\u06cc\u0644-XXX"
                        "" -> "Puhelimen \u00e4\u00e4nitys-XXX"
                        "" -> "Enregistrement t\u00e9l\u00e9phone - XXX"
                        "" -> "\u05d0\u05e0\u05d0 \u05d4\u05e9\u05ea\u05de\u05e9 \u05d1\u05d0\u05d5\u05d6\u05e0\u05d9\u05d5\u05ea \u05d4\u05dc\u05dc\u05d5 \u05db\u05d3\u05d9 \u05dc\u05d5\u05de\u05e8\u05d1\u05d1\u05e7\u05e9\u05d4 \u05d0\u05de\u05d5\u05e8\u05d4\u05e7\u05dc\u05d8\u05ea \u05d8\u05dc\u05e4\u05d5\u05df \u05e0\u05d9\u05d9\u05d3-XXX"
                        "" -> "\u092e\u094b\u092c\u093e\u0907\u0932 \u0930\u093f\u0915\u0949\u0930\u094d\u0921\u093f\u0902\u0917-XXX"
                        "" -> "Mobilna snimanja-XXX"
                        "" -> "Mobil felv\u00e9tel-XXX"
                        "" -> "Rekaman Suara di Ponsel-XXX"
                        "" -> "Fars\u00edmasetning-XXX"
                        "" -> "Registrazione telefono - XXX"
                        "" -> "\u643a\u5e2f\u96fb\u8a71\u306e\u9332\u97f3-XXX"
                        "" -> ""
                        "" -> "Rekod Suara Telefon-XXX"
                        "" -> "\u1019\u102d\u102f\u1018\u102d\u102f\u1004\u103a\u1038 \u1021\u101e\u1036\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038-XXX"
                        "" -> "Vennligst si XXX til denne \u00f8reproppen."
                        "" -> "Telefoonopname-XXX"
                        "" -> "Telefonopptak-XXX"
                        "" -> "Nagrywanie telefonu-XXX"
                        "" -> ""
                        "" -> "\u00cenregistrare telefon-XXX"
                        "" -> "\u0417\u0430\u043f\u0438\u0441\u044c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0430 - XXX"
                        "" -> "Nahr\u00e1vanie telef\u00f3nu - XXX"
                        "" -> "Snemanje telefona - XXX"
                        "" -> "Mobilinspelning-XXX"
                        "" -> "\u0bae\u0bca\u0baa\u0bc8\u0bb2\u0bcd \u0bb0\u0bc6\u0b95\u0bcd\u0b95\u0bbe\u0bb0\u0bcd\u0b9f\u0bbf\u0b99\u0bcd-XXX"
                        "" -> "\u0c2e\u0c4a\u0c2c\u0c48\u0c32\u0c4d \u0c30\u0c3f\u0c15\u0c3e\u0c30\u0c4d\u0c21\u0c3f\u0c02\u0c17\u0c4d-XXX"
                        "" -> "\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01-XXX"
                        "" -> "Cep telefonu kayd\u0131-XXX"
                        "" -> "\u0417\u0430\u043f\u0438\u0441 \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0443-XXX"
                        "" -> "\u0628\u0631\u0627\u06c1 \u06a9\u0631\u0645 \u0627\u0633 \u0627\u06cc\u0626\u0631\u0628\u0688 \u0645\u06cc\u06ba\u0645\u0648\u0628\u0627\u0626\u0644 \u0631\u06cc\u06a9\u0627\u0631\u0688\u0646\u06af-XXX"
                        "" -> ""
                        "" -> ""
                        "" -> "Pagre-record ng telepono-XXX"
                        else -> "Mobile phone recording - XXX"
                    }
                }
            } else {
                ""
            }
            // Fills XXX with the tail of otherCode rather than selfCode.
            return tip.replace("XXX", TransStringUtil.getLanguageTail(otherCode))
        }
    val W4FreeTalkPhoneListenTip: String
        get() {
            val tip = if (!otherCode.contains("") && !otherCode.contains("")) {
                if (otherCode == "") {
                    ""
                } else {
                    // Keyed on otherCode like the phone recording tip; this text becomes the phone
                    // adapter message added in switchRecordTo(true).
                    when (otherCode.split("-").first()) {
                        "" -> ""
                        "" -> "\u0417\u0430\u043f\u0438\u0441 \u043d\u0430 XXX"
                        "" -> "XXX \u09b0\u09c7\u0995\u09b0\u09cd\u09a1\u09bf\u0982 \u0995\u09b0\u099b\u09c7"
                        "" -> "Gravaci\u00f3 de XXX"
                        "" -> ""
                        "" -> "Inspelning af XXX"
                        "" -> "Recordiere XXX"
                        "" -> "\u0395\u03b3\u03b3\u03c1\u03b1\u03c6\u03ae \u03c4\u03b7\u03c2 XXX"
                        "" -> "Recording XXX"
                        "" -> "Grabando XXX"
                        "" -> "\u0636\u0628\u0637 \u06a9\u0631\u062f\u0646 XXX"
                        "" -> "Tallentaa XXX"
                        "" -> "En train d'enregistrer XXX"
                        "" -> ""
                        "" -> "\u0930\u093f\u0915\u0949\u0930\u094d\u0921\u093f\u0902\u0917 XXX"
                        "" -> "Snimanje XXX"
                        "" -> ""
                        "" -> "Rekam XXX"
                        "" -> ""
                        "" -> "Registrando XXX"
                        "" -> "XXX \u3092\u9332\u97f3\u3057\u3066\u3044\u307e\u3059"
                        "" -> "XXX\ub97c \ub179\uc74c\ud558\uace0 \uc788\uc2b5\ub2c8\ub2e4"
                        "" -> "Merekod XXX"
                        "" -> ""
                        "" -> "Vennligst si XXX til denne \u00f8reproppen."
                        "" -> ""
                        "" -> ""
                        "" -> "Nagrywanie XXX"
                        "" -> "Gravando XXX"
                        "" -> "\u00cenregistrare XXX"
                        "" -> "\u0417\u0430\u043f\u0438\u0441\u044b\u0432\u0430\u044e XXX"
                        "" -> "Zaznamen\u00e1vanie XXX"
                        "" -> "Snemanje XXX"
                        "" -> "Inspelning av XXX"
                        "" -> "XXX \u0bb0\u0bc6\u0b95\u0bbe\u0bb0\u0bcd\u0b9f\u0bbf\u0b99\u0bcd"
                        "" -> "XXX \u0c30\u0c3f\u0c15\u0c3e\u0c30\u0c4d\u0c21\u0c3f\u0c02\u0c17\u0c4d"
                        "" -> "\u0e01\u0e33\u0e25\u0e31\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e40\u0e2a\u0e35\u0e22\u0e07 XXX"
                        "" -> "XXX kaydediliyor"
                        "" -> ""
                        "" -> "\u0631\u06cc\u06a9\u0627\u0631\u0688\u0646\u06af XXX"
                        "" -> ""
                        "" -> ""
                        "" -> ""
                        else -> "Recording XXX"
                    }
                }
            } else {
                ""
            }
            // Here XXX may sit at the start, middle or end of the template, and each occurrence
            // receives the otherCode tail.
            return tip.replace("XXX", TransStringUtil.getLanguageTail(otherCode))
        }

    fun initLingCast() {
        // The online branch must call enter1v1Mode before startMode so the room listener exists
        // when the mode starts; offline mode skips the room and starts local recording at once.
        viewModelScope.launch {
            if (!TransServiceImplWrap.isOfflineMode()) {
                // apply sets tmkModeName on the ONE_TO_ONE enum constant itself, so the value is
                // seen by every other user of that constant.
                agoraModeUtil.enter1v1Mode(
                    transModeType = TransModeType.ONE_TO_ONE.apply { tmkModeName = "" },
                    listener = this@FreeTalkLCViewModel
                )
                agoraModeUtil.startMode(
                    "one_to_one",
                    "translate_speech_to_speech",
                    selfCode,
                    otherCode,
                    mRoomNum,
                    HomeServiceImplWrap.getUserProduct().productName,
                    W4Utils.getTranslateListenMode().modeName
                )
            } else {
                startNextMode()
            }
        }
    }

    fun initLingcastEngine() {
        // Shows the loading state, then initializes SpeechManager; the access token is read once
        // here, and one debug preference feeds three of the LingCastParams flags.
        changeStateView(loading = true)
        val logDir = LogUtil.LOG_DIR + "lingcast"
        SpeechManager.init(
            BaseApp.application(),
            DINetworkModule.lingCastCaptainUrl,
            BusinessParams(
                TmkProjectType.RENDANIA_APP,
                DINetworkModule.lingCastBusinessUrl,
                TokenManager.accessToken
            ),
            LingCastParams(
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                true,
                SpUtils.getBoolean("IS_DEBUG_STATUS", false),
                logDir
            ),
            LingCastHeaderParams(HomeServiceImplWrap.getUserProduct().code)
        )
    }

    fun pauseRecord() {
        logD("pauseRecord", TAG)
        // The TTS flush runs in a coroutine, so pauseLCMode can run before both channels are
        // flushed; modeUtil is paused in online and offline mode alike.
        if(!TransServiceImplWrap.isOfflineMode() && isLingCastPlayInit){
            launch {
                SpeechManager.flushSpeakerTts(LEFT_CHANNEL)
                SpeechManager.flushSpeakerTts(RIGHT_CHANNEL)
            }
            pauseLCMode()
        }
        modeUtil.pauseMode()
    }

    fun resumeRecord() {
        logD("resumeRecord", TAG)
        // Unlike pauseRecord, the LingCast restart is not gated on offline mode or
        // isLingCastPlayInit.
        restartLCMode()
        modeUtil.startModeRecord()
    }

    override fun startNextMode() {
        // Marks playback active, starts local recording and room playback, and stamps the history
        // start time before the listen-mode save state is reset.
        modeUtil.isPlaying(true)
        modeUtil.startModeRecord()
        startPlay()
        updateHistoryBeanStartTime(System.currentTimeMillis())

        // 开始翻译，监听状态
        val cfg = TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateListenMode())
        // Read-modify-write of the listen-mode save state: only savedSuccess changes, so the file
        // list written by addAudioPathsPre survives.
        cfg.savedSuccess = false
        TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateListenMode(), cfg)

        lcStartOrStopLiveData.postValue(true)
    }

    override fun stopMode() {
        // Only notifies the UI; recording in modeUtil is not stopped here.
        lcStartOrStopLiveData.postValue(false)
    }

    fun setBreakTime(breakTime:Int){
        logD("更新停顿时长 $breakTime",TAG)
        modeUtil.setBreakTime(breakTime)
    }

    /**
     * 设置左右耳
     */
    fun setEarbudRecord(role: TmkBleDevice.Role) {
        modeUtil.setEarbudRecord(role)
    }

    fun initMode() {
        // super.startMode runs first, then modeUtil enters and initializes with the current
        // language pair before the channel paths are collected and registered.
        super.startMode()
        modeUtil.enterMode(BaseApp.context(), null)
        modeUtil.initMode(selfCode, otherCode, this)

        // 初始化预设通道到audioPaths
        val audioChannels = AiSpeechManager.shareInstance().audioChannels
        for (audioChannel in audioChannels) {
            // Preset channels without a path are skipped, so audioPaths can be shorter than the
            // channel list.
            if (audioChannel.audioPath != null) {
                audioPaths.add(audioChannel.audioPath)
            }
        }

        // The saved-state list gets the output file and classified channels, while modeUtil
        // receives the raw list in preset order.
        addAudioPathsPre(audioPaths)
        modeUtil.setAudioChannelPath(audioPaths)

    }

    private fun addAudioPathsPre(audioChannels: List<String>) {
        // Any path containing "phone" in any case goes to left (a later one replaces an earlier
        // one), the first other path to right, the second to other, and further paths are dropped.
        // For example ["/a/Phone.wav", "/a/l.wav", "/a/r.wav", "/a/x.wav"] yields
        // [audioOutputPath, "/a/Phone.wav", "/a/l.wav", "/a/r.wav"].
        val pre = TransManager.getUpdateAudioFileSavedState(W4Utils.getTranslateListenMode())
        var left = ""
        var right = ""
        var other = ""
        for (channel in audioChannels) {
            if (channel.lowercase().contains("phone")) {
                left = channel
            } else if (right == ""){
                right = channel
            } else if (other == ""){
                other = channel
            }
        }
        val path = mutableListOf(audioOutputPath)
        if (left != "") {
            path.add(left)
        }
        if (right != "") {
            path.add(right)
        }
        if (other != "") {
            path.add(other)
        }
        pre.audioFilePath = path
        logD("addAudioPathsPre path = ${pre.audioFilePath}", TAG)
        TransManager.setUpdateAudioFileSavedState(W4Utils.getTranslateListenMode(), pre)
    }

    override fun onRecognize(msg: SpeechMessage) {
        val messageList = mMsgList
        // Matches the newest message whose session, as text, equals the bubble id; a match means
        // the message continues an existing bubble.
        val singleMsg = messageList.findLast { it.session.toString() == msg.bubble_id }
        // Drops only new bubbles from non-right channels while recording is on the earbuds; the
        // parent class handles everything else.
        if(msg.channel != "right" && singleMsg == null && otherStop ) {
            logD("onRecognize otherStop $msg",TAG)
            return
        }
        super.onRecognize(msg)
    }

    override fun onTranslate(msg: SpeechMessage) {
        val messageList = mMsgList
        val singleMsg = messageList.findLast { it.session.toString() == msg.bubble_id }
        if(msg.channel != "right" && singleMsg == null && otherStop ) {
            logD("onRecognize otherStop $msg",TAG)
            return
        }
        // Cached before any filtering that follows, so a later highlight for this chunk can show
        // its text.
        cacheMessageSessionMap[msg.chunk_id] = MessageTextData(msg.bubble_id, msg.text)
        // Handles a translation that arrives after its highlight: onHighlightMessage found no
        // cache entry then, so the start event is posted now; bubble_id must parse as a Long.
        if(lastHighlightChunkId == msg.chunk_id){
            speakStartLiveData.postValue(SpeakMsgBean(true,msg.text,msg.bubble_id.toLong()))
        }

        if(currentPage == SPEAKER_PAGE && !isOpenTts && msg.channel == RIGHT_CHANNEL){
            // FINISH becomes RUNNING and anything else becomes FINISH; from IDLE, FINISH is an
            // invalid transition and is only logged, so such a translation changes nothing while
            // IDLE.
            setCurrentState(if(currentState == FreeTalkLCState.FINISH) FreeTalkLCState.RUNNING else FreeTalkLCState.FINISH)
        }

        super.onTranslate(msg)
    }

    override fun onError(msg: SpeechError) {
        super.onError(msg)
    }

    fun switchRecordTo(isPhone: Boolean) {
        // The mode switch runs in a coroutine while the message list is changed immediately.
        // Switching to the phone replaces any old phone tip with a fresh one and clears otherStop;
        // switching to the earbuds removes the tip and sets otherStop.
        viewModelScope.launch {
            modeUtil.switchTo(isPhone)
        }
        if (isPhone) {
            mMsgList.removeAll { it.direction == MsgDirection.freeTalkPhone }
            addOneMsg(TestTool.makeFreeTalkPhoneAdapterMsg(W4FreeTalkPhoneListenTip))
            updateMsgList()
            otherStop = false
        } else {
            mMsgList.removeAll { it.direction == MsgDirection.freeTalkPhone }
            updateMsgList()
            otherStop = true
        }
    }

    fun updateCurrentPage(page: Int) {
        logD("set current page $page")
        currentPage = page
        // The speaker page restarts Bluetooth recording and speak mode. The listen page stops
        // Bluetooth recording and forces IDLE, which from RUNNING or FINISH also switches
        // recording to the phone through onStateChanged, then enters listen mode and flushes
        // right-channel TTS when online.
        if (page == SPEAKER_PAGE) {
            modeUtil.setBleRecordStop(false)

            changeMode(W4Utils.getTranslateSpeakMode())
        } else {
            // 停止蓝牙
            modeUtil.setBleRecordStop(true)
            setCurrentState(FreeTalkLCState.IDLE)

            changeMode(W4Utils.getTranslateListenMode())

            if(!TransServiceImplWrap.isOfflineMode()){
                launch {
                    SpeechManager.flushSpeakerTts(RIGHT_CHANNEL)
                }
            }
        }
    }

    override fun onSpeakStart(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        // Every speech start posts a highlight event; only offline phone speech moves the state to
        // RUNNING.
        super.onSpeakStart(chkey, session, text, speakerType, extData)
        logD("speaker start Type ${speakerType}",TAG)
        speakStartLiveData.postValue(SpeakMsgBean(true,text,session))

        if(TransServiceImplWrap.isOfflineMode() && speakerType == "PHONE"){
            setCurrentState(FreeTalkLCState.RUNNING)
        }

    }

    override fun onSpeakEnd(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        // Offline phone speech ending enters FINISH, which starts the 1000 ms countdown to IDLE.
        super.onSpeakEnd(chkey, session, text, speakerType, extData)
        speakStartLiveData.postValue(SpeakMsgBean(false,"",session))
        logD("speaker end Type ${speakerType}",TAG)
        if(TransServiceImplWrap.isOfflineMode() && speakerType == "PHONE"){
            setCurrentState(FreeTalkLCState.FINISH)
        }
    }

    fun updateMsgList() {
        msgListLiveData.postValue(mMsgList)
    }

    fun updateRecordText(isSelf: Boolean) {
        // The XXX placeholder is removed from the prompt resource and the language is carried
        // separately: the selfCode tail for the headset, or the full language name of
        // TransServiceImplWrap's W4 other code for the phone.
        if (isSelf) {
            recordLiveData.postValue(
                Pair(
                    Pair(
                        BaseApp.context()
                            .getString(R.string.translate_free_talk_headset_recording_xxx_tip)
                            .replace("XXX", ""), TransStringUtil.getLanguageTail(selfCode)
                    ), false
                )
            )
        } else {
            recordLiveData.postValue(
                Pair(
                    Pair(
                        BaseApp.context()
                            .getString(R.string.translate_free_talk_phone_recording_xxx_tip)
                            .replace("XXX", ""),
                        TransLanguageTool.getFullLanguageNamePair(TransServiceImplWrap.getW4OtherCode()).first
                    ), true
                )
            )
        }
    }

    fun updateLanguage(selfCode: String, otherCode: String) {
        // Every channel is disabled before any is re-enabled, so each one restarts with the new
        // pair; a null channel list throws at the !! here.
        languageUpdate(selfCode, otherCode)
        modeUtil.updateLang(selfCode, otherCode)
        val audioChannels = AiSpeechManager.shareInstance().audioChannels!!
        for (channel in audioChannels) {
            AiSpeechManager.shareInstance().disableAudioChannel(channel.key)
        }
        for (channel in audioChannels) {
            AiSpeechManager.shareInstance().enableAudioChannel(channel.key)
        }
    }

    override fun deleteMsg(item: MsgBean) {
        super.deleteMsg(item)
        // Reposts the list after the parent class has removed the message.
        updateMsgList()
    }

    override fun editComplete(msg: MsgBean) {
        // Only republishes the list; the parent implementation is not called.
        updateMsgList()
    }

    override suspend fun deleteHistoryEntity(entity: HistoryEntity) {

    }

    override suspend fun insertHistoryEntity(entity: HistoryEntity) {
        // Stores the entity through the repository; callers decide when this runs.
        repository.insert(entity)
    }


    override fun updateOperation(session: Long, ops: BaseW4ViewModel.Ops) {
        // Republishes only when the session exists; otherwise it logs every current session
        // concatenated, to show why the operation found no message.
        val item = mMsgList.find { it.session == session }
        if (item != null) {
            updateMsgList()
        } else {
            logE(" updateOperation msgBean is null,session = " + session + "" + ops, TAG)
            var allSession = ""
            for (index in mMsgList) {
                allSession = "" + allSession + index.session
            }
            logD(" updateOperation msgBean is null,session = " + session + "" + ops + ", allSession= " + allSession, TAG)
        }
    }

    override fun updateRecognizeMsg(bean: RecognizeResultBean) {
        super.updateRecognizeMsg(bean)
        val item = mMsgList.find { it.session == bean.session }
        // A recognized Right-direction message marks a visible bubble, which stops the 2000 ms
        // timer in onVadEnd from dropping RUNNING to IDLE.
        if (item?.direction == MsgDirection.Right) {
            isBubbleShow = true
        }
        msgListLiveData.postValue(mMsgList)
    }

    override fun updateTranslateMsg(bean: TranslateResultBean) {
        super.updateTranslateMsg(bean)
        msgListLiveData.postValue(mMsgList)
    }

    override fun getHistoryEntity(): HistoryEntity {
            // Each call builds a new entity from the same sessionDate, product code, listen-mode
            // name and audioOutputPath, with fixed flag, empty list and zero values.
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

    override fun refreshToken() {

    }

    override fun playText() {
    }

    /**
     * Set when sound stops while VAD is active; onVadEnd applies the deferred FINISH and clears
     * it.
     */
    var stopFinish = false

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        logD("", TAG)

        // A new utterance cancels the pending timeout from the previous onVadEnd so it cannot
        // force IDLE mid-speech.
        idleToRunningTimerJob?.cancel()

        // The parent VAD handling and message insert run only offline; online messages come from
        // the room callbacks.
        if(TransServiceImplWrap.isOfflineMode()){
            super.onVadBegin(channel, session)
            updateOperation(session, BaseW4ViewModel.Ops.INSERT)
        }

        // Non-phone speech always reaches RUNNING, because both IDLE and FINISH may move to
        // RUNNING.
        if(channel.key != "PHONE"){
            setCurrentState(FreeTalkLCState.RUNNING)
        }

        isActivity = true

        isBubbleShow = false
    }

    /**
     * A null stats object counts as zero loss; the posted text joins room number, tx loss and the
     * last rx loss.
     */
    override fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {
        super.onLocalAudioStats(stats)
        txLoss = stats?.txPacketLossRate ?: 0
        if(SpUtils.getBoolean("LC_SHOW_NETWORK",false)){
            val network = "" + SpeechManager.room_no + "" + txLoss + "" + "" + rxLoss
            lcNetWorkLiveData.postValue(network)
        }
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        super.onRemoteAudioStats(stats)
        // Same as the local stats handler, but refreshes rxLoss and reposts the text with the last
        // tx loss.
        rxLoss = stats?.audioLossRate ?: 0
        if(SpUtils.getBoolean("LC_SHOW_NETWORK",false)){
            val network = "" + SpeechManager.room_no + "" + txLoss + "" + "" + rxLoss
            lcNetWorkLiveData.postValue(network)
        }
    }

    override fun onCloseRoom() {
        // Leaves the channel and clears isLingCastPlayInit so later pauseRecord calls skip the
        // online flush, then tells the UI the room closed and playback stopped.
        SpeechManager.leaveChannel()
        isLingCastPlayInit = false
        lcRoomCloseLiveData.postValue(0F)
        lcStartOrStopLiveData.postValue(false)
    }

    override fun onSuccess() {
        super.onSuccess()
        lcRoomSuccessLiveData.postValue(Unit)
    }

    /**
     * Starts true so the first non-silent frame counts as a silence-to-sound edge.
     */
    private var lastPullDataIsZero = true

    private var currentState = FreeTalkLCState.IDLE // 初始状态为静默

    override fun onLcPullData(pullDataArray: ByteArray) {
        // Silence is judged on the second half of the split, which is also what the phone speaker
        // plays; the first half goes to the earbuds.
        val equalizer = AudioMixUtils.splitPcmData(pullDataArray)
        val isSilent = isPCMDataSilent(equalizer.second)
        if (currentPage == SPEAKER_PAGE) {
            // State changes only on edges between frames and only on the speaker page: sound to
            // silence enters FINISH unless VAD is active, and silence to sound enters RUNNING.
            if (isSilent && !lastPullDataIsZero) {
                logD("从有声变为无声",TAG)
                if(!isActivity){
                    setCurrentState(FreeTalkLCState.FINISH)
                    stopFinish = false
                }else {
                    logD("当前属于vad唤醒状态，无法finish",TAG)
                    stopFinish = true
                }
            } else if (!isSilent && lastPullDataIsZero) {
                logD("从无声变为有声",TAG)
                setCurrentState(FreeTalkLCState.RUNNING)
            }
        }

        // Updated on every page, so returning to the speaker page compares against the latest
        // frame.
        lastPullDataIsZero = isSilent
        // 有声数据，或全零数据但已连续推送 1..26 次时继续推送，否则重置计数
        if (isLCPlaying && (pullDataArray.any { it != 0.toByte() } || (pushNum != 0 && pushNum <= 26))) {
            pushNum ++
            if (currentState.name == "IDLE") {
                deviceLeft?.lingCastPlaySound(equalizer.first, "Other")
                deviceRight?.lingCastPlaySound(equalizer.first, "Other")
            }
            if(currentPage == SPEAKER_PAGE){
                phoneSpeaker.play(equalizer.second)
            }
        } else {
            pushNum = 0
        }

    }

    private fun setCurrentState(state:FreeTalkLCState){
        // A same-state call is accepted without a callback; a refused transition leaves
        // currentState unchanged.
        if(isValidStateTransition(currentState,state)){
            val oldState = currentState
            currentState = state
            if (oldState != state) {
                onStateChanged(state, oldState)
            }
        } else {
            logE("Invalid state transition: $currentState -> $state, transition denied",TAG)
        }
    }

    // 状态转移有效性检查，使用集合表示所有合法的(新旧状态)对
    private fun isValidStateTransition(oldState: FreeTalkLCState, newState: FreeTalkLCState): Boolean {
        // IDLE to FINISH is the only change between different states that is missing, so a silence
        // edge, a deferred FINISH or a right-channel toggle while IDLE is refused and logged.
        val validTransitions = setOf(
            FreeTalkLCState.IDLE to FreeTalkLCState.RUNNING,
            FreeTalkLCState.RUNNING to FreeTalkLCState.FINISH,
            FreeTalkLCState.FINISH to FreeTalkLCState.IDLE,
            FreeTalkLCState.FINISH to FreeTalkLCState.RUNNING,
            FreeTalkLCState.RUNNING to FreeTalkLCState.IDLE,
        )

        // 如果新旧状态相同，允许同状态切换
        if (oldState == newState) return true

        // 只有在合法状态转移集合中的转移才允许
        return (oldState to newState) in validTransitions
    }

    // 状态改变的回调函数
    private fun onStateChanged(state: FreeTalkLCState, oldState: FreeTalkLCState) {
        logD("onStateChanged: $oldState -> $state", TAG)
        // Entering IDLE from RUNNING or FINISH switches recording to the phone and posts the phone
        // prompt, while IDLE to RUNNING switches to the earbuds and posts the headset prompt.
        // FINISH to RUNNING cancels the silence countdown, and RUNNING to FINISH starts it: with
        // no sound for 1000 ms the state falls to IDLE, but renewed sound at 400 ms cancels it.
        when (oldState to state) {
            FreeTalkLCState.FINISH to FreeTalkLCState.IDLE -> {
                viewModelScope.launch {
                    switchRecordTo(true)
                }
                updateRecordText(false)
            }

            FreeTalkLCState.RUNNING to FreeTalkLCState.IDLE -> {
                viewModelScope.launch {
                    switchRecordTo(true)
                }
                updateRecordText(false)
            }

            FreeTalkLCState.IDLE to FreeTalkLCState.RUNNING -> {
                viewModelScope.launch {
                    switchRecordTo(false)
                }
                updateRecordText(true)
            }

            FreeTalkLCState.FINISH to FreeTalkLCState.RUNNING -> {
                silenceTimerJob?.let {
                    it.cancel()
                    silenceTimerJob = null
                    logD("not Silence detected", TAG)
                }
            }

            FreeTalkLCState.RUNNING to FreeTalkLCState.FINISH -> {
                // 如果尚未启动静音计时任务，则启动计时。
                if (silenceTimerJob == null) {
                    silenceStartTime = System.currentTimeMillis()
                    silenceTimerJob = viewModelScope.launch {
                        delay(SILENCE_THRESHOLD)
                        logD("Silence timeout", TAG)
                        // Cleared before the state change so that a later RUNNING to FINISH can
                        // start a new countdown.
                        silenceTimerJob = null
                        setCurrentState(FreeTalkLCState.IDLE)
                    }
                }
            }
        }
    }

    override fun onVadEnd(channel: AudioChannel,session: Long) {
        // Clears isActivity and applies any FINISH deferred during VAD. For non-phone channels it
        // restarts a 2000 ms timer that drops RUNNING to IDLE if no Right bubble was recognized,
        // so earbud speech that yields no bubble hands recording back to the phone.
        if(TransServiceImplWrap.isOfflineMode()){
            super.onVadEnd(channel,session)
        }
        logD("",TAG)

        isActivity = false

        if(stopFinish){
            logD("onVadEnd finish state",TAG)
            // From RUNNING this starts the silence countdown; from IDLE it is refused.
            setCurrentState(FreeTalkLCState.FINISH)
            stopFinish = false
        }

        if (channel.key != "PHONE"){
            idleToRunningTimerJob?.let { it.cancel() }
            idleToRunningTimerJob = viewModelScope.launch {
                delay(IDLE_TO_RUNNING_TIMEOUT)
                if (!isBubbleShow && currentState == FreeTalkLCState.RUNNING) {
                    logD("Idle to running timeout, switching back to IDLE", TAG)
                    setCurrentState(FreeTalkLCState.IDLE)
                }
            }
        }

    }

    fun checkEarbudConnection(): Pair<Boolean, Boolean> {
        //查询设备登道位置设置
        val connectDeviceList = TmkBleManager.connectedDevices
            .filterIsInstance<W4ProBleDevice>()

        val leftButtonState = connectDeviceList.any { it.role == TmkBleDevice.Role.Left }
        val rightButtonState = connectDeviceList.any { it.role == TmkBleDevice.Role.Right }
        return Pair(leftButtonState, rightButtonState)
    }

    override fun onHighlightMessage(msg: SpeechMessage) {
        super.onHighlightMessage(msg)
        // Records the chunk first, so a translation that arrives later still posts its start. With
        // a cached translation, a non-final highlight posts its text and a final one posts a stop
        // and evicts the entry; without one, nothing is posted here.
        lastHighlightChunkId = msg.chunk_id
        cacheMessageSessionMap[msg.chunk_id]?.let {
            if(!msg.is_end){
                speakStartLiveData.postValue(SpeakMsgBean(true,it.text,it.bubble_id.toLong()))
            }else{
                speakStartLiveData.postValue(SpeakMsgBean(false,"",it.bubble_id.toLong()))
            }
            if(msg.is_end){
                cacheMessageSessionMap.remove(msg.chunk_id)
            }
        }
    }

    fun updateTtsSpeed() {
        // Applies the product's current TTS speed to the speaker type of every preset channel.
        val speed = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct()).ttsSpeed.value
        logD("" + speed,TAG)
        val audioChannels = AiSpeechManager.shareInstance().audioChannels
        for (audioChannel in audioChannels) {
            SpeakManager.shareInstance().update(
                audioChannel.speakerType,
                speed
            )
        }
    }

    override fun exitMode() {
        // Stops before exiting modeUtil, and exits agoraModeUtil's mode before leaving 1v1, the
        // reverse of initLingCast's enter-then-start order. The AiSpeechManager listener is
        // cleared before the phone speaker is released.
        super.exitMode()
        modeUtil.stopMode()
        modeUtil.exitMode()
        agoraModeUtil.exitMode()
        agoraModeUtil.exit1v1Mode()
        AiSpeechManager.shareInstance().setListener(null)
        phoneSpeaker.release()

    }

    /**
     * 发送指令
     */
    fun sendDataStartCmd(onSuccess:()->Unit){
        // Forwards the callback to modeUtil, which decides when onSuccess runs.
        modeUtil.sendDataStartCmd(onSuccess)
    }

    /** The phone's speaker for the speaker page. */
    private val phoneSpeaker = PhoneSpeaker()

}
