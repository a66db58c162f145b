/*
 * Locates the manufacturer-specific advertising section (type 0xff) and declares the per-product
 * hook that turns a scanned BleDevice into a typed device, or null.
 */
package co.rendania.blemanager.parser

import co.rendania.ble.bean.BleDevice
import co.rendania.blemanager.device.TmkBleDevice

internal abstract class BaseBroadcastProtocolParser<out T : TmkBleDevice> {
    fun getManufacturerSpecificBytes(manufacturerData: ByteArray?): ByteArray {
        manufacturerData?.apply {
            if (this.isNotEmpty()) {
                val advLength = manufacturerData.size
                var index = 0
                // Walks [len][type][data] structures, stepping len+1 each time; a match is
                // returned from its length byte to the array end, otherwise an empty array.
                while (index < advLength - 1) {
                    val len = manufacturerData[index].toInt() and 0xff
                    val type = manufacturerData[index + 1].toInt() and 0xff
                    if (type == 0xff) return manufacturerData.copyOfRange(index, advLength)
                    index += (len + 1)
                }
            }
        }
        return ByteArray(0)
    }

    /**
     * 解析广播数据
     */
    abstract fun parseBroadcastData(bleDevice: BleDevice): T?
}
