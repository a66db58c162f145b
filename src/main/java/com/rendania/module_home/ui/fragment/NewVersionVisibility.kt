/*
 * Hides the new-version marker when zero or more than two connectable peripherals exist; otherwise
 * leaves it unchanged.
 */
package com.rendania.module_home.ui.fragment

import app.ble3.BleController

suspend fun HomeMainDeviceFragment.updateNewVersionVisible() {
    val device = BleController.getConnectablePeripherals()
    if (device.size <= 0 || device.size > 2) {
        newVersionVisible = false
    }
}
