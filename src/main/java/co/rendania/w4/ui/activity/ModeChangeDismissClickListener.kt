package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

class ModeChangeDismissClickListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    /**
     * No action runs; the dialog is closed and nothing else.
     */
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
