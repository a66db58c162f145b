/*
 * Click handler bound to one dialog and fragment; it tracks the click before acting.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** St 升级弹窗确认按钮：执行升级、清空弹窗引用并关闭对话框 */
internal class StUpgradeConfirmClickListener(
    private val dialog: Dialog,
    private val fragment: HomeMainDeviceFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // doStUpgrade only launches its coroutine. Because the reference is then cleared, a later
        // ST error builds a fresh dialog.
        fragment.doStUpgrade()
        fragment.mStDialog = null
        dialog.dismiss()
    }
}
