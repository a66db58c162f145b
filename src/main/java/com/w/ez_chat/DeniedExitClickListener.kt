package com.w.ez_chat

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/**
 * 功能描述：关闭页面
 */
class DeniedExitClickListener(private val dialog :Dialog,private val activity: EzChatActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        // Closes the whole chat page, not only the dialog, then dismisses it.
        activity.finish()
        dialog.dismiss()
    }
}
