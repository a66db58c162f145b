/*
 * Maps four DeviceW4Fragment click handlers onto one View.OnClickListener, choosing among them by
 * the index fixed at construction.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

public final class DeviceW4ClickListener implements View.OnClickListener {
    public final DeviceW4Fragment fragment;
    public final int index;

    public DeviceW4ClickListener(DeviceW4Fragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // 0 calls onContinueClicked, 1 onPreviousStepClicked and 2 openBluetoothSettings; any
        // other index, negatives included, calls onNewDeviceClicked.
        switch (index) {
            case 0: {
                DeviceW4Fragment.onContinueClicked(fragment, view);
                return;
            }
            case 1: {
                DeviceW4Fragment.onPreviousStepClicked(fragment, view);
                return;
            }
            case 2: {
                DeviceW4Fragment.openBluetoothSettings(fragment, view);
                return;
            }
            default: {
                DeviceW4Fragment.onNewDeviceClicked(fragment, view);
            }
        }
    }
}
