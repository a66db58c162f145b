/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 * A remote device as a scan found it (or as its address named it).
 */
package cn.wandersnail.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

public class Device {
    final BluetoothDevice originDevice;
    String address;
    String name;
    int rssi;
    byte[] scanRecord;
    ScanResult scanResult;
    ConnectionState connectionState = ConnectionState.DISCONNECTED;

    @SuppressLint("MissingPermission")
    public Device(BluetoothDevice originDevice) {
        this.originDevice = originDevice;
        this.address = originDevice.getAddress();
        this.name = originDevice.getName();
    }

    public BluetoothDevice getOriginDevice() {
        return originDevice;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    /** The raw advertisement bytes, null for a device that no scan reported. */
    public byte[] getScanRecord() {
        return scanRecord;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }
}
