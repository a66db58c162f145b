/*
 * Sends clicks on the left or right device area of a WT2 header to DeviceHeaderWT2Fragment,
 * passing along the binding captured when the listener was made.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

import com.rendania.module_home.databinding.HomeDeviceHeaderWt2Binding;

public final class DeviceHeaderWT2ClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The same binding reference is used for every click this listener handles.
     */
    public final HomeDeviceHeaderWt2Binding binding;
    public final DeviceHeaderWT2Fragment fragment;

    public DeviceHeaderWT2ClickListener(DeviceHeaderWT2Fragment deviceHeaderWT2Fragment, HomeDeviceHeaderWt2Binding homeDeviceHeaderWt2Binding, int index) {
        this.index = index;
        this.fragment = deviceHeaderWT2Fragment;
        this.binding = homeDeviceHeaderWt2Binding;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 opens the left device detail; any other index, not just 1, opens the right one.
        switch (this.index) {
            case 0: {
                DeviceHeaderWT2Fragment.openLeftDeviceDetail(this.fragment, this.binding, view);
                break;
            }
            default: {
                DeviceHeaderWT2Fragment.openRightDeviceDetail(this.fragment, this.binding, view);
                break;
            }
        }
    }
}
