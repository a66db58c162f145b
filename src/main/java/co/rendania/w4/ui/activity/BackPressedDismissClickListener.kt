package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

class BackPressedDismissClickListener(
    private val dialog: Dialog,
) : View.OnClickListener {
    /**
     * Only the dialog closes; the activity keeps running, no action runs.
     */
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
