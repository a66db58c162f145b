/*
 * Records the outcome of a peripheral operation in the controller's dotAnalyzer, with behaviour
 * chosen by kind. Kinds 0 and 1 behave identically: the owner is a BleController, the peripheral
 * must be a WSeriesBlePeripheral, and the result goes to dotSoundSuccess or dotSoundFail. Any
 * other kind, such as the 2 used by ConnectTask, treats the owner as that ConnectTask. It then
 * records connection success or failure and, on success, schedules follow-up work on the main
 * thread.
 */
package app.ble3;

import android.os.Handler;
import android.os.Looper;

import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.WSeriesBlePeripheral;

import gatt.BleCallback;

public final class ConnectionCallback implements BleCallback {
    public final int kind;
    /**
     * Typed as Object because its class depends on kind. A kind that does not match the owner's
     * actual class throws ClassCastException in onEvent.
     */
    public final Object owner;
    public final RawBlePeripheral peripheral;
    public final String tag;

    public ConnectionCallback(Object owner, RawBlePeripheral peripheral, String tag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.peripheral = peripheral;
        this.tag = tag;
    }

    @Override
    public final void onEvent(String error, Object[] objects) {
        switch (this.kind) {
            case 1: {
                BleController controller = (BleController) this.owner;
                controller.getClass();
                WSeriesBlePeripheral wSeriesBlePeripheral = (WSeriesBlePeripheral) this.peripheral;
                String tag = this.tag;
                if (error == null) {
                    String id = wSeriesBlePeripheral.id;
                    long currentTimeMillis = System.currentTimeMillis();
                    controller.dotAnalyzer.dotSoundSuccess(id, tag, currentTimeMillis);
                } else {
                    String id2 = wSeriesBlePeripheral.id;
                    long currentTimeMillis2 = System.currentTimeMillis();
                    controller.dotAnalyzer.dotSoundFail(id2, tag, error, currentTimeMillis2);
                }
                return;
            }
            case 0: {
                BleController controller2 = (BleController) this.owner;
                controller2.getClass();
                WSeriesBlePeripheral wSeriesBlePeripheral2 = (WSeriesBlePeripheral) this.peripheral;
                String tag2 = this.tag;
                if (error == null) {
                    String id3 = wSeriesBlePeripheral2.id;
                    long currentTimeMillis3 = System.currentTimeMillis();
                    controller2.dotAnalyzer.dotSoundSuccess(id3, tag2, currentTimeMillis3);
                } else {
                    String id4 = wSeriesBlePeripheral2.id;
                    long currentTimeMillis4 = System.currentTimeMillis();
                    controller2.dotAnalyzer.dotSoundFail(id4, tag2, error, currentTimeMillis4);
                }
                return;
            }
            default: {
                ConnectTask connectTask = (ConnectTask) this.owner;
                BleController controller3 = connectTask.manager;
                RawBlePeripheral peripheral = this.peripheral;
                String tag3 = this.tag;
                if (error == null) {
                    controller3.dotAnalyzer.dotConnSuccess(peripheral.id, tag3, System.currentTimeMillis());
                    // The work is posted to the main looper with a 20 ms delay. It therefore runs
                    // on the main thread after this callback returns, whatever thread delivered
                    // the event.
                    new Handler(Looper.getMainLooper()).postDelayed(new com.therouter.router.action.a_2(connectTask, peripheral, 16), 20L);
                } else {
                    controller3.dotAnalyzer.dotConnFail(peripheral.id, tag3, error, System.currentTimeMillis());
                    // On failure the code only records the failure and logs a warning; nothing
                    // here retries the connection.
                    BleLog.logWarn("", peripheral.id + " connect fail: " + error);
                }
                return;
            }
        }
    }
}
