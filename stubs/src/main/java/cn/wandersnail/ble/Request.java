/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 * One GATT operation; a connection runs its requests one at a time, highest priority first.
 */
package cn.wandersnail.ble;

import java.util.UUID;

import cn.wandersnail.ble.callback.RequestFailedCallback;

public class Request {
    public static final int FAIL_TYPE_REQUEST_FAILED = 0;
    public static final int FAIL_TYPE_CHARACTERISTIC_NOT_EXIST = 1;
    public static final int FAIL_TYPE_DESCRIPTOR_NOT_EXIST = 2;
    public static final int FAIL_TYPE_SERVICE_NOT_EXIST = 3;
    public static final int FAIL_TYPE_GATT_STATUS_FAILED = 4;
    public static final int FAIL_TYPE_GATT_IS_NULL = 5;
    public static final int FAIL_TYPE_BLUETOOTH_ADAPTER_DISABLED = 6;
    public static final int FAIL_TYPE_REQUEST_TIMEOUT = 7;
    public static final int FAIL_TYPE_CONNECTION_DISCONNECTED = 8;
    public static final int FAIL_TYPE_CONNECTION_RELEASED = 9;
    public static final int FAIL_TYPE_CLEAR_REQUEST_QUEUE = 10;

    final RequestType type;
    final UUID service;
    final UUID characteristic;
    final byte[] value;
    final int intValue;
    final boolean enable;
    int priority;
    RequestFailedCallback callback;
    WriteOptions writeOptions;

    Request(RequestType type, UUID service, UUID characteristic, byte[] value, int intValue, boolean enable) {
        this.type = type;
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
        this.intValue = intValue;
        this.enable = enable;
    }

    public RequestType getType() {
        return type;
    }

    /** Queues this request on the connection; nothing happens for a null connection. */
    public void execute(Connection connection) {
        if (connection != null) {
            connection.execute(this);
        }
    }
}
