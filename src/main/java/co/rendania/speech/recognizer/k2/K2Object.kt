/*
 * Pairs a language code with one OnlineRecognizerSingleStream engine and forwards start, write,
 * stop, cancel, release and callback registration straight to it.
 */
package co.rendania.speech.recognizer.k2

import co.rendania.tmkoffline.OnlineRecognizerSingleStream

class K2Object(
    var langCode: String,
    var recognize: OnlineRecognizerSingleStream
) {

    /**
     * Names for the integer states 0 to 3: started, running, stopping, stopped.
     */
    companion object {
        const val STATE_RUNNING: Int = 1
        const val STATE_STARTED: Int = 0
        const val STATE_STOPPED: Int = 3
        const val STATE_STOPPING: Int = 2
    }

    fun cancel() {
        recognize.cancel()
    }

    val state: Int
        get() = recognize.getState()

    fun release() {
        recognize.release()
    }

    fun setCallback(callback: OnlineRecognizerSingleStream.CallbackFunc) {
        recognize.setCallback(callback)
    }

    fun start() {
        recognize.start()
    }

    fun stop() {
        recognize.stop()
    }

    fun write(data: ByteArray?) {
        // Null audio is dropped without reaching the engine.
        if (data == null) return
        recognize.write(data)
    }
}
