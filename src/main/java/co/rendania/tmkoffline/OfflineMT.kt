/*
 * Wraps a native translator kept as a Long handle: the constructor builds it from the config,
 * translate forwards text, language codes and an optional callback with that handle, and release
 * frees it.
 */
package co.rendania.tmkoffline

class OfflineMT(var config: OfflineMTConfig) {
    /**
     * Zero means no native translator; finalize resets it so repeat release calls do nothing.
     */
    private var ptr: Long = 0

    init {
        ptr = newTranslator(config)
    }

    fun translate(
        text: String,
        multilingual: Boolean,
        srcLang: String,
        tgtLang: String,
        callback: ((String, Float) -> Int)?
    ): String {
        return translate(ptr, text, multilingual, srcLang, tgtLang, callback)
    }

    private external fun newTranslator(config: OfflineMTConfig): Long
    private external fun deleteTranslator(ptr: Long)
    private external fun translate(
        ptr: Long,
        text: String,
        multilingual: Boolean,
        srcLang: String,
        tgtLang: String,
        callback: ((String, Float) -> Int)?
    ): String

    fun finalize() {
        if (ptr != 0L) {
            deleteTranslator(ptr)
            ptr = 0
        }
    }

    fun release() = finalize()

    fun valid() = ptr != 0L

    companion object {
        init {
            System.loadLibrary("tmk_offline_jni")
        }
    }
}
