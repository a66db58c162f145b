package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/**
 * Closes the given dialog on click, recording the click first.
 */
class LocationDeniedDismissListener3(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.recordClick(view)
        dialog.dismiss()
    }
}
