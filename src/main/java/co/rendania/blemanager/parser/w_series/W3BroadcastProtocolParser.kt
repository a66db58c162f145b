/*
 * Builds a W3BleDevice from one advertisement. It takes the 0xff section found by the base class
 * and reads the MAC and firmware from fixed offsets. If enough bytes follow, it also reads
 * battery, hardware version, an 8-byte name and the left/right role. Offsets count from the
 * section's length byte, so index 1 is the 0xff type.
 */
package co.rendania.blemanager.parser.w_series

import android.text.TextUtils
import co.rendania.ble.bean.BleDevice
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.blemanager.parser.BaseBroadcastProtocolParser
import co.rendania.blemanager.util.DataTransferUtil
import co.rendania.blemanager.util.ProductType
import kotlin.text.Charsets

internal class W3BroadcastProtocolParser(private val productType: ProductType) :
    BaseBroadcastProtocolParser<W3BleDevice>() {

    companion object {
        const val TAG = "W3BroadcastProtocolParser"
    }

    override fun parseBroadcastData(bleDevice: BleDevice): W3BleDevice? {
        val manufacturerSpecificBytes = getManufacturerSpecificBytes(bleDevice.advertiseBytes)
        // Bytes 0-11 are needed for the MAC (4-9) and firmware (10-11), so a shorter section is
        // rejected.
        if (manufacturerSpecificBytes.size < 12) return null
        val w3BleDevice = W3BleDevice(bleDevice, productType)
        val macArray = manufacturerSpecificBytes.copyOfRange(4, 10)
        w3BleDevice.mac = DataTransferUtil.bytes2HexString(macArray, ":")
        w3BleDevice.macBytes = macArray
        // The last two MAC bytes form macSuffix4, which identifies the device in the scan log
        // below.
        val macSuffix4Bytes = macArray.copyOfRange(macArray.size - 2, macArray.size)
        w3BleDevice.macSuffix4 = DataTransferUtil.bytes2HexString(macSuffix4Bytes, "")
        val byte10 = manufacturerSpecificBytes[10]
        // Byte 10 holds major in the high nibble and minor in the low one; 0x12 with byte 11 equal
        // to 5 gives "01.02.05".
        val major = (byte10.toInt() and (0xf0)) shr 4
        val mini = (byte10.toInt() and (0x0f))
        val byte11 = manufacturerSpecificBytes[11]
        w3BleDevice.firmwareVersion = "${if (major < 10) "0" else ""}$major.${
            if (mini < 10) "0" else ""
        }$mini.${if (byte11 < 10) "0" else ""}$byte11"
        LogUtil.d(
            TAG,
            "扫描到: ${w3BleDevice.productType}(${w3BleDevice.macSuffix4}) rssi: ${w3BleDevice.rssi}"
        )
        if (manufacturerSpecificBytes.size >= 16) {   //14 电量
            w3BleDevice.electric = manufacturerSpecificBytes[14].toInt()
            w3BleDevice.hardwareVersion = manufacturerSpecificBytes[15].toString()
            // The name occupies bytes 19-26, so 27 bytes are needed to read it.
            val hasAdvName = manufacturerSpecificBytes.size >= 27
            // WT2Edge and W3Pro always take the advertised name; other types keep their name
            // unless it is empty or a substring of the MAC.
            if (w3BleDevice.productType == ProductType.WT2Edge || w3BleDevice.productType == ProductType.W3Pro) {
                if (hasAdvName) {
                    w3BleDevice.name =
                        String(manufacturerSpecificBytes.copyOfRange(19, 27), Charsets.UTF_8)
                }
            } else {
                // 名称为空或只是MAC地址时，使用广播数据中的名称
                if (hasAdvName && (TextUtils.isEmpty(w3BleDevice.name) || w3BleDevice.mac!!.contains(w3BleDevice.name!!))) {
                    w3BleDevice.name =
                        String(manufacturerSpecificBytes.copyOfRange(19, 27), Charsets.UTF_8)
                }
            }
            // Role and workRole are only set when a name exists; product types other than the
            // three listed keep whatever role they had, yet workRole is still derived from it.
            w3BleDevice.name?.apply {
                if (w3BleDevice.productType == ProductType.WT2) {
                    w3BleDevice.role = if (this.endsWith("-01"))
                        TmkBleDevice.Role.Left
                    else
                        TmkBleDevice.Role.Right
                } else if (w3BleDevice.productType == ProductType.WT2Edge) {
                    w3BleDevice.role = if (this.endsWith("-L"))
                        TmkBleDevice.Role.Left
                    else
                        TmkBleDevice.Role.Right
                } else if (w3BleDevice.productType == ProductType.W3Pro) {
                    w3BleDevice.role = if (this.endsWith("-L"))
                        TmkBleDevice.Role.Left
                    else
                        TmkBleDevice.Role.Right
                }
                w3BleDevice.workRole = if (w3BleDevice.role == TmkBleDevice.Role.Right) "Self" else "Other"
            }
        }
        return w3BleDevice
    }
}
