package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/** St 升级弹窗取消按钮：直接关闭对话框 */
internal class StUpgradeCancelClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        // Only dismisses; fragment.mStDialog still references this dialog.
        dialog.dismiss()
    }
}
