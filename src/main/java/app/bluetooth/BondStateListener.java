/*
 * Callback taking the device whose bond state changed. BluetoothHelper stores one as connectGuide.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface BondStateListener {
    void onBondStateChange(BluetoothDevice device);
}
