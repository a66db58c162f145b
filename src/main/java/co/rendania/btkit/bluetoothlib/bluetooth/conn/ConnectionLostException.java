/*
 * Lost connection to a device. The message embeds the device's address, so device and
 * device.bluetoothDevice must be non-null, and map() will include a DEVICE entry.
 */
package co.rendania.btkit.bluetoothlib.bluetooth.conn;

import co.rendania.btkit.bluetoothlib.bluetooth.BluetoothException;
import co.rendania.btkit.bluetoothlib.bluetooth.Exceptions;

import devices.BtDeviceInfo;

/**
 * ### Exception for lost connection
 */
public class ConnectionLostException extends BluetoothException {
  public ConnectionLostException(BtDeviceInfo device, Throwable throwable) {
    super(device, Exceptions.CONNECTION_LOST.message(device.bluetoothDevice.getAddress()), throwable);
  }
}
