/*
 * Builds the device list shown to W3 and WT2 users and reconnects W-series devices the app already
 * knows. refreshDeviceList wraps every peripheral from BleController in a BleDeviceBean. It stores
 * initialized peripherals and their MACs through saveHaveUsedDevice and DeviceManager, then posts
 * the whole list to liveBleDeviceList. A disconnected W-series peripheral is reconnected only if
 * its MAC is already stored and fewer than maxAllowConnect peripherals are connected.
 */
package com.rendania.module_home.ui.vm

import app.ble3.BleController
import co.rendania.btkit.bean.RawBlePeripheral
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.bean.BleDeviceBean
import com.rendania.upup.base.utils.logV
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.DeviceTool

class WSeriesViewModel : BleDeviceViewModel() {

    /**
     * Connection cap: 6 when the user's product is W3, 2 for any other product.
     */
    private val maxAllowConnect = when (HomeServiceImplWrap.getUserProduct()) {
        TmkProductType.W3 -> 6
        else -> 2
    }

    override fun refreshDeviceList() {
        // For any other product the method returns before posting, so liveBleDeviceList keeps its
        // previous value.
        if (listOf(TmkProductType.W3, TmkProductType.WT2).contains(HomeServiceImplWrap.getUserProduct()).not()) {
            return
        }
        val bles = BleController.instance.getAllPeripherals()
        logV("获取W系列BLE设备列表(${bles.size}): ${bles}")
        val list = ArrayList<BleDeviceBean>()
        bles.forEach { peripheral ->
            val bean = BleDeviceBean(peripheral).apply { list.add(this) }
            when (peripheral.state) {
                RawBlePeripheral.PeripheralState.DIDINIT -> {
                    saveHaveUsedDevice(peripheral)
                    DeviceTool.asMSeries(peripheral)?.let { DeviceManager.saveBleMac(it.mac.toList()) }
                    DeviceTool.asWSeries(peripheral)?.let { DeviceManager.saveBleMac(it.mac) }
                }
                RawBlePeripheral.PeripheralState.NONE,
                RawBlePeripheral.PeripheralState.DISCONNECT -> {
                    DeviceTool.asWSeries(peripheral)?.let {
                        if (DeviceManager.getBleMacList().contains(it.mac)) {
                            // The connected count is read again for each peripheral. For example,
                            // a W3 user with 6 connections gets no new connection, because 6 < 6
                            // is false.
                            if (BleController.instance.getConnectedPeripherals().size < maxAllowConnect) {
                                connectBle(bean)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
        // The list holds every peripheral in every state, not only the connectable ones.
        liveBleDeviceList.postValue(list)
    }

}
