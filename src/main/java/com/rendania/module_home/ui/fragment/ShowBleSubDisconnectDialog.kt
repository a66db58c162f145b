/*
 * Builds and shows a non-cancelable confirm dialog that says a BLE peripheral is reconnecting and
 * offers a disconnect button. The fragment keeps at most one such dialog in mDialogDisconnect. A
 * showing dialog is dismissed first, and the new one is stored after show().
 * BleSubDisconnectConfirmListener clears the reference when the user confirms.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import co.rendania.btkit.bean.RawBlePeripheral
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.CommDialogConfirmBinding

internal fun HomeMainDeviceFragment.showBleSubDisconnectDialog(
    hostActivity: FragmentActivity,
    device: RawBlePeripheral
) {
    // Nothing is built or shown for a finishing or destroyed activity.
    if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
        // A dialog that is still showing is dismissed so two disconnect dialogs never stack.
        if (mDialogDisconnect != null && mDialogDisconnect!!.isShowing) {
            mDialogDisconnect?.dismiss()
        }
        mDialogDisconnect = null
        val title: String = BaseApp.context().getString(R.string.common_alert_tip)
        val mesBase: String = device.name.trim()
        val reconnect: String =
            BaseApp.context().getString(R.string.login_automatic_reconnection)
        // Example: a device named " Band " gives "Band " + the reconnection text + "...", because
        // the name is trimmed first.
        val message = mesBase + " " + reconnect + "..."
        val btnText: String = BaseApp.context().getString(R.string.device_disconnect)
        val dialog = Dialog(hostActivity, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        // Back press and outside taps are ignored, so only the dialog's buttons close it.
        dialog.setCancelable(false)

        val dialogLayoutBinding: CommDialogConfirmBinding =
            CommDialogConfirmBinding.inflate(dialog.layoutInflater)
        dialogLayoutBinding.vCloseIv.gone()
        if (title.isEmpty()) {
            // An empty title collapses the title view to zero height instead of leaving a blank
            // gap.
            dialogLayoutBinding.vTitleTv.height = 0;
        }
        dialogLayoutBinding.vTitleTv.text = title
        dialogLayoutBinding.vContentTv.text = message
        dialogLayoutBinding.vContentTv.gravity = Gravity.START
        dialogLayoutBinding.vConfirmTv.text = btnText
        dialogLayoutBinding.vConfirmTv.setOnClickListener(
            BleSubDisconnectConfirmListener(
                dialog,
                this
            )
        )
        dialogLayoutBinding.vCloseIv.setOnClickListener(BleSubDisconnectCloseListener(dialog))
        dialog.setContentView(dialogLayoutBinding.root)
        dialog.show()

        // The dialog is stored only after show(), so the next call can find it and dismiss it.
        mDialogDisconnect = dialog
    }
}
