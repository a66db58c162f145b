/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see cn.wandersnail.ble.EasyBLE.
 */
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Device;

public interface ScanListener {
    int ERROR_LACK_LOCATION_PERMISSION = 0;
    int ERROR_LOCATION_SERVICE_CLOSED = 1;
    int ERROR_SCAN_FAILED = 2;
    int ERROR_LACK_SCAN_PERMISSION = 3;
    int ERROR_LACK_CONNECT_PERMISSION = 4;
    int ERROR_BLUETOOTH_OFF = 5;

    void onScanStart();

    void onScanStop();

    @Deprecated
    void onScanResult(Device device);

    /** isConnectedBySys: the system already holds a link to the device. */
    void onScanResult(Device device, boolean isConnectedBySys);

    void onScanError(int errorCode, String errorMsg);
}
