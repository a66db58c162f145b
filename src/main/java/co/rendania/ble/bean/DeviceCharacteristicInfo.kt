/*
 * Points to a characteristic by its service and characteristic UUIDs on an optional device. It
 * also carries payload bytes and an optional address string.
 */
package co.rendania.ble.bean

import java.util.UUID

data class DeviceCharacteristicInfo(
    val serviceUUID: UUID,
    val characteristicUUID: UUID,
    val data: ByteArray = ByteArray(0),
    val device: BleDevice? = null,
    val specificAddress: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so instances of different classes are never equal.
        if (other == null || this::class.java != other::class.java) return false
        other as DeviceCharacteristicInfo
        if (device != other.device) return false
        if (serviceUUID != other.serviceUUID) return false
        if (characteristicUUID != other.characteristicUUID) return false
        // Equality ignores data and specificAddress. Two instances for the same device address and
        // UUIDs are equal even when their payloads differ.
        return true
    }

    override fun hashCode(): Int {
        // A null device hashes as 0. This agrees with equals, which treats two null devices as
        // equal.
        var result = device?.hashCode() ?: 0
        result = 31 * result + serviceUUID.hashCode()
        result = 31 * result + characteristicUUID.hashCode()
        return result
    }
}
