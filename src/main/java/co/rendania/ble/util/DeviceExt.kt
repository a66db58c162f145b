package co.rendania.ble.util

import android.annotation.SuppressLint
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.d
import cn.wandersnail.ble.i_2
import cn.wandersnail.ble.j_2
import co.rendania.ble.bean.BleDevice
import java.util.UUID

@SuppressLint("MissingPermission")
fun Device.ofBleDevice(): BleDevice {
    val address = f
    val name = e
    val rssi = g

    // collect the library's connections in their stored order
    val bleInstance = j_2.f()
    val connections = ArrayList<d>()
    for (key in bleInstance.m) {
        val item = bleInstance.l[key] as d?
        if (item != null) {
            connections.add(item)
        }
    }
    // Matches on f; when no connection matches, gatt stays null.
    val connection = connections.firstOrNull { (it as i_2).c.f == f }
    val gatt = (connection as i_2?)?.e

    val scanRecord = d ?: byteArrayOf()
    // This is the time of this conversion, not of the scan itself.
    val lastScanTime = System.currentTimeMillis()

    // Without a scan record or its service list, a fresh random UUID is used, so it differs on
    // every call.
    val service = c?.scanRecord?.serviceUuids?.get(0)?.uuid ?: UUID.randomUUID()

    // Throws if address, name or a is null.
    return BleDevice(
        address!!,
        name!!,
        a!!,
        gatt,
        scanRecord,
        service,
        rssi,
        lastScanTime,
    )
}
