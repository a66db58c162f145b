/*
 * Cancel button of the test feedback dialog: reports the click and dismisses the dialog; nothing
 * reads or saves the typed feedback here.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 测试反馈弹窗：取消按钮监听
 * */
internal class TestFeedbackCancelListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
    }
}
