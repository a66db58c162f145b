/*
 * Adapts two view-model lambdas to one Kotlin Function1. The constructor fixes a selector integer
 * and a captured device bean, and invoke casts its argument and forwards both to the static method
 * chosen by the selector.
 */
package com.rendania.module_home.ui.vm;

import co.rendania.btkit.bean.RawBlePeripheral;

import com.rendania.module_home.ui.bean.BleDeviceBean;

import kotlin.jvm.functions.Function1;

public final class BleDeviceSwitchHandler implements Function1 {
    public final int lambdaId;
    public final BleDeviceBean deviceBean;

    public BleDeviceSwitchHandler(BleDeviceBean bleDeviceBean, int i) {
        this.lambdaId = i;
        this.deviceBean = bleDeviceBean;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects the M2ViewModel call with a BleDeviceBean argument. Every other value,
        // negative ones included, falls to the M3ViewModel call, so there the argument must be a
        // RawBlePeripheral or the cast throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return M2ViewModel.isSameDevice$lambda$1(this.deviceBean, (BleDeviceBean) obj);
            default:
                return M3ViewModel.observeBleDeviceStreams$lambda$3(this.deviceBean, (RawBlePeripheral) obj);
        }
    }
}
