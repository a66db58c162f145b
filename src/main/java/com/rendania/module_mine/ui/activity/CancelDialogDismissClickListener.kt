package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.view.View
import monitor.ViewClickTracker

class CancelDialogDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click is tracked first, and then the dialog closes. Nothing else happens.
        ViewClickTracker.trackClick(v)
        dialog.dismiss()
    }
}
