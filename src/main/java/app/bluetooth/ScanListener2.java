/*
 * Discovery callbacks: the scan started, each device found, and the scan stopped with the
 * collected device list.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface ScanListener2 {
    void onScanStart();

    void onFindDevice(BluetoothDevice device);

    void onScanStop(List<BluetoothDevice> devices);
}
