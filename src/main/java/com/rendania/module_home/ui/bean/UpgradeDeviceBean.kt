/*
 * Pairs a BLE peripheral with its upgrade state and progress for a multi-type list; itemType is 0
 * for M2BlePeripheral and 1 for every other peripheral.
 */
package com.rendania.module_home.ui.bean

import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral

import com.chad.library.adapter.base.entity.MultiItemEntity

data class UpgradeDeviceBean(
    val peripheral: RawBlePeripheral,
    var upgradeState: UpgradeState = UpgradeState.None,
    var progress: Int = 0
): MultiItemEntity{
    /**
     * Evaluated once at construction, so later changes to upgradeState leave this flag as it was.
     */
    val isNoneState = upgradeState == UpgradeState.None

    override val itemType: Int
        get() =
            if (peripheral is WT2BlePeripheral) {
                1
            } else if (peripheral is M2BlePeripheral) {
                0
            } else {
                1
            }
}
