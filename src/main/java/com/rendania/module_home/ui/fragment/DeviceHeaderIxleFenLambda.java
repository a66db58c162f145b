/*
 * Exposes four DeviceHeaderIxleFenFragment actions as no-argument Kotlin functions, with one
 * instance per action told apart by index.
 */
package com.rendania.module_home.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class DeviceHeaderIxleFenLambda implements Function0 {
    public final DeviceHeaderIxleFenFragment fragment;
    public final int index;

    public DeviceHeaderIxleFenLambda(DeviceHeaderIxleFenFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls onManageClick, 1 onSubscriptionClick and 2 onTimeDetailClick; every other index
        // runs onHeaderClick. The chosen method's result is returned unchanged to the Function0
        // caller.
        switch (index) {
            case 0: {
                return DeviceHeaderIxleFenFragment.onManageClick(fragment);
            }
            case 1: {
                return DeviceHeaderIxleFenFragment.onSubscriptionClick(fragment);
            }
            case 2: {
                return DeviceHeaderIxleFenFragment.onTimeDetailClick(fragment);
            }
            default: {
                return DeviceHeaderIxleFenFragment.onHeaderClick(fragment);
            }
        }
    }
}
