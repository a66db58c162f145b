package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/**
 * Dismisses without marking the OTA dialog as shown for this product.
 */
class OtaForceDismissClickListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
