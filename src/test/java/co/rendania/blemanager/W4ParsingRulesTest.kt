/*
 * Builds W4ProBleDevice objects straight from advertisement bytes with
 * W4ProBroadcastProtocolParser, without any connection, and then feeds them characteristic data by
 * hand. bleDevice wraps an advertisement in a BleDevice, and mainBlock makes the advertisement.
 * Each device test parses a block first, then checks the parsed fields and how battery and
 * algorithm replies are applied. It also checks that a command given no description fails inside
 * the call itself. The last test shows the same immediate failure for a Ble write request built
 * with default options.
 */
package co.rendania.blemanager

import android.app.Application
import android.bluetooth.BluetoothAdapter
import co.rendania.ble.Ble
import co.rendania.ble.bean.BleDevice
import co.rendania.ble.bean.DeviceCharacteristicInfo
import co.rendania.ble.bean.WriteOptions
import co.rendania.ble.error.BleUtilError
import co.rendania.ble.error.ErrorType
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.parser.w_series.W4ProBroadcastProtocolParser
import co.rendania.blemanager.util.ProductType
import co.rendania.blemanager.util.UUIDHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How a W4-series earbud's advertisement and its battery reports are read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class W4ParsingRulesTest {

    /**
     * Every parsed device gets the same address, name and fd10 UUID; only the advertisement bytes
     * differ between calls.
     */
    private fun bleDevice(advertisement: ByteArray) = BleDevice(
        "C0:4E:30:11:22:01", "W4", BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:4E:30:11:22:01"),
        null, advertisement, UUIDHelper.uuidFromString("fd10")
    )

    /** A main block: firmware 3.4, left side, battery bytes with their unused bit 7 set. */
    private fun mainBlock(size: Int = 24) = ByteArray(24).apply {
        this[1] = 0xFF.toByte()
        this[3] = 3
        this[4] = 4
        this[5] = 1
        // 0x80 or 45 is 0xAD, yet the parser gives back 45, so bit 7 is dropped; 0x80 or 100
        // likewise reads as 100.
        this[6] = (0x80 or 45).toByte()
        this[7] = (0x80 or 100).toByte()
        this[19] = 2
        this[20] = 7
        // The chained copyOf then trims or pads the array to size, and byte 0 is set to size - 1.
        // mainBlock() therefore starts with 23, while mainBlock(20) starts with 19 and loses bytes
        // 20 and 23.
        this[23] = 9
    }.copyOf(size).apply { this[0] = (size - 1).toByte() }

    @Test
    fun advertisementFields() {
        // W4Pro leaves byte 23 out of the version ("3.4"), while the same block parsed for IxleFen
        // adds it as a third part.
        val device = W4ProBroadcastProtocolParser(ProductType.W4Pro).parseBroadcastData(bleDevice(mainBlock()))!!
        assertEquals("3.4", device.firmwareVersion)
        assertEquals(45, device.electric)
        assertEquals(100, device.electricOfEarbud)
        assertEquals(W4ProBleDevice.TwsRole.Slave, device.twsRole)
        // IxleFen firmware has a third part, the byte after the common MAC suffix
        assertEquals("3.4.9", W4ProBroadcastProtocolParser(ProductType.IxleFen).parseBroadcastData(bleDevice(mainBlock()))!!.firmwareVersion)
        // a block shorter than the fields it must hold is no earbud
        assertNull(W4ProBroadcastProtocolParser(ProductType.W4Pro).parseBroadcastData(bleDevice(mainBlock(20))))
    }

    @Test
    fun batteryReportsKeepTheLastValidLevel() {
        val device = W4ProBroadcastProtocolParser(ProductType.W4Pro).parseBroadcastData(bleDevice(mainBlock()))!!
        val cmd = W4ProBleDevice.CmdDesc
        // report puts the two bytes 0x05 and 0x01 before the given values and passes an empty
        // listener list, so only the device's own fields can change.
        fun report(vararg b: Int) = device.processCharacteristicData(cmd.service, cmd.characteristic,
            byteArrayOf(0x05, 0x01, *ByteArray(b.size) { b[it].toByte() }), emptyList())

        // 101 is above 100 and 0xFF becomes -1 as a byte, so neither level is taken: the
        // advertised 45 and 100 stay, and isNeedShowElectricOfEarbud stays false.
        report(101, 0xFF)
        assertEquals(45, device.electric)
        assertEquals(100, device.electricOfEarbud)
        assertFalse(device.isNeedShowElectricOfEarbud)
        // 20 and 50 are both in range and replace both levels.
        report(20, 50)
        assertEquals(20, device.electric)
        assertEquals(50, device.electricOfEarbud)
    }

    @Test
    fun algorithmReplyOfOneByteReachesTheListener() {
        val device = W4ProBroadcastProtocolParser(ProductType.W4Pro).parseBroadcastData(bleDevice(mainBlock()))!!
        var info: ByteArray? = null
        val listener = object : W4EventListener {
            override fun onConnectionStateChanged(device: TmkBleDevice) {}
            override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {}
            override fun onErrorEvent(error: TmkBleError) {}
            override fun onBluetoothAdapterStateChanged(state: Int) {}
            override fun onAlgorithmInfo(device: W4ProBleDevice, data: ByteArray) {
                info = data
            }
        }
        val cmd = W4ProBleDevice.CmdDesc
        // Everything after the two leading bytes, here the single byte 0x01, reaches
        // onAlgorithmInfo unchanged, and only the listeners passed in are called.
        device.processCharacteristicData(cmd.service, cmd.characteristic, byteArrayOf(0x06, 0x60, 0x01), listOf(listener))
        assertArrayEquals(byteArrayOf(0x01), info)
    }

    @Test
    fun readOrWriteOfAMissingCommandFailsAtOnce() {
        val device = W4ProBroadcastProtocolParser(ProductType.W4Pro).parseBroadcastData(bleDevice(mainBlock()))!!
        var error: TmkBleError? = null
        // The error is read right after each call, so the failure callback must run before the
        // call returns; resetting error in between keeps the second check from passing on the
        // first result.
        device.enqueueReadCmd(null, {}, { error = it })
        assertEquals(ErrorType.REQUEST_FAIL_TYPE_PARAM_ERROR.code, error!!.errCode)
        error = null
        device.enqueueCmd(null, onFailed = { error = it })
        assertEquals(ErrorType.REQUEST_FAIL_TYPE_PARAM_ERROR.code, error!!.errCode)
    }

    @Test
    fun requestWithoutExactlyOneTargetFailsAtOnce() {
        var error: BleUtilError? = null
        // With WriteOptions() left at its defaults, the request fails with the parameter error,
        // which reaches onFailure before the call returns.
        Ble.enqueueWriteRequest(
            DeviceCharacteristicInfo(UUIDHelper.uuidFromString("ff10"), UUIDHelper.uuidFromString("ff11"), byteArrayOf(1)),
            WriteOptions(),
            onFailure = { error = it }
        )
        assertEquals(ErrorType.REQUEST_FAIL_TYPE_PARAM_ERROR, error!!.errType)
    }
}
