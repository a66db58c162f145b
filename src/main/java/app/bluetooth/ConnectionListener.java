/*
 * Receives the device at each stage of its link: connecting, connected, disconnecting,
 * disconnected.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface ConnectionListener {
    void onConnecting(BluetoothDevice device);

    void onConnected(BluetoothDevice device);

    void onDisConnecting(BluetoothDevice device);

    void onDisConnect(BluetoothDevice device);
}
