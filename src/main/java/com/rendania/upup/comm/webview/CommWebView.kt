/*
 * A WebView subclass that adds a thin progress bar and a loading overlay as child views, sets up
 * its web settings, and reports page-load phases through an optional listener. The init block adds
 * the progress bar first, then the overlay, then installs the settings and clients. The chrome
 * client moves the progress bar and removes the overlay when progress reaches 100. The web view
 * client turns page start, page finish and main-frame errors into WebPageLoadState values for the
 * listener.
 */
package com.rendania.upup.comm.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rendania.upup.base.R
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.widget.StateLayout
import com.rendania.upup.comm.AppResources

class CommWebView(context: Context) : WebView(context) {
    var pageLoadStateListener: ((WebPageLoadState) -> Unit)? = null

    /**
     * This client is built before init assigns the lateinit views, but it only touches them from
     * progress callbacks, which can only arrive after it is installed at the end of init.
     */
    private val mChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            mProgressView.setProgress(newProgress)
            // Nothing in this class shows the overlay again, so it stays hidden after the first
            // page completes.
            if (newProgress == 100) {
                mStateLayout.hide()
            }
        }
    }

    init {
        initProgressBar()
        initLoadAni()
        initWebViewSettings()
    }

    private fun initLoadAni() {
        // Inflating with a null parent drops the root's XML layout params, so the next line sets
        // match-parent explicitly.
        mStateLayout = LayoutInflater.from(context).inflate(R.layout.base_include_status_layout, null) as StateLayout
        mStateLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // An alpha of 77 out of 255 is about 30% opaque black behind the loading status.
        mStateLayout.setBgColor(Color.argb(77, 0, 0, 0))
        mStateLayout.setEmptyStatus(StateLayout.STATUS_LOADING)
        addView(mStateLayout)
    }

    private fun initProgressBar() {
        mProgressView = ProgressView(context)
        // The height is 6 raw pixels, not dp, so it looks thinner on denser screens.
        mProgressView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6)
        mProgressView.setDefaultColor(context.getColor(AppResources.color.comm_theme))
        addView(mProgressView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        // 消费长按事件
        setOnLongClickListener { true }
        val webSettings: WebSettings = settings
        webSettings.javaScriptEnabled = true // 设置支持javascript脚本
        webSettings.javaScriptCanOpenWindowsAutomatically = true // 支持自动打开窗口
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        // 设置缓存模式,不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.loadsImagesAutomatically = true // 支持自动加载图片
        webSettings.allowFileAccess = false // 禁止文件访问
        webSettings.setSupportZoom(false) // 关闭缩放功能
        webSettings.builtInZoomControls = false // 不显示缩放按钮
        webSettings.allowContentAccess = true // 允许内容访问
        webSettings.setGeolocationEnabled(false)
        webSettings.setSupportMultipleWindows(false)
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "UTF-8"

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageLoadStateListener?.invoke(WebPageLoadState.LOADED)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageLoadStateListener?.invoke(WebPageLoadState.LOADING)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Subresource failures such as images or scripts are ignored, so a page with
                // broken assets still ends in LOADED.
                if (request?.isForMainFrame == true) {
                    pageLoadStateListener?.invoke(WebPageLoadState.fromMainFrameError())
                }
            }
        }
        webChromeClient = mChromeClient
    }

    /**
     * 加载URL
     */
    override fun loadUrl(url: String) {
        // Only this single-argument overload logs, using the tag "WebViewUrl".
        logD(url, "WebViewUrl")
        super.loadUrl(url)
    }

    /**
     * These lateinit fields have no initializer, so being declared below the init block does not
     * overwrite the views assigned there.
     */
    private lateinit var mProgressView: ProgressView
    private lateinit var mStateLayout: StateLayout
}
