/*
 * Holds the process-wide offline TTS state. load registers a model folder for each supported
 * language plus a shared espeak data folder, and isSupport checks those folders on disk.
 * synthesize runs each job inside the lifecycle gate: initEngine picks or builds an engine,
 * keeping at most two loaded, and then audio goes to a TmkSynthesizerListener as streamed chunks
 * or one whole result. Early failures arrive as an empty chunk marked last with an error text.
 * releaseAll frees the cached engines under the same gate.
 */
package co.rendania.speech.synthesizer.tmk

import co.rendania.speech.OfflineManager
import co.rendania.speech.utils.AiSpeechLogUtil
import co.rendania.speech.utils.BytesTrans
import co.rendania.speech.utils.TaskQueue
import co.rendania.tmkoffline.OfflineTts
import java.io.File
import java.util.Locale

/**
 * Tmk 离线 TTS 底层：模型与字典路径、[OfflineTts] 引擎、生命周期门控、
 * 已加载引擎缓存、合成任务队列，以及流式/整段合成。
 *
 * 若鉴权 `key` 为空，引擎初始化失败，
 * 对外以 [TmkSynthesizerListener.onBuffering] 返回空数据 + `isLast` 收尾。
 */
object TmkSynthesizerUtils {

    /**
     * Synthesis runs through runGeneration and releaseAll through runRelease on this single gate.
     */
    private val lifecycleGate = TmkTtsLifecycleGate()

    private var TAG = "TmkSynthesizerUtils"

    /**
     * Keyed by base code such as zh and filled by load, so before load every isSupport call
     * returns false.
     */
    private var supports: HashMap<String, TmkTtsParams> = HashMap()

    /**
     * Only the espeak-ng-data key is written. load does not clear this map; the key is overwritten
     * instead.
     */
    private var commonSupports: HashMap<String, String> = HashMap()

    private var ttsSpeed: Float = 1f

    /**
     * When true, generateWithCallback streams chunks; when false, generate returns one whole
     * result.
     */
    private var isStream: Boolean = true
    var taskQueue: TaskQueue = TaskQueue()

    /**
     * Runs on first access of this object, so the queue is processing before any member is used.
     */
    init {
        taskQueue.startProcessing()
    }

    fun releaseAll() {
        lifecycleGate.runRelease {
            // Iterates over a copy, then clears the list and currentObject, so the next run has to
            // build a fresh engine.
            val tmp = ArrayList(loadedList)
            tmp.forEach { it.offlineTts.release() }
            loadedList.clear()
            currentObject = null
        }

    }



    /** 按语言与类型返回 voice id，未配置时为 0 */
    fun getVoiceId(language: String, type: Int): Int {
        // For example, ("en", 0) gives 4, ("en", 1) gives 1, and an unlisted code gives 0.
        // initEngine passes type 0.
        return when (language) {
            "zh" -> when (type) {
                0 -> 0
                else -> 3
            }
            "en" -> when (type) {
                0 -> 4
                else -> 1
            }
            "ja" -> when (type) {
                0 -> 4
                else -> 0
            }
            "ko" -> when (type) {
                0 -> 4
                else -> 0
            }
            "fr" -> when (type) { 0 -> 3; else -> 0 }
            "de" -> when (type) {
                0 -> 9
                else -> 0
            }
            "es" -> when (type) {
                0 -> 0
                else -> 2
            }
            "it" -> when (type) {
                0 -> 7
                else -> 0
            }
            "ru" -> when (type) {
                0 -> 2
                else -> 0
            }
            "ar" -> when (type) { 0 -> 2; else -> 0 }
            "ms" -> when (type) { 0 -> 1; else -> 0 }
            "th" -> when (type) { 0 -> 2; else -> 0 }
            "id" -> when (type) { 0 -> 1; else -> 0 }
            "hi" -> when (type) { 0 -> 2; else -> 0 }
            "pt" -> when (type) { 0 -> 1; else -> 0 }
            "nl" -> when (type) { 0 -> 3; else -> 0 }
            "pl" -> when (type) { 0 -> 2; else -> 0 }
            "nb" -> when (type) { 0 -> 2; else -> 0 }
            "sv" -> 0
            "ca" -> when (type) { 0 -> 2; else -> 0 }
            "tr" -> when (type) { 0 -> 1; else -> 0 }
            "uk" -> when (type) { 0 -> 1; else -> 0 }
            "el" -> 0
            "fi" -> when (type) { 0 -> 1; else -> 0 }
            "hu" -> 0
            "vi" -> 0
            "ro" -> 0
            "bg" -> when (type) { 0 -> 1; else -> 0 }
            "cs" -> when (type) { 0 -> 1; else -> 0 }
            "sk" -> when (type) { 0 -> 1; else -> 0 }
            "hr" -> 0
            "da" -> 0
            "sw" -> when (type) { 0 -> 3; else -> 0 }
            "sl" -> 0
            "he" -> when (type) { 0 -> 1; else -> 0 }
            "ta" -> when (type) { 0 -> 7; else -> 0 }
            "te" -> when (type) { 0 -> 1; else -> 0 }
            "is" -> 0
            "ur" -> when (type) {
                0 -> 3
                else -> 0
            }
            "fa", "kk", "uz" -> 0
            else -> 0
        }
    }

