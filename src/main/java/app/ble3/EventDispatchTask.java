/*
 * Hands one event to every listener in the controller's listeners list. Kind 0 delivers a
 * W4-specific event with its peripheral and payload. Any other kind delivers a command event with
 * the peripheral, command name and extra bytes.
 */
package app.ble3;

import co.rendania.btkit.BleUtil;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.WSeriesBlePeripheral;

import java.io.Serializable;
import java.util.ArrayList;

public final class EventDispatchTask implements Runnable {
    public final int kind;
    public final BleController manager;
    /**
     * Typed Serializable so the same fields can carry either an event name and a peripheral, or a
     * peripheral and a command name. run casts them by kind.
     */
    public final Serializable eventArg;
    public final Serializable extra;
    public final byte[] data;

    public EventDispatchTask(BleController manager, Serializable eventArg,
                             Serializable extra, byte[] data, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.eventArg = eventArg;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.manager.getClass();
                // The list must not be structurally changed while the loop runs, or the iterator
                // throws ConcurrentModificationException.
                for (BleEventListener2 listener : (ArrayList<BleEventListener2>) this.manager.listeners) {
                    listener.dispatchW4SpecificEvent((BleUtil.W4BleEventName) this.eventArg,
                            (RawBlePeripheral) this.extra, this.data);
                }
                break;
            default:
                this.manager.getClass();
                for (BleEventListener2 listener : (ArrayList<BleEventListener2>) this.manager.listeners) {
                    listener.dispatchCmdEvent((WSeriesBlePeripheral) this.eventArg, (String) this.extra, this.data);
                }
        }
    }
}
