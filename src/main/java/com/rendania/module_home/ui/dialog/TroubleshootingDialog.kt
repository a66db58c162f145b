/*
 * Shows a bottom-sheet dialog whose title, description and action button depend on a Type taken
 * from its arguments, which newInstance() sets. initView() fills the views for that Type and gives
 * the action button and the close icon each a TroubleshootingClickListener built from this dialog
 * and an integer. The companion's static handlers take the dialog and the clicked view and end by
 * dismissing it. All but onCloseClick first start one action and do not wait for its result.
 */
package com.rendania.module_home.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import co.rendania.blemanager.TmkBleManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.rendania.module_home.databinding.DialogTroubleshootingBinding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.W4ProConnectUtils
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.comm.R as CommR

/**
 * What to do when the IxleFen header cannot reach the earbuds: one page per Type, with the
 * action that mends it (turn Bluetooth on, grant the permission, scan again, open the Bluetooth
 * settings).
 */
class TroubleshootingDialog : BaseBottomDialogFragment<DialogTroubleshootingBinding>() {

    enum class Type { BT_NOT_CONNECTED, BLE_TIMEOUT, BT_OFF, BT_NO_PERMISSION }

    private val type: Type by lazy {
        // A missing argument gives BT_NOT_CONNECTED. A string that names no constant makes
        // Type.valueOf throw IllegalArgumentException on first access. newInstance() stores
        // type.name, so renaming a constant also changes the string that is stored and looked up.
        arguments?.getString(ARG_TYPE)?.let { Type.valueOf(it) } ?: Type.BT_NOT_CONNECTED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the DialogFragment builds its dialog, which happens after
        // onCreate, so the style set here takes effect.
        setStyle(STYLE_NORMAL, CommR.style.BottomSheetDialog)
    }

    override fun DialogTroubleshootingBinding.initView() {
        // BLE_TIMEOUT and BT_NOT_CONNECTED show the same title and text. Only the button label and
        // the integer given to the listener tell them apart.
        when (type) {
            Type.BT_OFF -> {
                tvDialogTitle.setText(CommR.string.home_device_bt_off)
                tvDescription.setText(CommR.string.home_device_bt_off_tip)
                btnAction.setText(getString(CommR.string.common_go_setting))
                btnAction.setOnClickListener(TroubleshootingClickListener(this@TroubleshootingDialog, 0))
            }
            Type.BLE_TIMEOUT -> {
                tvDialogTitle.setText(CommR.string.device_not_found)
                tvDescription.setText(CommR.string.bluetooth_check)
                btnAction.setText(getString(CommR.string.common_retry))
                btnAction.setOnClickListener(TroubleshootingClickListener(this@TroubleshootingDialog, 1))
            }
            Type.BT_NO_PERMISSION -> {
                tvDialogTitle.setText(CommR.string.home_device_bt_no_permission)
                tvDescription.setText(CommR.string.home_device_bt_no_permission_tip)
                btnAction.setText(getString(CommR.string.common_go_setting))
                btnAction.setOnClickListener(TroubleshootingClickListener(this@TroubleshootingDialog, 2))
            }
            Type.BT_NOT_CONNECTED -> {
                tvDialogTitle.setText(CommR.string.device_not_found)
                tvDescription.setText(CommR.string.bluetooth_check)
                btnAction.setText(getString(CommR.string.common_go_setting))
                btnAction.setOnClickListener(TroubleshootingClickListener(this@TroubleshootingDialog, 4))
            }
        }
        // The close icon gets its own integer, the same on every page, since it is set outside the
        // when.
        ivClose.setOnClickListener(TroubleshootingClickListener(this@TroubleshootingDialog, 3))
    }

    companion object {
        private const val ARG_TYPE = "arg_type"

        /**
         * The Type travels as its name in the arguments Bundle, so it is still there when the
         * fragment is recreated from saved state.
         */
        fun newInstance(type: Type): TroubleshootingDialog = TroubleshootingDialog().apply {
            arguments = Bundle().apply { putString(ARG_TYPE, type.name) }
        }

        /** Asks the system to turn Bluetooth on. */
        @JvmStatic
        fun onBtOffActionClick(dialog: TroubleshootingDialog, view: View) {
            TmkBleManager.enableBluetooth(dialog.activity)
            dialog.dismiss()
        }

        /** Scans for the user's product again. */
        @JvmStatic
        fun onBleTimeoutActionClick(dialog: TroubleshootingDialog, view: View) {
            // The product to scan for is whatever DeviceManager reports at click time, not a value
            // fixed when the dialog was made.
            W4ProConnectUtils.startScanJob(DeviceManager.getUserProduct())
            dialog.dismiss()
        }

        /** The app's settings page, where the Bluetooth permission is granted. */
        @JvmStatic
        fun onNoPermissionActionClick(dialog: TroubleshootingDialog, view: View) {
            XXPermissions.startPermissionActivity(view.context, Permission.Group.BLUETOOTH.toList())
            dialog.dismiss()
        }

        @JvmStatic
        fun onCloseClick(dialog: TroubleshootingDialog, view: View) {
            dialog.dismiss()
        }

        /** The system's Bluetooth page, where the earbuds' audio link is connected. */
        @JvmStatic
        fun onBtNotConnectedActionClick(dialog: TroubleshootingDialog, view: View) {
            view.context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            dialog.dismiss()
        }
    }
}
