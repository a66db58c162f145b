/*
 * Shows a web page in a screen with a title bar, taking the URL and title from the intent extras
 * that start puts there. initView sets the title, adds a web view to vContainerFl, loads the URL
 * and then shows either the page or the network-error group based on current connectivity. A
 * connectivity change or a retry tap reloads the same URL.
 */
package com.rendania.upup.comm.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.databinding.CommActivityWebBinding
import com.rendania.upup.comm.webview.CommWebView
import com.therouter.TheRouter
import kotlinx.coroutines.launch

@Route(path = "/library_comm/CommWebActivity")
class CommWebActivity :
    Hilt_CommWebActivity<CommActivityWebBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * A missing extra becomes an empty string rather than null. The property is lazy, so the
     * intent is read on first use.
     */
    private val webUrl by lazy {
        intent.getStringExtra("KEY_URL").orEmpty()
    }
    private val webTitle by lazy {
        intent.getStringExtra("KEY_TITLE").orEmpty()
    }

    override fun CommActivityWebBinding.initView() {
        val binding = this
        binding.vTitleBar.vTitleTv.text = webTitle
        binding.vTitleBar.vBackIv.setOnClickListener {
            finish()
        }

        // The web view is created and starts loading even when offline. The two lines below only
        // control what is visible.
        initWebView()

        // The container and the error group are always set to opposite visibility.
        binding.vContainerFl.isVisible = NetworkUtils.isConnected()
        binding.clNetworkErrorGroup.isVisible = binding.vContainerFl.isVisible.not()
    }

    override fun networkConnectChange(isConnect: Boolean) {
        super.networkConnectChange(isConnect)
        // The page reloads whatever isConnect holds. Visibility follows
        // NetworkUtils.isConnected(), not the parameter.
        lifecycleScope.launch {
            mBinding.vContainerFl.isVisible = NetworkUtils.isConnected()
            mWebView?.loadUrl(webUrl)
            mBinding.clNetworkErrorGroup.isVisible = mBinding.vContainerFl.isVisible.not()
        }
    }

    private fun initWebView() {
        mWebView = CommWebView(this).also { webView ->
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            webView.layoutParams = layoutParams
            mBinding.vContainerFl.addView(webView)
        }
        mWebView?.loadUrl(webUrl)
    }

    override fun initRequestData() {
    }

    override fun initObserve() {

    }

    override fun initListener() {
        super.initListener()
        // Retry only reloads the URL and does not update the visibility of the container or the
        // error group.
        mBinding.tvRetry.clickDelay {
            mWebView?.loadUrl(webUrl)
        }
    }

    companion object {
        /**
         * These keys match the ones read by webUrl and webTitle. The default title leaves the
         * title bar text empty.
         */
        fun start(
            title: String = "",
            url: String,
        ) {
            TheRouter.build("/library_comm/CommWebActivity")
                .withString("KEY_TITLE", title)
                .withString("KEY_URL", url)
                .navigation()
        }
    }

}
