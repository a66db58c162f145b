/*
 * Relays a dialog dismissal to one of three location or OTA handlers for a
 * HomeNewMainDeviceFragment, chosen by index.
 */
package com.rendania.module_home.ui.fragment;

import android.content.DialogInterface;

public final class HomeNewMainDeviceDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final HomeNewMainDeviceFragment fragment;
    public final int index;

    public HomeNewMainDeviceDismissListener(HomeNewMainDeviceFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // android.content.DialogInterface$OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // 0 goes to the handler on the requestLocationEnable callback class, 1 to the fragment's
        // own onLocationDialogDismissed, and any other index to onOtaDialogDismissed; the
        // dismissed dialog is passed through in every case.
        switch(index) {
        case 0: {
            HomeNewMainDeviceFragment$requestLocationEnable$1$1.onLocationDialogDismissed(fragment, dialog);
            return;
        }
        case 1: {
            HomeNewMainDeviceFragment.onLocationDialogDismissed(fragment, dialog);
            return;
        }
        default: {
            HomeNewMainDeviceFragment.onOtaDialogDismissed(fragment, dialog);
        }
    }
    }
}
