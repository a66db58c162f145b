package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/**
 * 测试反馈提示弹窗：确定按钮监听
 * */
internal class TestFeedbackTipConfirmListener(
    private val dialog: Dialog,
    private val confirmCall: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackClick(view)
        dialog.dismiss()
        // Closes first, then runs the caller's confirm action.
        confirmCall()
    }
}
