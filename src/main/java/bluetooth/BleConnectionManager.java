/*
 * Keeps one process-wide registry of Bluetooth device connections and sends writes to them one at
 * a time. init must run first, because it creates the connection maps that connect uses without a
 * null check. connect checks the adapter, the address and the option values, then hands a
 * ConnectRequest to a new ConnectThread that is tracked in pendingConnections. The constructor
 * builds two DeviceEventHandler objects bound to this manager: the disconnect one removes entries
 * from connections, and the read one releases ackSemaphore. writeToDevice queues WriteTask runs on
 * a single background looper thread, so each write waits for a reply or a timeout before the next
 * one starts.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.bluetooth.BluetoothHelper;
import app.log.ValueMap;
import connection.ConnectThread;
import connection.DeviceConnection;
import devices.BtDeviceInfo;
import app.device.util.DeviceUtils;

import co.rendania.btkit.bluetoothlib.bluetooth.Exceptions;
import co.rendania.btkit.bluetoothlib.bluetooth.conn.ConnectionFailedException;
import co.rendania.btkit.bluetoothlib.bluetooth.conn.StandardOption;

import com.rendania.module_home.ui.vm.DeviceStateCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

public final class BleConnectionManager {

    public static final BleConnectionManager instance = new BleConnectionManager();

    /**
     * Open connections keyed by device address, each value a DeviceConnection; null until init
     * runs.
     */
    public ConcurrentHashMap connections;
    /**
     * Maps an address to the ConnectThread for an attempt in progress; connect rejects a second
     * attempt for any address already here.
     */
    public ConcurrentHashMap pendingConnections;
    public BluetoothHelper bleService;
    public Context context;
    public Handler handler;
    public HandlerThread handlerThread;
    public DeviceListener deviceListener;
    public RoleCallback roleListener;
    public BooleanCallback ledListener;
    public DeviceStateCallback vmState;
    public final DeviceEventHandler disconnectHandler;
    public final DeviceEventHandler readHandler;
    /**
     * Starts with zero permits; the read handler adds one for each recognised device reply, and
     * WriteTask takes one to end its wait early.
     */
    public Semaphore ackSemaphore;
    public final ValueMap connectionTypes;
    public final Map acceptors;
    public final Map connectors;
    public final BluetoothAdapter adapter;

    public BleConnectionManager() {
        disconnectHandler = new DeviceEventHandler(this, 0);
        readHandler = new DeviceEventHandler(this, 1);
        ackSemaphore = new Semaphore(0);
        connectionTypes = new ValueMap();
        connectionTypes.put("delimited", new ConnectionKind(0));
        connectionTypes.put("binary", new ConnectionKind(1));
        // Both are immutable one-entry maps keyed by the library's default type, so connect
        // accepts only that one connector type.
        connectors = Collections.singletonMap((String) StandardOption.CONNECTOR_TYPE.defaultValue(), new CancelAccountClickListener());
        acceptors = Collections.singletonMap((String) StandardOption.ACCEPTOR_TYPE.defaultValue(), new CancelAccountClickListener());
        // getDefaultAdapter returns null on hardware without Bluetooth, and isBluetoothEnabled
        // treats that as disabled.
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public final boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Reports every outcome through the callback and never throws to the caller for the cases
     * handled here. The cheap checks run before any device or thread is created, and an address
     * that is already connected resolves at once with its device map instead of reconnecting.
     */
    public final void connect(String address, HashMap options, ConnectCallback callback) {
        Map connectorMap = connectors;
        if (!isBluetoothEnabled()) {
            Exceptions exceptions = Exceptions.BLUETOOTH_NOT_ENABLED;
            callback.reject(exceptions.name(), exceptions.message());
            return;
        }
        if (pendingConnections.containsKey(address)) {
            Exceptions exceptions1 = Exceptions.ALREADY_CONNECTING;
            callback.reject(exceptions1.name(), exceptions1.message(new Object[] {
                address
            }));
            return;
        }
        if (connections.containsKey(address)) {
            DeviceConnection connection = (DeviceConnection) connections.get(address);
            callback.resolve(new BtDeviceInfo(connection.getDevice()).toMap());
            return;
        }
        BluetoothDevice bluetoothdevice = adapter.getRemoteDevice(address);
        BtDeviceInfo btdeviceinfo = new BtDeviceInfo(bluetoothdevice);
        try {
            Properties properties;
            // Null options give an empty Properties object rather than a failure.
            if (options == null) {
                properties = new Properties();
            } else {
                properties = DeviceUtils.toProperties(options);
            }
            String connectorType = (String) StandardOption.CONNECTOR_TYPE.get(properties);
            if (!connectorMap.containsKey(connectorType)) {
                Exceptions exceptions2 = Exceptions.INVALID_CONNECTOR_TYPE;
                callback.reject(exceptions2.name(), exceptions2.message(new Object[] {
                    connectorType
                }));
                return;
            }
            String connectiontype = (String) StandardOption.CONNECTION_TYPE.get(properties);
            if (!connectionTypes.containsKey(connectiontype)) {
                Exceptions exceptions3 = Exceptions.INVALID_CONNECTION_TYPE;
                callback.reject(exceptions3.name(), exceptions3.message(new Object[] {
                    connectiontype
                }));
                return;
            }
            ConnectThread connectThread = new ConnectThread(bluetoothdevice, properties);
            // The request is queued before the thread is registered or started, so the thread
            // already holds it when it runs.
            connectThread.requests.add(new ConnectRequest(this, address, connectiontype, properties, callback, btdeviceinfo));
            // putIfAbsent repeats the earlier containsKey test atomically: if two calls for the
            // same address both passed that test, only one registers its thread, and the other is
            // rejected with its thread never started.
            if (pendingConnections.putIfAbsent(address, connectThread) != null) {
                Exceptions exceptions4 = Exceptions.ALREADY_CONNECTING;
                callback.reject(exceptions4.name(), exceptions4.message(new Object[] {
                    address
                }));
                return;
            }
            connectThread.start();
        }
        catch (IOException e) {
            callback.reject(new ConnectionFailedException(btdeviceinfo, e));
        }
        catch (IllegalStateException e) {
            callback.reject(e);
        }
    }

    /**
     * Builds a new list of device info for the open connections; the list is empty when init has
     * not run or nothing is connected.
     */
    public final ArrayList getConnectedDevices() {
        ArrayList arraylist = new ArrayList<>();
        ConcurrentHashMap connections = this.connections;
        if (connections != null && !connections.isEmpty()) {
            for (DeviceConnection deviceconnection : (Collection<DeviceConnection>) this.connections.values()) {
                arraylist.add(new BtDeviceInfo(deviceconnection.getDevice()));
            }
        }
        return arraylist;
    }

    /**
     * Stores the application context so the manager holds no Activity, while the helper is
     * registered with the context exactly as passed.
     */
    public final void init(Context context) {
        this.context = context.getApplicationContext();
        connections = new ConcurrentHashMap<>(1);
        pendingConnections = new ConcurrentHashMap<>(1);
        new ConcurrentHashMap<>();
        bleService = new BluetoothHelper();
        bleService.register(context);
    }

    /**
     * Synchronized so that concurrent callers create the command thread and its handler only once.
     * Every task goes to that one looper, so writes run in the order they were posted, and each
     * one blocks the queue for about 500 ms after writing unless a reply arrives sooner.
     */
    public final synchronized void writeToDevice(String address, byte[] data, boolean awaitAck) {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("Acme-Bluetooth-Cmd-Thread");
            handlerThread.start();
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
        }
        handler.post(new WriteTask(this, address, data, awaitAck));
    }
}
