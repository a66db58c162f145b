/*
 * Adapts two EarbudsConnectGuideActivity static handlers to a Kotlin Function1, picked by the id
 * given at construction. Id 0 casts the argument to BluetoothDevice and returns
 * handleDeviceSelected's result; any other id casts it to OnBackPressedCallback for
 * handleBackPressed, so a wrong argument type throws ClassCastException.
 */
package com.rendania.module_home.ui.activity;

import android.bluetooth.BluetoothDevice;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

public final class CancelAccountClickListener implements Function1 {
    public final int classId;
    public final EarbudsConnectGuideActivity activity;

    public CancelAccountClickListener(EarbudsConnectGuideActivity earbudsConnectGuideActivity, int id) {
        this.classId = id;
        this.activity = earbudsConnectGuideActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return EarbudsConnectGuideActivity.handleDeviceSelected(this.activity, (BluetoothDevice) obj);
            default:
                return EarbudsConnectGuideActivity.handleBackPressed(this.activity, (OnBackPressedCallback) obj);
        }
    }
}
