/*
 * Shows a string one character at a time, like a typewriter. setPrintText stores the string, the
 * step interval and a trailing marker. startPrint clears the view and starts a Timer whose task
 * posts each step to the view's thread, where a growing prefix is shown until the whole string is
 * printed and the completion callback fires. Detaching cancels the timer and marks the print as
 * paused. Reattaching schedules a new timer that continues from the saved progress.
 */
package com.rendania.upup.comm.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.rendania.upup.base.utils.logD
import java.util.Timer
import java.util.TimerTask

class PrinterTextView : AppCompatTextView {
    /**
     * Number of characters shown so far. startPrint resets it to 0; a resume after reattach keeps
     * it.
     */
    private var printProgress = 0 // 打印进度 - 打印到哪个字符了？
    private var printingCallback: (() -> Unit)? = null // 正在打印的回调
    private var printCompleteCallback: (() -> Unit)? = null // 打印完成后的回调
    private var mPrintStr: String? = null // 打印字符串
    private var mTimer: Timer? = null // 定时器
    /**
     * Set only when the view detaches while a timer runs. cancelPrint and a resume both clear it.
     */
    private var printPaused = false // 离开窗口时中断的打印

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val DEFAULT_INTERVAL_CHAR = " " //默认的停留字符串
    private val DEFAULT_TIME_DELAY = 80 //默认的打印间隔毫秒
    private var intervalTime = DEFAULT_TIME_DELAY //每隔多长时间打印一个字符
    private var intervalChar = DEFAULT_INTERVAL_CHAR //停留字符串

    fun setPrintText(str: String?) {
        setPrintText(str, DEFAULT_TIME_DELAY)
    }

    fun setPrintText(str: String?, time: Int) {
        setPrintText(str, time, DEFAULT_INTERVAL_CHAR)
    }

    fun setPrintText(str: String?, time: Int, intervalChar: String) {
        // Any empty string, null string or zero time rejects the whole call, so the earlier
        // string, interval and marker stay in effect.
        if (strIsEmpty(str) || time == 0 || strIsEmpty(intervalChar)) return
        mPrintStr = str
        intervalTime = time
        this.intervalChar = intervalChar
    }

    private fun strIsEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * 取消打印和定时器
     */
    fun cancelPrint() {
        // Cancelling stops future ticks, but a step already posted to the view still runs.
        if (mTimer != null) {
            mTimer!!.cancel()
        }
        logD("cancelPrint..." + mTimer.toString(), "Printer")
        mTimer = null
        // Clearing this here means an explicit cancel is not resumed when the view reattaches.
        printPaused = false
    }

    fun onPrintComplete(action: () -> Unit) {
        printCompleteCallback = action
    }

    fun onPrinting(action: () -> Unit) {
        printingCallback = action
    }

    fun startPrint() {
        // With no string set, the text currently shown is printed instead; if that is also empty,
        // nothing starts. The string is kept after completion, so a later call replays it.
        if (strIsEmpty(mPrintStr)) {
            if (strIsEmpty(text.toString())) return
            mPrintStr = text.toString()
        }
        setText("")
        // Any earlier timer is stopped so that only one task advances printProgress.
        cancelPrint()
        printProgress = 0 // 初始打印进度为0
        mTimer = Timer() // 创建新的定时器
        logD("startPrint..." + mTimer.toString(), "Printer")
        // The first character appears after one interval. With 80 ms and a 5-character string, all
        // characters show at 400 ms and completion runs on the sixth tick, at 480 ms.
        mTimer?.schedule(PrinterTimeTask(), intervalTime.toLong(), intervalTime.toLong())
    }

    // 打印计时器任务类
    inner class PrinterTimeTask : TimerTask() {
        override fun run() {
            // 在主线程中每次打印一个字符
            post {
                // For "abc" with marker " ", the ticks show "a ", "ab", "abc " and then "abc",
                // after which the timer is cancelled.
                if (printProgress < mPrintStr!!.length) {
                    printProgress++
                    // 奇数进度时追加停留字符
                    text =
                        mPrintStr!!.substring(0, printProgress) + if (printProgress and 1 == 1) intervalChar else ""

                    // 回调
                    printingCallback?.invoke()
                } else {
                    // The last step sets the full string without the marker.
                    text = mPrintStr

                    // 打印完毕，取消定时器
                    cancelPrint()

                    // 回调
                    printCompleteCallback?.invoke()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only a print that detaching interrupted, and never starts a second timer.
        if (printPaused && mTimer == null) {
            printPaused = false
            mTimer = Timer()
            mTimer?.schedule(PrinterTimeTask(), intervalTime.toLong(), intervalTime.toLong())
        }
    }

    override fun onDetachedFromWindow() {
        // Only a running print is marked paused; an idle view stays idle after reattach.
        if (mTimer != null) {
            cancelPrint()
            printPaused = true
        }
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TAG = "PrinterTextView"
    }
}
