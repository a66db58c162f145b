package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

internal class DialogDismissClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The click is recorded before the dialog is dismissed.
        ClickTracker.trackViewClick(view)
        dialog.dismiss()
    }
}
