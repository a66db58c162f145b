/*
 * Receives the profile proxies that BluetoothHelper.register asks for and writes them into the
 * helper's a2dpProfile and headsetProfile fields. It clears the matching field when that service
 * goes away. Only the A2DP connect also sets a2dpReady, and the disconnect path leaves that flag
 * as it was. Any other profile type is only logged.
 */
package app.bluetooth;

import app.log.Logger2;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

public final class ProfileListener implements BluetoothProfile.ServiceListener {
    public final BluetoothHelper helper;

    public ProfileListener(BluetoothHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onServiceConnected(int profileType, BluetoothProfile profile) {
        Logger2.e("BluetoothHelper", "onServiceConnected profile=" + profileType);
        if (profileType == BluetoothProfile.A2DP) {
            this.helper.a2dpProfile = (BluetoothA2dp)profile;
            this.helper.a2dpReady = true;
        } else if (profileType == BluetoothProfile.HEADSET) {
            this.helper.headsetProfile = (BluetoothHeadset)profile;
        }
    }

    @Override
    public final void onServiceDisconnected(int profileType) {
        Logger2.e("BluetoothHelper", "onServiceDisconnected profile=" + profileType);
        if (profileType == BluetoothProfile.A2DP) {
            this.helper.a2dpProfile = null;
        } else if (profileType == BluetoothProfile.HEADSET) {
            this.helper.headsetProfile = null;
        }
    }
}
