/*
 * Click listener bound to one peripheral. Each click goes to one of three DeviceAdapter companion
 * handlers, chosen by the type fixed at construction.
 */
package co.rendania.btkit.sample;

import android.view.View;

import co.rendania.btkit.bean.RawBlePeripheral;

public final class DeviceClickListener implements View.OnClickListener {
    public final int type;
    public final DeviceAdapter adapter;
    public final RawBlePeripheral peripheral;

    public DeviceClickListener(DeviceAdapter adapter, RawBlePeripheral peripheral, int type) {
        this.type = type;
        this.adapter = adapter;
        this.peripheral = peripheral;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 runs onConnectClick and 1 runs onDisconnectClick. Any other value, not only 2,
        // runs onDetailClick. Each handler receives the adapter, the peripheral and the clicked
        // view.
        switch (this.type) {
            case 0:
                DeviceAdapter.Companion.onConnectClick(this.adapter, this.peripheral, view);
                return;
            case 1:
                DeviceAdapter.Companion.onDisconnectClick(this.adapter, this.peripheral, view);
                return;
            default:
                DeviceAdapter.Companion.onDetailClick(this.adapter, this.peripheral, view);
                return;
        }
    }
}
