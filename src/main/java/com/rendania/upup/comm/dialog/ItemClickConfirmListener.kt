/*
 * Click listener that reports the click to the analytics helper, dismisses the given dialog, then
 * runs the confirm callback.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 弹窗确定按钮监听，关闭弹窗后执行确定回调
 * */
internal class ItemClickConfirmListener(
    private val dialog: Dialog,
    private val confirmCall: () -> Unit,
) : View.OnClickListener {

    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // Dismiss runs before the callback, so the callback always sees the dialog already closed.
        dialog.dismiss()
        confirmCall.invoke()
    }

}
