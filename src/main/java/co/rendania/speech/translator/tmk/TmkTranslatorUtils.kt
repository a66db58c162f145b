/*
 * Maps two-letter language pairs to model directories, loads OfflineMT engines on demand and runs
 * translations synchronously on the caller's thread. load() must run first: it fills supports,
 * which isSupport, initMT and therefore translate depend on. initEngine turns the request codes
 * into a pair key, reuses a cached TmkTransObject or builds a new one, and sets currentObject,
 * which translate uses right after. At most two engines stay loaded in loadedList; releaseAll
 * frees them all.
 */
package co.rendania.speech.translator.tmk

import co.rendania.speech.OfflineManager
import co.rendania.speech.utils.AiSpeechLogUtil
import co.rendania.speech.utils.TaskQueue
import co.rendania.tmkoffline.OfflineMT
import co.rendania.tmkoffline.OfflineMTConfig
import java.io.File
import java.util.Locale

object TmkTranslatorUtils {
    private var TAG = "TmkTranslatorUtils"

    //获得所有支持的语言对 - 根据资源名字
    private var supports = HashMap<String, String>()

    var taskQueue: TaskQueue = TaskQueue()
    /**
     * Set by initEngine to the engine for the latest requested pair; translate reads it right
     * after initEngine returns.
     */
    private var currentObject: TmkTransObject? = null

    /**
     * Cache of loaded engines, capped at two entries by initEngine.
     */
    private val loadedList = mutableListOf<TmkTransObject>()

    init {
        // Runs once, on first access to this object.
        taskQueue.startProcessing()
    }

    /**
     * Declared as a fun interface so callers may pass a lambda. From translate, success true comes
     * with a non-empty resultText, and false comes with a null resultText and an error text.
     */
    fun interface TmkTranslateListener {
        fun onResult(success: Boolean, errDesc: String?, resultText: String?)
    }

    private fun addSupport(code: String, path: String, customResPaths: Map<String, String>?) {
        // The override map is keyed without the 2, so zh2en is looked up as zhen. The stored path
        // always ends with the original code: with resPath /res and no override, zh2en maps to
        // /res/zh2en.
        val finalCode = code.replace("2", "")
        val resPath = if (customResPaths?.contains(finalCode) == true) customResPaths[finalCode] else path
        // A code repeated in load() just overwrites the same entry with the same path.
        supports[code] = "$resPath/$code"
    }

    //en-US -> en
    private fun getFirstCode(srcCode: String): String {
        var srcCode = srcCode
        // Only hyphenated codes are lowercased: en-US gives en, but a bare EN is returned
        // unchanged.
        if (srcCode.contains("-")) {
            val split = srcCode.split("-")
            srcCode = split[0].lowercase(Locale.getDefault())
        }
        return srcCode
    }

    /**
     * 格式化语言对
     *
     * @param srcCode
     * @param dstCode
     */
    private fun getCodePair(srcCode: String, dstCode: String): String {
        val srcCodeP = getFirstCode(srcCode)
        val dstCodeP = getFirstCode(dstCode)
        // For example, zh-CN and en-US give zh2en, and zh-TW also reduces to zh.
        return "$srcCodeP" + "2" + dstCodeP
    }

    private fun initMT(languagePair: String): OfflineMT? {
        val key = OfflineManager.getInstance().nativeGetModelKey()
        // Each failure path logs and returns null, which initEngine turns into false.
        if (key == null || key.isEmpty()) {
            AiSpeechLogUtil.e(TAG, "key 鉴权密钥不存在")
            return null
        }
        val modelDir = supports[languagePair]
        if (modelDir != null) {
            // The directory is checked when the engine is built, not when load() registered it, so
            // a directory removed after load() is caught here.
            if (!File(modelDir).exists()) {
                AiSpeechLogUtil.e(TAG, "modelDir:$modelDir 不存在")
                return null
            }
            return OfflineMT(OfflineMTConfig(modelDir = modelDir, debug = true, key = key))
        }
        return null
    }

