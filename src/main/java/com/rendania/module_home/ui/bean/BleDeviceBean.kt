/*
 * Wraps a found peripheral and its connection state as a list item; itemType lets a multi-type
 * adapter pick a layout by peripheral class.
 */
package com.rendania.module_home.ui.bean

import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral
import com.chad.library.adapter.base.entity.MultiItemEntity

data class BleDeviceBean(
    val peripheral: RawBlePeripheral,
    var connectState: ConnectState = ConnectState.NONE
) : MultiItemEntity {
    /**
     * Set once at construction, so it keeps the first state even after connectState is reassigned.
     */
    val isNoneState = connectState == ConnectState.NONE
    override val itemType: Int get() {
        return when (peripheral) {
            is WT2BlePeripheral -> {
                1
            }

            is M2BlePeripheral -> {
                // Only M2 peripherals get type 0; WT2 and every other class get 1.
                0
            }

            else -> {
                1
            }
        }
    }
}
