/*
 * Waits 100 ms in the calling coroutine, then hands the text and completion callback to
 * PrinterUtils.startPrint.
 */
package co.rendania.new_user.ui.activity

import co.rendania.new_user.util.PrinterUtils
import kotlinx.coroutines.delay

private suspend fun TranslatorIntroActivity.startPrintTextAfterDelay(text: String, printCompleteCallback : ((String) -> Unit)? ) {
    delay(100)
    PrinterUtils.startPrint(text, printCompleteCallback)
}
