package co.rendania.module_translate.ui.fragment

import android.app.Dialog
import android.view.View

class TransFragmentCosplayBleDisconnectConfirm(
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only records the click and closes the dialog.
        ClickTracker.ClickTrackHelper.trackClick(v)
        dialog.dismiss()
    }
}
