/*
 * Pairs a nickname and role with an optional W3BleDevice and an AudioChannel, and defines equality
 * over all four values.
 */
package co.rendania.module_translate.bean

import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.speech.AudioChannel

data class MultiLanDevice(
    var nickName: String? = "未命名",
    var role: AudioChannel.Role= AudioChannel.Role.Self,//默认为Self
    var blePeripheral: W3BleDevice?,
    val audioChannel: AudioChannel
    ) {
    /**
     * Two devices are equal only when nickname, role, peripheral and channel all match, each
     * compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiLanDevice) return false

        if (nickName != other.nickName) return false
        if (role != other.role) return false
        if (blePeripheral != other.blePeripheral) return false
        if (audioChannel != other.audioChannel) return false

        return true
    }

    override fun hashCode(): Int {
        // A null nickName or blePeripheral hashes to 0 through Kotlin's nullable hashCode, so
        // objects that are equal still get equal hashes.
        var result = nickName.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + blePeripheral.hashCode()
        result = 31 * result + audioChannel.hashCode()
        return result
    }

}
