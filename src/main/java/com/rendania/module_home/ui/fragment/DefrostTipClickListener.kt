package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

class DefrostTipClickListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    /**
     * Tracks the click first, then dismisses the dialog it was built with.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
