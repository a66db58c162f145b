/*
 * Confirm button of the test feedback tip dialog: reports the click, dismisses the dialog, then
 * runs the callback, so the callback starts after the tip is closed.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 测试反馈提示弹窗：确定按钮监听
 * */
internal class TestFeedbackTipConfirmListener(
    private val dialog: Dialog,
    private val confirmCall: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
        confirmCall()
    }
}
