/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 * Connection events and data, posted on the main thread to every registered observer.
 */
package cn.wandersnail.ble;

import java.util.UUID;

public interface EventObserver {
    default void onBluetoothAdapterStateChanged(int state) {}

    default void onConnectionStateChanged(Device device) {}

    /** type: Connection.CONNECT_FAIL_TYPE_* */
    default void onConnectFailed(Device device, int type) {}

    default void onConnectTimeout(Device device, int type) {}

    @Deprecated
    default void onConnectionError(int status) {}

    /** The link failed or dropped with this GATT status. */
    default void onConnectionError(Device device, int status) {}

    default void onServiceDiscoverFailed(Device device) {}

    default void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {}

    default void onCharacteristicRead(Request request, byte[] value) {}

    default void onCharacteristicWrite(Request request, byte[] value) {}

    default void onDescriptorRead(Request request, byte[] value) {}

    default void onIndicationChanged(Request request, boolean enabled) {}

    default void onMtuChanged(Request request, int mtu) {}

    default void onNotificationChanged(Request request, boolean enabled) {}

    default void onPhyChange(Request request, int txPhy, int rxPhy) {}

    default void onRssiRead(Request request, int rssi) {}

    @Deprecated
    default void onRequestFailed(Request request, int failType, Object value) {}

    default void onRequestFailed(Request request, int failType, int gattStatus, Object value) {}

    default void onChanged(Object data) {}
}
