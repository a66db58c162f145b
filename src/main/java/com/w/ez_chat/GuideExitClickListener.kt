package com.w.ez_chat

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/**
 * 功能描述：关闭页面
 */
class GuideExitClickListener(private val dialog :Dialog,private val activity :EzChatActivity) :View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        // Declining the guide leaves the chat page, then closes the dialog.
        activity.finish()
        dialog.dismiss()
    }
}
