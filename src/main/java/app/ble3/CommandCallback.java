/*
 * Turns the result of a BLE command write into analytics records and log lines. One constructor
 * sets kind 1 for a single peripheral with a string name and payload; the other sets kind 0 for a
 * batch of peripherals with a name array and raw bytes. onEvent picks its branch by kind and
 * reports success or failure to the controller's dotAnalyzer, keyed by the peripheral id or by the
 * JSON of the names. In the batch case it also wakes a thread waiting on the peripherals array.
 */
package app.ble3;

import co.rendania.btkit.bean.RawBlePeripheral;

import com.google.gson.Gson;

import gatt.BleCallback;

import java.io.Serializable;
import java.util.Arrays;

public final class CommandCallback implements BleCallback {
    /**
     * A value of 0 selects the batch branch. Every other value, including the 1 set by the
     * single-peripheral constructor, falls to default.
     */
    public final int kind;
    public final BleController manager;
    /**
     * This field, name and payload are typed Serializable so each can hold either a single value
     * or an array. onEvent casts them back according to kind, and a mismatch throws
     * ClassCastException.
     */
    public final Serializable peripheral;
    public final String tag;
    public final W4Command context;
    public final Serializable name;
    public final Serializable payload;

    public CommandCallback(BleController controller, RawBlePeripheral rawBlePeripheral, String tag, W4Command w4Command, String name, String payload) {
        this.kind = 1;
        this.manager = controller;
        this.peripheral = rawBlePeripheral;
        this.tag = tag;
        this.context = w4Command;
        this.name = name;
        this.payload = payload;
    }

    public CommandCallback(BleController bleController, RawBlePeripheral[] peripherals, String[] names, String tag, W4Command w4Command, byte[] data) {
        this.kind = 0;
        this.manager = bleController;
        this.peripheral = peripherals;
        this.name = names;
        this.tag = tag;
        this.context = w4Command;
        this.payload = data;
    }

    @Override
    public final void onEvent(String error, Object[] objects) {
        switch (this.kind) {
            default: {
                BleController controller = this.manager;
                // This dereferences the controller, so a null manager throws here before any other
                // work is done.
                controller.getClass();
                RawBlePeripheral rawBlePeripheral = (RawBlePeripheral) this.peripheral;
                String tag = this.tag;
                W4Command w4Command = this.context;
                String name = (String) this.name;
                String payload = (String) this.payload;
                if (error == null) {
                    String id = rawBlePeripheral.id;
                    long currentTimeMillis = System.currentTimeMillis();
                    controller.dotAnalyzer.dotCmdSuccess(id, tag, currentTimeMillis);
                    StringBuilder sb = new StringBuilder("写入成功(等待回调) ");
                    androidx.constraintlayout.core.parser.a_2.D(sb, w4Command.commandName, "", name, "");
                    BleLog.logInfo("", sb.append(payload).toString());
                } else {
                    String id2 = rawBlePeripheral.id;
                    long currentTimeMillis2 = System.currentTimeMillis();
                    controller.dotAnalyzer.dotCmdFail(id2, tag, error, currentTimeMillis2);
                    StringBuilder sb = new StringBuilder("");
                    androidx.constraintlayout.core.parser.a_2.D(sb, w4Command.commandName, "", name, "");
                    BleLog.logWarn("", sb.append(payload).append(" ").append(error).toString());
                }
                return;
            }
            case 0: {
                BleController controller = this.manager;
                RawBlePeripheral[] peripherals = (RawBlePeripheral[]) this.peripheral;
                String[] names = (String[]) this.name;
                String tag = this.tag;
                W4Command w4Command = this.context;
                byte[] data = (byte[]) this.payload;
                controller.getClass();
                // notify must be called while holding the array's monitor, or it throws
                // IllegalMonitorStateException. It wakes at most one thread blocked in wait on the
                // same array, and it runs before logging on both success and failure.
                synchronized (peripherals) {
                    peripherals.notify();
                }
                if (error == null) {
                    // The batch is identified in analytics by the Gson JSON of the names array,
                    // for example ["a","b"], rather than by a single peripheral id.
                    String json = new Gson().toJson(names);
                    long currentTimeMillis3 = System.currentTimeMillis();
                    controller.dotAnalyzer.dotCmdSuccess(json, tag, currentTimeMillis3);
                    BleLog.logInfo("", "" + w4Command.commandName + "" + BleController.toHexString(data, null)
                            + "" + Arrays.toString(names));
                } else {
                    String json = new Gson().toJson(names);
                    long ts = System.currentTimeMillis();
                    controller.dotAnalyzer.dotCmdFail(json, tag, error, ts);
                    BleLog.logInfo("", "" + w4Command.commandName + "" + BleController.toHexString(data, null)
                            + "" + Arrays.toString(names) + " " + error);
                }
                return;
            }
        }
    }
}
