/*
 * Top-level helpers and process-wide flags shared across screens: version comparison, full logout,
 * drawable and asset loading, arrow rotation, case-insensitive underlining and showing the soft
 * keyboard. The flags are plain top-level vars that other code reads and writes.
 * currentInPairGuidePage is backed by a counter, so it stays true while any page that set it true
 * has not yet set it false.
 */
@file:JvmName("UtilsKt")

package com.rendania.upup.comm.utils

import android.content.Context
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.Utils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.app.ActivityStackManager
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

/**
 * Each `true` write increments this counter, and each `false` write decrements it but never below
 * zero. So two pages entering and one leaving still reads as in the guide.
 */
private val pairGuidePageCount = AtomicInteger(0)
val deviceStatusMap: HashMap<String, Int> = hashMapOf()
val offlineProductMap: HashMap<String, Boolean> = hashMapOf()
var currentInTranslatePage = false
var newUserEnd = false
var currentInPairGuidePage: Boolean
    get() = pairGuidePageCount.get() > 0
    set(value) {
        if (value) {
            pairGuidePageCount.incrementAndGet()
        } else {
            pairGuidePageCount.updateAndGet {
                if (it > 0) it - 1 else 0
            }
        }
    }

var showDiscoveryGuide = false

/**
 * 将版本号按段逐个数字比较，缺少的段按 0 计
 *
 * @param para1 v1.2.2
 * @param para2 v1.2.2.1
 */
fun compareVersion(para1: String?, para2: String?): Boolean {
    // A null on either side gives false, which is the same result as "not newer".
    if (para1 == null) {
        return false
    }
    if (para2 == null) {
        return false
    }
    var result = false
    var version1 = para1
    var version2 = para2
    if (version1.startsWith("v")) {
        version1 = version1.substring(0)
    }
    if (version2.startsWith("v")) {
        version2 = version2.substring(0)
    }
    // The text is split on every non-digit and empty pieces are dropped, so "v1.2.2" becomes [1,
    // 2, 2] and a leading letter plays no part.
    val pattern = Pattern.compile("[^0-9]")
    val parts1 = pattern.split(version1).filter { it.isNotEmpty() }
    val parts2 = pattern.split(version2).filter { it.isNotEmpty() }
    // A component too long for Int throws; the error is logged and the result stays false.
    try {
        for (i in 0 until maxOf(parts1.size, parts2.size)) {
            val v1 = parts1.getOrNull(i)?.toInt() ?: 0
            val v2 = parts2.getOrNull(i)?.toInt() ?: 0
            if (v1 != v2) {
                // True means the second version is higher at the first part that differs.
                result = v2 > v1
                break
            }
        }
    } catch (e: Exception) {
        logE(e, "format version code error...")
    }
    return result
}

fun exit() {
    ActivityStackManager.finishAllActivity()
}

/**
 * 完全退出登陆
 */
fun fullLogOut() {
    // Intent objects are cleared first, and then the login and home services are told about the
    // logout, in that order.
    IntentHelper.clearAllObjects()
    // 退出登录通知
    LoginServiceImplWrap.logout()
    HomeServiceImplWrap.logout()
}

/**
 * 通过资源id获取drawable
 */
fun getDrawable(resId: Int): Drawable? {
    return ContextCompat.getDrawable(BaseApp.application(), resId)
}

/**
 * 从assets中读取文档内容
 */
fun AssetManager.readAssetsFile(fileName: String): String {
    // use closes the reader even if reading fails. A missing asset throws from open.
    return open(fileName).bufferedReader().use {
        it.readText()
    }
}

/**
 * arrTag true points the arrow at 180 degrees and false at 0. Animation takes 200ms with
 * deceleration; otherwise the rotation is set at once.
 */
fun setAnimatorArrowTag(vArrowIv: ImageView, arrTag: Boolean, isAnimate: Boolean) {
    if (arrTag) {
        if (isAnimate) {
            ViewCompat.animate(vArrowIv)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .rotation(180f)
                .start()
        } else
            vArrowIv.rotation = 180f
    } else {
        if (isAnimate)
            ViewCompat.animate(vArrowIv)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .rotation(0f)
                .start()
        else
            vArrowIv.rotation = 0f
    }
}

fun setUnderLineSpan(textView: TextView, keyWords: String, spannableString: SpannableString) {
    // Both strings are lowercased for a case-insensitive search. The spans go on spannableString,
    // whose positions are assumed to match the view's text.
    val text = textView.text.toString().lowercase(Locale.getDefault())
    val key = keyWords.lowercase(Locale.getDefault())
    var start = text.indexOf(key, startIndex = 0)
    logD("setUnderLineSpan，text = $text, keyWords: $keyWords, start: ${start}")
    // Every occurrence is underlined. The search resumes at start + 1, so overlapping matches are
    // found too, e.g. "aa" in "aaa" at 0 and 1. With no match the view's text is left unchanged.
    while (start != -1) {
        val end = start + keyWords.length
        spannableString.setSpan(
            UnderlineSpan(),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text  = spannableString
        start = text.indexOf(key, startIndex = start + 1 )
    }
}


/** setUnderLineSpan on this view, as the message adapters call it. */
@JvmName("setUnderLineSpanOn")
fun TextView.setUnderLineSpan(keyWords: String, spannableString: SpannableString) =
    setUnderLineSpan(this, keyWords, spannableString)

fun showSoftInput(view: View, flags: Int) {
    val inputManager = Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view is made focusable before requestFocus, since an unfocusable view does not take
    // focus, and the keyboard is then shown for it.
    view.isFocusable = true
    view.isFocusableInTouchMode = true
    view.requestFocus()
    inputManager.showSoftInput(view, flags)
}
