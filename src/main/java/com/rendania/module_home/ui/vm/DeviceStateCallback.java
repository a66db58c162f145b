/*
 * Bridges a BooleanCallback to a static M3ViewModel lambda method, passing the device bean
 * captured at construction along with each Boolean result exactly as received, null included.
 */
package com.rendania.module_home.ui.vm;

import com.rendania.module_home.ui.bean.BleDeviceBean;

import bluetooth.BooleanCallback;

public final class DeviceStateCallback implements BooleanCallback {
    public final BleDeviceBean deviceBean;

    public DeviceStateCallback(BleDeviceBean bleDeviceBean) {
        this.deviceBean = bleDeviceBean;
    }

    @Override
    public void onResult(Boolean bool) {
        M3ViewModel.compareDeviceState$lambda2(this.deviceBean, bool);
    }
}
