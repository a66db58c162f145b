/*
 * Keeps the live conversation for a two-way W4 translation screen. It receives speech events as an
 * AiSpeechManager.Listener and turns each voice session into one MsgBean in mMsgList. Streaming
 * recognition and translation results are merged into that MsgBean, and the list is saved into a
 * single HistoryEntity. Subclasses supply history storage and edit handling. Messages are keyed by
 * session: onVadBegin must create the entry before results can attach to it. selfCode and
 * otherCode are shared by the language switching, the offline setup, the custom-translation setup
 * and the statistics calls.
 */
package co.rendania.w4.ui.vm

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import co.rendania.agora.net.model.CreateDialogReq
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.bean.CustomTranslateBean
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.bean.W4CommonMsgBean
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.OfflineManager
import co.rendania.speech.SpeakManager
import co.rendania.speech.SpeechResponse
import co.rendania.speech.SpeechSessionContext
import co.rendania.speech.jni.TmkCustomTranslationJni
import co.rendania.tmkengine.TmkSpeechClient
import co.rendania.w4.stat.W4SpeechStatManager
import co.rendania.w4.tools.HistoryRefineUsage
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.NetworkUtils
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.manager.HistoryRecordManager
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses implement insertHistoryEntity, deleteHistoryEntity, getHistoryEntity and
 * editComplete; everything else here drives the message list from the speech callbacks.
 */
abstract class BaseW4ViewModel : BaseViewModel(), AiSpeechManager.Listener {

    /**
     * Gates the W4SpeechStatManager reporting in the callbacks; onError still calls removeStat for
     * its session when this is false.
     */
    var useTrack = false

    private var mGptTipDialog: Dialog? = null
    /**
     * Messages are appended in VAD-begin order, and every lookup uses the first entry whose
     * session matches, so a repeated session would only ever update its first message.
     */
    val mMsgList = mutableListOf<MsgBean>()
    var errCount5012 = 0

    /**
     * Both codes start from the stored W4 pair; changeLanguage swaps them, languageUpdate replaces
     * them, and dealOffline can reset them to the stored pair.
     */
    var selfCode = TransServiceImplWrap.w4SelfCode
    var otherCode = TransServiceImplWrap.w4OtherCode

    /**
     * Must be assigned before any callback runs with useTrack set, because those paths read
     * mTranslateMode.modeName.
     */
    lateinit var mTranslateMode: TranslateMode


    fun addOneMsg(msg: MsgBean) {
        mMsgList.add(msg)
    }

    private val modeUtil by lazy { ModeUtil() }
    /**
     * Copied onto each new message by createMsg, so changeMode only affects messages created after
     * the call.
     */
    private var currentMode = W4Utils.getTranslateListenMode()

    val currentDeviceType: TmkProductType = HomeServiceImplWrap.getUserProduct()

    /**
     * For each message, own-side text is the recognized text and other-side text is the
     * translation. If msg.direction equals msgDirection, recognizeResult supplies text and isLast;
     * otherwise translateResult does. Example: a Right message viewed with Right uses its
     * recognized text, and viewed with Left uses its translation. Entries with empty text and
     * intro entries are then dropped.
     */
    fun convertMsgBeanToLandBean(
        w4MsgList: List<MsgBean>,
        msgDirection: MsgDirection
    ): List<W4CommonMsgBean> {
        return w4MsgList.asSequence().map { msg ->
            W4CommonMsgBean(
                msg.recognizeResult,
                msg.translateResult,
                msg.session,
                if (msg.direction == msgDirection) msg.recognizeResult.text ?: "" else msg.translateResult.text ?: "",
                if (msg.direction == msgDirection) msg.recognizeResult.isLast else msg.translateResult.isLast,
                msg.isIntroText,
                msg.direction == msgDirection,
                msg.dstCode.orEmpty(),
                msg.srcCode.orEmpty()
            )
        }.filter { !it.text.isNullOrEmpty() && !it.isIntro }.toList()
    }

    /**
     * Same mapping as the list overload, but nothing is filtered, so the result can carry empty
     * text or an intro message.
     */
    fun convertMsgBeanToLandBean(w4MsgBean: MsgBean, msgDirection: MsgDirection): W4CommonMsgBean {
        return W4CommonMsgBean(
            w4MsgBean.recognizeResult,
            w4MsgBean.translateResult,
            w4MsgBean.session,
            if (w4MsgBean.direction == msgDirection) w4MsgBean.recognizeResult.text ?: "" else w4MsgBean.translateResult.text ?: "",
            if (w4MsgBean.direction == msgDirection) w4MsgBean.recognizeResult.isLast else w4MsgBean.translateResult.isLast,
            w4MsgBean.isIntroText,
            w4MsgBean.direction == msgDirection,
            w4MsgBean.dstCode.orEmpty(),
            w4MsgBean.srcCode.orEmpty()
        )
    }

