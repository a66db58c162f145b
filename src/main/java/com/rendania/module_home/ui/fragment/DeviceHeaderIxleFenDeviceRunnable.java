/*
 * Captures a fragment and a TmkBleDevice so that a static method on the fragment's
 * bleEventListener class can act on both when this Runnable runs. Index 0 selects
 * postConnectionStateChanged, and any other value selects postConnectFailed.
 */
package com.rendania.module_home.ui.fragment;

import co.rendania.blemanager.device.TmkBleDevice;

public final class DeviceHeaderIxleFenDeviceRunnable implements Runnable {
    /**
     * Captured at construction, so run() always uses this reference even if the listener later
     * sees another device.
     */
    public final TmkBleDevice device;
    public final DeviceHeaderIxleFenFragment fragment;
    public final int index;

    public DeviceHeaderIxleFenDeviceRunnable(DeviceHeaderIxleFenFragment fragment, TmkBleDevice device, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                DeviceHeaderIxleFenFragment$bleEventListener$1.postConnectionStateChanged(fragment, device);
                return;
            }
            default: {
                DeviceHeaderIxleFenFragment$bleEventListener$1.postConnectFailed(fragment, device);
            }
        }
    }
}
