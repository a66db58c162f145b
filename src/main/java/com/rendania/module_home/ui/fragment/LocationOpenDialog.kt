/*
 * After a 600 ms delay, shows a confirm/cancel dialog asking the user to turn on location. The
 * dialog lives in the fragment's mLocationOpenDialog field. It is built only when that field is
 * null, and a dismiss listener clears the field so the next call builds a fresh one. Confirm opens
 * the location settings; cancel only dismisses.
 */
package com.rendania.module_home.ui.fragment

import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.comm.R
import kotlinx.coroutines.delay

suspend fun HomeMainDeviceFragment.showLocationOpenDialog(activity: FragmentActivity) {
    delay(600)
    // Calls made while the dialog still exists reuse it and show it again rather than stacking a
    // second dialog.
    if (mLocationOpenDialog == null) {
        val title = BaseApp.context().getString(R.string.common_alert_tip)
        val content = BaseApp.context().getString(R.string.device_open_location_content)
        val confirm = BaseApp.context().getString(R.string.trans_go_to_open)
        val cancel = BaseApp.context().getString(R.string.common_cancel)
        mLocationOpenDialog = Dialog(activity, R.style.comm_transparent_dialog).apply {
            // Touching outside does not close the dialog, but the back key can, because it stays
            // cancelable.
            this.setCanceledOnTouchOutside(false)
            this.setCancelable(true)
            val binding = CommDialogConfirmCancelBinding.inflate(this.layoutInflater)
            binding.vTitleTv.text = title
            if (title.isEmpty()) {
                binding.vTitleTv.gone()
            }
            binding.vContentTv.text = content
            binding.vCancelTv.text = cancel
            binding.vCloseIv.visibility = View.GONE
            binding.vConfirmTv.text = confirm
            binding.vConfirmTv.setOnClickListener(LocationSettingsClickListener(this,
                this@showLocationOpenDialog))
            binding.vCancelTv.setOnClickListener(CancelClickListener(this))
            binding.vCloseIv.setOnClickListener(CloseClickListener(this))
            setContentView(binding.root)
        }
    }
    mLocationOpenDialog?.setOnDismissListener {
        mLocationOpenDialog = null
    }
    mLocationOpenDialog?.show()
}
