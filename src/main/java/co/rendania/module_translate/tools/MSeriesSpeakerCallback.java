/*
 * Forwards role changes from two listener interfaces to one MSeriesSpeakerModeUtil, calling one
 * static notify method for a bare role change and another for a peripheral-specific one. The held
 * util is passed as the first argument each time.
 */
package co.rendania.module_translate.tools;

import co.rendania.btkit.bean.RawBlePeripheral;

import app.ble3.PeripheralRoleListener;

import bluetooth.RoleCallback;

public final class MSeriesSpeakerCallback implements RoleCallback, PeripheralRoleListener {
    public final MSeriesSpeakerModeUtil speakerModeUtil;

    public MSeriesSpeakerCallback(MSeriesSpeakerModeUtil modeUtil) {
        this.speakerModeUtil = modeUtil;
    }

    @Override
    public void onRoleChanged(RawBlePeripheral.Role role) {
        MSeriesSpeakerModeUtil.notifyHeadsetTouch(speakerModeUtil, role);
    }

    @Override
    public void onPeripheralRoleChanged(RawBlePeripheral peripheral, RawBlePeripheral.Role role) {
        // Unlike onRoleChanged, this passes the reporting peripheral along with its new role.
        MSeriesSpeakerModeUtil.notifyHeadsetTouchFromPeripheral(speakerModeUtil, peripheral, role);
    }
}
