package com.rendania.upup.base.utils

import android.util.Log
import app.support.f

const val TAG_POSITION = "首页"
const val TAG_DISCOVERY_POSITION = "发现页"
const val TAG_AI_POSITION = "AI页"
const val TAG_MINE_POSITION = "我的页"
const val TAG_STATUS_NETWORK = "网络"
const val TAG_STATUS_LIFECYCLE = "生命周期"
const val TAG_TRANSLATE_PAGE = "翻译页"
/**
 * Substituted for the caller's tag when needWriteFile is false.
 */
const val FILTER_LOG_CONTENT = "avoid-"

/**
 * An empty tag takes the untagged branch; every log helper below follows this rule.
 */
fun logE(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        f.b(tag).g(null, message)
    } else {
        f.a.g(null, message)
    }
}

fun logE(throwable: Throwable, message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        f.b(tag).g(throwable, message)
    } else {
        f.a.g(throwable, message)
    }
}

fun logD(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        f.b(tag).p(Log.DEBUG, null, message)
    } else {
        f.a.p(Log.DEBUG, null, message)
    }
}

fun logI(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        f.b(tag).p(Log.INFO, null, message)
    } else {
        f.a(message)
    }
}

fun logW(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        f.b(tag).p(Log.WARN, null, message)
    } else {
        f.a.p(Log.WARN, null, message)
    }
}

fun logV(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        f.b(tag).p(Log.VERBOSE, null, message)
    } else {
        f.a.p(Log.VERBOSE, null, message)
    }
}

fun logWTF(message: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        f.b(tag).p(Log.ASSERT, null, message)
    } else {
        f.a.p(Log.ASSERT, null, message)
    }
}

fun logJSON(json: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        f.b(tag).k(json)
    } else {
        f.a.k(json)
    }
}

fun logXML(xml: String, tag: String = "") {
    if (tag.isNotEmpty()) {
        f.b(tag).x(xml)
    } else {
        f.a.x(xml)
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
    // An empty extraPage gives the page alone; page "首页" with extraPage "2" gives "首页-2".
    val fullPageName = extraPage.takeIf { it.isNotEmpty() }?.let { num -> "${page}-${num}" } ?: run { "${page}" }
    // With needWriteFile false the caller's tag is discarded and FILTER_LOG_CONTENT is used
    // instead.
    val fileXmTag = if(needWriteFile) tag else FILTER_LOG_CONTENT
    // Error text is appended only for logLevel above zero; a null error prints as "null".
    val errorInfo = if (logLevel > 0) ", errorInfo = $error" else ""
    // sku "A1", page "首页", logContent "open" gives "[A1-首页]: open".
    val fullLogInfo = "[$sku-${fullPageName}]: ${logContent}${errorInfo}"
    if(logLevel > 0){
        logE(fullLogInfo,fileXmTag)
    }else{
        logD(fullLogInfo,fileXmTag)
    }

}

/**
 * Always logs at debug level; needWriteFile swaps the tag as in printPageLog.
 */
fun printStatusLog(status:String, logContent: String, tag:String,needWriteFile:Boolean = true){
    val fileXmTag = if(needWriteFile) tag else FILTER_LOG_CONTENT
    logD("[状态监听-${status}]: ${logContent}",fileXmTag)
}
