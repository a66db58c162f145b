/*
 * Handles Bluetooth service callbacks for the scan sample. Each handler only reads the device name
 * or turns the exception into a string and discards the value, so no state changes and nothing
 * reaches the activity.
 */
package co.rendania.btkit.sample

import device.BluetoothDevice2

import co.rendania.btkit.bluetoothlib.bluetooth.BluetoothException

import bluetooth.BluetoothService.BluetoothListener

class BleScanBtListener  : BluetoothListener {
    fun onDiscovered(device: BluetoothDevice2){
        device.getName()
    }
    override fun onDeviceRead(device: BluetoothDevice2, data: String){
        device.getName()
    }
    fun onDeviceConnect(){
    }
    override fun onDeviceDisconnect(device: BluetoothDevice2, e: BluetoothException){
        device.getName()
        e.toString()
    }
    fun onBlueToothEnable(){
    }
    fun onBlueToothDisable(){
    }
    fun onError(){
    }
}
