/*
 * Wraps three DeviceW4Fragment actions as Kotlin Function0 values so they can be passed where a
 * no-argument callback is expected.
 */
package com.rendania.module_home.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class DeviceW4Lambda implements Function0 {
    public final DeviceW4Fragment fragment;
    public final int index;

    public DeviceW4Lambda(DeviceW4Fragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls onBleConnectProblemClicked, 1 onBtConnectProblemClicked, and any other index
        // openBtConnectTips; the callee's result is returned unchanged.
        switch (index) {
            case 0: {
                return DeviceW4Fragment.onBleConnectProblemClicked(fragment);
            }
            case 1: {
                return DeviceW4Fragment.onBtConnectProblemClicked(fragment);
            }
            default: {
                return DeviceW4Fragment.openBtConnectTips(fragment);
            }
        }
    }
}
