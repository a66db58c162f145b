/*
 * A single BroadcastReceiver that serves several owners; the type fixed at construction decides
 * how target is cast and which broadcasts matter. Type 0 logs a restored network and may start a
 * sync, like NetworkStateCallback.onAvailable. Type 1 updates a ConnectivityMonitor and restarts
 * pending requests on reconnect. Type 2 feeds adapter and discovery broadcasts into its target's
 * fields, 3 drives a BtAdapterManager, 4 reads the battery level for JZVideoPlayerStandard, 5 goes
 * to handleBluetoothIntent, and any other value dispatches to BluetoothHelper listeners. The
 * receiver keeps no state beyond type and target, so a type that does not match target's class
 * fails with ClassCastException on the first broadcast.
 */
package app.bluetooth.monitor;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import app.ble.BleGattDevice;
import app.ble.BleManager;
import app.ble3.BleLog;
import app.bluetooth.BluetoothHelper;
import app.bluetooth.BondStateListener;
import app.bluetooth.ConnectionListener;
import app.bluetooth.ScanListener2;
import app.connectivity.ConnectivityMonitor;
import app.db.RequestQueue;
import app.devicelog.BluetoothLogFormatter;
import app.devicelog.DeviceLog;
import app.log.LogUtil2;
import app.log.Logger2;
import app.net.SdkTaskHolder;
import app.request.Request;
import app.support.CompositeCallback;
import app.util.CollectionUtils;

import co.rendania.btkit.blelib.BleManager$BleManagerEventType;

