/*
 * Opens a GATT connection to one peripheral by address. run records a connection start under a
 * fresh session id, then reuses the GattConnection cached in BleManager.gattConnections or creates
 * and caches a new one. It then either starts connectGatt or reports the existing state at once.
 * Both paths go through a ConnectionCallback of kind 2, which records the outcome under the same
 * session id.
 */
package app.ble3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import co.rendania.btkit.bean.RawBlePeripheral;

import gatt.BleCallback;
import gatt.BleGattDeviceCompat;
import gatt.BleManager;
import gatt.GattConnection;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectTask implements Runnable {
    public final BleController manager;
    public final RawBlePeripheral peripheral;
    public final String address;

    public ConnectTask(BleController controller,
                       RawBlePeripheral peripheral, String address) {
        this.manager = controller;
        this.peripheral = peripheral;
        this.address = address;
    }

    @Override
    public final void run() {
        // The random UUID becomes the callback's tag, which ties the start record to the later
        // success or failure record.
        String sessionId = UUID.randomUUID().toString();
        this.manager.dotAnalyzer.dotConnStart(this.peripheral.id,
                sessionId, System.currentTimeMillis());
        BleManager manager = BleManager.getInstance();
        String foundAddress = this.address;
        BleCallback foundCallback = new ConnectionCallback(this, peripheral, sessionId, 2);
        manager.getClass();
        BleLog.logInfo("BleManager", new StringBuilder("start connect to: ").append(foundAddress).toString());
        ConcurrentHashMap<String, GattConnection> map = BleManager.gattConnections;
        // The lookup uses the address as given, while new entries are stored under its upper-case
        // form.
        GattConnection connection = map.get(foundAddress);
        if (connection == null) {
            synchronized (map) {
                if (foundAddress != null) {
                    // checkBluetoothAddress accepts only six colon-separated upper-case hex pairs,
                    // so lower-case input must be converted first.
                    foundAddress = foundAddress.toUpperCase();
                }
                if (BluetoothAdapter.checkBluetoothAddress(foundAddress)) {
                    BluetoothAdapter adapter = manager.adapter;
                    BluetoothDevice device = adapter.getRemoteDevice(foundAddress);
                    connection = manager.useGattDevice
                            ? new GattConnection(device) : new BleGattDeviceCompat(device);
                    map.put(foundAddress, connection);
                }
            }
        }
        // A malformed address produces no connection. It is reported as a failure without touching
        // the adapter.
        if (connection == null) {
            foundCallback.onEvent("Invalid peripheral uuid",
                    new Object[0]);
            return;
        }
        Context context = manager.context;
        if (!connection.connected) {
            connection.connectCallback = foundCallback;
            BleLog.logInfo("BleManager", " Is Or Greater than M $mBluetoothDevice");
            // autoConnect false requests a direct connection, the connection object itself
            // receives the GATT callbacks, and TRANSPORT_LE forces low-energy transport on
            // dual-mode devices. The outcome arrives later through connectCallback.
            connection.gatt = connection.device.connectGatt(context,
                    false, connection, BluetoothDevice.TRANSPORT_LE);
        } else if (connection.gatt != null) {
            foundCallback.onEvent(null, new Object[0]);
        } else {
            foundCallback.onEvent("BluetoothGatt is null", new Object[0]);
        }
    }
}
