/*
 * Top-level helpers that send messages to MyLogger at each Android log level. Every helper
 * branches on the tag: a non-empty tag goes through MyLogger.t(tag), and an empty one goes to the
 * shared printer. printPageLog and printStatusLog build a bracketed prefix first and then delegate
 * to logD or logE. When needWriteFile is false, they pass FILTER_LOG_CONTENT as the tag instead of
 * the caller's tag.
 */
package com.rendania.upup.base.utils

import android.util.Log
import logger.MyLogger

const val TAG_POSITION = "首页"
const val TAG_DISCOVERY_POSITION = "发现页"
const val TAG_AI_POSITION = "AI页"
const val TAG_MINE_POSITION = "我的页"
const val TAG_STATUS_NETWORK = "网络"
const val TAG_STATUS_LIFECYCLE = "生命周期"
const val TAG_TRANSLATE_PAGE = "翻译页"
/**
 * Used only by printPageLog and printStatusLog, as the tag that replaces the caller's tag when
 * needWriteFile is false.
 */
const val FILTER_LOG_CONTENT = "avoid-"

/**
 * Passes a null throwable, so only the message is logged.
 */
fun logE(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        MyLogger.t(tag).e(null, message)
    } else {
        MyLogger.printer.e(null, message)
    }
}

fun logE(throwable: Throwable, message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        MyLogger.t(tag).e(throwable, message)
    } else {
        MyLogger.printer.e(throwable, message)
    }
}

/**
 * The receiver forms of logD and logE: "text".logD(tag), throwable.logE(message, tag).
 */
@JvmName("logDExt")
fun String.logD(tag: String = "") = logD(this, tag)

/**
 * The JvmName is needed because this extension and logE(message, tag) would otherwise both compile
 * to a static logE(String, String) and clash.
 */
@JvmName("logEExt")
fun String.logE(tag: String = "") = logE(this, tag)

/**
 * Renamed for the same reason: it would clash with logE(throwable, message, tag) on the JVM.
 */
@JvmName("logEThrowableExt")
fun Throwable.logE(message: String, tag: String = "") = logE(this, message, tag)

fun logD(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        MyLogger.t(tag).log(Log.DEBUG, null, message)
    } else {
        MyLogger.printer.log(Log.DEBUG, null, message)
    }
}

fun logI(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        MyLogger.t(tag).log(Log.INFO, null, message)
    } else {
        // Unlike the other levels, an empty tag here calls MyLogger.i instead of printer.log.
        MyLogger.i(message)
    }
}

fun logW(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        MyLogger.t(tag).log(Log.WARN, null, message)
    } else {
        MyLogger.printer.log(Log.WARN, null, message)
    }
}

fun logV(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        MyLogger.t(tag).log(Log.VERBOSE, null, message)
    } else {
        MyLogger.printer.log(Log.VERBOSE, null, message)
    }
}

fun logWTF(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        MyLogger.t(tag).log(Log.ASSERT, null, message)
    } else {
        MyLogger.printer.log(Log.ASSERT, null, message)
    }
}

fun logJSON(json: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        MyLogger.t(tag).json(json)
    } else {
        MyLogger.printer.json(json)
    }
}

fun logXML(xml: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        MyLogger.t(tag).xml(xml)
    } else {
        MyLogger.printer.xml(xml)
    }
}

fun printPageLog(
    sku: String,
    logContent: String,
    tag:String,
    page: String = TAG_POSITION,
    extraPage:String = "",
    needWriteFile:Boolean = true,
    logLevel : Int = 0, //0-debug, >0-error
    error:String? = null,
){
    // For example, page "P" with extraPage "2" gives "P-2", while an empty extraPage leaves just
    // "P".
    val fullPageName = extraPage.takeIf { it.isNotEmpty() }?.let { num -> "${page}-${num}" } ?: run { "${page}" }
    val fileXmTag = if(needWriteFile) tag else FILTER_LOG_CONTENT
    // The error is appended only for logLevel > 0, and a null error prints as "null".
    val errorInfo = if (logLevel > 0) ", errorInfo = $error" else ""
    // For example, sku "A1", page "P-2" and content "ok" at debug level give "[A1-P-2]: ok".
    val fullLogInfo = "[$sku-${fullPageName}]: ${logContent}${errorInfo}"
    // Any positive logLevel logs at error level, and zero or a negative value logs at debug level.
    if(logLevel > 0){
        logE(fullLogInfo,fileXmTag)
    }else{
        logD(fullLogInfo,fileXmTag)
    }

}

fun printStatusLog(status:String, logContent: String, tag:String,needWriteFile:Boolean = true){
    val fileXmTag = if(needWriteFile) tag else FILTER_LOG_CONTENT
    // Status logs are always written at debug level.
    logD("[状态监听-${status}]: ${logContent}",fileXmTag)
}
