/*
 * Cancel button of the pay-method dialog: reports the click and dismisses the dialog, without
 * passing any selection back to the caller.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 支付方式选择弹窗：取消按钮监听
 * */
internal class PayMethodCancelListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
    }
}
