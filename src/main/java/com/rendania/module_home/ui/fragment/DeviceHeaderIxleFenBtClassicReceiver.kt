/*
 * Turns classic Bluetooth ACL broadcasts into a refresh of the fragment's header state and device
 * list, run later on the fragment's handler.
 */
package com.rendania.module_home.ui.fragment

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.rendania.upup.base.utils.logD

/**
 * BroadcastReceiver for DeviceHeaderIxleFenFragment.
 * Classic Bluetooth ACL connect and disconnect broadcasts are handed to the fragment's handler.
 */
class DeviceHeaderIxleFenBtClassicReceiver(
    private val fragment: DeviceHeaderIxleFenFragment,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // A null intent or action is dropped, and any action other than the two ACL ones falls
        // through the when and is ignored.
        if (intent == null || action == null) return
        when (action) {
            BluetoothDevice.ACTION_ACL_CONNECTED,
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                // The intent is captured for the posted task, which uses it only to log its
                // action.
                fragment.handler.post { postAclStateChanged(fragment, intent) }
            }
        }
    }

    companion object {
        private fun postAclStateChanged(fragment: DeviceHeaderIxleFenFragment, intent: Intent) {
            // The check runs when the task executes, so a view destroyed between receipt and
            // execution is skipped.
            if (fragment._binding == null) return
            logD("DeviceHeaderIxleFenFragment: BT classic ACL state changed: " + intent.action)
            fragment.updateHeaderState()
            fragment.refreshDeviceList()
        }
    }
}
