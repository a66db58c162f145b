/*
 * Receives BLE kit events and keeps the scan screen's device list in step with them. Status
 * updates and disconnections are both posted to the activity's UI thread before the adapter is
 * touched. A status update reconnects, rebuilds the list by signal threshold and redraws it, while
 * a disconnect only redraws. Command replies appear as a toast, and Bluetooth-state and
 * W4-specific events are ignored.
 */
package co.rendania.btkit.sample

import co.rendania.btkit.BleUtil
import co.rendania.btkit.bean.RawBlePeripheral

import unnamed.ToastUtil

class BleScanBleListener(private val activity: BleScanActivity) : BleUtil.BleEventListener {

    override fun onBluetoothStateUpdate(bluetoothState: Int) {
    }

    override fun dispatchEvent(
        type: BleUtil.BleEventName,
        peripheral: RawBlePeripheral?
    ) {
        // Only these two event types act; every other name falls to the empty else branch.
        when (type) {
            BleUtil.BleEventName.BleDidStatusUpdate ->
                activity.runOnUiThread { refreshDevices(activity) }
            BleUtil.BleEventName.BleDisconnectedPeripheral ->
                activity.runOnUiThread { notifyDevicesChanged(activity) }
            else -> {}
        }
    }

    override fun dispatchCmdEvent(peripheral: RawBlePeripheral, cmdId: String, data: ByteArray?) {
        // The payload bytes are joined by BleUtil.bytesToString with a space separator inside
        // square brackets after the command id, followed by a fixed trailing note.
        val message = cmdId + " [" + BleUtil.bytesToString(data, " ") + "]" + "第五个字节是长度"
        ToastUtil.showToast(activity.context, message)
    }

    override fun dispatchW4SpecificEvent(
        name: BleUtil.W4BleEventName?,
        peripheral: RawBlePeripheral?,
        data: ByteArray?
    ) {
        // With only an else branch, every W4 event name, null included, is ignored.
        when (name) {
            else -> {}
        }
    }

    companion object {
        // Reconnects and lists only the peripherals whose signal is above the configured threshold
        private fun refreshDevices(activity: BleScanActivity) {
            activity.doAutoConnect()
            // Clearing first makes the list a fresh snapshot of getPeripherals(); without it each
            // status update would add the same peripherals again.
            activity.mDeviceAdapter.clear()
            for (peripheral in BleUtil.instance.getPeripherals()) {
                // The comparison is strict: with a threshold of -70, a peripheral at -70 is left
                // out and one at -69 is kept.
                if (peripheral.rssi.toInt() > activity.pvSignalStrength)
                    activity.mDeviceAdapter.addDevice(peripheral)
            }
            // One redraw after all additions, rather than one per peripheral.
            activity.mDeviceAdapter.notifyDataSetChanged()
        }

        private fun notifyDevicesChanged(activity: BleScanActivity) {
            activity.mDeviceAdapter.notifyDataSetChanged()
        }
    }
}
