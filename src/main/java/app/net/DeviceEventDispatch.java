/*
 * Captures a device, an int value and an operation code so a device status listener call can be
 * made later. On invoke, the code picks one of four listener methods.
 */
package app.net;

import android.bluetooth.BluetoothDevice;

import app.callback.OtaListener;

public final class DeviceEventDispatch implements EventAction {
    public final int opCode;
    public final BluetoothDevice device;
    public final int value;

    public DeviceEventDispatch(BluetoothDevice device, int value, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.value = value;
    }

    @Override
    public final void invoke(Object callback) {
        int opCode = this.opCode;
        OtaListener listener = (OtaListener) callback;
        // Codes 0, 1 and 2 map to bond, connection and BLE connection status. Any other value,
        // such as the 3 used for profile status, reaches onProfileStatus.
        switch (opCode) {
            case 0 :
                listener.onBondStatus(device, value);
                break;
            case 1 :
                listener.onConnectionStatus(device, value);
                break;
            case 2 :
                listener.onBleConnectionStatus(device, value);
                break;
            default :
                listener.onProfileStatus(device, value);
                break;
        }
    }
}
