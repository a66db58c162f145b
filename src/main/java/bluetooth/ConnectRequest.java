/*
 * Bundles what a pending connect needs: the manager, the target address, the chosen connection
 * type, the parsed properties, the caller's callback and the device info.
 * BleConnectionManager.connect queues one on the ConnectThread before starting it.
 */
package bluetooth;

import devices.BtDeviceInfo;

import java.util.Properties;

public final class ConnectRequest {

    public final BleConnectionManager manager;
    public final String address;
    public final String connectionType;
    public final Properties properties;
    public final ConnectCallback callback;
    public final BtDeviceInfo device;

    public ConnectRequest(BleConnectionManager manager, String address, String connectionType, Properties properties, ConnectCallback callback, BtDeviceInfo device) {
        this.manager = manager;
        this.address = address;
        this.connectionType = connectionType;
        this.properties = properties;
        this.callback = callback;
        this.device = device;
    }
}
