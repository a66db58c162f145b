package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

class ModeChangeConfirmClickListener(
    private val dialog: Dialog,
    private val confirmAction: (() -> Unit)?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        // A null confirmAction still closes the dialog and does nothing else.
        confirmAction?.invoke()
        dialog.dismiss()
    }
}
