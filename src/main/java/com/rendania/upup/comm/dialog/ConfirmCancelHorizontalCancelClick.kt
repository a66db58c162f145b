package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

class ConfirmCancelHorizontalCancelClick(
    private val cancelCall: () -> Unit,
    private val dialog: Dialog
) :
    View.OnClickListener {
    /**
     * Callback runs before dismiss, so if it throws the dialog stays open.
     */
    override fun onClick(v: View) {
        ClickTracker.track(v)
        cancelCall.invoke()
        dialog.dismiss()
    }

}
