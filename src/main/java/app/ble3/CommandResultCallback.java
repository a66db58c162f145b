/*
 * Reports the outcome of one device command. On success it records a success event through the
 * owner's dotAnalyzer, logs the response bytes as text and passes them to
 * BleController.storeDeviceInfo. On failure it records a failure event with the error text and
 * logs a warning.
 */
package app.ble3;

import callback.BleCallback;

import co.rendania.btkit.bean.RawBlePeripheral;

public final class CommandResultCallback implements BleCallback {
    /**
     * Each instance is bound to one command on one peripheral; onEvent reads only these final
     * fields.
     */
    public CommandResultCallback(BleController owner, RawBlePeripheral raw, String address, W4Command command, String name) {
        this.owner = owner;
        this.peripheral = raw;
        this.address = address;
        this.command = command;
        this.tag = name;
    }

    @Override
    public final void onEvent(String err, Object[] args) {

        final var owner = this.owner;
        final var peripheral = this.peripheral;
        final var address = this.address;
        final var command = this.command;
        final var name = this.tag;

        final var id = peripheral.id;

        // A null err means success; args[0] is then cast to byte[], so a success event must carry
        // the response bytes first.
        if (err == null) {

            owner.dotAnalyzer.dotCmdSuccess(
                id, address,
                System.currentTimeMillis());

            BleLog.logInfo("", command.commandName + name + " [" + new String((byte[]) args[0]));
            BleController.storeDeviceInfo(peripheral, command, (byte[]) args[0]);

        } else {

            owner.dotAnalyzer.dotCmdFail(
                id, address,
                err,
                System.currentTimeMillis());

            StringBuilder builder = new StringBuilder("");
            androidx.constraintlayout.core.parser.a_2.D(builder, command.commandName, "", name, " ");
            BleLog.logWarn("", builder.append(err).toString());
        }
    }

    public final BleController owner;
    public final RawBlePeripheral peripheral;
    public final String address;
    public final W4Command command;
    public final String tag;
}
