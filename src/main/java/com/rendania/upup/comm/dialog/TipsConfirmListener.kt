/*
 * Unlike ItemClickConfirmListener, runs the callback before dismissing, so the dialog is still
 * open while onConfirmListener executes and stays open if it throws.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 封装提示弹窗确定按钮点击监听
 */
internal class TipsConfirmListener(
    private val onConfirmListener: () -> Unit,
    private val dialog: Dialog,
) : View.OnClickListener {

    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        onConfirmListener()
        dialog.dismiss()
    }

}
