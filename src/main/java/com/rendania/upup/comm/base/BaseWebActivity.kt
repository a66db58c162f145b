package com.rendania.upup.comm.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.comm.webview.CommWebView
import com.rendania.upup.comm.webview.WebControl

/**
 * Base of the pages that show a web page in a CommWebView. The page creates the view and sets
 * mWebView; the page's script then reaches the app as "Android" (WebControl), and the view is
 * destroyed with the page.
 */
abstract class BaseWebActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB, VM>() {

    var mWebView: CommWebView? = null
        set(value) {
            field = value
            value?.addJavascriptInterface(WebControl(this, value), "Android")
        }

    override fun onDestroy() {
        mWebView?.let { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        mWebView = null
        super.onDestroy()
    }
}