    fun isSupport(srcCode: String): Boolean {
        // Only the part before the first hyphen is looked up, so zh-CN and zh-TW both use the zh
        // entry.
        val code = getFirstCode(srcCode)
        val modelDir = supports[code]?.modelDir ?: ""
        if (modelDir.isEmpty()) {
            return false
        }
        // A registered language still fails if its folder is missing on disk.
        return File(modelDir).exists()
    }

    fun setTtsSpeed(speed: Int) {
        // Converts a percent to a multiplier: 150 becomes 1.5 and 80 becomes 0.8.
        ttsSpeed = speed / 100f
    }

    fun enableStream(isOpen: Boolean) {
        isStream = isOpen
    }

    //按照语言code，登记模型和字典文件路径
    fun load(resPath: String, customResPaths: Map<String, String>?) {
        // Clearing drops languages from an earlier call. The common path is set first because
        // addSupport reads it.
        supports.clear()
        addCommonSupports(resPath, customResPaths)

        supportedLanguages.forEach { code ->
            addSupport(code, resPath, customResPaths)
        }
    }

    private fun addCommonSupports(resPath: String, customResPaths: Map<String, String>?) {
        var commonPath = resPath
        if (customResPaths != null && customResPaths.containsKey("espeak")) {
            commonPath = customResPaths["espeak"]!!
        }
        commonSupports["espeak-ng-data"] = "$commonPath/espeak-ng-data"
    }

    private fun addSupport(code: String, resPath: String, customResPaths: Map<String, String>?) {
        var path = resPath
        if (customResPaths != null && customResPaths.containsKey(code)) {
            // A custom path replaces resPath but the code is still appended, so custom path /x
            // with code en gives /x/en.
            path = customResPaths[code]!!
        }
        supports[code] = TmkTtsParams(
            modelDir = "$path/$code",
            dataDir = commonSupports["espeak-ng-data"] ?: ""
        )
    }

    private val loadedList = ArrayList<TmkTtsObject>()
    private var srcCode: String = ""

    private fun initTTS(langCode: String): OfflineTts? {
        // A missing or empty key stops engine creation before any file is checked.
        val token = OfflineManager.getInstance().nativeGetModelKey()
        if (token == null || token.isEmpty()) {
            AiSpeechLogUtil.e(TAG, "key 鉴权密钥不存在")
            return null
        }
        val params = supports[langCode]
        if (params == null) {
            return null
        } else {
            val path = params.modelDir
            if (!File(path).exists()) {
                AiSpeechLogUtil.e(TAG, "modelDir:$path 不存在")
                return null
            }


            val path1 = params.dataDir
            // An empty dataDir is skipped; only a non-empty one has to exist.
            if (path1.isNotEmpty() && !File(path1).exists()) {
                AiSpeechLogUtil.e(TAG, "dataDir:$path1 不存在")
                return null
            }


            return OfflineTts(config = params.getConfig())
        }
    }

    /**
     * The engine for the run in progress; set by initEngine and cleared by releaseAll.
     */
    private var currentObject: TmkTtsObject? = null
    private var startTime = 0L

    fun synthesize(
        text: String,
        langCode: String,
        stopCallback: () -> Boolean,
        listener: TmkSynthesizerListener
    ) {
        lifecycleGate.runGeneration {
            runSynthesis(langCode, listener, text, stopCallback)
        }
    }

