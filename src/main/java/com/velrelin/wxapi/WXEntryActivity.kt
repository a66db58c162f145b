package com.velrelin.wxapi

import android.app.Activity
import android.os.Bundle
import app.support.CancelAccountWechatListener
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.rendania.upup.comm.helper.WeChatHelper

/**
 * Receives WeChat SDK callbacks; requests and responses are only logged here.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatHelper.getInstance().handleIntent(intent)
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
        // Closes straight after handling the intent, so the activity shows no UI of its own.
        finish()
    }

    companion object {
        private val TAG = "WXEntryActivity"
    }
}
