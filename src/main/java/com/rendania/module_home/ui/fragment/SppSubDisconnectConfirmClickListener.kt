/*
 * Click handler tied to one dialog and one HomeMainDeviceFragment. Analytics tracking runs first,
 * then the Bluetooth side effect, then UI cleanup.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.comm.utils.BTTool

/** SPP 副机断开连接确认按钮：断开所有 SPP 设备、清空弹窗引用并关闭对话框 */
internal class SppSubDisconnectConfirmClickListener(
    private val dialog: Dialog,
    private val fragment: HomeMainDeviceFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        BTTool.disconnectAllSppDevices()
        // Clearing the reference before dismissing means fragment code that checks
        // mDialogDisconnect no longer sees this dialog.
        fragment.mDialogDisconnect = null
        dialog.dismiss()
    }
}
