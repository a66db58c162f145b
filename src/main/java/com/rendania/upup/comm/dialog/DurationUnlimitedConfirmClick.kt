package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

class DurationUnlimitedConfirmClick(
    private val onConfirmListener: () -> Unit,
    private val dialog: Dialog
) :
    View.OnClickListener {
    /**
     * Callback runs before dismiss, so if it throws the dialog stays open.
     */
    override fun onClick(v: View) {
        ClickTracker.track(v)
        onConfirmListener.invoke()
        dialog.dismiss()
    }

}
