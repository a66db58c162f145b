/*
 * Sends a click on a device row control to DeviceAdapter's static handlers, passing the adapter,
 * the row's device and the clicked view. actionType 0 connects, 1 disconnects, and any other value
 * is handled as a click on the item itself.
 */
package co.rendania.blemanager.sample;

import android.view.View;

import co.rendania.blemanager.device.TmkBleDevice;

public final class DeviceClickListener implements View.OnClickListener {
    public final int actionType;
    public final DeviceAdapter adapter;
    public final TmkBleDevice device;

    public DeviceClickListener(DeviceAdapter deviceAdapter, TmkBleDevice tmkBleDevice, int actionType) {
        this.actionType = actionType;
        this.adapter = deviceAdapter;
        this.device = tmkBleDevice;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                DeviceAdapter.onConnectClick(adapter, device, view);
                return;
            case 1:
                DeviceAdapter.onDisconnectClick(adapter, device, view);
                return;
            default:
                DeviceAdapter.onItemClick(adapter, device, view);
                return;
        }
    }
}