    /**
     * 初始化引擎
     *
     */
    @Synchronized
    fun initEngine(srcCode: String, dstCode: String): Boolean {
        // Runs under this object's monitor, so lookups, eviction and currentObject updates from
        // concurrent initEngine calls do not interleave.
        val languagePair = getCodePair(srcCode, dstCode)

        // 初始化对象环节
        AiSpeechLogUtil.d(TAG, "initEngine  languagePair:$languagePair")

        val exitObject = loadedList.find { it.languagePair == languagePair }
        AiSpeechLogUtil.d(
            TAG,
            "initMT object.exit:${exitObject != null} languagePair:$languagePair loadedStack.size:${loadedList.size}"
        )
        // A cached engine is reused without re-checking its directory; translate checks isValid
        // afterwards.
        if (exitObject != null) {
            currentObject = exitObject
            return true
        }
        AiSpeechLogUtil.d(TAG, "initMT start")
        val startTime = System.currentTimeMillis()
        val offlineMT = initMT(languagePair) ?: return false
        AiSpeechLogUtil.d(TAG, "initMT end cost:${(System.currentTimeMillis() - startTime)}ms")
        val newOne = TmkTransObject(languagePair, offlineMT)
        // Eviction removes the last list element, which is the most recently added earlier engine,
        // and releases it. With [A, B] loaded, a request for C releases B and leaves [A, C], so
        // the first engine loaded stays.
        if (loadedList.size == 2) {
            loadedList.removeAt(loadedList.lastIndex).offlineMT.release()
        }
        loadedList.add(newOne)
        currentObject = newOne
        return true
    }

    fun isSupport(srcCode: String, dstCode: String): Boolean {
        // Requires load() to have registered the pair and its directory to exist now; before
        // load(), every pair is unsupported.
        val codePair = getCodePair(srcCode, dstCode)
        val path = supports[codePair] ?: ""
        if (path.isEmpty()) return false
        val file = File(path)
        return file.exists()
    }

