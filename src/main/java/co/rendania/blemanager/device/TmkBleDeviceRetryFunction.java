/*
 * Forwards a BleUtilError to one of two TmkBleDevice error handlers, for characteristic writes or
 * reads. kind 0 picks the write handler and any other value the read handler. Both receive the
 * stored device, command, address and callback along with the error, so one object holds all the
 * data an error path needs.
 */
package co.rendania.blemanager.device;

import co.rendania.ble.error.BleUtilError;
import co.rendania.blemanager.cmd.BleCmd;

import kotlin.jvm.functions.Function1;

public final class TmkBleDeviceRetryFunction implements Function1 {
    public final int kind;
    public final BleCmd cmd;
    public final String address;
    public final Function1 callback;
    public final TmkBleDevice device;

    public TmkBleDeviceRetryFunction(TmkBleDevice device, BleCmd cmd, String address, Function1 callback, int kind) {
        this.kind = kind;
        this.device = device;
        this.cmd = cmd;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object t0) {
        Object result;
        Function1 callback = this.callback;
        // The two branches differ only in the handler; t0 must be a BleUtilError in both, or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                result = TmkBleDevice.onWriteCharacteristicError(this.device, this.cmd, this.address, callback, (BleUtilError) t0);
                break;
            default:
                result = TmkBleDevice.onReadCharacteristicError(this.device, this.cmd, this.address, callback, (BleUtilError) t0);
                break;
        }
        return result;
    }
}
