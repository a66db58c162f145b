/*
 * Receives disconnect notices with their cause, and each raw message read from a device.
 */
package bluetooth;

import co.rendania.btkit.bluetoothlib.bluetooth.BluetoothException;

import devices.BtDeviceInfo;

public interface DeviceListener {

    void onDeviceDisconnect(BtDeviceInfo device, BluetoothException cause);

    void onDeviceRead(BtDeviceInfo device, String message);
}