    /**
     * 注册支持的语言对及其模型目录
     */
    fun load(resPath: String, customResPaths: Map<String, String>?) {
        // Clearing first means a second load() replaces, rather than extends, the registered pairs
        // and paths.
        supports.clear()

        addSupport("zh2en", resPath, customResPaths)
        addSupport("zh2de", resPath, customResPaths)
        addSupport("zh2es", resPath, customResPaths)
        addSupport("zh2it", resPath, customResPaths)
        addSupport("zh2fr", resPath, customResPaths)
        addSupport("zh2ru", resPath, customResPaths)
        addSupport("zh2th", resPath, customResPaths)
        addSupport("zh2ar", resPath, customResPaths)
        addSupport("zh2ja", resPath, customResPaths)
        addSupport("zh2ko", resPath, customResPaths)

        addSupport("zh2th", resPath, customResPaths)
        addSupport("zh2ar", resPath, customResPaths)
        addSupport("en2zh", resPath, customResPaths)
        addSupport("de2zh", resPath, customResPaths)
        addSupport("fr2zh", resPath, customResPaths)
        addSupport("it2zh", resPath, customResPaths)
        addSupport("ja2zh", resPath, customResPaths)
        addSupport("ko2zh", resPath, customResPaths)
        addSupport("ru2zh", resPath, customResPaths)
        addSupport("th2zh", resPath, customResPaths)
        addSupport("ar2zh", resPath, customResPaths)

        addSupport("es2zh", resPath, customResPaths)
        addSupport("th2zh", resPath, customResPaths)
        addSupport("ar2zh", resPath, customResPaths)
        addSupport("en2de", resPath, customResPaths)
        addSupport("en2es", resPath, customResPaths)
        addSupport("en2it", resPath, customResPaths)
        addSupport("en2fr", resPath, customResPaths)
        addSupport("en2ru", resPath, customResPaths)
        addSupport("en2ja", resPath, customResPaths)
        addSupport("en2ko", resPath, customResPaths)
        addSupport("en2th", resPath, customResPaths)
        addSupport("en2ar", resPath, customResPaths)

        addSupport("es2en", resPath, customResPaths)
        addSupport("de2en", resPath, customResPaths)
        addSupport("fr2en", resPath, customResPaths)
        addSupport("it2en", resPath, customResPaths)
        addSupport("ja2en", resPath, customResPaths)
        addSupport("ko2en", resPath, customResPaths)
        addSupport("ru2en", resPath, customResPaths)
        addSupport("th2en", resPath, customResPaths)
        addSupport("ar2en", resPath, customResPaths)

        // 西班牙语
        addSupport("es2ja", resPath, customResPaths)
        addSupport("es2fr", resPath, customResPaths)
        addSupport("es2de", resPath, customResPaths)
        addSupport("es2ko", resPath, customResPaths)
        addSupport("es2it", resPath, customResPaths)
        addSupport("ja2es", resPath, customResPaths)
        addSupport("fr2es", resPath, customResPaths)
        addSupport("de2es", resPath, customResPaths)
        addSupport("ko2es", resPath, customResPaths)
        addSupport("it2es", resPath, customResPaths)

        addSupport("ru2fr", resPath, customResPaths)
        addSupport("ru2de", resPath, customResPaths)
        addSupport("ru2ko", resPath, customResPaths)
        addSupport("ru2it", resPath, customResPaths)
        addSupport("de2ru", resPath, customResPaths)
        addSupport("fr2ru", resPath, customResPaths)
        addSupport("ko2ru", resPath, customResPaths)
        addSupport("it2ru", resPath, customResPaths)

        // 日语
        addSupport("ja2ko", resPath, customResPaths)
        addSupport("ja2th", resPath, customResPaths)
        addSupport("ko2ja", resPath, customResPaths)
        addSupport("th2ja", resPath, customResPaths)

        // 泰语
        addSupport("ko2th", resPath, customResPaths)
        addSupport("th2ko", resPath, customResPaths)

        addSupport("zh2pt", resPath, customResPaths)
        addSupport("pt2zh", resPath, customResPaths)
        addSupport("zh2id", resPath, customResPaths)
        addSupport("id2zh", resPath, customResPaths)
        addSupport("zh2vi", resPath, customResPaths)
        addSupport("vi2zh", resPath, customResPaths)

        addSupport("en2pt", resPath, customResPaths)
        addSupport("pt2en", resPath, customResPaths)
        addSupport("en2id", resPath, customResPaths)
        addSupport("id2en", resPath, customResPaths)
        addSupport("en2vi", resPath, customResPaths)
        addSupport("vi2en", resPath, customResPaths)
    }

    fun releaseAll() {
        // Releases every cached engine and empties the cache, so the next initEngine builds fresh
        // ones.
        synchronized(loadedList) {
            loadedList.forEach { it.offlineMT.release() }
            loadedList.clear()
        }
    }

    fun translate(
        srcCode: String,
        dstCode: String,
        text: String,
        stopCallback: () -> Boolean,
        listener: TmkTranslateListener
    ) {
        // initEngine fails when the pair is unregistered, its directory is missing or no model key
        // exists.
        val initEngine = initEngine(srcCode, dstCode)
        if (!initEngine) {
            listener.onResult(false, "tmk离线翻译初始化失败", null)
            return
        }
        // A null currentObject skips this check and falls through to the null-result failure
        // below.
        if (currentObject?.isValid == false) {
            listener.onResult(false, "tmk离线翻译实例无效", null)
            return
        }
        val result = currentObject?.translateText(text) { stopCallback() }
        // An empty translation counts as failure, as does a null result; each path calls the
        // listener once and returns.
        if (result == null || result.isEmpty()) {
            listener.onResult(false, "tmk离线翻译失败", null)
            return
        }
        listener.onResult(true, "", result)
    }
}
