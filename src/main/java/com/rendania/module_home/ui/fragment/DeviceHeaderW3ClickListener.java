/*
 * Forwards header clicks to DeviceHeaderW3Fragment together with the view binding captured at
 * construction, so both handlers receive that binding alongside the clicked view.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

import com.rendania.module_home.databinding.HomeDeviceHeaderW3Binding;

public final class DeviceHeaderW3ClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Fixed for the listener's lifetime; if the fragment later replaces its binding, this field
     * still points at the one it was built with.
     */
    public final HomeDeviceHeaderW3Binding binding;
    public final DeviceHeaderW3Fragment fragment;

    public DeviceHeaderW3ClickListener(DeviceHeaderW3Fragment deviceHeaderW3Fragment, HomeDeviceHeaderW3Binding homeDeviceHeaderW3Binding, int index) {
        this.index = index;
        this.fragment = deviceHeaderW3Fragment;
        this.binding = homeDeviceHeaderW3Binding;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 calls onPrimaryClick; any other value calls onSecondaryClick.
        switch (this.index) {
            case 0: {
                DeviceHeaderW3Fragment.onPrimaryClick(this.fragment, this.binding, view);
                break;
            }
            default: {
                DeviceHeaderW3Fragment.onSecondaryClick(this.fragment, this.binding, view);
                break;
            }
        }
    }
}
