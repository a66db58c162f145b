package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

internal class VolumeTipsDialogClickListener(
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Records the tap before closing the volume tips dialog.
     */
    public override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
