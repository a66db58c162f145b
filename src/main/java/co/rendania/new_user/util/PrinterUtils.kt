/*
 * Types a string out one character per timer tick, 40 ms apart by default. The public startPrint
 * stores the text and the completion callback, then restarts a java.util.Timer. Its
 * PrinterTimeTask reads and advances the shared progress on the timer thread and passes each
 * prefix to the onPrinting callback. Once the whole text is shown, it calls the completion
 * callback.
 */
package co.rendania.new_user.util

import java.util.Timer
import java.util.TimerTask

object PrinterUtils {
    private var mTimer: Timer? = null
    // 每隔40毫秒打印一个字
    private var intervalTime = DEFAULT_TIME_DELAY
    // 打印到奇数个字时追加在末尾的字符
    private var intervalChar = DEFAULT_INTERVAL_CHAR
    private var printProgress = 0
    private var mPrintStr: String = ""

    private var printingCallback: ((String) -> Unit)? = null
    private var printCompleteCallback: ((String) -> Unit)? = null



    class PrinterTimeTask : TimerTask() {
        override fun run() {
            if (printProgress < mPrintStr.length) {
                printProgress++
                var currentShow = mPrintStr.substring(0, printProgress)
                // Odd lengths get intervalChar appended: for "Hello", tick 3 gives "Hel " and tick
                // 4 gives "Hell".
                currentShow += if (printProgress and 1 == 1) intervalChar else ""
                printingCallback?.invoke(currentShow)
            } else {
                cancelPrint()
                printCompleteCallback?.invoke(mPrintStr)
                // Cleared so the completion callback runs only once per startPrint.
                printCompleteCallback = null
            }
        }
    }



    private fun startPrint() {
        // Stops any earlier timer so only one task advances the shared progress and text.
        cancelPrint()
        printProgress = 0
        mTimer = Timer()
        val mTimerTask: TimerTask = PrinterTimeTask()
        mTimer?.schedule(mTimerTask, intervalTime.toLong(), intervalTime.toLong())
    }

    fun startPrint(text: String, onComplete: ((String) -> Unit)?) {
        printCompleteCallback = onComplete
        setPrintText(text)
        startPrint()
    }

    private fun setPrintText(str: String) {
        // An empty string keeps the previous text, so that text is printed again from the start.
        if (strIsEmpty(str)) {
            return
        }
        mPrintStr = str
    }

    private fun strIsEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * 取消的比较彻底，不留持续性痕迹
     */
    fun cancelPrint() {
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * 取消对结果的处理
     */
    fun cancelPrinting() {
        printingCallback = null
        printProgress = 0
    }

    fun onPrinting(action: (String) -> Unit) {
        printingCallback = action
    }

    private const val DEFAULT_TIME_DELAY = 40
    private const val DEFAULT_INTERVAL_CHAR = " "
}