    fun updateUseAiModelType() {
        // "USE_RENDANIA" clears the model type; values not listed here leave it unchanged.
        when (CommSpUtil.getUseAi()) {
            "USE_RENDANIA" -> AiSpeechManager.shareInstance().setUseAiModelType("")
            "USE_AI_1" -> AiSpeechManager.shareInstance()
                .setUseAiModelType(CreateDialogReq.TranslateEngine.o_001.engineName)
        }
    }

    /**
     * true selects the o_001 engine name and false sets the empty type, the same value the
     * USE_RENDANIA branch sets.
     */
    fun updateUseAiModelType(enabled: Boolean) {
        AiSpeechManager.shareInstance()
            .setUseAiModelType(if (enabled) CreateDialogReq.TranslateEngine.o_001.engineName else "")
    }

    /**
     * Merges a streaming recognition result into its message. The stored bean's texts list holds
     * finished segments plus at most one trailing partial, and the joined list becomes the display
     * text. The incoming bean then replaces the stored one, so it carries the merged text and the
     * shared list forward. If no message has this session, the result is dropped apart from the
     * log line.
     */
    open fun updateRecognizeMsg(bean: RecognizeResultBean) {
        val msgBean = mMsgList.find { it.session == bean.session }
        if (msgBean != null) {
            val recognizeResultBean = msgBean.recognizeResult
            if (recognizeResultBean != null) {
                //idx 对应的文本，先去除
                if (!recognizeResultBean.isLast && recognizeResultBean.texts.size > 0) {
                    // A partial is superseded by the next result, so it is removed before the new
                    // text is added. Example: texts ["Hello."] with the last result final; partial
                    // "how" gives ["Hello.", "how"]; the next partial "how are" first removes
                    // "how", giving ["Hello.", "how are"].
                    recognizeResultBean.texts.removeAt(recognizeResultBean.texts.size - 1)
                }
                //自定义词汇
                if (bean.customTranslateBean == null) {
                    // A result without custom words inherits the previous ones; a result with its
                    // own lists gets the previous words appended, so the word lists grow across
                    // updates of one session.
                    bean.customTranslateBean = recognizeResultBean.customTranslateBean
                } else {
                    recognizeResultBean.customTranslateBean?.customRecognizeWordList?.forEach {
                        bean.customTranslateBean?.customRecognizeWordList?.add(it)
                    }
                    recognizeResultBean.customTranslateBean?.customTranslateWordList?.forEach {
                        bean.customTranslateBean?.customTranslateWordList?.add(it)
                    }
                }
                //idx 正常文本，赋值
                recognizeResultBean.texts.add(bean.text ?: "")
                // Recognition segments are joined with no separator, e.g. ["Hello.", "how are"]
                // shows as "Hello.how are".
                var showText = ""
                recognizeResultBean.texts.forEach {
                    showText += it
                }

                // With the stored IS_SHOW_ADDITIONAL flag set, a line with the speech client host
                // and the engine is appended to the displayed text only; texts keeps the raw
                // segments, so the next join starts without it.
                if (SpUtils.getBoolean("IS_SHOW_ADDITIONAL", false)) {
                    val additionalInfo = "\n" + TmkSpeechClient.shareInstance()
                        .host + " , engine = " + bean.engine
                    showText.replace(additionalInfo, "")
                    showText += additionalInfo
                }
                bean.text = showText
                // Hands the same list object to the new bean, so the next update removes from and
                // adds to this list.
                bean.texts = recognizeResultBean.texts
            }
            msgBean.recognizeResult = bean
        }
        logD("updateRecognizeMsg msgBean = $msgBean")
    }

