/*
 * Notified when a device reply reports a left or right role.
 */
package bluetooth;

import co.rendania.btkit.bean.RawBlePeripheral;

public interface RoleCallback {

    void onRoleChanged(RawBlePeripheral.Role role);
}
