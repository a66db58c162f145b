/*
 * Captures a TmkBleDevice, a key string, a BleServiceDesc and a list so that one Kotlin callback
 * can report the outcome of a service operation back to TmkBleManager along with that context. Id
 * 0 expects a Boolean argument for handleServiceResult, and any other id expects a BleUtilError
 * for handleServiceError.
 */
package co.rendania.blemanager;

import co.rendania.ble.error.BleUtilError;
import co.rendania.blemanager.cmd.BleServiceDesc;
import co.rendania.blemanager.device.TmkBleDevice;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Forwards a result (case 0) or an error (otherwise) of a device call to {@link TmkBleManager}. */
public final class DeviceCallbackFunction1 implements Function1 {
    public final int id;
    public final TmkBleDevice device;
    public final String key;
    public final BleServiceDesc serviceDesc;
    public final List list;

    public DeviceCallbackFunction1(TmkBleDevice tmkBleDevice, String key, BleServiceDesc bleServiceDesc, List list, int n) {
        this.id = n;
        this.device = tmkBleDevice;
        this.key = key;
        this.serviceDesc = bleServiceDesc;
        this.list = list;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.id) {
            case 0: {
                // booleanValue() throws NullPointerException if the callback is invoked with null.
                return TmkBleManager.handleServiceResult(this.device, this.key, this.serviceDesc, this.list, ((Boolean)object).booleanValue());
            }
            default: {
                return TmkBleManager.handleServiceError(this.device, this.key, this.serviceDesc, this.list, (BleUtilError)object);
            }
        }
    }
}
