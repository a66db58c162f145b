/*
 * Supplies one of three fragment callbacks as a no-argument Kotlin function, chosen by index, and
 * returns whatever the chosen static method returns.
 */
package com.rendania.module_home.ui.fragment;

import com.rendania.upup.comm.base.BaseFragment;

import kotlin.jvm.functions.Function0;

public final class BaseFragmentLambda implements Function0 {
    public final BaseFragment fragment;
    public final int index;

    public BaseFragmentLambda(BaseFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 and 1 need a ChooseProductFragment; every other value, negatives included,
        // needs a DeviceHeaderW4Fragment, or the cast throws ClassCastException.
        switch(index) {
        case 0: {
            return ChooseProductFragment.createTopProductAdapter((ChooseProductFragment) fragment);
        }
        case 1: {
            return ChooseProductFragment.createBottomProductAdapter((ChooseProductFragment) fragment);
        }
        default: {
            return DeviceHeaderW4Fragment.openHomeW4Detail((DeviceHeaderW4Fragment) fragment);
        }
    }
    }
}
