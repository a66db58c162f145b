/*
 * Defers a call on a WSeriesBleDevice together with a stored payload. Kinds 0 and 1 set the simul
 * or speak mode on a W4 Pro device and pass a Function0 payload. Any other kind fetches a speaker
 * for external use and passes a ProductType payload.
 */
package co.rendania.blemanager.device.w_series;

import co.rendania.blemanager.util.ProductType;

import kotlin.jvm.functions.Function0;

public final class WSeriesSupplier implements Function0 {
    public final int kind;
    public final Object payload;
    public final WSeriesBleDevice device;

    public WSeriesSupplier(WSeriesBleDevice device, Object payload, int kind) {
        this.kind = kind;
        this.device = device;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object result;
        Object payload = this.payload;
        WSeriesBleDevice wSeriesBleDevice = this.device;
        // Kinds 0 and 1 cast the device to W4ProBleDevice, so they need that subtype; a plain
        // WSeriesBleDevice throws ClassCastException.
        switch (this.kind) {
            case 0:
                result = W4ProBleDevice.onSetDeviceSimulMode((W4ProBleDevice) wSeriesBleDevice, (Function0) payload);
                break;
            case 1:
                result = W4ProBleDevice.onSetDeviceSpeakMode((W4ProBleDevice) wSeriesBleDevice, (Function0) payload);
                break;
            default:
                result = WSeriesBleDevice.onGetSpeakerForExternalUse(wSeriesBleDevice, (ProductType) payload);
                break;
        }
        return result;
    }
}
