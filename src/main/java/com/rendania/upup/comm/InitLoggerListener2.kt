package com.rendania.upup.comm

import com.orhanobut.logger.FormatStrategy
import logger.WriteLogDataListener

/**
 * CommApp's logger listener for the log file: every record of MyLogger goes through formatStrategy.
 */
class InitLoggerListener2(private val formatStrategy: FormatStrategy) : WriteLogDataListener {
    override fun writeLogData(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }
}
