package com.velrelin.wxapi

import android.app.Activity
import android.os.Bundle
import app.support.CancelAccountWechatListener
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.rendania.upup.comm.helper.WeChatHelper

/**
 * WeChat pay callback entry; onReq and onResp only log.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        CancelAccountWechatListener.activity(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        val msgApi = WeChatHelper.getInstance()
        // Hands the launching intent to the helper for dispatch.
        msgApi.handleIntent(intent)
    }

    override fun onReq(baseReq: BaseReq?) {
        CancelAccountWechatListener.activity(TAG, "onReq($baseReq)")
    }

    override fun onResp(baseResp: BaseResp?) {
        CancelAccountWechatListener.activity(TAG, "onResp($baseResp)")
    }

    override fun onResume() {
        super.onResume()
        CancelAccountWechatListener.activity(TAG, "onResume()")
        // Finishing in onResume closes this screen as soon as it appears.
        finish()
    }

    companion object {
        private val TAG = "WXPayEntryActivity"
    }
}
