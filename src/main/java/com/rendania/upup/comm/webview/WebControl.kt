/*
 * Exposes two methods to page JavaScript: one returns its string argument unchanged, and the other
 * shows it as a toast.
 */
package com.rendania.upup.comm.webview

import android.content.Context
import android.webkit.JavascriptInterface
import com.rendania.upup.base.utils.showToast

class WebControl(private val context: Context, private val webView: CommWebView) {
    private val mContext: Context = context

    @JavascriptInterface
    fun getMessage(str: String): String {
        return str
    }

    @JavascriptInterface
    fun toastMessage(msg: String) {
        msg.showToast()
    }
}
