/*
 * Cancel handler for the ST upgrade dialog: it reports the click to the Sensors Data auto-track
 * helper, then dismisses without upgrading.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** St 升级弹窗取消按钮：直接关闭对话框 */
internal class StUpgradeCancelClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        dialog.dismiss()
    }
}
