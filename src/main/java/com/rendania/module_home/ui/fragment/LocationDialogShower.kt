/*
 * After a 600 ms pause, shows a confirm/cancel prompt asking the user to turn on location. The
 * Dialog is built only when the fragment's mLocationOpenDialog field is null, and it is stored
 * there. Confirm opens the system location settings through the fragment's locationForResult
 * launcher and then dismisses; cancel only dismisses. Each dismissal goes through the companion
 * hook, which sets the field back to null, so the next run builds a new dialog.
 */
package com.rendania.module_home.ui.fragment

import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.comm.R
import kotlinx.coroutines.delay

/**
 * 显示打开位置开关的弹窗.
 */
class LocationDialogShower(
    private val fragment: HomeNewMainDeviceFragment,
    private val hostActivity: FragmentActivity
) {
    suspend fun run() {
        delay(600)
        // A non-null field means an earlier dialog has not been dismissed yet; it is reused and
        // shown again rather than a second one being created.
        if (fragment.mLocationOpenDialog == null) {
            val title = BaseApp.context().getString(R.string.common_alert_tip)
            val tip = BaseApp.context().getString(R.string.device_open_location_content)
            val sure = BaseApp.context().getString(R.string.trans_go_to_open)
            val no = BaseApp.context().getString(R.string.common_cancel)
            fragment.mLocationOpenDialog = Dialog(hostActivity, R.style.comm_transparent_dialog).apply {
                // Outside taps do nothing, but back still cancels, and cancelling also triggers
                // the dismiss listener.
                this.setCanceledOnTouchOutside(false)
                this.setCancelable(true)
                val binding = CommDialogConfirmCancelBinding.inflate(this.layoutInflater)
                binding.vTitleTv.text = title
                if (title.isEmpty()) {
                    binding.vTitleTv.gone()
                }
                binding.vContentTv.text = tip
                binding.vCancelTv.text = no
                binding.vCloseIv.visibility = View.GONE
                binding.vConfirmTv.text = sure
                binding.vConfirmTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        fragment.locationForResult.launch(intent)
                        dismiss()
                    }
                })

                binding.vCancelTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        dismiss()
                    }
                })

                // The close icon is set to GONE above, so this listener has no effect unless that
                // visibility changes.
                binding.vCloseIv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        dismiss()
                    }
                })
    
                setContentView(binding.root)
            }
        }
        // The listener is attached on every run, including for a reused dialog, so each dismissal
        // still clears the fragment's field.
        fragment.mLocationOpenDialog?.setOnDismissListener { di -> onLocationDialogDismissed(fragment, di) }
        fragment.mLocationOpenDialog?.show()
    }

    companion object {
        /**
         * Dismissal hook; delegates to clearLocationDialog so the next run creates a new dialog.
         */
        fun onLocationDialogDismissed(fragment: HomeNewMainDeviceFragment, di: DialogInterface) {
            clearLocationDialog(fragment, di)
        }

        private fun clearLocationDialog(fragment: HomeNewMainDeviceFragment, di: DialogInterface) {
            fragment.mLocationOpenDialog = null
        }
    }
}
