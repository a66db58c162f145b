package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/**
 * Dismisses without disconnecting and leaves the fragment's dialog reference set.
 */
class BleSubDisconnectCloseListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
