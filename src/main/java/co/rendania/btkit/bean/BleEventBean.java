/*
 * Pairs an event name with the peripheral it concerns in a holder whose two final fields are set
 * once by the constructor; toString prints both for logging.
 */
package co.rendania.btkit.bean;

import co.rendania.btkit.BleUtil$BleEventName;

public final class BleEventBean {

    public final BleUtil$BleEventName eventName;
    public final RawBlePeripheral blePeripheral;

    public BleEventBean(BleUtil$BleEventName eventName, RawBlePeripheral peripheral) {
        this.eventName = eventName;
        this.blePeripheral = peripheral;
    }

    @Override
    public final String toString() {
        return "BleEventBean{" +
                "eventName=" + eventName +
                ", blePeripheral=" + blePeripheral +
                '}';
    }
}
