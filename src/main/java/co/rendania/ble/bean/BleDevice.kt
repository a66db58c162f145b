/*
 * Describes one BLE device: its platform handle, an optional GATT link, advertisement bytes and a
 * service UUID, plus mutable signal and connection state. Identity rests on the address alone.
 */
package co.rendania.ble.bean

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import java.util.UUID

data class BleDevice(
    val address: String,
    val name: String,
    val nativeDevice: BluetoothDevice,
    val gatt: BluetoothGatt?,
    val advertiseBytes: ByteArray,
    val uuid: UUID,
    var rssi: Int = 0,
    var discoverTimestamp: Long = 0,
    var connectionState: ConnectionState = ConnectionState.DISCONNECTED
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleDevice) return false
        // Only the address is compared, so copies that differ in rssi, gatt or state are equal.
        // hashCode matches this, which keeps sets and maps consistent.
        return other.address == address
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }

    val isConnected: Boolean
        get() = this.connectionState == ConnectionState.SERVICE_DISCOVERED

    val isConnecting: Boolean
        get() = this.connectionState.ordinal >= ConnectionState.CONNECTING.ordinal && this.connectionState.ordinal < ConnectionState.SERVICE_DISCOVERED.ordinal
}
