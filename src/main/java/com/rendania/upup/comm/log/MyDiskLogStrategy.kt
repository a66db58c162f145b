/*
 * Formats each log record as one line, such as "I: Net| hello", and passes it to the supplied
 * Handler. The message's what is the level and its obj is the text, so the handler's looper thread
 * does the actual writing.
 */
package com.rendania.upup.comm.log

import android.os.Handler
import android.util.Log
import com.orhanobut.logger.LogStrategy

class MyDiskLogStrategy(private val handler: Handler) : LogStrategy {

    private fun getLevelText(level: Int): String {
        return when (level) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "!"
            else -> "D"
        }
    }

    override fun log(level: Int, tag: String?, message: String) {
        // The "TmkLog-" prefix is stripped from the tag; a null tag turns into the text "null"
        // through toString.
        val r_tag = (tag?.replace("TmkLog-", "")).toString().trim()
        val msg = "${getLevelText(level)}: $r_tag| $message"
        handler.sendMessage(handler.obtainMessage(level, msg))
    }
}
