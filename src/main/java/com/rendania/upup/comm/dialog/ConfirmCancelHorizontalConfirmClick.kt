package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.view.View
import app.bluetooth.monitor.ClickTracker

class ConfirmCancelHorizontalConfirmClick(
    private val confirmCall: () -> Unit,
    private val dialog: Dialog
) :
    View.OnClickListener {
    /**
     * Callback runs before dismiss, so if it throws the dialog stays open.
     */
    override fun onClick(v: View) {
        ClickTracker.track(v)
        confirmCall.invoke()
        dialog.dismiss()
    }

}
