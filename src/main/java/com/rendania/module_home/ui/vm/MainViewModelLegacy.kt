/*
 * Builds the list of legacy-kit peripherals for the user's saved product, then opens
 * HomeActivityUpgrade through PageUtil.jumpToUpgradePage with the pushed OTA message. An M3 takes
 * the first peripheral whose first MAC BTTool reports as connected. A W3 takes each connected or
 * initialised peripheral whose firmware version passes compareVersion against the message's
 * version. Any other product opens nothing.
 */
package com.rendania.module_home.ui.vm

import android.content.Context
import app.ble3.BleController
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral
import com.rendania.module_home.ui.activity.HomeActivityUpgrade
import com.rendania.module_home.ui.uitools.PageUtil
import com.rendania.module_home.ui.uitools.jumpToUpgradePage
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.BTTool
import com.rendania.upup.comm.utils.compareVersion

/*
 * The M3 and W3 cases of MainViewModel.jumpToUpgradePage, moved here from MainViewModel.kt: they
 * stand on the legacy BLE kit, which stays out of the build with this file.
 */
fun MainViewModel.jumpToLegacyUpgradePage(context: Context, isForce: Boolean = false) {
    val peripherals: MutableList<RawBlePeripheral> = ArrayList()
    when (HomeServiceImplWrap.userProduct) {
        TmkProductType.M3 -> {
            for (i in BleController.instance.getAllPeripherals().indices) {
                val peripheral =
                    BleController.instance.getAllPeripherals()[i] as M2BlePeripheral
                if (BTTool.getConnectedDevice(peripheral.mac[0]) != null) {
                    peripherals.add(peripheral)
                    // Stopping here sends at most one M3 peripheral to the upgrade page.
                    break
                }
            }
            // Runs even when no peripheral matched; jumpToUpgradePage then logs and returns, as it
            // also does when the message is null.
            PageUtil.jumpToUpgradePage(
                context, peripherals, liveOtaNotifyMsg.value, isForce,
                HomeActivityUpgrade::class.java
            )
        }
        TmkProductType.W3 -> {
            for (i in BleController.instance.getAllPeripherals().indices) {
                val wt2Peripheral = BleController.instance.getAllPeripherals()[i] as WT2BlePeripheral
                // Peripherals in any other state are skipped without a version check.
                if (wt2Peripheral.state == RawBlePeripheral.PeripheralState.DIDCONNECT ||
                    wt2Peripheral.state == RawBlePeripheral.PeripheralState.DIDINIT
                ) {
                    val version = wt2Peripheral.firmwareVersion
                    if (compareVersion(version, liveOtaNotifyMsg.value!!.version)) {
                        peripherals.add(wt2Peripheral)
                    }
                }
            }
            // Unlike the M3 case, every matching W3 peripheral is passed on.
            PageUtil.jumpToUpgradePage(
                context, peripherals, liveOtaNotifyMsg.value, isForce,
                HomeActivityUpgrade::class.java
            )
        }
        else -> {}
    }
}
