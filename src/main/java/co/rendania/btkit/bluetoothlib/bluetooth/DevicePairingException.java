/*
 * Pairing failure whose message is built from the device's address, so device and its
 * bluetoothDevice must be non-null.
 */
package co.rendania.btkit.bluetoothlib.bluetooth;

import devices.BtDeviceInfo;

/**
 * ### Pairing Exception
 */
public class DevicePairingException extends BluetoothException {

  public DevicePairingException(BtDeviceInfo device, Throwable throwable) {
    super(device, Exceptions.PAIRING_FAILED.message(device.bluetoothDevice.getAddress()), throwable);
  }
}
