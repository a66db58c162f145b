/*
 * Coroutine step that switches a W-series peripheral's firmware mode based on
 * activity.pvSwitchDirection: 1 sends user mode, 2 sends factory mode, and any other value does
 * nothing.
 */
package co.rendania.btkit.sample

import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WSeriesBlePeripheral

import kotlinx.coroutines.delay

class BleScanDoAutoSwitch(private val device: RawBlePeripheral, private var activity: BleScanActivity) {
    // Waits, then moves the device between factory and user firmware mode as configured
    suspend operator fun invoke() {
        delay(2000)
        if (device is WSeriesBlePeripheral) {
            // The isFacFirm checks stop a device already in the target mode from being sent the
            // command again; for example, direction 1 with a user-firmware device falls through.
            if (activity.pvSwitchDirection == 1 && device.isFacFirm()) {
                device.toString()
                activity.sendModeUser(device)
            } else if (activity.pvSwitchDirection == 2 && !device.isFacFirm()) {
                device.toString()
                activity.sendModeFac(device)
            }
        }
    }
}