    /**
     * Same merge as updateRecognizeMsg, applied to the translation side of the message.
     */
    open fun updateTranslateMsg(bean: TranslateResultBean) {
        val msgBean = mMsgList.find { it.session == bean.session }
        logD("updateTranslateMsg msgBean = $msgBean")
        if (msgBean != null) {
            val translateResultBean = msgBean.translateResult
            if (translateResultBean != null) {
                //idx 对应的文本，先去除
                if (!translateResultBean.isLast && translateResultBean.texts.size > 0) {
                    translateResultBean.texts.removeAt(translateResultBean.texts.size - 1)
                }
                //自定义词汇
                if (bean.customTranslateBean == null) {
                    bean.customTranslateBean = translateResultBean.customTranslateBean
                } else {
                    translateResultBean.customTranslateBean?.customRecognizeWordList?.forEach {
                        bean.customTranslateBean?.customRecognizeWordList?.add(it)
                    }
                    translateResultBean.customTranslateBean?.customTranslateWordList?.forEach {
                        bean.customTranslateBean?.customTranslateWordList?.add(it)
                    }
                }
                //idx 正常文本，赋值
                translateResultBean.texts.add(bean.text ?: "")
                var showText = ""
                translateResultBean.texts.forEach {
                    // Each translation segment gets a trailing space, e.g. ["Hi", "there"] becomes
                    // "Hi there ".
                    showText += "$it "
                }
                bean.text = showText
                bean.texts = translateResultBean.texts
            }
            msgBean.translateResult = bean
        }
        // When both corrected fields came with the translation, each occurrence of the original
        // text in the recognized text is replaced by the corrected text. Only the joined text
        // changes, not its texts list. With no matching message the safe calls make this a no-op.
        if (bean.originalText != null && bean.correctedText != null) {
            logD("w4 gpt 替换词  将 ：originalText = ${bean.originalText} 替换为 correctedText= ${bean.correctedText}")
            msgBean?.recognizeResult?.text =
                msgBean?.recognizeResult?.text?.replace(bean.originalText!!, bean.correctedText!!)
        }
        logD("updateTranslateMsg msgBean = $msgBean")
    }

    /**
     * Snapshot of the has-history flag taken at construction. It is written back whenever this
     * session ends up with nothing to save, so an empty session leaves the earlier value
     * unchanged.
     */
    val lastHasHistory = CommSpUtil.isHasHistory()

    abstract suspend fun insertHistoryEntity(entity: HistoryEntity)
    abstract suspend fun deleteHistoryEntity(entity: HistoryEntity)
    abstract fun getHistoryEntity(): HistoryEntity

    fun changeMode(mode: TranslateMode) {
        currentMode = mode
    }

    /**
     * dealOffline runs first because it may reset selfCode and otherCode; initLocalSettings then
     * checks custom-translation support against the final pair.
     */
    open fun startMode() {
        dealOffline()
        initLocalSettings()
    }


    /**
     * The old pair's offline resources are closed while selfCode and otherCode still hold it. The
     * new pair is then stored with positions 0 and 1 and, in offline mode, opened by dealOffline.
     */
    open fun languageUpdate(selfCode: String, otherCode: String) {
        if (TransManager.isOfflineMode()) {
            OfflineManager.getInstance().closeOffline(this.selfCode, this.otherCode)
        }
        this.selfCode = selfCode
        this.otherCode = otherCode
        logD("languageUpdate selfCode = $selfCode, otherCode = $otherCode")
        enableCustomTranslation(selfCode, otherCode)
        TransServiceImplWrap.saveW4Language(this.selfCode to 0, this.otherCode to 1)
        if (TransManager.isOfflineMode()) {
            dealOffline()
        }
    }


    /**
     * Wraps the engine output in a TranslateResultBean: filterTransResult becomes originalText and
     * sysTransResult becomes correctedText. The bean is merged into the message, and then every
     * result, partial or final, starts a saveHistory with it.
     */
    override fun onTranslateResult(
        chkey: String?,
        session: Long,
        isLast: Boolean,
        translateResult: String?,
        engine: String?,
        filterTransResult: String?,
        sysTransResult: String?,
        ct: TmkCustomTranslationJni.TmkCustomTranslationResult?
    ) {
        logD("onTranslateResult|session:$session|isLast:$isLast|text:$translateResult")
        logD("onTranslateResult : ct = ${ct?.toString()}")
        if (useTrack) {
            W4SpeechStatManager.getOrCreateAgoraStat(session)
                ?.transSuccess(session, mTranslateMode.modeName, selfCode, otherCode)
        }
        val translateResultBean = TranslateResultBean(
            chkey,
            session,
            isLast,
            translateResult,
            engine,
            correctedText = sysTransResult,
            originalText = filterTransResult
        )
        // Each mrs entry adds its crWord and ctWord at the same index of two parallel lists; a
        // null ct leaves the bean without custom words, so the merge inherits the earlier ones.
        translateResultBean.customTranslateBean = ct?.let {
            logD("mrsList translate size = ${it.mrs?.size}")
            val customRecognizeWordList = mutableListOf<String>()
            val customTranslateWordList = mutableListOf<String>()
            it.mrs.forEach { mrsResult ->
                customRecognizeWordList.add(mrsResult.crWord)
                customTranslateWordList.add(mrsResult.ctWord)
            }
            CustomTranslateBean(customRecognizeWordList, customTranslateWordList)
        }
        updateTranslateMsg(translateResultBean)
        saveHistory(translateResultBean)
    }

