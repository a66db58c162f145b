package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

/**
 * Only closes the dialog; the click is still recorded by ClickTracker.
 */
internal class DismissFeedbackDialogListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
