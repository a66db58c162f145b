/*
 * Sorts each peripheral it receives. Connected ones are left alone, connecting ones are
 * disconnected through the controller, and all others are appended to the pending list given at
 * construction.
 */
package app.ble3;

import co.rendania.btkit.bean.RawBlePeripheral;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class PendingPeripheralCollector implements Consumer {
    public final BleController manager;
    public final ArrayList pendingList;

    public PendingPeripheralCollector(BleController controller, ArrayList arrayList) {
        this.manager = controller;
        // The list is held by reference, so every addition is visible to the caller that supplied
        // it.
        this.pendingList = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        RawBlePeripheral peripheral = (RawBlePeripheral) obj;
        BleController controller = this.manager;
        controller.getClass();
        if (peripheral.isConnected()) {
            return;
        }
        if (peripheral.isConnecting()) {
            controller.disconnect(peripheral);
        } else {
            this.pendingList.add(peripheral);
        }
    }
}
