/*
 * Confirm button of the pay-method dialog: closes the dialog, then passes the selected index to
 * the callback.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref

/**
 * 支付方式选择弹窗：确定按钮监听
 * */
internal class PayMethodConfirmListener(
    private val dialog: Dialog,
    private val confirmCall: (Int) -> Unit,
    private val newIndex: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
        // newIndex is the Ref.IntRef that the Google (0) and WeChat (1) select listeners write, so
        // this reads the last choice made.
        confirmCall(newIndex.element)
    }
}
