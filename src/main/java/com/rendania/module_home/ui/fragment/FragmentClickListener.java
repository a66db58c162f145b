/*
 * Serves as a shared click listener for seven fragment types. It holds the fragment as a plain
 * Fragment and, in onClick, casts it to whatever type the index requires. Each index must be
 * paired with the matching fragment, or the click throws ClassCastException instead of running a
 * handler.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 5 map in turn to the M3, W3 and WT2 bottom fragments, the W3 and WT2
        // headers, and HomeMainDeviceFragment; any other value expects a
        // HomeNewMainDeviceFragment.
        switch (index) {
            case 0: {
                BottomDeviceM3Fragment.dismissFragmentOnClick((BottomDeviceM3Fragment) fragment, view);
                return;
            }
            case 1: {
                BottomDeviceW3Fragment.onCloseClick((BottomDeviceW3Fragment) fragment, view);
                return;
            }
            case 2: {
                BottomDeviceWT2Fragment.dismissOnClick((BottomDeviceWT2Fragment) fragment, view);
                return;
            }
            case 3: {
                DeviceHeaderW3Fragment.onHeaderClick((DeviceHeaderW3Fragment) fragment, view);
                return;
            }
            case 4: {
                DeviceHeaderWT2Fragment.showAddDeviceDialog((DeviceHeaderWT2Fragment) fragment, view);
                return;
            }
            case 5: {
                HomeMainDeviceFragment.onConnectGuideClick((HomeMainDeviceFragment) fragment, view);
                return;
            }
            default: {
                HomeNewMainDeviceFragment.onNewUserEntranceClick((HomeNewMainDeviceFragment) fragment, view);
            }
        }
    }
}
