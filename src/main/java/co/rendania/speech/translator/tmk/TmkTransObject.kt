/*
 * Pairs a language-pair code with its OfflineMT engine. It adapts a caller's stop check into the
 * engine's per-progress callback during translation.
 */
package co.rendania.speech.translator.tmk

import co.rendania.tmkoffline.OfflineMT

class TmkTransObject(
    var languagePair: String, var offlineMT: OfflineMT
) {
    val isValid: Boolean
        get() = offlineMT.valid()

    fun translateText(text: String, stopCallback: () -> Boolean): String {
        // 未请求停止时返回 1，请求停止时返回 0
        val callback = { mtText: String, progress: Float -> if (!stopCallback()) 1 else 0 }
        return offlineMT.translate(text, false, "", "", callback)
    }
}
