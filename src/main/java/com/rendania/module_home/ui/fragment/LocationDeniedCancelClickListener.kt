package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/**
 * Dismisses only; no permission request or settings screen follows.
 */
class LocationDeniedCancelClickListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
