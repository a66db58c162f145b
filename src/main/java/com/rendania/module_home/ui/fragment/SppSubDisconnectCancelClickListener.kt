/*
 * Cancel handler for the sub-device disconnect dialog: it reports the click to the Sensors Data
 * auto-track helper, then only dismisses.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** SPP 副机断开弹窗取消按钮：直接关闭对话框 */
internal class SppSubDisconnectCancelClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Nothing is disconnected on this path.
        dialog.dismiss()
    }
}
