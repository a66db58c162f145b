/*
 * Callback contract for Bluetooth adapter state changes, general peripheral events, command
 * results and W4-specific events; EventDispatchTask calls the last two on each registered
 * listener.
 */
package app.ble3;

import co.rendania.btkit.BleUtil;
import co.rendania.btkit.bean.RawBlePeripheral;

public interface BleEventListener2 {
    void onBluetoothStateUpdate(int state);

    void dispatchEvent(BleUtil.BleEventName bleEventName, RawBlePeripheral peripheral);

    void dispatchCmdEvent(RawBlePeripheral peripheral, String commandName, byte[] extra);

    void dispatchW4SpecificEvent(BleUtil.W4BleEventName eventName, RawBlePeripheral peripheral, byte[] extra);
}
