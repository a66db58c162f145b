/*
 * Holds the state of one Bluetooth GATT connection: the context and gatt fixed at construction,
 * plus a changeable MTU, connect time and sender thread, all printed by toString.
 */
package ble.device;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import transfer.DataSendThread;

public final class BleDevice2 {
    /**
     * Starts at 20 until a caller sets another value.
     */
    public int mtu = 20;
    public long connectedTime;
    public final Context context;
    public final BluetoothGatt gatt;
    public DataSendThread sendDataThread;

    public BleDevice2(Context context, BluetoothGatt bluetoothGatt) {
        this.context = context;
        this.gatt = bluetoothGatt;
    }

    @Override
    public final String toString() {
        return "BleDevice{context=" + this.context + ", gatt=" + this.gatt + ", mtu=" + this.mtu + ", connectedTime=" + this.connectedTime + ", sendDataThread=" + this.sendDataThread + '}';
    }
}
