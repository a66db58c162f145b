/*
 * Reports the click to the analytics helper and then dismisses the dialog passed in at
 * construction.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 仅关闭弹窗（不执行业务回调）
 * */
internal class ItemClickDismissListener(private val dialog: Dialog) :
    View.OnClickListener {

    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        dialog.dismiss()
    }

}
