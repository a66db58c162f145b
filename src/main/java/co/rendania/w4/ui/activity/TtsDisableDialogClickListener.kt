package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

internal class TtsDisableDialogClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Click is tracked first, then the dialog is closed.
     */
    public override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
