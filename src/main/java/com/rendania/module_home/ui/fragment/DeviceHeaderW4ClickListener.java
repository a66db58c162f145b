/*
 * Dispatches four click actions of a DeviceHeaderW4Fragment by index, covering both the
 * W4-specific and the general left and right connect-error handlers.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

public final class DeviceHeaderW4ClickListener implements View.OnClickListener {
    public final int index;
    public final DeviceHeaderW4Fragment fragment;

    public DeviceHeaderW4ClickListener(DeviceHeaderW4Fragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // 0 and 1 reach the W4 left and right variants, 2 the plain left handler, and every other
        // index the plain right handler.
        switch(index) {
        case 0: {
            DeviceHeaderW4Fragment.onConnectErrorLeftW4Click(fragment, view);
            break;
        }
        case 1: {
            DeviceHeaderW4Fragment.onConnectErrorRightW4Click(fragment, view);
            break;
        }
        case 2: {
            DeviceHeaderW4Fragment.onConnectErrorLeftClick(fragment, view);
            break;
        }
        default: {
            DeviceHeaderW4Fragment.onConnectErrorRightClick(fragment, view);
        }
    }
    }
}
