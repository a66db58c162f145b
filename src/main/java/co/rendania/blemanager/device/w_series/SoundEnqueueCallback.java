/*
 * Carries the result of a queued sound send back into a WSeriesBleDevice for one address. kind 0
 * passes received bytes to onEnqueueSoundResult, and any other kind passes a BleUtilError to
 * onEnqueueSoundError. The device and address are fixed at construction and reused on every call.
 */
package co.rendania.blemanager.device.w_series;

import co.rendania.ble.error.BleUtilError;

import kotlin.jvm.functions.Function1;

public final class SoundEnqueueCallback implements Function1 {
    public final int kind;
    public final String address;
    public final WSeriesBleDevice device;

    public SoundEnqueueCallback(WSeriesBleDevice device, String address, int kind) {
        this.kind = kind;
        this.device = device;
        this.address = address;
    }

    @Override
    public final Object invoke(Object p1) {
        Object result;
        String address = this.address;
        WSeriesBleDevice wSeriesBleDevice = this.device;
        // p1 is cast to a byte array for kind 0 or to BleUtilError otherwise; a mismatched
        // argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                byte[] p1Byte = (byte[]) p1;
                result = WSeriesBleDevice$enqueueSound$1.onEnqueueSoundResult(wSeriesBleDevice, address, p1Byte);
                break;
            default:
                BleUtilError p1BleUtilError = (BleUtilError) p1;
                result = WSeriesBleDevice$enqueueSound$1.onEnqueueSoundError(wSeriesBleDevice, address, p1BleUtilError);
                break;
        }
        return result;
    }
}
