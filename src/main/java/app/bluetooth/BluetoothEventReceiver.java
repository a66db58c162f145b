package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger2;

/**
 * BluetoothHelper's receiver: discovery, bond and profile connection broadcasts handed to its
 * scan, bond and connection listeners. This is the BluetoothHelper case of the R8-merged
 * app.bluetooth.monitor.MultiEventReceiver, which stays out of the build.
 */
public final class BluetoothEventReceiver extends BroadcastReceiver {
    public final BluetoothHelper helper;

    public BluetoothEventReceiver(BluetoothHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action3 = intent.getAction();
        if (action3 != null) {
            BluetoothHelper helper = this.helper;
            switch (action3) {
                case BluetoothDevice.ACTION_FOUND: {
                    // The device goes to the scan listener without a null check on it.
                    // With no listener set, found devices are dropped.
                    BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    ScanListener2 scanListener = helper.scanListener;
                    if (scanListener != null) {
                        scanListener.onFindDevice(device);
                        break;
                    }
                    break;
                }
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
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
                    BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    BondStateListener bondStateListener = helper.connectGuide;
                    if (bondStateListener != null) {
                        bondStateListener.onBondStateChange(device);
                    }
                    Logger2.info("BluetoothHelper", "设备配对状态改变：" + device.getBondState());
                    break;
                }
                // Only logged; no listener is told about adapter connection-state changes.
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    BluetoothDevice device2 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                    Logger2.info("BluetoothHelper", "Adapter STATE: " + intExtra);
                    Logger2.info("BluetoothHelper", "BluetoothDevice: " + device2.getName() + ", " + device2.getAddress());
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    BluetoothDevice device3 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    BluetoothDevice device4 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The log reads the state with a default of STATE_DISCONNECTED, but
                    // the dispatch below uses -1. A missing extra therefore logs
                    // "disconnected" yet calls no listener.
                    Logger2.info("BluetoothHelper", "Headset STATE: " + intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                    Logger2.info("BluetoothHelper", "BluetoothDevice: " + device4.getName() + ", " + device4.getAddress());
                    // The values 0 to 3 are the BluetoothProfile states DISCONNECTED,
                    // CONNECTING, CONNECTED and DISCONNECTING. Each maps to one
                    // ConnectionListener call, which is skipped when no listener is set.
                    int intExtra2 = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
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
                    // A2DP changes are only logged. Values outside 0 to 3, including the
                    // missing-extra -1, are ignored.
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
    }
}
