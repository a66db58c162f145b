/*
 * Wraps a native single-stream online recognizer behind a handle in ptr, which init sets and every
 * other call forwards to native code. A caller runs init, may set a PCM directory and a callback,
 * then calls start, writes audio, and ends with stop or cancel. Results and logs come back through
 * onResult and onLog, which hand them to the registered callback. release frees the handle and
 * zeroes it, so valid then returns false.
 */
package co.rendania.tmkoffline

import android.content.res.AssetManager
import androidx.annotation.Keep

class OnlineRecognizerSingleStream {

    companion object {
        init {
            // Loads the native library when the class initializes, before any external method can
            // be called.
            System.loadLibrary("tmk_offline_jni")
        }
    }

    /**
     * 取消语音输入和识别
     */
    fun cancel() {
        cancel(ptr)
    }

    /**
     * 获取当前状态
     */
    fun getState(): Int {
        return getState(ptr)
    }

    /**
     * 初始化语音识别，assetManager 当前未被使用
     */
    fun init(
        modelDir: String,
        key: String,
        isDebug: Boolean,
        configJson: String,
        assetManager: AssetManager? = null
    ) {
        ptr = init(modelDir, key, isDebug, configJson)
    }

    /**
     * 设置输入音频文件保存目录（可选）
     */
    fun setPcmDir(pcmDir: String) {
        setPcmDir(ptr, pcmDir)
    }

    /**
     * 开始语音识别
     */
    fun start() {
        start(ptr)
    }

    /**
     * 停止语音识别
     */
    fun stop() {
        stop(ptr)
    }

    /**
     * 写入音频数据到识别系统
     * @param samples 完整的 PCM 数据
     */
    fun write(samples: ByteArray) {
        write(ptr, samples)
    }

    /**
     * Zero means no native handle: before init and after release.
     */
    private var ptr: Long = 0

    fun finalize() {
        // The zero check and the reset mean that repeated release calls free the handle only once.
        if (ptr != 0L) {
            free(ptr)
            ptr = 0
        }
    }

    private external fun init(
        modelDir: String,
        key: String,
        isDebug: Boolean,
        configJson: String,
    ): Long

    private external fun free(ptr: Long)

    /**
     * 开始语音识别
     */
    private external fun start(ptr: Long)

    /**
     * 写入语音数据
     */
    private external fun write(ptr: Long, samples: ByteArray)

    private external fun stop(ptr: Long)

    private external fun cancel(ptr: Long)

    private external fun getState(ptr: Long): Int

    private external fun setPcmDir(ptr: Long, pcmDir: String)

    /**
     * 用户可以继承 Callback 接口，实现其中的 onResult 方法来处理识别结果
     */
    // 用于接收引擎回调的接口
    interface CallbackFunc {
        /**
         * 识别结果回调
         * @param result json格式的识别结果
         * @param state  识别状态
         */
        fun onResult(result: String?, state: Int)

        /**
         * 日志回调
         */
        fun onLog(msg: String?)
    }

    // Kotlin 回调入口：由 JNI 调用
    @Keep
    fun onResult(result: String?, state: Int) {
        // With no callback set, the result is dropped.
        if (callback != null) {
            callback!!.onResult(result, state)
        }
    }

    // Kotlin 回调入口：由 JNI 调用
    @Keep
    fun onLog(msg: String?) {
        if (callback != null) {
            callback!!.onLog(msg)
        }
    }

    /**
     * Null until setCallback is called; passing null clears it again.
     */
    private var callback: CallbackFunc? = null

    /**
     * 设置回调接口
     */
    fun setCallback(callback: CallbackFunc?) {
        this.callback = callback
    }

    fun valid(): Boolean {
        return ptr != 0L
    }

    fun release() {
        finalize()
    }

}
