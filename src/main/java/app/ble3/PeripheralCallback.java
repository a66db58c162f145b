/*
 * Handles a peripheral event in one of two modes chosen by kind. Kind 0 stores args[0] as the RSSI
 * string when err is null; any other kind wakes one thread waiting on the peripheral.
 */
package app.ble3;

import callback.BleCallback;

import co.rendania.btkit.bean.RawBlePeripheral;

public final class PeripheralCallback implements BleCallback {
    public PeripheralCallback(RawBlePeripheral raw, int kind) {
        this.kind = kind;
        this.peripheral = raw;
    }

    @Override
    public final void onEvent(String err, Object[] args) {

        final var peripheral = this.peripheral;

        switch (this.kind) {

            case 0:
                if (err == null) {
                    peripheral.rssi = String.valueOf(args[0]);
                }
                return;

            default:
                // notify() must hold the peripheral's monitor or it throws
                // IllegalMonitorStateException.
                synchronized (peripheral) {
                    peripheral.notify();
                }
        }
    }

    public final int kind;
    public final RawBlePeripheral peripheral;
}