    override fun onRecognizeResult(
        chkey: String,
        session: Long,
        srcCode: String?,
        dstCode: String?,
        isLast: Boolean,
        text: String?,
        engine: String?,
        ct: TmkCustomTranslationJni.TmkCustomTranslationResult?
    ) {
        logD("onRecognizeResult|session:$session|isLast:$isLast|text:$text")
        logD("onRecognizeResult : ct = ${ct?.toString()}")
        if (useTrack) {
            // An entry exists only if onVadBegin recorded this session and onVadEnd kept it. The
            // first recognition result reports the VAD start from the recorded time and moves
            // lastVadStartTime to it. Removing the entry means later partials of the session skip
            // this block.
            if (statMap.containsKey(session)) {
                W4SpeechStatManager.getOrCreateAgoraStat(session, true)
                    ?.vadStart(statMap[session]!! - 240, session)
                lastVadStartTime = statMap[session]!!
                statMap.remove(session)
                W4SpeechStatManager.getOrCreateAgoraStat(session)
                    ?.asrSuccess(session, mTranslateMode.modeName, selfCode, otherCode)
            }
        }
        val recognizeResult = RecognizeResultBean(
            chkey,
            session,
            srcCode,
            dstCode,
            isLast,
            text,
            engine
        )
        recognizeResult.customTranslateBean = ct?.let {
            logD("mrsList recognize size = ${it.mrs?.size}")
            val customRecognizeWordList = mutableListOf<String>()
            val customTranslateWordList = mutableListOf<String>()
            it.mrs.forEach { mrsResult ->
                customRecognizeWordList.add(mrsResult.crWord)
                customTranslateWordList.add(mrsResult.ctWord)
            }
            CustomTranslateBean(customRecognizeWordList, customTranslateWordList)
        }
        // Unlike translation results, recognition results do not start a history save here.
        updateRecognizeMsg(recognizeResult)
    }

    override fun onSpeakEnd(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
    }

    /**
     * Reports TTS success and total speech time once playback starts, then removes that session's
     * stat entry.
     */
    override fun onSpeakStart(
        chkey: String?,
        session: Long,
        text: String?,
        speakerType: String?,
        extData: Any?
    ) {
        if (useTrack) {
            W4SpeechStatManager.getOrCreateAgoraStat(session)
                ?.ttsSuccess(session, mTranslateMode.modeName, selfCode, otherCode)
            W4SpeechStatManager.getOrCreateAgoraStat(session)
                ?.speechAllTime(session, mTranslateMode.modeName, selfCode, otherCode)
            W4SpeechStatManager.removeStat(session)
        }
    }

    /**
     * Holds the begin time of the last session whose VAD start was reported; onVadBegin compares
     * against it.
     */
    private var lastVadStartTime = 0L
    private val VAD_START_DELAY = 3000L
    /**
     * With no network and offline mode off, no message is created, so later results for this
     * session find nothing to update. When tracking, a session is recorded only if at least 60000
     * ms have passed since lastVadStartTime, which limits reporting to about one session per
     * minute.
     */
    override fun onVadBegin(channel: AudioChannel, session: Long) {
        logD("onVadBegin|session:$session")
        if (!NetworkUtils.isConnected() && !TransManager.isOfflineMode()) {
            logD("onVadBegin|NetworkUtils.isConnected() = false")
            return
        }
        if (useTrack) {
            if (System.currentTimeMillis() - lastVadStartTime >= 60000) {
                statMap[session] = System.currentTimeMillis()
            }
        }
        val msg = createMsg(channel, session, channel.role)
        addOneMsg(msg)
    }