    //合成：流式或整段
    private fun runSynthesis(
        langCode: String,
        listener: TmkSynthesizerListener,
        text: String,
        stopCallback: () -> Boolean
    ) {
        // Each early exit below sends an empty chunk with isLast true and a message, so
        // TmkSynthesizer completes with an error instead of waiting.
        val result = initEngine(langCode)
        if (!result) {
            listener.onBuffering(ByteArray(0), false, true, "tmk离线合成初始化失败")
            return
        }

        currentObject?.let { current ->
            if (!current.isValid()) {
                listener.onBuffering(ByteArray(0), false, true, "合成实例无效")
                return
            }

            if (text.isEmpty()) {
                listener.onBuffering(ByteArray(0), false, true, "合成内容为空")
                return
            }

            // Checked once before generating; while streaming, the lambda is called again for each
            // chunk.
            if (stopCallback()) {
                listener.onBuffering(ByteArray(0), false, true, "合成已中断")
                return
            }


            if (isStream) {

                var index: Int = 0
                var callbackResult: Boolean = false

                startTime = System.currentTimeMillis()

                current.generateWithCallback(
                    text = text,
                    speed = ttsSpeed,
                ) { resultPcm, process ->
                    callbackResult = true

                    val isStop = stopCallback()

                    // Seconds of audio, used only in the log: 16000 samples at 16000 Hz gives 1.0.
                    val duration = resultPcm.size.toFloat() / current.getSampleRate()

                    AiSpeechLogUtil.d(
                        TAG,
                        "callbackResult index:${index} process:${process} stop:${isStop} " + "samples:${resultPcm.size} duration:${duration}  cost:${System.currentTimeMillis() - startTime}"
                    )

                    val pcm16 = BytesTrans.getInstance().floatsTo16BitPcmBytes(resultPcm)

                    // A chunk with progress exactly 1 is final. The first non-final chunk gets
                    // isStart through the postfix index++, so a text whose only chunk is final
                    // never sends isStart.
                    if (process == 1f) {
                        listener.onBuffering(pcm16, false, true, null)
                    } else {
                        if (index++ == 0) {
                            listener.onBuffering(pcm16, true, false, null)
                        } else {
                            listener.onBuffering(pcm16, false, false, null)
                        }
                    }

                    // Resets the timer, so each logged cost measures the time since the previous
                    // chunk.
                    startTime = System.currentTimeMillis()


                    // 返回当前中断状态
                    stopCallback()
                }

                // If the engine never called back, an empty final chunk with no error still ends
                // the caller's wait.
                if (!callbackResult) {
                    AiSpeechLogUtil.d(TAG, "generateWithCallback returned without audio callback")
                    listener.onBuffering(ByteArray(0), false, true, null)
                }
            } else {
                //非流式合成

                val pcm = current.generate(text = text, speed = ttsSpeed)

                // Float samples become 16-bit PCM bytes, the form TmkSynthesizer caches.
                val pcm16 = BytesTrans.getInstance().floatsTo16BitPcmBytes(pcm.samples)
                listener.onBuffering(pcm16, false, true, null)
            }
        }
    }

    @Synchronized
    fun initEngine(langCode: String): Boolean {

        val code = getFirstCode(langCode)

        val obj = loadedList.find { it.langCode == code }

        AiSpeechLogUtil.d(
            TAG, "initTTS object.exit:${obj != null} langCode:${code} loadedStack.size:${loadedList.size}"
        )
        if (obj != null) {
            currentObject = obj
            srcCode = code
            return true
        }

        //新引擎




        AiSpeechLogUtil.d(TAG, "initTTS start")

        val start = System.currentTimeMillis()
        val tts = initTTS(code) ?: return false
        AiSpeechLogUtil.d(TAG, "initTTS end cost:${System.currentTimeMillis() - start}ms")

        val regex = TmkTextRegexUtils.initRegex(code)
        val newObj = TmkTtsObject(code, tts, regex, getVoiceId(code, 0))

        //缓存机制，释放引擎
        if (loadedList.size == 2) {
            val backObj = loadedList.last()
            backObj.offlineTts.release()
            loadedList.remove(backObj)
        }
        loadedList.add(newObj)
        currentObject = newObj
        srcCode = code

        return true

    }

    /**
     * load registers a model folder named after each of these codes.
     */
    private val supportedLanguages = arrayOf(
        "zh",
        "en",
        "ja",
        "ko",
        "ar",
        "fr",
        "de",
        "it",
        "ru",
        "es",
        "th",
        "nb",
        "sv",
        "ur",
        "ms",
        "id",
        "hi",
        "pt",
        "nl",
        "vi",
        "fi",
        "ta",
        "te",
        "da",
        "ca",
        "he",
        "el",
        "hu",
        "pl",
        "cs",
        "sk",
        "ro",
        "sl",
        "hr",
        "bg",
        "tr",
        "uk",
        "is",
        "sw",
        "fa",
        "kk",
        "uz",

        )

    private fun getFirstCode(srcCode: String): String {
        // Only hyphenated codes are lowercased: ZH-CN gives zh, while a bare EN is returned
        // unchanged.
        val code = if (srcCode.contains("-")) {
            srcCode.split("-")[0].lowercase(Locale.getDefault())
        } else {
            srcCode
        }
        return code
    }

    // 回调接口
    interface TmkSynthesizerListener {
        /**
         * isStart marks the first streamed chunk and isLast the final call. errorStr is non-null
         * only when a run ends early without audio.
         */
        fun onBuffering(
            samples: ByteArray, isStart: Boolean, isLast: Boolean, errorStr: String?
        )
    }


}
