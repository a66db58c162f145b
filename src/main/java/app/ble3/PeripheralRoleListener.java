/*
 * Callback notified with a peripheral and the role it changed to.
 */
package app.ble3;

import co.rendania.btkit.bean.RawBlePeripheral;

public interface PeripheralRoleListener {
    public void onRoleChanged(RawBlePeripheral peripheral, RawBlePeripheral.Role role);
}
