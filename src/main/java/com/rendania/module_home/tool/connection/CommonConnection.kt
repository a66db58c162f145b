/*
 * Automatically connects a nearby BLE device of the user's product once that product is already
 * linked over classic Bluetooth. doConnect runs in a main-scope coroutine. It checks the product,
 * the classic link and the BLE connection count, waits, then filters TmkBleManager's sorted device
 * list by product, connection state and signal. Candidates are compared with the first saved
 * device's mac and tag from DeviceManager. Each connection also saves the device and stops
 * W4ProConnectUtils' timeout timer.
 */
package com.rendania.module_home.tool.connection

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice

import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.W4ProConnectUtils
import com.rendania.module_home.ui.bean.W4ProSavedBean
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.module_home.tool.ClassicBtLink

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommonConnection : ConnectionStrategy {

    /**
     * Reads only the first saved record for the product, and any product outside the three named
     * branches, W4 included, uses the W4 list. With nothing saved it returns an empty mac and
     * Int.MAX_VALUE as the tag.
     */
    private fun getConnectedDeviceInfo(product: TmkProductType): Pair<String, Int> {
        return when (product) {
            TmkProductType.W4Pro -> DeviceManager.getW4ProSavedDevices().firstOrNull()?.run { mac to commonTag }
            TmkProductType.W4Plus -> DeviceManager.getW4PlusSavedDevices().firstOrNull()?.run { mac to commonTag }
            TmkProductType.IxleFen -> DeviceManager.getIxleFenSavedDevices().firstOrNull()?.run { mac to commonTag }
            else -> DeviceManager.getW4SavedDevices().firstOrNull()?.run { mac to commonTag }
        } ?: ("" to Int.MAX_VALUE)
    }

    private fun logAndConnectDevice(
        device: W4ProBleDevice,
        product: TmkProductType,
        connectedMac: String
    ) {
        TmkBleManager.connectDevice(device)
        saveDevice(device, product)
        W4ProConnectUtils.stopTimeoutTimer()
    }

    private fun saveDevice(device: W4ProBleDevice, product: TmkProductType) {
        // The device's mac must be non-null here, since the !! throws otherwise.
        val mac = device.mac!!
        val tag = device.commonTag
        val savedBean = W4ProSavedBean(mac, tag)

        // Covers the same four products that doConnect accepts, and any other product type saves
        // nothing.
        when (product) {
            TmkProductType.W4Pro -> {
                DeviceManager.saveW4ProSavedDevices(savedBean)
                DeviceManager.saveHaveUsedDevice(TmkProductType.W4Pro)
            }
            TmkProductType.W4 -> {
                DeviceManager.saveW4SavedDevices(savedBean)
                DeviceManager.saveHaveUsedDevice(TmkProductType.W4)
            }
            TmkProductType.W4Plus -> {
                DeviceManager.saveW4PlusSavedDevices(savedBean)
                DeviceManager.saveHaveUsedDevice(TmkProductType.W4Plus)
            }
            TmkProductType.IxleFen -> {
                DeviceManager.saveIxleFenSavedDevices(savedBean)
                DeviceManager.saveHaveUsedDevice(TmkProductType.IxleFen)
            }
            else -> {}
        }
    }

    override fun doConnect() {
        MainScope().launch {
            val userProduct = HomeServiceImplWrap.getUserProduct()
            val isW4ProDevice = listOf(
                TmkProductType.W4Pro,
                TmkProductType.W4,
                TmkProductType.W4Plus,
                TmkProductType.IxleFen
            ).contains(userProduct)

            val isConnectedMyProduces = when (userProduct){
                TmkProductType.W4Pro->ClassicBtLink.isDeviceW4ProBtConnected()
                TmkProductType.W4Plus->ClassicBtLink.isDeviceW4PlusBtConnected()
                TmkProductType.IxleFen->ClassicBtLink.isDeviceIxleFenBtConnected()
                TmkProductType.W4->ClassicBtLink.isDeviceW4BtConnected()
                else->{
                    false
                }
            }
            val currentConnectedDeviceSize = TmkBleManager.getConnectedDevices().size
            // Stops unless the product is one of the four, its classic link is up, and at most one
            // BLE device is already connected.
            if (!isW4ProDevice || !isConnectedMyProduces || currentConnectedDeviceSize>1) return@launch

            // The device list below is read after this 1500 ms pause rather than at the moment of
            // the checks above.
            delay(1500)

            val rawDeviceList = TmkBleManager.sortedDevices
            val w4ProDevices = rawDeviceList.filterIsInstance<W4ProBleDevice>()

            // Unconnected devices of the user's product with a usable signal, strongest first
            val w4ProBleDeviceList = w4ProDevices
                .filter { it.productType.name == userProduct.name }
                .filter { !it.isConnecting && !it.isConnected && it.rssi > -80 }
                .sortedByDescending { it.rssi }

            // An empty candidate list ends the run here.
            if (w4ProBleDeviceList.isEmpty()) return@launch

            val (connectedMac, connectedTag) = getConnectedDeviceInfo(userProduct)

            val firstPeripheral = w4ProBleDeviceList.firstOrNull()
            if (firstPeripheral != null) {
                // With no saved device, the strongest candidate is connected and saved.
                if (connectedMac.isEmpty()) {
                    logAndConnectDevice(firstPeripheral, userProduct, connectedMac)
                }
            } else {
                logE("w4ProBleDeviceList is empty...", "CommonConnection")
            }

            // Picks the strongest candidate whose mac differs from the saved one but whose
            // commonTag matches it. For example, with a saved device (A, 7) and candidates B at
            // -60 with tag 3 and C at -70 with tag 7, C is chosen. If nothing was saved, a match
            // needs commonTag equal to Int.MAX_VALUE.
            val targetPeripheral = w4ProBleDeviceList.firstOrNull { peripheral ->
                peripheral.mac != connectedMac && peripheral.commonTag == connectedTag
            }

            if (targetPeripheral != null) {
                logAndConnectDevice(targetPeripheral, userProduct, connectedMac)
            } else {
                logE("do not find specific W4BlePeripheral", "CommonConnection")
            }
        }
    }
}
