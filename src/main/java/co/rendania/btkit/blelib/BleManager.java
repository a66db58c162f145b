/*
 * Singleton entry point that turns caller-supplied UUID strings into Android GATT operations on
 * peripherals kept in the static peripherals map. initialize must run first. It stores the
 * context, picks ModernBleImpl or LegacyBleImpl from the forceLegacy option and registers
 * stateReceiver for adapter-state and bond-state broadcasts. The receiver disconnects or clears
 * mapped peripherals as Bluetooth goes down and forwards state and bond changes through sendEvent.
 * read, startNotification and requestMtu each look the peripheral up by UUID and check that it is
 * connected and has a gatt. They then store the caller's callback on the peripheral, start the
 * request and report failures to the callback as text.
 */
package co.rendania.btkit.blelib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import co.rendania.btkit.BleUtil;
import co.rendania.btkit.Logger;

import com.android.billingclient.api.d0_2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import core.BleCallback;
import core.BleImpl;

import protocol.MtuCallback;
import protocol.NotifyCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BleManager {
    private static final String TAG = "BleManager";
    /**
     * Maps a peripheral UUID string to its Peripheral, and being static it is shared by every
     * caller. The receiver holds the map's monitor while it clears or iterates it. disconnect,
     * read, startNotification and requestMtu call get on it without that lock.
     */
    public static final ConcurrentHashMap peripherals = new ConcurrentHashMap();
    /**
     * Table of uppercase digits that bytesToHex indexes with a nibble from 0 to 15.
     */
    public static final char[] hexChars = "0123456789ABCDEF".toCharArray();
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    public static BleManager instance = null;
    public BluetoothAdapter bluetoothAdapter;
    public Context context;
    /**
     * Taken from the options map in initialize; it stays false unless options holds a non-null
     * true value under "forceLegacy".
     */
    public boolean forceLegacy;
    /**
     * Set to the same object as context in initialize.
     */
    public Context appContext;
    /**
     * Receives every event passed to sendEvent; while it is null, events are dropped.
     */
    public EventCallback listener;
    /**
     * Non-null only after a successful initialize, and initialize checks it to return early on
     * later calls.
     */
    public BleImpl bleImpl;
    /**
     * initialize registers this receiver for ACTION_STATE_CHANGED and ACTION_BOND_STATE_CHANGED
     * only, so those are the two actions handled below.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Hands the broadcast to the analytics auto-track helper before any handling of its
            // own.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            Logger.log(TAG, "onReceive");
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Integer.MIN_VALUE is the default when the extra is absent; it matches no case,
                // so only the update event is sent.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                String stateName = "";
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        stateName = "off";
                        // Bluetooth is off: forget all known peripherals
                        if (!peripherals.isEmpty()) {
                            // This clear and the TURNING_OFF loop both hold the map's monitor, so
                            // they never run over the map at the same time.
                            synchronized (peripherals) {
                                peripherals.clear();
                            }
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        stateName = "turning_on";
                        break;
                    case BluetoothAdapter.STATE_ON:
                        stateName = "";
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        stateName = "turning_off";
                        // Bluetooth is turning off: disconnect connected peripherals
                        if (!peripherals.isEmpty()) {
                            synchronized (peripherals) {
                                // The loop calls disconnect(false), unlike the public disconnect,
                                // which passes true. The entries stay in the map until STATE_OFF
                                // clears them.
                                for (Peripheral peripheral : (Collection<Peripheral>) peripherals.values()) {
                                    if (peripheral.connected) {
                                        peripheral.disconnect(false);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Every adapter-state broadcast, unknown states included, sends
                // BluetoothStateUpdate with the raw int under "state". For example, STATE_OFF
                // gives {state=10}.
                HashMap map = new HashMap();
                map.put("state", state);
                Logger.log(TAG, "state: " + stateName);
                sendEvent(BleManagerEventType.BleManagerEvent_BluetoothStateUpdate, map);
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Integer.MIN_VALUE);
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String bondStateName = "UNKNOWN";
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE:
                        bondStateName = "BOND_NONE";
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        bondStateName = "BOND_BONDING";
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        bondStateName = "BOND_BONDED";
                        break;
                    default:
                        break;
                }
                Logger.log(TAG, "bond state: " + bondStateName);
                // Only a finished bond is forwarded; BOND_NONE and BOND_BONDING are just logged.
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    // A new Peripheral wraps the broadcast's device only to build the event map;
                    // it is not put into peripherals.
                    HashMap map = new Peripheral(device).toMap();
                    sendEvent(BleManagerEventType.BleManagerEvent_PeripheralDidBond, map);
                }
            }
        }
    };

    /**
     * Declares no methods, yet sendEvent casts the listener to BleUtil.BleUtilListener, so any
     * listener set here must implement that type too.
     */
    public interface EventCallback {
    }

    /**
     * There are eight event kinds, but this class itself sends only BluetoothStateUpdate and
     * PeripheralDidBond, both from stateReceiver.
     */
    public enum BleManagerEventType {
        BleManagerEvent_DidUpdateValueForCharacteristic,
        BleManagerEvent_StopScan,
        BleManagerEvent_DiscoverPeripheral,
        BleManagerEvent_ConnectPeripheral,
        BleManagerEvent_DisconnectPeripheral,
        BleManagerEvent_DidUpdateState,
        BleManagerEvent_BluetoothStateUpdate,
        BleManagerEvent_PeripheralDidBond
    }

    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * options must not be null, because containsKey is called on it. A call after a success
     * returns at once. On a device with no adapter, the method returns before bleImpl is set, so
     * the manager stays uninitialized and a later call tries again.
     */
    public final void initialize(Context context, HashMap options) {
        if (this.bleImpl != null) {
            return;
        }
        // context is assigned before the adapter check, because getBluetoothAdapter reads it and
        // returns null while it is unset.
        this.context = context;
        this.appContext = context;
        if (this.getBluetoothAdapter() == null) {
            Logger.logWarning(TAG, "No bluetooth support");
            return;
        }
        this.forceLegacy = false;
        if (options.containsKey("forceLegacy")) {
            Object value = options.get("forceLegacy");
            // A present but null forceLegacy counts as false, while a value that is not a Boolean
            // fails the cast.
            this.forceLegacy = value != null ? (Boolean) value : false;
        }

        if (!this.forceLegacy) {
            this.bleImpl = new ModernBleImpl(context, this);
        } else {
            this.bleImpl = new LegacyBleImpl(context, this);
        }

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Registration happens only on the first successful path, because the bleImpl guard
        // returns early on every later call, so the receiver is never registered twice.
        this.context.registerReceiver(this.stateReceiver, filter);
        Logger.log(TAG, "BleManager initialized");
    }

    /**
     * Returns null until initialize has stored a context; after that it fetches the adapter from
     * BluetoothManager once and caches it.
     */
    public final BluetoothAdapter getBluetoothAdapter() {
        Context currentContext = this.context;
        if (currentContext == null) {
            return null;
        }
        if (this.bluetoothAdapter == null) {
            BluetoothManager bluetoothManager = (BluetoothManager) currentContext.getSystemService("bluetooth");
            this.bluetoothAdapter = bluetoothManager.getAdapter();
        }
        return this.bluetoothAdapter;
    }

    /**
     * data may be null and is passed to the listener as is.
     */
    public final void sendEvent(BleManagerEventType eventType, @Nullable HashMap data) {
        EventCallback callback = this.listener;
        if (callback != null) {
            ((BleUtil.BleUtilListener) callback).onEvent(eventType, data);
        }
    }

    /**
     * Always forced: isForce is fixed to true for the log, and disconnect(true) is called. An
     * unknown UUID only logs a warning and tells the caller nothing.
     */
    public final void disconnect(String peripheralUUID) {
        boolean isForce = true;
        Logger.log(TAG, "Disconnect from: " + peripheralUUID + " ,isForce: " + isForce);
        Peripheral peripheral = (Peripheral) peripherals.get(peripheralUUID);
        if (peripheral != null) {
            peripheral.disconnect(true);
        } else {
            Logger.logWarning(TAG, "disconnect: Peripheral not found");
        }
    }

    /**
     * Each failure is reported through callback.invoke as a message: peripheral not found, not
     * connected, no gatt, characteristic not found or read refused. On success the method only
     * starts the read and returns, leaving callback in readCallback.
     */
    public final void read(String peripheralUUID, String serviceUUID, String characteristicUUID, BleCallback callback) {
        Logger.log(TAG, "Read from: " + peripheralUUID);
        Peripheral peripheral = (Peripheral) peripherals.get(peripheralUUID);
        if (peripheral != null) {
            UUID servUUID = d0_2.R(serviceUUID);
            UUID charUUID = d0_2.R(characteristicUUID);
            if (!peripheral.connected) {
                callback.invoke("Device is not connected");
            } else if (peripheral.gatt == null) {
                callback.invoke("BluetoothGatt is null");
            } else {
                BluetoothGattCharacteristic characteristic = null;
                BluetoothGattService service = peripheral.gatt.getService(servUUID);

                // A missing service leaves characteristic null, which falls through to the
                // not-found message below.
                if (service != null) {
                    // Prefer a characteristic with the READ property, else any with this UUID
                    for (BluetoothGattCharacteristic candidate : service.getCharacteristics()) {
                        if ((candidate.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0 && charUUID.equals(candidate.getUuid())) {
                            characteristic = candidate;
                            break;
                        }
                    }
                    if (characteristic == null) {
                        // If no readable match exists, the gatt's own lookup by UUID is used, and
                        // it may return a characteristic without the READ property.
                        characteristic = service.getCharacteristic(charUUID);
                    }
                }

                if (characteristic == null) {
                    callback.invoke("Characteristic " + charUUID + " not found.");
                } else {
                    // Stored before the request starts so that it is in place when a result
                    // arrives. It is cleared again if readCharacteristic refuses, so no stale
                    // callback stays on the peripheral.
                    peripheral.readCallback = callback;
                    if (!peripheral.gatt.readCharacteristic(characteristic)) {
                        peripheral.readCallback = null;
                        callback.invoke("Read failed");
                    }
                }
            }
        } else {
            callback.invoke("Peripheral not found");
        }
    }

    /**
     * callback must be a NotifyCallback, because every error path casts it; each error is sent as
     * a message with an empty argument array.
     */
    public final void startNotification(String peripheralUUID, String serviceUUID, String characteristicUUID, BleCallback callback) {
        Object[] args;
        Logger.log(TAG, "startNotification: " + serviceUUID + " " + characteristicUUID);
        Peripheral peripheral = (Peripheral) peripherals.get(peripheralUUID);
        if (peripheral != null) {
            UUID servUUID = d0_2.R(serviceUUID);
            UUID charUUID = d0_2.R(characteristicUUID);
            Logger.log(TAG, "registerNotify");
            if (!peripheral.connected) {
                args = new Object[0];
                ((NotifyCallback) callback).invoke("Device is not connected", args);
            } else {
                Logger.log(TAG, "setNotify");
                if (peripheral.gatt == null) {
                    args = new Object[0];
                    ((NotifyCallback) callback).invoke("BluetoothGatt is null", args);
                } else {
                    // service may be null here. In that case getCharacteristics throws inside the
                    // try, the catch logs the error and characteristic stays null, which ends at
                    // the not-found message.
                    BluetoothGattService service = peripheral.gatt.getService(servUUID);
                    BluetoothGattCharacteristic characteristic;

                    try {
                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        characteristic = null;
                        // Prefer NOTIFY, then INDICATE, else any characteristic with this UUID
                        for (BluetoothGattCharacteristic candidate : characteristics) {
                            if ((candidate.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 && charUUID.equals(candidate.getUuid())) {
                                characteristic = candidate;
                                break;
                            }
                        }
                        if (characteristic == null) {
                            for (BluetoothGattCharacteristic candidate : characteristics) {
                                if ((candidate.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0 && charUUID.equals(candidate.getUuid())) {
                                    characteristic = candidate;
                                    break;
                                }
                            }
                            if (characteristic == null) {
                                characteristic = service.getCharacteristic(charUUID);
                            }
                        }
                    } catch (Exception exc) {
                        String message = "Errore su caratteristica " + charUUID;
                        // The error goes through Logger.handler at level 1, only when Logger.level
                        // is at least 1 and a handler is set.
                        if (Logger.level >= 1) {
                            Logger.Handler handler = Logger.handler;
                            if (handler != null) {
                                handler.invoke(1, TAG, message, exc);
                            }
                        }
                        characteristic = null;
                    }

                    if (characteristic != null) {
                        // Enabling notification on the gatt comes first. The descriptor write
                        // below is what tells the peripheral itself to start sending.
                        if (peripheral.gatt.setCharacteristicNotification(characteristic, true)) {
                            // The descriptor UUID is converted by d0_2.R. A missing descriptor
                            // ends with the set-notification-failed message.
                            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(d0_2.R(""));
                            if (descriptor != null) {
                                // NOTIFY wins when both bits are set. With neither bit set, the
                                // descriptor is still written with whatever value it already
                                // holds.
                                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                    Logger.log(TAG, "Characteristic " + charUUID + " set NOTIFY");
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                                    Logger.log(TAG, "Characteristic " + charUUID + " set INDICATE");
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                } else {
                                    Logger.log(TAG, "Characteristic " + charUUID + " does not have NOTIFY or INDICATE property set");
                                }

                                try {
                                    // Stored before writeDescriptor for the same reason as
                                    // readCallback in read, and cleared when the write is refused.
                                    peripheral.notifyCallback = callback;
                                    if (peripheral.gatt.writeDescriptor(descriptor)) {
                                        Logger.log(TAG, "setNotify complete");
                                    } else {
                                        peripheral.notifyCallback = null;
                                        String message = "Failed to set client characteristic notification for " + charUUID;
                                        args = new Object[0];
                                        ((NotifyCallback) callback).invoke(message, args);
                                    }
                                } catch (Exception error) {
                                    // This path logs at level 2, only when Logger.level is at
                                    // least 2 and a handler is set.
                                    if (Logger.level >= 2) {
                                        Logger.Handler handler = Logger.handler;
                                        if (handler != null) {
                                            handler.invoke(2, TAG, "Error on setNotify", error);
                                        }
                                    }
                                    String message = "Failed to set client characteristic notification for " + charUUID + ", error: " + error.getMessage();
                                    args = new Object[0];
                                    ((NotifyCallback) callback).invoke(message, args);
                                }
                            } else {
                                String message = "Set notification failed for " + charUUID;
                                args = new Object[0];
                                ((NotifyCallback) callback).invoke(message, args);
                            }
                        } else {
                            String message = "Failed to register notification for " + charUUID;
                            args = new Object[0];
                            ((NotifyCallback) callback).invoke(message, args);
                        }
                    } else {
                        String message = "Characteristic " + charUUID + " not found";
                        args = new Object[0];
                        ((NotifyCallback) callback).invoke(message, args);
                    }

                }
            }
        } else {
            args = new Object[0];
            ((NotifyCallback) callback).invoke("Peripheral not found", args);
        }
    }


    /**
     * Always asks for 185 bytes. callback must be a MtuCallback for the error paths. On the
     * request path it is only stored in mtuCallback, and the method returns right after starting
     * the request.
     */
    public final void requestMtu(String peripheralUUID, BleCallback callback) {
        Object[] args;
        Logger.log(TAG, "Request MTU of 185 bytes from: " + peripheralUUID);
        Peripheral peripheral = (Peripheral) peripherals.get(peripheralUUID);
        if (peripheral != null) {
            if (!peripheral.connected) {
                args = new Object[0];
                ((MtuCallback) callback).invoke("Device is not connected", args);
            } else if (peripheral.gatt == null) {
                args = new Object[0];
                ((MtuCallback) callback).invoke("BluetoothGatt is null", args);
            } else {
                peripheral.mtuCallback = callback;
                peripheral.gatt.requestMtu(185);
            }
        } else {
            args = new Object[0];
            ((MtuCallback) callback).invoke("Peripheral not found", args);
        }
    }

    /**
     * Writes three chars per byte, two uppercase hex digits and a space. So {0x0A, (byte) 0xFF}
     * becomes "0A FF " with a trailing space, and an empty array gives an empty string. A null
     * array throws NullPointerException.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 3];
        for (int index = 0; index < bytes.length; index++) {
            // Masking with 0xff maps negative bytes to 0..255, so (byte) 0xFF gives 255, which
            // indexes digits 15 and 15 instead of a negative index.
            int value = bytes[index] & 0xff;
            int offset = index * 3;
            chars[offset] = hexChars[value >>> 4];
            chars[offset + 1] = hexChars[value & 0xf];
            chars[offset + 2] = ' ';
        }
        return new String(chars);
    }
}
