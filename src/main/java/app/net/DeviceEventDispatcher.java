/*
 * Implements the OTA listener by wrapping each incoming callback's arguments in a small event
 * object and handing it to runOnMainThread from the base class, so the same listener call is made
 * later through that object's invoke. Each op code chosen here must match the switch in the event
 * class. For example, discovery builds a BooleanPairEvent with code 1, which that class routes
 * back to onDiscoveryStatus, while bond, connection, BLE connection and profile status use codes 0
 * to 3 of DeviceEventDispatch.
 */
package app.net;

import android.bluetooth.BluetoothDevice;

import app.callback.OtaListener;
import app.glide.BaseLoaderFactory;
import app.model.DeviceStatus;
import app.model.Message2;
import app.result.MultiCallbackHandler;
import co.rendania.w4.ui.ixlefen.subscription.PaywallDelegate;
import com.jieli.jl_bt_ota.model.BleScanMessage;

public final class DeviceEventDispatcher extends BaseLoaderFactory implements OtaListener {
    @Override
    public final void onDiscoveryStatus(boolean flagA, boolean flagB) {
        runOnMainThread(new BooleanPairEvent(flagA, flagB, 1));
    }

    @Override
    public final void onBleConnectionStatus(BluetoothDevice device, int value) {
        runOnMainThread(new DeviceEventDispatch(device, value, 2));
    }

    /**
     * Scan messages and device status share MultiCallbackHandler and are told apart only by codes
     * 22 and 23.
     */
    @Override
    public final void onScanMessage(BluetoothDevice device, BleScanMessage message) {
        runOnMainThread(new MultiCallbackHandler(device, message, 22));
    }

    @Override
    public final void onProfileStatus(BluetoothDevice device, int value) {
        runOnMainThread(new DeviceEventDispatch(device, value, 3));
    }

    @Override
    public final void onAdapterStatus(boolean flagA, boolean flagB) {
        runOnMainThread(new BooleanPairEvent(flagA, flagB, 0));
    }

    @Override
    public final void onDeviceEvent(BluetoothDevice device) {
        runOnMainThread(new PaywallDelegate(device, 14));
    }

    @Override
    public final void onBondStatus(BluetoothDevice device, int value) {
        runOnMainThread(new DeviceEventDispatch(device, value, 0));
    }

    @Override
    public final void onMtuChanged(BluetoothDevice device, int firstValue, int secondValue) {
        runOnMainThread(new DeviceTripleEvent(device, firstValue, secondValue));
    }

    @Override
    public final void onDeviceStatus(BluetoothDevice device, DeviceStatus status) {
        runOnMainThread(new MultiCallbackHandler(device, status, 23));
    }

    @Override
    public final void onConnectionStatus(BluetoothDevice device, int value) {
        runOnMainThread(new DeviceEventDispatch(device, value, 1));
    }

    /**
     * Code 0 makes ErrorEvent deliver to the OTA listener's onError rather than to the separate
     * error listener.
     */
    @Override
    public final void onError(Message2 error) {
        runOnMainThread(new ErrorEvent(error, 0));
    }
}
