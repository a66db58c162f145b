package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/**
 * Only records the click and dismisses; no other state changes.
 */
class ConnectDeviceTipsDismissClickListener1(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
