/*
 * Activity entered from WeChat that logs its creation and passes the launch intent to
 * WeChatHelper. Its onReq and onResp only log. onResume finishes it at once, so it leaves no
 * screen on the back stack.
 */
package com.velrelin.wxapi

import android.app.Activity
import android.os.Bundle
import app.log.Logger2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.rendania.upup.comm.helper.WeChatHelper

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.d(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        val msgApi = WeChatHelper.getInstance()
        msgApi.handleIntent(intent)
    }

    override fun onReq(baseReq: BaseReq?) {
        Logger2.d(TAG, "onReq($baseReq)")
    }

    override fun onResp(baseResp: BaseResp?) {
        Logger2.d(TAG, "onResp($baseResp)")
    }

    override fun onResume() {
        super.onResume()
        Logger2.d(TAG, "onResume()")
        finish()
    }

    companion object {
        private val TAG = "WXPayEntryActivity"
    }
}
