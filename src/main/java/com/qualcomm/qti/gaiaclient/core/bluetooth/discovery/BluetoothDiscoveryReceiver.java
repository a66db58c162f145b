/*
 * Broadcast receiver for Bluetooth discovery events. A null action or context is only logged as a
 * warning, and actions other than the three handled ones are ignored. The discovery started and
 * discovery finished actions both end by throwing NullPointerException.
 */
package com.qualcomm.qti.gaiaclient.core.bluetooth.discovery;

import app.log.Logger2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.DeviceType;

public class BluetoothDiscoveryReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context,
                                final Intent intent) {
        final String action = intent.getAction();
        if (null != action && null != context) {
            switch (action) {
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    throw new NullPointerException();
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    throw new NullPointerException();
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Only classic and dual-mode devices pass. A missing extra, or an LE-only or
                    // unknown-type device, falls through to break with nothing done.
                    if (null != bluetoothDevice && (BluetoothDevice.DEVICE_TYPE_CLASSIC == bluetoothDevice.getType()
                            || BluetoothDevice.DEVICE_TYPE_DUAL == bluetoothDevice.getType())) {
                        // For a passing device, the name, address and CONNECTED type are read into
                        // locals, then a NullPointerException is thrown, so this path never
                        // returns normally.
                        String name = bluetoothDevice.getName();
                        String address = bluetoothDevice.getAddress();
                        DeviceType type = DeviceType.CONNECTED;
                        throw new NullPointerException();
                    }
                    break;
                default:
                    // not processed
            }
        } else {
            Logger2.warn(BluetoothDiscoveryReceiver.class.getSimpleName(), "[onReceive] action or context is null.");
        }
    }
}
