/*
 * Tracks a model directory per language and caches up to two loaded recognizer engines. load
 * registers the directories, and isSupport checks that one exists. getAsrInstance cuts a locale
 * code to its first part and returns a cached or newly initialised K2Object. A background thread
 * separately runs queued groups of CodeBlocks in order.
 */
package co.rendania.speech.recognizer.k2

import co.rendania.speech.OfflineManager
import co.rendania.speech.utils.AiSpeechLogUtil
import co.rendania.tmkoffline.OnlineRecognizerSingleStream
import java.io.File
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

object K2RecognizeUtils {

    private val TAG = "K2RecognizeUtils"

    private var supports : HashMap<String, String> = HashMap()


    // 已加载的识别模型
    private val loadedList: ArrayList<K2Object> = ArrayList()

    /**
     * A unit of work for the task loop; isLast marks the end of its group.
     */
    class CodeBlock(
         var isLast: Boolean,
         var desc: String,
         var block: Runnable
    )

    /**
     * Each inner queue is one group; the loop finishes a whole group before taking the next.
     */
    var taskGroups : LinkedBlockingQueue<LinkedBlockingQueue<CodeBlock>> = LinkedBlockingQueue()
    val pandingBlocks = LinkedHashMap<Long, LinkedBlockingQueue<CodeBlock>>()

    private var taskLoop: Thread = Thread { runTaskLoop() }

    init {
        taskLoop.name = "Tmk-K2RecognizeUtils"
        taskLoop.start()
    }

    private fun runTaskLoop() {
        while (true) {
            try {
                val codeBlocks = taskGroups.take()
                var block: CodeBlock
                do {
                    block = codeBlocks.take()
                    try {
                        block.block.run()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (!block.isLast)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 添加可选的识别资源
     */
    private fun addSupport(code: String, path: String, customResPaths: Map<String, String>?) {
        // A custom path replaces resPath for its code: with resPath "/res" and custom {"en" to
        // "/sd"}, en maps to "/sd/en" and zh to "/res/zh".
        val realPath = if (customResPaths != null && customResPaths.containsKey(code)) {
            customResPaths[code]
        } else path
        supports[code] = "$realPath/$code"
    }


    /**
     * 获取asr语言code
     * zh-JP ==> zh
     */
    private fun getFirstCode(srcCode: String): String {
        var srcCode = srcCode
        if (srcCode.contains("-")) {
            // Codes without a dash come back unchanged and are not lowercased, so "ZH-cn" gives
            // "zh" but "ZH" stays "ZH".
            srcCode = srcCode.split("-")[0].lowercase(
                    Locale.getDefault()
                )
        }
        return srcCode
    }

    /**
     * 初始化ASR
     */
    private fun initAsr(langCode: String, modelDir: String) : K2Object {
        // Locking on loadedList keeps lookup, eviction and insertion atomic against other initAsr
        // calls and releaseAll.
        synchronized(loadedList) {

            var k2Object  = loadedList.find { it ->
                return@find it.langCode == langCode
            }


            AiSpeechLogUtil.d(TAG,"initAsr object.exit:${k2Object != null} langCode:${langCode}  loadedStack.size:${loadedList.size}")

            if (k2Object != null) {
                return k2Object
            }

            AiSpeechLogUtil.d(TAG,"initAsr start")
            val start = System.currentTimeMillis()

            val nativeEngine = OnlineRecognizerSingleStream()

            val modelPath = "${modelDir}/${langCode}"
            val authPath = OfflineManager.getInstance().nativeGetModelKey()

            nativeEngine.init(modelPath, authPath, true, "")

            val end = System.currentTimeMillis()

            val useTime = end - start

            AiSpeechLogUtil.d(TAG,"initAsr end cost:${useTime}ms")

            k2Object = K2Object(langCode, nativeEngine)


            // 最多保留两个模型，淘汰最早加载的
            if (loadedList.size == 2) {
                // With zh and en loaded, loading ja releases zh and leaves en and ja.
                loadedList.removeAt(0).release()
            }

            loadedList.add(k2Object)

            return k2Object

        }
    }

    fun getAsrInstance(lanCode: String): K2Object? {

        var srcLangCode: String = lanCode

        val split = srcLangCode.split("-".toRegex()).dropLastWhile { it.isEmpty() }

        // Only the part before the first dash is used, so "zh-CN" looks up "zh".
        srcLangCode = split.toTypedArray()[0]

        // Registered paths end in "/<code>", so the parent is the directory that initAsr
        // recombines with the code; unregistered codes use the OfflineManager directory.
        val tmkAsrResWorkDirPath = supports[srcLangCode]?.let { File(it).parent }
            ?: OfflineManager.getInstance().tmkAsrResWorkDirPath

        return initAsr(srcLangCode, tmkAsrResWorkDirPath)


    }

    fun isSupport(srcCode: String): Boolean {
        val asrLangCode = getFirstCode(srcCode)
        // Unregistered codes are unsupported; registered ones also need their model directory to
        // exist on disk.
        val file = supports[asrLangCode] ?: return false
        return File(file).exists();
    }

    /**
     * 加载要识别的语言方向
     * 在这里指的是语音模型
     */
    fun load(resPath: String, customResPaths: Map<String, String>?) {
        // Clearing first drops languages from any earlier load; the 14 codes below then point at
        // resPath unless overridden.
        supports.clear()
        addSupport("zh", resPath, customResPaths)
        addSupport("en", resPath, customResPaths)
        addSupport("ja", resPath, customResPaths)
        addSupport("fr", resPath, customResPaths)
        addSupport("es", resPath, customResPaths)
        addSupport("it", resPath, customResPaths)
        addSupport("ru", resPath, customResPaths)
        addSupport("ko", resPath, customResPaths)
        addSupport("de", resPath, customResPaths)
        addSupport("th", resPath, customResPaths)
        addSupport("ar", resPath, customResPaths)
        addSupport("pt", resPath, customResPaths)
        addSupport("id", resPath, customResPaths)
        addSupport("vi", resPath, customResPaths)
    }

    /**
     * 将所有asr释放掉
     */
    fun releaseAll() {
        synchronized(loadedList){
            // Released under the same lock as initAsr, so no engine is added or evicted mid-loop.
            for (each in loadedList) {
                each.release()
            }
            loadedList.clear()
        }

    }
}
