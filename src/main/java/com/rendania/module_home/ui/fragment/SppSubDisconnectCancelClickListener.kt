package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/** SPP 副机断开弹窗取消按钮：直接关闭对话框 */
internal class SppSubDisconnectCancelClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        // Leaves fragment.mDialogDisconnect set, unlike the confirm button.
        dialog.dismiss()
    }
}
