/*
 * Builds a W4ProBleDevice from an advertisement that carries two manufacturer-specific sections,
 * told apart by bit 7 of their first payload byte. A value of 0 marks the main device-info block,
 * and 1 marks a block holding the Bluetooth name. The private lookup returns just the matching
 * block, and parseBroadcastData reads the main block at fixed offsets, adding the name when
 * present. A missing or short main block yields null.
 */
package co.rendania.blemanager.parser.w_series

import co.rendania.ble.bean.BleDevice
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.parser.BaseBroadcastProtocolParser
import co.rendania.blemanager.util.DataTransferUtil
import co.rendania.blemanager.util.ProductType
import kotlin.text.Charsets

internal class W4ProBroadcastProtocolParser(private val productType: ProductType) :
    BaseBroadcastProtocolParser<W4ProBleDevice>() {
    companion object {
        const val TAG = "W4BroadcastProtocolParser"

        /**
         * 设备信息广播数据最小长度,目前包含:
         * 1. 设备固件版本
         * 2. 左右耳
         * 3. 电量
         * 4. 充电盒电量
         * 5. MAC地址
         * 6. 硬件版本号
         * 7. 改名前缀
         * 8. 绑定状态
         * 9. TWS角色(主从)
         * 10. commonTag
         * 11. commonTag-mac-address
         * 12. Firmware version suffix (IxleFen only)
         */
        private const val MAIN_DATA_MIN_LEN = 24
    }

    /**
     * Returns only the block (length byte through its end, clipped to the array) whose role bit
     * equals expectRole. It gives null for null or empty input, and an empty array when no block
     * matches, a length byte is zero or the data runs out.
     */
    private fun getManufacturerSpecificBytes(
        expectRole: Int,
        manufacturerData: ByteArray?
    ): ByteArray? {
        if (manufacturerData == null || manufacturerData.isEmpty()) {
            return null
        }
        var offset = 0
        var count: Int = manufacturerData.size

        // Each pass reads a [len][type] pair; mismatched and non-0xff blocks both advance offset
        // by len+1, and the loop ends once fewer than two bytes remain.
        while (count > 1) {
            val currentIndex = offset + 1
            if (currentIndex >= manufacturerData.size) {
                return byteArrayOf()
            }
            val len = manufacturerData[offset].toInt() and 0xff
            val type: Int = manufacturerData[currentIndex].toInt() and 0xff
            // Manufacturer Specific Data of length zero is invalid, stop scan right now.
            if (len == 0) {
                return byteArrayOf()
            }
            // Check for the Manufacturer specific data section type (0xff).
            if (type == 0xff) {
                if (offset + 2 >= manufacturerData.size) {
                    return byteArrayOf()
                }
                // Kotlin evaluates this left to right as (byte and 0x80) shr 7, giving 0 or 1.
                val manufacturerRole = (manufacturerData[offset + 2].toInt() and 0x0080 shr 7)
                if (expectRole != manufacturerRole) {
                    // When expectRole is not equal to manufacturerRole, skip to next data block
                    offset += len + 1
                    count -= len + 1
                    continue
                }
                return manufacturerData.copyOfRange(
                    offset,
                    (offset + len + 1).coerceAtMost(manufacturerData.size)
                )
            }
            // Move the offset to containing the length of the next section.
            offset = currentIndex + len
            count = manufacturerData.size - offset
        }

        return byteArrayOf()
    }

    override fun parseBroadcastData(bleDevice: BleDevice): W4ProBleDevice? {
        // This single-argument call resolves to the inherited lookup and only checks that some
        // 0xff section exists before the role-based searches.
        val manufacturerSpecificBytes = getManufacturerSpecificBytes(bleDevice.advertiseBytes)
        if (manufacturerSpecificBytes.isEmpty()) return null

        var index = 0

        val mainData =
            getManufacturerSpecificBytes(index, bleDevice.advertiseBytes)
        if (mainData == null || mainData.size < MAIN_DATA_MIN_LEN) {
            return null
        }
        val d = W4ProBleDevice(bleDevice, productType)
        val ephemeralData = getManufacturerSpecificBytes(++index, bleDevice.advertiseBytes)
        if (ephemeralData != null && ephemeralData.size >= 3) {
            // Byte 0 is the block length, so length+1 is the block end. The name runs from byte 3,
            // after the length, type and role bytes, up to that end; a length of 7 gives name
            // bytes 3-7.
            val deviceNameLen = (ephemeralData[0].toInt() + 1).coerceAtMost(ephemeralData.size)
            // 第二个厂商数据块中携带蓝牙名称
            if (deviceNameLen > 3) {
                d.name = String(ephemeralData.copyOfRange(3, deviceNameLen), Charsets.UTF_8)
            }
        }

        // Fixed offsets from the length byte: 3-4 firmware, 5 side, 6-7 battery, 9-14 MAC, 15
        // hardware, 16-17 prefix, 18 bound, 19 TWS, 20 tag, 21-22 common MAC, 23 IxleFen suffix.
        // That last read sits at index 23, within MAIN_DATA_MIN_LEN.
        index = 3 // 固件版本号开始
        d.firmwareVersion = "${mainData[index++]}.${mainData[index++]}"
        d.role =
            if (mainData[index++].toInt() == 1) TmkBleDevice.Role.Left else TmkBleDevice.Role.Right
        d.workRole = if (d.role == TmkBleDevice.Role.Right) "Self" else "Other"
        // 左右耳电量都是0～100, bit7暂时没用
        d.electric = mainData[index++].toInt() and 0x7F
        d.electricOfEarbud = mainData[index++].toInt() and 0x7F
        // Byte 8 is skipped; the MAC starts at 9.
        index = 9 // MAC地址开始
        val macArray = mainData.copyOfRange(index, index + 6) // MAC地址
        d.mac = DataTransferUtil.bytes2HexString(macArray, ":")
        d.macBytes = macArray
        val macSuffix4Bytes = macArray.copyOfRange(macArray.size - 2, macArray.size)
        d.macSuffix4 = DataTransferUtil.bytes2HexString(macSuffix4Bytes, "")
        index += 6
        d.hardwareVersion = "${mainData[index++].toInt() and 0xFF}"
        // Byte 15 is read twice, as the hardware version string and as the joint encryption type.
        // Bytes 16 and 17 are then joined as decimal text, so 1 and 23 give "123".
        d.jointEncryptionType = mainData[index - 1].toInt() and 0xff
        // 以01xx蓝牙名称+此处改名前缀为完整蓝牙名称
        d.nameOfPhone = "${(mainData[index++].toInt() and 0xFF)}${
            (mainData[index++].toInt() and 0xFF)
        }"
        d.isBtConnected = mainData[index++].toInt() == 1
        d.twsRole = W4ProBleDevice.TwsRole.Companion.valueOf(mainData[index++].toInt())
        d.commonTag = mainData[index++].toInt() and 0xFF
        // Taking the last two bytes of a two-byte array keeps both, so commonMacSuffix4 is bytes
        // 21-22 passed to bytes2HexString with no separator.
        val commonMacArray = mainData.copyOfRange(index, index + 2) // MAC地址后缀
        d.commonMacSuffix4 = DataTransferUtil.bytes2HexString(
            commonMacArray.copyOfRange(
                commonMacArray.size - 2,
                commonMacArray.size
            ), ""
        )
        index += 2

        // Only IxleFen appends byte 23, turning "1.2" into "1.2.7" when that byte is 7.
        if (d.productType == ProductType.IxleFen) {
            d.firmwareVersion = d.firmwareVersion + "." + (mainData[index++].toInt() and 0xff)
        }

        // A missing TWS role or a zero commonTag is only logged; the device is still returned.
        if (d.twsRole == W4ProBleDevice.TwsRole.None || d.commonTag == 0) {
            LogUtil.e(
                TAG,
                "扫描到(异常信息): ${d.productType}(${d.macSuffix4}) commonTag:${d.commonTag} twsRole:${d.twsRole} workMode:${d.workMode}"
            )
        }

        return d
    }

}
