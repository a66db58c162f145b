/*
 * Routes clicks to a DeviceHeaderIxleFenFragment: index 0 goes to onConnectErrorLeftClick, and
 * anything else goes to onConnectErrorRightClick.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

public final class DeviceHeaderIxleFenClickListener implements View.OnClickListener {
    public final DeviceHeaderIxleFenFragment fragment;
    /**
     * Only 0 is distinguished; values such as 1, 7 or -1 all take the right-hand path.
     */
    public final int index;

    public DeviceHeaderIxleFenClickListener(DeviceHeaderIxleFenFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                DeviceHeaderIxleFenFragment.onConnectErrorLeftClick(fragment, view);
                return;
            }
            default: {
                DeviceHeaderIxleFenFragment.onConnectErrorRightClick(fragment, view);
            }
        }
    }
}