import com.echat.jzvd.JZVideoPlayerStandard;
import com.example.library_w4ota.tool.bluetooth.BtAdapterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MultiEventReceiver extends BroadcastReceiver {

    /**
     * Branch selector for onReceive; the value given at registration decides which cast is applied
     * to target.
     */
    public final int type;
    /**
     * Owner whose fields and listeners each branch reads or changes; its runtime class must match
     * type.
     */
    public final Object target;

    /**
     * The owner comes first and the type second; nothing is checked here, so a mismatch only shows
     * when a broadcast arrives.
     */
    public MultiEventReceiver(Object instance, int type) {
        this.type = type;
        target = instance;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0:
                // Goes on only when g returns true for the ConnectivityManager taken from the
                // NetworkStateCallback's application, so that application field must already be
                // set.
                if (com.ft.sdk.garble.bean.g_2.g((ConnectivityManager) ((NetworkStateCallback) target).application.getSystemService(Context.CONNECTIVITY_SERVICE))) {
                    LogUtil2.log("[FT-SDK]FTNetworkListener", "Net Connected");
                    int sessionCount = MineAccountCallback.sessionCount;
                    // Sync runs only while SdkSettings is enabled, and passes true just as
                    // onAvailable does.
                    if (SdkSettings.instance.enabled) {
                        MineAccountCallback.sync(true);
                    }
                }
                break;
            case 1:
                // Type 1 treats target as a ConnectivityMonitor and recomputes isConnected from
                // the context on every broadcast.
                ConnectivityMonitor monitor = (ConnectivityMonitor) this.target;
                // The old value is kept so that only a real change is logged and acted on;
                // repeated broadcasts with the same state do nothing more.
                boolean wasConnected = monitor.isConnected;
                monitor.isConnected = ConnectivityMonitor.checkConnected(context);
                if (wasConnected != ((ConnectivityMonitor) this.target).isConnected) {
                    // The log line is written only when the ConnectivityMonitor tag is loggable at
                    // DEBUG.
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Logger2.log("ConnectivityMonitor", "connectivity changed, isConnected: " + ((ConnectivityMonitor) this.target).isConnected);
                    }
                    ConnectivityMonitor monitor2 = (ConnectivityMonitor) this.target;
                    CompositeCallback callback = monitor2.listener;
                    // Only a change to connected touches the request queue; a change to
                    // disconnected ends with just the state update.
                    if (monitor2.isConnected) {
                        // The queue walk runs while holding the lock on the callback's secondary
                        // object, so it is serialized with any other block synchronized on that
                        // object.
                        synchronized ((com.bumptech.glide.j_2) callback.secondary) {
                            RequestQueue tracker = (RequestQueue) callback.primary;
                            for (Request request : (ArrayList<Request>) CollectionUtils.toList((Set) tracker.pending)) {
                                // Requests that are complete or already cleared are skipped. Each
                                // remaining one is cleared first, then begun at once, or added to
                                // pendingList when the queue is paused.
                                if (!request.isComplete() && !request.isCleared()) {
                                    request.clear();
                                    if (!tracker.paused) {
                                        request.begin();
                                    } else {
                                        ((ArrayList<Request>) tracker.pendingList).add(request);
                                    }
                                }
                            }
                        }
                    } else {
                        callback.getClass();
                    }
                }
                break;
            case 2:
                String action = intent.getAction();
                // Type 2 target; its j, g, l, d_2 and e fields are read below.
                final cn.wandersnail.ble.j_2 manager = (cn.wandersnail.ble.j_2) target;
                // A null action skips this switch.
                if (action != null) {
                    switch (action) {
                        case BluetoothAdapter.ACTION_STATE_CHANGED:
                            // Adapter changes are handled only when j is non-null. The state is
                            // read again through j.getState() rather than taken from the intent
                            // extra.
                            if (manager.j != null) {
                                // An onBluetoothAdapterStateChanged entry with the state as an int
                                // is pushed onto d_2 before the off and on handling below.
                                manager.d_2.push(new SdkTaskHolder("onBluetoothAdapterStateChanged", new CompositeCallback(int.class, Integer.valueOf(manager.j.getState()), 16)));
                                // On STATE_OFF, g's d_2 flag is set false while holding g's own
                                // lock before c is called. d() runs on the manager even when g is
                                // null.
                                if (manager.j.getState() == BluetoothAdapter.STATE_OFF) {
                                    manager.e.getClass();
                                    cn.wandersnail.ble.b_2 scanner = manager.g;
                                    if (scanner != null) {
                                        synchronized (scanner) {
                                            scanner.d_2 = false;
                                        }
                                        scanner.c(false, null, false, -1, "");
                                    }
                                    manager.d();
                                } else if (manager.j.getState() == BluetoothAdapter.STATE_ON) {
                                    manager.e.getClass();
                                    // On STATE_ON, each value in l is cast to i_2. Those with
                                    // d_2.b true and h false get p, l and n reset to false, 0 and
                                    // 0, and a message with what 2 and arg1 1 is sent to the
                                    // handler i.
                                    for (cn.wandersnail.ble.d device : (Collection<cn.wandersnail.ble.d>) manager.l.values()) {
                                        cn.wandersnail.ble.i_2 connection = (cn.wandersnail.ble.i_2) device;
                                        if (connection.d_2.b && !connection.h) {
                                            connection.p = false;
                                            connection.l = 0;
                                            connection.n = 0;
                                            Message.obtain(connection.i, 2, 1, 0).sendToTarget();
                                        }
                                    }
                                }
                            }
                            break;
                        case BluetoothDevice.ACTION_FOUND:
                            // A found device is passed on only when it is non-null and g is a c.
                            // The RSSI is -120 when the intent has no extras, and 0 when extras
                            // exist but lack EXTRA_RSSI, because that is Bundle.getShort's
                            // default.
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            if (device != null && (manager.g instanceof cn.wandersnail.ble.c)) {
                                Bundle extras = intent.getExtras();
                                ((cn.wandersnail.ble.c) manager.g).f(device, false, null, extras != null ? extras.getShort(BluetoothDevice.EXTRA_RSSI) : (short) -120, null);
                            }
                            break;
                        // Discovery start and finish call j(true) and j(false) on g, again only
                        // when g is a c.
                        case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                            if (manager.g instanceof cn.wandersnail.ble.c) {
                                ((cn.wandersnail.ble.c) manager.g).j(true);
                            }
                            break;
                        case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                            if (manager.g instanceof cn.wandersnail.ble.c) {
                                ((cn.wandersnail.ble.c) manager.g).j(false);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 3:
                // Type 3 does nothing for a null intent or a null action.
                if (intent != null) {
                    String action2 = intent.getAction();
                    if (action2 != null) {
                        switch (action2) {
                            case BluetoothAdapter.ACTION_STATE_CHANGED:
                                // A missing EXTRA_STATE gives -1; then the adapter's live state is
                                // used if the adapter is non-null, otherwise -1 stays and matches
                                // neither branch.
                                int i = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                                BluetoothAdapter bluetoothAdapter = ((BtAdapterManager) this.target).bluetoothAdapter;
                                if (bluetoothAdapter != null && i == -1) {
                                    i = bluetoothAdapter.getState();
                                }
                                // States other than OFF and ON, such as the turning states, fall
                                // through with no action.
                                if (i != BluetoothAdapter.STATE_OFF) {
                                    if (i == BluetoothAdapter.STATE_ON) {
                                        ((BtAdapterManager) this.target).listener.onAdapterChange(true);
                                        break;
                                    }
                                } else {
                                    ((BtAdapterManager) this.target).setDiscovering(false);
                                    ((BtAdapterManager) this.target).discoveredDevices.clear();
                                    ((BtAdapterManager) this.target).listener.onDiscoveryBleChange(false);
                                    // For STATE_OFF the order is: discovery marked stopped, found
                                    // devices cleared, discovery listener told, currentDevice
                                    // disconnected, and only then adapter-off reported.
                                    BtAdapterManager adapterManager = (BtAdapterManager) this.target;
                                    adapterManager.disconnect(adapterManager.currentDevice);
                                    ((BtAdapterManager) this.target).listener.onAdapterChange(false);
                                    break;
                                }
                                break;
                            // ACL connect and disconnect only print a DeviceLog line with the
                            // device formatted through the target's context; no state changes.
                            case BluetoothDevice.ACTION_ACL_CONNECTED: {
                                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                BtAdapterManager sharedManager = BtAdapterManager.instance;
                                DeviceLog.print(3, "c", "BaseBtAdapterReceiver: ACTION_ACL_CONNECTED, device : " + BluetoothLogFormatter.formatDevice(((BtAdapterManager) this.target).context, device));
                                break;
                            }
                            case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                                BluetoothDevice device2 = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                BtAdapterManager sharedManager = BtAdapterManager.instance;
                                DeviceLog.print(3, "c", "BaseBtAdapterReceiver: ACTION_ACL_DISCONNECTED, device : " + BluetoothLogFormatter.formatDevice(((BtAdapterManager) this.target).context, device2));
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                break;
            case 4:
                // Broadcasts with any other action are ignored.
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    // Integer percentage level*100/scale, e.g. level 37 of scale 50 gives 74; with
                    // both extras missing the defaults 0 and 100 give 0. r0 is static, so the
                    // value is shared by every JZVideoPlayerStandard.
                    JZVideoPlayerStandard.r0 = (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    ((JZVideoPlayerStandard) this.target).S();
                    ((JZVideoPlayerStandard) this.target).getContext().unregisterReceiver(((JZVideoPlayerStandard) this.target).o0);
                    break;
                }
                break;
            case 5:
                // Type 5 treats target as a BleManager.
                handleBluetoothIntent(context, intent);
                break;
            default:
                // Any type outside 0 to 5 lands here and treats target as a BluetoothHelper; a
                // null action is ignored.
                String action3 = intent.getAction();
                if (action3 != null) {
                    BluetoothHelper helper = (BluetoothHelper) this.target;
                    switch (action3) {
                        case BluetoothDevice.ACTION_FOUND:
                            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // Scan callbacks are skipped when no scanListener is set; if
                            // EXTRA_DEVICE is absent, getParcelableExtra gives null and that null
                            // is passed on.
                            ScanListener2 scanListener = helper.scanListener;
                            if (scanListener != null) {
                                scanListener.onFindDevice(device);
                                break;
                            }
                            break;
                        case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                            // Discovery start and finish each log a message before notifying the
                            // listener; onScanStop always gets null.
                            Logger2.info("BluetoothHelper", "蓝牙开始搜索");
                            ScanListener2 scanListener2 = helper.scanListener;
                            if (scanListener2 != null) {
                                scanListener2.onScanStart();
                                break;
                            }
                            break;
                        case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                            Logger2.info("BluetoothHelper", "蓝牙扫描结束");
                            ScanListener2 scanListener3 = helper.scanListener;
                            if (scanListener3 != null) {
                                scanListener3.onScanStop(null);
                                break;
                            }
                            break;
                        case BluetoothAdapter.ACTION_STATE_CHANGED:
                            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                            helper.getClass();
                            break;
                        case BluetoothDevice.ACTION_ACL_CONNECTED:
                            String s = "设备建立连接：" + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getBondState();
                            Logger2.info("BluetoothHelper", s);
                            break;
                        case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                            // The bondStateListener, when set, is called before the new bond state
                            // of the same device is logged.
                            BluetoothDevice bondDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            BondStateListener bondStateListener = helper.bondStateListener;
                            if (bondStateListener != null) {
                                bondStateListener.onBondStateChange(bondDevice);
                            }
                            Logger2.info("BluetoothHelper", "设备配对状态改变：" + bondDevice.getBondState());
                            break;
                        }
                        case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                            BluetoothDevice device2 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // The adapter connection state and the device's name and address are
                            // only logged; no listener is told.
                            int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                            Logger2.info("BluetoothHelper", "Adapter STATE: " + intExtra);
                            Logger2.info("BluetoothHelper", "BluetoothDevice: " + device2.getName() + ", " + device2.getAddress());
                            break;
                        case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                            BluetoothDevice device3 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            break;
                        case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                            BluetoothDevice device4 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // The headset state is read twice: the log defaults to
                            // STATE_DISCONNECTED and the dispatch below defaults to -1. A missing
                            // extra therefore logs as disconnected but triggers no callback.
                            Logger2.info("BluetoothHelper", "Headset STATE: " + intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                            Logger2.info("BluetoothHelper", "BluetoothDevice: " + device4.getName() + ", " + device4.getAddress());
                            int intExtra2 = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                            // Profile states 0, 1, 2 and 3 (disconnected, connecting, connected,
                            // disconnecting) map to onDisConnect, onConnecting, onConnected and
                            // onDisConnecting. Each call needs a non-null connectionListener, and
                            // any other value does nothing.
                            if (intExtra2 == 0) {
                                ConnectionListener connectionListener = helper.connectionListener;
                                if (connectionListener != null) {
                                    connectionListener.onDisConnect(device4);
                                    break;
                                }
                            } else if (intExtra2 != 1) {
                                if (intExtra2 != 2) {
                                    if (intExtra2 == 3) {
                                        ConnectionListener connectionListener2 = helper.connectionListener;
                                        if (connectionListener2 != null) {
                                            connectionListener2.onDisConnecting(device4);
                                            break;
                                        }
                                    }
                                } else {
                                    ConnectionListener connectionListener3 = helper.connectionListener;
                                    if (connectionListener3 != null) {
                                        connectionListener3.onConnected(device4);
                                        break;
                                    }
                                }
                            } else {
                                ConnectionListener connectionListener4 = helper.connectionListener;
                                if (connectionListener4 != null) {
                                    connectionListener4.onConnecting(device4);
                                    break;
                                }
                            }
                            break;
                        case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                            BluetoothDevice device5 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // A2DP changes are only logged, using the same 0 to 3 state codes; -1
                            // or any other value logs nothing.
                            int intExtra3 = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                            if (intExtra3 == 0) {
                                Logger2.info("BluetoothHelper", "A2dp device: " + device5.getName() + " disconnected");
                                break;
                            } else if (intExtra3 == 1) {
                                Logger2.info("BluetoothHelper", "A2dp device: " + device5.getName() + " connecting");
                                break;
                            } else if (intExtra3 == 2) {
                                Logger2.info("BluetoothHelper", "A2dp device: " + device5.getName() + " connected");
                                break;
                            } else if (intExtra3 == 3) {
                                Logger2.info("BluetoothHelper", "A2dp device: " + device5.getName() + " disconnecting");
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Handles type 5. An adapter state change and a bond change each end in a sendEvent on the
     * BleManager target; any other action only gets the onReceive log.
     */
    private void handleBluetoothIntent(Context context, Intent intent) {
        BleLog.logInfo("BleManager", "onReceive");
        String action = intent.getAction();
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            String state = "";
            // ERROR is the default when the extra is missing. It matches no case, so the logged
            // text stays empty, but the raw value is still sent.
            int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

            switch (intExtra) {
                case BluetoothAdapter.STATE_OFF:
                    state = "off";
                    ((BleManager) target).getClass();
                    // OFF empties the static devices map while holding its lock; the isEmpty check
                    // skips the lock when there is nothing to clear.
                    ConcurrentHashMap concurrentHashMap = BleManager.devices;
                    if (!concurrentHashMap.isEmpty()) {
                        synchronized (concurrentHashMap) {
                            concurrentHashMap.clear();
                        }
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    state = "turning_off";
                    ((BleManager) target).getClass();
                    // TURNING_OFF keeps the entries but marks each connected one as disconnected,
                    // holding the map's lock so the pass is serialized with other code that locks
                    // it.
                    ConcurrentHashMap connectedDevices = BleManager.devices;
                    if (!connectedDevices.isEmpty()) {
                        synchronized (connectedDevices) {
                            for (BleGattDevice gattDevice : (Collection<BleGattDevice>) connectedDevices.values()) {
                                if (gattDevice.connected) {
                                    gattDevice.setConnected(false);
                                }
                            }
                        }
                    }
                    break;
                case BluetoothAdapter.STATE_ON:
                    state = "on";
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    state = "turning_on";
                    break;
            }

            // The event map carries the raw EXTRA_STATE int rather than the text label, e.g.
            // STATE_OFF arrives as 10; the label is only for the log.
            HashMap map = new HashMap<>();
            map.put("state", intExtra);
            BleLog.logInfo("BleManager", "state: " + state);
            ((BleManager) target).sendEvent(BleManager$BleManagerEventType.BleManagerEvent_BluetoothStateUpdate, map);

        } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {

            // A missing bond state defaults to ERROR, which matches no case and logs as UNKNOWN.
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothAdapter.ERROR);
            int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothAdapter.ERROR);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String result = "UNKNOWN";

            switch (state) {
                case BluetoothDevice.BOND_BONDED:
                    result = "BOND_BONDED";
                    break;
                case BluetoothDevice.BOND_BONDING:
                    result = "BOND_BONDING";
                    break;
                case BluetoothDevice.BOND_NONE:
                    result = "BOND_NONE";
                    break;
            }
            BleLog.logInfo("BleManager", "bond state: " + result);
            ((BleManager) target).getClass();

            // Only a change into BOND_BONDED sends PeripheralDidBond, with the device wrapped in a
            // new BleGattDevice and turned into a map; BONDING and NONE are only logged.
            if (state == BluetoothDevice.BOND_BONDED) {
                Context ctx = ((BleManager) target).context;
                HashMap map = new BleGattDevice(device).toMap();
                ((BleManager) target).sendEvent(BleManager$BleManagerEventType.BleManagerEvent_PeripheralDidBond, map);
            }
            ((BleManager) target).getClass();
        }
    }
}
