/*
 * Holds a device and two int values and, when invoked, passes them unchanged to the listener's
 * onMtuChanged. It needs no op code because it serves only that one callback.
 */
package app.net;

import android.bluetooth.BluetoothDevice;

import app.callback.OtaListener;

public final class DeviceTripleEvent implements EventAction {
    public final BluetoothDevice device;
    public final int firstValue;
    public final int secondValue;

    public DeviceTripleEvent(BluetoothDevice device, int firstValue, int secondValue) {
        this.device = device;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void invoke(Object callback) {
        ((OtaListener) callback).onMtuChanged(device, firstValue, secondValue);
    }
}
