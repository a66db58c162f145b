/*
 * Forwards role changes from two listener interfaces to one MSeriesTouchModeUtil, calling a static
 * notify method for a bare role change and a separate one when the peripheral is known. The held
 * util is passed as the first argument each time.
 */
package co.rendania.module_translate.tools;

import co.rendania.btkit.bean.RawBlePeripheral;

import app.ble3.PeripheralRoleListener;

import bluetooth.RoleCallback;

public final class MSeriesTouchCallback implements RoleCallback, PeripheralRoleListener {
    public final MSeriesTouchModeUtil touchModeUtil;

    public MSeriesTouchCallback(MSeriesTouchModeUtil modeUtil) {
        this.touchModeUtil = modeUtil;
    }

    @Override
    public void onRoleChanged(RawBlePeripheral.Role role) {
        MSeriesTouchModeUtil.notifyTouch(touchModeUtil, role);
    }

    @Override
    public void onPeripheralRoleChanged(RawBlePeripheral peripheral, RawBlePeripheral.Role role) {
        // Passes the peripheral along with the role, which onRoleChanged cannot do.
        MSeriesTouchModeUtil.notifyTouchFromPeripheral(touchModeUtil, peripheral, role);
    }
}
