/*
 * Shared helpers and app-wide flags: top-level mutable variables hold page, guide and device state
 * that any caller may read or change. Standalone functions underline keyword matches, compare
 * version strings, close every activity, log out, load drawables and asset text, rotate an expand
 * arrow and raise the soft keyboard. The functions keep no state of their own between calls.
 */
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
import com.blankj.utilcode.util.f0_2
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.app.ActivityStackManager
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import java.io.BufferedReader
import java.util.regex.Pattern

var currentInTranslatePage = false
var showDiscoveryGuide= false //是否展示发现页 引导蒙层

var newUserEnd = false // 新手引导已经结束

val deviceStatusMap: HashMap<String, Int> = hashMapOf()

val offlineProductMap = hashMapOf<String, Boolean>()//是否离线设备

fun setUnderLineSpan(
    textView: TextView,
    keyWords: String,
    spannableString: SpannableString
) {
    // Matching ignores case because both the text and the keyword are lowercased, and the found
    // indices are applied to spannableString as they are.
    var text = textView.text.toString().lowercase()
    val strAddr = keyWords.lowercase()
    var start = text.indexOf(strAddr)
    logD("setUnderLineSpan，text = $text, keyWords: $keyWords, start: $start")

    // Each match gets its own underline, overlapping ones included, because the next search starts
    // at start + 1; keyword "aa" in "aaa" underlines 0–2 and 1–3.
    while (start != -1) {
        val end: Int = start + (keyWords.length)
        spannableString.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // With no match the loop never runs, and the text view keeps its old text.
        textView.text = spannableString
        start = text.indexOf(strAddr, start + 1)
    }
}

/**
 * True means old is larger at the first differing number. Equal versions, or versions differing
 * only in trailing zeros, give false.
 */
fun compareVersion(new: String?, old: String?): Boolean {
    if (new == null) {
        return false
    }
    if (old == null) {
        return false
    }
    var vNew = new
    var vOld = old
    if (vNew.startsWith("v"))
        vNew = vNew.substring(0)
    if (vOld.startsWith("v"))
        vOld = vOld.substring(0)

    var compare = false
    // Non-digits split each version into numbers, so "v1.2.3" gives 1, 2 and 3.
    val pattern = Pattern.compile("[^0-9]")
    val newParts = pattern.split(vNew).filter { it.isNotEmpty() }
    val oldParts = pattern.split(vOld).filter { it.isNotEmpty() }
    // The numbers are compared in turn, a missing one counting as 0. For example, new "1.2.3"
    // against old "1.3" compares 2 with 3. Since 3 > 2, the result is true.
    // toInt throws on more digits than Int holds. The exception is logged and false is returned.
    try {
        for (i in 0 until maxOf(newParts.size, oldParts.size)) {
            val n = newParts.getOrNull(i)?.toInt() ?: 0
            val o = oldParts.getOrNull(i)?.toInt() ?: 0
            if (n != o) {
                // Only the first differing number decides, and the numbers after it are never
                // read.
                compare = o > n
                break
            }
        }
    } catch (ex: Exception) {
        logE(ex, "format version code error...")
    }
    return compare
}

fun exit() {
    ActivityStackManager.finishAllActivity()
}

fun fullLogOut() {
    IntentHelper.clearAllObjects()
    LoginServiceImplWrap.logout()
    HomeServiceImplWrap.logout()
}

/**
 * The application context from BaseApp resolves the resource, so callers need no context of their
 * own.
 */
fun getDrawable(resId: Int): Drawable? {
    return ContextCompat.getDrawable(BaseApp.application(), resId)
}

fun AssetManager.readAssetsFile(fileName: String): String {
    // Kotlin's bufferedReader decodes as UTF-8, and use closes the reader and its stream even if
    // readText throws.
    return open(fileName).bufferedReader().use(BufferedReader::readText)
}

/**
 * 将箭头旋转到展开（180°）或收起（0°）状态，animator 为 true 时带动画
 */
fun setAnimatorArrowTag(vArrowIv: ImageView, isOpen: Boolean, animator: Boolean) {
    // Rotation is absolute, so a repeated call with the same isOpen leaves the arrow in place.
    if (isOpen) {
        if (animator) {
            ViewCompat.animate(vArrowIv)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .rotation(180f)
                .start()
        } else {
            vArrowIv.rotation = 180f
        }
    } else {
        if (animator) {
            ViewCompat.animate(vArrowIv)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .rotation(0f)
                .start()
        } else {
            vArrowIv.rotation = 0f
        }
    }
}

fun showSoftInput(view: View, flag: Int) {
    val inputMethodManager =
        f0_2.a().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view is made focusable, touch mode included, so that requestFocus can succeed before the
    // keyboard is requested.
    view.isFocusable = true
    view.isFocusableInTouchMode = true
    view.requestFocus()
    inputMethodManager.showSoftInput(view, flag)
}
