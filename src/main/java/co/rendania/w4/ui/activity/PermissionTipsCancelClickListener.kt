package co.rendania.w4.ui.activity

import android.app.Dialog
import android.view.View
import com.rendania.upup.comm.utils.SensorsUtil
import app.bluetooth.monitor.ClickTracker

class PermissionTipsCancelClickListener(
    private val dialog: Dialog,
    private val cancelAction: (() -> Unit)?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        // Logged first; a null cancelAction leaves only the dialog dismissal.
        SensorsUtil.trackEvent("AudioAndVideoTranslationPageFloatingWindowPermissionsXButton")
        cancelAction?.invoke()
        dialog.dismiss()
    }
}
