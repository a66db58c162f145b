package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

class BleDisconnectConfirmClickListener(
    private val dialog: Dialog,
    private val confirmAction: (() -> Unit)?,
    private val activity: BaseTranslateActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        // Finishes only when confirmAction is null; a given action replaces finishing entirely.
        confirmAction?.invoke() ?: activity.finish()
        dialog.dismiss()
    }
}
