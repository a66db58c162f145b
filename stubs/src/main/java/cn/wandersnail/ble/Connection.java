/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 * The GATT link to one device: connects, discovers the services, then runs the queued requests
 * one at a time. Everything runs on the main thread.
 */
package cn.wandersnail.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class Connection {
    public static final int CONNECT_FAIL_TYPE_MAXIMUM_RECONNECTION = 1;
    public static final int CONNECT_FAIL_TYPE_CONNECTION_IS_UNSUPPORTED = 2;
    public static final int CONNECT_FAIL_TYPE_LACK_CONNECT_PERMISSION = 3;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final EasyBLE easyBLE;
    private final Device device;
    private final ConnectionConfiguration configuration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private int mtu = 23;
    private boolean released;
    private boolean disconnectRequested;
    private final List<Request> queue = new ArrayList<>();
    private Request current;
    private List<byte[]> packets;
    private int packetIndex;
    private int retries;
    private final Runnable connectTimeout = this::onConnectTimeout;
    private final Runnable requestTimeout = () -> fail(current, Request.FAIL_TYPE_REQUEST_TIMEOUT, -1);

    Connection(EasyBLE easyBLE, Device device, ConnectionConfiguration configuration) {
        this.easyBLE = easyBLE;
        this.device = device;
        this.configuration = configuration == null ? new ConnectionConfiguration() : configuration;
        handler.post(this::connect);
    }

    public Device getDevice() {
        return device;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public ConnectionState getConnectionState() {
        return device.connectionState;
    }

    private void connect() {
        if (released) {
            return;
        }
        disconnectRequested = false;
        setState(ConnectionState.CONNECTING);
        gatt = device.originDevice.connectGatt(easyBLE.getContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        handler.postDelayed(connectTimeout, configuration.connectTimeoutMillis);
    }

    private void onConnectTimeout() {
        if (device.connectionState != ConnectionState.CONNECTING) {
            return;
        }
        closeGatt();
        setState(ConnectionState.DISCONNECTED);
        easyBLE.notifyObservers(o -> o.onConnectTimeout(device, 0));
        easyBLE.notifyObservers(o -> o.onConnectFailed(device, CONNECT_FAIL_TYPE_MAXIMUM_RECONNECTION));
    }

    private void setState(ConnectionState state) {
        device.connectionState = state;
        easyBLE.notifyObservers(o -> o.onConnectionStateChanged(device));
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    private void onLinkDown(int status) {
        handler.removeCallbacks(connectTimeout);
        boolean expected = disconnectRequested;
        failAll(Request.FAIL_TYPE_CONNECTION_DISCONNECTED);
        closeGatt();
        if (!expected && status != BluetoothGatt.GATT_SUCCESS) {
            easyBLE.notifyObservers(o -> o.onConnectionError(device, status));
        }
        if (device.connectionState != ConnectionState.DISCONNECTED) {
            setState(ConnectionState.DISCONNECTED);
        }
        if (!expected && configuration.autoReconnect && !released) {
            handler.postDelayed(this::connect, 2000);
        }
    }

    /** Drops the link; observers hear DISCONNECTED once it is down. */
    public void disconnect() {
        handler.post(() -> {
            if (released || device.connectionState == ConnectionState.DISCONNECTED) {
                return;
            }
            disconnectRequested = true;
            if (gatt != null && device.connectionState != ConnectionState.CONNECTING) {
                gatt.disconnect();
            } else {
                onLinkDown(BluetoothGatt.GATT_SUCCESS);
            }
        });
    }

    /** Drops the link for good; queued requests fail with FAIL_TYPE_CONNECTION_RELEASED. */
    public void release() {
        handler.post(() -> {
            if (released) {
                return;
            }
            released = true;
            disconnectRequested = true;
            handler.removeCallbacks(connectTimeout);
            failAll(Request.FAIL_TYPE_CONNECTION_RELEASED);
            if (gatt != null) {
                gatt.disconnect();
            }
            closeGatt();
            easyBLE.onConnectionReleased(this);
            setState(ConnectionState.RELEASED);
        });
    }

    /** Fails the queued and running requests with FAIL_TYPE_CLEAR_REQUEST_QUEUE. */
    public void clearRequestQueue() {
        handler.post(() -> failAll(Request.FAIL_TYPE_CLEAR_REQUEST_QUEUE));
    }

    /** Drops the queued and running requests without a word to their callbacks. */
    public void clearRequestQueueQuietly() {
        handler.post(() -> {
            queue.clear();
            finish();
        });
    }

    void execute(Request request) {
        handler.post(() -> {
            if (released) {
                fail(request, Request.FAIL_TYPE_CONNECTION_RELEASED, -1);
            } else if (gatt == null || device.connectionState != ConnectionState.SERVICE_DISCOVERED) {
                fail(request, Request.FAIL_TYPE_CONNECTION_DISCONNECTED, -1);
            } else {
                int i = 0;
                while (i < queue.size() && queue.get(i).priority >= request.priority) {
                    i++;
                }
                queue.add(i, request);
                next();
            }
        });
    }

    private void next() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        current = queue.remove(0);
        handler.postDelayed(requestTimeout, configuration.requestTimeoutMillis);
        Request request = current;
        if (request.type == RequestType.CHANGE_MTU) {
            if (!gatt.requestMtu(request.intValue)) {
                fail(request, Request.FAIL_TYPE_REQUEST_FAILED, -1);
            }
            return;
        }
        BluetoothGattService service = gatt.getService(request.service);
        if (service == null) {
            fail(request, Request.FAIL_TYPE_SERVICE_NOT_EXIST, -1);
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(request.characteristic);
        if (characteristic == null) {
            fail(request, Request.FAIL_TYPE_CHARACTERISTIC_NOT_EXIST, -1);
            return;
        }
        switch (request.type) {
            case READ_CHARACTERISTIC:
                if (!gatt.readCharacteristic(characteristic)) {
                    fail(request, Request.FAIL_TYPE_REQUEST_FAILED, -1);
                }
                break;
            case SET_NOTIFICATION:
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
                if (descriptor == null) {
                    fail(request, Request.FAIL_TYPE_DESCRIPTOR_NOT_EXIST, -1);
                } else if (!gatt.setCharacteristicNotification(characteristic, request.enable)
                        || !writeDescriptor(descriptor, request.enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                    fail(request, Request.FAIL_TYPE_REQUEST_FAILED, -1);
                }
                break;
            default:
                WriteOptions options = request.writeOptions == null ? new WriteOptions.Builder().build() : request.writeOptions;
                int size = options.useMtuAsPackageSize ? mtu - 3 : options.packageSize;
                packets = new ArrayList<>();
                byte[] value = request.value == null ? new byte[0] : request.value;
                for (int from = 0; from < value.length || from == 0; from += size) {
                    packets.add(Arrays.copyOfRange(value, from, Math.min(value.length, from + size)));
                }
                packetIndex = 0;
                retries = 0;
                writePacket(characteristic, options);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean writeDescriptor(BluetoothGattDescriptor descriptor, byte[] value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return gatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    @SuppressWarnings("deprecation")
    private void writePacket(BluetoothGattCharacteristic characteristic, WriteOptions options) {
        Request request = current;
        byte[] packet = packets.get(packetIndex);
        boolean started;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            started = gatt.writeCharacteristic(characteristic, packet, options.writeType) == BluetoothGatt.GATT_SUCCESS;
        } else {
            characteristic.setValue(packet);
            characteristic.setWriteType(options.writeType);
            started = gatt.writeCharacteristic(characteristic);
        }
        if (!started) {
            onPacketWritten(characteristic, BluetoothGatt.GATT_FAILURE);
        } else if (!options.waitWriteResult) {
            handler.post(() -> {
                if (current == request) {
                    onPacketWritten(characteristic, BluetoothGatt.GATT_SUCCESS);
                }
            });
        }
    }

    private void onPacketWritten(BluetoothGattCharacteristic characteristic, int status) {
        Request request = current;
        WriteOptions options = request.writeOptions == null ? new WriteOptions.Builder().build() : request.writeOptions;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (options.enableFailRetry && retries < options.retryCount) {
                retries++;
                writePacket(characteristic, options);
            } else {
                fail(request, Request.FAIL_TYPE_GATT_STATUS_FAILED, status);
            }
            return;
        }
        retries = 0;
        if (++packetIndex < packets.size()) {
            handler.postDelayed(() -> {
                if (current == request && gatt != null) {
                    writePacket(characteristic, options);
                }
            }, options.packageWriteDelayMillis);
        } else {
            finish();
            if (request.callback instanceof cn.wandersnail.ble.callback.WriteCharacteristicCallback) {
                ((cn.wandersnail.ble.callback.WriteCharacteristicCallback) request.callback).onCharacteristicWrite(request, request.value);
            }
        }
    }

    private void finish() {
        handler.removeCallbacks(requestTimeout);
        current = null;
        next();
    }

    private void fail(Request request, int failType, int gattStatus) {
        if (request == null) {
            return;
        }
        if (request == current) {
            handler.removeCallbacks(requestTimeout);
            current = null;
        }
        if (request.callback != null) {
            request.callback.onRequestFailed(request, failType, gattStatus, null);
        }
        next();
    }

    private void failAll(int failType) {
        List<Request> pending = new ArrayList<>();
        if (current != null) {
            pending.add(current);
        }
        pending.addAll(queue);
        queue.clear();
        handler.removeCallbacks(requestTimeout);
        current = null;
        for (Request request : pending) {
            if (request.callback != null) {
                request.callback.onRequestFailed(request, failType, -1, null);
            }
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    handler.removeCallbacks(connectTimeout);
                    setState(ConnectionState.CONNECTED);
                    setState(ConnectionState.SERVICE_DISCOVERING);
                    if (!g.discoverServices()) {
                        easyBLE.notifyObservers(o -> o.onServiceDiscoverFailed(device));
                        disconnect();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    onLinkDown(status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    setState(ConnectionState.SERVICE_DISCOVERED);
                } else {
                    easyBLE.notifyObservers(o -> o.onServiceDiscoverFailed(device));
                    disconnect();
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            handler.post(() -> {
                Request request = current;
                if (request == null || request.type != RequestType.CHANGE_MTU) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(request, Request.FAIL_TYPE_GATT_STATUS_FAILED, status);
                    return;
                }
                mtu = newMtu;
                finish();
                if (request.callback instanceof cn.wandersnail.ble.callback.MtuChangeCallback) {
                    ((cn.wandersnail.ble.callback.MtuChangeCallback) request.callback).onMtuChanged(request, newMtu);
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                Request request = current;
                if (request == null || request.type != RequestType.READ_CHARACTERISTIC) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(request, Request.FAIL_TYPE_GATT_STATUS_FAILED, status);
                    return;
                }
                finish();
                if (request.callback instanceof cn.wandersnail.ble.callback.ReadCharacteristicCallback) {
                    ((cn.wandersnail.ble.callback.ReadCharacteristicCallback) request.callback)
                            .onCharacteristicRead(request, value == null ? new byte[0] : value);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                Request request = current;
                if (request == null || request.type != RequestType.WRITE_CHARACTERISTIC
                        || request.writeOptions != null && !request.writeOptions.waitWriteResult) {
                    return;
                }
                onPacketWritten(characteristic, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                Request request = current;
                if (request == null || request.type != RequestType.SET_NOTIFICATION) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(request, Request.FAIL_TYPE_GATT_STATUS_FAILED, status);
                    return;
                }
                finish();
                if (request.callback instanceof cn.wandersnail.ble.callback.NotificationChangeCallback) {
                    ((cn.wandersnail.ble.callback.NotificationChangeCallback) request.callback).onNotificationChanged(request, request.enable);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] copy = value.clone();
            UUID service = characteristic.getService().getUuid();
            UUID uuid = characteristic.getUuid();
            handler.post(() -> easyBLE.notifyObservers(o -> o.onCharacteristicChanged(device, service, uuid, copy)));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    };
}
