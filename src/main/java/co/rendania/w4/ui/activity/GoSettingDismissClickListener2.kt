package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

class GoSettingDismissClickListener2(
    private val dialog: Dialog,
) : View.OnClickListener {
    /**
     * Only closes the dialog; no settings page is opened here.
     */
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