    /**
     * A recorded session that ends less than VAD_START_DELAY (3000 ms) after it began loses its
     * entry and is never reported. Example: begin at t, end at t+1200 removes it; end at t+3500
     * keeps it for the first recognition result. The end time stamped here is what saveHistory
     * keeps.
     */
    override fun onVadEnd(channel: AudioChannel, session: Long) {
        logD("onVadEnd|session:$session")
        if (useTrack) {
            if (statMap[session] != null) {
                val endTime = statMap[session]!!
                if (System.currentTimeMillis() - endTime < VAD_START_DELAY) {
                    statMap.remove(session)
                }
            }
        }
        val msgBean = mMsgList.find { it.session == session }
        msgBean?.modeEndTime = System.currentTimeMillis()
    }

    override fun onSpeechTranslationResult(
        channel: AudioChannel?,
        context: SpeechSessionContext?,
        msg: SpeechResponse.ResponseMessage?
    ) {

    }

    /**
     * The message is removed only when its recognized text is exactly "..." or empty; a message
     * that already shows text stays in the list.
     */
    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
        logD("onError session = $session, code = $code, message = $message")
        if (useTrack) {
            W4SpeechStatManager.getOrCreateAgoraStat(session)
                ?.speechError(session, mTranslateMode.modeName, selfCode, otherCode)
        }
        W4SpeechStatManager.removeStat(session)
        val bean = mMsgList.find { it.session == session }

