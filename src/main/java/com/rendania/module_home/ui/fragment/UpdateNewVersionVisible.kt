/*
 * Hides the new-version banner at once, or shows it after a 100 ms delay unless more than two
 * peripherals are connectable.
 */
package com.rendania.module_home.ui.fragment

import app.ble3.BleController
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import kotlinx.coroutines.delay

internal suspend fun HomeMainDeviceFragment.updateNewVersionVisible(visible: Boolean) {
    if (!visible) {
        mBinding?.llNewVersion?.gone()
        return
    }
    delay(100)
    // For example, three connectable peripherals leave the banner in its current state.
    if (BleController.getConnectablePeripherals().size > 2) {
        return
    }
    mBinding?.llNewVersion?.visible()
}
