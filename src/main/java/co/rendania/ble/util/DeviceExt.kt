package co.rendania.ble.util

import android.annotation.SuppressLint
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.EasyBLE
import co.rendania.ble.bean.BleDevice
import java.util.UUID

@SuppressLint("MissingPermission")
fun Device.ofBleDevice(): BleDevice {
    val address = this.address
    val name = this.name
    val rssi = this.rssi

    // collect the library's connections in their stored order
    val bleInstance = EasyBLE.getInstance()
    val connections = bleInstance.orderedConnections
    // Matches on the address; when no connection matches, gatt stays null.
    val connection = connections.firstOrNull { it.device.address == address }
    val gatt = connection?.gatt

    val scanRecord = this.scanRecord ?: byteArrayOf()
    // This is the time of this conversion, not of the scan itself.
    val lastScanTime = System.currentTimeMillis()

    // Without a scan record or its service list, a fresh random UUID is used, so it differs on
    // every call.
    val service = scanResult?.scanRecord?.serviceUuids?.get(0)?.uuid ?: UUID.randomUUID()

    // Throws if address, name or originDevice is null.
    return BleDevice(
        address!!,
        name!!,
        originDevice!!,
        gatt,
        scanRecord,
        service,
        rssi,
        lastScanTime,
    )
}
