/*
 * Failed connection to a device. The message embeds the device's address, so device and
 * device.bluetoothDevice must be non-null, and map() will include a DEVICE entry.
 */
package co.rendania.btkit.bluetoothlib.bluetooth.conn;

import co.rendania.btkit.bluetoothlib.bluetooth.BluetoothException;
import co.rendania.btkit.bluetoothlib.bluetooth.Exceptions;

import devices.BtDeviceInfo;

/**
 * ### Failed to connect to device.
 */
public class ConnectionFailedException extends BluetoothException {
  public ConnectionFailedException(BtDeviceInfo device, Throwable throwable) {
    super(device, Exceptions.CONNECTION_FAILED.message(device.bluetoothDevice.getAddress()), throwable);
  }
}
