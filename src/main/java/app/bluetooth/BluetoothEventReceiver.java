/*
 * Turns Bluetooth system broadcasts into calls on the listeners that BluetoothHelper holds.
 * Discovery start, found devices and discovery finish go to scanListener, bond changes go to
 * connectGuide, and headset profile state goes to connectionListener. ACL, adapter connection and
 * A2DP events are only logged. Each case reads its listener from the helper when the broadcast
 * arrives, so a listener set or cleared on the helper takes effect from the next broadcast on. A
 * listener call is skipped when its field is null, and an action not named in the switch does
 * nothing.
 */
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
    /**
     * The one helper whose listener fields this receiver reads. It is fixed at construction, so a
     * second helper needs its own receiver.
     */
    public final BluetoothHelper helper;

    public BluetoothEventReceiver(BluetoothHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action is ignored as a whole.
        if (action != null) {
            // Each case below copies the listener it needs into a local and then checks and calls
            // that local, so the null check and the call always see the same object.
            BluetoothHelper helper = this.helper;
            // A switch on a String matches with equals, and the action names are the platform's
            // String constants.
            switch (action) {
                case BluetoothDevice.ACTION_FOUND: {
                    // The device goes to the scan listener without a null check on it.
                    // With no listener set, found devices are dropped.
                    BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    ScanListener2 scanListener = helper.scanListener;
                    if (scanListener != null) {
                        scanListener.onFindDevice(device);
                        // This break and the one after the if both leave the switch, so the
                        // listener call is the last step on either path; the same pattern repeats
                        // in the cases below.
                        break;
                    }
                    break;
                }
                // Discovery start and finish are logged before the listener check, so they appear
                // in logcat even when no scan listener is set.
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    Logger2.info("BluetoothHelper", "蓝牙开始搜索");
                    ScanListener2 scanStartListener = helper.scanListener;
                    if (scanStartListener != null) {
                        scanStartListener.onScanStart();
                        break;
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    Logger2.info("BluetoothHelper", "蓝牙扫描结束");
                    ScanListener2 scanStopListener = helper.scanListener;
                    if (scanStopListener != null) {
                        // onScanStop is always called with a null argument here.
                        scanStopListener.onScanStop(null);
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
                // The bond listener gets the device object itself and reads what it needs from it;
                // the log line after the call reads the same device's getBondState().
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                    BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // A null connectGuide only skips the call; the bond state is still logged.
                    BondStateListener bondStateListener = helper.connectGuide;
                    if (bondStateListener != null) {
                        bondStateListener.onBondStateChange(device);
                    }
                    Logger2.info("BluetoothHelper", "设备配对状态改变：" + device.getBondState());
                    break;
                }
                // Only logged; no listener is told about adapter connection-state changes.
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    BluetoothDevice adapterDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // A missing extra reads as 0.
                    int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                    Logger2.info("BluetoothHelper", "Adapter STATE: " + connectionState);
                    Logger2.info("BluetoothHelper", "BluetoothDevice: " + adapterDevice.getName() + ", " + adapterDevice.getAddress());
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    BluetoothDevice disconnectedDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    BluetoothDevice headsetDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The log reads the state with a default of STATE_DISCONNECTED, but
                    // the dispatch below uses -1. A missing extra therefore logs
                    // "disconnected" yet calls no listener.
                    Logger2.info("BluetoothHelper", "Headset STATE: " + intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                    Logger2.info("BluetoothHelper", "BluetoothDevice: " + headsetDevice.getName() + ", " + headsetDevice.getAddress());
                    // The values 0 to 3 are the BluetoothProfile states DISCONNECTED,
                    // CONNECTING, CONNECTED and DISCONNECTING. Each maps to one
                    // ConnectionListener call, which is skipped when no listener is set.
                    int headsetState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    // Worked example: state 2 is not 0, is not 1, and fails the not-2 test, so the
                    // inner else calls onConnected. State 1 reaches onConnecting through the outer
                    // else, 0 calls onDisConnect, and 3 calls onDisConnecting.
                    if (headsetState == BluetoothProfile.STATE_DISCONNECTED) {
                        ConnectionListener connectionListener = helper.connectionListener;
                        if (connectionListener != null) {
                            connectionListener.onDisConnect(headsetDevice);
                            break;
                        }
                    } else if (headsetState != BluetoothProfile.STATE_CONNECTING) {
                        if (headsetState != BluetoothProfile.STATE_CONNECTED) {
                            // A state outside 0 to 3, such as the -1 read when the extra is
                            // missing, passes every test and reaches the break below without any
                            // call.
                            if (headsetState == BluetoothProfile.STATE_DISCONNECTING) {
                                ConnectionListener connectionListener = helper.connectionListener;
                                if (connectionListener != null) {
                                    connectionListener.onDisConnecting(headsetDevice);
                                    break;
                                }
                            }
                        } else {
                            ConnectionListener connectionListener = helper.connectionListener;
                            if (connectionListener != null) {
                                connectionListener.onConnected(headsetDevice);
                                break;
                            }
                        }
                    } else {
                        ConnectionListener connectionListener = helper.connectionListener;
                        if (connectionListener != null) {
                            connectionListener.onConnecting(headsetDevice);
                            break;
                        }
                    }
                    // Ends the headset case for unmatched states and for a matched state whose
                    // listener is null.
                    break;
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    BluetoothDevice a2dpDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // A2DP changes are only logged. Values outside 0 to 3, including the
                    // missing-extra -1, are ignored.
                    int a2dpState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    // The device name is read only for the log text; no listener field is
                    // consulted for A2DP.
                    if (a2dpState == BluetoothProfile.STATE_DISCONNECTED) {
                        Logger2.info("BluetoothHelper", "A2dp device: " + a2dpDevice.getName() + " disconnected");
                        break;
                    } else if (a2dpState == BluetoothProfile.STATE_CONNECTING) {
                        Logger2.info("BluetoothHelper", "A2dp device: " + a2dpDevice.getName() + " connecting");
                        break;
                    } else if (a2dpState == BluetoothProfile.STATE_CONNECTED) {
                        Logger2.info("BluetoothHelper", "A2dp device: " + a2dpDevice.getName() + " connected");
                        break;
                    } else if (a2dpState == BluetoothProfile.STATE_DISCONNECTING) {
                        Logger2.info("BluetoothHelper", "A2dp device: " + a2dpDevice.getName() + " disconnecting");
                        break;
                    }
                    break;
                // Any other action is dropped without logging.
                default:
                    break;
            }
        }
    }
}
