/*
 * Forwards a view click to one of four static handlers on a BottomDeviceM2Fragment, so one
 * listener class can serve several buttons.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

public final class BottomDeviceM2ClickListener implements android.view.View.OnClickListener {
    public final BottomDeviceM2Fragment fragment;
    public final int index;

    public BottomDeviceM2ClickListener(BottomDeviceM2Fragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // 0, 1 and 2 map to the primary, secondary and tertiary handlers; any other index,
        // including negative ones, reaches onDefaultClick.
        switch(index) {
        case 0: {
            BottomDeviceM2Fragment.onPrimaryClick(fragment, view);
            return;
        }
        case 1: {
            BottomDeviceM2Fragment.onSecondaryClick(fragment, view);
            return;
        }
        case 2: {
            BottomDeviceM2Fragment.onTertiaryClick(fragment, view);
            return;
        }
        default: {
            BottomDeviceM2Fragment.onDefaultClick(fragment, view);
        }
    }
    }
}
