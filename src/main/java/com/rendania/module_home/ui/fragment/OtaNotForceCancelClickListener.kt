/*
 * Click handler for a cancel button: it reports the click to the Sensors Data auto-track helper,
 * then dismisses the dialog it was given.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** 非强制 OTA 提示取消按钮：关闭对话框 */
internal class OtaNotForceCancelClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Tracking runs before the dialog is dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