        when (bean) {
            null -> logE("onError 未找到对应的消息，session = $session")
            else -> {
                if (bean.recognizeResult.text == "..." || bean.recognizeResult.text == "") {
                    deleteMsg(bean)
                } else {
                    logD("onError 当前消息不为空，bean = ${bean.recognizeResult}")
                }
            }
        }
    }

    override fun onFinished(chkey: String?, session: Long, type: Int, engine: String?) {

    }

    override fun onSynthesizeCompleted(chkey: String?, session: Long, data: ByteArray?, engine: String?) {

    }

    override fun onActivity(channel: AudioChannel, session: Long, activity: Float) {

    }

    /**
     * Releases offline resources for the current pair, drops all pending stats and releases the
     * history recorder. Made public so an owner can call it directly.
     */
    public override fun onCleared() {
        super.onCleared()
        if (TransManager.isOfflineMode()) {
            OfflineManager.getInstance().closeOffline(selfCode, otherCode)
        }
        W4SpeechStatManager.clearAllStats()
        historyRecordRelease()
    }

    abstract fun editComplete(msg: MsgBean)

    /**
     * 修改语言处理
     */
    open fun changeLanguage() {
        // Swaps the two sides, stores the swapped pair, announces it with a W4LanguageUpdateEvent
        // and reconfigures custom translation. Offline resources are not closed or reopened here,
        // unlike languageUpdate.
        val tempCode = selfCode
        selfCode = otherCode
        otherCode = tempCode
        TransServiceImplWrap.saveW4Language(selfCode to 0, otherCode to 1)
        EventBusUtils.postEvent(W4LanguageUpdateEvent(selfCode, otherCode))
        enableCustomTranslation(selfCode, otherCode)
    }

    /**
     * Maps a session to the time its VAD began, in milliseconds; filled only while useTrack is
     * set.
     */
    val statMap = mutableMapOf<Long, Long>()


    /**
     * Any playback for the message is stopped before it leaves the list. The channel is chosen by
     * role: Right messages use the Self channel and all others the Other channel. When no message
     * matches the session, nothing is stopped or removed.
     */
    open fun deleteMsg(item: MsgBean) {
        val msgIndex = mMsgList.indexOfFirst {
            it.session == item.session
        }
        if (msgIndex >= 0) {
            val channels = AiSpeechManager.shareInstance().audioChannels
            channels.find {
                it.role == (if (item.direction == MsgDirection.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString()
            }?.let {
                SpeakManager.shareInstance().stopWorker(it.speakerType, item.session)
            }
            mMsgList.removeAt(msgIndex)
        }
    }

    /**
     * Patches the recognized text and translates it again on the first channel for the message's
     * role: Right uses Self, Left uses Other and any other direction falls back to Self. The text,
     * srcCode and dstCode must be non-null here. When the translation returns, the message is
     * stored with its custom-word data cleared, because those words belonged to the old text; then
     * editComplete is called.
     */
    fun editMsg(msg: MsgBean, oldStr: String, newStr: String) {
        logE("编辑完成，旧内容：$oldStr，新内容：$newStr")
        msg.recognizeResult.text = msg.recognizeResult.text?.replace(oldStr, newStr)
        val role = if (msg.direction == MsgDirection.Right) {
            AudioChannel.Role.Self
        } else if (msg.direction == MsgDirection.Left) {
            AudioChannel.Role.Other
        } else {
            AudioChannel.Role.Self
        }
        val audioChannels = AiSpeechManager.shareInstance().getAudioChannels(role.toString())
        if (audioChannels.isNullOrEmpty()) {
            showDebugToast("获取不到通道，无法翻译")
            logE("获取不到通道，无法翻译")
        } else {
            modeUtil.translate(
                audioChannels[0],
                msg.recognizeResult.text!!,
                msg.srcCode!!,
                msg.dstCode!!
            ) { result ->
                logD("翻译完成，结果 $result")
                msg.translateResult.text = result
                updateMsgBean(msg, true)
                editComplete(msg)
            }
        }
    }

    /**
     * A Self-role channel produces a Right message and any other role a Left one; the language
     * codes are copied from the channel, and the start time is the moment of creation.
     */
    private fun createMsg(
        channel: AudioChannel,
        session: Long,
        role: String
    ): MsgBean {
        val msg = MsgBean()
        msg.direction = if (role == AudioChannel.Role.Self.toString()) MsgDirection.Right else MsgDirection.Left
        msg.session = session
        msg.srcCode = channel.srcCode
        msg.dstCode = channel.dstCode
        msg.currentTranslateMode = currentMode
        msg.modeStartTime = System.currentTimeMillis()
        return msg
    }

    /**
     * In offline mode the pair falls back to the stored W4 codes in two cases: no last offline
     * language is stored, or the current pair is not ready. The pair cache is then cleared and the
     * fallback is posted to languageUpdateLiveData. offLanCode joins the parts before the first
     * "-" and is built before the fallback, e.g. "en-US" and "zh-CN" give "en-zh". Outside offline
     * mode the pair is closed instead.
     */
    private fun dealOffline() {
        if (TransManager.isOfflineMode()) {
            val selfCodeHead = selfCode.split("-")[0]
            val otherCodeHead = otherCode.split("-")[0]
            val offLanCode = selfCodeHead + "-" + otherCodeHead
            if (TransManager.getOfflineLastlyLanSelf().isEmpty() ||
                !OfflineManager.getInstance().isReadyOffline(selfCode, otherCode).vaild
            ) {
                TransManager.clearOfflineLanPairCache()
                selfCode = TransServiceImplWrap.w4SelfCode
                otherCode = TransServiceImplWrap.w4OtherCode
                languageUpdateLiveData.postValue(selfCode to otherCode)
            }
            val result = ModeUtil.openOffline(selfCode, otherCode)

            if (result.vaild) {
                logD("语言对 $offLanCode 打开离线成功")
                showDebugToast("语言对 $offLanCode 打开离线成功")
            } else {
                logD("语言对 $offLanCode 打开离线失败，资源不存在,  ${result.sizes}, 需要去下载离线包")
                showDebugToast("$offLanCode 离线打开失败，资源不存在, 缺少数量: ${result.sizes?.size}, 需要去下载离线包")
            }

        } else {
            ModeUtil.closeOffline(selfCode, otherCode)
        }
    }

    /**
     * Posted with postValue, so observers receive the fallback pair on the main thread.
     */
    val languageUpdateLiveData = MutableLiveData<Pair<String, String>>()

    fun historyRecordRelease() {
        HistoryRecordManager.release()
    }

    /**
     * Defaults are 16000 Hz, 2 channels and a 64000 bit rate; the final saveHistory reads the
     * resulting audioRecordFilePath into the entity.
     */
    fun initHistoryRecord(
        outputPath: String,
        sampleRate: Int = 16000,
        channelCount: Int = 2,
        bitRate: Int = 64000
    ) {
        HistoryRecordManager.init(outputPath, sampleRate, channelCount, bitRate)
    }

    fun inputHistoryMixData(data1: ShortArray, data2: ShortArray) {
        HistoryRecordManager.input2ChannelData(data1, data2)
    }

    /**
     * Passes one channel's samples along with the key it is tagged with, whereas
     * inputHistoryMixData passes both channels in one call.
     */
    fun inputHistorySingleChannelData(data: ShortArray, key: String) {
        HistoryRecordManager.inputDataNeed2Mix(data, key)
    }

    /**
     * Custom translation is on only when the switch is set, the pair is supported and offline mode
     * is off; the SDK is updated only in that case.
     */
    private fun enableCustomTranslation(selfCode: String, otherCode: String) {
        val enableCustomTranslate =
            TransManager.customSwitch && CustomTransUtils.isSupportCodes(selfCode, otherCode) && !TransManager.isOfflineMode()
        AiSpeechManager.shareInstance().enableCustomTranslation(enableCustomTranslate)
        if (enableCustomTranslate) {
            CustomTransUtils.updateSDK(selfCode to otherCode)
        }
    }

    /**
     * Marks the mode's audio file as saved and replaces its path list with a new empty one before
     * storing the state back.
     */
    fun updateSaveAudioStatus(mode: TranslateMode) {
        val state = TransManager.getUpdateAudioFileSavedState(mode)
        state.savedSuccess = true
        state.audioFilePath = ArrayList()
        TransManager.setUpdateAudioFileSavedState(mode, state)
    }

    /**
     * Called at the start of each save coroutine, before usage data is written into the entity.
     */
    open fun onBeforeSaveHistory() {

    }

    /**
     * Created once, on first use, and shared by every save, so each save mutates and re-inserts
     * the same HistoryEntity.
     */
    val entity by lazy { getHistoryEntity() }

    /**
     * Only the first start time is kept; e.g. 1000 then 2000 leaves 1000.
     */
    fun updateHistoryBeanStartTime(startTime: Long) {
        if (entity.startTime == 0L) {
            entity.startTime = startTime
        }
        logD("entity.startTime = ${entity.startTime}")
    }

    /**
     * Replaces the entry with the same session. When deleteSys is set, both custom word lists are
     * dropped, so the stored words no longer mark the edited text.
     */
    private fun updateMsgBean(msgBean: MsgBean, deleteSys: Boolean = false) {
        val index = mMsgList.indexOfFirst { it.session == msgBean.session }
        if (index >= 0) {
            mMsgList[index] = msgBean
            if (deleteSys) {
                msgBean.recognizeResult.customTranslateBean = null
                msgBean.translateResult.customTranslateBean = null
            }
        }
    }

    /**
     * Shows the AI engine picker once. It returns early, calling endAction, if the activity is
     * finishing or destroyed, if offline mode is on, or if the stored NEED_SHOW_AI_TIP flag is
     * false. Otherwise it waits 200 ms and clears the flag before showing, so later calls return
     * early. On the path that shows the picker, endAction is not called.
     */
    fun createGptTipDialog(
        context: Activity,
        titleTextView: TextView,
        dropView: View,
        viewmodel: BaseW4ViewModel,
        translateMode: TranslateMode = TranslateMode.W4_PRO_LISTEN,
        endAction: (() -> Unit)? = null
    ) {
        MainScope().launch {
            if (context.isFinishing || context.isDestroyed) {
                endAction?.invoke()
                return@launch
            }
            if (TransServiceImplWrap.isOfflineMode()) {
                endAction?.invoke()
                return@launch
            }
            if (!SpUtils.getBoolean("NEED_SHOW_AI_TIP", true)) {
                endAction?.invoke()
                return@launch
            }
            delay(200)
            SpUtils.putBoolean("NEED_SHOW_AI_TIP", false)
            PopSelectAiHelper(
                context,
                translateMode,
                object : PopSelectAiHelper.OnSelectAiClickListener {
                    override fun onAi1Clicked() {
                        titleTextView.text = context.getString(R.string.ai1_title)
                        // Both choices re-read CommSpUtil.getUseAi(), so the engine changes only
                        // through that stored value.
                        viewmodel.updateUseAiModelType()
                    }

                    override fun onRendaniaAiClicked() {
                        titleTextView.text = context.getString(R.string.rendania_ai_title)
                        viewmodel.updateUseAiModelType()
                    }
                }).showAsDropDown(dropView)
        }
    }

    /**
     * Applies the product's stored settings: the break time value is scaled by 1000 and truncated,
     * e.g. 1.5 becomes 1500; the sensitivity comes from the noise setting.
     */
    private fun initLocalSettings() {
        val setting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        modeUtil.setBreakTime((setting.breakTime.timeValue * 1000).toInt())
        modeUtil.setSensitivity(setting.environmentNoise.value)


        val enableCustomTranslate =
            TransManager.customSwitch && CustomTransUtils.isSupportCodes(selfCode, otherCode) && !TransManager.isOfflineMode()
        logD("w4 configLocalSetting, custom enable = $enableCustomTranslate,setting = $setting")
        AiSpeechManager.shareInstance().enableCustomTranslation(enableCustomTranslate)
        if (enableCustomTranslate) {
            CustomTransUtils.updateSDK(selfCode to otherCode)
        }
    }

    fun dismissGptTipDialog() {
        mGptTipDialog?.dismiss()
    }

    /**
     * Each call starts its own coroutine on the main dispatcher. An empty list deletes the entity
     * and restores the earlier flag. With a bean, it keeps messages that are not intros and do not
     * show "..." as their translation, then swaps the bean in for its session. Without a bean,
     * missing end times are set to now and the recording path is attached. The entity is inserted
     * only if it ends up with messages.
     */
    fun saveHistory(translateResultBean: TranslateResultBean?) {
        MainScope().launch {
            onBeforeSaveHistory()
            HistoryRefineUsage.persistTo(entity)
            if (mMsgList.isEmpty()) {
                CommSpUtil.saveHasHistory(lastHasHistory)
                deleteHistoryEntity(entity)
                return@launch
            }
            if (translateResultBean != null) {
                val messages = mMsgList.filter {
                    it.translateResult.text != "..." && !it.isIntroText
                }
                // If this session's translation is still "..." it was filtered out above, so the
                // bean is not applied.
                messages.find { it.session == translateResultBean.session }?.translateResult = translateResultBean
                entity.messages = messages.toMutableList()
            } else {
                val messages = mMsgList.filter {
                    !it.isIntroText && it.translateResult.text != "..."
                }.toMutableList()
                if (messages.isNotEmpty()) {
                    messages.forEach {
                        if (it.modeEndTime == 0L) {
                            it.modeEndTime = System.currentTimeMillis()
                        }
                    }
                    entity.messages = messages
                    entity.recordFilePath = HistoryRecordManager.audioRecordFilePath
                } else {
                    entity.messages.clear()
                    logE("saveHistory|messages is empty")
                }
            }
            if (entity.messages.isNotEmpty()) {
                CommSpUtil.saveHasHistory(true)
                insertHistoryEntity(entity)
            } else {
                CommSpUtil.saveHasHistory(lastHasHistory)
                deleteHistoryEntity(entity)
            }
        }
    }

    /**
     * Saves the current list after recognition of a session, with the same filter as saveHistory.
     * Unlike the no-bean path of saveHistory, it fills in no end times and attaches no recording
     * path.
     */
    fun saveHistoryByRecognizeSession(recognizeSession: Long) {
        MainScope().launch {
            onBeforeSaveHistory()
            HistoryRefineUsage.persistTo(entity)
            if (mMsgList.isEmpty()) {
                CommSpUtil.saveHasHistory(lastHasHistory)
                deleteHistoryEntity(entity)
                return@launch
            }
            val messages = mMsgList.filter {
                it.translateResult.text != "..."
                        && !it.isIntroText
            }.toList()
            val msgBean = messages.find { it.session == recognizeSession }
            when (msgBean) {
                null -> {
                }

                else -> {
                    msgBean.recognizeResult =
                        mMsgList.find { it.session == recognizeSession }?.recognizeResult
                            ?: return@launch
                }
            }
            entity.messages = messages.toMutableList()
            if (entity.messages.isNotEmpty()) {
                CommSpUtil.saveHasHistory(true)
                insertHistoryEntity(entity)
            } else {
                CommSpUtil.saveHasHistory(lastHasHistory)
                deleteHistoryEntity(entity)
            }
        }
    }

    /**
     * Sends a one-byte query to every connected W4ProBleDevice: 0 when the stored
     * IS_HARDWARE_ALGORITHM flag is true, which is also its default, and 1 otherwise.
     */
    fun testHardwareAlgorithm() {
        TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().forEach { device ->
            if (SpUtils.getBoolean("IS_HARDWARE_ALGORITHM", true)) {
                device.sendAlgorithmQuery(byteArrayOf(0))
            } else {
                device.sendAlgorithmQuery(byteArrayOf(1))
            }
        }
    }

    /**
     * Usage counters are reset before any save writes them into the entity; each connected
     * W4ProBleDevice has its role, address suffix and firmware version logged for the translation
     * page.
     */
    init {
        HistoryRefineUsage.reset()
        TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().forEach { device ->
            printPageLog(
                HomeServiceImplWrap.getUserProduct().productName,
                "耳机信息[主从机角色:${device.twsRole}, mac地址:${device.macSuffix4 ?: ""}, 固件版本:${device.firmwareVersion ?: "未知版本固件"}]\n",
                "ViewModel",
                "翻译页"
            )
        }
    }

    enum class Ops { INSERT, DELETE, UPDATE }
}
