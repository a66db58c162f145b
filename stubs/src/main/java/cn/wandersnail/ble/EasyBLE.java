/*
 * Stand-in for easyble-x (cn.wandersnail.ble), the BLE library that co.rendania.ble.Ble wraps.
 * JitPack serves it, this machine's registry does not. Only the members that Ble calls, written
 * from those calls: it scans with BluetoothLeScanner, connects with BluetoothDevice.connectGatt
 * and runs GATT requests through a queue per connection (Connection), on the real
 * android.bluetooth classes (Robolectric's shadows in the tests).
 */
package cn.wandersnail.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import cn.wandersnail.ble.callback.ScanListener;

/**
 * A single EasyBLE instance is made lazily by getInstance(), or once by the builder, until
 * destroy() clears it. initialize() must get an Application before startScan() or connect() do
 * anything. Scan results from the platform callback are posted to the main-thread handler, wrapped
 * as Device and handed to each ScanListener, and a delayed stopScan() ends the scan after
 * scanPeriodMillis. connect() keeps one Connection per address, releasing any earlier one, while
 * addressList keeps their creation order. A STATE_OFF broadcast from the adapter stops the scan
 * and disconnects each connection.
 */
@SuppressLint("MissingPermission")
public class EasyBLE {
    static volatile EasyBLE instance;

    public final ScanConfiguration scanConfiguration;
    private Application application;
    private boolean initialized;
    private BluetoothAdapter bluetoothAdapter;
    private BroadcastReceiver receiver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final List<ScanListener> scanListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private final List<String> addressList = new CopyOnWriteArrayList<>();
    private BluetoothLeScanner scanner;
    private boolean scanning;
    private final Runnable scanPeriodEnd = this::stopScan;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handler.post(() -> onFound(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onScanResult(0, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            handler.post(() -> {
                scanning = false;
                handler.removeCallbacks(scanPeriodEnd);
                scanError(ScanListener.ERROR_SCAN_FAILED, "scan failed: " + errorCode);
            });
        }
    };

    EasyBLE(EasyBLEBuilder builder) {
        scanConfiguration = builder.scanConfiguration == null ? new ScanConfiguration() : builder.scanConfiguration;
    }

    public static EasyBLE getInstance() {
        if (instance == null) {
            synchronized (EasyBLE.class) {
                if (instance == null) {
                    instance = new EasyBLE(new EasyBLEBuilder());
                }
            }
        }
        return instance;
    }

    public static EasyBLEBuilder getBuilder() {
        return new EasyBLEBuilder();
    }

    Context getContext() {
        return application;
    }

    public synchronized void initialize(Application application) {
        if (initialized) {
            return;
        }
        this.application = application;
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null || manager.getAdapter() == null) {
            return;
        }
        bluetoothAdapter = manager.getAdapter();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                notifyObservers(o -> o.onBluetoothAdapterStateChanged(state));
                if (state == BluetoothAdapter.STATE_OFF) {
                    stopScan();
                    for (Connection connection : connections.values()) {
                        connection.disconnect();
                    }
                }
            }
        };
        application.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized && application != null;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public void registerObserver(EventObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** Runs on the main thread: at once there, posted from any other thread. */
    void notifyObservers(Consumer<EventObserver> event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (EventObserver observer : observers) {
                event.accept(observer);
            }
        } else {
            handler.post(() -> notifyObservers(event));
        }
    }

    public void addScanListener(ScanListener listener) {
        if (!scanListeners.contains(listener)) {
            scanListeners.add(listener);
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    private boolean lacks(String permission) {
        return application.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    private void scanError(int code, String message) {
        for (ScanListener listener : scanListeners) {
            listener.onScanError(code, message);
        }
    }

    /** Scans for scanConfiguration's period with its filters and settings. */
    public void startScan() {
        if (!isInitialized() || scanning) {
            return;
        }
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            scanError(ScanListener.ERROR_BLUETOOTH_OFF, "bluetooth is off");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? lacks(Manifest.permission.BLUETOOTH_SCAN)
                : lacks(Manifest.permission.ACCESS_FINE_LOCATION)) {
            scanError(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? ScanListener.ERROR_LACK_SCAN_PERMISSION
                    : ScanListener.ERROR_LACK_LOCATION_PERMISSION, "lack scan permission");
            return;
        }
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            scanError(ScanListener.ERROR_SCAN_FAILED, "no scanner");
            return;
        }
        scanning = true;
        for (ScanListener listener : scanListeners) {
            listener.onScanStart();
        }
        ScanSettings settings = scanConfiguration.scanSettings != null ? scanConfiguration.scanSettings
                : new ScanSettings.Builder().build();
        scanner.startScan(scanConfiguration.filters, settings, scanCallback);
        handler.postDelayed(scanPeriodEnd, scanConfiguration.scanPeriodMillis);
    }

    private void onFound(ScanResult result) {
        if (!scanning) {
            return;
        }
        Device device = new Device(result.getDevice());
        device.rssi = result.getRssi();
        device.scanResult = result;
        ScanRecord record = result.getScanRecord();
        if (record != null) {
            device.scanRecord = record.getBytes();
            if (record.getDeviceName() != null) {
                device.name = record.getDeviceName();
            }
        }
        for (ScanListener listener : scanListeners) {
            listener.onScanResult(device, false);
        }
    }

    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        handler.removeCallbacks(scanPeriodEnd);
        if (scanner != null && bluetoothAdapter.isEnabled()) {
            scanner.stopScan(scanCallback);
        }
        for (ScanListener listener : scanListeners) {
            listener.onScanStop();
        }
    }

    /** A new connection to the device; an earlier one to the same address is released first. */
    public synchronized Connection connect(Device device, ConnectionConfiguration configuration) {
        if (!isInitialized()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && lacks(Manifest.permission.BLUETOOTH_CONNECT)) {
            notifyObservers(o -> o.onConnectFailed(device, Connection.CONNECT_FAIL_TYPE_LACK_CONNECT_PERMISSION));
            return null;
        }
        Connection old = connections.remove(device.address);
        if (old != null) {
            old.release();
        }
        addressList.remove(device.address);
        Connection connection = new Connection(this, device, configuration);
        connections.put(device.address, connection);
        addressList.add(device.address);
        return connection;
    }

    public Connection getConnection(String address) {
        return address == null ? null : connections.get(address);
    }

    /** The connections in the order they were made. */
    public List<Connection> getOrderedConnections() {
        List<Connection> list = new ArrayList<>();
        for (String address : addressList) {
            Connection connection = connections.get(address);
            if (connection != null) {
                list.add(connection);
            }
        }
        return list;
    }

    public void disconnectConnection(String address) {
        Connection connection = getConnection(address);
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void releaseConnection(Device device) {
        if (device == null) {
            return;
        }
        Connection connection = connections.get(device.address);
        if (connection != null) {
            connection.release();
        }
    }

    void onConnectionReleased(Connection connection) {
        String address = connection.getDevice().address;
        if (connections.get(address) == connection) {
            connections.remove(address);
            addressList.remove(address);
        }
    }

    /** Stops the scan, releases every connection and drops the listeners and observers. */
    public synchronized void release() {
        if (application != null && receiver != null) {
            application.unregisterReceiver(receiver);
            receiver = null;
        }
        stopScan();
        scanListeners.clear();
        for (Connection connection : connections.values()) {
            connection.release();
        }
        connections.clear();
        addressList.clear();
        observers.clear();
        initialized = false;
    }

    /** release(), then a new instance may be built. */
    public void destroy() {
        release();
        synchronized (EasyBLE.class) {
            instance = null;
        }
    }
}
