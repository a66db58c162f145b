/*
 * Base for M-series translation modes. On construction it records whether the scanned product type
 * is M3 and keeps the first connectable BLE peripheral and the first connected Bluetooth device.
 * The LED methods send commands to that device and copy the reported light state back onto that
 * peripheral. Both LED methods do nothing unless isM3 was true at construction and a native device
 * was found.
 */
package co.rendania.module_translate.tools

import app.ble3.BleController
import app.ble3.CommandBytes
import bluetooth.BleConnectionManager
import co.rendania.btkit.BleCmdContant
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import device.BtDeviceInfo
import java.util.function.Consumer

open class BaseMSeriesModeUtil(modeDesc: String = ""): ModeUtil() {

    var isM3 = false
    var curPeripheral: M2BlePeripheral? = null
    var curNativeDevice: BtDeviceInfo? = null
    var curChkey: String? = null

    companion object {
        val CHANNEL_NAME_HEADSET_LEFT = RawBlePeripheral.Role.Left.toString()
        val CHANNEL_NAME_HEADSET_RIGHT = RawBlePeripheral.Role.Right.toString()
        const val CHANNEL_NAME_HEADSET = "Headset"
        const val CHANNEL_NAME_PHONE = "Phone"

        /**
         * Built once when the companion is initialized and shared by every instance, so
         * recordWriteToFile holds the value enableDebugAudioFile had at that moment, not any later
         * change.
         */
        val recorderOptions: HashMap<String,Any> = hashMapOf<String,Any>().also {
            it["canRecordWhenSpeaking"] = true
            it["recordWriteToFile"] = ModeUtil.enableDebugAudioFile
        }
    }

    init {
        // Every instance starts with ModeDesc.Default, whatever was passed to the constructor.
        this.modeDesc = ModeUtil.ModeDesc.Default
        val mSeriesController = BleController.instance
        isM3 = mSeriesController.scanProductType == BleCmdContant.ProductType.M3
        val connectablePeripherals = mSeriesController.getConnectablePeripherals()
        val connectedBluetoothDevices = BleConnectionManager.instance.connectedDevices
        // Only the first entry of each list is kept. An empty list leaves the field null, and a
        // null curNativeDevice makes turnOnLed and turnOffLed return without writing.
        if (connectablePeripherals.isNotEmpty()) curPeripheral = connectablePeripherals[0] as M2BlePeripheral
        if (connectedBluetoothDevices.isNotEmpty()) curNativeDevice = connectedBluetoothDevices[0] as BtDeviceInfo
    }

    fun turnOnLed() {
        if (!isM3) return
        curNativeDevice?.apply {
            BleConnectionManager.instance.apply {
                val addr = bluetoothDevice.address
                // 设备回报灯的状态后同步到当前外设
                val ledListener = Consumer<Boolean?> { isOn ->
                    this@BaseMSeriesModeUtil.curPeripheral?.isLightOn = isOn
                }
                val ledOnCmd = CommandBytes.LED_ON
                writeToDevice(addr, ledOnCmd, false)
                // The listener is installed after LED_ON is written and before the LED_STATE
                // query, so the reply to that query updates curPeripheral.isLightOn. It replaces
                // whatever listener the shared manager held before.
                ledStateListener = ledListener
                val ledStateCmd = CommandBytes.LED_STATE
                writeToDevice(addr, ledStateCmd, true)
            }

        }
    }

    fun turnOffLed() {
        if (!isM3) return
        curNativeDevice?.apply {
            BleConnectionManager.instance.apply {
                val addr = bluetoothDevice.address
                // 设备回报灯的状态后同步到当前外设
                val ledListener = Consumer<Boolean?> { isOn ->
                    this@BaseMSeriesModeUtil.curPeripheral?.isLightOn = isOn
                }
                // Same sequence as turnOnLed but with LED_OFF: write the command, replace the
                // shared listener, then query the state.
                val ledOffCmd = CommandBytes.LED_OFF
                writeToDevice(addr, ledOffCmd, false)
                ledStateListener = ledListener
                val ledStateCmd =  CommandBytes.LED_STATE
                writeToDevice(addr, ledStateCmd, true)
            }
        }
    }
}
